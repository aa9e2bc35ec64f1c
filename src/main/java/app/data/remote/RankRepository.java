/*
 * Gives access to the study ranking: getRanking starts an asynchronous getStudyRank call on the
 * ApiService and returns a new holder that RankCallback fills when the call ends. One shared
 * repository is kept in the static instance field and handed out by Companion.getInstance. The
 * ApiService comes from RetrofitHelper when that repository is built.
 */
package app.data.remote;

import androidx.lifecycle.LiveData;

import app.network.ApiService;
import app.network.RetrofitHelper;

import b.r.r;

import com.norretra.yxyap.bean.RankInfo;
import com.norretra.yxyap.net.Resource;

import f.q2.t.i0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RankRepository {
    public static final RankRepositoryCompanion Companion = new RankRepositoryCompanion(null);
    /**
     * getInstance creates a repository only while this is null, so anything stored through
     * setInstanceField is what gets returned from then on.
     */
    public static RankRepository instance;
    @j.b.a.d_2
    public final ApiService api;

    public static final RankRepository getInstanceField() {
        return instance;
    }

    public static final void setInstanceField(RankRepository repository) {
        instance = repository;
    }

    public static final class RankRepositoryCompanion {
        public RankRepositoryCompanion() {
        }

        public RankRepositoryCompanion(DefaultConstructorMarker marker) {
            this();
        }

        // Lazily creates the shared instance with double-checked locking.
        @j.b.a.d_2
        public final RankRepository getInstance() {
            if (RankRepository.getInstanceField() == null) {
                synchronized (RankRepository.class) {
                    if (RankRepository.getInstanceField() == null) {
                        RankRepository.setInstanceField(new RankRepository());
                    }
                }
            }
            RankRepository rankRepository = RankRepository.getInstanceField();
            if (rankRepository == null) {
                i0.K();
            }
            return rankRepository;
        }
    }

    public RankRepository() {
        this.api = RetrofitHelper.INSTANCE.getApiService();
    }

    @j.b.a.d_2
    public final ApiService getApi() {
        return this.api;
    }

    @j.b.a.d_2
    public final LiveData<Resource<RankInfo>> getRanking() {
        // The method returns before the request finishes, and each call sends its own request and
        // returns its own holder.
        r liveData = new r();
        this.api.getStudyRank().enqueue(new RankCallback(liveData));
        return liveData;
    }
}
