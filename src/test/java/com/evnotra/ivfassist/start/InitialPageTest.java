/*
 * Drives the first-time question pager for a logged-in user and checks what reaches the test
 * server. Each test logs in and follows the launcher to the question page. answer then fills its
 * three pages in order, using page to wait for each one to be shown and laid out. The first test
 * reads the stored answers back from the server. It then restarts from the launcher and counts
 * init requests to show the page is not opened again. The second test recreates the page while the
 * guide dialog is up and checks that the restored guide still finishes it.
 */
package com.evnotra.ivfassist.start;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.module.initial.presentation.InitialPageActivity;
import com.evnotra.ivfassist.ui.login.GuideConfigFragment;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.ui.other.WelcomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.ZoneId;

import app.binding.ButtonGridBinding;
import app.binding.CheckBoxItemBinding;
import app.binding.CheckBoxFilterBinding;
import app.binding.ImagePagerBinding;
import app.binding.PickerDialogBinding;

import static com.evnotra.ivfassist.ScreenSteps.contentView;
import static com.evnotra.ivfassist.ScreenSteps.runMainLooperFor;
import static com.evnotra.ivfassist.ScreenSteps.shownDialogFragmentView;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivityController;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: a user with no hospital set up answers the first-time questions, the server keeps them, and a new start asks no more. */
@RunWith(RobolectricTestRunner.class)
public class InitialPageTest {

    @Before
    public void freshProcess() throws Exception {
        // Runs before each test so the server data and the app's static preference and profile
        // holders from an earlier test cannot leak into this one.
        StartTestSupport.freshProcess();
    }

    private static View page(ImagePagerBinding pager, int position) {
        // The pager's first child is the RecyclerView holding its pages, and the view holders are
        // looked up there.
        RecyclerView list = (RecyclerView) pager.viewPager.getChildAt(0);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        // Both must hold: the pager has moved to this position, and its holder exists, which is
        // null until the page is laid out. The one-slot array lets the lambda hand the holder out.
        waitUntil(() -> pager.viewPager.getCurrentItem() == position
                && (holder[0] = list.findViewHolderForAdapterPosition(position)) != null);
        return holder[0].itemView;
    }

    @Test
    public void answersAreStoredOnTheServer() throws Exception {
        MainActivity main = StartTestSupport.startLoggedIn("13800000002");
        InitialPageActivity questions = startNextActivity(main, InitialPageActivity.class);
        answer(ImagePagerBinding.bind(contentView(questions)));

        JsonObject[] initial = new JsonObject[1];
        waitUntil(() -> (initial[0] = TestServer.user(10002).getAsJsonObject("initial")) != null);
        assertEquals(0, initial[0].get("stage").getAsInt());
        // The first and third boxes were ticked and are stored as zero-based indexes, so the list
        // is 0 and 2.
        assertEquals("[0,2]", initial[0].get("concerns").toString());
        // Midnight of 1 Jan 1990 is taken in the JVM's default zone, matching how the stored
        // birthday is compared here, so the check does not depend on where the test runs.
        assertEquals(LocalDate.of(1990, 1, 1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond(),
                initial[0].get("birthday").getAsLong());
        // The page closes itself once the answers are sent, and the restart below must not overlap
        // it.
        waitUntil(questions::isFinishing);

        // Started again from the launcher, she is not asked again.
        long asked = initAsked();
        MainActivity again = startNextActivity(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), MainActivity.class);
        waitUntil(() -> initAsked() > asked);
        // Gives any start that follows from the init reply time to be queued before the started
        // intents are checked.
        runMainLooperFor(500);
        // Drains every intent the new main screen started; none may be the question page.
        for (Intent started; (started = shadowOf(again).getNextStartedActivity()) != null; ) {
            assertNotEquals(InitialPageActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void theStageGuideShownAgainAfterATurnTakesTheAnswer() throws Exception {
        // Without this document the server would have no stage guide to return, and no guide
        // dialog would follow the answers.
        TestServer.get().object("documents").add("ivf/restful/user/stage/guide.json",
                JsonParser.parseString("{\"data\": {\"title\": \"登记建档\", \"btn_word\": \"去登记\"}}"));
        ActivityController<InitialPageActivity> opened = startNextActivityController(StartTestSupport.startLoggedIn("13800000002"), InitialPageActivity.class);
        answer(ImagePagerBinding.bind(contentView(opened.get())));
        // Waits until the guide dialog is showing, so the recreate below happens while it is up.
        shownDialogFragmentView(opened.get(), "ConfigFragment");

        // Turned while the guide shows, the page is built again with that one guide, which still leads on.
        opened.recreate();
        InitialPageActivity questions = opened.get();
        runMainLooperFor(300);
        // Recreation restores the dialog fragment. A second guide added on top would give a count
        // of 2.
        assertEquals(1, questions.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GuideConfigFragment).count());
        // Tapping this view on the restored guide must still end the page, the same as on the
        // first one.
        CheckBoxItemBinding.bind(shownDialogFragmentView(questions, "ConfigFragment")).textView2.performClick();
        waitUntil(questions::isFinishing);
    }

    /** Answers the three questions: 还未试管 (stage 0), the first and third problems, born 1990. */
    private static void answer(ImagePagerBinding pager) {
        ButtonGridBinding.bind(page(pager, 0)).button9.performClick(); // 还未试管, stage 0
        View problems = page(pager, 1);
        problems.findViewById(R.id.checkBox1).performClick();
        problems.findViewById(R.id.checkBox3).performClick();
        CheckBoxFilterBinding.bind(problems).btnNext.performClick();
        PickerDialogBinding birthday = PickerDialogBinding.bind(page(pager, 2));
        birthday.picker.setValue(1989); // the slot below the default shows the year after it: 1990
        birthday.btnNext.performClick();
    }

    /**
     * Counts the exact GET request line for init, so other requests to the server do not count.
     */
    private static long initAsked() {
        return TestServer.get().requests().stream().filter("GET ivf/restful/period/init.json"::equals).count();
    }
}
