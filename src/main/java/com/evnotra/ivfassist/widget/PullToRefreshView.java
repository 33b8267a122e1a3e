/*
 * A vertical LinearLayout that watches drags over its first AdapterView child and turns them into
 * header (refresh) or footer (load more) requests. onInterceptTouchEvent takes over the gesture
 * once the finger has moved a quarter of PULL_DISTANCE toward an edge the list has reached.
 * onTouchEvent then updates the status lines and, on release past PULL_DISTANCE, sets refreshing
 * and calls the listener. While refreshing, no gesture is intercepted until the owner calls
 * onHeaderRefreshComplete or onFooterRefreshComplete.
 */
package com.evnotra.ivfassist.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a list (its child): pulled down at the list's top it asks for a refresh, pulled up at
 * the list's end it asks for more. A line above and a line below the list say what is going on;
 * the one below also shows the supply text (e.g. how many floors are loaded).
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    /** How far, in pixels, a pull must go to start a refresh. */
    private static final int PULL_DISTANCE = 120;

    /**
     * The status lines are created in the constructor but only added in onFinishInflate, so they
     * appear only when the view is inflated from a layout.
     */
    private final TextView headerView;
    private final TextView footerView;
    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    private boolean headerEnabled = true;
    private boolean footerEnabled = true;
    /**
     * Shared by header and footer, so one running refresh blocks pulls in both directions.
     */
    private boolean refreshing;
    private String supply = "";
    /**
     * The Y of the last ACTION_DOWN seen in onInterceptTouchEvent; onTouchEvent measures every
     * drag from it.
     */
    private float downY;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerView = newStatusView(context);
        footerView = newStatusView(context);
    }

    private static TextView newStatusView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#999999"));
        view.setTextSize(13);
        view.setPadding(0, 16, 0, 16);
        view.setVisibility(GONE);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Index 0 puts the header above the inflated children; the footer is appended last.
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPullEnable(boolean header, boolean footer) {
        headerEnabled = header;
        footerEnabled = footer;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    /** Text shown with the footer, such as "(40/95)". */
    public void setSupply(String supply) {
        // null becomes empty so the footer text concatenations never show "null".
        this.supply = supply == null ? "" : supply;
        // While loading, the footer shows its own loading text, which this call does not
        // overwrite.
        if (footerView.getVisibility() == VISIBLE && !refreshing) {
            footerView.setText(this.supply);
        }
    }

    public void onHeaderRefreshComplete() {
        refreshing = false;
        headerView.setVisibility(GONE);
    }

    public void onFooterRefreshComplete() {
        refreshing = false;
        footerView.setVisibility(GONE);
    }

    private AdapterView<?> list() {
        // Only the first AdapterView child counts; without one, every touch passes through
        // untouched.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AdapterView) {
                return (AdapterView<?>) getChildAt(i);
            }
        }
        return null;
    }

    private boolean listAtTop(AdapterView<?> list) {
        // An empty list counts as at its top; otherwise the first item must be visible with its
        // top not above the list's top padding.
        return list.getCount() == 0 || list.getFirstVisiblePosition() == 0
                && (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    private boolean listAtEnd(AdapterView<?> list) {
        if (list.getCount() == 0) {
            return true;
        }
        // last can be null when the adapter has items but no rows are laid out yet; the list then
        // counts as at its end if the last visible position is the last item.
        View last = list.getChildAt(list.getChildCount() - 1);
        return list.getLastVisiblePosition() == list.getCount() - 1
                && (last == null || last.getBottom() <= list.getHeight() - list.getPaddingBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        AdapterView<?> list = list();
        if (refreshing || list == null) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            // With PULL_DISTANCE 120, a drag of more than 30 pixels down at the top, or up at the
            // end, is taken over; shorter drags stay with the list.
            return dy > PULL_DISTANCE / 4f && headerEnabled && listAtTop(list)
                    || -dy > PULL_DISTANCE / 4f && footerEnabled && listAtEnd(list);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // dy is the drag since the finger went down, positive downward.
        float dy = event.getY() - downY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (dy > 0 && headerEnabled) {
                    headerView.setVisibility(VISIBLE);
                    headerView.setText(dy >= PULL_DISTANCE ? "松开刷新" : "下拉刷新");
                } else if (dy < 0 && footerEnabled) {
                    footerView.setVisibility(VISIBLE);
                    footerView.setText((-dy >= PULL_DISTANCE ? "松开加载更多" : "上拉加载更多") + supply);
                }
                // Returning true for every action keeps the whole gesture here once it has been
                // intercepted.
                return true;
            case MotionEvent.ACTION_UP:
                // The release decides: 120 pixels or more down starts a refresh, 120 or more up
                // loads more. The status line stays visible until the matching complete call hides
                // it.
                if (dy >= PULL_DISTANCE && headerEnabled) {
                    refreshing = true;
                    headerView.setText("正在刷新...");
                    if (headerListener != null) {
                        headerListener.onHeaderRefresh(this);
                    }
                } else if (-dy >= PULL_DISTANCE && footerEnabled) {
                    refreshing = true;
                    footerView.setText("正在加载..." + supply);
                    if (footerListener != null) {
                        footerListener.onFooterRefresh(this);
                    }
                } else {
                    // A short pull hides both lines and starts nothing.
                    headerView.setVisibility(GONE);
                    footerView.setVisibility(GONE);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                headerView.setVisibility(GONE);
                footerView.setVisibility(GONE);
                return true;
            default:
                return true;
        }
    }
}
