/*
 * Shows a course's chapter list, picks the chapter to start from and routes each tap either to
 * video playback or to a document web page. The load observer stores the list and the current
 * chapter's id and title, which playNextChapter later reads to advance. Video choices go out
 * through OnCatalogueListener, while playing state and the video id are pushed to the hosting
 * CourseActivity that initView stores.
 */
package app.course.catalogue

import android.net.Uri
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.toast
import app.media.VideoProgressTracker
import app.ui.base.BaseFragment
import app.util.UserPrefs
import app.viewmodel.CourseViewModel
import com.norretra.yxyap.R
import com.norretra.yxyap.bean.CourseCatelogueInfo
import com.norretra.yxyap.net.Resource
import com.norretra.yxyap.ui.activity.CommonWebActivity
import com.norretra.yxyap.ui.activity.CourseActivity
import com.norretra.yxyap.ui.adapter.CourseCatelogueRvAdapter
import kotlinx.android.synthetic.main.fragment_course_catelogue.*

class CourseCatalogueFragment : BaseFragment() {

    lateinit var viewModel: CourseViewModel
    var courseActivity: CourseActivity? = null
    var listener: OnCatalogueListener? = null
    // Class id of the chapter treated as current. It is set on load, on taps and by
    // playNextChapter, and the adapter uses it to highlight a row.
    var currentClassId: String = ""
    var currentTitle: String = ""
    // Holds the latest non-empty load so playNextChapter can search it; the list stays empty until
    // then.
    private var catalogueList: List<CourseCatelogueInfo> = ArrayList()

    private val catalogueAdapter: CourseCatelogueRvAdapter by lazy { CourseCatelogueRvAdapter(arrayListOf()) }

    fun setOnCatalogueListener(listener: OnCatalogueListener) {
        this.listener = listener
    }

    // onInitialChapter reports the starting chapter after a load, and onChapterSelected reports
    // taps and automatic advancing.
    interface OnCatalogueListener {
        fun onChapterSelected(videoUrl: String, classId: String, title: String)
        fun onInitialChapter(videoUrl: String, classId: String, title: String)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_course_catelogue
    }

    override fun initView() {
        // Throws if the host is not a CourseActivity.
        courseActivity = activity as CourseActivity
        rv_catelogue.run {
            adapter = catalogueAdapter
            layoutManager = LinearLayoutManager(activity)
        }
    }

    override fun loadData() {
        viewModel = ViewModelProviders.of(this).get(CourseViewModel::class.java)
        // 获取目录
        viewModel.getCatalogue(courseActivity?.getCourseId())
            .observe(this, Observer {
                if (it.code == Resource.SUCCESS) {
                    // A missing or empty list leaves all earlier state untouched and skips
                    // markDataLoaded.
                    if (it.data.isNullOrEmpty()) return@Observer
                    catalogueList = it.data!!
                    it.data?.let { chapters ->
                        catalogueAdapter.replaceData(chapters)
                    }
                    // Defaults to the first chapter; saved progress below may override it.
                    var url = (it.data!![0].url)
                    currentClassId = (it.data!![0].classId)
                    currentTitle = (it.data!![0].title)
                    val progressTracker = VideoProgressTracker(activity!!)
                    val savedProgress =
                        progressTracker.queryCourseDetails(courseActivity?.getCourseId().toString())
                    // If stored progress for this course names a last-watched video, the matching
                    // chapter becomes current, is highlighted and is scrolled into view; with
                    // duplicate ids, the last match wins.
                    if (savedProgress.isNotEmpty()) {
                        val endVideoId = savedProgress[0].endVideoId
                        endVideoId!!.let { videoId ->
                            for ((index, catelogueInfo) in catalogueList.withIndex()) {
                                if (catelogueInfo.classId == videoId) {
                                    url = (catelogueInfo.url)
                                    currentClassId = (catelogueInfo.classId)
                                    currentTitle = catelogueInfo.title
                                    catalogueAdapter.setOnClickId(currentClassId)
                                    rv_catelogue.scrollToPosition(index)
                                    catalogueAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                    // This tests the first item's type, not the chosen chapter's, so a document in
                    // first place means no initial playback is requested.
                    if (it.data!![0].type != 2) {
                        courseActivity?.setVideoId(currentClassId)
                        listener?.onInitialChapter(url, currentClassId, currentTitle)
                    }
                    catalogueAdapter.setOnItemClickListener { adapter, view, position ->
                        if (it.data!![position].type != 2) {
                            // The activity receives the id that was current before the tap, and
                            // then currentClassId moves to the tapped chapter.
                            courseActivity?.setVideoId(currentClassId)
                            val data = it.data!![position]
                            currentClassId = data.classId
                            listener?.onChapterSelected(
                                data.url,
                                currentClassId,
                                data.title
                            )
                            courseActivity?.setPlaying(true)
                        } else {
                            // When a video is playing, tapping a document first calls startVideo
                            // for the current chapter with the activity's study time. It then
                            // marks playback stopped and opens a web page whose query values,
                            // including the user token, are each URI-encoded.
                            if (courseActivity?.isPlaying()!!) {
                                courseActivity?.startVideo(
                                    courseActivity?.getCourseId().toString(),
                                    courseActivity?.getStudyTime()!!,
                                    currentClassId,
                                    1, null
                                )
                            }
                            courseActivity?.setPlaying(false)
                            val info = it.data!![position]
                            val pdfUrl =
                                "https://academy.example//pages/web/cloud_academy/pdf.html?knowledgeId=${Uri.encode(info.knowledgeId.toString())}&objectId=${Uri.encode(info.classId.toString())}&objectType=2&token=${Uri.encode(UserPrefs.INSTANCE.getUserToken().toString())}&client=2&url=${Uri.encode(info.url.toString())}&version=1.3&time=${Uri.encode(info.totalStudyLength.toString())}"
                            CommonWebActivity.start(activity!!, pdfUrl, info.title)
                        }
                        // This runs in both branches; after a document tap the id still belongs to
                        // the last video, so that row stays highlighted.
                        catalogueAdapter.setOnClickId(currentClassId)
                        catalogueAdapter.notifyDataSetChanged()
                    }
                    // Reached only after a non-empty successful load.
                    markDataLoaded()
                }
            })
    }

    fun playNextChapter() {
        // An empty list gives an empty range, and an id not in the list does nothing. For example,
        // with [A video, B document, C video] and A current, B is skipped and C is selected; if
        // nothing playable follows, only a toast appears.
        val lastPosition = catalogueList.size - 1
        for (i in 0..lastPosition) {
            if (catalogueList[i].classId == currentClassId) {
                // This advances to the next video; a document (type 2) opens only when tapped.
                val next = catalogueList.drop(i + 1).firstOrNull { it.type != 2 }
                if (next != null) {
                    currentClassId = next.classId
                    listener?.onChapterSelected(next.url, next.classId, next.title)

                    // Uses the Context.toast helper, which replaces any toast still visible.
                    activity!!.toast("已为您自动播放下一篇")
                    catalogueAdapter.setOnClickId(currentClassId)
                    catalogueAdapter.notifyDataSetChanged()
                } else {
                    activity!!.toast("已是最后一篇")
                }
                return
            }
        }
    }
}
