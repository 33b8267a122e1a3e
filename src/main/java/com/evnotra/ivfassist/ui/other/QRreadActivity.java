/*
 * Runs a camera QR reader whose preview starts in onResume and stops in onPause. It handles one
 * decode and then finishes the activity. Only an http or https link is acted on, and it is opened
 * through PostNavigator only when the normal mode button is checked.
 */
package com.evnotra.ivfassist.ui.other;

import android.graphics.PointF;
import android.os.Bundle;
import android.util.Log;
import android.widget.RadioGroup;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity;
import com.evnotra.ivfassist.util.PostNavigator;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

/**
 * 二维码识别界面<br>
 */
public class QRreadActivity extends SimpleBaseActivity implements QRCodeReaderView.OnQRCodeReadListener {

    private RadioGroup radioGroup;
    private QRCodeReaderView qrCodeReaderView;
    /**
     * Ignores further reader callbacks once a link result is being handled.
     */
    private boolean isHandled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrread);
        initViews();
    }

    @Override
    protected int getLayoutResouce() {
        return R.layout.activity_qrread;
    }

    public void initViews() {
        radioGroup = findViewById(R.id.rg_select);
        qrCodeReaderView = findViewById(R.id.qrdecoderview);
        qrCodeReaderView.setOnQRCodeReadListener(this);
    }

    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        if (isHandled) return;
        isHandled = true;
        Log.d("test2", "onQRCodeRead:" + text);
        // Non-link text clears the flag again, yet the activity still finishes below.
        if (text.startsWith("http://") || text.startsWith("https://")) {
            int id = radioGroup.getCheckedRadioButtonId();
            if (id == R.id.rb_normal) {
                PostNavigator.openUrl(this, text);
            }
        } else {
            isHandled = false;
        }
        finish();
    }

    @Override
    public void cameraNotFound() {
    }

    @Override
    public void QRCodeNotFoundOnCamImage() {
    }


    @Override
    protected void onResume() {
        super.onResume();
        qrCodeReaderView.getCameraManager().startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        qrCodeReaderView.getCameraManager().stopPreview();
    }

}
