/*
 * Turns the outcome of a Retrofit call for the user's notes list into a Resource written to the
 * liveData given at construction. onResponse passes the response to
 * Resource.Companion.handleResponse together with two inner handlers: the success one wraps the
 * List<MyNotesInfo> with Resource.Companion.success, and the error one wraps an integer code with
 * fromErrorCode. onFailure bypasses both handlers and writes fromErrorCode(Resource.ERROR, null)
 * itself.
 */
package app.data.remote;

import b.r.r;

import com.norretra.yxyap.bean.MyNotesInfo;
import com.norretra.yxyap.net.Resource;

import f.q2.s.l;
import f.q2.t.i0;
import f.q2.t.j0;
import f.y1;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MyNotesCallback implements Callback<Resource<List<MyNotesInfo>>> {
    /**
     * Both inner handlers and onFailure write to this one holder, and the class keeps no other
     * state.
     */
    public final r liveData;

    final class MyNotesSuccessHandler extends j0 implements l {
        MyNotesSuccessHandler() {
            super(1);
        }

        @Override
        public Object N(Object obj) {
            handleSuccess((List) obj);
            return y1.a;
        }

        public final void handleSuccess(@j.b.a.e_2 List<MyNotesInfo> list) {
            MyNotesCallback.this.liveData.m(Resource.Companion.success(list));
        }
    }

    final class MyNotesErrorHandler extends j0 implements l {
        MyNotesErrorHandler() {
            super(1);
        }

        @Override
        public Object N(Object obj) {
            // Any Number is accepted and narrowed by intValue, so a Long code of 401 becomes the
            // int 401, while a Double of 2.5 would lose its fraction and become 2.
            handleError(((Number) obj).intValue());
            return y1.a;
        }

        public final void handleError(int code) {
            MyNotesCallback.this.liveData.m(Resource.Companion.fromErrorCode(code, null));
        }
    }

    public MyNotesCallback(r liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onFailure(@j.b.a.d_2 Call<Resource<List<MyNotesInfo>>> call, @j.b.a.d_2 Throwable t) {
        i0.q(call, "call");
        i0.q(t, "t");
        this.liveData.m(Resource.Companion.fromErrorCode(Resource.ERROR, null));
    }

    @Override
    public void onResponse(@j.b.a.d_2 Call<Resource<List<MyNotesInfo>>> call, @j.b.a.d_2 Response<Resource<List<MyNotesInfo>>> response) {
        i0.q(call, "call");
        i0.q(response, "response");
        Resource.Companion.handleResponse(response, new MyNotesSuccessHandler(), new MyNotesErrorHandler());
    }
}
