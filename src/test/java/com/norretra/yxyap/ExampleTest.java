/*
 * Checks that ExampleActivity loads the logged-in user's example data and shows no toast on
 * success, and that it toasts the server's message when the request is refused.
 */
package com.norretra.yxyap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ui.activity.ExampleActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExampleTest {

    @Test
    public void loadsTheExampleOfTheUser() throws Exception {
        AppTestSupport.logIn("test", "123456");
        // Clearing the toasts means a toast left over from logging in cannot spoil the null check
        // below.
        ShadowToast.reset();
        ExampleActivity example = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        assertTrue(AppTestSupport.waitUntil(() -> example.getViewModel().getExampleInfoLiveData().getValue() != null));
        assertEquals("示例接口：张三", example.getViewModel().getExampleInfoLiveData().getValue().getData().getMessage());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toastsTheMessageOnFailure() throws Exception {
        // Only the server is started here, and no login happens in this test.
        AppTestSupport.startServer();
        Robolectric.buildActivity(ExampleActivity.class).setup();
        // Nobody logged in: the server refuses the request without a token.
        assertTrue(AppTestSupport.waitUntil(() -> "用户凭证错误，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
    }
}
