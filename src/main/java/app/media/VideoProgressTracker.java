/*
 * Tracks how long a user watches a course and where each video stopped, storing both through
 * LitePal in CourseDetail and CourseVideoCurrent rows keyed by user name and course id.
 * startCourse loads or creates the course row, records the chosen video as the course's last one
 * and starts a Handler loop. On each tick the loop adds the interval to the running total and
 * writes it to the course row. It also writes the player's position to the row for the current
 * video. stopTracking ends the loop at its next tick, and the loop and the public methods share
 * the ids, the total and the idle flag.
 */
package app.media;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;

import app.config.AppUtilsKt;
import app.util.UserPrefs;

import cn.jzvd.JZMediaManager;

import com.norretra.yxyap.db.CourseDetail;
import com.norretra.yxyap.db.CourseVideoCurrent;

import f.q2.t.i0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Iterator;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 视频进度记录控制辅助类
 */
public final class VideoProgressTracker {

    //上下文
    @NotNull
    public Context context;

    //课程id
    @NotNull
    public String courseId;
    //视频id
    @NotNull
    public String videoId;
    //课程播放记录id
    public long courseDetailId;
    /**
     * Watched time in seconds. Each tick adds intervalMillis / 1000, so the default 10000 ms adds
     * 10; because of integer division, an interval under 1000 ms would add 0.
     */
    public long watchTotalTime;
    //播放计时器
    public final Handler handler;
    /**
     * True when the loop should not continue; a tick that sees true does not repost itself.
     */
    public boolean idle;
    /**
     * Delay between ticks in milliseconds, set to 10000 by the constructor.
     */
    public long intervalMillis;
    public final Runnable tickRunnable = new Runnable() {
        public void run() {
            // The total grows before the idle check, so a tick that fires after stopTracking still
            // adds one interval, though it neither reposts nor saves.
            VideoProgressTracker.this.setWatchTotalTime(VideoProgressTracker.this.getWatchTotalTime() + VideoProgressTracker.getIntervalOf(VideoProgressTracker.this) / (long) 1000);
            if (!VideoProgressTracker.isIdleOf(VideoProgressTracker.this)) {

                // Reposting before the database writes schedules the next tick from now, however
                // long those writes take.
                VideoProgressTracker. getHandlerOf(VideoProgressTracker.this).postDelayed(this, VideoProgressTracker.getIntervalOf(VideoProgressTracker.this));

                AppUtilsKt.logMessage("计时器---视频时间+10秒-----总时长：" + VideoProgressTracker.this.getWatchTotalTime());
               // Writes the new total to the course row whose id is courseDetailId.
               VideoProgressTracker. commitWatchTime(VideoProgressTracker.this);
                // Then stores the player's current position for the current video, creating that
                // video's row when needed.
                recordCurrentVideo();
            }

        }
    };

    /**
     * 开始播放一个课程
     * @param courseId  课程id
     * @param endVideoId    当前选集视频id
     */
    public final void startCourse(@NotNull String courseId, @NotNull String endVideoId) {
        i0.q(courseId, "courseId");
        i0.q(endVideoId, "endVideoId");
        this.courseId = courseId;
        videoId = endVideoId;

        // Only the first matching row is used, in whatever order LitePal returns the rows.
        List<CourseDetail> info = queryCourseDetails(courseId);

        if (!info.isEmpty()) {
            //说明以前存在课程播放纪录
            watchTotalTime = info.get(0).getWatchTotalTime();
            courseDetailId = info.get(0).getId();
        } else {
            //创建新记录----新课程
            watchTotalTime = 0;
            CourseDetail current = new CourseDetail();
            current.setUserToken(UserPrefs.INSTANCE.getUserName());
            current.setCourseId(courseId);

            // If the save fails, courseDetailId is left as it was.
            if (current.save()) {
                List<CourseDetail> list = queryCourseDetails(courseId);
                courseDetailId = list.get(0).getId();
            }
        }

        // Clears any pending tick and sets idle, so startTracking below always schedules a fresh
        // loop, even when a loop was running for a previous course.
        handler.removeCallbacks(tickRunnable);
        idle = true;
        saveEndVideoId();
        startTracking();
    }

