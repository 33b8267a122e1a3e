package com.evnotra.ivfassist.hospital;

import static com.evnotra.ivfassist.hospital.HospitalFlow.awaitText;
import static com.evnotra.ivfassist.hospital.HospitalFlow.findText;
import static com.evnotra.ivfassist.hospital.HospitalFlow.await;
import static com.evnotra.ivfassist.hospital.HospitalFlow.next;
import static com.evnotra.ivfassist.hospital.HospitalFlow.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.evnotra.ivfassist.ui.hospital.HospitalListMainActivity;
import com.evnotra.ivfassist.ui.hospital.NewHospitalDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HospitalListTest {

    @Test
    public void aTagNarrowsTheCentresAndARowOpensItsHospital() {
        HospitalFlow.signIn();
        Activity list = Robolectric.buildActivity(HospitalListMainActivity.class).setup().get();
        awaitText(list, "东城生殖中心");

        tap(list, "三代试管");
        await("only the tagged centre listed", () -> findText(list.getWindow().getDecorView(), "东城生殖中心") == null);
        tap(list, "西湖妇幼生殖中心");

        Activity detail = next(list);
        assertEquals(NewHospitalDetailActivity.class, detail.getClass());
        TextView intro = (TextView) awaitText(detail, "西湖妇幼生殖中心可做三代试管。");
        assertEquals("西湖妇幼生殖中心可做三代试管。", intro.getText().toString());
    }
}
