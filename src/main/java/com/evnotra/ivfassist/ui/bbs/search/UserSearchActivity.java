/*
 * Runs user search for the community. A keyword typed in the top search widget, or passed in at
 * launch, is sent to the search API one page at a time, and the results fill a recycler list that
 * asks for the next page as the user scrolls. Fresh searches and load-more share the page counter
 * and the last keyword, so a new search resets both. Each row's relation button follows or
 * unfollows that user, changes the cached relation code in place and redraws only that row.
 */
package com.evnotra.ivfassist.ui.bbs.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.PagerAble;
import com.evnotra.ivfassist.entity.SearchUser;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.lib.bznettools.ProgressTransformer;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.ui.usercenter.UserInfoActivity;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.CustomLoadMoreView;
import com.evnotra.ivfassist.widget.TopBarSearchWidget;
import com.evnotra.ivfassist.widget.dialog.CommonDialogStyle2Fragment;
import com.evnotra.lib.utilandview.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;

import java.util.ArrayList;

public class UserSearchActivity extends SimpleToolBarActivity {

    private static final String KEY_KEYWORD = "keyword";
    @BindView(R.id.tsw_top)
    TopBarSearchWidget tswTop;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Next page to request, set to 1 by each non-empty fresh search and advanced after each
     * response.
     */
    private int page = 1;
    /** The keyword of the last search, reused by load-more so that pages stay on one keyword. */
    private String searchKeyword;
    private SearchUserAdapter adapter;

    /**
     * Starts the screen, optionally with a keyword that is searched on open; a null or empty
     * keyword opens an empty search.
     */
    public static void launch(Context context, @Nullable String keyword) {
        Intent intent = new Intent(context, UserSearchActivity.class);
        intent.putExtra(KEY_KEYWORD, keyword);
        // Android requires the new-task flag when an activity is started from a non-Activity
        // context such as an application or service.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override protected int getLayoutResouce() {
        return R.layout.a_user_search;
    }

