/*
 * Renders one reply in a post's detail thread as a vertical card, and offers actions such as
 * reply, edit, report, block and delete. setData stores the thread id, thread-starter uid and
 * bucket id, then fills the header, meme row and notify switch, and calls setNormal. setNormal
 * builds the main body, the nested sub-replies, the time/location line and the edit button from
 * the same PostReplyBean. Clicks are passed to listeners that the host sets; those fields are read
 * only when a click happens. setMainFloor and setWeChatNotifyHelper must be called before setData,
 * because their values are read or bound during it.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.GlideApp;
import app.util.CenteredImageSpan;
import app.util.DateUtil;
import app.util.DensityUtil;
import app.util.ToastUtils;

import com.evnotra.ivfassist.entity.MessageEntity;
import com.evnotra.ivfassist.entity.PostMeme;
import com.evnotra.ivfassist.entity.PostReplyBean;
import com.evnotra.ivfassist.http.LoadingTransformer;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.bbs.CommunityPostReportActivity;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.ui.usercenter.UserSpaceActivity;
import com.evnotra.ivfassist.util.BlockUserHelper;
import com.evnotra.ivfassist.util.BottomActionMenus;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.SpannableTextUtil;
import com.evnotra.ivfassist.util.TimeFormatter;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.util.UmengHelper;
import com.evnotra.ivfassist.util.UserTagCache;
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment;
import com.google.gson.JsonElement;
import com.mobile.auth.R;

import app.binding.AiReferenceBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A LinearLayout inflated once in init and refilled on every setData call, so each bind sets
 * visibility and listeners explicitly for both branches.
 */
public class ReplyItemView extends LinearLayout {

    /**
     * Holds the inflated child views; it is created in init and never replaced.
     */
    private AiReferenceBinding binding;

    /**
     * When true, the card shows a "view original post" action in the header and never shows the
     * sub-reply block.
     */
    private boolean isMainFloor = false;
    /**
     * Thread id passed to detail, report and delete requests; it is captured by click lambdas at
     * bind time.
     */
    private int tid;//用于请求数据
    /**
     * Uid of the thread starter; it is compared with each author id to mark the thread starter and
     * with the current user's uid to decide which menu actions apply.
     */
    private int lzUid;
    /**
     * Passed through unchanged to PostReplyDetailFragment.startDetail.
     */
    private int bucket_id;
    private OnReplyListener onReplyListener;
    private OnDelReplyListener delReplyListener;
    private OnEditReplyListener onEditReplyListener;
    private View.OnClickListener onWatchOrginPostBtnClick;
    private @Nullable
    WeChatNotifyHelper weChatNotifyHelper;

    public ReplyItemView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public ReplyItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Binding order matters: the AI and meme rows are set first, then setNormal reads isMainFloor,
     * then header tags and the notify switch are bound. hasShowWechatReplyBtn only gates the
     * switch row, and only for the current user's own replies.
     */
    public void setData(int tid, @NonNull final PostReplyBean bean, int lzUid, int bucket_id, boolean hasShowWechatReplyBtn) {
        this.tid = tid;
        this.lzUid = lzUid;
        this.bucket_id = bucket_id;
        // ai回复
        boolean showAi = bean.getAi_references() != null;
        binding.aiReference.setVisibility(showAi ? VISIBLE : GONE);
        binding.aiReference.setData(bean.getAi_references());
        binding.header.setVOfficialVisible(showAi);

        final PostMeme.ListBean memeInfo = bean.meme_info;
        // The meme row needs both a non-null info object and a non-empty one; otherwise it is
        // hidden so a recycled card shows no stale image.
        boolean shouldShowMeme = memeInfo != null && !memeInfo.isEmpty();
        if (shouldShowMeme) {
            binding.layoutFirst.setVisibility(VISIBLE);
            GlideApp.with(getContext()).load(memeInfo.img_url).into(binding.image);
            binding.textFirst.setText(memeInfo.name);
        } else {
            binding.layoutFirst.setVisibility(GONE);
        }

        //一级层主信息
        setNormal(bean);

        // AI回复显示官方认证，不设置指定等级
        if (showAi) {
            binding.header.getTvStage().setText("样例社区创始人·官方认证");
        } else {
            UserTagCache.getInstance().setStageText(binding.header.getTvStage(), bean.getAuthorid());
        }
        UserTagCache.getInstance().setUserTags(binding.header.getLlTags(), bean.getAuthorid());
        //是否是自己的回复
        final boolean selfFlag = bean.getAuthorid() == PrefsUtil.getUid();
        // The switch row appears only when the reply's author id equals the logged-in uid and the
        // caller allows the button.
        binding.item.getRoot().setVisibility(selfFlag && hasShowWechatReplyBtn ? VISIBLE : GONE);
        // 去掉监听后重新绑定
        binding.item.switchNotify.setOnCheckedChangeListener(null);
        binding.item.switchNotify.setChecked(bean.isWechatReplyNoticeOn());
        if (weChatNotifyHelper != null) {
            weChatNotifyHelper.bindSwitch(tid, bean.getPid(), binding.item.switchNotify, "ReplyRemind");
        }
    }

