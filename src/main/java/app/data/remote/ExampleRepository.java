/*
 * Exposes the example endpoint as LiveData. fetchExamples creates a MutableLiveData, enqueues
 * ApiService.getExample with an ExampleCallback bound to it, and returns it at once, before any
 * value is set. A single shared repository is created lazily by Companion.getInstance, using
 * double-checked locking on the class.
 */
package app.data.remote;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.ApiService;
import app.network.RetrofitHelper;

import com.norretra.yxyap.bean.ExampleInfo;
import com.norretra.yxyap.net.Resource;

import org.jetbrains.annotations.NotNull;

public final class ExampleRepository {

    @NotNull
    public final ApiService service = RetrofitHelper.INSTANCE.getApiService();

    @NotNull
    public final ApiService getService() {
        return service;
    }

    @NotNull
    public final LiveData<Resource<ExampleInfo>> fetchExamples() {

        // Fresh per call, so each fetchExamples issues its own request; callers must observe the
        // returned object, not an earlier one.
        MutableLiveData<Resource<ExampleInfo>> result = new MutableLiveData<Resource<ExampleInfo>>();
        getService().getExample().enqueue(new ExampleCallback(result));
        return result;
    }


    /**
     * Replaceable through setINSTANCE; getInstance returns whatever is stored and builds a new
     * repository only when it is null.
     */
    public static ExampleRepository INSTANCE;

    public static final Companion Companion = new Companion();

    public static final ExampleRepository getINSTANCE() {
        return INSTANCE;
    }

    public static final void setINSTANCE(ExampleRepository exampleRepository) {
        ExampleRepository.INSTANCE = exampleRepository;
    }

    public static final class Companion {

        @NotNull
        public final ExampleRepository getInstance() {
            // The re-check inside the lock stops two threads that both saw null from creating two
            // repositories.
            if (ExampleRepository.getINSTANCE() == null) {
                synchronized (ExampleRepository.class) {
                    if (ExampleRepository.getINSTANCE() == null) {
                        ExampleRepository.setINSTANCE(new ExampleRepository());
                    }
                }
            }
            return ExampleRepository.getINSTANCE();
        }
    }

}
