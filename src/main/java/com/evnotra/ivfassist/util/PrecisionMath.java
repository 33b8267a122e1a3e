/*
 * Multiplies floats via BigDecimal built from their decimal strings; scaleToInt(1.15f) computes
 * 1.15 × 100.0 = 115.000, then truncates to 115.
 */
package com.evnotra.ivfassist.util;

import java.math.BigDecimal;

public abstract class PrecisionMath {

    public static final int scaleToInt(float f) {
        return (int) multiplyPrecise(f, 100.0F);
    }

    /**
     * 浮点数乘法精确运算
     */
    public static final float multiplyPrecise(float a, float b) {
        BigDecimal bd1 = new BigDecimal(String.valueOf(a));
        BigDecimal bd2 = new BigDecimal(String.valueOf(b));
        return bd1.multiply(bd2).floatValue();
    }
}
