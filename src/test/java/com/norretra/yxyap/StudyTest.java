/*
 * Tests the study tab of the main screen: the user's header, the course tabs for all, unfinished
 * and finished courses, and the screens its buttons start. A second test checks that showing a tab
 * again lists each course once. tab finds a page's list by its pager tag in the study fragment's
 * child fragment manager, and titles scrolls it so later pages load. Other tests on the shared
 * server may add courses, so most checks test containment, not exact lists.
 */
package com.norretra.yxyap;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norretra.yxyap.ui.activity.CourseActivity;
import com.norretra.yxyap.ui.activity.MainActivity;
import com.norretra.yxyap.ui.activity.MyNoteActivity;
import com.norretra.yxyap.ui.activity.RankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

import app.data.remote.CourseRepository;

import app.course.catalogue.HomeFragment2;

import static com.norretra.yxyap.ListTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    private Fragment study;

    /** The list under the tab at a position (0 all, 1 unfinished, 2 finished). */
    private RecyclerView tab(int position) {
        // The pages are children of the study fragment, so the lookup uses its child fragment
        // manager with the tag "android:switcher:<pager id>:<position>".
        Fragment page = study.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewpager + ":" + position);
        return page.getView().findViewById(R.id.mRecyclerView);
    }

    @Test
    public void showsTheUserAndEachTabsCoursesAndOpensTheirScreens() throws Exception {
        AppTestSupport.logIn("test", "123456");
        // open requires the next started activity to be the main screen and builds it from that
        // intent.
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.rb_3).performClick();
        study = fragment(main.getSupportFragmentManager(), HomeFragment2.class);
        View view = study.getView();
        assertTrue(AppTestSupport.waitUntil(() -> "张三".contentEquals(((TextView) view.findViewById(R.id.tv_name)).getText())));
        assertEquals("研发部", ((TextView) view.findViewById(R.id.tv_dept)).getText().toString());

        // Other tests may add courses of this user; the seeded ones are in the right tabs.
        assertTrue(AppTestSupport.waitUntil(() -> titles(tab(0)).containsAll(Arrays.asList("Java 入门", "SQL 基础"))));
        // The tab layout's first child holds one view per tab, so child i is the tab at position
        // i.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) view.findViewById(R.id.mTablayout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        assertTrue(AppTestSupport.waitUntil(() -> titles(tab(1)).contains("Java 入门")));
        assertFalse(titles(tab(1)).contains("SQL 基础"));
        tabs.getChildAt(2).performClick();
        assertTrue(AppTestSupport.waitUntil(() -> titles(tab(2)).contains("SQL 基础")));
        assertFalse(titles(tab(2)).contains("Java 入门"));
        // Opening the finished course sends its id as the courseId extra, 3 for this seeded
        // course.
        row(tab(2), titles(tab(2)).indexOf("SQL 基础")).performClick();
        assertEquals(3, started(CourseActivity.class).getIntExtra("courseId", 0));

        view.findViewById(R.id.ib_rank).performClick();
        started(RankActivity.class);
        view.findViewById(R.id.ib_note).performClick();
        started(MyNoteActivity.class);
    }

    @Test
    public void aTabShownAgainListsEachCourseOnce() throws Exception {
        AppTestSupport.logIn("wangwu", "654321");
        // wangwu joins every course (0 s, the first chapter): 12 courses, 10 a page.
        int[] answered = {0};
        for (int course = 1; course <= 12; course++) {
            // The chapter argument is the course number followed by 01, e.g. "1201" for course 12.
            CourseRepository.Companion.getInstance().submitStudyTime(String.valueOf(course), 0, course + "01", 1, null)
                    .observeForever(r -> answered[0] += r.getCode() == 200 ? 1 : 0);
        }
        // A failed submission keeps the count below 12, so the wait times out.
        assertTrue(AppTestSupport.waitUntil(() -> answered[0] == 12));
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.rb_3).performClick();
        study = fragment(main.getSupportFragmentManager(), HomeFragment2.class);
        // At ten a page, the list reaches 12 only after titles scrolls to the footer and the
        // second page loads.
        assertTrue(AppTestSupport.waitUntil(() -> titles(tab(0)).size() == 12));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) study.getView().findViewById(R.id.mTablayout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        // Switching away and back makes the all tab load again, which is the case checked for
        // duplicates.
        tabs.getChildAt(0).performClick();
        // Shown again, the tab loads again (2 s for its answers): the server's courses, once each.
        long loaded = System.currentTimeMillis() + 2_000;
        // The result is ignored: the wait serves as a two-second pause so the reload's answers
        // arrive before counting.
        AppTestSupport.waitUntil(() -> System.currentTimeMillis() > loaded);
        assertTrue(AppTestSupport.waitUntil(() -> titles(tab(0)).size() == 12));
        // A set of the 12 titles keeping size 12 shows no course appears twice.
        assertEquals(12, new HashSet<>(titles(tab(0))).size());
    }
}