    public final void startTracking() {
        // Does nothing while a loop is running; the first tick fires intervalMillis after this
        // call, not at once.
        if (idle) {
            idle = false;
            // A stopped loop's pending tick goes, so exactly one loop runs.
            handler.removeCallbacks(tickRunnable);

            handler.postDelayed(tickRunnable, intervalMillis);
        }
    }

    public final void saveEndVideoId() {
        //保存课程最后一次播放视频id
        ContentValues values = new ContentValues();
        values.put("endVideoId", videoId);
        DataSupport.update(CourseDetail.class, values, courseDetailId);
    }

    /**
     * Zeroes only the stored total; the in-memory watchTotalTime is untouched, so the next tick
     * writes that value plus one interval.
     */
    public final void resetWatchTotalTime() {
        //观看总时长清零
        ContentValues values = new ContentValues();
        values.put("watchTotalTime", 0);

        DataSupport.update(CourseDetail.class, values, courseDetailId);
    }

    private final void saveWatchTotalTime() {
        //保存视频总时长
        ContentValues values = new ContentValues();
        values.put("watchTotalTime", watchTotalTime);
        DataSupport.update(CourseDetail.class, values, courseDetailId);
    }

    /**
     * A rowId of -1 means no row exists.
     */
    private void saveProgress(long rowId, long currentTime) {
        //更新当前视频播放记录表
        ContentValues values = new ContentValues();
        // A value of -1 means the position is taken from JZMediaManager.getCurrentPosition() instead.
        if (currentTime == -1) {
            currentTime = JZMediaManager.getCurrentPosition();
        }
        // For example, 4200 becomes 0 and 12000 is kept; the boundary value 5000 also becomes 0.
        if (currentTime <= 5000) { //如果记录小于5秒，按0计算
            currentTime = 0;
        }

        values.put("currentTime", currentTime);
        if (rowId != -1L) {

            AppUtilsKt.logMessage("保存播放记录----" + currentTime + "---videoId=" + rowId);

            DataSupport.update(CourseVideoCurrent.class, values, rowId);
        }

    }

    /**
     * The rowId is returned
     * unchanged unless the save succeeds and the first queried row belongs to this video.
     */
    private long createVideoCurrent(long rowId) {
        //新建记录的播放记录
        CourseVideoCurrent current = new CourseVideoCurrent();
        current.setUserToken(UserPrefs.INSTANCE.getUserName());
        current.setCourseId(courseId);
        current.setVideoId(this.videoId);
        if (current.save()) {
            // After a successful save the query holds at least the new row, so get(0) has an
            // element.
            List<CourseVideoCurrent> remoteList = queryCurrentVideos();
            if (i0.g(remoteList.get(0).getVideoId(), this.videoId)) {
                rowId = remoteList.get(0).getId();
            }
        }
        return rowId;
    }

    public final void stopTracking() {
        // The loop ends at the next tick rather than here; the pending callback stays queued.
        idle = true;
    }

    @NotNull
    public final List<CourseDetail> queryCourseDetails(@Nullable String courseId) {
        // Matches the stored user name against the userToken column, which is where startCourse
        // saves it.
        List<CourseDetail> list = DataSupport.where("userToken = ? and courseId = ?", UserPrefs.INSTANCE.getUserName(), courseId).find(CourseDetail.class);
        i0.h(list, "DataSupport\n            \u2026CourseDetail::class.java)");
        return list;
    }

    @NotNull
    public final List<CourseVideoCurrent> queryCurrentVideos() {
        List<CourseVideoCurrent> list = DataSupport.where("userToken = ? and courseId = ?", UserPrefs.INSTANCE.getUserName(), courseId).find(CourseVideoCurrent.class);
        i0.h(list, "DataSupport\n            \u2026VideoCurrent::class.java)");
        return list;
    }

    /**
     * 获取当前选集视频播放进度
     */
    public final long getSavedCurrentTime() {
        // Returns 0 when the current video has no row; otherwise returns the first matching row's
        // stored position.
        long currentTime = 0;
        //查询当前视频记录
        List<CourseVideoCurrent> info = DataSupport.where(
                "userToken = ? and courseId = ? and videoId = ?",
                UserPrefs.INSTANCE.getUserName(), courseId, videoId
        ).find(CourseVideoCurrent.class);

        if (!info.isEmpty()) {
            currentTime = info.get(0).getCurrentTime();
        }
        return currentTime;
    }

