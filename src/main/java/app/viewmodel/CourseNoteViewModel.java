package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.data.remote.NoteRepository;

import com.norretra.yxyap.bean.EmptyBean;
import com.norretra.yxyap.bean.NoteListInfo;
import com.norretra.yxyap.net.Resource;

/**
 * A course's notes (notes tab) and saving a new note (WriteNoteActivity).
 */
public final class CourseNoteViewModel extends ViewModel {
    private final NoteRepository repository = NoteRepository.Companion.getInstance();

    public LiveData<Resource<NoteListInfo>> getNotes(String courseId) {
        return repository.getNoteList(courseId);
    }

    // A null id makes a new note; score is the star rating.
    public LiveData<Resource<EmptyBean>> saveNote(String courseId, int score, String content) {
        return repository.saveNote(null, courseId, score, content);
    }
}
