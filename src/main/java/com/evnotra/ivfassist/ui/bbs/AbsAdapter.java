/*
 * Base list adapter that holds a list of T plus an IViewCreator for subclasses that build rows. A
 * null list counts as empty, and each position doubles as its item id.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class AbsAdapter<T> extends BaseAdapter {
	protected List<T> mDataSet = null;
	protected LayoutInflater mInflater = null;
	protected IViewCreator<T> mIViewCreator = null;

	public AbsAdapter(LayoutInflater inflater, IViewCreator<T> iViewCreator) {
		mInflater = inflater;
		mIViewCreator = iViewCreator;
	}

	@Override
	public int getCount() {
		return null == mDataSet ? 0 : mDataSet.size();
	}

	@Override
	public Object getItem(int position) {
		return null == mDataSet ? null : mDataSet.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<T> getDataSet() {
		return mDataSet;
	}

	/**
	 * 当list未初始化，调用更新，否则添加
	 */
	public void addData(List<T> data) {
		// Null or empty input is ignored. The first non-empty list is adopted by reference and
		// later lists are appended to it, so the caller's original list grows too.
		if (null != data && 0 != data.size()) {
			if (null == mDataSet) {
				updateData(data);
			} else {
				mDataSet.addAll(data);
			}
		}
	}

	/**
	 * None of the data methods call notifyDataSetChanged, so callers must call it after changing
	 * the data.
	 */
	public void updateData(List<T> data) {
		mDataSet = data;
	}

	public void removeData(int location) {
		if (null != mDataSet) {
			mDataSet.remove(location);
		}
	}

	public void clearData() {
		if (null != mDataSet) {
			mDataSet.clear();
		}
	}

	public T getLastData() {
		if (null != mDataSet && 0 != mDataSet.size()) {
			return mDataSet.get(mDataSet.size() - 1);
		}
		return null;
	}
}
