/*
 * Feeds the result of the example request into the MutableLiveData given to the constructor. A
 * failure without a response sets Resource.ERROR with null data. A response goes to
 * Resource.Companion.handleResponse together with an inner handler that wraps ExampleInfo in
 * Resource.success and one that turns an integer code into an error Resource. Because the handlers
 * are inner classes, they share this callback's result field rather than holding their own.
 */
package app.data.remote;

import androidx.lifecycle.MutableLiveData;

import com.norretra.yxyap.bean.ExampleInfo;
import com.norretra.yxyap.net.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ExampleCallback implements Callback<Resource<ExampleInfo>> {

    /**
     * The only state; each path replaces its value with setValue on the main thread.
     */
    private MutableLiveData<Resource<ExampleInfo>> result;

    public ExampleCallback(MutableLiveData<Resource<ExampleInfo>> result) {

        this.result = result;
    }

    @Override
    public void onFailure(Call<Resource<ExampleInfo>> call, Throwable t) {
        // Ignores the Throwable, so network and parsing failures look identical to observers.
        result.setValue(Resource.Companion.fromErrorCode(Resource.ERROR,null));
    }

    @Override
    public void onResponse(Call<Resource<ExampleInfo>> call, Response<Resource<ExampleInfo>> response) {
        Resource.Companion.handleResponse(response, new ExampleSuccessHandler(), new ExampleErrorHandler());
    }
    private class ExampleSuccessHandler extends Lambda<Unit> implements Function1<ExampleInfo, Unit>{
        ExampleSuccessHandler() {
            // Arity 1 tells Kotlin's Lambda base this is a one-argument function.
            super(1);
        }
        public void deliver( ExampleInfo data){
            result.setValue(Resource.Companion.success(data));
        }
        @Override
        public Unit invoke(ExampleInfo exampleInfo) {
            deliver(exampleInfo);
            return Unit.INSTANCE;
        }
    }

    private  class ExampleErrorHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
        ExampleErrorHandler() {
            super(1);
        }
        public void deliver( int errorCode){
            result.setValue(Resource.Companion.fromErrorCode(errorCode,null));
        }
        @Override
        public Unit invoke(Integer invoke) {
            // Unboxing means a null error code throws NullPointerException instead of setting an
            // error.
            deliver( invoke);
            return Unit.INSTANCE;
        }
    }
}
