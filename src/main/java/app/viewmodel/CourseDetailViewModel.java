/*
 * Forwards course detail and praise requests for a course id to the CourseRepository singleton.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.data.remote.CourseRepository;

import com.norretra.yxyap.bean.CourseDetailInfo;
import com.norretra.yxyap.bean.EmptyBean;
import com.norretra.yxyap.net.Resource;

/**
 * Course detail and praise for the detail tab.
 */
public final class CourseDetailViewModel extends ViewModel {
    /**
     * Fetched once per view model and used by both calls.
     */
    private final CourseRepository repository = CourseRepository.Companion.getInstance();

    public LiveData<Resource<CourseDetailInfo>> getCourseDetail(Integer courseId) {
        return repository.fetchDetail(courseId);
    }

    /**
     * The reply carries no data, so only the resource's status tells whether the praise succeeded.
     */
    public LiveData<Resource<EmptyBean>> praise(Integer courseId) {
        return repository.praise(courseId);
    }
}
