package com.evnotra.ivfassist.media;

import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.hostActivity;
import static com.evnotra.ivfassist.ScreenSteps.showsText;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.ui.other.AliyunVodPlayerBaseActivity;
import com.evnotra.ivfassist.ui.other.VideoListActivity;
import com.evnotra.ivfassist.util.WebUrlHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    /** The IVF video link lists the series; a row opens its post, whose video goes to the player. */
    @Test
    public void aSeriesVideoOpensInThePlayer() throws Exception {
        Media.signIn();
        FragmentActivity host = hostActivity();
        WebUrlHandler.handleUrl(host, null, "bzinner://{\"type\":\"openIvfVideoList\"}");
        Activity list = startNextActivity(host, VideoListActivity.class);
        waitUntil("the series", () -> showsText(list, "促排卵期间的注意事项"));

        View row = findViewWithText(list.getWindow().getDecorView(), "试管婴儿全流程第一讲");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity post = startNextActivity(list, AliyunVodPlayerBaseActivity.class);
        waitUntil("the player", () -> showsText(post, "▶ 试管婴儿全流程第一讲"));
    }
}
