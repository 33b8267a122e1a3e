package com.evnotra.ivfassist.community2;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.entity.RankingBean;
import com.evnotra.ivfassist.ui.discover.HospitalRankListActivity;
import com.evnotra.ivfassist.ui.hospital.HospitalRankingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        FragmentActivity detail = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RankingBean ranking = new RankingBean();
        ranking.rank_id = 51;
        ranking.rank_name = "口碑生殖中心榜";
        ranking.rank_str = "第1名";
        HospitalRankingActivity.Companion.start(detail, "", "市妇幼生殖中心", Collections.singletonList(ranking));
        Activity rankings = Screens2.next(detail);
        assertTrue(rankings instanceof HospitalRankingActivity);
        Screens2.click(rankings, "口碑生殖中心榜");

        Activity list = Screens2.next(rankings);
        assertTrue(list instanceof HospitalRankListActivity);
        Screens2.await("ranked hospitals", () -> Screens2.containing(list.getWindow().getDecorView(), "省人民医院生殖科"));
        assertTrue(Screens2.containing(list.getWindow().getDecorView(), "市妇幼生殖中心"));
    }
}
