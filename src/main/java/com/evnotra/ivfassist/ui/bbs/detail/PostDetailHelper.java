/*
 * Static helpers for a forum post detail screen: they show a gift popup above an anchor view,
 * build styled text with line-break and link spans, fill a row of medal images, and start edit or
 * share actions for a post. The gift popup stores a Boolean in the anchor's tag to block a second
 * popup until 500 ms after dismissal, and closes itself when the anchor is detached. Editing goes
 * through a confirm dialog whose callback merges adjacent text messages before opening one of two
 * editor screens. Sharing takes the first image and first text of a floor and builds the target
 * from getPostUrl or getVideoThreadUrl.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.text.ClipboardManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.common.OnButtonClickListener;
import com.evnotra.ivfassist.entity.MedalEntity;
import com.evnotra.ivfassist.entity.MessageEntity;
import com.evnotra.ivfassist.entity.PostGiftsInfo;
import com.evnotra.ivfassist.entity.PostMainFloorBean;
import com.evnotra.ivfassist.http.ApiConfig;
import com.evnotra.ivfassist.ui.bbs.CommunityEditPostActivity;
import com.evnotra.ivfassist.ui.bbs.ReceivedGiftsListActivity;
import com.evnotra.ivfassist.ui.bbs.post.NewSendPostActivity;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.ShareCrazy;
import com.evnotra.ivfassist.util.ShiftedSubscriptSpan;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.media.GlideApp;
import app.util.DensityUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

/**
 * Declared abstract with only static members, so it is used without instances.
 */
