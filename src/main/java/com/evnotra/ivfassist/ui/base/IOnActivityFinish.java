/*
 * Contract with a single finish method that returns a boolean result.
 */
package com.evnotra.ivfassist.ui.base;

public interface IOnActivityFinish {
	public boolean finish();
}
