/*
 * Tests the online hospital tab hosted on its own in CommonActivity: answered questions, doctors,
 * lives and vlog rows, a keyword search, paging, and rebuilding the screen. Search and the next
 * page are driven through the tab's OnlineHospitalViewModel directly. The test then waits for the
 * lists to change, because the results arrive after those calls.
 */
package com.evnotra.ivfassist.hospital;

import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.onlinehospital.OnlineHospitalFragment;
import com.evnotra.ivfassist.ui.onlinehospital.OnlineHospitalViewModel;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.ui.video.VLogDetailActivity;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.binding.HomeListBinding;

@RunWith(RobolectricTestRunner.class)
public class OnlineHospitalTest {

    @Test
    public void theTabShowsAnsweredQuestionsAndAKeywordNarrowsThem() {
        HospitalFlow.signIn();
        // CommonActivity.createIntent names the fragment class to host, so the tab runs without
        // the launcher.
        ActivityController<CommonActivity> screen = Robolectric.buildActivity(CommonActivity.class,
                CommonActivity.createIntent(RuntimeEnvironment.getApplication(), OnlineHospitalFragment.class, null)).setup();
        FragmentActivity host = screen.get();
        View root = host.getWindow().getDecorView();
        waitForText(host, "王医生");
        waitForText(host, "促排第八天卵泡还不大怎么办");
        waitForText(host, "移植后第五天可以洗澡吗");
        assertNull("an unanswered question is not listed", findViewWithText(root, "移植后需要卧床吗"));

        // ViewModelProvider on the tab fragment returns the view model held for that owner, so
        // search acts on the list that the tab shows.
        Fragment tab = host.getSupportFragmentManager().getFragments().get(0);
        new ViewModelProvider(tab).get(OnlineHospitalViewModel.class).search("移植");
        // The search has taken effect once the question without the keyword disappears; the 移植
        // question must still be shown.
        waitUntil("the keyword's questions only", () -> findViewWithText(root, "促排第八天卵泡还不大怎么办") == null);
        waitForText(host, "移植后第五天可以洗澡吗");

        // Turned, the screen is built again around its one page, not with a second page on top.
        screen.recreate();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OnlineHospitalFragment).count());
    }

    @Test
    public void theTabShowsDoctorsLivesAndVideosAndPagesThroughAnswers() {
        HospitalFlow.signIn();
        FragmentActivity host = (FragmentActivity) Robolectric.buildActivity(CommonActivity.class,
                CommonActivity.createIntent(RuntimeEnvironment.getApplication(), OnlineHospitalFragment.class, null)).setup().get();
        waitForText(host, "副主任医师");
        waitForText(host, "直播中");
        waitForText(host, "视频");
        LRecyclerView answers = host.findViewById(R.id.rv_content);
        // The inner adapter counts only the answer rows, without what LRecyclerViewAdapter wraps
        // around them; 10 is the first page.
        waitUntil("the first page", () -> ((LRecyclerViewAdapter) answers.getAdapter()).getInnerAdapter().getItemCount() == 10);

        Fragment tab = host.getSupportFragmentManager().getFragments().get(0);
        // The 视频 rows are the vlog posts (651, 653); the second opens vlog 653.
        RecyclerView videos = HomeListBinding.bind(tab.requireView()).recyclerFive;
        waitUntil("the vlog rows", () -> videos.getChildCount() == 2);
        videos.getChildAt(1).performClick();
        // The tid extra carries the vlog id; the default 0 would mean no id was passed.
        assertEquals(653, startNextActivity(host, VLogDetailActivity.class).getIntent().getIntExtra("tid", 0));

        new ViewModelProvider(tab).get(OnlineHospitalViewModel.class).loadNextPage();
        // loadNextPage appends rather than replaces: one more answer takes the count from 10 to
        // 11.
        waitUntil("the second page appended", () -> ((LRecyclerViewAdapter) answers.getAdapter()).getInnerAdapter().getItemCount() == 11);
    }
}
