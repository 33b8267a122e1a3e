package com.evnotra.ivfassist.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 排卵功能类使用: a ListView that reports pulls past its top and bottom to an OnScrollOverListener.
 * Pulling down at the top opens a refresh header; pulled far enough it sets canRefleash, which
 * the listener reads when the finger is lifted.
 */
@Deprecated
public class OvulationScrollOverListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnScrollOverListener {
        /** The list is at its top and is pulled down by delta pixels (delta below 0). */
        boolean onListViewTopAndPullDown(int delta);

        /** The list is at its bottom and is pulled up by delta pixels (delta above 0). */
        boolean onListViewBottomAndPullUp(int delta);

        boolean onMotionDown(MotionEvent ev);

        /** Returning true consumes the move. delta is the last y minus the new y. */
        boolean onMotionMove(MotionEvent ev, int delta);

        boolean onMotionUp(MotionEvent ev);
    }

    /** Set once a pull-down passed the refresh distance; cleared by whoever starts the refresh. */
    public static boolean canRefleash = false;

    /** Whether pulling down at the top shows the refresh header. */
    public boolean showRefresh = true;

    /** Header height, in pixels, a pull must reach to refresh. */
    private static final int REFRESH_DISTANCE = 150;

    private OnScrollOverListener mOnScrollOverListener;
    private final TextView mHeaderView;
    private int mLastY;
    private int mPulled;
    private boolean mRefreshing;
    /** Rows from the end at which the list counts as at its bottom. */
    private int mBottomPosition = 1;
    private boolean mAutoLoadAtBottom;

    public OvulationScrollOverListView(Context context) {
        this(context, null);
    }

    public OvulationScrollOverListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setTextColor(Color.parseColor("#999999"));
        mHeaderView.setTextSize(13);
        mHeaderView.setHeight(0);
        addHeaderView(mHeaderView, null, false);
        setOnScrollListener(this);
    }

    public void setOnScrollOverListener(OnScrollOverListener listener) {
        mOnScrollOverListener = listener;
    }

    public void setBottomPosition(int bottomPosition) {
        mBottomPosition = bottomPosition;
    }

    /** When on, reaching the bottom by scrolling reports a pull-up without a finger pulling. */
    public void setAutoLoadAtButtom(boolean isAuto) {
        mAutoLoadAtBottom = isAuto;
    }

    /** Shows the header in its refreshing state. */
    public void showRefreshView() {
        if (!showRefresh) {
            return;
        }
        mRefreshing = true;
        mHeaderView.setText("正在刷新...");
        mHeaderView.setHeight(REFRESH_DISTANCE / 2);
        setSelection(0);
    }

    /** Closes the header after a refresh. */
    public void onRefreshComplete() {
        mRefreshing = false;
        mPulled = 0;
        mHeaderView.setHeight(0);
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    private boolean isAtBottom() {
        int count = getCount();
        return count > 0 && getLastVisiblePosition() >= count - mBottomPosition;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int y = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = y;
                if (mOnScrollOverListener != null && mOnScrollOverListener.onMotionDown(ev)) {
                    mLastY = y;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                int delta = mLastY - y;
                if (mOnScrollOverListener != null && mOnScrollOverListener.onMotionMove(ev, delta)) {
                    mLastY = y;
                    return true;
                }
                mLastY = y;
                if (isAtTop() && (delta < 0 || mPulled > 0) && !mRefreshing) {
                    if (mOnScrollOverListener != null) {
                        mOnScrollOverListener.onListViewTopAndPullDown(delta);
                    }
                    if (showRefresh) {
                        mPulled = Math.max(0, mPulled - delta / 2);
                        mHeaderView.setHeight(mPulled);
                        canRefleash = mPulled >= REFRESH_DISTANCE;
                        mHeaderView.setText(canRefleash ? "松开立即刷新" : "下拉可以刷新");
                        return true;
                    }
                } else if (isAtBottom() && delta > 0 && mOnScrollOverListener != null
                        && mOnScrollOverListener.onListViewBottomAndPullUp(delta)) {
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                boolean refresh = canRefleash;
                boolean consumed = mOnScrollOverListener != null && mOnScrollOverListener.onMotionUp(ev);
                if (refresh) {
                    showRefreshView();
                } else if (!mRefreshing) {
                    onRefreshComplete();
                }
                if (consumed) {
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mAutoLoadAtBottom && scrollState == SCROLL_STATE_IDLE && isAtBottom()
                && mOnScrollOverListener != null) {
            mOnScrollOverListener.onListViewBottomAndPullUp(0);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
