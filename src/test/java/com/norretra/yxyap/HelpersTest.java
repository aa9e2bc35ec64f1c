/*
 * Tests small shared helpers in two groups under the Enclosed runner. Rules covers string
 * formatting and how Resource handles responses and error codes. Screens needs Robolectric for the
 * activity stack, the guide pager adapter and the confirm dialog.
 */
package com.norretra.yxyap;

import android.app.Activity;
import android.app.Dialog;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norretra.yxyap.net.Resource;
import com.norretra.yxyap.ui.activity.AboutAsActivity;

import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.activity.ActivityStack;
import app.config.AppUtilsKt;
import app.ui.adapter.GuidePagerAdapter;
import app.ui.common.CommonDialog;
import kotlin.Unit;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(Enclosed.class)
public class HelpersTest {

    /**
     * This group has no runner annotation, so Enclosed runs it with the default JUnit runner.
     */
    public static class Rules {
        @Test
        public void formatting() {
            // The parts are compared as sets, so their order does not matter, but the duplicate
            // b=2 must appear only once. The -1 limit keeps trailing empty strings, so a trailing
            // separator would fail the check.
            assertEquals(new HashSet<>(Arrays.asList("a=1", "b=2", "c=3")), new HashSet<>(Arrays.asList(
                    AppUtilsKt.mergeCookies(Arrays.asList("a=1;b=2", "b=2;c=3")).split(";", -1))));
            assertEquals("", AppUtilsKt.mergeCookies(new ArrayList<>()));
            // A count below 10000 is printed as is. 123456 becomes 12.3 in units of ten thousand,
            // and 99999 rounds up to 10.0.
            assertEquals("9999 12.3万 10.0万", AppUtilsKt.formatWanCount(9999) + " " + AppUtilsKt.formatWanCount(123456)
                    + " " + AppUtilsKt.formatWanCount(99999));
            // Trailing zeros are dropped, and the dot with them when nothing follows it; a number
            // with no dot keeps its zeros.
            assertEquals("1.5 2 100", AppUtilsKt.subZeroAndDot("1.500") + " " + AppUtilsKt.subZeroAndDot("2.0")
                    + " " + AppUtilsKt.subZeroAndDot("100"));
            // The result must be exactly 2.3, since the delta is 0.
            assertEquals(2.3, AppUtilsKt.formatOneDecimal(0.0, 2.25), 0);
        }

        /**
         * Records which callback handleResponse ran and with what value; an empty result means
         * neither callback ran.
         */
        private static String handled(Response<Resource<String>> response) {
            StringBuilder out = new StringBuilder();
            Resource.Companion.handleResponse(response, data -> { out.append("ok ").append(data); return Unit.INSTANCE; },
                    code -> { out.append("error ").append(code); return Unit.INSTANCE; });
            return out.toString();
        }

        @Test
        public void responsesAndErrorCodes() {
            assertEquals("ok 课程", handled(Response.success(new Resource<>(200, "课程", "成功"))));
            // A code of 200 with null data still goes to the error callback, carrying 200.
            assertEquals("error 200", handled(Response.success(new Resource<>(200, null, "成功"))));
            assertEquals("error 10004", handled(Response.success(new Resource<>(10004, null, "x"))));
            // An HTTP error passes its status code to the error callback.
            assertEquals("error 500", handled(Response.error(500, ResponseBody.create("", MediaType.get("text/plain")))));
            // A successful response with no body calls neither callback.
            assertEquals("", handled(Response.success(null)));
            StringBuilder messages = new StringBuilder();
            // Known codes map to fixed messages, while -1, an unknown code, falls back to the
            // generic error message.
            for (int code : new int[]{10000, 10004, 10005, 10006, -1}) {
                messages.append(Resource.Companion.fromErrorCode(code, null).getMsg()).append('|');
            }
            assertEquals("参数校验失败|用户凭证错误，请重新登录|用户名不存在|密码不正确|" + Resource.Companion.getErrorMsg() + "|", messages.toString());
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screens {
        @Test
        public void finishAllFinishesEveryOpenActivity() {
            Activity first = Robolectric.buildActivity(AboutAsActivity.class).setup().get();
            Activity second = Robolectric.buildActivity(AboutAsActivity.class).setup().get();
            // Neither activity has been finished before this call, so only finishAll can mark them
            // as finishing.
            ActivityStack.INSTANCE.finishAll();
            assertTrue(first.isFinishing() && second.isFinishing());
        }

        @Test
        public void guidePagesComeFromDrawablesAndUpdatedDataIsCopied() {
            List<Integer> pages = new ArrayList<>(Arrays.asList(R.drawable.ic_launcher, R.drawable.my_toux_ques));
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // The adapter is given its own copy of the list.
            GuidePagerAdapter adapter = new GuidePagerAdapter(activity, new ArrayList<>(pages));
            FrameLayout pager = new FrameLayout(activity);
            // instantiateItem adds an ImageView for the page to the container and returns that
            // view as the page object.
            Object page = adapter.instantiateItem(pager, 1);
            assertTrue(adapter.getCount() == 2 && adapter.isViewFromObject(pager.getChildAt(0), page));
            assertEquals(R.drawable.my_toux_ques, shadowOf(((ImageView) page).getDrawable()).getCreatedFromResId());
            adapter.destroyItem(pager, 1, page);
            // destroyItem removed that view again.
            assertEquals(0, pager.getChildCount());
            int[] updated = {-1};
            adapter.setDataUpdateListener(size -> updated[0] = size);
            adapter.updateData(pages);
            // After updateData, clearing the caller's list still leaves two items in the adapter,
            // so the data was copied; the listener received the new size.
            pages.clear();
            assertEquals("2 2", updated[0] + " " + adapter.getData().size());
            adapter.updateData(pages);
            // Updating with the now empty list reports a size of 0.
            assertEquals(0, updated[0]);
        }

        @Test
        public void dialogConfirmRunsTheListenerAndCancelDoesNot() {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            int[] confirmed = {0};
            // Cancel is clicked first and then confirm, each on a fresh dialog. Both buttons close
            // the dialog, but only confirm runs the listener, so the total is 1.
            for (int button : new int[]{R.id.tv_cancel, R.id.tv_yes}) {
                CommonDialog dialog = new CommonDialog(activity);
                dialog.setClickListener(() -> confirmed[0]++);
                dialog.show();
                // The dialog is taken from the shadow because the buttons live in its window.
                Dialog shown = ShadowDialog.getLatestDialog();
                shown.findViewById(button).performClick();
                assertFalse(shown.isShowing());
            }
            assertEquals(1, confirmed[0]);
        }
    }
}