public abstract class PostDetailHelper {
    //显示礼物弹出层
    static void showGiftPopup(final View view, PostGiftsInfo info,
                              OnButtonClickListener<PostGiftsInfo.GiftBean> buttonClickListener) {
        // A tag that parses as true means a popup from this view is open or closed less than 500
        // ms ago, and the tap is ignored; any other tag, null included, lets the popup open and
        // marks the view busy.
        if (view.getTag() != null
                && Boolean.parseBoolean(view.getTag().toString())) {
            return;
        } else {
            view.setTag(true);
        }
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(view.getContext())
                .inflate(R.layout.layout_main_post_not_scroll, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One item per gift in list order; each item gets the popup so its click can dismiss it.
        for (PostGiftsInfo.GiftBean gift : info.getGift_list()) {
            View itemView = createGiftItemView(contentView, gift, info.isMySelf(), popupWindow, buttonClickListener);
            contentView.addView(itemView);
        }
        popupWindow.setOutsideTouchable(true);
        // Paired with setOutsideTouchable so a touch outside the popup dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //获取view在屏幕上的位置
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        //测量弹出层尺寸
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The content is not laid out yet, so its size comes from the unconstrained measure above
        // rather than getWidth or getHeight.
        int popupHeight = contentView.getMeasuredHeight();
        // The x offset puts the popup's right edge 45 dp right of the anchor's right edge: anchor
        // at x 100, width 80, popup width 300 and 45 dp as 135 px gives 100 - 300 + 80 + 135 = 15.
        // The y offset makes the popup's bottom meet the anchor's top.
        int popupWidth = contentView.getMeasuredWidth();
        //绘制在view上方
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                location[0] - popupWidth + view.getWidth() + DensityUtil.dip2px(45f),
                location[1] - popupHeight);
        // Closes the popup when the anchor is detached from its window, so it does not outlive the
        // view it is placed against.
        final View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        };
        view.addOnAttachStateChangeListener(detachListener);
        // Each dismissal removes this show's detach listener, so repeated popups do not pile
        // listeners on the anchor, and schedules the busy tag reset.
        popupWindow.setOnDismissListener(() -> {
            view.removeOnAttachStateChangeListener(detachListener);
            scheduleTagReset(view);
        });
    }

    //复制到剪贴板
    public static void copyToClipboard(String content) {
        ClipboardManager cmb = null;
        // Uses the application context, so callers need no Activity; the toast shows only when the
        // clipboard service was obtained.
        cmb = (ClipboardManager) IvfApplication.getInstance().getSystemService(
                Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            cmb.setText(content);
            ToastUtils.postShort("已复制到剪贴板");
        }
    }

    /**
     * context is cast to FragmentActivity here and to Activity in sendToEditPost, so it must be an
     * activity; the editor opens only after the edit_post_hint dialog is confirmed.
     */
    static void showEditDialog(
            final Context context,
            final String subject,
            final List<PostMainFloorBean.SortEntity.OptionlistEntity> dailyInfo,
            final List<MessageEntity> voiceList,
            int tid,
            int pid,
            int bucketId,
            int postType,
            boolean hideImages,
            boolean shareAccountBook) {
        final CommonDialogFragment dialog = new CommonDialogFragment();
        dialog.setMessageRes(R.string.edit_post_hint)
                .setOnButtonClickListener((dialog1, isNegative)
                        -> sendToEditPost(postType, context, tid, pid, subject,
                        dailyInfo, voiceList, shareAccountBook, hideImages, bucketId, dialog1, isNegative));
        Tools.showDialogFragment((FragmentActivity) context, dialog, "EditDialog");
    }

    /**
     * Loads the medal as a bitmap into a view with a 2 dp right margin. When it arrives the view
     * becomes 15 dp high, its width scaled by the bitmap's ratio in integer math: 15 dp as 45 px
     * and a 60x20 bitmap give 45 * 60 / 20 = 135 px.
     */
    private static View createMedalImage(MedalEntity medal, Context context) {
        ImageView img = new ImageView(context);

        int v2 = DensityUtil.dip2px(2.0f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, v2, 0);
        img.setLayoutParams(params);

        GlideApp.with(context).asBitmap()
                .load(medal.image)
                .error(R.drawable.empty_icon)
                .placeholder(R.drawable.empty_icon)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource == null) {
                            return;
                        }
                        img.setImageBitmap(resource);
                        final int h = DensityUtil.dip2px(15.0f);
                        final int w = h * resource.getWidth() / resource.getHeight();
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
                        params.height = h;
                        params.width = w;
                        img.setLayoutParams(params);
                        img.setImageBitmap(resource);
                    }
                });

        return img;
    }

    private static View buildMedalView(MedalEntity medal, Context context) {
        return createMedalImage(medal, context);
    }

    /**
     * fid 1929 selects a fixed site path ending in the topic id; any other fid builds a thread
     * page under ApiConfig.BBS_URL, e.g. topic 42 gives thread-42-1-1.html.
     */
    public static String getPostUrl(int topicId, int fid) {
        return fid == 1929 ?
                "https://www.site.example/ivf/bbs/" + topicId :
                ApiConfig.BBS_URL + "thread-" + topicId + "-1-1.html";
    }

    /**
     * Replaces each newline with the span line from createLineBreakSpan. split drops trailing
     * empty pieces: a, newline, b gives [a, b], so forCount is 1 and the result is a, span, b; a
     * trailing newline adds no span; a text of only newlines gives an empty array, so forCount
     * guards both steps and the result is empty. A null text throws.
     */
    public static SpannableStringBuilder buildTextWithLineBreaks(String text) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String[] lines = text.split("\n");
        int forCount = lines.length == 0 ? 0 : lines.length - 1;
        for (int i = 0; i < forCount; i++) {
            String line = lines[i];
            SpannableString tibetanSpan = createLineBreakSpan();
            sb.append(line);
            sb.append(tibetanSpan);
        }
        if (lines.length != 0) {
            sb.append(lines[forCount]);
        }
        return sb;
    }

    //换行符上附带一个由Parcel构造的span
    private static SpannableString createLineBreakSpan() {
        SpannableString spannableString = new SpannableString("\n");
        Parcel tibetanSpanParcel = Parcel.obtain();
        tibetanSpanParcel.writeString("\n");
        ShiftedSubscriptSpan tibetanSpan = new ShiftedSubscriptSpan(tibetanSpanParcel);
        tibetanSpanParcel.recycle();
        spannableString.setSpan(tibetanSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Used instead of getPostUrl when a video is shared; only the topic id goes into the query.
     */
    public static String getVideoThreadUrl(int topicId) {
        return ApiConfig.BASE_URL + "activity/ivf/videothread/?tid=" + topicId;
    }

    /**
     * Counts above 9999 are shown in units of ten thousand. Example: 12345 passes 1.2345 to
     * formatOneDecimal and appends "W". 9999 stays "9999".
     */
    public static String formatCount(int count) {
        String str_count = String.valueOf(count);
        if (count > 9999) {
            str_count = StringUtils.formatOneDecimal(count / 10000d) + "W";
        }
        return str_count;
    }

    /**
     * Link span for appendLink: a click opens url through CommonActivity.openLink, while an empty
     * or null url does nothing; it draws in #507DAE with no underline.
     */
    private static class UrlClickableSpan extends ClickableSpan {
        private String url;

        UrlClickableSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            if (!TextUtils.isEmpty(url)) {
                CommonActivity.openLink(widget.getContext(), url);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#507DAE"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Inflated with contentView as parent only for layout params and left unattached for the
     * caller to add. On the viewer's own post the label is x plus the count, e.g. number 3 gives
     * x3; otherwise it is the gift name.
     */
    private static View createGiftItemView(LinearLayout contentView, PostGiftsInfo.GiftBean gift, boolean isMySelf,
                                           PopupWindow popupWindow,
                                           OnButtonClickListener buttonClickListener) {
        final View itemView = LayoutInflater.from(contentView.getContext())
                .inflate(R.layout.layout_main_post_not_scroll_gift_item, contentView, false);
        itemView.setBackground(null);
        GlideApp.with(itemView)
                .load(gift.icon)
                .into((ImageView) itemView.findViewById(R.id.gift_icon));
        TextView tvName = itemView.findViewById(R.id.gift_name);
        tvName.setText(isMySelf ? "x" + gift.number : gift.gift_name);

        itemView.setOnClickListener(v -> onGiftItemClick(popupWindow, isMySelf, buttonClickListener, gift, v));
        return itemView;
    }

    private static void sendToEditPost(int postType, Context context, int tid, int pid,
                                       String subject, List<PostMainFloorBean.SortEntity.OptionlistEntity> dailyInfo,
                                       List<MessageEntity> voiceList, boolean shareAccountBook,
                                       boolean hideImages, int bucketId, CommonDialogFragment dialog,
                                       boolean isNegative) {
        // Navigates only on confirm, when isNegative is false. Types 1 and 3 open the
        // new-post editor, with true passed for type 3. All other types open the community editor.
        // Both use request code 126.
        if (!isNegative) {
            if (postType == 3 || postType == 1) {
                NewSendPostActivity.startEdit((Activity) context, tid, pid, subject, dailyInfo,
                        mergeTextMessages(voiceList),
                        postType == 3, hideImages, shareAccountBook, 126);
            } else {
                CommunityEditPostActivity.start((Activity) context, tid, pid, bucketId,
                        subject, mergeTextMessages(voiceList), postType, hideImages, 126);
            }
        }
    }

    /**
     * Dismissing first also runs the popup's dismiss listener, which unhooks the detach listener
     * and schedules the tag reset. On the viewer's own post any gift opens the received-gifts
     * list; otherwise the gift goes to the listener when one is set.
     */
    private static void onGiftItemClick(PopupWindow popupWindow, boolean isMySelf,
                                        OnButtonClickListener buttonClickListener,
                                        PostGiftsInfo.GiftBean gift, View v) {
        popupWindow.dismiss();
        if (isMySelf) {
            ReceivedGiftsListActivity.launch(v.getContext());
        } else {
            if (buttonClickListener != null) {
                buttonClickListener.onButtonClick(gift);
            }
        }
    }

    //隐藏超出容器宽度的子view
    private static void hideOverflowChildren(LinearLayout layout) {
        int containerWidth = layout.getWidth();
        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = layout.getChildAt(i);
            int childLeft = child.getLeft();
            child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (childLeft + child.getMeasuredWidth() > containerWidth && i > 1) {
                child.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }

    private static void resetTag(View view) {
        view.setTag(false);
    }

    /**
     * Leaves the view busy for 500 ms after dismissal, so a tap in that window does not reopen the
     * popup.
     */
    private static void scheduleTagReset(View view) {
        view.postDelayed(() -> resetTag(view), 500);
    }

    /**
     * Joins each run of consecutive text entities by appending their contents in order, keeping
     * other entities as they are: [text A, text B, image, text C] gives [AB, image, C]. The first
     * entity of a run is reused, not copied, so its content changes in the input list too. An
     * empty list gives an empty list.
     */
    public static List<MessageEntity> mergeTextMessages(List<MessageEntity> messages) {
        List<MessageEntity> newEntities = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            MessageEntity entity = messages.get(i);
            if (entity.isText()) {
                if (i == 0 || !messages.get(i - 1).isText()) {
                    newEntities.add(entity);
                } else {
                    int size = newEntities.size();
                    MessageEntity lastEntity = newEntities.get(size - 1);
                    lastEntity.setContent(lastEntity.getContent() + entity.getContent());
                }
            } else {
                newEntities.add(entity);
            }
        }
        return newEntities;
    }

    private static void postHideOverflowChildren(LinearLayout layout) {
        layout.post(() -> hideOverflowChildren(layout));
    }

    /**
     * Appends to the current text instead of replacing it; LinkMovementMethod is what routes taps
     * on the TextView to the span.
     */
    static void appendLink(TextView tvLink, String showStr, String linkUrl) {
        SpannableString spanText = new SpannableString(showStr);
        spanText.setSpan(new UrlClickableSpan(linkUrl), 0, showStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLink.append(spanText);
        tvLink.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Clears the row first so repeated calls do not stack medals. Only medals with an empty
     * bgcolor get a view, tagged with its MedalEntity, and the overflow check is posted even when
     * none were added.
     */
    public static void showMedals(List<MedalEntity> medals,
                                  LinearLayout llMedals,
                                  Context context) {
        llMedals.removeAllViews();
        if (medals != null && !medals.isEmpty()) {
            for (MedalEntity medal : medals) {
                if (TextUtils.isEmpty(medal.bgcolor)) {
                    View medalView = buildMedalView(medal, context);
                    medalView.setTag(medal);
                    llMedals.addView(medalView);
                }
            }
        }
        postHideOverflowChildren(llMedals);
    }

    //以文章形式分享
    static void shareDefaultFloor(Context context, int topicId, String type,
                                  PostMainFloorBean floorBean) {
        shareFloor(context, false, topicId, type, floorBean);
    }

    public static void shareFloor(Context context, boolean isVideo, int topicId, String type,
                                  PostMainFloorBean floorBean) {
        // With no floor, a failure toast is shown and nothing is shared.
        if (floorBean == null) {
            ToastUtils.postShortRes(R.string.share_video_failed);
            return;
        }
        try {
            String imgStr = "";
            String contentStr = "";
            // Entities with an empty type are skipped; only the first img and the first text
            // entity are kept.
            for (MessageEntity entity : floorBean.getMessage()) {
                if (!TextUtils.isEmpty(entity.getType())) {
                    if (TextUtils.isEmpty(imgStr)
                            && MessageEntity.MessgeType.img.name().equals(entity.getType())) {
                        //默认第一张图片
                        imgStr = entity.getContent();
                    }
                    if (TextUtils.isEmpty(contentStr)
                            && MessageEntity.MessgeType.text.name().equals(entity.getType())) {
                        //默认第一段文字
                        contentStr = entity.getContent();
                    }
                }
            }
            //限制长度
            contentStr =
                    TextUtils.isEmpty(contentStr) ? "" : contentStr.substring(0, Math.min(contentStr.length(), 140));
            String title = "来自有喜App用户" + floorBean.getAuthor() + "的文章";
            String targetUrl =
                    getPostUrl(topicId, floorBean.getFid());
            // A video share swaps in the video title and getVideoThreadUrl; other shares use
            // getPostUrl with the floor's fid.
            if (isVideo) {
                title = "来自有喜App用户" + floorBean.getAuthor() + "的视频";
                targetUrl = getVideoThreadUrl(topicId);
            }
            // With no image in the floor, a fixed default picture URL is used.
            if (TextUtils.isEmpty(imgStr)) {
                imgStr =
                        "https://fs.site.example/2020032316261253830.png";
            }
            ShareCrazy.shareWeibo(context, contentStr,
                    title,
                    imgStr, targetUrl,
                    Collections.singletonList(type));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
