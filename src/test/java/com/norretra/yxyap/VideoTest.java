package com.norretra.yxyap;

import android.graphics.SurfaceTexture;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.norretra.yxyap.bean.CourseCatelogueInfo;
import com.norretra.yxyap.db.CourseDetail;
import com.norretra.yxyap.db.CourseVideoCurrent;
import com.norretra.yxyap.ui.activity.CourseActivity;
import com.norretra.yxyap.ui.widget.VideoPlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

import app.network.RetrofitHelper;
import app.ui.common.VideoPlayer;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** wangwu in course 10: chapters 1001 and 1002 are videos (15 s and 40 s here), 1003 a document. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.logIn("wangwu", "654321");
        for (String video : new String[]{"1001", "1002"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("yxyap.server.url")
                    + "files/chapter/" + video + ".mp4"), new ShadowMediaPlayer.MediaInfo(video.equals("1001") ? 15_000 : 40_000, 0));
        }
    }

    @After
    public void releaseThePlayer() {
        JZVideoPlayer.releaseAllVideos(); // JZ keeps the playing view in statics, one per process
    }

    /** Taps a chapter, which then plays. */
    private static VideoPlayerView play(CourseActivity course, RecyclerView chapters, int row) throws Exception {
        chapters.findViewHolderForAdapterPosition(row).itemView.performClick();
        return playing(course);
    }

    /** No surface comes under Robolectric, so the test hands JZ one and the engine plays. */
    private static VideoPlayerView playing(CourseActivity course) throws Exception {
        VideoPlayerView player = course.findViewById(R.id.video_player);
        JZMediaManager.instance().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        assertTrue(AppTestSupport.waitUntil(() -> player.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING));
        return player;
    }

    /** The server's record of the chapter for wangwu (userStudyLength, isFinish). */
    private static CourseCatelogueInfo server(int chapter) throws IOException {
        return RetrofitHelper.INSTANCE.getApiService().getKnowledgeCatalogue(10).execute().body().getData().get(chapter);
    }

    private static CourseDetail stored() {
        return DataSupport.where("courseId = ?", "10").find(CourseDetail.class).get(0);
    }

    private static long position(String videoId) {
        return DataSupport.where("videoId = ?", videoId).find(CourseVideoCurrent.class).get(0).getCurrentTime();
    }

    @Test
    public void watchTimeIsStoredAndReportedAndTheLastVideoResumes() throws Exception {
        assertTrue(JZMediaManager.instance().jzMediaInterface instanceof VideoPlayer);
        double before = (Double) server(1).getUserStudyLength();
        CourseActivity course = CourseTest.open(10);
        RecyclerView chapters = CourseTest.tab(course, 1, R.id.rv_catelogue, 3);
        VideoPlayerView playing = play(course, chapters, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(10, course.getStudyTime());
        assertEquals("10 1002", stored().getWatchTotalTime() + " " + stored().getEndVideoId());
        assertTrue(position("1002") >= 10_000);
        // Paused for 5 s, then played 20 s more: one timer counts 20 s more.
        playing.startButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        playing.startButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(30, course.getStudyTime());
        // Opening the document reports the study time; once the server has it, the count restarts.
        chapters.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(AppTestSupport.waitUntil(() -> stored().getWatchTotalTime() == 0));
        assertEquals(before + 30, (Double) server(1).getUserStudyLength(), 0);
        // Opened again, the player holds the last video at its position before the catalogue shows.
        CourseActivity again = CourseTest.open(10);
        VideoPlayerView player = again.findViewById(R.id.video_player);
        assertTrue(AppTestSupport.waitUntil(() -> player.currentState == JZVideoPlayer.CURRENT_STATE_NORMAL));
        assertTrue(player.getCurrentUrl().toString().endsWith("/1002.mp4"));
        assertEquals(position("1002"), player.seekToInAdvance);
        RecyclerView resumed = CourseTest.tab(again, 1, R.id.rv_catelogue, 3);
        assertEquals(CourseTest.CURRENT, CourseTest.row(resumed, 1, R.id.tv_title).getCurrentTextColor());
    }

    @Test
    public void aVideoWatchedToTheEndIsReportedFinishedAndTheNextOnePlays() throws Exception {
        CourseActivity course = CourseTest.open(10);
        RecyclerView chapters = CourseTest.tab(course, 1, R.id.rv_catelogue, 3);
        VideoPlayerView player = play(course, chapters, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertTrue(AppTestSupport.waitUntil(() -> "已为您自动播放下一篇".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(player.getCurrentUrl().toString().endsWith("/1002.mp4"));
        assertEquals(CourseTest.CURRENT, CourseTest.row(chapters, 1, R.id.tv_title).getCurrentTextColor());
        assertEquals(0, position("1001")); // a finished video starts again from the beginning
        assertTrue(AppTestSupport.waitUntil(() -> stored().getWatchTotalTime() == 0)); // the report was answered
        assertEquals(1.0, server(0).isFinish());
        // After the last video comes only the document, which waits for a tap.
        playing(course);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertTrue(AppTestSupport.waitUntil(() -> "已是最后一篇".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(player.getCurrentUrl().toString().endsWith("/1002.mp4"));
        assertEquals(CourseTest.CURRENT, CourseTest.row(chapters, 1, R.id.tv_title).getCurrentTextColor());
    }
}
