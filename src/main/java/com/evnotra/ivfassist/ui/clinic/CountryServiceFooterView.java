/*
 * A vertical footer that rotates text tips through a TextSwitcher every 3 seconds on the main
 * thread. setData appends tips and posts a TipRotateTask. The task shows the next tip and posts
 * itself again as long as a tip is available. It holds the view only weakly, and once the view is
 * gone it stops scheduling itself.
 */
package com.evnotra.ivfassist.ui.clinic;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.evnotra.ivfassist.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CountryServiceFooterView extends LinearLayout {

  private Handler uiHandler;
  private TextSwitcher tipSwitcher;

  private List<String> txts;
  private TipRotateTask tipRotateTask;
  /**
   * Holds the view weakly, so a callback waiting in the Handler queue does not by itself keep the
   * view alive.
   */
  private static class TipRotateTask implements Runnable {

    private final WeakReference viewRef;

    public TipRotateTask(CountryServiceFooterView view) {
      viewRef = new WeakReference<>(view);
    }

    @Override
    public void run() {
      CountryServiceFooterView view = (CountryServiceFooterView) viewRef.get();
      if (view != null) {
        CharSequence nextMsg = view.getNextMsg();
        if (!TextUtils.isEmpty(nextMsg)) {
          view.tipSwitcher.setText(nextMsg);
          // Removing any queued copy before posting again keeps at most one pending run of this
          // task.
          view.uiHandler.removeCallbacks(this);
          view.uiHandler.postDelayed(this, 3000);
        }
      }
    }
  }

  private int currentTipsIndex = 0;

  public CountryServiceFooterView(Context context) {
    super(context);
    init(context);
  }

  /**
   * Moves the index forward before reading, so after the first setData the first tip shown is at
   * index 1. Example with [a, b, c]: b, c, a, b, and so on. With a single tip, the index wraps
   * straight back to 0. It returns null when no tips are held, and that stops the rotation.
   */
  private CharSequence getNextMsg() {
    if (txts == null || txts.isEmpty()) return null;
    currentTipsIndex++;
    if (currentTipsIndex >= txts.size()) {
      currentTipsIndex = 0;
    }
    return txts.get(currentTipsIndex);
  }

  private void init(Context context) {
    uiHandler = new Handler(Looper.getMainLooper());
    txts = new ArrayList<>();

    View contentView = View.inflate(context, R.layout.layout_country_ivf_footer_view, this);
    this.setOrientation(LinearLayout.VERTICAL);
    ViewGroup.LayoutParams layoutParams =
        new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    this.setLayoutParams(layoutParams);

    tipSwitcher = contentView.findViewById(R.id.tip_switcher);
    setupTextSwitch(context);
  }

  private void setupTextSwitch(Context context) {
    tipSwitcher.setInAnimation(context, R.anim.slide_in_bottom);
    tipSwitcher.setOutAnimation(context, R.anim.slide_out_top);
    // TextSwitcher asks this factory for its two alternating children; each is a single-line,
    // centred, 12sp black TextView cut off with an ellipsis at the end.
    tipSwitcher.setFactory(() -> {
      TextView textView = new TextView(getContext());
      textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
      textView.setTextColor(Color.BLACK);
      textView.setMaxLines(1);
      textView.setGravity(Gravity.CENTER);
      textView.setEllipsize(TextUtils.TruncateAt.END);
      FrameLayout.LayoutParams params =
          new FrameLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      textView.setLayoutParams(params);
      return textView;
    });
  }

  /**
   * Appends to the tips already held and ignores null. Each call restarts the single rotation task.
   */
  public void setData(List<String> tipMsgList) {
    if (tipMsgList == null) return;
    txts.addAll(tipMsgList);
    if (tipRotateTask == null) {
      tipRotateTask = new TipRotateTask(this);
    }
    uiHandler.removeCallbacks(tipRotateTask);
    uiHandler.post(tipRotateTask);
  }
}
