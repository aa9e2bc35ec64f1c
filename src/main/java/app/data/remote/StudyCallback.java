/*
 * Turns the outcome of the user's study-list request into a Resource around a List<StudyAllInfo>
 * and writes it to the holder that StudyRepository.getStudyAll returns. The response goes to
 * Resource.Companion.handleResponse together with a success handler using
 * Resource.Companion.success and an error handler using fromErrorCode with the int code. onFailure
 * writes fromErrorCode(Resource.ERROR, null) without consulting either handler.
 */
package app.data.remote;

import b.r.r;

import com.norretra.yxyap.bean.StudyAllInfo;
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
 * Declared with the raw Callback type, so the List cast in the success handler is unchecked, and a
 * body of another shape fails only at run time.
 */
public final class StudyCallback implements Callback {
    public final r liveData;

    final class StudySuccessHandler extends j0 implements l {
        StudySuccessHandler() {
            super(1);
        }

        @Override
        public Object N(Object obj) {
            handleSuccess((List) obj);
            return y1.a;
        }

        public final void handleSuccess(@j.b.a.e_2 List<StudyAllInfo> list) {
            StudyCallback.this.liveData.m(Resource.Companion.success(list));
        }
    }

    final class StudyErrorHandler extends j0 implements l {
        StudyErrorHandler() {
            super(1);
        }

        @Override
        public Object N(Object obj) {
            handleError(((Number) obj).intValue());
            return y1.a;
        }

        public final void handleError(int code) {
            StudyCallback.this.liveData.m(Resource.Companion.fromErrorCode(code, null));
        }
    }

    public StudyCallback(r liveData) {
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
        Resource.Companion.handleResponse(response, new StudySuccessHandler(), new StudyErrorHandler());
    }
}
