/*
 * Generic callback that hands the data behind a clicked button to its listener.
 */
package com.evnotra.ivfassist.common;

public interface OnButtonClickListener<T> {
    void onButtonClick(T data);
}
