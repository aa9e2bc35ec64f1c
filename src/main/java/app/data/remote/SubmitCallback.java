/*
 * Turns the result of the study-time submission into a value on the LiveData that submitStudyTime
 * returned. A call that fails without a response sets Resource.ERROR with null data. A response
 * goes to Resource.Companion.handleResponse together with a success handler and an error handler.
 * The success handler wraps the EmptyBean with Resource.success, and the error handler wraps an
 * integer code with fromErrorCode. Both handlers are inner classes and reach the callback's result
 * field directly.
 */
package app.data.remote;

import androidx.lifecycle.MutableLiveData;

import com.norretra.yxyap.bean.EmptyBean;
import com.norretra.yxyap.net.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Same shape as EmptyCallback. Each instance is bound to the single LiveData returned by
 * submitStudyTime.
 */
public final class SubmitCallback implements Callback<Resource<EmptyBean>> {

    /**
     * Only written, never read, here; setValue replaces the value synchronously and so must run on
     * the main thread.
     */
    private MutableLiveData<Resource<EmptyBean>> result;

    public SubmitCallback(MutableLiveData<Resource<EmptyBean>> result) {

        this.result = result;
    }

    @Override
    public void onFailure( Call<Resource<EmptyBean>> call,Throwable t) {
        // The failure's cause is discarded, so a timeout and a refused connection produce the same
        // error Resource.
        result.setValue(Resource.Companion.fromErrorCode(Resource.ERROR,null));
    }

    @Override
    public void onResponse( Call<Resource<EmptyBean>> call,  Response<Resource<EmptyBean>> response) {
        Resource.Companion.handleResponse(response, new SubmitSuccessHandler(), new SubmitErrorHandler());
    }
    private class SubmitSuccessHandler extends Lambda<Unit> implements Function1<EmptyBean, Unit>{
        SubmitSuccessHandler() {
            // Arity 1 for the Kotlin Lambda base, matching Function1.
            super(1);
        }
        public void deliver( EmptyBean data){
            result.setValue(Resource.Companion.success(data));
        }
        @Override
        public Unit invoke(EmptyBean Bean) {
            deliver(Bean);
            return Unit.INSTANCE;
        }
    }

    private  class SubmitErrorHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
        SubmitErrorHandler() {
            super(1);
        }
        public void deliver( int errorCode){
            result.setValue(Resource.Companion.fromErrorCode(errorCode,null));
        }
        @Override
        public Unit invoke(Integer invoke) {
            // A null Integer throws NullPointerException when unboxed for deliver, leaving the
            // LiveData unchanged.
            deliver( invoke);
            return Unit.INSTANCE;
        }
    }
}
