/*
 * Drives the home screen's video tool under Robolectric. The list screen is reached through
 * openHomeTool, and a row is found by its title text. The click goes to that row's item view, and
 * the test then polls the post screen until its AliyunVodPlayerView reports Started and the
 * caption names the clip.
 */
package com.evnotra.ivfassist.media;

import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.openHomeTool;
import static com.evnotra.ivfassist.ScreenSteps.showsText;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.evnotra.ivfassist.ui.other.AliyunVodPlayerBaseActivity;
import com.evnotra.ivfassist.ui.other.VideoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    /** The home's video tool lists the series; a row opens its post, whose served clip the player loads and plays. */
    @Test
    public void aSeriesVideoOpensInThePlayer() throws Exception {
        Activity list = openHomeTool(Media.start(), "试管视频");
        assertTrue(list instanceof VideoListActivity);
        // The titles appear only after the list loads, so rows are looked up only once one of them
        // is shown.
        waitUntil("the series", () -> showsText(list, "促排卵期间的注意事项"));

        View row = findViewWithText(list.getWindow().getDecorView(), "试管婴儿全流程第一讲");
        // The found view is text inside a row; climbing until the parent is the RecyclerView
        // yields the row's item view, which takes the click. With no RecyclerView above it, the
        // climb passes the decor view and the cast fails.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity post = startNextActivity(list, AliyunVodPlayerBaseActivity.class);
        waitUntil("the clip playing", () -> {
            AliyunVodPlayerView player = findViewOfType(post.getWindow().getDecorView(), AliyunVodPlayerView.class);
            return player != null && player.getPlayerState() == IAliyunVodPlayer.PlayerState.Started
                    && showsText(post, "▶ 试管婴儿全流程第一讲\n[Started]");
        });
    }
}