    /**
     * Fills the header, body, sub-replies and footer. It reads lzUid and isMainFloor, so setData
     * must store them first.
     */
    private void setNormal(@NonNull final PostReplyBean bean) {
        binding.header.setisLouZhu(bean.getAuthorid() == lzUid);
        binding.header.setAvater(bean.getAvatar());
        binding.header.setOnAvaterClickListener(v -> UserSpaceActivity.launch(v.getContext(), bean.getAuthorid()));
        // The more button is shown when the viewer is the thread starter, or when the reply is
        // someone else's. A plain user's own reply therefore gets no menu.
        binding.header.setMoreBtn(lzUid == PrefsUtil.getUid() || bean.getAuthorid() != PrefsUtil.getUid(),
                v -> showBlockActionDialog(bean));
        binding.header.setName(bean.getAuthor());
        binding.header.setAuth(bean.getDepartment());

        if (isMainFloor) {
            binding.header.setRightTxt("查看原帖", 16, ContextCompat.getColor(getContext(), R.color.colorPrimaryDark), onWatchOrginPostBtnClick);
        }

        setMainContent(bean);
        setReply(bean);

        // AI replies show a fixed label in place of the author's location.
        final String location;
        if (bean.getAi_references() != null) {
            location = "AI生成";
        } else {
            location = bean.getLocation();
        }
        binding.textFourth.setText(getTimeAndIpLoc(TimeFormatter.formatRelativeTime(bean.getDateline()), location));
        // Each long press flips the view's tag between two states. It passes the relative time or
        // the short formatted time to getTimeAndIpLoc in turn, and returns true to consume the
        // event.
        binding.textFourth.setOnLongClickListener(v -> {
            if ("jsonDate".equals(v.getTag())) {
                ((TextView) v).setText(getTimeAndIpLoc(TimeFormatter.formatRelativeTime(bean.getDateline()), location));
                v.setTag("CommonDate");
            } else {
                ((TextView) v).setText(getTimeAndIpLoc(TimeFormatter.formatShortTime(DateUtil.toDateTime(bean.getDateline())), location));
                v.setTag("jsonDate");
            }
            return true;
        });
        binding.textThird.setVisibility(VISIBLE);
        binding.layoutSecond.setVisibility(VISIBLE);
        setSelfHideEdit(bean);
    }

    @SuppressLint("DefaultLocale")
    private void setReply(@NonNull PostReplyBean bean) {
        // The main floor hides the sub-reply block regardless of its children.
        if (isMainFloor) {
            // 永远不显示“回复”
            binding.layoutThird.setVisibility(GONE);
        } else {
            final List<PostReplyBean> childlist = bean.getChildlist();
            // A bean with no children hides the block, so a reused view drops old rows.
            final boolean shouldShowReply = !childlist.isEmpty();
            if (shouldShowReply) {
                binding.layoutThird.setVisibility(VISIBLE);
                // Old rows are removed before adding, so rebinding never duplicates children.
                binding.layoutThird.removeAllViews();
                // Every child row, the "more" row and the container open the same detail screen
                // for this reply's pid.
                final OnClickListener sonAction = v -> PostReplyDetailFragment.startDetail(getContext(), tid, bean.getPid(), bucket_id, true);
                for (int i = 0; i < childlist.size(); i++) {
                    final PostReplyBean replyBean = childlist.get(i);
                    final TextView textView = getReplyTextView(replyBean);
                    textView.setOnClickListener(sonAction);
                    binding.layoutThird.addView(textView);
                }
                // Above two children, a summary row shows the total count; for example,
                // child_posts 5 gives "共 5 条回复 >".
                if (bean.getChild_posts() > 2) {
                    final TextView moreTextView = (TextView) View.inflate(getContext(), R.layout.base_reply_textview, null);
                    moreTextView.setText(String.format("共 %d 条回复 >", bean.getChild_posts()));
                    moreTextView.setTextColor(0xFF507DAE);
                    moreTextView.setOnClickListener(sonAction);
                    binding.layoutThird.addView(moreTextView);
                }
                binding.layoutThird.setOnClickListener(sonAction);
            } else {
                //没有数据就设置为隐藏
                binding.layoutThird.setVisibility(GONE);
            }
        }
    }

