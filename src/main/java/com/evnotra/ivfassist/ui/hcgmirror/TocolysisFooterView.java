/*
 * A footer holding one button whose caption and meaning switch between adding a record and
 * contacting a doctor. The owner sets the mode with setBtn and reads it back with isAddBtn inside
 * its click listener. Because both go through the one isAddBtn flag, the caption and the behaviour
 * stay in step.
 */
package com.evnotra.ivfassist.ui.hcgmirror;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * 显示在底部的按钮,点击可以添加记录或联系医生
 */
public class TocolysisFooterView extends FrameLayout {

  private Button button;
  private boolean isAddBtn = true;//默认为true是“添加新记录”

  public TocolysisFooterView(Context context) {
    super(context);
    init(context, null);
  }

  public TocolysisFooterView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public TocolysisFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  @TargetApi(21)
  public TocolysisFooterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    LayoutInflater.from(context).inflate(2131493269, this);
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
        .LayoutParams.WRAP_CONTENT));
    // Every constructor reaches this point, and the button must be found before setupBtn writes
    // its caption.
    button = (Button) findViewById(2131296462);
    setupBtn();
  }

  private void setupBtn() {
    button.setText(isAddBtn ? "添加新记录" : "联系医生");
  }

  public boolean isAddBtn() {
    return isAddBtn;
  }

  /**
   * The caption changes at once; the listener is left alone and reads the new mode when it is
   * clicked.
   */
  public void setBtn(boolean isAddBtn) {
    this.isAddBtn = isAddBtn;
    setupBtn();
  }

  public void setBtnClickListener(View.OnClickListener listener) {
    button.setOnClickListener(listener);
  }
}
