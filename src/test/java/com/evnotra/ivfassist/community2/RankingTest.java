package com.evnotra.ivfassist.community2;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.hostActivity;
import static com.evnotra.ivfassist.ScreenSteps.showsText;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.entity.RankingBean;
import com.evnotra.ivfassist.ui.discover.HospitalRankListActivity;
import com.evnotra.ivfassist.ui.hospital.HospitalRankingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RankingTest {

    /** A hospital's rankings (as its detail page opens them); a ranking lists its hospitals in order. */
    @Test
    public void opensAHospitalsRankingAndItsList() throws Exception {
        Screens2.signIn();
        FragmentActivity detail = hostActivity();
        RankingBean ranking = new RankingBean();
        ranking.rank_id = 51;
        ranking.rank_name = "口碑生殖中心榜";
        ranking.rank_str = "第1名";
        HospitalRankingActivity.Companion.start(detail, "", "市妇幼生殖中心", Collections.singletonList(ranking));
        Activity rankings = startNextActivity(detail);
        assertTrue(rankings instanceof HospitalRankingActivity);
        clickText(rankings, "口碑生殖中心榜");

        Activity list = startNextActivity(rankings);
        assertTrue(list instanceof HospitalRankListActivity);
        waitUntil("ranked hospitals", () -> showsText(list, "省人民医院生殖科"));
        assertTrue(showsText(list, "市妇幼生殖中心"));
    }
}
