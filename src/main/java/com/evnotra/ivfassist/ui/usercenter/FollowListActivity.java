/*
 * Shows one user's follow list or fan list, chosen by intent extras, with pull-to-refresh,
 * automatic paging at the bottom and a sort menu. loadFollowData requests a page of PAGESIZE
 * entries with the current sort, appends it to dataList (which the adapter shares) and advances
 * pageIndex. A refresh resets paging and clears the list when the first page arrives, and the
 * title shows the total from each response. Follow and unfollow requests change the tapped entry's
 * relation in place, then redraw. When the signed-in user unfollows from their own follow list,
 * the entry is dropped instead.
 */
package com.evnotra.ivfassist.ui.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.Follows;
import com.evnotra.ivfassist.entity.Follows.Follow;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.lib.bznettools.ProgressTransformer;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.util.SharedPrefsUtil;
import com.evnotra.ivfassist.widget.OvulationPullDownView;
import com.evnotra.ivfassist.ui.base.CommonDialogFragment;
import com.evnotra.ivfassist.widget.dialog.NewMenuDialog;
import com.evnotra.lib.utilandview.utils.DensityUtils;
import com.evnotra.lib.utilandview.utils.ViewUtils;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class FollowListActivity extends SimpleToolBarActivity implements View.OnClickListener, FolllowListAdapter.OnFollowButtonClickListener {
    private OvulationPullDownView ovulationPullDownView;
    private FolllowListAdapter adapter;
    /**
     * The same list instance is given to the adapter, so changes here show up after
     * notifyDataSetChanged.
     */
    private List<Follow> dataList = new ArrayList<>();

    private int pageIndex = 1;//要加载的页码
    private static final int PAGESIZE = 20;//页的大小，用于设置加载条目数
    /**
     * Set when a page comes back shorter than PAGESIZE. Further load-more requests are then
     * skipped until a refresh.
     */
    private boolean hasLoadAllMsg = false;//是否加载完所有数据

    private boolean isFollow;// 当前activity的列表是关注列表还是粉丝列表
    private int uid;        // 当前activity的列表用户id
    /**
     * True when the list shown belongs to the signed-in user.
     */
    private boolean isMySelf = false;

    private SharedPrefsUtil spfUtil;

    /**
     * Sent to the server as the sort argument and also handed to the adapter, which only tells
     * SORT_BY_ONLINE_TIME apart from the rest.
     */
    public static final int SORT_BY_FOLLOW_TIME = 0; // 按关注时间
    public static final int SORT_BY_LEVEL = 1; // 按等级
    public static final int SORT_BY_FANS = 2; // 按粉丝数
    public static final int SORT_BY_ONLINE_TIME = 3; // 上线时间

    private int sort = SORT_BY_FOLLOW_TIME;
    private int mFollowTotal = 0;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        toolBarHelper.setupToolBar();
    }

    public static void launch(Context context, int otherUid, boolean isFollow) {
        Intent intent = new Intent(context, FollowListActivity.class);
        intent.putExtra("isFollow", isFollow);
        intent.putExtra("uid", otherUid);
        // Android needs FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is
        // not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must come first, because initUI reads isFollow for the title and attaches the
        // adapter created there.
        initData();
        initUI();
    }

    @Override
    protected int getLayoutResouce() {
        return R.layout.follow_list;
    }

    private void initData() {
        isFollow = getIntent().getBooleanExtra("isFollow", false);
        uid = getIntent().getIntExtra("uid", 0);
        spfUtil = SharedPrefsUtil.getInstance();
        isMySelf = uid == spfUtil.getUid();
        adapter = new FolllowListAdapter(this, dataList);
        adapter.setOnFollowButtonClickListener(this);
        adapter.setUid(spfUtil.getUid());
    }

    public void initUI() {
        // mFollowTotal is still 0 here, so the title shows a zero count until the first response
        // arrives.
        setTopTitle(mFollowTotal);
        Button rightButton = (Button) ViewUtils.findView(this, R.id.btn_title_right, this);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("排序");
        rightButton.setBackgroundDrawable(null);

        ovulationPullDownView = (OvulationPullDownView) ViewUtils.findView(this, R.id.lv_follow_list);
        ListView listView = ovulationPullDownView.getListView();
        listView.setClipToPadding(false);
        listView.setPadding(0, DensityUtils.dp2px(10.0F), 0, 0);
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView.setAdapter(adapter);
        ovulationPullDownView.setAutoLoadAtButtom(true);
        ovulationPullDownView.setOnPullDownListener(new OvulationPullDownView.OnPullDownListener() {
            @Override
            public void onRefresh() {
                loadFollowData(true);
            }

            @Override
            public void onMore() {
                loadFollowData(false);
            }
        });
    }

    private void setTopTitle(int total) {
        setTopBarTitle(isFollow ? "关注数(" + total + ")" : "粉丝数(" + total + ")");
    }

    private void loadFollowData(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
            hasLoadAllMsg = false;
        }

        // No request is made, but the load-more indicator still has to be closed.
        if (hasLoadAllMsg) {
            ovulationPullDownView.notifyDidMore();
            return;
        }

        (isFollow ? ApiRequests.getFollowList(this, uid, pageIndex, PAGESIZE, sort)
                : ApiRequests.getFansList(this, uid, pageIndex, PAGESIZE, sort))
                .subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                onFollowsLoaded((Follows)o);
            }

            public void onFollowsLoaded(Follows follows) {
                List<Follow> myFollowList = follows.optList();
                mFollowTotal = follows.total;
                setTopTitle(mFollowTotal);
                // Old rows are cleared only once the first page arrives, so they stay on screen
                // while the request runs.
                if (refresh) {
                    dataList.clear();
                }
                refreshListView(myFollowList);
            }

            @Override
            public void onComplete() {
                // Closes whichever indicator, refresh or load-more, started this load.
                if (refresh) {
                    ovulationPullDownView.refreshComplete();
                } else {
                    ovulationPullDownView.notifyDidMore();
                }
            }
        });
    }

    private void refreshListView(List<Follow> myFollowList) {
        dataList.addAll(myFollowList);
        // sort is copied here, so rows switch between online text and counts only when new data
        // has arrived.
        adapter.setSortBy(sort);
        adapter.notifyDataSetChanged();
        pageIndex++;
        // Example: 45 entries come back as pages of 20, 20 and 5, and the 5 marks everything
        // loaded. With exactly 40, a fourth request returns 0 entries and sets the flag.
        if (myFollowList.size() != PAGESIZE) {
            hasLoadAllMsg = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ovulationPullDownView.refreshView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_right:
                NewMenuDialog.showCorpusSelectionDialog(FollowListActivity.this, new NewMenuDialog.OnMenuDialogItemClickListening() {
                    @Override
                    public void onMenuItemClick(String item) {
                        // An unmatched item keeps the current sort but still reloads from the
                        // first page.
                        if ("按关注时间".equals(item)) {
                            sort = SORT_BY_FOLLOW_TIME;
                        } else if ("按等级".equals(item)) {
                            sort = SORT_BY_LEVEL;
                        } else if ("按粉丝数".equals(item)) {
                            sort = SORT_BY_FANS;
                        } else if ("按上线时间".equals(item)) {
                            sort = SORT_BY_ONLINE_TIME;
                        }
                        loadFollowData(true);
                    }
                }, null, "按关注时间", "按等级", "按粉丝数", "按上线时间");
                break;
        }
    }

    @Override
    public void OnFollowButtonClick(final Follow follow) {
        // Entries not yet followed (0, 1) are followed at once. Followed ones (2, 3) need
        // confirmation before unfollowing, and any other value does nothing.
        switch (follow.relation) {
            case 0://无关系
            case 1://粉丝
                addFollow(follow);
                break;
            case 2://已关注
            case 3://互相关注
                showConfirmDialog(follow);
                break;
        }
    }

    private void addFollow(final Follow follow) {
        ApiRequests.follow(this, follow.uid)
                .compose(new ProgressTransformer(this, "正在关注... ..."))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onFollowSucceeded((JsonElement)o);
                    }

                    public void onFollowSucceeded(JsonElement jsonObject) {
                        // The row is updated only while it is still listed.
                        if (!dataList.contains(follow)) {
                            return;
                        }
                        // Following turns no relation (0) into followed (2) and fan (1) into
                        // mutual (3).
                        follow.relation = follow.relation == 0 ? 2 : 3;
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void cancelFollow(final Follow follow) {
        ApiRequests.unfollow(this, follow.uid)
                .compose(new ProgressTransformer(this, "正在取消关注... ..."))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onCancelFollowSucceeded((JsonElement)o);
                    }

                    public void onCancelFollowSucceeded(JsonElement jsonObject) {
                        if (!dataList.contains(follow)) {
                            return;
                        }
                        // Unfollowing from one's own follow list removes the entry. Elsewhere,
                        // followed (2) becomes no relation (0) and mutual (3) becomes fan (1).
                        if (isMySelf && isFollow) {
                            dataList.remove(follow);
                        } else {
                            follow.relation = follow.relation == 2 ? 0 : 1;
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void showConfirmDialog(final Follow follow) {
        CommonDialogFragment dialogFragment = new CommonDialogFragment();
        dialogFragment.setTitle("取消关注");
        dialogFragment.setMessage("是否取消关注!");
        dialogFragment.setOnDialogButtonClickListener(new CommonDialogFragment.onDialogButtonClickListener() {
            @Override
            public void onButtonClick(CommonDialogFragment dialog, boolean whichButton) {
                // Only a false whichButton triggers the unfollow; true just closes with no
                // request.
                if (!whichButton) {
                    cancelFollow(follow);
                }
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "confirmDialog");
    }
}
