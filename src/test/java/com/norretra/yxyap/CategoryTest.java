/*
 * Drives the main screen's category tab against the test server: the two top-level types with
 * their child entries, the course lists each one opens, and a failed refresh. One test walks the
 * whole path in order, because later steps reuse the main screen and the types list from earlier
 * steps.
 */
package com.norretra.yxyap;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norretra.yxyap.ui.activity.CategoryListActivity;
import com.norretra.yxyap.ui.activity.CourseActivity;
import com.norretra.yxyap.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.course.catalogue.CategoryFragment;

import static com.norretra.yxyap.ListTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.mRecyclerView);
    }

    @Test
    public void typesWithChildTypesOpenTheirPagedCourseLists() throws Exception {
        AppTestSupport.logIn("test", "123456");
        MainActivity main = open(MainActivity.class);
        // Clicking rb_2 shows the category tab, whose fragment holds the types list.
        main.findViewById(R.id.rb_2).performClick();
        RecyclerView types = fragment(main.getSupportFragmentManager(), CategoryFragment.class).getView().findViewById(R.id.mRecyclerView);
        // Waiting on the adapter count lets the server answer before any row is read; the server
        // returns two top-level types.
        assertTrue(AppTestSupport.waitUntil(() -> types.getAdapter().getItemCount() == 2));
        assertEquals("专业技术", ((TextView) row(types, 0).findViewById(R.id.tv_name)).getText().toString());
        ViewGroup children = row(types, 0).findViewById(R.id.layout_children);
        // The first type has three child entries, and the one at index 1 is opened below.
        assertEquals(3, children.getChildCount());
        assertEquals("数据库", ((TextView) children.getChildAt(1)).getText().toString());

        // A child type lists its own courses, newest first; an item opens its course.
        children.getChildAt(1).performClick();
        CategoryListActivity child = open(CategoryListActivity.class);
        assertEquals("数据库", ((TextView) child.findViewById(R.id.mTitle)).getText().toString());
        assertTrue(AppTestSupport.waitUntil(() -> titles(list(child)).equals(Arrays.asList("数据库设计", "SQL 基础"))));
        row(list(child), 1).performClick();
        // Row 1 is the older of the two courses, and its id reaches CourseActivity as the courseId
        // extra.
        assertEquals(3, started(CourseActivity.class).getIntExtra("courseId", 0));

        // A type lists the courses of all its children (child -1: no filter).
        row(types, 1).findViewById(R.id.tv_name).performClick();
        CategoryListActivity parent = open(CategoryListActivity.class);
        // Six rows here means the list merged the courses of every child of the second type.
        assertTrue(AppTestSupport.waitUntil(() -> titles(list(parent)).equals(Arrays.asList(
                "风险管理", "敏捷开发实践", "项目管理基础", "绩效面谈", "新任经理必修课", "高效团队沟通"))));

        // No filter at all: the 12 courses, 10 a page.
        CategoryListActivity.Companion.start(main, "全部", -1, -1);
        CategoryListActivity all = open(CategoryListActivity.class);
        // Twelve rows means a second page was requested and the remaining two courses were
        // appended to the first ten.
        assertTrue(AppTestSupport.waitUntil(() -> titles(list(all)).size() == 12));
        // Index 11 is the last row of that second page.
        assertEquals("Java 入门", titles(list(all)).get(11));

        // A failed refresh keeps the types on screen, uncovered; only the toast tells.
        View tab = fragment(main.getSupportFragmentManager(), CategoryFragment.class).getView();
        failRefresh(tab);
        assertFalse(covered(tab));
        // The count is still two after the failed refresh.
        assertEquals(2, types.getAdapter().getItemCount());
    }
}
