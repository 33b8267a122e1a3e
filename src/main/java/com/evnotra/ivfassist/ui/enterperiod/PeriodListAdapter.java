/*
 * Lists the user's treatment cycles, marking the current one; the left part of a row switches the
 * shown cycle and the right part opens that cycle's entry page. Until a switch succeeds the mark
 * follows userPeriod, set by the owner; after that selectPeriod decides it. A switch updates the
 * cached user info, sends show_cycle to the server, and on reply saves the returned user info,
 * redraws the list and refreshes the toolbar cycle views, so the context must be a
 * SimpleToolBarActivity.
 */
package com.evnotra.ivfassist.ui.enterperiod;

import android.content.Context;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.entity.UserPeriod;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.ui.base.SimpleRecyclerviewAdapter;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.util.SharedPrefsUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 显示用户多周期列表
 */

public class PeriodListAdapter extends SimpleRecyclerviewAdapter<UserPeriod> {

    /**
     * -1 means no switch has succeeded yet in this adapter.
     */
    private int selectPeriod = -1;
    private int userPeriod;

    public PeriodListAdapter(Context context, @Nullable List<UserPeriod> data) {
        super(context, data);
    }

    public void setUserPeriod(int userPeriod) {
        this.userPeriod = userPeriod;
    }

    @Override
    protected void onBindHolder(CustomViewHolder holder, int position) {
        final UserPeriod period = data.get(position);
        RelativeLayout rl_left = holder.getView(R.id.rl_left);
        RelativeLayout rl_right = holder.getView(R.id.rl_right);
        final ImageView iv_left = holder.getView(R.id.iv_left);
        TextView tv_period = holder.getView(R.id.tv_period);
        View view_line = holder.getView(R.id.view_line);
        tv_period.setText(context.getResources().getString(R.string.cur_period, period.getCycle()));
        // && binds tighter than ||, so a row is marked if no switch has happened and its cycle is
        // userPeriod, or its cycle is selectPeriod. Example: userPeriod 2 and selectPeriod -1 mark
        // cycle 2; after switching to 3 only cycle 3 is marked.
        if (selectPeriod == -1 && period.getCycle() == userPeriod || selectPeriod == period.getCycle()) {
            iv_left.setVisibility(View.VISIBLE);
        } else {
            iv_left.setVisibility(View.INVISIBLE);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view_line.getLayoutParams();
        // On first bind the layout's own left margin is stored on the view as a tag, so a reused
        // holder can restore it after being the last row.
        if (view_line.getTag() == null) {
            view_line.setTag(params.leftMargin);
        }
        // The last row's divider runs the full width; every other row gets the stored margin back.
        if (position == data.size() - 1) {
            params.leftMargin = 0;
        } else {
            params.leftMargin = (Integer) view_line.getTag();
        }
        view_line.setLayoutParams(params);
        rl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only selectPeriod is checked, so before any switch tapping the already current
                // cycle still sends a request.
                if (selectPeriod != period.getCycle()) {
                    //选择当前周期之后请求接口，接口返回之后就将当前周期改为选择周期
                    SharedPrefsUtil.getInstance().getUserInfoEntity().setShow_cycle(period.getCycle());
                    HashMap<String, Integer> hash = new HashMap<>();
                    hash.put("show_cycle", period.getCycle());
                    ApiRequests.updateUserInfo(context, hash)
                            .subscribe(new ApiSubscriber() {

                                @Override
                                public void onNext(Object o) {
                                    onUserInfoLoaded((UserInfo) o);
                                }

                                // selectPeriod moves only once the server replies, and
                                // notifyDataSetChanged then rebinds every row so the mark is
                                // redrawn.
                                public void onUserInfoLoaded(UserInfo userInfo) {
                                    super.onNext(userInfo);
                                    SharedPrefsUtil.getInstance().saveUserInfo(userInfo);
                                    selectPeriod = period.getCycle();
                                    notifyDataSetChanged();
                                    ((SimpleToolBarActivity) context).toolBarHelper.loadCycleInfo();
                                    ((SimpleToolBarActivity) context).toolBarHelper.hideCycleViews();
                                }
                            });
                }
            }
        });
        rl_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The third argument is true when the list holds a single cycle; the fourth is
                    // always false here.
                    EnterPeriodActivity.startForPeriod(context, period.getCycle(), data.size() == 1, false);
            }
        });
    }

    @Override
    public int getItemResource(int viewType) {
        return R.layout.adapter_period_list;
    }
}
