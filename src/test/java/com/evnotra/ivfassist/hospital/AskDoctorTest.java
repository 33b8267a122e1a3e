/*
 * Robolectric tests of asking a doctor against the replacement backend: a question is typed, a
 * doctor is chosen, and either a free question is posted or a payment screen opens. Each test
 * signs in through HospitalFlow and counts the user's rows in a server table first. It then drives
 * the screens by their visible text through ScreenSteps, polls until the table grows by one and
 * checks the new row's fields. The two helpers stop at the doctor list or at the payment screen,
 * so a test only adds its own choice and submit.
 */
package com.evnotra.ivfassist.hospital;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.returnResult;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static com.evnotra.ivfassist.hospital.HospitalFlow.mine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.clinic.askdoctor.AskInfoActivity;
import com.evnotra.ivfassist.ui.clinic.askdoctor.PayMoneyActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class AskDoctorTest {

    /**
     * Builds the ask screen directly, without the launcher, and returns the doctor list that 下一步
     * starts; which doctors are listed depends on the question's words, as the check on 移植 further
     * down shows.
     */
    private static Activity chooseDoctor(String question) {
        Activity ask = Robolectric.buildActivity(AskInfoActivity.class).setup().get();
        ((EditText) ask.findViewById(R.id.et_askinfo_content)).setText(question);
        clickText(ask, "下一步");
        return startNextActivity(ask);
    }

    /** From the launcher: 问医生, its ask button, the question typed, 下一步 and 李医生 (20 元): the payment screen. */
    private static Activity payForLiFromHome(String question) {
        // back_button_2 on the 问医生 home is its ask button; the click only starts an intent, which
        // startNextActivity then opens as the next screen.
        Activity home = HospitalFlow.openTool("问医生");
        home.findViewById(R.id.back_button_2).performClick();
        Activity ask = startNextActivity(home);
        ((EditText) ask.findViewById(R.id.et_askinfo_content)).setText(question);
        clickText(ask, "下一步");
        Activity choose = startNextActivity(ask);
        clickText(choose, "李医生");
        return startNextActivity(choose, PayMoneyActivity.class);
    }

    @Test
    public void aQuestionAskedWithTheSeededCouponUsesItUp() {
        ReplacementServer server = HospitalFlow.signIn();
        // The count is a baseline, so rows already stored for this user do not disturb the check,
        // and get(asked) later reads the first row past them.
        int asked = mine(server, "doctor_questions", "owner").size();
        Activity pay = payForLiFromHome("移植后第十天验血数值偏低，还有希望吗？请医生看看。");
        // Before any coupon the total is ￥20.0, 李医生's fee.
        waitForText(pay, "￥20.0");
        clickText(pay, "问诊券");
        Activity coupons = startNextActivity(pay);
        waitForText(coupons, "图文问诊券");
        assertNull("the expired coupon is not offered first", findViewWithText(coupons, "新人问诊券"));
        clickText(coupons, "图文问诊券");
        // returnResult hands the coupon list's result back to the payment screen; this is how the
        // chosen coupon reaches it.
        returnResult(pay, coupons);
        // With the 20.0 coupon applied, the total falls from ￥20.0 to ￥0.0 before submitting.
        waitForText(pay, "已抵扣20.0元");
        waitForText(pay, "￥0.0");
        clickText(pay, "提交");
        waitUntil("the question posted", () -> mine(server, "doctor_questions", "owner").size() == asked + 1);
        // The new question row must carry coupon_id 901, the coupon just picked.
        assertEquals(901, mine(server, "doctor_questions", "owner").get(asked).getAsJsonObject().get("coupon_id").getAsInt());

        // Asked again, the used coupon is listed with the expired one as no longer valid.
        Activity again = payForLiFromHome("移植后需要卧床几天？平时走路会影响着床吗？");
        clickText(again, "问诊券");
        Activity used = startNextActivity(again);
        // Two getParent calls climb from the title text to the whole coupon row, whose enabled
        // state, failure label and checkbox are checked below.
        View row = (View) waitForText(used, "图文问诊券").getParent().getParent();
        // Waiting for the expired coupon too makes sure the full list is shown before the row is
        // inspected.
        waitForText(used, "新人问诊券");
        assertFalse(row.isEnabled());
        assertEquals("已失效", ((TextView) row.findViewById(R.id.tv_failure)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.checkbox).getVisibility());
    }

    @Test
    public void theHomeOpensFromItsLinkWithAnsweredQuestionsAndItsButtonAsks() {
        HospitalFlow.signIn();
        Activity home = HospitalFlow.openTool("问医生");
        waitForText(home, "问医生");
        waitForText(home, "促排第八天卵泡还不大怎么办");
        waitForText(home, "6.6折");  // the consultation card, and the doctors' row
        waitForText(home, "李医生");
        home.findViewById(R.id.back_button_2).performClick();
        // The ask button opens AskInfoActivity, the same screen that chooseDoctor builds directly.
        assertEquals(AskInfoActivity.class, startNextActivity(home).getClass());
    }

    @Test
    public void aFreeQuestionIsPostedAndAnUnpaidOneIsNot() {
        ReplacementServer server = HospitalFlow.signIn();
        // Both tables get a baseline: the free question must add one doctor_questions row, and the
        // unpaid one must add a pay_orders row but no question.
        int orders = mine(server, "pay_orders", "uid").size();
        int questions = mine(server, "doctor_questions", "owner").size();
        // Tapping 王医生 posts the question straight away, with no payment screen between.
        clickText(chooseDoctor("取卵后肚子胀了三天还没有好转，需要去医院吗？"), "王医生");
        waitUntil("the free question posted", () -> mine(server, "doctor_questions", "owner").size() == questions + 1);
        JsonObject asked = mine(server, "doctor_questions", "owner").get(questions).getAsJsonObject();
        assertEquals(501, asked.get("doctor_id").getAsInt());
        // The stored age is text with 岁 attached, not a number.
        assertEquals("30岁", asked.get("age").getAsString());

        // A question on 移植 is recommended the doctor whose field is 胚胎移植 alone.
        Activity choose = chooseDoctor("移植后第十天验血数值偏低，还有希望吗？请医生看看。");
        waitForText(choose, "李医生");
        assertNull(findViewWithText(choose, "王医生"));
        clickText(choose, "李医生");
        Activity pay = startNextActivity(choose);
        assertEquals(PayMoneyActivity.class, pay.getClass());
        clickText(pay, "提交");
        waitUntil("the order stored", () -> mine(server, "pay_orders", "uid").size() == orders + 1);
        JsonObject order = mine(server, "pay_orders", "uid").get(orders).getAsJsonObject();
        // Submitting without paying stores the order as unpaid, and its data holds 502, the doctor
        // chosen.
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals(502, order.getAsJsonObject("data").get("doctor_id").getAsInt());
        // Once the submit has finished, the button is enabled again and the screen stays open; the
        // question count is still baseline + 1, from the free question only.
        waitUntil("the submit button back", () -> pay.findViewById(R.id.tv_submit).isEnabled());
        assertFalse(pay.isFinishing());
        assertEquals("no paid question posted", questions + 1, mine(server, "doctor_questions", "owner").size());
    }
}
