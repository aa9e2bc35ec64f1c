/*
 * Delivers the result of the knowledge-notes request as a Resource<NoteListInfo> into the holder
 * handed to the constructor, which NoteRepository.getNoteList creates and returns. A response goes
 * to Resource.Companion.handleResponse with a success handler that wraps the NoteListInfo via
 * Resource.Companion.success and an error handler that wraps an int code via fromErrorCode, with
 * null as the second argument. A failed call goes through onFailure instead.
 */
package app.data.remote;

import b.r.r;

import com.norretra.yxyap.bean.NoteListInfo;
import com.norretra.yxyap.net.Resource;

import f.q2.s.l;
import f.q2.t.i0;
import f.q2.t.j0;
import f.y1;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NoteListCallback implements Callback<Resource<NoteListInfo>> {
    /**
     * Written to from the two inner handlers and from onFailure, and the class keeps no other
     * state.
     */
    public final r liveData;

    final class NoteListSuccessHandler extends j0 implements l {
        NoteListSuccessHandler() {
            super(1);
        }

        @Override
        public Object N(Object obj) {
            handleSuccess((NoteListInfo) obj);
            return y1.a;
        }

        public final void handleSuccess(@j.b.a.e_2 NoteListInfo info) {
            NoteListCallback.this.liveData.m(Resource.Companion.success(info));
        }
    }

    final class NoteListErrorHandler extends j0 implements l {
        NoteListErrorHandler() {
            super(1);
        }

        @Override
        public Object N(Object obj) {
            handleError(((Number) obj).intValue());
            return y1.a;
        }

        public final void handleError(int code) {
            NoteListCallback.this.liveData.m(Resource.Companion.fromErrorCode(code, null));
        }
    }

    public NoteListCallback(r liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onFailure(@j.b.a.d_2 Call<Resource<NoteListInfo>> call, @j.b.a.d_2 Throwable t) {
        i0.q(call, "call");
        i0.q(t, "t");
        // The Throwable is not passed on, so every failure of the call itself reaches observers as
        // the same Resource.ERROR code, whatever its cause.
        this.liveData.m(Resource.Companion.fromErrorCode(Resource.ERROR, null));
    }

    @Override
    public void onResponse(@j.b.a.d_2 Call<Resource<NoteListInfo>> call, @j.b.a.d_2 Response<Resource<NoteListInfo>> response) {
        i0.q(call, "call");
        i0.q(response, "response");
        // handleResponse picks the handler. The casts in N expect a NoteListInfo for success and a
        // Number for errors, and any other payload type fails there with a ClassCastException.
        Resource.Companion.handleResponse(response, new NoteListSuccessHandler(), new NoteListErrorHandler());
    }
}
