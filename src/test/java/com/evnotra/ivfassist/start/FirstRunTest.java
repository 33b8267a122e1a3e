/*
 * Tests of a first launch on a fresh install, where the welcome screen opens with the
 * privacy-terms dialog. Agreeing stores the consent, opens the guide, and after the guide closes
 * moves on to login and finishes the welcome screen. Declining needs two taps: the first changes
 * the button's label, the second closes the app with no consent stored and no screen started.
 */
package com.evnotra.ivfassist.start;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.ui.login.GuideActivity;
import com.evnotra.ivfassist.ui.login.LoginCheckPhoneActivity;
import com.evnotra.ivfassist.ui.other.WelcomeActivity;
import com.evnotra.ivfassist.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.ButtonIndicatorBinding;
import app.binding.ScrollTextBinding;

import static com.evnotra.ivfassist.ScreenSteps.contentView;
import static com.evnotra.ivfassist.ScreenSteps.shownDialogFragmentView;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the first run asks for consent to the privacy terms before anything else. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Before
    public void freshInstall() throws Exception {
        // Runs before each test so the prefs hold no earlier consent.
        StartTestSupport.freshProcess();
    }

    private static ScrollTextBinding dialog(FragmentActivity welcome) {
        // The dialog is found by its fragment tag, spelled as the app spells it.
        return ScrollTextBinding.bind(shownDialogFragmentView(welcome, "PrivaryAgreementDialogFragment"));
    }

    @Test
    public void agreeingStoresConsentThenGuideThenLogin() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertFalse(PrefsUtil.isPrivacyAgreementShown());
        // thirdText is the agree button; consent is stored at once on tapping it.
        dialog(welcome).thirdText.performClick();
        assertTrue(PrefsUtil.isPrivacyAgreementShown());

        Intent[] guide = new Intent[1];
        // A one-slot array carries the intent out of the lambda, which can capture only
        // effectively final locals.
        waitUntil(() -> (guide[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        assertEquals(GuideActivity.class.getName(), guide[0].getComponent().getClassName());
        // The guide's button closes it; the start then goes on to the login screen.
        GuideActivity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide[0]).setup().get();
        ButtonIndicatorBinding.bind(contentView(guideActivity))
                .actionButton.performClick();
        assertTrue(guideActivity.isFinishing());
        // Feeds the guide's cancelled result back to the welcome screen, as closing the guide
        // would.
        shadowOf(welcome).receiveResult(guide[0], Activity.RESULT_CANCELED, null);
        startNextActivity(welcome, LoginCheckPhoneActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void decliningTwiceClosesTheApp() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView decline = dialog(welcome).secondText;
        decline.performClick();
        // The first decline keeps the app open and turns the button into a final warning.
        assertEquals("不同意并退出", decline.getText().toString());
        assertFalse(welcome.isFinishing());
        decline.performClick();
        assertTrue(welcome.isFinishing());
        assertFalse(PrefsUtil.isPrivacyAgreementShown());
        // No screen, login included, is started after the decline.
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
    }
}
