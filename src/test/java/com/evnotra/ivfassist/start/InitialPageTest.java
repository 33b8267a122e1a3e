package com.evnotra.ivfassist.start;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.module.initial.presentation.InitialPageActivity;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.ui.other.WelcomeActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;

import app.binding.ButtonGridBinding;
import app.binding.CheckBoxFilterBinding;
import app.binding.ImagePagerBinding;
import app.binding.PickerDialogBinding;

import static com.evnotra.ivfassist.ScreenSteps.contentView;
import static com.evnotra.ivfassist.ScreenSteps.runMainLooperFor;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: a user with no hospital set up answers the first-time questions, the server keeps them, and a new start asks no more. */
@RunWith(RobolectricTestRunner.class)
public class InitialPageTest {

    @Before
    public void freshProcess() throws Exception {
        StartTestSupport.freshProcess();
    }

    private static View page(ImagePagerBinding pager, int position) {
        RecyclerView list = (RecyclerView) pager.viewPager.getChildAt(0);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        waitUntil(() -> pager.viewPager.getCurrentItem() == position
                && (holder[0] = list.findViewHolderForAdapterPosition(position)) != null);
        return holder[0].itemView;
    }

    @Test
    public void answersAreStoredOnTheServer() throws Exception {
        MainActivity main = StartTestSupport.startLoggedIn("13800000002");
        InitialPageActivity questions = startNextActivity(main, InitialPageActivity.class);
        ImagePagerBinding pager = ImagePagerBinding.bind(contentView(questions));

        ButtonGridBinding.bind(page(pager, 0)).button9.performClick(); // 还未试管, stage 0
        View problems = page(pager, 1);
        problems.findViewById(R.id.checkBox1).performClick();
        problems.findViewById(R.id.checkBox3).performClick();
        CheckBoxFilterBinding.bind(problems).btnNext.performClick();
        PickerDialogBinding birthday = PickerDialogBinding.bind(page(pager, 2));
        birthday.picker.setValue(1989); // the slot below the default shows the year after it: 1990
        birthday.btnNext.performClick();

        JsonObject[] initial = new JsonObject[1];
        waitUntil(() -> (initial[0] = TestServer.user(10002).getAsJsonObject("initial")) != null);
        assertEquals(0, initial[0].get("stage").getAsInt());
        assertEquals("[0,2]", initial[0].get("concerns").toString());
        assertEquals(LocalDate.of(1990, 1, 1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond(),
                initial[0].get("birthday").getAsLong());
        waitUntil(questions::isFinishing);

        // Started again from the launcher, she is not asked again.
        long asked = initAsked();
        MainActivity again = startNextActivity(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), MainActivity.class);
        waitUntil(() -> initAsked() > asked);
        runMainLooperFor(500);
        for (Intent started; (started = shadowOf(again).getNextStartedActivity()) != null; ) {
            assertNotEquals(InitialPageActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    private static long initAsked() {
        return TestServer.get().requests().stream().filter("GET ivf/restful/period/init.json"::equals).count();
    }
}
