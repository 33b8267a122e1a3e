/*
 * Callback that receives the number of selected images after each change.
 */
package com.evnotra.ivfassist.widget.imageselector;

public interface OnImgNumListener {  //多图选择的事件回调
    void onImgNum(int num);
}