    /**
     * Builds one sub-reply row: a clickable author name, then " 回复@target" when a target exists,
     * then ":  " and the message. An image icon follows when the reply has an attachment.
     */
    @NonNull
    private TextView getReplyTextView(@NonNull PostReplyBean replyBean) {
        final TextView textView = (TextView) View.inflate(getContext(), R.layout.base_reply_textview, null);
        //消费长按事件
        textView.setOnLongClickListener(v -> true);
        textView.setText(getSpannableString(replyBean.getAuthor(), replyBean.getAuthorid()));
        // LinkMovementMethod is required for the ClickableSpans in this row to receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A toreply_authorid of 0 means the reply targets no one, so the "回复@" part is skipped.
        if (replyBean.getToreply_authorid() != 0) {
            textView.append(" 回复");
            textView.append(getSpannableString("@" + replyBean.getToreply_author(), replyBean.getToreply_authorid()));
        }
        textView.append(":  " + replyBean.getMessageAsStr() + " ");
        if (replyBean.getAttachment() != 0) {
            Drawable drawable = AppCompatResources.getDrawable(textView.getContext(), R.drawable.ic_image_small);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
            // The icon is drawn by a CenteredImageSpan laid over a single space character appended
            // after the text.
            SpannableString spannableString = new SpannableString(" ");
            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.append(spannableString);
        }
        return textView;
    }

