package com.evnotra.lib.utilandview.utils;

/**
 * The same conversions as {@link DensityUtils}, under this name.
 */
public abstract class DensityUtil extends DensityUtils {
}
