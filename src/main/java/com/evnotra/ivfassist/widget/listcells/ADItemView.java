/*
 * Renders one advertisement entry of a feed: a header with the author's avatar, name, stage text
 * and a fixed right-hand label, plus one optional large image. setData stores the HomeFeedBean,
 * fills the header and loads the bean's first image. The click on the whole view and the click on
 * the avatar both read that stored bean, so they do nothing until setData has received a non-null
 * one. setListIndex supplies the position sent with click logging.
 */
package com.evnotra.ivfassist.widget.listcells;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.HomeFeedBean;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.ui.usercenter.UserInfoActivity;
import com.evnotra.ivfassist.util.EventLogger;
import com.evnotra.ivfassist.util.UserTagCache;
import com.evnotra.lib.utilandview.utils.DensityUtils;
import com.evnotra.lib.utilandview.view.RatioImageView;
import com.bumptech.glide.Glide;

import java.util.List;

public class ADItemView extends LinearLayout {
    @BindView(R.id.cihv_1)
    CommonItemHeaderView cihv1;
    @BindView(R.id.iv_big)
    RatioImageView ivBig;

    private HomeFeedBean mData;
    private int bigImageViewWidth = 0; //大图宽度，用于导向图片尺寸
    private int bigImageViewHeight = 0; //大图高度用于导向图片尺寸
    private int listIndex;

    public ADItemView(Context context) {
        super(context);
        init(context);
    }

    public ADItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.l_post_item_ad, this);
        ButterKnife.bind(this);
        // 15dp padding on left, top and right, with no bottom padding.
        int padding = DensityUtils.dipToPx(15.0f);
        setPadding(padding, padding, padding, 0);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.bg_top_buttom_gray_border);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Image width is the screen width minus both side paddings, and the height is 0.41666666
        // of that width. For example, a 1080px screen with 45px padding gives 990 by 412.
        bigImageViewWidth = DensityUtils.getScreenWidth() - padding * 2;
        bigImageViewHeight = (int) (bigImageViewWidth * 0.41666666f);

        setOnClickListener((View view) -> {
            if (mData != null) {
                EventLogger.logAdClick(mData.getSource(), listIndex);
                EventLogger.logEvent("\u5e7f\u544a");
                //点击广告后访问链接
                CommonActivity.openLink(view.getContext(), mData.getJump_link());
            }
        });
    }

    public void setHeadInfo(String avater, String name, int autorid, @Nullable List<CommonItemHeaderView.Tagable> tags) {
        cihv1.setAvater(avater);
        cihv1.setName(name);
        // Stage text is looked up by the author id rather than taken from the bean.
        UserTagCache.getInstance().setStageText(cihv1.getTvStage(), autorid);
        cihv1.setTags(tags);
        cihv1.setRightTxt("广告");
        cihv1.setOnAvaterClickListener((View view) -> {
            if (mData != null) {
                EventLogger.logEvent("\u7528\u6237\u5934\u50cf\u540d");
                UserInfoActivity.lanuch(view.getContext(), mData.getAuthorid());
            }
        });
    }

    public void setImages(@Nullable String bigPic) {
        if (TextUtils.isEmpty(bigPic)) {
            ivBig.setVisibility(View.GONE);
        } else {
            ivBig.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                .load(getBigImgUrl(bigPic))
                .into(ivBig);
        }
    }

    private String getBigImgUrl(@NonNull String bigPic) {
        // Asks the image service for a thumbnail that covers width x height and is centre-cropped
        // to exactly that size, so that it matches the view.
        return bigPic + "?imageMogr2/thumbnail/!" + bigImageViewWidth + "x" + bigImageViewHeight + "r" + "/gravity/" + "Center" + "/crop/"
            + bigImageViewWidth + "x" + bigImageViewHeight;
    }

    public void setData(HomeFeedBean data) {
        String bigPic = null;

        // A null bean leaves the previous content and stored data unchanged.
        if (data != null) {
            mData = data;

            setHeadInfo(mData.getAvatar(), mData.getAuthor(), data.getAuthorid(), null);
            // Only the first image is shown; a null or empty list passes null, which hides the
            // image view.
            if (mData.getImg() != null && !mData.getImg().isEmpty()) bigPic = mData.getImg().get(0);
            setImages(bigPic);
        }
    }

    public void setListIndex(int listIndex) {
        this.listIndex = listIndex;
    }
}
