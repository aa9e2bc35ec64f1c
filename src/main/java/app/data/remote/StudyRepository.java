/*
 * Loads the user's study list: getStudyAll enqueues getUserStudyList on the ApiService and returns
 * a new holder that StudyCallback fills when the call ends, so the result arrives after the method
 * has returned. One repository is shared through Companion.getInstance and the static instance
 * field. Its ApiService is fetched from RetrofitHelper once, in the constructor.
 */
package app.data.remote;

import androidx.lifecycle.LiveData;

import app.network.ApiService;
import app.network.RetrofitHelper;

import b.r.r;

import com.norretra.yxyap.bean.StudyAllInfo;
import com.norretra.yxyap.net.Resource;

import f.q2.t.i0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import j.b.a.e_2;

public final class StudyRepository {
    public static final StudyRepositoryCompanion Companion = new StudyRepositoryCompanion(null);
    /**
     * getInstance only creates a repository while this is null, and whatever setInstanceField
     * stores is handed out from then on, including by getInstance.
     */
    public static StudyRepository instance;
    @j.b.a.d_2
    public final ApiService api;

    public static final StudyRepository getInstanceField() {
        return instance;
    }

    public static final void setInstanceField(StudyRepository repository) {
        instance = repository;
    }

    public static final class StudyRepositoryCompanion {
        public StudyRepositoryCompanion() {
        }

        public StudyRepositoryCompanion(DefaultConstructorMarker marker) {
            this();
        }

        // Lazily creates the shared instance with double-checked locking.
        @j.b.a.d_2
        public final StudyRepository getInstance() {
            if (StudyRepository.getInstanceField() == null) {
                synchronized (StudyRepository.class) {
                    if (StudyRepository.getInstanceField() == null) {
                        StudyRepository.setInstanceField(new StudyRepository());
                    }
                }
            }
            StudyRepository studyRepository = StudyRepository.getInstanceField();
            if (studyRepository == null) {
                i0.K();
            }
            return studyRepository;
        }
    }

    public StudyRepository() {
        this.api = RetrofitHelper.INSTANCE.getApiService();
    }

    @j.b.a.d_2
    public final ApiService getApi() {
        return this.api;
    }

    /**
     * pageNo, pageSize and type may all be null and go to getUserStudyList as given. Nothing is
     * checked or defaulted here.
     */
    @j.b.a.d_2
    public final LiveData<Resource<List<StudyAllInfo>>> getStudyAll(@e_2 Integer pageNo, @e_2 Integer pageSize, @e_2 String type) {
        // A fresh holder is made per call, so repeated calls with the same paging send repeated
        // requests and nothing is cached.
        r liveData = new r();
        this.api.getUserStudyList(pageNo, pageSize, type).enqueue(new StudyCallback(liveData));
        return liveData;
    }
}
