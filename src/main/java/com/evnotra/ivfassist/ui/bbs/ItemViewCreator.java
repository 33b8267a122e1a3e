package com.evnotra.ivfassist.ui.bbs;

import android.view.View;

/**
 * Base of the list-row creators used with CommonAdapter: subclasses create and update the rows;
 * the rows hold nothing that needs releasing.
 */
@Deprecated
public abstract class ItemViewCreator<T> implements IViewCreator<T> {

	@Override
	public void onReleaseView(View view, T data) {
	}
}
