package com.evnotra.ivfassist.media;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.ui.other.AliyunVodPlayerBaseActivity;
import com.evnotra.ivfassist.ui.other.VideoListActivity;
import com.evnotra.ivfassist.util.WebUrlHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    /** The IVF video link lists the series; a row opens its post, whose video goes to the player. */
    @Test
    public void aSeriesVideoOpensInThePlayer() throws Exception {
        Media.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebUrlHandler.handleUrl(host, null, "bzinner://{\"type\":\"openIvfVideoList\"}");
        Activity list = Media.next(host, VideoListActivity.class);
        Media.await("the series", () -> Media.shows(list, "促排卵期间的注意事项"));

        View row = Media.withText(list.getWindow().getDecorView(), "试管婴儿全流程第一讲");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity post = Media.next(list, AliyunVodPlayerBaseActivity.class);
        Media.await("the player", () -> Media.shows(post, "▶ 试管婴儿全流程第一讲"));
    }
}
