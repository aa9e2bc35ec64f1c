/*
 * Covers the home tab: its list of hot and new courses with paging, opening a course and the
 * search screen, and then the failure path with its retry view and a failed refresh.
 */
package com.norretra.yxyap;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norretra.yxyap.ui.activity.CourseActivity;
import com.norretra.yxyap.ui.activity.MainActivity;
import com.norretra.yxyap.ui.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.course.catalogue.HomeFragment;

import static com.norretra.yxyap.ListTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static View home(MainActivity main) {
        return fragment(main.getSupportFragmentManager(), HomeFragment.class).getView();
    }

    @Test
    public void showsHotAndPagedNewKnowledgeAndOpensCoursesAndSearch() throws Exception {
        AppTestSupport.logIn("test", "123456");
        View home = home(open(MainActivity.class));
        RecyclerView list = home.findViewById(R.id.mRecyclerView);
        // This waits for the first answer before any row is read.
        assertTrue(AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 0));
        // The rows are a section header, three hot courses, a second header and then the new
        // courses.
        assertEquals(Arrays.asList("热门知识", "网络安全意识", "新任经理必修课", "Java 入门", "最新知识", "风险管理"),
                titles(list).subList(0, 6));
        row(list, 1).performClick();
        // Row 1, the first hot course, opens course 5.
        assertEquals(5, started(CourseActivity.class).getIntExtra("courseId", 0));
        // 10 new courses a page: the last 2 come when the list reaches its end.
        assertTrue(AppTestSupport.waitUntil(() -> titles(list).size() == 1 + 3 + 1 + 12));
        // Rows 15 and 16 are the last two, the ones that came with the second page.
        assertEquals(Arrays.asList("Kotlin 实战", "Java 入门"), titles(list).subList(15, 17));
        // The search bar opens the search screen.
        home.findViewById(R.id.layout_nav_search).performClick();
        started(SearchActivity.class);
    }

    @Test
    public void failedLoadShowsTheErrorViewWhoseRetryLoadsAgain() throws Exception {
        // Nobody logs in, so the first load is refused and the error view appears.
        AppTestSupport.startServer();
        View home = home(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The retry view may not exist until the error is shown, hence the null check before
        // isShown.
        assertTrue(AppTestSupport.waitUntil(() -> home.findViewById(R.id.vm_status_retry) != null
                && home.findViewById(R.id.vm_status_retry).isShown()));
        assertEquals("用户凭证错误，请重新登录", ShadowToast.getTextOfLatestToast());
        // Logging in stores a token, so the retry's request succeeds.
        AppTestSupport.logIn("test", "123456");
        home.findViewById(R.id.vm_status_retry).performClick();
        RecyclerView list = home.findViewById(R.id.mRecyclerView);
        // A successful load removes the cover and fills the list.
        assertTrue(AppTestSupport.waitUntil(() -> !covered(home) && list.getAdapter().getItemCount() > 0));
        // A failed refresh keeps the rows on screen, uncovered; only the toast tells.
        int rows = list.getAdapter().getItemCount();
        failRefresh(home);
        assertFalse(covered(home));
        assertEquals(rows, list.getAdapter().getItemCount());
    }
}
