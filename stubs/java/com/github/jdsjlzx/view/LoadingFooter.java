// Stand-in for LRecyclerView's default load-more footer (com.github.jdsjlzx, not served): a spinner and a hint line.
package com.github.jdsjlzx.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.ILoadMoreFooter;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

public class LoadingFooter extends RelativeLayout implements ILoadMoreFooter {

    private State state = State.Normal;
    private final LinearLayout content;
    private final ProgressBar progress;
    private final TextView hint;
    private String loadingHint = "正在加载...";
    private String noMoreHint = "没有更多了";
    private String noNetWorkHint = "网络不给力，点击重试";

    public LoadingFooter(Context context) {
        this(context, null);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = dp(12);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, pad, 0, pad);
        progress = new ProgressBar(context);
        content.addView(progress, new LinearLayout.LayoutParams(dp(20), dp(20)));
        hint = new TextView(context);
        hint.setTextColor(Color.GRAY);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        hint.setPadding(dp(8), 0, 0, 0);
        content.addView(hint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(content, lp);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setState(State.Normal);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setLoadingHint(String hint) {
        loadingHint = hint;
        if (state == State.Loading) setState(state);
    }

    public void setNoMoreHint(String hint) {
        noMoreHint = hint;
        if (state == State.NoMore) setState(state);
    }

    public void setNoNetWorkHint(String hint) {
        noNetWorkHint = hint;
        if (state == State.NetWorkError) setState(state);
    }

    /** Normal shows nothing; Loading shows the spinner and hint; NoMore and NetWorkError show their hint. */
    public void setState(State state) {
        this.state = state;
        switch (state) {
            case Loading:
                content.setVisibility(VISIBLE);
                progress.setVisibility(VISIBLE);
                hint.setText(loadingHint);
                break;
            case NoMore:
                content.setVisibility(VISIBLE);
                progress.setVisibility(GONE);
                hint.setText(noMoreHint);
                break;
            case NetWorkError:
                content.setVisibility(VISIBLE);
                progress.setVisibility(GONE);
                hint.setText(noNetWorkHint);
                break;
            default:
                content.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onReset() {
        onComplete();
    }

    @Override
    public void onLoading() {
        setOnClickListener(null);
        setState(State.Loading);
    }

    @Override
    public void onComplete() {
        setOnClickListener(null);
        setState(State.Normal);
    }

    @Override
    public void onNoMore() {
        setOnClickListener(null);
        setState(State.NoMore);
    }

    @Override
    public View getFootView() {
        return this;
    }

    @Override
    public void setNetworkErrorViewClickListener(final OnNetWorkErrorListener listener) {
        setState(State.NetWorkError);
        setOnClickListener(v -> {
            onLoading();
            if (listener != null) listener.reload();
        });
    }

    @Override
    public void setOnClickLoadMoreListener(final OnLoadMoreListener listener) {
        setOnClickListener(v -> {
            onLoading();
            if (listener != null) listener.onLoadMore();
        });
    }
}
