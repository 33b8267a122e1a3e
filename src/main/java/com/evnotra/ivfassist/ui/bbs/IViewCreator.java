package com.evnotra.ivfassist.ui.bbs;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 对于复杂的列表, 可以使用IViewCreator实现创建和更新View的功能.
 * <p>
 * 如果创建的View含有需要释放的资源, 则实现该创建器的onReleaseView()函数.
 */
@Deprecated
public interface IViewCreator<T> {
	
	/** 创建列表Item */
	public View onCreateView(LayoutInflater inflater, int position, T data);
	
	/** 更新列表Item */
	public void onUpdateView(View view, int position, T data);
	
	/** 释放View所使用的资源 */
	public void onReleaseView(View view, T data);
}
