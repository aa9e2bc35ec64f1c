/*
 * Fetches the example answer lazily and caches its LiveData.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.norretra.yxyap.bean.ExampleInfo;
import com.norretra.yxyap.net.Resource;

import app.data.remote.ExampleRepository;

/** Example screen: the api/example answer, fetched once per view model. */
public final class ExampleViewModel extends ViewModel {
    /**
     * Stays null until the getter is first called.
     */
    private LiveData<Resource<ExampleInfo>> exampleInfoLiveData;

    public LiveData<Resource<ExampleInfo>> getExampleInfoLiveData() {
        // Only the first call starts a fetch. Later calls, for example after a rotation, get the
        // same LiveData with its last value.
        if (exampleInfoLiveData == null) {
            exampleInfoLiveData = ExampleRepository.Companion.getInstance().fetchExamples();
        }
        return exampleInfoLiveData;
    }
}
