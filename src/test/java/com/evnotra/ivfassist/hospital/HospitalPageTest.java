/*
 * Tests a hospital's page reached from the 生殖中心 list: its agreement dialog after a rebuild, a
 * call-back booking, a photo upload, its story screen, and an introduction page opened from a
 * link. Results are read from the user's hospital_reserves and hospital_realshots rows and from
 * the server's uploaded_images object, and each row is checked for hospital 203.
 */
package com.evnotra.ivfassist.hospital;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.hostActivity;
import static com.evnotra.ivfassist.ScreenSteps.runMainLooperFor;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivityController;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static com.evnotra.ivfassist.hospital.HospitalFlow.mine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.hospital.GuideAgreementDialog;
import com.evnotra.ivfassist.util.WebUrlHandler;
import com.evnotra.ivfassist.widget.FloatAppBarLRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class HospitalPageTest {

    /** The hospital tab's 生殖中心 → 南湖生殖医学中心 (the third row: the list scrolled to it): its page. */
    private static ActivityController<Activity> nanhu() {
        Activity list = HospitalFlow.openTool("生殖中心");
        waitForText(list, "东城生殖中心");
        // Scrolling 2000 pixels brings the third row into the laid-out part of the list, so that
        // clickText can find it.
        findViewOfType(list.getWindow().getDecorView(), FloatAppBarLRecyclerView.class).scrollBy(0, 2000);
        clickText(list, "南湖生殖医学中心");
        // A controller is returned rather than the activity, so that a test can recreate the page.
        return startNextActivityController(list, Activity.class);
    }

    private static Activity open(String link) {
        Activity web = hostActivity();
        WebUrlHandler.handleUrl(web, null, "bzinner://" + link);
        return startNextActivity(web);
    }

    @Test
    public void aCallBackIsBookedAndAPhotoUploadedToTheGallery() throws Exception {
        ReplacementServer server = HospitalFlow.signIn();
        ActivityController<Activity> opened = nanhu();
        waitForText(opened.get(), "南湖生殖医学中心建于2012年。");
        // Turned while the agreement shows, the page is built again with that one agreement.
        opened.recreate();
        FragmentActivity page = (FragmentActivity) opened.get();
        waitForText(page, "南湖生殖医学中心建于2012年。");
        // Running the main looper for 300 ms lets the agreement be shown again before the
        // fragments are counted, so a second dialog added late would also be counted.
        runMainLooperFor(300);
        assertEquals(1, page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GuideAgreementDialog).count());

        // The dialog is found by its tag; the box is checked, then round_text is tapped, and one
        // hospital_reserves row for hospital 203 must follow.
        DialogFragment agreement = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("GuideAgreementDialog");
        ((CheckBox) agreement.requireView().findViewById(R.id.check_box)).setChecked(true);
        agreement.requireView().findViewById(R.id.round_text).performClick();
        waitUntil("the booking stored", () -> mine(server, "hospital_reserves", "uid").size() == 1);
        assertEquals(203, mine(server, "hospital_reserves", "uid").get(0).getAsJsonObject().get("hospital_id").getAsInt());

        clickText(page, "暂无实拍，点击上传");
        // A real 8x8 PNG is written to the cache, so there is a readable file behind the URI that
        // is returned.
        File photo = new File(page.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The tap on the placeholder starts a picker for a result; its request intent is read back
        // and answered with the file URI, as a gallery would answer.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        View root = page.getWindow().getDecorView();
        // The placeholder text disappears once the photo is shown, and only then is the realshot
        // row read.
        waitUntil("the photo shown", () -> findViewWithText(root, "暂无实拍，点击上传") == null);
        JsonObject shot = mine(server, "hospital_realshots", "uid").get(0).getAsJsonObject();
        assertEquals(203, shot.get("hospital_id").getAsInt());
        // The row's img_url must be a key in uploaded_images, which ties the stored shot to an
        // uploaded file.
        assertTrue(server.object("uploaded_images").has(shot.get("img_url").getAsString()));
    }

    @Test
    public void theStoryAndTheIntroductionAreShown() {
        HospitalFlow.signIn();
        Activity page = nanhu().get();
        // Tapping the story text on the page opens a screen that shows the same text.
        clickText(page, "南湖生殖医学中心建于2012年。");
        waitForText(startNextActivity(page), "南湖生殖医学中心建于2012年。");

        // hospitalId 203 in the link is the page's hospital, so its introduction and phone number
        // appear.
        Activity intro = open("{\"type\":\"goToHospitalAppointment\",\"hospitalId\":203}");
        // The folding text ends in two spaces (room for its fold mark).
        waitForText(intro, "南湖生殖医学中心设有生殖门诊与胚胎实验室。  ");
        waitForText(intro, "咨询电话 0731-0000003");
    }
}
