// Stand-in for QRCodeReaderView (com.dlazaro66.qrcodereaderview, not served): there is no camera here, so it shows an empty viewfinder, reports "camera not found" and never reads a code.
package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

public class QRCodeReaderView extends View {

    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);

        default void cameraNotFound() {
        }

        default void QRCodeNotFoundOnCamImage() {
        }
    }

    /** Preview control; with no camera there is no preview to run. */
    public class CameraManager {
        public void startPreview() {
            startCamera();
        }

        public void stopPreview() {
            stopCamera();
        }
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final CameraManager cameraManager = new CameraManager();
    private OnQRCodeReadListener listener;

    public QRCodeReaderView(Context context) {
        this(context, null);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        textPaint.setColor(Color.LTGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(36);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored here, unlike the library, where this turns decoding of camera frames on or off.
     */
    public void setQRDecodingEnabled(boolean enabled) {
    }

    public void setAutofocusInterval(long intervalMillis) {
    }

    /**
     * Empty here; in the library this picks the back camera.
     */
    public void setBackCamera() {
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /** No camera: the listener hears cameraNotFound. */
    public void startCamera() {
        if (listener != null) listener.cameraNotFound();
    }

    public void stopCamera() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = Math.min(getWidth(), getHeight()) * 0.6f;
        float left = (getWidth() - side) / 2f, top = (getHeight() - side) / 2f;
        canvas.drawRect(left, top, left + side, top + side, framePaint);
        canvas.drawText("camera unavailable", getWidth() / 2f, top + side + 60, textPaint);
    }
}