    @Override public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The base toolbar is hidden once the layout is in place, because the search widget
        // supplies its own back button.
        toolBarHelper.hideToolbar();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        String keyword = getIntent().getStringExtra(KEY_KEYWORD);
        if (!TextUtils.isEmpty(keyword)) {
            tswTop.setSearchWord(keyword);
            // The first search is posted to the list's queue, so it runs after onCreate has
            // returned rather than inside it.
            rvList.post(new Runnable() {
                @Override public void run() {
                    doSearch(true);
                }
            });
        }
    }

    public void initUI() {
        tswTop.setOnButtonClickListener(new TopBarSearchWidget.OnButtonClickListener() {
            @Override public void onButtonClick(int button) {
                // 1: back, 3: search
                if (button == 1) {
                    finish();
                } else if (button == 3) {
                    doSearch(true);
                }
            }
        });

        // The list starts empty, and rows arrive only through doSearch.
        adapter = new SearchUserAdapter(new ArrayList<SearchUser>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchUser searchUser = (SearchUser) adapter.getItem(position);
                if (searchUser != null) {
                    UserInfoActivity.lanuch(getContext(), (int) searchUser.uid);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final SearchUser searchUser = (SearchUser) adapter.getItem(position);
                if (searchUser != null) {
                    // With codes 0 (none) and 1 (fan) the user is not yet followed, so a tap
                    // follows at once; with codes 2 and 3 the user is followed, and a confirmation
                    // is asked for first.
                    if (searchUser.relation == 0 || searchUser.relation == 1) {
                        //加关注
                        addFollow(searchUser, position);
                    } else if (searchUser.relation == 2 || searchUser.relation == 3) {
                        //删除关注
                        showCancelConfirmDialog(searchUser, position);
                    }
                }
            }
        });
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override public void onLoadMoreRequested() {
                // Scrolling near the end asks for the next page using the stored keyword, not the
                // text currently in the box.
                doSearch(false);
            }
        }, rvList);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(Tools.createDivider(this, Color.parseColor("#DCDCDC"), 1, 1));
    }

    private void doSearch(final boolean refresh) {
        // A refresh reads the typed keyword; load-more keeps the keyword of the last search. An
        // empty keyword leaves paging and the current list untouched.
        String keyword = refresh ? tswTop.getSearchWord().trim() : searchKeyword;
        // Example: searching for "  ann " stores "ann" and resets page to 1; a later load-more
        // requests "ann" page 2 even if the box has been edited since.
        if (refresh && !TextUtils.isEmpty(keyword)) {
            page = 1;
            searchKeyword = keyword;
        }
        // A load-more that runs before any non-empty search has been started finds a null keyword
        // and sends nothing.
        if (!TextUtils.isEmpty(keyword)) {
            ApiRequests.searchUsers(this, keyword, page)
                    .compose(new ProgressTransformer(this, null, refresh))
                    .subscribe(new ApiSubscriber() {
                        @Override public void onNext(Object o) {
                            onSearchLoaded((PagerAble<SearchUser>) o);
                        }

                        public void onSearchLoaded(PagerAble<SearchUser> searchUserPagerAble) {
                            // The page advances on every response, even one that carries no data
                            // list.
                            page++;
                            if (searchUserPagerAble.data != null) {
                                if (refresh) {
                                    // A fresh search replaces the list, while load-more appends
                                    // the page to it.
                                    adapter.setNewData(searchUserPagerAble.data);
                                } else {
                                    adapter.addData(searchUserPagerAble.data);
                                }
                                adapter.loadMoreComplete();
                                // An empty page tells the adapter there is nothing more to load,
                                // which stops further load-more requests.
                                if (searchUserPagerAble.data.isEmpty()) adapter.loadMoreEnd();
                            }
                        }

                        @Override public void onError(int errorCode, String errorMsg) {
                            super.onError(errorCode, errorMsg);
                            // Marking the load as failed keeps the footer from staying in the
                            // loading state.
                            adapter.loadMoreFail();
                        }
                    });
        }
    }

    private void addFollow(final SearchUser searchUser, final int position) {
        // The relation code changes only in the success callback, so a failed request leaves the
        // button as it was.
        ApiRequests.followUser(this, searchUser.uid)
                .compose(new ProgressTransformer(this, "正在添加关注... ..."))
                .subscribe(new ApiSubscriber() {
                    @Override public void onNext(Object o) {
                        onFollowSucceeded((JsonElement) o);
                    }

                    public void onFollowSucceeded(JsonElement jsonElement) {
                        // Following adds 2 to the code: 0 becomes 2 (followed) and 1 becomes 3
                        // (mutual), and getRelationImg turns each into the matching button image.
                        searchUser.relation += 2;
                        // Only this row is rebound, using the position captured when the button
                        // was tapped.
                        adapter.notifyItemChanged(position);
                        ToastUtil.showToast("关注成功");
                    }
                });
    }

    private void cancelFollow(final SearchUser searchUser, final int position) {
        ApiRequests.unfollowUser(this, searchUser.uid)
                .compose(new ProgressTransformer(this, "正在取消关注... ..."))
                .subscribe(new ApiSubscriber() {
                    @Override public void onNext(Object o) {
                        onCancelFollowSucceeded((JsonElement) o);
                    }

                    public void onCancelFollowSucceeded(JsonElement jsonElement) {
                        // Unfollowing reverses the change: 2 returns to 0 and 3 returns to 1.
                        searchUser.relation -= 2;
                        adapter.notifyItemChanged(position);
                        ToastUtil.showToast("取消关注成功");
                    }
                });
    }

    private void showCancelConfirmDialog(final SearchUser searchUser, final int position) {
        CommonDialogStyle2Fragment confirmDialog = new CommonDialogStyle2Fragment();
        confirmDialog.setTitle("取消关注");
        confirmDialog.setMessage("是否取消关注!");
        confirmDialog.setOnDialogButtonClickListener((dialog, canceled) -> {
            // Only a confirming press unfollows; a cancel leaves the relation unchanged.
            if (!canceled) cancelFollow(searchUser, position);
        });
        confirmDialog.show(getSupportFragmentManager(), "confirmDialog");
    }
}