    @NonNull
    private SpannableString getSpannableString(@NonNull String replyContent, int Uid) {
        SpannableString spannableString = new SpannableString(replyContent);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UserSpaceActivity.launch(widget.getContext(), Uid);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xFF507DAE);
            }
        }, 0, replyContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Prefixes the body with "回复@name:  " when the reply targets another user. It must run on the
     * empty TextView, before the body is appended.
     */
    private void addReplySomeOne(@NonNull PostReplyBean bean, @NonNull TextView text) {
        text.setMovementMethod(LinkMovementMethod.getInstance());
        if (bean.getToreply_authorid() != 0) {
            text.append("回复");
            text.append(getSpannableString("@" + bean.getToreply_author(), bean.getToreply_authorid()));
            text.append(":  ");
        }
    }

    /**
     * Splits the merged message list by type. Text pieces are joined into one string, image URLs
     * are gathered for the strip, URL items become button or link views in layoutSecond, and a
     * quote fills textSecond. If several quotes occur, the last one is the text left showing.
     */
    private void setMainContent(@NonNull PostReplyBean bean) {
        List<MessageEntity> messageList = bean.getMessageAsList();
        messageList = PostDetailHelper.mergeTextMessages(messageList);
        // 收集图片数据，统一放到list中显示
        final List<String> imgUrlList = new ArrayList<>();
        // The dynamic views and the quote line are reset first, because this view may be reused
        // for another bean.
        binding.layoutSecond.removeAllViews();
        binding.textSecond.setVisibility(GONE);
        String accumulatedText = "";
        for (int i = 0; i < messageList.size(); i++) {
            final MessageEntity message = messageList.get(i);
            final String messageType = message.getType();
            switch (messageType) {
                case "text":
                    // Text pieces are concatenated without separators; for example, "ab" then "cd"
                    // gives "abcd". Line breaks are added later by buildTextWithLineBreaks.
                    accumulatedText += message.getContent();
                    break;
                case "img":
                    imgUrlList.add(message.getContent());
                    break;
                case "url":
                    if (message.isBtn()) {
                        TextView tvBtn = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.post_detail_message_btn, binding.layoutSecond, false);
                        // An empty button label falls back to a default caption.
                        tvBtn.setText(TextUtils.isEmpty(message.getBtn_content()) ? "点击" : message.getBtn_content());
                        tvBtn.setOnClickListener(v -> CommonActivity.openLink(v.getContext(), message.getUrl()));
                        binding.layoutSecond.addView(tvBtn);
                    } else {
                        TextView tvUrl = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.post_detail_message_url, binding.layoutSecond, false);
                        PostDetailHelper.appendLink(tvUrl, message.getContent(), message.getUrl());
                        binding.layoutSecond.addView(tvUrl);
                    }
                    break;
                case "quote":
                    final String content = message.getContent();
                    binding.textSecond.setText(Html.fromHtml(
                            String.format("<font color = '#507dae'>@%s</font>:  ", message.getAuthor())
                                    + SpannableTextUtil.linkifyUrls(content)));
                    binding.textSecond.setMovementMethod(LinkMovementMethod.getInstance());
                    // A tap on the quote opens the detail of the quoted message's pid, not this
                    // reply's pid.
                    binding.textSecond.setOnClickListener(v -> PostReplyDetailFragment.startDetail(v.getContext(), tid, message.getPid(), bucket_id, true));
                    binding.textSecond.setVisibility(VISIBLE);
                    break;
            }
        }
        // 内容文字 TextView
        final TextView textViewContent = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.post_detail_message_text, binding.layoutSecond, false);
        addReplySomeOne(bean, textViewContent);
        textViewContent.append(SpannableTextUtil.linkifyUrls(PostDetailHelper.buildTextWithLineBreaks(accumulatedText).toString()));
        // The text view goes in at index 0, so it sits above any link or button views added in the
        // loop. For example, text, url and text items give [text view, link view].
        binding.layoutSecond.addView(textViewContent, 0);

        // 如果没有图片，不设置、不显示 RecyclerView
        if (imgUrlList.isEmpty()) {
            // With no images, the adapter and layout manager are detached, so a reused view keeps
            // no old image rows.
            binding.list.swapAdapter(null, false);
            binding.list.setLayoutManager(null);
            binding.list.setVisibility(GONE);
        } else {
            binding.list.setVisibility(VISIBLE);
            // Both directions report no scrolling, so the horizontal image row never scrolls on
            // its own. Auto-measure lets it wrap its content inside the list.
            final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setAutoMeasureEnabled(true);
            binding.list.setLayoutManager(layoutManager);
            final PostImagesAdapter adapter = new PostImagesAdapter(getContext(), imgUrlList);
            // Passing true removes and recycles views left from the previous adapter.
            binding.list.swapAdapter(adapter, true);
        }
        // The joined plain text is written back onto the bean before the reply handler can receive
        // it.
        bean.setMainText(accumulatedText);
        binding.textThird.setOnClickListener(v -> {
            // A reply action is refused with a toast when the bean reports the viewer as blocked.
            // Otherwise it is forwarded only if a listener is set.
            if (bean.hasBlocked()) {
                ToastUtils.postShort("已被对方拉黑，无法执行操作");
            } else if (onReplyListener != null) {
                onReplyListener.onReply(bean);
            }
        });
    }

    /**
     * The edit button is shown only on the current user's own replies and is hidden otherwise. The
     * same blocked check as reply guards it.
     */
    private void setSelfHideEdit(@NonNull PostReplyBean bean) {
        if (bean.getAuthorid() == PrefsUtil.getUid()) {
            binding.edit.setOnClickListener(v -> {
                if (bean.hasBlocked()) {
                    ToastUtils.postShort("已被对方拉黑，无法执行操作");
                } else if (onEditReplyListener != null) {
                    onEditReplyListener.onEditReply(bean);
                }
            });
            binding.edit.setVisibility(VISIBLE);
        } else {
            binding.edit.setVisibility(GONE);
        }
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        // The binding attaches its views to this layout. The image divider is added here once,
        // because adding it in setData would stack a new gap on every bind.
        binding = AiReferenceBinding.inflate(LayoutInflater.from(context), this);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Adds a 4dp horizontal gap between images in the strip.
        binding.list.addItemDecoration(Tools.createDivider(context, RecyclerView.HORIZONTAL, DensityUtil.dpToPx(4.0F), 0));
    }

    /**
     * Requires the view's context to be a FragmentActivity. The menu gets three flags: the viewer
     * is the thread starter, the viewer wrote the reply, and the author is blocked. It then
     * dispatches on the chosen item's title text.
     */
    private void showBlockActionDialog(@NonNull PostReplyBean bean) {
        final boolean blocked = PrefsUtil.isUserBlocked(bean.getAuthorid());
        final FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        BottomActionMenus.showReplyMenu(manager,
                lzUid == PrefsUtil.getUid(),
                bean.getAuthorid() == PrefsUtil.getUid(),
                blocked, (f, v, item) -> {
                    // The menu is dismissed before the action runs, so a follow-up dialog is not
                    // shown on top of it.
                    f.dismiss();
                    switch (item.title) {
                        case "举报":
                            CommunityPostReportActivity.start(getContext(), tid, bean.getFid(), bean.getPid());
                            break;
                        case "拉黑该用户":
                            BlockUserHelper.showBlockDialog(((FragmentActivity) getContext()).getSupportFragmentManager(), bean.getAuthor(),
                                    bean.getAuthorid(), null);
                            UmengHelper.trackPostDetailPage("Defriend");
                            break;
                        case "取消拉黑":
                            BlockUserHelper.removeFromBlacklist(v.getContext(), bean.getAuthorid(), null);
                            break;
                        case "删除该回复":
                            doDelReply(getContext(), bean);
                            break;
                    }
                });
    }

    /**
     * Asks for confirmation and then sends the delete request for this reply's pid. The context
     * must be both an Activity, for the loading transformer, and a FragmentActivity, for showing
     * the dialog.
     */
    private void doDelReply(@NonNull Context context, PostReplyBean bean) {
        CommonDialogFragment dialogFragment = new CommonDialogFragment();
        dialogFragment.setTitle("删除楼层回复")
                .setMessage("将删除 " + bean.getAuthor() + " 这一楼层的回复，点击确定执行。")
                .setCancelText("取消")
                .setConfirmText("确定")
                .setOnButtonClickListener((dialog, isCancel) -> {
                    // Cancel exits without any request.
                    if (isCancel) return;
                    TServerImpl.deletePost2(context, "post", tid, bean.getPid())
                            .compose(new LoadingTransformer((Activity) context))
                            .subscribe(new ResponseObserver<JsonElement>() {
                                @Override
                                public void onNext(JsonElement jsonElement) {
                                    // On success the host is told through delReplyListener to
                                    // refresh; nothing is removed from this view here.
                                    ToastUtils.postShort("删除成功!");
                                    if (delReplyListener != null) {
                                        delReplyListener.onDelReply();
                                    }
                                    super.onNext(jsonElement);
                                }
                            });
                });
        Tools.showDialogFragment((FragmentActivity) context, dialogFragment, "deleteReply");
    }

    /**
     * Returns an empty string when the location is null or empty. Otherwise it returns the
     * location after the "来自" prefix.
     */
    private String getTimeAndIpLoc(String time, String ipLoc) {
        if (ipLoc == null || ipLoc.isEmpty()) {
            return "";
        } else {
            return String.format("来自%s", ipLoc);
        }
    }

    public void setOnReplyListener(OnReplyListener onReplyListener) {
        this.onReplyListener = onReplyListener;
    }

    public void setDelReplyListener(OnDelReplyListener delReplyListener) {
        this.delReplyListener = delReplyListener;
    }

    /**
     * 设置是否是主楼，默认为false
     */
    public void setMainFloor(boolean mainFloor, @Nullable View.OnClickListener onWatchOrginPostBtnClick) {
        // Only stored; it takes effect on the next setData call.
        isMainFloor = mainFloor;
        this.onWatchOrginPostBtnClick = onWatchOrginPostBtnClick;
    }

    /**
     * A null helper leaves the switch showing the bean's saved state with no change listener.
     */
    public void setWeChatNotifyHelper(@Nullable WeChatNotifyHelper weChatNotifyHelper) {
        this.weChatNotifyHelper = weChatNotifyHelper;
    }

    public void setOnEditReplyListener(OnEditReplyListener onEditReplyListener) {
        this.onEditReplyListener = onEditReplyListener;
    }

    public interface OnEditReplyListener {
        void onEditReply(PostReplyBean message);
    }

    public interface OnReplyListener {
        void onReply(PostReplyBean bean);
    }

    public interface OnDelReplyListener {
        void onDelReply();
    }
}
