/*
 * Drives the course screen against the test server in three tests: the detail header with its
 * praise button, the catalogue tab's chapter highlight and document opening, and the notes tab
 * with its one-note limit. Each test opens the screen the way the lists do, through
 * CourseActivity.start, and waits for server answers by idling the main looper. The static helpers
 * open a course, switch tabs and fetch a row's view for those tests.
 */
package com.norretra.yxyap;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norretra.yxyap.ui.activity.CommonWebActivity;
import com.norretra.yxyap.ui.activity.CourseActivity;
import com.norretra.yxyap.ui.activity.WriteNoteActivity;
import com.norretra.yxyap.ui.widget.CustomRatingbar;
import com.norretra.yxyap.ui.widget.VideoPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.data.remote.NoteRepository;
import app.util.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    /**
     * This is the ARGB text colour the catalogue gives the current chapter's title, and rows are
     * compared against it.
     */
    static final int CURRENT = 0xFF2697F7;

    /** Opens a course as the lists do: CourseActivity.start from an activity. */
    static CourseActivity open(int courseId) {
        // A plain host activity makes the start call, and its captured intent then builds the
        // course screen, so the extras are exactly those that start put in.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CourseActivity.Companion.start(host, courseId);
        return Robolectric.buildActivity(CourseActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** Shows a tab (1 catalogue, 2 notes) and waits until its list shows the given number of rows. */
    static RecyclerView tab(CourseActivity course, int tab, int list, int rows) throws InterruptedException {
        ((ViewPager) course.findViewById(R.id.view_pager)).setCurrentItem(tab);
        RecyclerView view = course.findViewById(list);
        // Both the adapter's data and the laid-out children must reach the count, so every row has
        // a bound view holder before row() looks it up. A timeout fails the assertion.
        assertTrue(AppTestSupport.waitUntil(() -> ((BaseQuickAdapter<?, ?>) view.getAdapter()).getData().size() == rows
                && view.getChildCount() == rows));
        return view;
    }

    static TextView row(RecyclerView list, int position, int id) {
        // Idling first lets pending layout and binding run, because
        // findViewHolderForAdapterPosition returns null for a position that has no bound holder.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheCourseWhichCanBePraisedOnce() throws Exception {
        AppTestSupport.logIn("test", "123456");
        CourseActivity course = open(7);
        assertTrue(AppTestSupport.waitUntil(() -> text(course, R.id.tv_course_title).equals("高效团队沟通")));
        // The name and progress texts are joined so that one assertion checks both; a course not
        // yet studied shows 0%.
        assertEquals("王五 0%", text(course, R.id.tv_name) + " " + text(course, R.id.tv_progress));
        // The score is a float, so it is compared with a tolerance of 0.001.
        assertEquals(4.3f, ((CustomRatingbar) course.findViewById(R.id.rb_score)).getScore(), 0.001);
        ImageView praise = course.findViewById(R.id.iv_praise);
        praise.performClick();
        // The animation starts on the click itself, before the server answers.
        assertTrue(((LottieAnimationView) course.findViewById(R.id.lav_zan)).isAnimating());
        // The disabled icon appears only after the server accepts the praise, so it is awaited.
        assertTrue(AppTestSupport.waitUntil(() -> shadowOf(praise.getDrawable()).getCreatedFromResId()
                == R.drawable.kechen_dianzan_button_disabled));
        praise.performClick();
        // The refusal toast is read at once, without waiting for the server.
        assertEquals("不能重复点赞", ShadowToast.getTextOfLatestToast());
        // The server keeps the praise: the next visit refuses it without the animation.
        ShadowToast.reset();
        CourseActivity again = open(7);
        assertTrue(AppTestSupport.waitUntil(() -> text(again, R.id.tv_course_title).equals("高效团队沟通")));
        again.findViewById(R.id.iv_praise).performClick();
        assertEquals("不能重复点赞", ShadowToast.getTextOfLatestToast());
        // A refused praise leaves the animation view hidden.
        assertEquals(View.GONE, again.findViewById(R.id.lav_zan).getVisibility());
    }

    @Test
    public void catalogueHighlightsTheCurrentChapterAndOpensDocuments() throws Exception {
        AppTestSupport.logIn("wangwu", "654321");
        CourseActivity course = open(10);
        // Tab 1 is the catalogue, with three rows.
        RecyclerView chapters = tab(course, 1, R.id.rv_catelogue, 3);
        // The expected text includes two leading spaces and the chapter number.
        assertEquals("  2. 进度控制", row(chapters, 1, R.id.tv_title).getText().toString());
        // Row 0 is highlighted before any click, so the course opens on its current chapter.
        assertEquals(CURRENT, row(chapters, 0, R.id.tv_title).getCurrentTextColor());
        chapters.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The highlight moves once the click is handled, and row 0 loses it.
        assertTrue(AppTestSupport.waitUntil(() -> row(chapters, 1, R.id.tv_title).getCurrentTextColor() == CURRENT));
        assertFalse(row(chapters, 0, R.id.tv_title).getCurrentTextColor() == CURRENT);
        // The player now holds the clicked chapter's video.
        assertTrue(((VideoPlayerView) course.findViewById(R.id.video_player)).getCurrentUrl().toString().endsWith("/1002.mp4"));
        // A document (type 2): the video's study time is reported and the document page opens.
        chapters.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertFalse(course.isPlaying());
        Intent web = shadowOf(course).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("计划模板", web.getStringExtra("title"));
        // The query carries the course id, the item id, the type and the stored token. The
        // trailing & ends the token value, so a longer or different token fails the check.
        assertTrue(web.getStringExtra("url").contains("pdf.html?knowledgeId=10&objectId=1003&objectType=2&token="
                + UserPrefs.INSTANCE.getUserToken() + "&"));
        // A document does not take the highlight, so row 1 stays current.
        assertEquals(CURRENT, row(chapters, 1, R.id.tv_title).getCurrentTextColor());
    }

    @Test
    public void notesTabListsTheNotesAndWritingStopsAfterOne() throws Exception {
        AppTestSupport.logIn("test", "123456");
        CourseActivity course = open(8);
        ((ViewPager) course.findViewById(R.id.view_pager)).setCurrentItem(2);
        course.findViewById(R.id.ib_write_note).performClick();
        // The write button starts WriteNoteActivity for a result and passes the course id as a
        // string.
        Intent write = shadowOf(course).getNextStartedActivityForResult().intent;
        assertEquals(WriteNoteActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("8", write.getStringExtra("courseId"));
        // A one-slot array lets the lambda record the result code. The note is saved through the
        // repository directly, not through the write screen.
        Integer[] saved = new Integer[1];
        NoteRepository.Companion.getInstance().saveNote(null, "8", 4, "先听后说").observeForever(r -> saved[0] = r.getCode());
        assertTrue(AppTestSupport.waitUntil(() -> saved[0] != null && saved[0] == 200));
        // Reopening the course makes the notes tab load a list that now holds the saved note.
        CourseActivity again = open(8);
        RecyclerView notes = tab(again, 2, R.id.mRecyclerView, 1);
        assertEquals("张三：先听后说", row(notes, 0, R.id.tv_name).getText() + "：" + row(notes, 0, R.id.tv_content).getText());
        // This user has already written a note, so the write button is disabled.
        assertFalse(again.findViewById(R.id.ib_write_note).isEnabled());
    }
}
