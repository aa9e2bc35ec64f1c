/*
 * Turns the outcome of a course-catalogue request into a value on the one MutableLiveData passed
 * to the constructor. If the call fails with no response, a generic error Resource is set. If a
 * response arrives, it goes to Resource.Companion.handleResponse along with two inner handlers.
 * One wraps the list with Resource.success and the other wraps an integer code with fromErrorCode.
 * Both handlers are inner classes, so they write the enclosing callback's result field directly.
 */
package app.data.remote;

import androidx.lifecycle.MutableLiveData;

import com.norretra.yxyap.bean.CourseCatelogueInfo;
import com.norretra.yxyap.net.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CatalogueCallback implements Callback<Resource<List<CourseCatelogueInfo>>> {

    /**
     * Written by onFailure and by both inner handlers through setValue, which LiveData allows only
     * on the main thread, where Retrofit on Android delivers enqueue callbacks.
     */
    private MutableLiveData<Resource<List<CourseCatelogueInfo>>> result;

    public CatalogueCallback(MutableLiveData<Resource<List<CourseCatelogueInfo>>> result) {
        this.result = result;
    }

    @Override
    public void onFailure(@NotNull Call<Resource<List<CourseCatelogueInfo>>> call, @NotNull Throwable t) {
        // The Throwable is not inspected, so every transport failure becomes the same
        // Resource.ERROR code with null data.
        result.setValue(Resource.Companion.fromErrorCode(Resource.ERROR,null));
    }

    @Override
    public void onResponse(@NotNull Call<Resource<List<CourseCatelogueInfo>>> call, @NotNull Response<Resource<List<CourseCatelogueInfo>>> response) {

        Resource.Companion.handleResponse(response, new CatalogueSuccessHandler(), new CatalogueErrorHandler());
    }

    private  class CatalogueSuccessHandler extends Lambda<Unit> implements Function1<List<? extends CourseCatelogueInfo>, Unit> {
        CatalogueSuccessHandler() {
            // The arity 1 given to Kotlin's Lambda base matches the single argument of Function1.
            super(1);
        }
        public void deliver( List<CourseCatelogueInfo> data){
            result.setValue(Resource.Companion.success(data));
        }
        @Override
        public Unit invoke(List<? extends CourseCatelogueInfo> invoke) {
            // This unchecked cast only drops the wildcard; the same list object is passed on,
            // neither copied nor checked.
            deliver((List<CourseCatelogueInfo>) invoke);
            return Unit.INSTANCE;
        }
    }
    private  class CatalogueErrorHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
        CatalogueErrorHandler() {
            super(1);
        }
        public void deliver( int errorCode){
            result.setValue(Resource.Companion.fromErrorCode(errorCode,null));
        }
        @Override
        public Unit invoke(Integer invoke) {
           // Auto-unboxing to int means a null code throws NullPointerException before result is
           // touched.
           deliver( invoke);
            return Unit.INSTANCE;
        }
    }
}
