/*
 * A ListView that measures itself tall enough to show every row instead of scrolling.
 */
package com.evnotra.ivfassist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {
	public NoScrollListView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}
	
	// 以最大高度测量，使所有条目都显示出来
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{ 
	   // MeasureSpec keeps the mode in the top two bits, so MAX_VALUE >> 2 is the largest size
	   // that fits; with AT_MOST, ListView adds up the heights of all its rows.
	   int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,
	                   MeasureSpec.AT_MOST);
	   super.onMeasure(widthMeasureSpec, expandSpec);
	}	

}
