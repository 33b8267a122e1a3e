/*
 * Shows a stage-choice screen. On creation it hides the toolbar back button and reads show_cycle
 * from the stored user info on an IO thread. Each stage button then starts EnterPeriodActivity for
 * a result, passing that value, a fixed stage number and request code 23546. A RESULT_OK reply for
 * that code closes this screen.
 */
package com.evnotra.ivfassist.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;

import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.ui.enterperiod.EnterPeriodActivity;
import com.evnotra.ivfassist.util.SettingsHelper;

public class SelectStageActivity extends SimpleToolBarActivity {
    /**
     * Written by the IO thread and read on the main thread at click time, hence volatile; a tap
     * before the read finishes passes the initial 0.
     */
    private volatile int showCycle = 0;

    private void loadShowCycle() {
        io.reactivex.Completable.fromAction(() -> fetchShowCycle())
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private void fetchShowCycle() throws Exception {
        showCycle = SettingsHelper.getUserInfo().getShow_cycle();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, SelectStageActivity.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, since there is no task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 23546) {
            finish();
        }
    }

    @OnClick
    public void onBtnBaotaiClicked() {
        // Stage numbers per button: check 1, cupai 2, yizhi 3, baotai 4, biye 5.
        EnterPeriodActivity.startForResult(getContext(), showCycle, 4, 23546);
    }

    @OnClick
    public void onBtnBiyeClicked() {
        EnterPeriodActivity.startForResult(getContext(), showCycle, 5, 23546);
    }

    @OnClick
    public void onBtnCheckClicked() {
        EnterPeriodActivity.startForResult(getContext(), showCycle, 1, 23546);
    }

    @OnClick
    public void onBtnCupaiClicked() {
        EnterPeriodActivity.startForResult(getContext(), showCycle, 2, 23546);
    }

    @OnClick
    public void onBtnNoEntryClicked() {
        // Skipping closes the screen without starting EnterPeriodActivity and records the skip in
        // settings.
        finish();
        SettingsHelper.setStageSkipped(true);
    }

    @OnClick
    public void onBtnYizhiClicked() {
        EnterPeriodActivity.startForResult(getContext(), showCycle, 3, 23546);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored on this screen.
    }

    @Override
    protected int getLayoutResource() {
        return 2131492887;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBarHelper.hideBackButton();
        loadShowCycle();
    }
}
