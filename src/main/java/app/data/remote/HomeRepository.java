/*
 * Wraps the paged home-page endpoint. fetchHome passes pageNo and pageSize, both nullable,
 * straight to ApiService.getHomePage, enqueues the call with a HomeCallback, and returns that
 * callback's LiveData immediately. The service is read from RetrofitHelper at construction. The
 * shared repository is created on first use by Companion.getInstance.
 */
package app.data.remote;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.ApiService;
import app.network.RetrofitHelper;

import com.norretra.yxyap.bean.HomeInfo;
import com.norretra.yxyap.net.Resource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HomeRepository {

    @NotNull
    public final ApiService service = RetrofitHelper.INSTANCE.getApiService();

    @NotNull
    public final ApiService getService() {
        return service;
    }

    @NotNull
    public final LiveData<Resource<HomeInfo>> fetchHome(@Nullable Integer pageNo, @Nullable Integer pageSize) {

        // One LiveData per page request; loading another page yields a separate object, so earlier
        // observers do not receive later pages.
        MutableLiveData<Resource<HomeInfo>> result = new MutableLiveData<>();
        getService().getHomePage(pageNo, pageSize).enqueue(new HomeCallback(result));
        return result;
    }


    /**
     * Assignable through setINSTANCE, which bypasses the lock; getInstance builds a new repository
     * only while this is null.
     */
    public static HomeRepository INSTANCE;

    public static final Companion Companion = new Companion();

    public static final HomeRepository getINSTANCE() {
        return INSTANCE;
    }

    public static final void setINSTANCE(HomeRepository homeRepository) {
        HomeRepository.INSTANCE = homeRepository;
    }

    public static final class Companion {

        @NotNull
        public final HomeRepository getInstance() {
            // Lock-free once set; the repeated null check inside synchronized keeps concurrent
            // first calls from building two instances.
            if (HomeRepository.getINSTANCE() == null) {
                synchronized (HomeRepository.class) {
                    if (HomeRepository.getINSTANCE() == null) {
                        HomeRepository.setINSTANCE(new HomeRepository());
                    }
                }
            }
            return HomeRepository.getINSTANCE();
        }


    }

}
