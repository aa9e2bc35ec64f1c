package com.norretra.yxyap.ui.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.config.toast
import app.course.catalogue.CourseCatalogueFragment
import app.course.catalogue.CourseDetailFragment
import app.course.catalogue.CourseNoteFragment
import app.media.VideoProgressTracker
import app.player.listener.VideoPlayerListener
import app.ui.base.BaseActivity
import app.util2.ImageLoader
import app.viewmodel.CourseViewModel
import cn.jzvd.JZVideoPlayer
import com.norretra.yxyap.R
import com.norretra.yxyap.bean.EmptyBean
import com.norretra.yxyap.net.Resource
import com.norretra.yxyap.ui.widget.VideoPlayerView
import kotlinx.android.synthetic.main.activity_course.*

/**
 * A course: the video player (showing the cover until a video plays) over the tabs detail,
 * catalogue and notes. Watch time is counted by a VideoProgressTracker and reported to the
 * server (joinLearn) when the chapter changes, ends, or the screen closes.
 */
class CourseActivity : BaseActivity(), VideoPlayerListener, CourseCatalogueFragment.OnCatalogueListener {

    companion object {
        private const val COURSE_ID = "courseId"

        fun start(context: Context, courseId: Int) {
            context.startActivity(Intent(context, CourseActivity::class.java).putExtra(COURSE_ID, courseId))
        }
    }

    @JvmField
    var courseId = 0
    // The chapter whose watch time is reported next
    private var videoId = ""
    private var playing = false
    private lateinit var viewModel: CourseViewModel
    private lateinit var tracker: VideoProgressTracker
    private val catalogueFragment = CourseCatalogueFragment()

    // onStart/onResume/onPause/onStop are both lifecycle hooks and VideoPlayerListener callbacks.
    // The system calls them in lifecycle order (stage: 0 stopped, 1 started, 2 resumed); any other
    // call, or one made from inside these hooks (pausing or releasing the video), is the player's.
    private var stage = 0
    private var inHook = false

    fun getCourseId() = courseId

    fun setVideoId(id: String) {
        videoId = id
    }

    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    fun isPlaying() = playing

    // Seconds watched since the last successful report
    fun getStudyTime() = tracker.watchTotalTime.toInt()

    fun hideLoading() = dismissLoadingDialog()

    fun setCoverImageUrl(url: String?) {
        if (url != null) ImageLoader.displayImage(this, url, video_player.thumbImageView)
    }

    override fun getLayoutId() = R.layout.activity_course

    override fun initData() {
        courseId = intent.getIntExtra(COURSE_ID, 0)
        viewModel = ViewModelProviders.of(this).get(CourseViewModel::class.java)
        tracker = VideoProgressTracker(this)
        tracker.courseId = courseId.toString()
    }

    override fun initView() {
        initBackButton()
        video_player.setVideoPlayerListener(this)
        catalogueFragment.setOnCatalogueListener(this)
        // The catalogue loads at once, so the player holds the current chapter before its tab shows.
        catalogueFragment.forceLoad = true
        view_pager.offscreenPageLimit = 2
        tab_layout.setViewPager(
            view_pager, arrayOf("详情", "目录", "笔记"), this,
            arrayListOf<Fragment>(CourseDetailFragment(), catalogueFragment, CourseNoteFragment())
        )
    }

    // The detail tab hides the dialog when the course detail arrives.
    override fun request() {
        showLoadingDialog(true)
    }

    /**
     * Reports the study time of a chapter (objectType 1 video, 2 document; isFinish 1 when it was
     * watched to the end). Once the server has it, the count starts again.
     */
    fun startVideo(courseId: String, studyTime: Int, classId: String, objectType: Int, isFinish: Int?) {
        val result = viewModel.submitStudyTime(courseId, studyTime, classId, objectType, isFinish)
        // Observed without an owner so that a report sent while the screen closes still clears the count.
        result.observeForever(object : Observer<Resource<EmptyBean>> {
            override fun onChanged(it: Resource<EmptyBean>?) {
                result.removeObserver(this)
                if (it?.code == 200) {
                    tracker.watchTotalTime = 0
                    tracker.resetWatchTotalTime()
                }
            }
        })
    }

    // The last chapter played is set up (with its saved position) but waits for the start button.
    override fun onInitialChapter(videoUrl: String, classId: String, title: String) {
        videoId = classId
        tracker.videoId = classId
        video_player.setUp(videoUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, title)
        video_player.seekToInAdvance = tracker.savedCurrentTime
    }

    override fun onChapterSelected(videoUrl: String, classId: String, title: String) {
        if (playing) {
            tracker.recordCurrentVideo()
            startVideo(courseId.toString(), getStudyTime(), videoId, 1, null)
        }
        videoId = classId
        tracker.videoId = classId
        video_player.play(videoUrl, title, tracker.savedCurrentTime)
    }

    public override fun onStart() {
        if (inHook || stage != 0) {
            // The video started playing
            playing = true
            tracker.startCourse(courseId.toString(), videoId)
            return
        }
        inHook = true
        super.onStart()
        stage = 1
        inHook = false
    }

    public override fun onResume() {
        if (inHook || stage != 1) {
            playing = true
            // The loop starts again from a full interval.
            tracker.stopTracking()
            tracker.startTracking()
            return
        }
        inHook = true
        super.onResume()
        stage = 2
        JZVideoPlayer.goOnPlayOnResume()
        inHook = false
    }

    public override fun onPause() {
        // The system's onPause comes after the lifecycle has left RESUMED.
        if (inHook || stage != 2 || lifecycle.currentState == Lifecycle.State.RESUMED) {
            tracker.stopTracking()
            tracker.recordCurrentVideo()
            return
        }
        inHook = true
        super.onPause()
        stage = 1
        // A video still preparing is released: it would start once prepared.
        if (video_player.currentState == JZVideoPlayer.CURRENT_STATE_PREPARING) {
            JZVideoPlayer.releaseAllVideos()
        } else {
            JZVideoPlayer.goOnPlayOnPause()
        }
        inHook = false
    }

    public override fun onStop() {
        // The system's onStop comes after the lifecycle has gone back to CREATED.
        if (inHook || stage != 1 || lifecycle.currentState != Lifecycle.State.CREATED) {
            // The player was reset
            tracker.stopTracking()
            return
        }
        inHook = true
        super.onStop()
        stage = 0
        inHook = false
    }

    override fun onDestroy() {
        inHook = true
        if (playing) startVideo(courseId.toString(), getStudyTime(), videoId, 1, null)
        playing = false
        tracker.stopTracking()
        JZVideoPlayer.releaseAllVideos()
        super.onDestroy()
        inHook = false
    }

    override fun onBackPressed() {
        if (JZVideoPlayer.backPress()) return
        super.onBackPressed()
    }

    override fun onComplete() {
        tracker.stopTracking()
        tracker.saveCurrentTime()
        if (playing) startVideo(courseId.toString(), getStudyTime(), videoId, 1, 1)
        playing = false
        catalogueFragment.playNextChapter()
    }

    override fun onError() {
        tracker.stopTracking()
        toast("视频播放失败")
    }

    override fun onAttached(playerView: VideoPlayerView) {
    }

    override fun onDetached(playerView: VideoPlayerView) {
    }

    override fun onSeek() {
    }

    override fun onBuffering() {
    }
}
