package com.evnotra.ivfassist.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment;
import com.evnotra.ivfassist.ui.other.imagebrower.ImageBrowerActivity;
import com.evnotra.ivfassist.widget.TypedContentView;
import com.evnotra.ivfassist.ui.other.AliyunVodPlayerBaseActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {

    @Test
    public void readsAPostAndItsRepliesPageByPage() throws Exception {
        ReplacementServer server = Community.signIn();
        Activity activity = Robolectric.buildActivity(AliyunVodPlayerBaseActivity.class,
                PostDetailFragment.createIntent(ApplicationProvider.getApplicationContext(), 601, false, 0, 0)).setup().visible().get();
        LRecyclerView list = Community.find(activity.getWindow().getDecorView(), LRecyclerView.class);
        LRecyclerViewAdapter wrap = (LRecyclerViewAdapter) list.getAdapter();
        Community.await("first page of replies", () -> wrap.getInnerAdapter().getItemCount() == 10);
        assertTrue(Community.hasText(activity.getWindow().getDecorView(), "向日葵"));

        Community.await("second page of replies", () -> {
            list.scrollBy(0, 10000);
            list.onScrolled(0, 1);
            return wrap.getInnerAdapter().getItemCount() == 12;
        });
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET ivf/restful/bbs/thread/replies.json")));
    }

    @Test
    public void opensAPostsSecondPicture() throws Exception {
        Community.signIn();
        Activity activity = Community.openPost(606);
        Community.await("pictures", () -> Community.find(activity.getWindow().getDecorView(), TypedContentView.class) != null
                && Community.find(activity.getWindow().getDecorView(), TypedContentView.class).getImageViews().size() == 2);
        Community.find(activity.getWindow().getDecorView(), TypedContentView.class).getImageViews().get(1).performClick();
        Activity browser = Robolectric.buildActivity(ImageBrowerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("2/2", ((TextView) browser.findViewById(R.id.tv_image_index)).getText().toString());
    }
}
