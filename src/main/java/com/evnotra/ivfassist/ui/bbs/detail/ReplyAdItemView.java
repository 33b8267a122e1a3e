/*
 * Renders an ad entry in the reply list: a header with author name, avatar, department and a "广告"
 * label, the ad image scaled to the available width, and optional text. setAd binds everything
 * from one PostReplyBean. Tapping the view opens the bean's link, and tapping the avatar opens the
 * author's space.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.PostReplyBean;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.ui.usercenter.UserSpaceActivity;
import com.evnotra.ivfassist.util.UserTagCache;
import com.evnotra.ivfassist.widget.listcells.CommonItemHeaderView;

import app.media.GlideApp;
import app.util.DensityUtil;

public class ReplyAdItemView extends LinearLayout {

  CommonItemHeaderView civ1;
  TextView tvContent;
  ImageView ivAd;

  public ReplyAdItemView(@NonNull Context context) {
    super(context);
    init(context, null);
  }

  public ReplyAdItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  /**
   * Inflates item_post_reply_replyad into this layout and caches the three child views that setAd
   * needs.
   */
  private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
    View.inflate(context, R.layout.item_post_reply_replyad, this);
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    setOrientation(VERTICAL);
    setBackgroundColor(Color.WHITE);

    //初始化view
    civ1 = findViewById(R.id.civ1);
    tvContent = findViewById(R.id.tv_content);
    ivAd = findViewById(R.id.iv_ad);
  }

  public void setAd(@NonNull PostReplyBean replyBean) {
    try {
      //加载广告图
      int max = DensityUtil.getScreenWidth() - DensityUtil.dp2px(80.0F);
      ViewGroup.LayoutParams iParams = ivAd.getLayoutParams();
      iParams.height = max * replyBean.getImage_height() / replyBean.getImage_width();
      ivAd.requestLayout();
    } catch (ArithmeticException e) {
      e.printStackTrace();
    }
    GlideApp.with(getContext()).load(replyBean.getImage_url()).into(ivAd);

    //昵称，头像，简介
    civ1.setRightTxt("广告");
    //职称和帖子标签
    UserTagCache.getInstance().setStageText(civ1.getTvStage(), replyBean.getAuthorid());
    UserTagCache.getInstance().setUserTags(civ1.getLlTags(), replyBean.getAuthorid());
    //打开link
    setOnClickListener(v -> CommonActivity.openLink(v.getContext(), replyBean.getLink()));
    civ1.setAuth(replyBean.getDepartment());
    civ1.setName(replyBean.getAuthor());
    civ1.setAvater(replyBean.getAvatar());
    //查看空间
    civ1.setOnAvaterClickListener(v -> UserSpaceActivity.launch(v.getContext(), replyBean.getAuthorid()));
    //广告信息
    tvContent.setText(replyBean.getContent());
    // Hidden when the content is null or empty.
    tvContent.setVisibility(TextUtils.isEmpty(replyBean.getContent()) ? GONE : VISIBLE);
  }
}
