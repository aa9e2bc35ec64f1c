/*
 * Delivers the result of a course-detail request into the MutableLiveData it was built with.
 * Retrofit calls onFailure when no response arrives, and that sets a generic error Resource. When
 * a response arrives, onResponse hands it to Resource.Companion.handleResponse with a success
 * handler that wraps CourseDetailInfo and an error handler that wraps an integer code. The
 * handlers are inner classes writing the enclosing result field, so every outcome lands on that
 * same LiveData.
 */
package app.data.remote;

import androidx.lifecycle.MutableLiveData;

import com.norretra.yxyap.bean.CourseDetailInfo;
import com.norretra.yxyap.net.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DetailCallback implements Callback<Resource<CourseDetailInfo>> {

    private MutableLiveData<Resource<CourseDetailInfo>> result;

    public DetailCallback(MutableLiveData<Resource<CourseDetailInfo>> result) {

        this.result = result;
    }

    @Override
    public void onFailure( Call<Resource<CourseDetailInfo>> call,Throwable t) {
        // The Throwable is dropped; observers only see Resource.ERROR with null data.
        result.setValue(Resource.Companion.fromErrorCode(Resource.ERROR,null));
    }

    @Override
    public void onResponse( Call<Resource<CourseDetailInfo>> call,  Response<Resource<CourseDetailInfo>> response) {
        Resource.Companion.handleResponse(response, new DetailSuccessHandler(), new DetailErrorHandler());
    }
    private class DetailSuccessHandler extends Lambda<Unit> implements Function1<CourseDetailInfo, Unit>{
        DetailSuccessHandler() {
            // Arity 1 for Kotlin's Lambda base, matching Function1's one parameter.
            super(1);
        }
        public void deliver( CourseDetailInfo data){
            result.setValue(Resource.Companion.success(data));
        }
        @Override
        public Unit invoke(CourseDetailInfo courseDetailInfo) {
            deliver(courseDetailInfo);
            return Unit.INSTANCE;
        }
    }

    private  class DetailErrorHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
        DetailErrorHandler() {
            super(1);
        }
        public void deliver( int errorCode){
            result.setValue(Resource.Companion.fromErrorCode(errorCode,null));
        }
        @Override
        public Unit invoke(Integer invoke) {
            // A null Integer throws NullPointerException on unboxing here, and no value is set.
            deliver( invoke);
            return Unit.INSTANCE;
        }
    }
}
