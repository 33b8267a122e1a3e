/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.evnotra.ivfassist.ui.hcgtrend;

public abstract class HcgTrendBase {
}