    /**
     * Finds or creates the current video's row, then writes a position of 0 to it, resetting where
     * that video resumes.
     */
    public final void saveCurrentTime() {
        long vid = -1L;
        boolean find = false;
        Iterator it = queryCurrentVideos().iterator();
        CourseVideoCurrent courseVideoCurrent;
        while (true) {
            if (it.hasNext()) {
                courseVideoCurrent = (CourseVideoCurrent) it.next();
                if (i0.g(courseVideoCurrent.getVideoId(), videoId)) {
                    vid = courseVideoCurrent.getId();
                    find = true;
                    break;
                }
            } else {
                break;
            }
        }
        if (!find) {
            // createVideoCurrent can still return -1, in which case saveProgress writes nothing.
            vid = createVideoCurrent(-1L);
        }
        saveProgress(vid, 0L);
    }

    public final void recordCurrentVideo() {
        long vid = -1L;
        boolean find = false;
        Iterator it = this.queryCurrentVideos().iterator();

        CourseVideoCurrent courseVideoCurrent;
        while (it.hasNext()) {
            courseVideoCurrent = (CourseVideoCurrent) it.next();
            if (i0.g(courseVideoCurrent.getVideoId(), videoId)) {
                vid = courseVideoCurrent.getId();
                find = true;
                break;
            }
        }
        if (!find) {
            vid = createVideoCurrent(-1L);
        }
        // Mask bit 2 replaces the 0 with -1, so saveProgress reads the position from JZMediaManager.getCurrentPosition().
        saveProgressDefault(this, vid, 0L, 2, null);


    }

    @NotNull
    public final Context getContext() {
        return context;
    }

    public final void setContext(@NotNull Context context) {
        i0.q(context, "<set-?>");
        this.context = context;
    }

    public VideoProgressTracker(@NotNull Context mContext) {
        i0.q(mContext, "context");
        context = mContext;
        // Handler() binds to the Looper of the constructing thread, so the tracker must be built
        // on a thread that has a Looper, and its ticks run on that thread.
        handler = new Handler();
        idle = true;
        intervalMillis = 10000L;
        this.courseId = "";
        this.videoId = "";
    }


    @NotNull
    public final String getCourseId() {
        return courseId;
    }

    public final void setCourseId(@NotNull String courseId) {
        i0.q(courseId, "<set-?>");
        this.courseId = courseId;
    }

    @NotNull
    public final String getVideoId() {
        return videoId;
    }

    public final void setVideoId(@NotNull String videoId) {
        i0.q(videoId, "<set-?>");
        this.videoId = videoId;
    }

    public final long getCourseDetailId() {
        return courseDetailId;
    }

    public final void setCourseDetailId(long courseDetailId) {
        this.courseDetailId = courseDetailId;
    }

    public final long getWatchTotalTime() {
        return watchTotalTime;
    }

    public final void setWatchTotalTime(long watchTotalTime) {
        this.watchTotalTime = watchTotalTime;
    }

    /**
     * Only bit 2 of mask is tested. With it set, currentTime becomes -1 so the player's position
     * is used; any other mask passes currentTime through unchanged.
     */
    static public final void saveProgressDefault(VideoProgressTracker instance, long rowId, long currentTime, int mask, Object marker) {
        if ((mask & 2) != 0) {
            currentTime = -1L;
        }

        instance.saveProgress(rowId, currentTime);
    }

    static public final long getIntervalOf(VideoProgressTracker instance) {
        return instance.intervalMillis;
    }

    static public final Handler getHandlerOf(VideoProgressTracker instance) {
        return instance.handler;
    }

    static public final boolean isIdleOf(VideoProgressTracker instance) {
        return instance.idle;
    }

    static public final void commitWatchTime(VideoProgressTracker instance) {
        instance.saveWatchTotalTime();
    }

    static public final void setIntervalOf(VideoProgressTracker instance, long intervalMillis) {
        instance.intervalMillis = intervalMillis;
    }

    static public final void setIdleOf(VideoProgressTracker instance, boolean idle) {
        instance.idle = idle;
    }
}
