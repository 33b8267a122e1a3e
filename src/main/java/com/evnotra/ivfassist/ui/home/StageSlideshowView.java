/*
 * Shows a swipeable pager of stage cards with a tab strip whose indicator is drawn above the tabs.
 * It listens for visibility changes from an owning fragment. On each one it reads the stored user
 * info, swaps in one of two card lists depending on whether the stage is nonzero, and jumps to the
 * page for a newly seen stage. It then forwards the visibility flag to its own registered
 * observers. The indicator and selected-text colour follow the card under the scroll position, and
 * each tab selection is logged by its text.
 */
package com.evnotra.ivfassist.ui.home;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.ui.base.FragmentVisibleObserver;
import com.evnotra.ivfassist.ui.base.FragmentVisibleOwner;
import com.evnotra.ivfassist.util.EventLogger;
import com.evnotra.ivfassist.util.SharedPrefsUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class StageSlideshowView extends LinearLayout implements FragmentVisibleObserver, FragmentVisibleOwner {

    /**
     * Card ids; the first four also serve as stage values, which setCurrentCard maps to page
     * indexes 0 to 3.
     */
    public static final int CARD_CHECK = 1;
    public static final int CARD_CUPAI = 2;
    public static final int CARD_PEITAI = 3;
    public static final int CARD_BAOTAI = 4;
    public static final int CARD_ASSET = 5;
    public static final int CARD_CENTER = 6;
    public static final int CARD_ENTER = 7;

    @BindView(R.id.tl1)
    TabLayout pts1;
    @BindView(R.id.vp_1)
    ViewPager vp1;

    /**
     * Last stage jumped to, with -1 meaning none, so the first visibility call with a nonzero
     * stage reaches setCurrentCard.
     */
    private int currentStage = -1;
    private StageSlideAdapter adapter;
    /**
     * Receives this view's visibility calls after the card list has been updated; nulls are
     * rejected on add, but the same observer can be added twice.
     */
    private List<FragmentVisibleObserver> observers = new ArrayList<>();

    public StageSlideshowView(Context context) {
        this(context, null);
    }

    public StageSlideshowView(Context context, @Nullable FragmentVisibleOwner fragment) {
        super(context);
        // Subscribing here is what drives onFragmentVisible; without an owner, nothing in this
        // class calls it.
        if (fragment != null)
            fragment.addObserver(this);

        init(context, fragment);
    }

    private void init(Context context, @Nullable FragmentVisibleOwner fragment) {
        LayoutInflater.from(context).inflate(R.layout.l_stage_slide_show, this);
        setOrientation(LinearLayout.VERTICAL);
        ButterKnife.bind(this);
        DbUtils.getInstance();

        setupViewPager();
    }

    private void setupViewPager() {
        adapter = new StageSlideAdapter(this);
        vp1.setAdapter(adapter);

        // Passing true lets TabLayout rebuild its tabs whenever the adapter's data changes.
        pts1.setupWithViewPager(vp1, true);
        setIndicatorLineToTop();
        vp1.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset , int positionOffsetPixels) {

                // onPageScrolled reports the leftmost visible page during a swipe, so the colour
                // switches once the next page becomes leftmost; an unknown card keeps the default
                // colour.
                int card = adapter.getItemAtPosition(position);
                String color = "#5C6BC0";
                switch (card) {
                    case CARD_CHECK:
                        color = "#4D7BFF";
                        break;
                    case CARD_CUPAI:
                        color = "#29B6F6";
                        break;
                    case CARD_PEITAI:
                        color = "#FB8C00";
                        break;
                    case CARD_BAOTAI:
                        color = "#F43B3B";
                        break;
                    case CARD_ASSET:
                        color = "#FF80AB";
                        break;
                    case CARD_CENTER:
                        color = "#29B6F6";
                        break;
                    case CARD_ENTER:
                        color = "#5E7EFF";
                        break;
                }
                pts1.setSelectedTabIndicatorColor(Color.parseColor(color));
                pts1.setTabTextColors(Color.BLACK,Color.parseColor(color));
            }
        });
        doUmeng();
    }

    // Flips the tab strip so the indicator line is drawn on top, then flips each tab back upright
    private void setIndicatorLineToTop() {
        pts1.setRotationX(180);
        int tabNumber = (((ViewGroup) pts1.getChildAt(0))).getChildCount();
        for (int i = 0; i < tabNumber; i++) {
            ((ViewGroup) pts1.getChildAt(0)).getChildAt(i).setRotationX(180);
        }
    }

    @Override
    public void onFragmentVisible(boolean visible) {
        UserInfo userInfo = SharedPrefsUtil.getUserInfo();
        // Any nonzero stage counts as VIP, and missing user info counts as not VIP.
        boolean isVip = userInfo != null && userInfo.getStage() != 0;
        Logger.d("onFragmentVisible:  "+(userInfo!=null?userInfo.toString():"null"));

        if (isVip) {
            ArrayList<Integer> cards = new ArrayList<>();
            cards.add(CARD_CHECK);
            cards.add(CARD_CUPAI);
            cards.add(CARD_PEITAI);
            cards.add(CARD_BAOTAI);
            adapter.replaceAll(cards);
            // Runs again after each list swap so the current tab views get the counter-rotation
            // too.
            setIndicatorLineToTop();

            int stage = userInfo.getStage();
            // Jumping only when the stage changes leaves the user's own swiping alone on later
            // calls; for example, stage 3 seen first moves to page 2, and the same stage seen
            // again does not move.
            if (currentStage != stage) {
                currentStage = stage;
                setCurrentCard(stage);
            }
        } else {
            ArrayList<Integer> cards = new ArrayList<>();
            cards.add(CARD_ASSET);
            cards.add(CARD_CENTER);
            cards.add(CARD_ENTER);
            adapter.replaceAll(cards);
            setIndicatorLineToTop();
            // Reset so that a later nonzero stage jumps again, even if it matches the earlier one.
            currentStage = -1;
        }
        // Forwarded after the card swap so observers see the new list.
        notifyFragmentVisibleObservers(visible);
    }

    private void setCurrentCard(int stage) {
        // Stage 1 to 4 selects page 0 to 3, matching the VIP list order; any other value leaves
        // the page unchanged.
        switch (stage) {
            case CARD_CHECK:
                vp1.setCurrentItem(0);
                break;
            case CARD_CUPAI:
                vp1.setCurrentItem(1);
                break;
            case CARD_PEITAI:
                vp1.setCurrentItem(2);
                break;
            case CARD_BAOTAI:
                vp1.setCurrentItem(3);
                break;
        }
    }

    private void notifyFragmentVisibleObservers(boolean visible) {
        for (FragmentVisibleObserver observer : observers) {
            if (observer != null) {
                observer.onFragmentVisible(visible);
            }
        }
    }

    @Override
    public void addObserver(@Nullable FragmentVisibleObserver observer) {
        if (observer != null) {
            observers.add(observer);
        }
    }

    private void doUmeng() {
        pts1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getText() != null) {
                    // The event name is the tab text plus a fixed suffix; tabs with no text are
                    // not logged.
                    EventLogger.logEvent(tab.getText().toString()+"\u6807\u7b7e");
                }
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
