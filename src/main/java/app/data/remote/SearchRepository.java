/*
 * Runs keyword searches: search passes page number, page size and keyword to searchKnowledge,
 * enqueues the call and returns a new holder that SearchCallback fills later.
 * Companion.getInstance hands out one shared repository kept in the static instance field. Its
 * ApiService is taken from RetrofitHelper at construction.
 */
package app.data.remote;

import androidx.lifecycle.LiveData;

import app.network.ApiService;
import app.network.RetrofitHelper;

import b.r.r;

import com.norretra.yxyap.bean.SearchInfo;
import com.norretra.yxyap.net.Resource;

import f.q2.t.i0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import j.b.a.e_2;

public final class SearchRepository {
    public static final SearchRepositoryCompanion Companion = new SearchRepositoryCompanion(null);
    /**
     * Replaceable through setInstanceField, and getInstance builds a repository only when this is
     * null.
     */
    public static SearchRepository instance;
    @j.b.a.d_2
    public final ApiService api;

    public static final SearchRepository getInstanceField() {
        return instance;
    }

    public static final void setInstanceField(SearchRepository repository) {
        instance = repository;
    }

    public static final class SearchRepositoryCompanion {
        public SearchRepositoryCompanion() {
        }

        public SearchRepositoryCompanion(DefaultConstructorMarker marker) {
            this();
        }

        // Lazily creates the shared instance with double-checked locking.
        @j.b.a.d_2
        public final SearchRepository getInstance() {
            if (SearchRepository.getInstanceField() == null) {
                synchronized (SearchRepository.class) {
                    if (SearchRepository.getInstanceField() == null) {
                        SearchRepository.setInstanceField(new SearchRepository());
                    }
                }
            }
            SearchRepository searchRepository = SearchRepository.getInstanceField();
            if (searchRepository == null) {
                i0.K();
            }
            return searchRepository;
        }
    }

    public SearchRepository() {
        this.api = RetrofitHelper.INSTANCE.getApiService();
    }

    @j.b.a.d_2
    public final ApiService getApi() {
        return this.api;
    }

    @j.b.a.d_2
    public final LiveData<Resource<List<SearchInfo>>> search(@e_2 Integer pageNo, @e_2 Integer pageSize, @e_2 String keyword) {
        // Every call makes a fresh holder and a fresh request, so results of earlier searches are
        // never reused.
        r liveData = new r();
        this.api.searchKnowledge(pageNo, pageSize, keyword).enqueue(new SearchCallback(liveData));
        return liveData;
    }
}
