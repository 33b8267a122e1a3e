package com.evnotra.ivfassist.records;

import static com.evnotra.ivfassist.ScreenSteps.hostActivity;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Embryo;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.util.WebUrlHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmbryoRecordTest {

    /** Embryo link → add: cleavage format, grade II, frozen → save; the embryo is listed. */
    @Test
    public void aRecordedEmbryoIsListed() throws Exception {
        FragmentActivity host = hostActivity();
        Screens.signIn(9101);  // stage 4: saving asks no stage change
        int before = DbUtils.queryAllOfCurrentCycle(Module.Embryo).size();
        WebUrlHandler.handleUrl(host, null, "bzinner://{\"type\":\"goToEmbryo\"}");
        Activity embryos = startNextActivity(host);
        embryos.findViewById(R.id.btn_add_embryo).performClick();
        FragmentActivity edit = startNextActivity(embryos);
        edit.findViewById(R.id.relative_second).performClick();
        Screens.pick(edit, 0);  // 卵裂期胚胎
        edit.findViewById(R.id.relative_first).performClick();
        Screens.pick(edit, 1);  // II级
        edit.findViewById(R.id.relative_third).performClick();
        Screens.pick(edit, 1);  // 冷冻
        edit.findViewById(R.id.toolbar_subtitle).performClick();
        waitUntil(edit::isFinishing);

        List<Embryo> kept = DbUtils.queryAllOfCurrentCycle(Module.Embryo);
        assertEquals(before + 1, kept.size());
        assertEquals("II", kept.get(kept.size() - 1).getLevel());
        WebUrlHandler.handleUrl(host, null, "bzinner://{\"type\":\"goToEmbryo\"}");
        Activity listed = startNextActivity(host);

        waitForText(listed, "II级");
    }
}
