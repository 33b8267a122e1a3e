package com.evnotra.ivfassist.records;

import static com.evnotra.ivfassist.ScreenSteps.launchApp;
import static com.evnotra.ivfassist.ScreenSteps.openHomeTool;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Tocolysis;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.ui.hcgtrend.HcgTrendFragment;
import com.evnotra.ivfassist.ui.newpay.PayDialogFragment;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HcgTrendTest {

    /** A user without the trend's VIP: the trend stays hidden, and tapping it offers the payment (the server's price). */
    @Test
    public void theTrendIsPaywalledForAUserWithoutTheVip() throws Exception {
        Screens.signIn(9101);  // the seeded user, who holds no VIP
        Tocolysis hcg = new Tocolysis();
        hcg.setDateline((int) (System.currentTimeMillis() / 1000));
        hcg.setHcg(150000);
        hcg.setHcg_unit("mIU/mL");
        DbUtils.modify(hcg);

        MainActivity host = launchApp();
        Activity trend = openHomeTool(host, "HCG");
        View noVip = trend.findViewById(R.id.second_icon);
        waitUntil(noVip::isShown);
        assertFalse(trend.findViewById(R.id.trend_result).isShown());

        noVip.performClick();
        Fragment page = ((FragmentActivity) trend).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HcgTrendFragment).findFirst().get();
        waitUntil(() -> page.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PayDialogFragment));
        assertFalse(PrefsUtil.getUserInfo().isHcgTrendVip());
        assertFalse(trend.findViewById(R.id.trend_result).isShown());
    }
}
