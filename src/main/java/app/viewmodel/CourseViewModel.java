/*
 * Passes catalogue fetches and study-time reports for a course straight to the CourseRepository
 * singleton.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.data.remote.CourseRepository;

import com.norretra.yxyap.bean.CourseCatelogueInfo;
import com.norretra.yxyap.bean.EmptyBean;
import com.norretra.yxyap.net.Resource;

import java.util.List;

/**
 * Course catalogue and study-time reporting (joinLearn) for CourseActivity and its catalogue tab.
 */
public final class CourseViewModel extends ViewModel {
    private final CourseRepository repository = CourseRepository.Companion.getInstance();

    /**
     * Takes the course id as an Integer, while submitStudyTime takes it as a String.
     */
    public LiveData<Resource<List<CourseCatelogueInfo>>> getCatalogue(Integer courseId) {
        return repository.fetchCatalogue(courseId);
    }

    /**
     * All arguments are handed on unchanged. isFinish is boxed so that it may be null, and the
     * reply has no data.
     */
    public LiveData<Resource<EmptyBean>> submitStudyTime(String courseId, int time, String objectId, int objectType, Integer isFinish) {
        return repository.submitStudyTime(courseId, time, objectId, objectType, isFinish);
    }
}
