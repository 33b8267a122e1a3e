/*
 * Vertical LinearLayout that wraps an OvulationScrollOverListView with a footer for loading more
 * rows. The list reports touches and edge overscrolls back here, and this view decides when to
 * call OnPullDownListener.onRefresh or onMore. Load-more starts from a footer tap or, with auto
 * fetch enabled, from pulling up at the bottom. Callers report completion through refreshComplete
 * or notifyDidMore, which post messages to mUIHandler so the footer is reset on that handler's
 * thread. mIsFetchMoreing blocks overlapping loads, and mIsEnd switches the footer to its finished
 * text.
 */
package com.evnotra.ivfassist.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evnotra.ivfassist.R;

/**
 * 排卵功能类使用
 */
@Deprecated
public class OvulationPullDownView extends LinearLayout implements
		OvulationScrollOverListView.OnScrollOverListener {
	protected OvulationScrollOverListView mListView;

	/**
	 * Raw-Y distance in pixels that a move must exceed before onMotionMove stops consuming it.
	 */
	private static final int START_PULL_DEVIATION = 50;
	protected float mMotionDownLastY;
	protected boolean mIsPullUpDone;

	private static final int WHAT_DID_REFRESH = 3;
	private static final int WHAT_DID_MORE = 5;
	protected boolean mEnableAutoFetchMore;

	protected OnPullDownListener mOnPullDownListener;

	protected View mFooterView;
	protected TextView mFooterTextView;
	protected boolean mIsFetchMoreing = false; // 是否正在读取数据
	protected boolean mIsEnd = false; // 是否已经读取完毕

	private ImageView ivXiaobo;//向下的小箭头
	private Animation rotateAnim;//正在加载时，旋转的小箭头

	/**
	 * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that builds this view.
	 */
	private Handler mUIHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case WHAT_DID_REFRESH:
					// After a refresh, the footer becomes visible only if the adapter has rows,
					// and stays invisible for an empty list.
					mListView.onRefreshComplete();
					if (mListView.getAdapter() != null) {
						mFooterView.setVisibility(mListView.getAdapter().isEmpty() ? View.INVISIBLE
								: View.VISIBLE);
					}
					break;
				case WHAT_DID_MORE:
					// Clearing the flag lets the next footer tap or bottom pull start another
					// load.
					mIsFetchMoreing = false;
					setFooterTextView();
					ivXiaobo.clearAnimation();
					ivXiaobo.setImageResource(R.drawable.common_img_borefreshdropdown);
					break;
				default:
					break;
			}
		}

	};

	public OvulationPullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeaderViewAndFooterViewAndListView(context);
	}

	public OvulationPullDownView(Context context) {
		super(context);
		initHeaderViewAndFooterViewAndListView(context);
	}
	
	public void notifyDidMore() {
		mUIHandler.sendEmptyMessage(WHAT_DID_MORE);
	}

	/**
	 * 更新完毕，UI处理操作 Call when Refresh finish
	 */
	public void refreshComplete() {
		mUIHandler.sendEmptyMessage(WHAT_DID_REFRESH);
	}

	public void setOnPullDownListener(OnPullDownListener listener) {
		mOnPullDownListener = listener;
	}

	public ListView getListView() {
		return mListView;
	}

	/**
	 * 是否开启底部自动刷新
     */
	public void enableFetchMore(boolean enable, int bottomPosition) {
		if (enable) {
			// Enabling passes bottomPosition on to the list; disabling only refreshes the footer
			// text.
			mListView.setBottomPosition(bottomPosition);
		} else {
			setFooterTextView();
		}
		mEnableAutoFetchMore = enable;
	}

	protected void initHeaderViewAndFooterViewAndListView(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		rotateAnim=AnimationUtils.loadAnimation(context, R.anim.progress_rotate);
		// mListView is not yet assigned here, so the footer is inflated with no parent.
		mFooterView = LayoutInflater.from(context).inflate( R.layout.ovulation_pulldown_footer, mListView, false);
		mFooterTextView = (TextView) mFooterView.findViewById(R.id.pulldown_footer_text);
		ivXiaobo=(ImageView)mFooterView.findViewById(R.id.iv_xiaobo);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Taps are ignored while a load is running or after the end has been reached.
				if (!mIsFetchMoreing && !mIsEnd) {
					mIsFetchMoreing = true;
					mFooterTextView.setText("正在刷新数据中...");
					ivXiaobo.setImageResource(R.drawable.common_img_borefreshloading);
					ivXiaobo.clearAnimation();
					ivXiaobo.startAnimation(rotateAnim);
					// A no-op listener is installed during init, so this call finds a listener
					// unless null was set through setOnPullDownListener.
					mOnPullDownListener.onMore();
				}
			}
		});
		mFooterView.setVisibility(View.INVISIBLE);

		mListView = new OvulationScrollOverListView(context);
		mListView.setOnScrollOverListener(this);
		mListView.setCacheColorHint(0);

		addView(mListView, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);

		mOnPullDownListener = new OnPullDownListener() {

			@Override
			public void onRefresh() {

			}

			@Override
			public void onMore() {

			}
		};

		// The footer is added as the list's last row, after the list itself is in the layout.
		mListView.addFooterView(mFooterView);
	}

	public void refreshView() {
		mListView.showRefreshView();
		if (mOnPullDownListener != null) {
			mOnPullDownListener.onRefresh();
		}
	}

	protected boolean isFillScreenItem() {
		int firstVisiblePosition = mListView.getFirstVisiblePosition();
		int lastVisiblePosition = mListView.getLastVisiblePosition();
		// True when fewer rows are visible than exist, counting neither side's footer. Example:
		// first 0, last 10, one footer, count 21: 10 - 1 - 0 + 1 = 10 < 20, so true. With count 11
		// all rows fit: 10 < 10 is false.
		return (lastVisiblePosition - mListView.getFooterViewsCount()
				- firstVisiblePosition + 1) < (mListView.getCount() - mListView
				.getFooterViewsCount());
	}

	@Override
	public boolean onListViewTopAndPullDown(int delta) {
		return true;
	}

	@Override
	public boolean onListViewBottomAndPullUp(int delta) {
		// Returns true only when a load actually starts.
		if (mEnableAutoFetchMore && !mIsFetchMoreing) {
			if (isFillScreenItem()) {
				mFooterView.setVisibility(View.VISIBLE);
				mIsFetchMoreing = true;
				mFooterTextView.setText("正在刷新数据中....");
				ivXiaobo.setImageResource(R.drawable.common_img_borefreshloading);
				ivXiaobo.clearAnimation();
				ivXiaobo.startAnimation(rotateAnim);
				mOnPullDownListener.onMore();
				return true;
			} else {
				// Every row already fits on screen, so there is nothing more to fetch: the view is
				// marked ended and the footer shows the finished text.
				mIsEnd = true;
				setFooterTextView();
				return false;
			}
		}
		return false;
	}

	/**
	 * 移除footer
	 */
	public void removeFooter() {
		mListView.removeFooterView(mFooterView);
	}

	@Override
	public boolean onMotionDown(MotionEvent ev) {
		// Resets the pull-up state and records the start Y for each new gesture.
		mIsPullUpDone = false;
		mMotionDownLastY = ev.getRawY();
		return false;
	}

	@Override
	public boolean onMotionMove(MotionEvent ev, int delta) {
		// Moves are consumed until the finger travels 50 px, or at any distance once a pull-up is
		// done.
		if (mIsPullUpDone
				|| (int) Math.abs(ev.getRawY() - mMotionDownLastY) < START_PULL_DEVIATION) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onMotionUp(MotionEvent ev) {
		// canRefleash is a static flag on the list class. It is consumed here once per release,
		// and mIsEnd is cleared so load-more works again after the refresh.
		if (OvulationScrollOverListView.canRefleash) {
			OvulationScrollOverListView.canRefleash = false;
			mIsEnd = false;
			mOnPullDownListener.onRefresh();
		}
		return false;
	}

	public static interface OnPullDownListener {
		abstract void onRefresh();

		abstract void onMore();
	}

	/**
	 * 不显示下拉刷新，仍然保留footer
	 */
	public void setHideHeader() {
		mListView.showRefresh=false;
	}

	/**
	 * 显示下拉刷新,仍然保留footer
	 */
	public void setShowHeader(){
		mListView.showRefresh=true;
	}

	/**
	 * 初始化完成后，不显示上拉刷新
	 */
	public void setHideFooter() {
		mFooterView.setVisibility(View.GONE);
		mFooterTextView.setVisibility(View.GONE);
		// Also turns auto fetch off, which refreshes the footer text.
		enableFetchMore(false, 1);
	}

	/**
	 * 初始化完成后，显示上拉刷新
	 */
	public void setShowFooter() {
		mFooterView.setVisibility(View.VISIBLE);
		mFooterTextView.setVisibility(View.VISIBLE);
		enableFetchMore(true, 1);
	}

	/**
	 * 是否已经到结尾 if no ,next scroll up will continue load data<br>
	 * if yes ,the scroll up will show the hint
	 */
	public void setEnding(boolean isEnd) {
		mIsEnd = isEnd;
	}

	/**
	 * 根据{@link #mIsEnd}是否来设置footer的text
	 */
	public void setFooterTextView() {
		mFooterTextView.setText(mIsEnd ? "加载完成"
				: "上拉可以刷新");
	}

	/**
	 * 排卵功能中设置自动加载更多　点击事件
     */
	public void setAutoLoadAtButtom(boolean isAuto){
		// Turns fetching on with bottom position 1 whatever isAuto is, and passes isAuto to the
		// list.
		enableFetchMore(true, 1);
		mListView.setAutoLoadAtButtom(isAuto);
	}
}
