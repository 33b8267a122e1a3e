package com.evnotra.ivfassist.start;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.module.newhome.presentation.HomeMainFragment;
import com.evnotra.ivfassist.ui.home.HomeFragment;
import com.evnotra.ivfassist.ui.mall.MallFragment;
import com.evnotra.ivfassist.ui.more.MoreFragment;
import com.evnotra.ivfassist.ui.onlinehospital.OnlineHospitalFragment;
import com.evnotra.ivfassist.ui.other.AdvertisementActivity;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.ui.other.WelcomeActivity;
import com.evnotra.ivfassist.util.CacheDaoProvider;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.widget.FloatAppBarLRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import app.binding.TabBarBinding;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.openHomeTool;
import static com.evnotra.ivfassist.ScreenSteps.showsText;
import static com.evnotra.ivfassist.ScreenSteps.showsColour;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivityController;
import static com.evnotra.ivfassist.ScreenSteps.toast;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2 and 3: a logged-in start opens the main screen; its tabs and the write button; the splash ad on return. */
@RunWith(RobolectricTestRunner.class)
public class MainStartTest {

    @Before
    public void freshProcess() throws Exception {
        StartTestSupport.freshProcess();
    }

    private static boolean showing(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return true;
            }
        }
        return false;
    }

    private static RecyclerView shownFeed(View view) {
        if (view instanceof FloatAppBarLRecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownFeed(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void loggedInStartShowsHomeFeedFromServer() throws Exception {
        MainActivity main = StartTestSupport.startLoggedIn("13800000001");
        waitUntil(() -> showing(main, HomeMainFragment.class));
        // The feed lists every area's posts, newest first: it is scrolled down to the seeded one.
        RecyclerView feed = shownFeed(main.getWindow().getDecorView());
        waitUntil(() -> {
            if (showsText(main, "促排第五天，卵泡长得不错")) {
                return true;
            }
            feed.scrollBy(0, 200);
            return false;
        });
        assertTrue(TestServer.get().requests().contains("GET ivf/restful/v2_index/feeds.json"));
    }

    @Test
    public void eachTabShowsItsScreenAndWriteOpensDialog() throws Exception {
        MainActivity main = StartTestSupport.startLoggedIn("13800000001");
        // The tab bar's layout sits under the toolbar frame: bound from the radio group's parent.
        TabBarBinding tabs = TabBarBinding.bind((View) main.findViewById(R.id.option_main).getParent().getParent());
        tabs.optionTwo.performClick();
        waitUntil(() -> showing(main, OnlineHospitalFragment.class));
        tabs.optionThree.performClick();
        waitUntil(() -> showing(main, MallFragment.class));
        tabs.optionFour.performClick();
        waitUntil(() -> showing(main, MoreFragment.class) && showsText(main, "小禾"));
        tabs.optionOne.performClick();
        waitUntil(() -> showing(main, HomeMainFragment.class));

        tabs.backButton.performClick();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("SendPostDialogFragment") != null);
    }

    /**
     * Back from a stay in the background longer than the configured interval, the main screen
     * opens the splash ad, whose picture the start cached from the server. The controller's clock
     * is Robolectric's (its class is instrumented), so the stay passes on the main looper's clock.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(instrumentedPackages = "com.evnotra.ivfassist.util.AppReturnForegroundController")
    public void splashAdOpensAfterALongStayInTheBackground() throws Exception {
        StartTestSupport.logIn("13800000001", "ivf123456");
        PrefsUtil.setPrivacyAgreementShown(true);
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        ActivityController<MainActivity> main = startNextActivityController(welcome.get(), MainActivity.class);
        String picture = IvfApplication.getInstance().getConfig().getStart().get(0).getPic_url();
        assertEquals(TestServer.get().address() + "pictures/splash.png", picture);
        waitUntil("the ad's picture cached", () -> CacheDaoProvider.getCacheDao().getBitmap(picture) != null);
        // Android destroys the start page once it has finished.
        welcome.pause().stop().destroy();

        main.pause().stop();
        waitUntil("the app in the background", () -> ProcessLifecycleOwner.get().getLifecycle().getCurrentState() == Lifecycle.State.CREATED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(IvfApplication.getInstance().getConfig().getSplashAdInterval() + 1));
        main.restart().resume();
        AdvertisementActivity ad = startNextActivity(main.get(), AdvertisementActivity.class);
        waitUntil("the ad's picture shown", () -> showsColour(ad.findViewById(R.id.splash_image), 0xFF5C6BC0));
    }

    /** The home's 更多 opens IVF工具: 编辑, a tool added to 我的工具, 完成; the next open lists it first among her tools. */
    @Test
    public void aToolAddedOnTheToolsPageIsHersOnTheNextOpen() throws Exception {
        MainActivity main = StartTestSupport.startLoggedIn("13800000001");
        Activity tools = openHomeTool(main, "更多");
        waitForText(tools, "记录");  // the first group of all tools
        clickText(tools, "编辑");
        clickText(tools, "用药");
        clickText(tools, "完成");
        waitUntil("saved", () -> "已保存".equals(toast()));

        RecyclerView again = openHomeTool(main, "更多").findViewById(R.id.rv_tools);
        waitUntil("her tool listed", () -> again.getChildCount() > 2 && findViewWithText(again.getChildAt(1), "用药") != null);
    }

    /** The older home tab, shown again and left before its cost and time summary arrives: the summary arriving after is dropped. */
    @Test
    public void theHomeSummaryArrivingAfterTheTabIsGoneIsDropped() throws Exception {
        MainActivity main = StartTestSupport.startLoggedIn("13800000001");
        HomeFragment home = new HomeFragment();
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());  // background work done at once, its updates posted
        try {
            main.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, home).commitNow();
            shadowOf(Looper.getMainLooper()).idle();
            main.getSupportFragmentManager().beginTransaction().hide(home).commitNow();
            main.getSupportFragmentManager().beginTransaction().show(home).commitNow();  // the summary worked out again
        } finally {
            RxJavaPlugins.reset();
        }
        main.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        shadowOf(Looper.getMainLooper()).idle();  // its update runs
    }
}
