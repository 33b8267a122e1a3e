/*
 * Drives the share path of a post's page: ME is signed in, post 6202 is opened, its menu is opened
 * and 微信好友 is chosen, then the sticky ShareCallback event on EventBus is read back. The test sees
 * the outcome through that event alone.
 */
package com.evnotra.ivfassist.community2;

import static com.evnotra.ivfassist.ScreenSteps.clickDialogText;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.evnotra.ivfassist.entity.ShareCallback;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharePostTest {
    // Opens the post menu (the header's share button).
    private static final int MORE = 2131297143;

    /** The post menu shares to WeChat; no WeChat is reachable, so the app hears the share failed. */
    @Test
    public void sharesAPostToWeChat() throws Exception {
        Screens2.signIn();
        // Drops any ShareCallback left sticky by an earlier test, so the wait below cannot pass at
        // once on an old result with another platform or status.
        EventBus.getDefault().removeStickyEvent(ShareCallback.class);
        Activity post = Screens2.openPost(6202);
        waitForText(post, "多囊姐妹一次成功分享");
        post.findViewById(MORE).performClick();
        clickDialogText("微信好友");
        // The result arrives asynchronously, so the test polls the sticky slot until the app fills
        // it.
        waitUntil("share result", () -> EventBus.getDefault().getStickyEvent(ShareCallback.class) != null);
        ShareCallback result = EventBus.getDefault().getStickyEvent(ShareCallback.class);
        assertEquals(ShareCallback.PLANTFORM_WECHAT, result.getPlantform());
        // Status 1 is the value this scenario expects for a share that never reached its target.
        assertEquals(1, result.getStatus());
    }
}
