package com.evnotra.ivfassist.community2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.evnotra.ivfassist.entity.ShareCallback;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SharePostTest {
    // Opens the post menu (the header's share button).
    private static final int MORE = 2131297143;

    /** The post menu shares to WeChat; no WeChat is reachable, so the app hears the share failed. */
    @Test
    public void sharesAPostToWeChat() throws Exception {
        Screens2.signIn();
        EventBus.getDefault().removeStickyEvent(ShareCallback.class);
        Activity post = Screens2.openPost(6202);
        Screens2.await("post", () -> Screens2.shows(post, "多囊姐妹一次成功分享"));
        post.findViewById(MORE).performClick();
        Screens2.idle(100);
        View item = Screens2.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友");
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        Screens2.await("share result", () -> EventBus.getDefault().getStickyEvent(ShareCallback.class) != null);
        ShareCallback result = EventBus.getDefault().getStickyEvent(ShareCallback.class);
        assertEquals(ShareCallback.PLANTFORM_WECHAT, result.getPlantform());
        assertEquals(1, result.getStatus());
    }
}
