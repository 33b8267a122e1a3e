// Stand-in for EasyPopup (com.zyyoona7.popup, not served): a PopupWindow holding the given content, shown beside an anchor view.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class EasyPopup {

    /** Vertical placement against the anchor: 0 centre, 1 above, 2 below, 3 top edges aligned, 4 bottom edges aligned. */
    public static final int CENTER = 0, ABOVE = 1, BELOW = 2, ALIGN_TOP = 3, ALIGN_BOTTOM = 4;
    /** Horizontal placement against the anchor: 0 centre, 1 to its left, 2 to its right, 3 left edges aligned, 4 right edges aligned. */
    public static final int LEFT = 1, RIGHT = 2, ALIGN_LEFT = 3, ALIGN_RIGHT = 4;

    public interface OnViewListener {
        /** Called once the content view exists, before the popup first shows. */
        void initViews(View view, EasyPopup popup);
    }

    private Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusAndOutsideEnable = true;
    private PopupWindow.OnDismissListener onDismissListener;
    private OnViewListener onViewListener;

    public EasyPopup() {
    }

    public EasyPopup(Context context) {
        this.context = context;
    }

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(View view) {
        contentView = view;
        layoutId = 0;
        return this;
    }

    public EasyPopup setContentView(int layoutId) {
        this.layoutId = layoutId;
        contentView = null;
        return this;
    }

    public EasyPopup setContentView(int layoutId, int width, int height) {
        this.width = width;
        this.height = height;
        return setContentView(layoutId);
    }

    /** true: the popup takes focus and a touch outside dismisses it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        onDismissListener = listener;
        if (popupWindow != null) popupWindow.setOnDismissListener(listener);
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener listener) {
        onViewListener = listener;
        return this;
    }

    /** Builds the PopupWindow; showAtAnchorView does it when not done yet. */
    public EasyPopup apply() {
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
        }
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setOnDismissListener(onDismissListener);
        if (onViewListener != null) onViewListener.initViews(contentView, this);
        return this;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void showAtAnchorView(View anchor, int verticalGravity, int horizontalGravity, int x, int y) {
        if (context == null) context = anchor.getContext();
        if (popupWindow == null) apply();
        contentView.measure(spec(width), spec(height));
        int w = width > 0 ? width : contentView.getMeasuredWidth();
        int h = height > 0 ? height : contentView.getMeasuredHeight();
        int aw = anchor.getWidth(), ah = anchor.getHeight();
        int yOff;
        switch (verticalGravity) {
            case ABOVE: yOff = -(ah + h); break;
            case BELOW: yOff = 0; break;
            case ALIGN_TOP: yOff = -ah; break;
            case ALIGN_BOTTOM: yOff = -h; break;
            default: yOff = -(ah + h) / 2; break;
        }
        int xOff;
        switch (horizontalGravity) {
            case LEFT: xOff = -w; break;
            case RIGHT: xOff = aw; break;
            case ALIGN_LEFT: xOff = 0; break;
            case ALIGN_RIGHT: xOff = aw - w; break;
            default: xOff = (aw - w) / 2; break;
        }
        popupWindow.showAsDropDown(anchor, xOff + x, yOff + y);
    }

    private static int spec(int size) {
        return size > 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    public void dismiss() {
        if (popupWindow != null) popupWindow.dismiss();
    }
}
