/*
 * Displays a splash bitmap scaled to cover the view. Whenever the view is measured or a new bitmap
 * is set, applyBitmap checks for a positive measured size. It then scales the stored bitmap on an
 * IO thread so one side matches the view and the other reaches or exceeds it, and sets the result
 * on the main thread. The CENTER scale type centres the scaled bitmap and crops any overflow.
 */
package com.evnotra.ivfassist.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.util.ImageSizeUtil;

public class SplashAdvImageView extends androidx.appcompat.widget.AppCompatImageView {

    private Bitmap splashImg;

    public SplashAdvImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER);
    }

    public SplashAdvImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER);
    }

    public SplashAdvImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER);
    }

    @SuppressLint("CheckResult")
    private void applyBitmap() {
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // Before the first measure both sizes are 0, so a bitmap set early is applied on the later
        // onMeasure call.
        if (measuredWidth > 0 && measuredHeight > 0) {
            Maybe.<Bitmap>create(emitter -> {
                Bitmap adjust = null;
                try {
                    adjust = adjustBitmap(splashImg);
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                }
                if (adjust != null) {
                    emitter.onSuccess(adjust);
                }
                emitter.onComplete();
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::setImageBitmap);
        }
    }

    @Nullable
    protected Bitmap adjustBitmap(@Nullable Bitmap splashImg) {
        // A null or recycled bitmap yields null, which likewise leaves the shown image unchanged.
        if (splashImg == null || splashImg.isRecycled()) {
            return null;
        }
        Bitmap adjust;
        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();
        int bitmapWidth = splashImg.getWidth();
        int bitmapHeight = splashImg.getHeight();
        if (isAdjustByHeight(bitmapWidth, bitmapHeight, measuredWidth, measuredHeight)) {
            adjust = ImageSizeUtil.scaleToHeight(splashImg, measuredHeight, false);
        } else {
            adjust = ImageSizeUtil.scaleToWidth(splashImg, measuredWidth, false);
        }
        return adjust;
    }

    private boolean isAdjustByHeight(int width, int height, int dstWidth, int dstHeight) {
        float scale = (float) dstHeight / height;
        float scaledWidth = width * scale;
        // Example: a 1000x2000 bitmap in a 1080x1920 view gives scale 0.96 and a scaled width of
        // 960, which is below 1080, so the bitmap is scaled to the view width instead.
        return (int) scaledWidth >= dstWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        applyBitmap();
    }

    public void setSplashAdvBitmap(@Nullable Bitmap splashImg) {
        this.splashImg = splashImg;
        applyBitmap();
    }
}
