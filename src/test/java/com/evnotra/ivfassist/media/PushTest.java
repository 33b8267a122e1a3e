package com.evnotra.ivfassist.media;

import android.app.Activity;

import androidx.test.core.app.ApplicationProvider;

import com.evnotra.ivfassist.push.LeanCloudPushHandlerActivity;
import com.evnotra.ivfassist.push.VivoPushReceiver;
import com.evnotra.ivfassist.ui.other.AliyunVodPlayerBaseActivity;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.vivo.push.model.UPSNotificationMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /** A tapped push naming a post, while the app runs: the push screen opens the post. */
    @Test
    public void aTappedPushOpensThePostItNames() throws Exception {
        Media.signIn();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UPSNotificationMessage push = new UPSNotificationMessage();
        push.setParams(Collections.singletonMap("custom", "{\"url\":\"https://forum.example/ivf/bbs/thread-652-1-1.html\"}"));
        new VivoPushReceiver().onNotificationMessageClicked(ApplicationProvider.getApplicationContext(), push);

        Activity handler = Media.next(main, LeanCloudPushHandlerActivity.class);
        Activity post = Media.next(handler, AliyunVodPlayerBaseActivity.class);
        Media.await("the post's video", () -> Media.shows(post, "▶ 试管婴儿全流程第一讲"));
    }
}
