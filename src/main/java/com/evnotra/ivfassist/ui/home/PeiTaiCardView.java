/*
 * A home-screen card that shows embryo counts for the user's current cycle. The constructor
 * inflates the card layout, binds its views, sets the fixed texts and runs one refresh, and the
 * card registers as an observer so that later visibility callbacks run further refreshes. A
 * refresh runs on an io thread. It reads three embryo counts and the cycle's embryo list from the
 * local database. With nothing stored, it posts a switch to the empty layout through the
 * main-thread handler. Otherwise it requests the embryo total and fills the data layout with the
 * reply. Every click on the card opens the embryo detail screen.
 */
package com.evnotra.ivfassist.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Embryo;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.entity.EmbryoInfo;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.ivfassist.ui.base.FragmentVisibleObserver;
import com.evnotra.ivfassist.ui.base.FragmentVisibleOwner;
import com.evnotra.ivfassist.ui.embryo.EmbryoDetailActivity;
import com.evnotra.ivfassist.util.EventLogger;
import com.evnotra.ivfassist.util.SharedPrefsUtil;
import com.bumptech.glide.Glide;

import io.reactivex.Completable;

import java.util.List;

public class PeiTaiCardView extends FrameLayout implements FragmentVisibleObserver {

    private static final int STATE_NO_DATA = 0;
    private static final int STATE_HAS_DATA = 1;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.ll_rootview)
    LinearLayout llRootview;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.rl_1)
    LinearLayout rl1;
    @BindView(R.id.ll_has_input)
    LinearLayout llHasInput;
    @BindView(R.id.btn_asset_test)
    Button btnAssetTest;
    @BindView(R.id.tv_pt_manager)
    TextView tvPtManager;
    @BindView(R.id.gif_tans)
    ImageView gifTans;
    @BindView(R.id.gif_feed)
    ImageView gifFeed;
    @BindView(R.id.gif_freez)
    ImageView gifFreez;
    @BindView(R.id.tv_tans)
    TextView tvTans;
    @BindView(R.id.ll_tans)
    LinearLayout llTans;
    @BindView(R.id.tv_feed)
    TextView tvFeed;
    @BindView(R.id.ll_feed)
    LinearLayout llFeed;
    @BindView(R.id.tv_freez)
    TextView tvFreez;
    @BindView(R.id.ll_freez)
    LinearLayout llFreez;

    /**
     * Bound to the main looper, so the empty-state switch, which is decided on an io thread,
     * touches views on the UI thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    public PeiTaiCardView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * With a null owner nothing is registered, so the only refresh is the one started from init.
     */
    public PeiTaiCardView(@NonNull Context context, @Nullable FragmentVisibleOwner owner) {
        super(context);

        if (owner != null) {
            owner.addObserver(this);
        }
        init(context);
    }


    private void init(Context context) {

        // Passing this as parent attaches the layout's children to this FrameLayout.
        // ButterKnife.bind(this) can only find the required views after that, so these two steps
        // must stay in this order.
        LayoutInflater.from(context).inflate(R.layout.index_peitai_card, /*parent: */this);
        ButterKnife.bind(this);

        llRootview.setBackgroundResource(R.drawable.bg_card_pt);
        tvTitle.setText("胚胎管理");
        tvMsg.setText("查看胚胎的质量评估");
        btnAssetTest.setText("马上录入");

        // Runs the first refresh directly instead of waiting for a visibility callback.
        onFragmentVisible(true);
    }


    /**
     * The visible flag is ignored, so showing and hiding both trigger a full refresh. All database
     * work runs inside Completable.fromAction on Schedulers.io(), off the main thread.
     */
    @Override
    public void onFragmentVisible(boolean visible) {

        Completable.fromAction(() -> {
            UserInfo userInfo = SharedPrefsUtil.getUserInfo();
            assert userInfo != null;
            // The cycle read here scopes every count and the embryo list below.
            int currWorkingCycle = userInfo.getShow_cycle();
            //取数据
            long feedCount = DbUtils.getInstance().getEmbryoCount(currWorkingCycle, 3);
            long freezeCount = DbUtils.getInstance().getEmbryoCount(currWorkingCycle, 2);
            long transplantCount = DbUtils.getInstance().getEmbryoCount(currWorkingCycle, 1);

            // The local sum only decides which layout to use. For example, counts 0, 0 and 0 give
            // 0 and the empty layout, while 2, 1 and 0 give 3, so good embryos are counted and the
            // total is requested.
            long total = feedCount + freezeCount + transplantCount;
            if (total > 0) {
                int count = 0;
                //计算OK的个数
                List<Embryo> embryoDbList = DbUtils.queryAllByCycle(Module.Embryo, currWorkingCycle);
                // Counts embryos whose isGood() is true. An empty list leaves count at 0.
                for (Embryo embryo : embryoDbList) {
                    count = embryo.isGood() ? count + 1 : count;
                }

                // Copied into an effectively final long so the anonymous subscriber can capture
                // it.
                long finalCount = count;
                ApiRequests.getEmbryoInfo(getContext(), currWorkingCycle)
                        .subscribe(new ApiSubscriber<EmbryoInfo>() {
                            @Override
                            public void onNext(EmbryoInfo embryoInfo) {
                                super.onNext(embryoInfo);
                                // This total shadows the local sum and comes from the embryo info
                                // reply, so the headline number need not equal the three local
                                // counts added together.
                                long total = embryoInfo.getEmbryo_num();
                                setupHasDataState(transplantCount, total, finalCount, feedCount, freezeCount);
                            }

                            @Override
                            public void onError(int errorCode, String error) {
                                super.onError(errorCode, error);
                                // On error the total is passed as 0, which makes setupHasDataState
                                // show only the good-embryo count.
                                setupHasDataState(transplantCount, 0, finalCount, feedCount, freezeCount);
                            }
                        });
            } else {
                // Posted to uiHandler because this code runs on an io thread.
                uiHandler.post(this::setupNoDataState);
            }

        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
    }


    /**
     * Swaps the empty layout for the data layout and builds the headline. For example, total 5
     * with count 2 gives "5 个胚胎，其中 2 个优质", while total 0 with count 2 gives "2 个优质胚胎".
     */
    private void setupHasDataState(long transplantCount, long total, long count, long feedCount, long freezeCount) {
        llRootview.setVisibility(GONE);
        llHasInput.setVisibility(VISIBLE);
        String text;
        if (total > 0) {
            text = total + " 个胚胎，其中 " + count + " 个优质";
        } else {
            text = count + " 个优质胚胎";
        }
        tvFirst.setText(text);
        //补齐图片
        setupPeiTais(transplantCount, feedCount, freezeCount);
    }

    /**
     * Reverses the visibility set by setupHasDataState. The texts in the data rows stay as they
     * were.
     */
    void setupNoDataState() {
        llRootview.setVisibility(VISIBLE);
        llHasInput.setVisibility(GONE);
    }


    /**
     * Each row is shown only when its count is above zero, and only then are its text and Glide
     * animation set. For example, counts 1, 0 and 3 show the transplant and freeze rows, each
     * labelled with its count, and hide the feed row.
     */
    @SuppressLint("SetTextI18n")
    private void setupPeiTais(long transplantCount, long feedCount, long freezeCount) {

        //移植
        llTans.setVisibility(transplantCount > 0 ? VISIBLE : GONE);
        if (transplantCount > 0) {
            tvTans.setText("移植x" + transplantCount);
            Glide.with(getContext()).load(R.drawable.embryo_gif_transplant)
                    .into(gifTans);
        }
        //养囊
        llFeed.setVisibility(feedCount > 0 ? VISIBLE : GONE);
        if (feedCount > 0) {
            tvFeed.setText("养囊x" + feedCount);
            Glide.with(getContext()).load(R.drawable.embryo_gif_breed)
                    .into(gifFeed);
        }
        //冻胚
        llFreez.setVisibility(freezeCount > 0 ? VISIBLE : GONE);
        if (freezeCount > 0) {
            tvFreez.setText("冻胚x" + freezeCount);
            Glide.with(getContext()).load(R.drawable.embryo_gif_freeze)
                    .into(gifFreez);
        }
    }

    /**
     * Bound to four views, so tapping either layout, the button or the manager text logs the same
     * event and opens EmbryoDetailActivity.
     */
    @OnClick({R.id.ll_rootview, R.id.btn_asset_test, R.id.tv_pt_manager, R.id.ll_has_input})
    public void onBtnAssetTestClicked() {
        EventLogger.logEvent("胚胎卡片");
        EmbryoDetailActivity.start(getContext());
    }

}
