/*
 * Reports its height to a registered listener on each measure pass, using the height that the
 * parent's measure spec offers, so another component can track the space this view is given.
 */
package com.evnotra.ivfassist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class InputMethodImageView extends ImageView {

	private InputMethodUIChangeListener mInputMethodUIChangeListener;
	
	public InputMethodImageView(Context context) {
		super(context);
	}
	
	public InputMethodImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnInputMethodUIChangeListener(InputMethodUIChangeListener onInputMethodUIChangeListener) {
		mInputMethodUIChangeListener = onInputMethodUIChangeListener;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mInputMethodUIChangeListener != null) {
			// Uses the spec size rather than the measured height, and skips zero so that a
			// collapsed pass is never reported.
			int height = MeasureSpec.getSize(heightMeasureSpec);
			if (height != 0) {
				mInputMethodUIChangeListener.onInputMethodUIChange(height);
			}
		}
	}

	public interface InputMethodUIChangeListener {
		public void onInputMethodUIChange(int keyboardHeight);
	}
}
