/*
 * Shrinks a bitmap by bitmapScale, blurs the smaller copy with RenderScript's ScriptIntrinsicBlur
 * and returns the blurred bitmap at that reduced size.
 */
package com.evnotra.ivfassist.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public abstract class BlurUtil {

    /**
     * 模糊bitmap
     * @param context 上下文
     * @param bitmap 原图
     * @param bitmapScale 图片压缩比（0-1）
     * @param blurRadius 模糊值（0-25）
     * @return 模糊图
     */
    public static Bitmap blurBitmap(Context context,Bitmap bitmap, float bitmapScale, float blurRadius) {

        // Sizes are rounded to the nearest pixel. For example, a scale of 0.25 on a 400x300 bitmap
        // gives 100x75, and the result keeps that size.
        int width = Math.round(bitmap.getWidth() * bitmapScale);
        int height = Math.round(bitmap.getHeight() * bitmapScale);
        Bitmap inBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        Bitmap outBitmap = Bitmap.createBitmap(inBitmap);
        RenderScript rs = RenderScript.create(context);

        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, inBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outBitmap);

        //模糊度
        theIntrinsic.setRadius(Math.min(25,blurRadius));
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // The blurred pixels are copied from the output allocation into outBitmap before every
        // RenderScript object is destroyed.
        tmpOut.copyTo(outBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return outBitmap;
    }

}
