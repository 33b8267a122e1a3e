/*
 * Shows one forum thread as a pull-to-refresh list and drives its actions. onCreate reads the
 * thread id, floor and post id from the intent. It then shows an under-review placeholder, calls
 * loadPost (page or floor requests), or calls loadFloor (jump to a floor or a post). Both loaders
 * hand the response to bindPost, and bindPostData builds the list from the first floor, best
 * answer, recommended replies and replies through PostDetailBuilder. The fields viewMode,
 * currentPage, floor, pageCount, totalFloors and post are shared by every loader, by the pull
 * handlers onRefresh and onMore, and by the menu actions, which change them and then reload.
 * Praise, reply, vote, collect, share and urge-review each send their own request or open another
 * screen.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.collection.ArrayMap;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import com.evnotra.ivfassist.util.ShareCrazy;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.AdStatistics;
import com.evnotra.ivfassist.entity.Advertise;
import com.evnotra.lib.bznettools.BaseFiled;
import com.evnotra.ivfassist.entity.PoPost;
import com.evnotra.ivfassist.entity.PoPostData;
import com.evnotra.ivfassist.entity.PoVote;
import com.evnotra.ivfassist.http.ApiUrls;
import com.evnotra.ivfassist.http.HttpCallback;
import com.evnotra.ivfassist.http.HttpClient;
import com.evnotra.ivfassist.http.HttpTask;
import com.evnotra.ivfassist.http.ObjectHttpCallback;
import com.evnotra.ivfassist.util.AppConfig;
import com.evnotra.ivfassist.util.CollectionUtil;
import com.evnotra.ivfassist.util.DateFormatUtil;
import com.evnotra.ivfassist.util.DensityUtil;
import com.evnotra.ivfassist.util.DeviceUtil;
import com.evnotra.ivfassist.util.DialogUtil;
import com.evnotra.ivfassist.util.JsonUtil;
import com.evnotra.ivfassist.util.PostNavigator;
import com.evnotra.ivfassist.util.StatisticsUtil;
import com.evnotra.ivfassist.util.ViewUtil;
import com.evnotra.ivfassist.widget.LoadingDialog;
import com.evnotra.ivfassist.widget.OvulationPullDownView;
import com.evnotra.ivfassist.widget.PullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class CommunityPostDetailActivity extends FragmentActivity implements View.OnClickListener,
        OvulationPullDownView.OnPullDownListener,PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener{

    /**
     * Thread id from the "tid" extra, 0 when absent; sent as "tid" in every request made here.
     */
    private int threadId;
    private PullToRefreshView pullRefreshView = null;
    private ListView postListView = null;
    private CommonAdapter<PoPostData> adapter = null;
    private PostDetailBuilder detailBuilder = null;
    private RelativeLayout loadingLayout = null;
    private ImageView loadingImage = null;
    private ImageView guessYouLikeImage = null;
    private Animation loadingAnimation = null;
    private LoadingDialog loadingDialog = null;
    private RadioButton usefulButton = null;
    private PoPost post = null;
    /**
     * One-based page used in page mode; bindPostData overwrites it with the page the server
     * reports.
     */
    private int currentPage = 1;
    /**
     * Number of pages, rounded up from post.count / post.limit in bindPostData; onMore stops at
     * it.
     */
    private int pageCount;
    /**
     * 0 selects page mode, where requests send "page"; a nonzero value selects floor mode, where
     * requests send "tofloor". bindPostData copies the first list item's floor into it, so after a
     * load the pull handlers usually work in floor mode until setViewMode or the menu resets it to
     * 0.
     */
    private int floor = 0;
    /**
     * Total floor count taken from post.count; bounds floor jumps and forward paging in floor
     * mode.
     */
    private int totalFloors;
    /**
     * Sent as "see": 1 for all, 2 for the original poster, 3 or 4 for useful, and 5 for reverse
     * order, as chosen in onClick and the top menu.
     */
    private int viewMode = 1;
    /**
     * When true and the viewer's own single-item post is shown, the guess-you-like image is hidden
     * at once.
     */
    private boolean fromSendPost = false;
    private boolean fromThesis = false;
    private boolean refreshEnabled = true;
    private ImageView likeImage = null;
    private int postId;
    /**
     * Ensures the praise button is filled from server data only once, so the local +1 shown after
     * praising is not overwritten by later loads.
     */
    private boolean praiseInitialized = false;

    private TextView replyButton;
    private Button praiseButton;
    private View refreshIcon;
    /**
     * True while an urge-review request is in flight; repeated taps are ignored until onFinally
     * clears it.
     */
    private boolean urgePending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_post_detail);
        postId = 0;
        // When the intent asks for a reply that is still under review, only the placeholder is
        // shown and no thread request is made.
        boolean isCheckingReply = false;
        if (getIntent() != null) {
            threadId = getIntent().getIntExtra("tid", 0);
            floor = getIntent().getIntExtra("floor", 0);
            postId = getIntent().getIntExtra("pid", 0);
            fromSendPost = getIntent().getBooleanExtra("fromSendPost", false);
            fromThesis = getIntent().getBooleanExtra("fromThesis", false);

            isCheckingReply = getIntent().getBooleanExtra("isCheckingReply", false);
        }

        initViews();
        if(isCheckingReply){
            showCheckingView(false,true);
        }else{
            // Page mode is used only when neither a floor nor a post id was passed; otherwise
            // loadFloor runs, and there a nonzero pid takes precedence over the floor.
            if (floor == 0 && postId == 0) {
                loadPost(false);
            } else {
                loadFloor(floor, postId);
            }
        }
    }

    public void initViews() {
        // This dialog is shown only by loadVote and collectPost; the thread loaders pass null and
        // use the inline loading overlay instead.
        loadingDialog = DialogUtil.createLoadingDialog(this, null);

        // The builder renders each list row; bindPostData feeds it the view mode, post, highlight
        // index, vote data and flags before each adapter update.
        detailBuilder = new PostDetailBuilder(this, threadId);
        detailBuilder.setOnCollectListener(new PostDetailBuilder.OnCollectPostClicked() {
            @Override public void onCollectPostClicked() {
                StatisticsUtil.onEvent("社区", "帖子详情页", "收藏");
                collectPost();
            }
        });

        adapter = new CommonAdapter<>(getLayoutInflater(), detailBuilder);

        ViewUtil.findViewWithClick(this, R.id.rl_all, this);
        ViewUtil.findViewWithClick(this, R.id.rl_original, this);
        usefulButton = (RadioButton) ViewUtil.findViewWithClick(this, R.id.rl_useful, this);
        ViewUtil.findViewWithClick(this, R.id.btn_back, this);
        ViewUtil.findViewWithClick(this, R.id.btn_menu, this);
        loadingLayout = (RelativeLayout) ViewUtil.findViewWithClick(this, R.id.rl_post_detail_refresh, this);
        loadingImage = (ImageView) ViewUtil.findViewWithClick(this, R.id.img_post_detail_refresh, this);
        guessYouLikeImage = (ImageView) ViewUtil.findView(this, R.id.img_guess_you_like);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        replyButton = (TextView) ViewUtil.findViewWithClick(this, R.id.btn_reply, this);
        praiseButton = (Button) ViewUtil.findViewWithClick(this, R.id.btn_praise, this);
        likeImage = (ImageView) ViewUtil.findView(this, R.id.post_detail_like_img);
        refreshIcon = ViewUtil.findViewWithClick(this,R.id.ivRefresh,this);
        pullRefreshView = (PullToRefreshView) ViewUtil.findView(this, R.id.pull_refresh_view);
        // Both the header pull (previous page or floors) and the footer pull (next page or floors)
        // are enabled.
        pullRefreshView.setPullEnable(true, true);
        postListView = (ListView) ViewUtil.findView(this, R.id.lv_post_list);
        postListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The first touch-driven scroll dismisses the guess-you-like hint while it is
                // visible.
                if (SCROLL_STATE_TOUCH_SCROLL == scrollState && guessYouLikeImage.getVisibility() == View.VISIBLE) {
                    hideGuessYouLike();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        postListView.setAdapter(adapter);
        pullRefreshView.setOnHeaderRefreshListener(this);
        pullRefreshView.setOnFooterRefreshListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Runs the activity's default back handling, then finishes explicitly.
                superBackPressed();
                finish();
                break;

            case R.id.btn_praise:
                StatisticsUtil.onEvent("社区", "帖子详情页", "点赞-主题");
                praisePost();
                break;

            case R.id.btn_reply:
                StatisticsUtil.onEvent("社区", "帖子详情页", "回复");
                Intent intent = new Intent();
                intent.setClass(this, CommunityPostReplyActivity.class);
                intent.putExtra("extra_data_2",threadId);
                // Request code 114 is handled in onActivityResult, where a successful reply may
                // trigger a reload.
                startActivityForResult(intent, 114);
                break;

            case R.id.ivRefresh:
                loadPost(false);
                break;

            case R.id.btn_rule:
                // Opens a fixed post id; the button is visible only to the author in the
                // under-review placeholder.
                PostNavigator.openPost(this,37450197);
                break;

            case R.id.rl_all:
                if (null != post) {
                    StatisticsUtil.onEvent("社区", "帖子详情页", "看全部");
                    setViewMode(1);
                }
                break;

            case R.id.rl_original:
                if (null != post) {
                    StatisticsUtil.onEvent("社区", "帖子详情页", "看楼主");
                    setViewMode(2);
                }
                break;

            case R.id.rl_useful:
                if (null != post) {
                    StatisticsUtil.onEvent("社区", "帖子详情页", "看有用");
                    // Bit 4 of the thread status chooses the useful mode: status 5 gives 5 & 4 =
                    // 4, so mode 4; status 3 gives 0, so mode 3.
                    setViewMode(4 != (post.status & 4) ? 3 : 4);
                }
                break;

            case R.id.btn_menu:
                showTopMenu();
                break;

            default:
                break;
        }
    }

    /**
     * Praises the thread's first floor and shows the result locally without reloading.
     */
    private void praisePost() {
        if (post == null) {
            return;
        }

        new HttpTask(null).execute(this, new HttpCallback() {
            @Override
            public String requestHttp() {
                ArrayMap<String, String> args = new ArrayMap<>(4);
                args.put("tid", String.valueOf(threadId));
                // The pid of the first loaded item is sent only when the post has data; "first"
                // marks the praise as aimed at the opening floor.
                if (post.data != null && !post.data.isEmpty()) {
                    args.put("pid", post.data.get(0).pid + "");
                }
                args.put("first", "1");
                args.put("special", String.valueOf(post.special));
                return HttpClient.getInstance(getApplicationContext()).doPost(ApiUrls.POST_PRAISE, args);
            }

            @Override public void onSuccess(String jsonData) {
                // The count shown is the locally known useful count plus one, not a value read
                // from the response, and the icon switches to pressed.
                updatePraiseButton(post.data.get(0).useful + 1, true);
                likeImage.setVisibility(View.VISIBLE);
                // Both animate() calls configure the same animator, so the like image fades out
                // and moves up 30 pixels together over one second.
                likeImage.animate().alpha(0).setDuration(1000);
                likeImage.animate().translationY(-30).setDuration(1000);
                DialogUtil.showMessage(getBaseContext(), "赞一个");
            }

            @Override
            public void onFinally() {
            }
        });
    }

    private void updatePraiseButton(int count, boolean flag) {
        // Shows the count as text and picks the pressed icon when flag is true, the normal icon
        // otherwise.
        praiseButton.setText(String.valueOf(count));
        praiseButton.setCompoundDrawablesWithIntrinsicBounds(flag ? R.drawable.bbs_icon_like_pressed : R.drawable.bbs_icon_like_normal, 0, 0, 0);
    }

    private void setViewMode(int mode) {
        // Changing mode restarts at page 1 in page mode, because loadPost checks floor == 0 to
        // decide which parameters to send.
        this.viewMode = mode;
        this.currentPage = 1;
        this.floor = 0;
        loadPost(false);
    }

    private void loadPost(final boolean isMore) {
        // Hides the retry icon and starts the loading overlay; hideLoading removes the overlay
        // once the request finishes.
        refreshIcon.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingImage.startAnimation(loadingAnimation);
        new HttpTask(null).execute(this, new ObjectHttpCallback() {
            @Override
            public String requestHttp() {
                Map<String, String> args = new ArrayMap<>(5);
                args.put("tid", String.valueOf(threadId));
                args.put("see", String.valueOf(viewMode));

                // Page mode sends "page"; floor mode asks for 20 floors starting at "tofloor".
                // "see" is sent in both cases from the line above.
                if (floor == 0) {
                    args.put("see", String.valueOf(viewMode));
                    args.put("page", String.valueOf(currentPage));
                } else {
                    args.put("limit", String.valueOf(20));
                    args.put("tofloor", String.valueOf(floor));
                    args.put("isfloor", String.valueOf(1));
                }

                return HttpClient.getInstance(CommunityPostDetailActivity.this).doGet(ApiUrls.POST_DETAIL, args);
            }

            @Override
            public void onSuccess(Object object) {
                // The response was parsed with getType below, so the object is a BaseFiled
                // wrapping a PoPost.
                onPostLoaded((BaseFiled<PoPost>) object);
            }

            @NonNull @Override public Type getType() {
                return new TypeToken<BaseFiled<PoPost>>() {}.getType();
            }

            // Shows the retry icon so the user can reload by tapping it, then keeps the inherited
            // error handling and return value.
            @Override public boolean onError(int errorCode, String errorMessage) {
                refreshIcon.setVisibility(View.VISIBLE);
                return super.onError(errorCode, errorMessage);
            }

            // Completion hook: redraws the list, jumps back to the top, may show the guide, hides
            // the overlay after a short delay, and closes whichever pull gesture started this
            // load.
            @Override
            public void onFinally() {
                adapter.notifyDataSetChanged();
                postListView.setSelection(0);
                showGuideIfNeeded();
                hideLoading();
                if(isMore){
                    finishFooterRefresh();
                }else{
                    finishHeaderRefresh();
                }
            }

            public void onPostLoaded(BaseFiled<PoPost> basePost) {
                refreshIcon.setVisibility(View.GONE);
                // Footer loads pass isFirstPage false, so only header or initial loads refresh the
                // reply-count text and the praise button.
                bindPost(basePost, !isMore);
            }
        });
    }

    private void showGuideIfNeeded() {
        if(AppConfig.getInstance().isShowPostGuide()){
            // Posting to the list delays the measurement until after layout, when the first row
            // exists and has screen coordinates.
            postListView.post(new Runnable() {
                @Override
                public void run() {
                    View firstItemView = postListView.getChildAt(0);
                    if(firstItemView != null){
                        //第一个itemView中作者头像的屏幕坐标，用来定位引导页的位置
                        View tagView = firstItemView.findViewById(R.id.post_detail_author_img);
                        if(tagView != null){
                            int[] location = new int[2];
                            tagView.getLocationOnScreen(location);
                            // The guide's top edge sits four fifths of the avatar's height above
                            // the avatar; an avatar at y 400 with height 100 gives top 320.
                            int top = location[1] - tagView.getHeight() * 4 / 5;
                            // The guide is shown only if top plus 553 stays within the screen
                            // height; with top 320 on a 1920-pixel screen, 873 fits.
                            if(top + 553 <= DensityUtil.getScreenHeight(getBaseContext())){
                                //加载并显示引导页
                                AppConfig.getInstance().setShowPostGuide(false);
                                final View guideView = ((ViewStub) findViewById(R.id.vs_guide)).inflate();
                                View topSpace = guideView.findViewById(R.id.sp_top);
                                // A spacer as tall as top pushes the guide content down to line up
                                // with the first row's avatar.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        top);
                                topSpace.setLayoutParams(params);
                                guideView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A tap anywhere on the guide hides it.
                                        v.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }
                    }
                }
            });
        }
    }

    private void hideGuessYouLike() {
        guessYouLikeImage.setVisibility(View.GONE);
    }

    private void finishHeaderRefresh() {
        pullRefreshView.onHeaderRefreshComplete();
        if(adapter.getLastData() != null && post != null){
            // Shows progress as "(last floor shown/total)", for example "(40/123)" after loading
            // up to floor 40 of a 123-floor thread.
            pullRefreshView.setSupply("(" + adapter.getLastData().floor + "/" + post.count + ")");
        }
    }

    private void finishFooterRefresh() {
        pullRefreshView.onFooterRefreshComplete();
        if(adapter.getLastData() != null && post != null){
            pullRefreshView.setSupply("(" + adapter.getLastData().floor + "/" + post.count + ")");
        }
    }

    /**
     * Stores the loaded thread and either shows the review placeholder or builds the list.
     */
    private void bindPost(BaseFiled<PoPost> post, boolean isFirstPage) {
        // A missing response leaves the current thread and list unchanged.
        if (post == null) {
            return;
        }
        this.post = post.data;
        // A thread under review is replaced by the placeholder, and the author variant appears
        // when the logged-in uid matches the author id.
        if (this.post.isInCheckStatus()) {
            showCheckingView(true,AppConfig.getInstance().getUid() == this.post.authorid);
        } else {
            bindPostData(this.post, isFirstPage, false);
        }
    }

    /**
     * Inflates the under-review placeholder; isPost picks the title, and isAuthor controls the
     * rule button, the message and the urge button.
     */
    private void showCheckingView(boolean isPost,boolean isAuthor) {
        final String[] strMsg = getResources().getStringArray(R.array.post_in_checking);
        final View checkingView = ((ViewStub) ViewUtil.findView(this, R.id.vs_checking)).inflate();
        TextView title = (TextView) ViewUtil.findChild(checkingView, R.id.tv_title);
        title.setText(isPost ? "帖子待审核" : "回复待审核");
        ViewUtil.findChildWithClick(checkingView, R.id.btn_back, this);
        final ImageView headImg = (ImageView) ViewUtil.findChild(checkingView, R.id.iv_head);
        // The head image's tag counts urge taps, starting from 0.
        headImg.setTag(0);
        ViewUtil.findViewWithClick(this,R.id.btn_rule,this).setVisibility(isAuthor ? View.VISIBLE : View.GONE);
        final TextView msgText = (TextView) ViewUtil.findChild(checkingView, R.id.tv_msg);
        // Authors see the first message from the array; others get a fixed text saying the page is
        // hidden pending review.
        msgText.setText(isAuthor? strMsg[0]:"纳尼!页面居然不见了?!\n造造审核一下,木有问题就放出来哈!");
        Button cuiBtn = (Button) ViewUtil.findChildWithClick(checkingView, R.id.btn_cui, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap advances the counter and cycles the image level and message through
                // three entries; tag 4 gives pos 5, so level 2 and strMsg[2]. The array needs at
                // least three entries.
                int pos = CollectionUtil.parseInt(headImg.getTag().toString(), 0) + 1;
                headImg.setImageLevel(pos % 3);
                msgText.setText(strMsg[pos % 3]);
                headImg.setTag(pos);

                // Only one urge request runs at a time; taps made while one is pending change the
                // picture but send nothing.
                if (!urgePending) {
                    urgeReview();
                } else {
                    Log.d("test3", "已经运行,忽略");
                }
            }
        });
        cuiBtn.setVisibility(isAuthor? View.VISIBLE:View.GONE);
    }

    private void urgeReview() {
        // Set before the request starts so taps arriving during the request are ignored.
        urgePending = true;
        new HttpTask(null).execute(getApplicationContext(), new HttpCallback() {
            @Override
            public String requestHttp() {
                ArrayMap<String, String> args = new ArrayMap<>(2);
                args.put("tid", "" + threadId);
                // postId is the "pid" intent extra and may be 0 when the thread itself is under
                // review.
                args.put("pid", "" + postId);
                return HttpClient.getInstance(getApplicationContext()).doPost(ApiUrls.URGE_REVIEW, args);
            }

            @Override
            public boolean onError(int errorCode, String errorMessage) {
                // Errors bring up no message here; the handler only returns true.
                return true;
            }

            @Override public void onFinally() {
                // Cleared on completion so a later tap can urge again.
                urgePending = false;
                super.onFinally();
            }
        });
    }

    private boolean hasFirstFloor(List<PoPostData> list) {
        // True only for a non-empty list whose first element exists and is marked as the first
        // floor; the special sections are added only in that case.
        return CollectionUtil.isNotEmpty(list) && list.get(0) != null && list.get(0).isFirstFloor();
    }

    /**
     * Rebuilds the current thread with every recommended reply expanded and redraws; it needs a
     * loaded post and leaves the reply count and praise button unchanged.
     */
    public void refreshPost(){
        bindPostData(post,false,true);
        adapter.notifyDataSetChanged();
    }
    private void bindPostData(PoPost post, boolean isFirstPage, boolean showAllReplies) {
        // cursor ends at the list index of the last of the first floor, best answer and
        // recommended items; first floor, best answer and two recommended replies give 3.
        int cursor = -1;
        currentPage = post.page;
        
        // Bit 4 of the status relabels the useful button with the floor title.
        if (4 == (this.post.status & 4)) {
            usefulButton.setText(R.string.post_title_floor);
        }

        // Rounds up: 45 floors at limit 20 give 2, and the remainder 5 adds a third page. limit
        // must be nonzero or the division throws.
        pageCount = post.count / post.limit;
        if (post.count % post.limit != 0) {
            pageCount++;
        }
        totalFloors = post.count;

        detailBuilder.viewMode = viewMode;

        // The builder gets the thread object only in view-all mode.
        if (1 == viewMode) {
            detailBuilder.setPost(post);
        }

        // Working on a copy leaves post.data unchanged while sections are inserted.
        List<PoPostData> listData = new ArrayList<>();
        listData.addAll(post.data);
        if (hasFirstFloor(listData)) {
            cursor++;
        }
        // For the viewer's own thread with a nonzero fid and a single item, the builder gets the
        // fid as tag index.
        if (null != this.post && 0 != this.post.fid && listData.size() == 1 && listData.get(0).authorid == AppConfig.getInstance().getUid()) {
            detailBuilder.setTagIndex(this.post.fid);
            if (fromSendPost) {
                hideGuessYouLike();
            }
        }
        // The title goes on the first ordinary reply before any insertion, so it still marks where
        // normal replies begin after the special sections push it down.
        if (listData.size() > 1 && hasFirstFloor(listData)) {
            listData.get(1).setClassTitle("全部回复");
        }

        detailBuilder.setShowAllReplies(showAllReplies);
        // 推荐回复
        if (viewMode == 1 && CollectionUtil.isNotEmpty(post.recommend) && hasFirstFloor(listData)) {
            for (PoPostData postData : post.recommend) {
                // Recommended items are shown without a floor number; this changes the objects
                // inside post.recommend, not copies.
                postData.floor = 0;
            }
            post.recommend.get(0).setClassTitle("推荐回复");
            // 如果推荐超过两个回复，就记录总数
            if (!showAllReplies && post.recommend.size() > 2) {
                listData.add(1, post.recommend.get(0));
                cursor++;
                int recommandCursor = 1;
                if (post.recommend.size() > 1) {
                    recommandCursor++;
                    cursor++;
                    listData.add(2, post.recommend.get(1));
                }

                listData.get(recommandCursor).recommondReplyCount = post.recommend.size();
            } else {
                // Otherwise every recommendation goes in right after the first floor.
                listData.addAll(1, post.recommend);
                cursor += post.recommend.size();
            }
        }
        // 最佳答案-------------------------------------------------------------------------------------
        if (viewMode == 1 && post.best != null && hasFirstFloor(listData)) {
            //为转换成Data的PoPostData设置classTitle
            PoPostData bestData = convertBestToData(post.best);

            // The best answer goes in at index 1, ahead of any recommended replies already
            // inserted.
            listData.add(1,bestData);
            cursor++;
        }

        // -1 turns highlighting off when the list does not start with the first floor.
        detailBuilder.setHighlightFloor(!hasFirstFloor(listData) ? -1 : cursor);
        if (!listData.isEmpty()) {
            // floor follows the first list item after each bind, which is what later switches the
            // pull handlers to floor mode.
            floor = listData.get(0).floor;
        }
        // Vote data and the first-page layout are used only outside reverse mode, when the list
        // starts at floor 1 on page 1.
        detailBuilder.firstPageFlag = 5 != viewMode && 1 == floor && 1 == post.page;
        if (detailBuilder.firstPageFlag) {
            // special == 1 threads fetch vote data and get a vote listener.
            if (post.special == 1) {
                loadVote();
                detailBuilder.voteListener = new CommunityVoteItemView.OnVoteListener() {
                    @Override
                    public void voteSuccess(List<PoVote.Polloptions> votes, boolean autoReply) {
                        showToast("投票成功！");
                        // With auto-reply the reply screen opens with the chosen options joined by
                        // commas, for example "A,B", and uses request code 114 like the reply
                        // button.
                        if (autoReply) {
                            Intent intent = new Intent();
                            intent.setClass(getBaseContext(), CommunityPostReplyActivity.class);
                            intent.putExtra("extra_data_2", threadId);
                            intent.putExtra("extra_data_4", true);

                            StringBuilder builder = new StringBuilder();
                            for (PoVote.Polloptions vote : votes) {
                                builder.append(vote.polloption).append(",");
                            }
                            if (builder.length() > 0) {
                                builder.deleteCharAt(builder.length() - 1);
                            }
                            intent.putExtra("extra_data_5", builder.toString());
                            startActivityForResult(intent, 114);
                        }
                        // Reloads vote data so the builder shows the updated counts.
                        loadVote();
                    }

                    @Override
                    public void voteResult() {

                    }
                };
            }
        }

        adapter.updateData(listData);
        // Reply count leaves out the opening floor: a count of 31 reads "30 回复".
        if (isFirstPage && this.post != null && !this.post.data.isEmpty()) {
            replyButton.setText(this.post.count - 1 + " 回复");
            if (!praiseInitialized) { // 这个只初始化一次
                praiseInitialized = true;
                updatePraiseButton(this.post.data.get(0).useful, this.post.data.get(0).isMyUseful());
            }
        }
    }

    /**
     * Fetches the thread's vote options with the loading dialog and stores them on the builder for
     * the vote row.
     */
    private void loadVote() {
        new HttpTask(loadingDialog).execute(getBaseContext(), new HttpCallback() {
            @Override
            public String requestHttp() {
                Map<String, String> args = new ArrayMap<>(1);
                args.put("tid", String.valueOf(threadId));
                return HttpClient.getInstance(getBaseContext()).doGet(ApiUrls.POST_VOTE, args);
            }

            @Override public void onSuccess(String jsonData) {
                detailBuilder.vote = JsonUtil.fromJson(jsonData, PoVote.class);
            }

            @Override
            public boolean onError(int errorCode, String errorMsg) {
                // Vote errors are handled here without a message.
                return true;
            }

            @Override
            public void onFinally() {
                // Redraws the list whether or not vote data arrived.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Copies the best answer into a list item so the builder can render it like a reply; floor
     * keeps its default, and the class title labels the section.
     */
    private PoPostData convertBestToData(PoPost.PostBest best) {
        PoPostData data = new PoPostData();
        data.fid = best.fid;
        data.pid = best.pid;

        data.subject = best.subject;
        data.message = best.message;
        data.author = best.author;
        data.authorid = best.authorid;
        data.timestamp = best.timestamp;
        data.useful = best.useful;

        data.setClassTitle("悬赏贴-最佳答案");
        return data;
    }

    private void showToast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    private void showToast(int resId) {
        Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show();
    }

    private void showTopMenu() {
        // Menu action ids 1 to 5 map to share, collect, floor jump, reverse-order toggle and copy
        // link.
        PostDetailTopMenuHelper.showMenu(this, pullRefreshView, viewMode, new PostDetailTopMenuHelper.OnMenuItemClick() {
            @Override
            public void onMenuItemClick(PostDetailTopMenuHelper.MenuItem item) {
                switch (item.actionId) {
                    case 1:
                        StatisticsUtil.onEvent("社区", "帖子详情页", "右上角-分享");
                        share();
                        break;

                    case 2:
                        StatisticsUtil.onEvent("社区", "帖子详情页", "右上角-收藏");
                        collectPost();
                        break;

                    case 3:
                        StatisticsUtil.onEvent("社区", "帖子详情页", "右上角-楼层直达");
                        showFloorSelector();
                        break;

                    case 4:
                        StatisticsUtil.onEvent("社区", "帖子详情页", "右上角-倒序浏览");
                        if (post != null) {
                            // Toggles between view-all and reverse; floor is reset to page mode,
                            // but currentPage is kept.
                            viewMode = (1 == viewMode) ? 5 : 1;
                            floor = 0;
                            loadPost(false);
                        }
                        break;

                    case 5:
                        StatisticsUtil.onEvent("社区", "帖子详情页", "右上角-复制帖子链接");
                        if (threadId != 0 && post != null) {
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // The copied link is built the same way as the shared link.
                            cmb.setText(buildPostUrl(threadId, post.fid));

                            showToast("已复制到剪贴板");
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * 执行分享
     */
    private void share() {
        if (post == null) {
            showToast(R.string.share_no_content);
        } else {
            try {
                String content = null;
                String imageUrl = null;
                // Scans the first floor's message parts, keeping only the first image and the
                // first text; parts without a type are skipped.
                for (PoPostData.PostMessage postMessage : post.data.get(0).message) {
                    if (TextUtils.isEmpty(postMessage.type)) {
                        continue;
                    }
                    if (TextUtils.isEmpty(imageUrl) && "img".equals(postMessage.type)) {
                        imageUrl = postMessage.content;
                    }
                    if (TextUtils.isEmpty(content) && "text".equals(postMessage.type)) {
                        content = postMessage.content;
                    }
                }
                if (TextUtils.isEmpty(content)) {
                    content = "";
                }

                StringBuilder sb = new StringBuilder();
                sb.append("【");
                // A subject over 140 characters is cut to 135 plus "..." with no body; otherwise
                // the body is trimmed so the whole stays near 140. A 40-character subject with a
                // 200-character body keeps 95 body characters plus "...".
                if (post.subject.length() > 140) {
                    sb.append(post.subject.subSequence(0, 135));
                    sb.append("...");
                    sb.append("】");
                } else {
                    sb.append(post.subject);
                    sb.append("】");
                    sb.append(content.length() > 140 - post.subject.length()
                            ? content.substring(0, Math.max(0, 140 - post.subject.length() - 5)) + "..."
                            : content);
                }

                String url = buildPostUrl(threadId, post.fid);
                // A fixed default image is used when the first floor has no image.
                ShareCrazy.share(this, post.subject, sb.toString(), imageUrl == null
                        ? "http://images.forum.example/sys/2017/01/20/8a6729db687ee562d791b13011a01ff4965813.jpg"
                        : imageUrl, null, url, null, null, new ShareContentCustomizeCallback() {
                    // Records an analytics event for the chosen platform; platforms other than the
                    // three listed are counted under the WeChat label.
                    @Override public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        String platformToShare = getResources().getString(R.string.share_plat_wechat);
                        if (Wechat.NAME.equals(platform.getName())) {
                            platformToShare = getResources().getString(R.string.share_plat_wechat);
                        } else if (WechatMoments.NAME.equals(platform.getName())) {
                            platformToShare = getResources().getString(R.string.share_plat_wechatmoments);
                        } else if (SinaWeibo.NAME.equals(platform.getName())) {
                            platformToShare = getResources().getString(R.string.share_plat_sinaweibo);
                        }
                        MobclickAgent.onEvent(CommunityPostDetailActivity.this, platformToShare);
                    }
                });
            } catch (Exception e) {
                // Any failure while building or starting the share is logged and the share is
                // dropped.
                Log.e("PostDetailActivity", "share error=> " + e.toString());
            }
        }
    }

    private String buildPostUrl(int tid, int fid) {
        // Threads in forum 1929 get a different URL pattern; others use the base URL, so tid 123
        // gives BBS_BASE_URL + "thread-123-1-1.html".
        return fid == 1929 ? "http://www.forum.example/ivf/bbs/"+tid : ApiUrls.BBS_BASE_URL + "thread-" + tid + "-1-1.html";
    }

    /**
     * Adds the thread to favorites with a PUT of id type, subject and id; does nothing before a
     * thread has loaded.
     */
    private void collectPost() {
        if (null != post) {
            new HttpTask(loadingDialog).execute(this, new HttpCallback() {
                @Override
                public String requestHttp() {
                    ArrayMap<String, String> args = new ArrayMap<>(3);
                    args.put("idtype", "tid");
                    args.put("title", post.subject);
                    args.put("id", String.valueOf(threadId));
                    return HttpClient.getInstance(CommunityPostDetailActivity.this).doPut(ApiUrls.FAVORITE, args);
                }

                @Override public void onSuccess(String jsonData) {
                    onCollectSuccess();
                }
            });
        }
    }

    private void onCollectSuccess() {
        showToast("收藏成功!");
    }

    /**
     * Opens a dialog asking for a floor number no greater than the thread's total floors.
     */
    private void showFloorSelector() {
        if (post == null) {
            return;
        }
        final Dialog dialog = new Dialog(this, R.style.DialogFullScreen2);
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_floor_selector, null);
        final EditText input = (EditText) ViewUtil.findChild(layout, R.id.content_edt);
        Button cancelButton = (Button) ViewUtil.findChild(layout, R.id.cancle_btn);
        Button confirmButton = (Button) ViewUtil.findChild(layout, R.id.confirm_btn);
        ((TextView) ViewUtil.findChild(layout, R.id.tv_current)).setText("总共 " + post.count + " 楼");

        dialog.setContentView(layout);
        dialog.show();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input or a floor beyond totalFloors shows an error toast and keeps the
                // dialog open.
                if (TextUtils.isEmpty(input.getText().toString().trim()) ||
                        Integer.valueOf(input.getText().toString().trim()) > totalFloors) {
                    showToast(R.string.post_detail_floor_error);
                } else {
                    DeviceUtil.hideKeyboard(input, CommunityPostDetailActivity.this);
                    // pid 0 makes loadFloor send "tofloor" for the entered floor.
                    loadFloor(Integer.valueOf(input.getText().toString().trim()), 0);
                    dialog.dismiss();
                }
            }
        });
    }

    private void loadFloor(final int floor, final int pid) {
        loadingImage.startAnimation(loadingAnimation);
        // Floor jumps always use view-all mode, and later requests keep that mode.
        this.viewMode = 1;
        new HttpTask(null).execute(this, new ObjectHttpCallback() {
            @Override
            public String requestHttp() {
                Map<String, String> args = new ArrayMap<>(5);
                args.put("tid", String.valueOf(threadId));
                args.put("limit", String.valueOf(20));
                args.put("see", String.valueOf(viewMode));
                // A post id, when given, replaces the floor parameters so the server locates the
                // page holding that post.
                if (pid != 0) {
                    args.put("pid", String.valueOf(pid));
                } else {
                    args.put("tofloor", String.valueOf(floor));
                    args.put("isfloor", String.valueOf(1));
                }
                return HttpClient.getInstance(CommunityPostDetailActivity.this).doGet(ApiUrls.POST_DETAIL, args);
            }

            @Override
            public void onSuccess(Object object) {
                onPostLoaded((BaseFiled<PoPost>) object);
            }

            @NonNull @Override public Type getType() {
                return new TypeToken<BaseFiled<PoPost>>() {}.getType();
            }

            // Unlike loadPost, no pull gesture is closed here, since floor jumps start from the
            // intent or the dialog, not from a pull.
            @Override
            public void onFinally() {
                adapter.notifyDataSetChanged();
                postListView.setSelection(0);
                showGuideIfNeeded();
                hideLoading();
            }

            public void onPostLoaded(BaseFiled<PoPost> basePost) {
                // isFirstPage is false, so a floor jump sets neither the reply-count text nor the
                // praise button.
                bindPost(basePost, false);
            }
        });
    }

    private void hideLoading() {
        // A one-shot timer waits 500 ms, cancels itself, and moves the view changes onto the UI
        // thread because TimerTask runs on the timer's own thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingImage.clearAnimation();
                        loadingLayout.setVisibility(View.GONE);
                    }
                });
            }
        }, 500);
    }

    /**
     * Reloads using the current mode, page and floor.
     */
    public void reloadPost() {
        loadPost(false);
    }

    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // Request code 126 restarts from page 1 in page mode.
                case 126:
                    currentPage = 1;
                    floor = 0;
                    loadPost(false);
                    break;

                case 114:
                    // After a successful reply, the caller gets this thread's id and the first
                    // item's timestamp.
                    if (data.getBooleanExtra("extra_boolean", false)) {
                        setResultForTid();

                        // The list reloads only when it holds fewer than 20 rows; with 12 rows the
                        // new reply can appear, while longer lists are left as they are.
                        if (isReplyListShort()) {
                            loadPost(false);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setResultForTid() {
        Intent intent = new Intent();
        intent.putExtra("tid", threadId);
        if (post != null && CollectionUtil.isNotEmpty(post.data)) {
            intent.putExtra("timestamp", post.data.get(0).timestamp);
        }
        setResult(Activity.RESULT_OK, intent);
    }

    private boolean isReplyListShort() {
        // 20 matches the limit these requests send in floor mode.
        return adapter != null && adapter.getCount() < 20;
    }

    @Override
    public void onRefresh() {
        if (floor == 0) {
            // Page mode steps back one page and never goes below 1.
            currentPage = currentPage > 1 ? currentPage - 1 : 1;
            loadPost(false);
        } else { // 楼层模式
            if (floor > 1) {
                // Floor mode steps back 20 floors, stopping at 1: floor 45 gives 25, floor 15
                // gives 1.
                floor = floor > 20 ? (floor - 20) : 1;
                loadPost(false);
            } else {
                // Already at floor 1, so only the header gesture is closed.
                showToast("已经是第一页");
                finishHeaderRefresh();
            }
        }
    }

    @Override
    public void onMore() {
        if (floor == 0) { // 不是楼层模式
            // On the last page the overlay shows briefly before the toast, and the footer gesture
            // is closed.
            if (currentPage == pageCount) {
                showLoadingThenToast("已经是最后一页");
                finishFooterRefresh();
            } else {
                currentPage++;
                // Wraps to page 1 if the page count is exceeded.
                if (currentPage > pageCount)
                    currentPage = 1;
                loadPost(true);
            }
        } else { // 楼层模式:此时最大楼层等于count
            // Floor mode moves forward 20 floors only while the new start stays within
            // totalFloors: floor 61 of 100 gives 81.
            if (floor + 20 <= totalFloors) {
                floor += 20;
                loadPost(true);
            } else {
                showLoadingThenToast("已经是最后一页");
                finishFooterRefresh();
            }
        }
    }

    @Override
    public void onBackPressed() {
        superBackPressed();
    }

    /**
     * Keeps the overlay up for 1.5 seconds, then hides it after hideLoading's extra 500 ms and
     * shows the message.
     */
    private void showLoadingThenToast(final String msg) {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingImage.startAnimation(loadingAnimation);
        loadingImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                showToast(msg);
            }
        }, 1500);
    }

    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // Each resume reports a type-1 statistic with the current time for the advert held by the
        // builder, if any.
        if (detailBuilder != null) {
            Advertise advertise = detailBuilder.getAdvertise();
            if (advertise != null) {
                AdStatistics stat = new AdStatistics(1, advertise.id, DateFormatUtil.toTimestamp(DateFormatUtil.currentTime()));
                CollectionUtil.reportAdStatistics(stat);
            }
        }
    }

    /**
     * Calls FragmentActivity's default back handling, which the onBackPressed override and the
     * back button both use.
     */
    private void superBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Footer pull loads the next page or the next 20 floors.
        onMore();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Header pull loads the previous page or the previous 20 floors.
        onRefresh();
    }
}
