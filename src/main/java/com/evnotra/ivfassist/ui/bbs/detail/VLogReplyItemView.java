/*
 * Builds one reply row in a video comment list: avatar, name, location label, a main body
 * assembled from typed message parts, an optional quote, and the child replies beneath it. setData
 * stores the post id and row position before filling the views, because the click handlers read
 * those fields when tapped. Author names become clickable blue spans that open that user's space.
 * Tapping the main body goes to the listener, while tapping the child replies or the reply count
 * opens the reply detail screen.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.CenteredImageSpan;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.MessageEntity;
import com.evnotra.ivfassist.entity.PostReplyBean;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.ui.usercenter.UserSpaceActivity;
import com.evnotra.ivfassist.ui.video.VLogReplyDialogFragment;
import com.evnotra.ivfassist.util.SpannableTextUtil;
import com.evnotra.ivfassist.util.TimeFormatter;
import com.evnotra.lib.utilandview.view.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.List;

public class VLogReplyItemView extends ConstraintLayout {
    CircleImageView civHead;
    TextView tvName;
    TextView tvTime;
    TextView tvQuote;
    LinearLayout llPostMain;
    LinearLayout llReply;
    /**
     * Read by the main-line click handler and passed to the listener.
     */
    private int position;
    private int tid;
    /**
     * Stays null when the row is inflated from XML, in which case taps on the main line do
     * nothing.
     */
    private VLogReplyDialogFragment.PostMainClickListener listener;

    public VLogReplyItemView(@NonNull Context context,
                             @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VLogReplyItemView(@NonNull Context context, @NonNull VLogReplyDialogFragment.PostMainClickListener listener) {
        super(context);
        this.listener = listener;
        init(context);
    }

    private void addReplySomeOne(@NonNull PostReplyBean postReplyBean, @NonNull TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Adds the "回复@name:" prefix only when toreply_authorid is non-zero. LinkMovementMethod is
        // set first so the name span can receive clicks.
        if (postReplyBean.getToreply_authorid() != 0) {
            textView.append("回复");
            textView.append(getSpannableString("@" + postReplyBean.getToreply_author(), postReplyBean.getToreply_authorid()));
            textView.append(":  ");
        }
    }

    @NonNull
    private TextView getReplyTextView(@NonNull PostReplyBean childlistReply) {
        // Inflated without a parent, so the row takes its layout params from llReply when it is
        // added.
        TextView replyTextView = (TextView) View.inflate(getContext(), R.layout.text_post_detail_reply, null);
        // A child by X replying to Y with text hi becomes "X 回复@Y:  hi " with both names
        // clickable. Without a reply target it becomes "X:  hi ".
        replyTextView.setText(getSpannableString(childlistReply.getAuthor(), childlistReply.getAuthorid()));
        replyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        if (childlistReply.getToreply_authorid() != 0) {
            replyTextView.append(" 回复");
            replyTextView.append(getSpannableString("@" + childlistReply.getToreply_author(), childlistReply.getToreply_authorid()));
        }
        replyTextView.append(":  " + childlistReply.getMessageAsStr() + " ");
        if (childlistReply.getAttachment() != 0) {
            //有附件时在末尾追加图标
            Drawable drawable = AppCompatResources.getDrawable(replyTextView.getContext(), R.drawable.community_ic_attachment);
            // The drawable needs bounds, or the image span draws nothing.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
            // A single space carries the centred attachment icon at the end of the text.
            SpannableString spannableString = new SpannableString(" ");
            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            replyTextView.append(spannableString);
        }
        return replyTextView;
    }

    @NonNull
    private SpannableString getSpannableString(@NonNull String authorName, int uid) {
        SpannableString authorSpannableString = new SpannableString(authorName);
        ClickableSpan clickableAuthor = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Only the colour is set and super is not called, so the names are drawn without
                // the default link underline.
                ds.setColor(0xFF507DAE);//#507DAE
            }

            @Override
            public void onClick(@NonNull View widget) {
                UserSpaceActivity.launch(widget.getContext(), uid);
            }
        };
        // The span covers the whole name, so tapping anywhere on it opens the user space for uid.
        authorSpannableString.setSpan(clickableAuthor, 0, authorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return authorSpannableString;
    }

    private String getTimeAndIpLoc(String formatRelativeTime, String location) {
        // Only location shapes the result: null or empty gives an empty string, and anything else
        // is prefixed with the "来自" label.
        if (location == null || location.isEmpty()) {
            return "";
        }
        return String.format("来自%s", location);
    }

    private void init(@NonNull Context context) {
        View view = inflate(context, R.layout.item_vlog_reply, this);
        // Fills the parent's width and wraps its height.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.WHITE);
        civHead = view.findViewById(R.id.civ_head);
        tvName = view.findViewById(R.id.tv_name);
        tvTime = view.findViewById(R.id.tv_time);
        tvQuote = view.findViewById(R.id.tv_quote);
        llPostMain = view.findViewById(R.id.ll_post_main);
        llReply = view.findViewById(R.id.ll_reply);
    }

    private void setMainContent(@NonNull PostReplyBean postReplyBean) {
        List<MessageEntity> messageEntities = postReplyBean.getMessageAsList();

        messageEntities = PostDetailHelper.mergeTextMessages(messageEntities);
        // Clears the previous links and buttons and hides the quote, so content from an earlier
        // reply does not linger when the row is refilled.
        llPostMain.removeAllViews();
        tvQuote.setVisibility(GONE);
        // 主楼文本
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < messageEntities.size(); i++) {
            MessageEntity entity = messageEntities.get(i);
            switch (entity.getType()) {
                // Text parts are joined into one string, rendered later as a single line. Url
                // parts become separate views in message order.
                case "text":
                    sb.append(entity.getContent());
                    break;
                case "url":
                    if (entity.isBtn()) {
                        TextView btn = (TextView) LayoutInflater.from(getContext())
                                .inflate(R.layout.items_post_textview_btnstyle, llPostMain, false);
                        // An empty button label falls back to the default "点击".
                        btn.setText(TextUtils.isEmpty(entity.getBtn_content()) ? "点击" : entity.getBtn_content());
                        btn.setOnClickListener(v -> CommonActivity.openLink(v.getContext(), entity.getUrl()));
                        llPostMain.addView(btn);
                    } else {
                        TextView urlView = (TextView) LayoutInflater.from(getContext())
                                .inflate(R.layout.items_post_textview, llPostMain, false);
                        PostDetailHelper.appendLink(urlView, entity.getContent(), entity.getUrl());
                        llPostMain.addView(urlView);
                    }
                    break;
                case "quote":
                    // Each quote part overwrites the quote text and click target, so the last
                    // quote in the list wins.
                    tvQuote.setVisibility(VISIBLE);
                    String quoteText = entity.getContent();
                    tvQuote.setText(Html.fromHtml(
                            String.format("<font color = '#507dae'>@%s</font>:  ", entity.getAuthor()) +
                                    SpannableTextUtil.linkifyUrls(quoteText)
                    ));
                    tvQuote.setMovementMethod(LinkMovementMethod.getInstance());
                    // Tapping the quote opens the full reply detail for the quoted pid within this
                    // tid.
                    tvQuote.setOnClickListener((v) -> PostReplyDetailFragment.startDetailFull(
                            v.getContext(), tid, entity.getPid(), 0, false, true));
                    break;
            }
        }
        TextView mainLine = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.item_post_detail_post_main_text, llPostMain, false);
        addReplySomeOne(postReplyBean, mainLine);
        mainLine.append(SpannableTextUtil.linkifyUrls(PostDetailHelper.buildTextWithLineBreaks(sb.toString()).toString()));
        // Inserted at index 0 so the text sits above every link and button added in the loop.
        llPostMain.addView(mainLine, 0);
        // Stores the joined plain text before line breaks and links are applied.
        postReplyBean.setMainText(sb.toString());
        //点击整个主楼可以回复
        mainLine.setOnClickListener(v -> {
            if (listener != null) {
                // Uses the position from the latest setData call.
                listener.onPidClick(position, postReplyBean);
            }
        });
    }

    private void setNormal(@NonNull PostReplyBean postReplyBean) {  //普通主楼
        Glide.with(getContext()).load(postReplyBean.getAvatar()).into(civHead);
        //设置头像
        civHead.setOnClickListener(v -> UserSpaceActivity.launch(v.getContext(), postReplyBean.getAuthorid()));
        tvName.setText(postReplyBean.getAuthor());
        //设置主楼内容
        setMainContent(postReplyBean);
        //时间
        tvTime.setText(getTimeAndIpLoc(TimeFormatter.formatRelativeTime(postReplyBean.getDateline()),
                postReplyBean.getLocation()));
        //评论
        setReply(postReplyBean);

        llPostMain.setVisibility(VISIBLE);
    }

    @SuppressLint("DefaultLocale")
    private void setReply(@NonNull PostReplyBean postReplyBean) {
        List<PostReplyBean> childlist = postReplyBean.getChildlist();
        // getChildlist must not return null here. An empty list hides the whole reply section.
        if (!childlist.isEmpty()) {
            llReply.setVisibility(VISIBLE);
            llReply.removeAllViews();
            // One handler is shared by each child row, the count row and the container; it opens
            // the reply detail for this reply's pid.
            OnClickListener clickLongHome = v -> PostReplyDetailFragment.
                    startDetail(getContext(), tid, postReplyBean.getPid(), 0, true);
            for (int i = 0; i < childlist.size(); i++) {
                PostReplyBean childlistReply = childlist.get(i);
                TextView replyTextView = getReplyTextView(childlistReply);
                replyTextView.setOnClickListener(clickLongHome);
                llReply.addView(replyTextView);
            }
            //查看全部回复
            if (postReplyBean.getChild_posts() > 2) {
                //添加查看全部回复
                TextView readMoreTV = (TextView) View.inflate(getContext(), R.layout.text_post_detail_reply, null);
                // The count row appears only when child_posts exceeds 2, whatever the length of
                // childlist. For example, 5 gives "共 5 条回复 >".
                String replyCount = String.format("共 %d 条回复 >", postReplyBean.getChild_posts());
                readMoreTV.setText(replyCount);
                readMoreTV.setTextColor(0xFF507DAE);
                readMoreTV.setOnClickListener(clickLongHome);
                llReply.addView(readMoreTV);
            }
            // Taps on gaps between child rows also open the detail screen.
            llReply.setOnClickListener(clickLongHome);
        } else {
            llReply.setVisibility(GONE);
        }
    }

    public void setData(int tid, int position, @NonNull PostReplyBean entity) {
        // Both values are stored in fields that the click handlers read at tap time, then the
        // views are filled.
        this.position = position;
        this.tid = tid;
        setNormal(entity);
    }
}
