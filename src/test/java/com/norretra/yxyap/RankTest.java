/*
 * Checks the study-time ranking screen. Opened with no login, it shows the error view and a
 * credentials toast; after logging in, the retry button loads the three seeded users. Rows must
 * carry ranks 1 to 3 with non-increasing minutes and the expected set of names, and the logged-in
 * user's row must match the summary line above the list.
 */
package com.norretra.yxyap;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norretra.yxyap.ui.activity.RankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static com.norretra.yxyap.ListTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RankTest {

    /**
     * Reads the text of a TextView by id inside the given view, a row here.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void ranksEveryoneByStudyTimeAndShowsTheUsersOwnPlace() throws Exception {
        // Only the server starts, with no login, so the first load fails the token check.
        AppTestSupport.startServer();
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        // Without a valid token the error view shows; its retry loads once logged in.
        assertTrue(AppTestSupport.waitUntil(() -> rank.findViewById(R.id.vm_status_retry) != null
                && rank.findViewById(R.id.vm_status_retry).isShown()));
        assertEquals("用户凭证错误，请重新登录", ShadowToast.getTextOfLatestToast());
        AppTestSupport.logIn("lisi", "123456");
        rank.findViewById(R.id.vm_status_retry).performClick();
        RecyclerView list = rank.findViewById(R.id.mRecyclerView);
        // The three rows replace the error view, which the hidden status text confirms.
        assertTrue(AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 3));
        assertFalse(rank.findViewById(R.id.vm_status_text).isShown());

        // Study times may grow with other tests; the order and the user's own line follow them.
        Set<String> names = new HashSet<>();
        int minutes = Integer.MAX_VALUE;
        for (int i = 0; i < 3; i++) {
            View row = row(list, i);
            assertEquals(String.valueOf(i + 1), text(row, R.id.tv_rank));
            // Times show as a number followed by the minutes suffix; stripping the suffix leaves
            // an int, e.g. "45分钟" gives 45.
            int time = Integer.parseInt(text(row, R.id.tv_time).replace("分钟", ""));
            // minutes starts at Integer.MAX_VALUE so the first row passes; each later row may not
            // exceed the one above it.
            assertTrue("most study time first", time <= minutes);
            minutes = time;
            names.add(text(row, R.id.tv_name));
            if (text(row, R.id.tv_name).equals("李四")) {
                // The summary uses the row's 1-based place and the same minutes, e.g. a user in
                // row index 1 with 45 minutes must read place 2 and 45.
                assertEquals("我的排名：第" + (i + 1) + "名　学习时长：" + time + "分钟", ((TextView) rank.findViewById(R.id.tv_my_rank)).getText().toString());
            }
        }
        assertEquals(new HashSet<>(Arrays.asList("张三", "李四", "王五")), names);
    }
}
