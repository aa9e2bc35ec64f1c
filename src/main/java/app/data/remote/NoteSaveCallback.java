/*
 * Reports the result of a save request as a Resource<EmptyBean> written to the holder that
 * NoteRepository.saveNote returns. onResponse hands the response to
 * Resource.Companion.handleResponse with a success handler that wraps the EmptyBean with
 * Resource.Companion.success and an error handler that wraps an int code with fromErrorCode.
 * onFailure writes fromErrorCode(Resource.ERROR, null) directly.
 */
package app.data.remote;

import b.r.r;

import com.norretra.yxyap.bean.EmptyBean;
import com.norretra.yxyap.net.Resource;

import f.q2.s.l;
import f.q2.t.i0;
import f.q2.t.j0;
import f.y1;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NoteSaveCallback implements Callback<Resource<EmptyBean>> {
    public final r liveData;

    final class NoteSaveSuccessHandler extends j0 implements l {
        NoteSaveSuccessHandler() {
            super(1);
        }

        @Override
        public Object N(Object obj) {
            // The cast accepts an EmptyBean or null, and any other payload type throws
            // ClassCastException here before anything is written to the holder.
            handleSuccess((EmptyBean) obj);
            return y1.a;
        }

        public final void handleSuccess(@j.b.a.e_2 EmptyBean bean) {
            NoteSaveCallback.this.liveData.m(Resource.Companion.success(bean));
        }
    }

    final class NoteSaveErrorHandler extends j0 implements l {
        NoteSaveErrorHandler() {
            super(1);
        }

        @Override
        public Object N(Object obj) {
            handleError(((Number) obj).intValue());
            return y1.a;
        }

        public final void handleError(int code) {
            NoteSaveCallback.this.liveData.m(Resource.Companion.fromErrorCode(code, null));
        }
    }

    public NoteSaveCallback(r liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onFailure(@j.b.a.d_2 Call<Resource<EmptyBean>> call, @j.b.a.d_2 Throwable t) {
        i0.q(call, "call");
        i0.q(t, "t");
        // No handler runs when the call itself fails, and the Throwable is not forwarded to
        // observers.
        this.liveData.m(Resource.Companion.fromErrorCode(Resource.ERROR, null));
    }

    @Override
    public void onResponse(@j.b.a.d_2 Call<Resource<EmptyBean>> call, @j.b.a.d_2 Response<Resource<EmptyBean>> response) {
        i0.q(call, "call");
        i0.q(response, "response");
        Resource.Companion.handleResponse(response, new NoteSaveSuccessHandler(), new NoteSaveErrorHandler());
    }
}
