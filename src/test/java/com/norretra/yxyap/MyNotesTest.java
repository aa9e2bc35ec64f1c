/*
 * Checks the user's notes screen. It lists notes loaded from the server with their course title,
 * and a note longer than three lines is folded behind a toggle that expands and collapses it. The
 * long note is added straight to the adapter, so folding is tested without changing the shared
 * server's data.
 */
package com.norretra.yxyap;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norretra.yxyap.bean.MyNotesInfo;
import com.norretra.yxyap.ui.activity.MyNoteActivity;
import com.norretra.yxyap.ui.adapter.MyNotesRvAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.norretra.yxyap.ListTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyNotesTest {

    @Test
    public void listsTheUsersNotesAndFoldsLongOnesToThreeLines() throws Exception {
        AppTestSupport.logIn("test", "123456");
        MyNoteActivity screen = Robolectric.buildActivity(MyNoteActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        MyNotesRvAdapter adapter = (MyNotesRvAdapter) list.getAdapter();
        // The list fills asynchronously; the loop below needs at least the seeded note, or get
        // runs past the end and throws IndexOutOfBoundsException.
        assertTrue(AppTestSupport.waitUntil(() -> !adapter.getData().isEmpty()));
        // Other tests may add notes of this user; the seeded one shows with its course's title, unfolded.
        int seeded = 0;
        while (!adapter.getData().get(seeded).getContent().equals("索引部分要反复看。")) seeded++;
        View shortNote = row(list, seeded);
        assertEquals("SQL 基础", ((TextView) shortNote.findViewById(R.id.tv_title)).getText().toString());
        // A note within three lines shows no toggle.
        assertEquals(View.GONE, shortNote.findViewById(R.id.tv_more).getVisibility());

        // The seed has no long note (and the server is shared): one more row as the server would send it.
        String text = String.join("\n", Collections.nCopies(6, "这是一条很长的笔记，共六行。"));
        adapter.addData(Collections.singletonList(new MyNotesInfo("SQL 基础", text, 0L)));
        // addData appends, so the new row sits at position size - 1.
        View longNote = row(list, adapter.getData().size() - 1);
        TextView content = longNote.findViewById(R.id.tv_content);
        TextView more = longNote.findViewById(R.id.tv_more);
        // Six lines joined by newlines exceed the three-line limit, so the toggle shows and the
        // content is cut to three lines.
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals(3, content.getMaxLines());
        more.performClick();
        // Expanded means no line limit (Integer.MAX_VALUE); the second click restores the limit of
        // 3 and the toggle's first label.
        assertEquals(Integer.MAX_VALUE, content.getMaxLines());
        assertEquals("点击收起", more.getText().toString());
        more.performClick();
        assertEquals(3, content.getMaxLines());
        assertEquals("展开全部", more.getText().toString());
    }
}
