/*
 * Entry point for note requests: getNoteList, getMyNotes and saveNote each start an asynchronous
 * Retrofit call on the repository's ApiService. Each returns a fresh holder that the matching
 * callback (NoteListCallback, MyNotesCallback or NoteSaveCallback) fills once the call ends.
 * Callers reach the repository through Companion.getInstance, which keeps one instance in the
 * static instance field.
 */
package app.data.remote;

import androidx.lifecycle.LiveData;

import app.network.ApiService;
import app.network.RetrofitHelper;

import b.r.r;

import com.norretra.yxyap.bean.EmptyBean;
import com.norretra.yxyap.bean.MyNotesInfo;
import com.norretra.yxyap.bean.NoteListInfo;
import com.norretra.yxyap.net.Resource;

import f.q2.t.i0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import j.b.a.d_2;
import j.b.a.e_2;

public final class NoteRepository {
    public static final NoteRepositoryCompanion Companion = new NoteRepositoryCompanion(null);
    /**
     * Public and replaceable through setInstanceField, and getInstance only builds a new
     * repository while this is null, so a value set here is what later callers receive.
     */
    public static NoteRepository instance;
    public final ApiService api;

    public static final NoteRepository getInstanceField() {
        return instance;
    }

    public static final void setInstanceField(NoteRepository repository) {
        instance = repository;
    }

    public static final class NoteRepositoryCompanion {
        public NoteRepositoryCompanion() {
        }

        public NoteRepositoryCompanion(DefaultConstructorMarker marker) {
            this();
        }

        // Lazily creates the shared instance with double-checked locking.
        @d_2
        public final NoteRepository getInstance() {
            if (NoteRepository.getInstanceField() == null) {
                synchronized (NoteRepository.class) {
                    if (NoteRepository.getInstanceField() == null) {
                        NoteRepository.setInstanceField(new NoteRepository());
                    }
                }
            }
            NoteRepository noteRepository = NoteRepository.getInstanceField();
            if (noteRepository == null) {
                i0.K();
            }
            return noteRepository;
        }
    }

    public NoteRepository() {
        // The ApiService is fetched once, when the repository is built, and reused for every
        // request this repository starts.
        this.api = RetrofitHelper.INSTANCE.getApiService();
    }

    @d_2
    public final LiveData<Resource<NoteListInfo>> getNoteList(@d_2 String knowledgeId) {
        i0.q(knowledgeId, "knowledgeId");
        // A new holder is made per call, so two calls with the same knowledgeId send two requests
        // and return two separate LiveData objects, with nothing cached or shared between them.
        r liveData = new r();
        this.api.getKnowledgeNotes(knowledgeId).enqueue(new NoteListCallback(liveData));
        return liveData;
    }

    /**
     * knowledgeId may be null and is passed on unchanged. The paging values travel as strings, not
     * numbers.
     */
    @d_2
    public final LiveData<Resource<List<MyNotesInfo>>> getMyNotes(@e_2 String knowledgeId, @d_2 String pageNo, @d_2 String pageSize) {
        i0.q(pageNo, "pageNo");
        i0.q(pageSize, "pageSize");
        r liveData = new r();
        this.api.getUserNotes(knowledgeId, pageNo, pageSize).enqueue(new MyNotesCallback(liveData));
        return liveData;
    }

    @d_2
    public final LiveData<Resource<EmptyBean>> saveNote(@e_2 String id, @d_2 String knowledgeId, int score, @d_2 String content) {
        i0.q(knowledgeId, "knowledgeId");
        i0.q(content, "content");
        r liveData = new r();
        this.api.saveNotes(id, knowledgeId, score, content).enqueue(new NoteSaveCallback(liveData));
        return liveData;
    }
}
