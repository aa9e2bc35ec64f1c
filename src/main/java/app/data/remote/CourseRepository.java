/*
 * Provides one method per course endpoint. Each builds a fresh MutableLiveData, enqueues the
 * matching ApiService call with a callback bound to it, and returns it before the request
 * completes. Observers see no value until that callback sets a success or error Resource. The
 * ApiService is taken from RetrofitHelper when the repository is constructed. A process-wide
 * instance is handed out lazily through Companion.getInstance.
 */
package app.data.remote;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.ApiService;
import app.network.RetrofitHelper;

import com.norretra.yxyap.bean.CourseCatelogueInfo;
import com.norretra.yxyap.bean.CourseDetailInfo;
import com.norretra.yxyap.bean.EmptyBean;
import com.norretra.yxyap.net.Resource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class CourseRepository {

    @NotNull
    public final ApiService service = RetrofitHelper.INSTANCE.getApiService();

    @NotNull
    public final ApiService getService() {
        return service;
    }

    @NotNull
    public final LiveData<Resource<List<CourseCatelogueInfo>>> fetchCatalogue(@Nullable Integer courseId) {

        // A new LiveData per call: calling again starts a second request, and observers of an
        // earlier result never see the later outcome.
        MutableLiveData<Resource<List<CourseCatelogueInfo>>> result = new MutableLiveData<>();
        getService().getKnowledgeCatalogue(courseId).enqueue(new CatalogueCallback(result));
        return result;
    }

    @NotNull
    public final LiveData<Resource<CourseDetailInfo>> fetchDetail(@Nullable Integer courseId) {

        MutableLiveData<Resource<CourseDetailInfo>> result = new MutableLiveData<>();
        getService().getKnowledgeDetail(courseId).enqueue(new DetailCallback(result));
        return result;
    }

    @NotNull
    public final LiveData<Resource<EmptyBean>> praise(@Nullable Integer courseId) {

        MutableLiveData<Resource<EmptyBean>> result = new MutableLiveData<>();
        // Uses the generic EmptyCallback, while submitStudyTime below uses SubmitCallback; both
        // yield Resource<EmptyBean>.
        getService().praise(courseId).enqueue(new EmptyCallback(result));
        return result;
    }


    @NotNull
    public final LiveData<Resource<EmptyBean>> submitStudyTime(@NotNull String knowledgeId, int time, @NotNull String objectId, int objectType, @Nullable Integer isFinish) {

        MutableLiveData<Resource<EmptyBean>> result = new MutableLiveData<>();
        // Arguments are forwarded in joinLearn's order. Only isFinish may be null.
        getService().joinLearn(knowledgeId, time, objectId, objectType,isFinish).enqueue(new SubmitCallback(result));
        return result;
    }


    /**
     * Public and writable through setINSTANCE, so getInstance returns whatever is stored here;
     * storing null makes the next getInstance build a new repository.
     */
    public static CourseRepository INSTANCE;

    public static final Companion Companion = new Companion();

    public static final CourseRepository getINSTANCE() {
        return INSTANCE;
    }

    public static final void setINSTANCE(CourseRepository courseRepository) {
        CourseRepository.INSTANCE = courseRepository;
    }

    public static final class Companion {

        @NotNull
        public final CourseRepository getInstance() {
            // The first check skips the lock once an instance exists; the second, taken under the
            // class lock, stops two threads that both saw null from each creating a repository.
            if (CourseRepository.getINSTANCE() == null) {
                synchronized (CourseRepository.class) {
                    if (CourseRepository.getINSTANCE() == null) {
                        CourseRepository.setINSTANCE(new CourseRepository());
                    }
                }
            }
            return CourseRepository.getINSTANCE();
        }
    }

}
