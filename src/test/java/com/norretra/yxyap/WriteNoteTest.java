/*
 * Drives WriteNoteActivity as it is opened from the notes tab of course 9, logged in as "test".
 * The shared submit helper sets stars and text and then taps submit. Validation messages are
 * checked first, then a saved note's RESULT_OK is passed back to CourseActivity by hand so that
 * the notes list reloads. A second note for the same user and course shows the server's refusal.
 */
package com.norretra.yxyap;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norretra.yxyap.ui.activity.CourseActivity;
import com.norretra.yxyap.ui.activity.WriteNoteActivity;
import com.norretra.yxyap.ui.widget.CustomRatingbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WriteNoteTest {

    /**
     * Clicking child stars - 1 of the rating bar gives that many stars, for example 4 clicks the
     * fourth child; 0 leaves the bar unrated.
     */
    private static void submit(WriteNoteActivity note, int stars, String content) {
        CustomRatingbar score = note.findViewById(R.id.rb_score);
        if (stars > 0) {
            score.getChildAt(stars - 1).performClick();
        }
        ((EditText) note.findViewById(R.id.et_content)).setText(content);
        note.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void aSavedNoteReturnsToTheNotesTabWhichReloads() throws Exception {
        AppTestSupport.logIn("test", "123456");
        CourseActivity course = CourseTest.open(9);
        ((ViewPager) course.findViewById(R.id.view_pager)).setCurrentItem(2);
        // The view pager was moved to page 2, the notes tab, before the write-note button is
        // tapped; the note screen is started for a result.
        course.findViewById(R.id.ib_write_note).performClick();
        Intent intent = shadowOf(course).getNextStartedActivityForResult().intent;
        WriteNoteActivity note = Robolectric.buildActivity(WriteNoteActivity.class, intent).setup().get();
        submit(note, 0, "提纲有用");
        // The rating is checked before the content, so an unrated note with text is refused for
        // its score.
        assertEquals("请为课程评分", ShadowToast.getTextOfLatestToast());
        submit(note, 4, "  ");
        // Blank content made only of spaces counts as empty.
        assertEquals("请输入笔记内容", ShadowToast.getTextOfLatestToast());
        submit(note, 4, "提纲有用");
        assertTrue(AppTestSupport.waitUntil(note::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(note).getResultCode());
        // Robolectric does not route the note's result back, so the test delivers RESULT_OK to the
        // course activity, which reloads the notes tab.
        shadowOf(course).receiveResult(intent, Activity.RESULT_OK, null);
        RecyclerView notes = CourseTest.tab(course, 2, R.id.mRecyclerView, 1);
        assertEquals("提纲有用", CourseTest.row(notes, 0, R.id.tv_content).getText().toString());
        // The server keeps one note per user and course: a second one is refused with its message.
        WriteNoteActivity second = Robolectric.buildActivity(WriteNoteActivity.class, intent).setup().get();
        // Reuses the same intent for a second note; the refusal appears as a toast and the screen
        // stays open.
        submit(second, 5, "再写一篇");
        assertTrue(AppTestSupport.waitUntil(() -> "参数校验失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(second.isFinishing());
    }
}
