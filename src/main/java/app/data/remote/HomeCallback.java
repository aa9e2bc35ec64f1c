/*
 * Converts the home-page request's outcome into a Resource on the MutableLiveData supplied at
 * construction. onFailure sets the generic Resource.ERROR with no data. onResponse passes the
 * response to Resource.Companion.handleResponse with a success handler that wraps HomeInfo via
 * Resource.success and an error handler that wraps an integer code via fromErrorCode. Both
 * handlers are inner classes bound to this callback's result.
 */
package app.data.remote;

import androidx.lifecycle.MutableLiveData;

import com.norretra.yxyap.bean.HomeInfo;
import com.norretra.yxyap.net.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HomeCallback implements Callback<Resource<HomeInfo>> {

    /**
     * Shared by all outcome paths; setValue is synchronous and needs the main thread.
     */
    private MutableLiveData<Resource<HomeInfo>> result;

    public HomeCallback(MutableLiveData<Resource<HomeInfo>> result) {

        this.result = result;
    }

    @Override
    public void onFailure( Call<Resource<HomeInfo>> call,Throwable t) {
        // No detail from the Throwable reaches observers; only the generic error code does.
        result.setValue(Resource.Companion.fromErrorCode(Resource.ERROR,null));
    }

    @Override
    public void onResponse( Call<Resource<HomeInfo>> call,  Response<Resource<HomeInfo>> response) {
        Resource.Companion.handleResponse(response, new HomeSuccessHandler(), new HomeErrorHandler());
    }
    private class HomeSuccessHandler extends Lambda<Unit> implements Function1<HomeInfo, Unit>{
        HomeSuccessHandler() {
            super(1);
        }
        public void deliver( HomeInfo data){
            result.setValue(Resource.Companion.success(data));
        }
        @Override
        public Unit invoke(HomeInfo homeInfo) {
            deliver(homeInfo);
            return Unit.INSTANCE;
        }
    }

    private  class HomeErrorHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
        HomeErrorHandler() {
            // Passing 1 to Kotlin's Lambda records the arity of this Function1.
            super(1);
        }
        public void deliver( int errorCode){
            result.setValue(Resource.Companion.fromErrorCode(errorCode,null));
        }
        @Override
        public Unit invoke(Integer invoke) {
            // Unboxing a null Integer here throws NullPointerException before anything is set.
            deliver( invoke);
            return Unit.INSTANCE;
        }
    }
}
