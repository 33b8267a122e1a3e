/*
 * Adapter that delegates row work to an IViewCreator: a row view is created only when no recycled
 * view is offered, and onUpdateView binds the item on every call.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 不建议使用
 * @param <T>
 */
@Deprecated
public class CommonAdapter<T> extends AbsAdapter<T> {

  public CommonAdapter(LayoutInflater mInflater, IViewCreator<T> mIViewCreator) {
    super(mInflater, mIViewCreator);
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = mIViewCreator.onCreateView(mInflater, position, mDataSet.get(position));
    }
    mIViewCreator.onUpdateView(convertView, position, mDataSet.get(position));
    return convertView;
  }
}
