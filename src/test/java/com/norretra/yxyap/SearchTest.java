/*
 * Exercises the search screen: blank and matching keywords, paged results, the empty view, opening
 * a course, and a per-account history with a limit, ordering and a clearing dialog. open logs in
 * and builds a fresh screen, search types a keyword, fires the keyboard action and waits for the
 * adapter's data to change, and history reads the flow layout's tags only while their section is
 * visible. Because each open rebuilds the screen, the history shown comes from what is stored for
 * the account just logged in.
 */
package com.norretra.yxyap;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norretra.yxyap.ui.activity.CourseActivity;
import com.norretra.yxyap.ui.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.norretra.yxyap.ListTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private SearchActivity screen;

    private void open(String account, String password) throws InterruptedException {
        AppTestSupport.logIn(account, password);
        screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /** Searches by the keyboard's action and waits for the answer (typing and each first page replace the rows). */
    private void search(String keyword) throws InterruptedException {
        EditText input = screen.findViewById(R.id.et_search);
        input.setText(keyword);
        // The adapter's list object is kept so the wait can compare references: a new answer
        // replaces the list even when its rows equal the old ones.
        List<?> before = screen.getMSearchAdapter().getData();
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A blank keyword is expected only to toast, so there is no new data to wait for.
        if (!keyword.trim().isEmpty()) {
            assertTrue(AppTestSupport.waitUntil(() -> screen.getMSearchAdapter().getData() != before));
        }
    }

    /** The history tags shown; none while the history is hidden. */
    private List<String> history() {
        List<String> tags = new ArrayList<>();
        ViewGroup flow = screen.findViewById(R.id.mFlowLayout);
        // Checking visibility in the loop condition yields an empty list while the history section
        // is hidden, whatever the flow layout still holds.
        for (int i = 0; screen.findViewById(R.id.layout_search_his_content).getVisibility() == View.VISIBLE
                && i < flow.getChildCount(); i++) {
            tags.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return tags;
    }

    @Test
    public void searchesPageByPageShowsTheEmptyViewAndOpensACourse() throws Exception {
        open("test", "123456");
        search("  ");
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        search(",");
        RecyclerView results = screen.findViewById(R.id.mRecyclerView_result);
        // titles scrolls to the end, where the footer asks for the next page, so polling it both
        // loads later pages and counts them until all 12 rows are there.
        assertTrue(AppTestSupport.waitUntil(() -> titles(results).size() == 12));
        assertEquals("风险管理", titles(results).get(0));
        row(results, 11).performClick();
        // Row 11 is the last result; its course id goes out as the "courseId" extra, 1 here.
        assertEquals(1, started(CourseActivity.class).getIntExtra("courseId", 0));
        search("没有这门课");
        assertTrue(AppTestSupport.waitUntil(() -> screen.findViewById(R.id.vm_status_text) != null
                && screen.findViewById(R.id.vm_status_text).isShown()));
        assertEquals("暂无数据", ((TextView) screen.findViewById(R.id.vm_status_text)).getText().toString());
    }

    @Test
    public void historyIsPerUserNewestFirstTenAtMostWithoutRepeatsAndClearedAfterTheDialog() throws Exception {
        open("test", "123456");
        // Twelve searches with k3 repeated: the repeat moves k3 to the front instead of adding a
        // copy, and of the 11 distinct keywords the cap of ten drops the oldest, k1.
        for (String k : Arrays.asList("k1", "k2", "k3", "k4", "k5", "k6", "k7", "k8", "k9", "项目", "k3", "k10")) {
            search(k);
        }
        assertEquals(Arrays.asList("k10", "k3", "项目", "k9", "k8", "k7", "k6", "k5", "k4", "k2"), history());
        ((ViewGroup) screen.findViewById(R.id.mFlowLayout)).getChildAt(2).performClick();
        // Clicking the third tag searches its keyword again and moves it to the front, ahead of
        // k10 and k3.
        RecyclerView results = screen.findViewById(R.id.mRecyclerView_result);
        assertTrue(AppTestSupport.waitUntil(() -> titles(results).equals(Arrays.asList("风险管理", "敏捷开发实践", "项目管理基础"))));
        assertEquals(Arrays.asList("项目", "k10", "k3"), history().subList(0, 3));

        open("lisi", "123456");
        // Another account starts with its own, empty history.
        assertEquals(Collections.emptyList(), history());
        search("项目");
        open("test", "123456");
        assertEquals("项目", history().get(0));
        screen.findViewById(R.id.iv_clean_his).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Cancelling the dialog keeps all ten entries.
        assertEquals(10, history().size());
        screen.findViewById(R.id.iv_clean_his).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), history());
        // Only this user's history is cleared.
        open("lisi", "123456");
        assertEquals(Collections.singletonList("项目"), history());
    }
}
