package com.evnotra.ivfassist.hospital;

import static com.evnotra.ivfassist.hospital.HospitalFlow.awaitText;
import static com.evnotra.ivfassist.hospital.HospitalFlow.next;
import static com.evnotra.ivfassist.hospital.HospitalFlow.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.evnotra.ivfassist.module.globalivf.detail.presentation.GlobalIvfDetailActivity;
import com.evnotra.ivfassist.util.WebUrlHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalIvfTest {

    @Test
    public void aRegionOpensItsDetail() {
        HospitalFlow.signIn();
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        WebUrlHandler.handleUrl(web, null, "bzinner://{\"type\":\"goToGlobalIvf\"}");
        Activity regions = next(web);
        awaitText(regions, "美国");
        tap(regions, "泰国");

        Activity detail = next(regions);
        assertEquals(GlobalIvfDetailActivity.class, detail.getClass());
        awaitText(detail, "泰国");
        // A hospital row shows its name followed by a space.
        awaitText(detail, "曼谷示例生殖中心 ");
    }
}
