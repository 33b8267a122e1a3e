/*
 * Shows a carousel of good user comments loaded from the server, with a page indicator and timed
 * auto-advance, plus a button that leads the user to rate the app in an app market. If the contact
 * details are not yet recorded as filled, the button first opens FillWinGiftDataActivity for a
 * result and goes to the market only after RESULT_OK. Coming back from the market, whatever the
 * result, opens FillRatingActivity and closes this screen. The adapter shares the activity's
 * comment list, so new pages appear when that list is added to and the adapter is notified.
 */
package com.evnotra.ivfassist.ui.ratingwingift;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.PoGoodComment;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.util.DialogUtil;
import com.evnotra.ivfassist.widget.DefineProgressDialog;
import com.evnotra.lib.utilandview.utils.ToastUtil;
import com.evnotra.lib.utilandview.utils.ViewUtil;
import com.evnotra.lib.utilandview.view.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class GoodCommentActivity extends SimpleToolBarActivity implements View.OnClickListener {
    /**
     * Pause between automatic page turns, in milliseconds, used for the first post and for every
     * repost.
     */
    private static final int AUTO_SCROLL_DELAY = 5000;
    /**
     * Request codes that onActivityResult uses to tell a return from the market apart from a
     * return from the contact form.
     */
    private static final int RESULT_CODE_OPEN_MARKET = 1;
    private static final int RESULT_CODE_FILL_USER_DATA = 2;
    private ViewPager vpComment;
    private CirclePageIndicator cpiVp;
    private ArrayList<PoGoodComment> commentList;
    private CommentAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Removes any pending auto-scroll post so the runnable stops rescheduling itself on a
        // destroyed view.
        vpComment.removeCallbacks(autoScrollRunable);
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        toolBarHelper.setupToolBar();
    }

    @Override
    protected int getLayoutResouce() {
        return R.layout.a_good_comment;
    }

    public void initUI() {
        setTopBarTitle("优秀评论");

        ViewUtil.bindClick(this, R.id.btn_go_comment, this);
        vpComment = ViewUtil.findView(this, R.id.vp_comment);
        commentList = new ArrayList<PoGoodComment>();
        // The adapter keeps this same list object, so the later addAll calls are seen by it.
        adapter = new CommentAdapter(GoodCommentActivity.this, commentList);
        vpComment.setAdapter(adapter);

        cpiVp = ViewUtil.findView(this, R.id.cpi_vp);

    }

    private void loadData() {
        final DefineProgressDialog dialog = DialogUtil.createProgressDialog(GoodCommentActivity.this, null);
        DialogUtil.showDialog(dialog);
        ApiRequests.getGoodComments(getApplicationContext()).subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object response) {
                // The response is expected to be a list of PoGoodComment.
                showComments((List<PoGoodComment>) response);
            }

            public void showComments(List<PoGoodComment> result) {
                super.onNext(result);
                if (result != null) {
                    commentList.addAll(result);
                    // The indicator is bound and auto-scroll is started only after comments
                    // arrive; a null result leaves the pager empty and the timer unstarted.
                    cpiVp.setViewPager(vpComment);
                    vpComment.postDelayed(autoScrollRunable, AUTO_SCROLL_DELAY);
                }
                // The pager is notified in both cases so that it re-reads the page count.
                adapter.notifyDataSetChanged();
            }


            @Override
            public void onComplete() {
                super.onComplete();
                DialogUtil.dismissDialog(dialog);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_comment:
                clickCommentBtn();
                break;
            default:
                break;
        }
    }

    /** 点击评价按钮 **/
    private void clickCommentBtn() {
        // 如果用户填写了信息，则直接弹出市场
        if (spfUtil.isContactInfoFilled()) {
            // A filled contact goes straight to the market; otherwise the contact form is opened
            // for a result first.
            goToComment();

        } else {// 如果用户没有填写信息，则先填写信息
            Intent intent = new Intent();
            intent.setClass(GoodCommentActivity.this, FillWinGiftDataActivity.class);
            startActivityForResult(intent, RESULT_CODE_FILL_USER_DATA);
        }
    }

    private void goToComment() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        try {
            startActivityForResult(intent, RESULT_CODE_OPEN_MARKET);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("您还没有安装应用市场!");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked for the market return: any return replaces this screen with
        // FillRatingActivity.
        if (requestCode == RESULT_CODE_OPEN_MARKET) {
            // 从市场返回则跳到用户填写信息
            startActivity(new Intent(GoodCommentActivity.this, FillRatingActivity.class));
            this.finish();
        } else if (requestCode == RESULT_CODE_FILL_USER_DATA && resultCode == RESULT_OK) {
            goToComment();
        }

    }

    /**
     * Pager adapter that builds one page per comment from the shared list.
     */
    class CommentAdapter extends PagerAdapter {
        private LayoutInflater inflater;
        private List<PoGoodComment> listData;
        private Context context;


        public CommentAdapter(Context context, List<PoGoodComment> listData) {
            super();
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.listData = listData;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is inflated without attaching and is then added by hand, because the pager
            // expects instantiateItem to add the page itself and return a key; the view serves as
            // its own key.
            View itemView = inflater.inflate(R.layout.l_good_comment_item, container, false);
            PoGoodComment comment = listData.get(position);
            TextView commentTv = ViewUtil.findView(itemView, R.id.tv_commont);
            commentTv.setText(comment.content);
            TextView usertv = ViewUtil.findView(itemView, R.id.tv_user);
            usertv.setText(comment.username);
            TextView market = ViewUtil.findView(itemView, R.id.tv_market);
            market.setText(comment.store);
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned as the key.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own view, so an identity comparison is enough.
            return view == object;
        }
    }

    /**
     * Advances one page and wraps around: with 3 comments and page 2 showing, (2 + 1) % 3 = 0
     * returns to the first page. It reposts itself only while there is at least one page, so an
     * empty list stops the cycle.
     */
    public Runnable autoScrollRunable = new Runnable() {
        @Override
        public void run() {
            int count = adapter.getCount();
            if (count > 0) {
                int current = (vpComment.getCurrentItem() + 1) % count;
                vpComment.setCurrentItem(current, true);
                vpComment.postDelayed(this, AUTO_SCROLL_DELAY);
            }
        }
    };
}
