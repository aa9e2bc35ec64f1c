/*
 * Lists the course's notes in a RecyclerView with an empty view, and opens WriteNoteActivity from
 * the write button. loadData fetches notes by the host CourseActivity's courseId. It replaces the
 * adapter contents on a non-empty success and disables the write button when the server reports
 * that a note exists. loadData reads courseActivity, which initView sets. onActivityResult reloads
 * the list after the editor returns.
 */
package app.course.catalogue

import android.content.Intent
import android.widget.ImageButton
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.inflateView
import app.config.isNotEmptyList
import app.ui.base.BaseFragment
import com.norretra.yxyap.R
import com.norretra.yxyap.bean.NoteListInfo
import com.norretra.yxyap.net.Resource
import com.norretra.yxyap.ui.activity.CourseActivity
import com.norretra.yxyap.ui.activity.WriteNoteActivity
import com.norretra.yxyap.ui.adapter.CourseNoteRvAdapter
import app.viewmodel.CourseNoteViewModel

class CourseNoteFragment: BaseFragment() {
    /**
     * Lazy, so a single adapter instance holds the list; it starts empty and is filled by
     * replaceData.
     */
    private val adapter: CourseNoteRvAdapter by lazy {
        val list = ArrayList<NoteListInfo.notesList>()
        CourseNoteRvAdapter(list)
    }

    lateinit var viewModel: CourseNoteViewModel

    var courseActivity:CourseActivity?=null

    override fun initView() {
        courseActivity=activity as CourseActivity
        // The adapter shows this view when it holds no items; it is null if no activity is
        // attached.
        val emptyView=activity?.let { inflateView(it,R.layout.empty_course_note) }
        val recyclerView=requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        recyclerView.adapter=adapter
        recyclerView.layoutManager=LinearLayoutManager(activity)

        adapter.setEmptyView(emptyView)

        requireView().findViewById<ImageButton>(R.id.ib_write_note).setOnClickListener {
            WriteNoteActivity.start(this,activity as CourseActivity ,courseActivity?.courseId.toString())
        }
    }

    override fun isForceLoad(): Boolean {
        return true
    }

    // Reload the notes after returning from the note editor
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This reloads whatever the resultCode is, so leaving the editor without saving also
        // triggers a refetch.
        if (requestCode== WriteNoteActivity.requestCode) {
            loadData()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun loadData() {
        viewModel=ViewModelProviders.of(this).get(CourseNoteViewModel::class.java)
        viewModel.getNotes(courseActivity?.courseId.toString()).observe(this) {
            if (it.code == Resource.SUCCESS) {
                // A null or empty list leaves the old items in place, skips the isNote check and
                // does not call markDataLoaded.
                if (isNotEmptyList(it.data?.knowledgeList)) {
                    adapter.replaceData(it.data?.knowledgeList!!)
                    // Only one note per course can be written
                    if (it.data?.isNote==1){
                        requireView().findViewById<ImageButton>(R.id.ib_write_note).isEnabled=false
                    }
                    markDataLoaded()
                }
            }
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_note
    }
}
