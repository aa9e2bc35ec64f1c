/*
 * Records the outcome of a request whose body carries no payload in a supplied
 * MutableLiveData<Resource<EmptyBean>>; CourseRepository uses it for praise. onFailure sets a
 * generic error. onResponse defers to Resource.Companion.handleResponse with two inner handlers.
 * The success handler wraps the EmptyBean via Resource.success, and the error handler wraps an
 * integer code via fromErrorCode.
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

public final class EmptyCallback implements Callback<Resource<EmptyBean>> {

    /**
     * Changed only by setValue on each outcome path, so those paths must run on the main thread.
     */
    private MutableLiveData<Resource<EmptyBean>> result;

    public EmptyCallback(MutableLiveData<Resource<EmptyBean>> result) {

        this.result = result;
    }

    @Override
    public void onFailure( Call<Resource<EmptyBean>> call,Throwable t) {
        // Any transport failure maps to Resource.ERROR; the exception's type and message are not
        // kept.
        result.setValue(Resource.Companion.fromErrorCode(Resource.ERROR,null));
    }

    @Override
    public void onResponse( Call<Resource<EmptyBean>> call,  Response<Resource<EmptyBean>> response) {
        Resource.Companion.handleResponse(response, new EmptySuccessHandler(), new EmptyErrorHandler());
    }
    private class EmptySuccessHandler extends Lambda<Unit> implements Function1<EmptyBean, Unit>{
        EmptySuccessHandler() {
            // Kotlin's Lambda base takes the arity; 1 matches Function1.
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

    private  class EmptyErrorHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
        EmptyErrorHandler() {
            super(1);
        }
        public void deliver( int errorCode){
            result.setValue(Resource.Companion.fromErrorCode(errorCode,null));
        }
        @Override
        public Unit invoke(Integer invoke) {
            // Unboxing the Integer to int throws NullPointerException if handleResponse passes
            // null.
            deliver( invoke);
            return Unit.INSTANCE;
        }
    }
}
