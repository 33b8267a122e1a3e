/*
 * Runs the forum home screen. It shows a header of shortcut entries read from stored config, a
 * TabLayout tied to a ViewPager whose pages come from a tab list fetched from the server, and
 * title-bar controls for sort order, messages and the user menu. onViewCreated sets things up in
 * order: header, tab wiring, adapter, tab fetch, token check, two broadcast receivers, then any
 * pending push message held by the application. The fetched list is kept in tabBeans and also
 * feeds the drop-down grid popup used to jump between tabs. Receivers registered on the host
 * activity in onViewCreated are unregistered in onDestroy.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.db.im.CommonMessage;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.entity.BBSTabBean;
import com.evnotra.ivfassist.entity.Config;
import com.evnotra.ivfassist.entity.IVFPushMessage;
import com.evnotra.ivfassist.entity.OwnEntity;
import com.evnotra.ivfassist.http.ApiUrls;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.ivfassist.ui.base.SimpleBaseFragment;
import com.evnotra.ivfassist.ui.base.TabDropDownAdapter;
import com.evnotra.ivfassist.ui.messagecenter.MessageActivity;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.ui.usercenter.FollowListActivity;
import com.evnotra.ivfassist.ui.usercenter.MyFavoriteActivity;
import com.evnotra.ivfassist.ui.usercenter.MyPostOrReplyActivity;
import com.evnotra.ivfassist.ui.usercenter.RecentViewsActivity;
import com.evnotra.ivfassist.ui.usercenter.UserInfoActivity;
import com.evnotra.ivfassist.util.EventLogger;
import com.evnotra.ivfassist.util.ForumUtil;
import com.evnotra.ivfassist.util.SharedPrefsUtil;
import com.evnotra.ivfassist.widget.EntryView;
import com.evnotra.ivfassist.widget.dialog.BottomListDialogFragment;
import com.evnotra.lib.bznettools.NetSubscriber;
import com.evnotra.lib.utilandview.utils.DensityUtils;
import com.evnotra.lib.utilandview.utils.SpanUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

public class BBSMainFragment extends SimpleBaseFragment {
    @BindView(R.id.tv_title)
    CheckedTextView tvTitle;
    @BindView(R.id.btn_title_right)
    ImageButton btnTitleRight;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_1)
    ViewPager vp1;
    private BBSMainAdapter mainAdapter;
    /**
     * Stays null until the first getBBSTabs response arrives, and each later response replaces it;
     * setUpGridView passes whatever list is current to the popup grid.
     */
    private List<BBSTabBean> tabBeans;
    private MessageRedPointReceiver msgRedPointRec;
    private ShowNewMsgPointReceiver showPointRec;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;

    /**
     * A non-static inner class, so onReceive can call showTabPoint on the fragment that owns it;
     * it only turns the message-point icon on.
     */
    public class MessageRedPointReceiver extends BroadcastReceiver {

        public MessageRedPointReceiver() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            //红点
            showTabPoint(true);
        }
    }

    /**
     * Swaps the title-bar message icon: true shows the new-message drawable and false restores the
     * normal one. Both receivers pass true, and onBtnTitleRightClicked resets the icon itself
     * instead of calling this.
     */
    public void showTabPoint(boolean isShow) {
        btnTitleRight.setImageResource(isShow ? R.drawable.bbs_titlebar_btn_new_msg : R.drawable.ic_bbs_titlebar_btn_msg_normal);
    }

    /**
     * Shows the message point like MessageRedPointReceiver, then hands the intent's transfer type
     * to dealExtraPerform.
     */
    public class ShowNewMsgPointReceiver extends BroadcastReceiver {

        public ShowNewMsgPointReceiver() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            showTabPoint(true);

            // Falls back to -1 when the extra is missing, and dealExtraPerform ignores that value.
            int transferType = intent.getIntExtra("transfer_type", -1);
            dealExtraPerform(transferType);
        }
    }

    /**
     * Only transfer type 5 has an effect. It loads the stored "doctor" common message, raises its
     * count by one (for example 3 becomes 4) and writes it back; any other value does nothing.
     */
    private void dealExtraPerform(int transferType) {
        switch (transferType) {
            case 5:
                CommonMessage commonMessage = DbUtils.getInstance().getCommonMessagesByType("doctor");
                if (commonMessage != null) {
                    commonMessage.setCount(commonMessage.getCount() + 1);
                }
                DbUtils.getInstance().updateOneCommonMessage(commonMessage);
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.f_bbs_home;
    }


    /**
     * Shows this fragment inside CommonActivity by passing its class under the "clas" extra.
     */
    public  static  void  launch(Context context){

        Intent intent=new Intent(context, CommonActivity.class);
        intent.putExtra("clas",BBSMainFragment.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as the application context.
        if (!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);



    }




    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupHeaderEntry();
        // The tab logging listener is attached here, before the adapter exists, so tab selections
        // made once the pages load are logged too.
        tabLayout.setupWithViewPager(vp1);
        doUmengTabStatic();
        mainAdapter = new BBSMainAdapter(getChildFragmentManager());
        // The adapter calls back into loadBBSData after it reports a city set, so the tab list is
        // fetched again for the new city.
        mainAdapter.setOnSetCitySuccess(this::loadBBSData);
        vp1.setAdapter(mainAdapter);
        // Keeps one page on each side of the current page alive, so tabs next to the current one
        // are not rebuilt on every swipe.
        vp1.setOffscreenPageLimit(1);
        loadBBSData();
        checkAccessTokenExpire();
        registerMsgRedPointReceiver();
        registerShowPointReceiver();

        // 处理推送通知
        handlerPushMsg();
    }

    /**
     * Parses the stored config JSON with Gson and takes the forum entry list. A null or empty list
     * hides the whole header. Up to four entries go to the single EntryView. With five or more,
     * each entry gets its own inflated row in ll_item and the EntryView is hidden.
     */
    private void setupHeaderEntry() {
        LinearLayout ll_item = (LinearLayout) llHeader.findViewById(R.id.ll_item);
        EntryView ev_1 = (EntryView) llHeader.findViewById(R.id.ev_1);
        ev_1.setInBBSFragment(true);
        // Clears earlier rows first, so building the header again does not add the entries twice.
        ll_item.removeAllViews();
        String forumData= SharedPrefsUtil.getInstance().getConfig();
        Config config = new Gson().fromJson(forumData,Config.class);
        List<Config.EntryBean> entryBeans= config.getOther_entry().getForum();
        if (entryBeans==null||entryBeans.size()<=0){
            llHeader.setVisibility(View.GONE);
        }else {
            llHeader.setVisibility(View.VISIBLE);
            if (entryBeans.size()<=4){
                ev_1.setVisibility(View.VISIBLE);
                ll_item.setVisibility(View.GONE);
                ev_1.setEntrys(entryBeans);

            }else {
                ev_1.setVisibility(View.GONE);
                ll_item.setVisibility(View.VISIBLE);
                for(Config.EntryBean entryData:entryBeans){
                    // With attachToRoot set to true, inflate returns the parent rather than the
                    // new row, so the row is taken back as the last child of ll_item.
                    LayoutInflater.from(getActivity()).inflate(R.layout.list_item, ll_item, true);
                    LinearLayout childView = (LinearLayout) ll_item.getChildAt(ll_item.getChildCount() - 1);
                    ImageView iv_icon = (ImageView) childView.findViewById(R.id.iv_icon);
                    TextView tv_name = (TextView) childView.findViewById(R.id.tv_name);
                    Glide.with(getActivity().getApplicationContext()).load(entryData.getIcon()).into(iv_icon);
                    tv_name.setText(entryData.getTitle());
                    // Each row's listener captures its own entryData, so tapping a row opens that
                    // row's URL.
                    childView.setOnClickListener((view) -> {
                        onEntryClicked(entryData,view);
                    });
                }


            }

        }

    }
    private void onEntryClicked(Config.EntryBean entryData, View v) {
        CommonActivity.openLink(getActivity().getApplicationContext(),entryData.getUrl());

    }

    private void checkAccessTokenExpire() {
        // The plain NetSubscriber does nothing with the result; only the request itself is
        // triggered.
        ApiRequests.checkAccessToken(getContext()).subscribe(new NetSubscriber<>());
    }

    /**
     * Runs at startup and again from the adapter's city callback. Each response is cast to a list
     * of BBSTabBean, stored in tabBeans and pushed into the adapter, which rebuilds the pages.
     */
    final void loadBBSData() {
        ApiRequests.getBBSTabs(getContext()).subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object result) {
                onTabsLoaded((List<BBSTabBean>) result);
            }

            public void onTabsLoaded(List<BBSTabBean> data) {
                tabBeans = data;
                mainAdapter.setTabs(data);
            }
        });
    }

    /**
     * Registered on the host activity rather than the fragment. The action string has to match
     * what the sender broadcasts, and onDestroy must unregister the same instance.
     */
    private void registerMsgRedPointReceiver() {
        msgRedPointRec = new MessageRedPointReceiver();
        IntentFilter filter = new IntentFilter("com.evnotra.ivfassist.action_msg_show_point");
        getActivity().registerReceiver(msgRedPointRec, filter);
    }

    /**
     * Listens on a different action from the message-point receiver, and this one also acts on a
     * transfer type.
     */
    private void registerShowPointReceiver() {
        showPointRec = new ShowNewMsgPointReceiver();
        IntentFilter filter = new IntentFilter("com.evnotra.crazy.fragments.action_show_point");
        getActivity().registerReceiver(showPointRec, filter);
    }


    /***
     * 处理主动跳转
     */
    private void handlerPushMsg() {
        // Reads the push message stored on the application and routes by type: 2 opens a thread by
        // tid, 4 opens its URL, 5 opens the doctor page, and 3 opens a user profile when transfer
        // is 7 and uid is non-zero. Any other type-3 message acts as a tap on the message button.
        // Types not listed do nothing.
        IVFPushMessage pushMessage = IvfApplication.getInstance().pushMsg;
        if (pushMessage != null) {
            switch (pushMessage.type) {
                case 2:
                    ForumUtil.openThread(getActivity(), pushMessage.tid);
                    break;
                case 4:
                    CommonActivity.openLink(getActivity(), pushMessage.url);
                    break;
                case 3:
                    if (pushMessage.transfer == 7 && pushMessage.uid != 0) {
                        UserInfoActivity.lanuch(getActivity(), pushMessage.uid);
                    } else {
                        // performClick runs onBtnTitleRightClicked, which resets the icon and
                        // opens MessageActivity.
                        btnTitleRight.performClick();
                    }
                    break;
                case 5:
                    CommonActivity.openLink(getActivity(), ApiUrls.DOCTOR_PAGE_URL);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers were registered on getActivity() in onViewCreated, so they are
        // unregistered from the same activity here.
        getActivity().unregisterReceiver(msgRedPointRec);
        getActivity().unregisterReceiver(showPointRec);
    }

    /**
     * Kept so doClickShow and floderPanel can tell whether the tab popup is showing; a new window
     * is built each time it opens.
     */
    private PopupWindow popupWindow;

    @OnClick(R.id.ib_show)
    public void doClickShow(View v) {
        // Stops a second popup from opening while one is already showing.
        if (popupWindow == null || !popupWindow.isShowing()) {
            View popupView = LayoutInflater.from(getContext()).inflate(R.layout.l_popup_all_bbs_tab, null);
            setUpGridView((GridView) popupView.findViewById(R.id.gv_tabs), vp1.getCurrentItem());
            popupView.findViewById(R.id.btn_floder).setOnClickListener(this::onFolderClicked);

            int[] location = new int[2];
            v.getLocationOnScreen(location);
            // Gives the popup the space from the button's top edge to the screen bottom, for
            // example 1920 − 300 = 1620 px.
            int showInViewHeight = DensityUtils.getScreenHeight() - location[1];
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, showInViewHeight);
            popupWindow.setAnimationStyle(R.style.bbs_popup_win_anim);
            // Moves the popup up by 40 dp so it overlaps the anchor instead of starting below it.
            popupWindow.showAsDropDown(v, 0, -DensityUtils.dip2px(40.0F));
        }
    }

    final void onFolderClicked(View view) {
        floderPanel();
    }

    /**
     * Marks the current page as checked in the grid. Tapping a cell closes the popup first, then
     * jumps to that page without a smooth scroll.
     */
    private void setUpGridView(GridView gridView, int curTabPosition) {
        TabDropDownAdapter tabDropAdapter = new TabDropDownAdapter<>(tabBeans);
        tabDropAdapter.setChecked(curTabPosition);
        gridView.setAdapter(tabDropAdapter);
        tabDropAdapter.setOnItemClickListener((parent, view, position, id) -> {
            floderPanel();
            setCurrentBBSTab(position, false);
        });
    }

    public void floderPanel() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Negative positions are ignored; isInitiative is passed on as the ViewPager's smoothScroll
     * flag.
     */
    private void setCurrentBBSTab(int postion, boolean isInitiative) {
        if (postion >= 0) {
            vp1.setCurrentItem(postion, isInitiative);
        }
    }

    /**
     * Null until the first user-info response comes back, and then reused the next time the menu
     * panel opens.
     */
    private OwnEntity mUserInfo;

    @OnClick(R.id.btn_back)
    public void onBtnBackClicked(View v) {
        // The panel opens at once with the cached mUserInfo, which is null on the first tap, and
        // loadUserInfo then rebuilds its menu from fresh data.
        MinePlaneUtil minePlaneUtil = new MinePlaneUtil();
        minePlaneUtil.show(getActivity(), v, mUserInfo, new MinePlaneUtil.OnItemClick() {
            @Override
            public void onItemClick(String text) {
                switch (text) {
                    case "个人资料":
                    // default sits with the first label, so any unknown label also opens the
                    // user's own profile.
                    default:
                        UserInfoActivity.lanuch(getActivity(), SharedPrefsUtil.getInstance().getUid());
                        break;
                    case "粉丝":
                        FollowListActivity.launch(getActivity(), SharedPrefsUtil.getInstance().getUid(), false);
                        break;
                    case "关注":
                        FollowListActivity.launch(getActivity(), SharedPrefsUtil.getInstance().getUid(), true);
                        break;
                    case "浏览记录":
                        startActivity(new Intent(getActivity(), RecentViewsActivity.class));
                        break;
                    case "收藏":
                        startActivity(new Intent(getActivity(), MyFavoriteActivity.class));
                        break;
                    case "回复":
                        MyPostOrReplyActivity.launch(getActivity(), false);
                        break;
                    case "主题":
                        MyPostOrReplyActivity.launch(getActivity(), true);
                        break;
                }
            }
        });
        loadUserInfo(minePlaneUtil);
    }

    private void loadUserInfo(MinePlaneUtil minePlaneUtil) {
        ApiRequests.getUserInfo(getContext()).subscribe(new NetSubscriber() {
            @Override
            public void onNext(Object result) {
                onOwnEntityLoaded((OwnEntity) result);
            }

            public void onOwnEntityLoaded(OwnEntity ownEntity) {
                mUserInfo = ownEntity;
                // The response can arrive after the screen has closed, so the adapter is only
                // rebuilt while the activity is still alive.
                if (minePlaneUtil != null && getActivity() != null && !getActivity().isFinishing()) {
                    minePlaneUtil.setListAdapter(MinePlaneUtil.buildMenuAdapter(getActivity(), mUserInfo));
                }
            }
        });
    }

    @OnClick(R.id.btn_title_right)
    public void onBtnTitleRightClicked() {
        // Clears the new-message point before opening the message screen.
        btnTitleRight.setImageResource(R.drawable.ic_bbs_titlebar_btn_msg_normal);
        MessageActivity.lauch(getActivity());
    }

    @OnClick(R.id.tv_title)
    public void onTitleClick(View v) {
        // The title stays checked while the dialog is open, and onTitleDismissed unchecks it. The
        // three sort labels are offered with the first one preselected at index 0, and the dialog
        // cannot be cancelled.
        tvTitle.setChecked(true);
        BottomListDialogFragment fragment = BottomListDialogFragment.showListChecked(getChildFragmentManager(), "", Arrays.asList("最新发表", "最新回复", "最热门帖"), "最新发表", 0,
                (dialog, itemView, name, position) -> onOrderSelected(v, dialog, itemView, name, position));
        fragment.setCancelable(false);
        fragment.setOnDialogDismissListener(this::onTitleDismissed);
    }

    /**
     * Puts the chosen label in the title, logs it, and maps the three labels in list order to sort
     * codes 0, 1 and 2. SpanUtils.safeString plus the default case mean any other name falls back
     * to 0.
     */
    final void onOrderSelected(View v, DialogFragment dialog, View itemView, String name, int position) {
        ((TextView) v).setText(name);
        EventLogger.logBBSOrder(name);
        int order;
        switch (SpanUtils.safeString(name)) {
            default:
            case "最新发表":
                order = 0;
                break;
            case "最新回复":
                order = 1;
                break;
            case "最热门帖":
                order = 2;
                break;
        }
        mainAdapter.setOrder(order);
    }

    final void onTitleDismissed(DialogFragment fragmentResEntity) {
        tvTitle.setChecked(false);
    }

    /**
     * Logs each selected tab using a one-based index, so position 0 is logged as tab 1.
     */
    private void doUmengTabStatic() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                EventLogger.logBBSTab("第" + (tabLayout.getSelectedTabPosition() + 1) + "个标签");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
