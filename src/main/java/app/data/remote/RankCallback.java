/*
 * Wraps the outcome of the study-ranking request in a Resource<RankInfo> and writes it to the
 * holder that RankRepository.getRanking creates and returns. A response is passed to
 * Resource.Companion.handleResponse with the two inner handlers, one wrapping a RankInfo via
 * success and one wrapping an int code via fromErrorCode. A failed call instead writes
 * fromErrorCode(Resource.ERROR, null) from onFailure.
 */
package app.data.remote;

import b.r.r;

import com.norretra.yxyap.bean.RankInfo;
import com.norretra.yxyap.net.Resource;

import f.q2.s.l;
import f.q2.t.i0;
import f.q2.t.j0;
import f.y1;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RankCallback implements Callback<Resource<RankInfo>> {
    public final r liveData;

    final class RankSuccessHandler extends j0 implements l {
        RankSuccessHandler() {
            super(1);
        }

        @Override
        public Object N(Object obj) {
            handleSuccess((RankInfo) obj);
            return y1.a;
        }

        public final void handleSuccess(@j.b.a.e_2 RankInfo info) {
            RankCallback.this.liveData.m(Resource.Companion.success(info));
        }
    }

    final class RankErrorHandler extends j0 implements l {
        RankErrorHandler() {
            super(1);
        }

        @Override
        public Object N(Object obj) {
            // The code arrives boxed, and intValue narrows any Number, so for example a Long of
            // 500 becomes the int 500 before fromErrorCode sees it.
            handleError(((Number) obj).intValue());
            return y1.a;
        }

        public final void handleError(int code) {
            RankCallback.this.liveData.m(Resource.Companion.fromErrorCode(code, null));
        }
    }

    public RankCallback(r liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onFailure(@j.b.a.d_2 Call<Resource<RankInfo>> call, @j.b.a.d_2 Throwable t) {
        i0.q(call, "call");
        i0.q(t, "t");
        this.liveData.m(Resource.Companion.fromErrorCode(Resource.ERROR, null));
    }

    @Override
    public void onResponse(@j.b.a.d_2 Call<Resource<RankInfo>> call, @j.b.a.d_2 Response<Resource<RankInfo>> response) {
        i0.q(call, "call");
        i0.q(response, "response");
        Resource.Companion.handleResponse(response, new RankSuccessHandler(), new RankErrorHandler());
    }
}
