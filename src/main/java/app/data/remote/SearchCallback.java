/*
 * Writes the outcome of a knowledge search into the holder that SearchRepository.search returns,
 * as a Resource around a List<SearchInfo>. onResponse passes the response to
 * Resource.Companion.handleResponse with a success handler that wraps the list via success and an
 * error handler that wraps an int code via fromErrorCode. onFailure writes
 * fromErrorCode(Resource.ERROR, null).
 */
package app.data.remote;

import b.r.r;

import com.norretra.yxyap.bean.SearchInfo;
import com.norretra.yxyap.net.Resource;

import f.q2.s.l;
import f.q2.t.i0;
import f.q2.t.j0;
import f.y1;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the raw Callback type, so the compiler does not tie the response body to
 * List<SearchInfo>. The cast to List in N does not check the element types either.
 */
public final class SearchCallback implements Callback {
    public final r liveData;

    final class SearchSuccessHandler extends j0 implements l {
        SearchSuccessHandler() {
            super(1);
        }

        @Override
        public Object N(Object obj) {
            handleSuccess((List) obj);
            return y1.a;
        }

        public final void handleSuccess(@j.b.a.e_2 List<SearchInfo> list) {
            SearchCallback.this.liveData.m(Resource.Companion.success(list));
        }
    }

    final class SearchErrorHandler extends j0 implements l {
        SearchErrorHandler() {
            super(1);
        }

        @Override
        public Object N(Object obj) {
            handleError(((Number) obj).intValue());
            return y1.a;
        }

        public final void handleError(int code) {
            SearchCallback.this.liveData.m(Resource.Companion.fromErrorCode(code, null));
        }
    }

    public SearchCallback(r liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onFailure(@j.b.a.d_2 Call call, @j.b.a.d_2 Throwable t) {
        i0.q(call, "call");
        i0.q(t, "t");
        this.liveData.m(Resource.Companion.fromErrorCode(Resource.ERROR, null));
    }

    @Override
    public void onResponse(@j.b.a.d_2 Call call, @j.b.a.d_2 Response response) {
        i0.q(call, "call");
        i0.q(response, "response");
        Resource.Companion.handleResponse(response, new SearchSuccessHandler(), new SearchErrorHandler());
    }
}
