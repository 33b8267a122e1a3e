/*
 * Renders one chat message row, either from an instant-messaging message object or from a server
 * conversation record bean. The constructor inflates a left or right layout, binds its child views
 * and sets the shared maximum bubble width. Each setData then uses showView to pick the visible
 * content view and fills it as text, image or audio. Images load through Glide with a listener
 * that switches the image's tap action between retrying and full-screen viewing. The status area
 * serves as both the image loading indicator and the send-state indicator. An avatar, a tap target
 * that opens a user page, and an optional timestamp line complete the row.
 */
package com.evnotra.ivfassist.widget.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.leancloud.LCException;
import cn.leancloud.callback.LCCallback;
import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.cache.LCIMLocalCacheUtils;
import cn.leancloud.chatkit.cache.LCIMProfileCache;
import cn.leancloud.chatkit.event.LCIMMessageResendEvent;
import cn.leancloud.chatkit.utils.LCIMPathUtils;
import cn.leancloud.im.v2.LCIMClient;
import cn.leancloud.im.v2.LCIMMessage;
import cn.leancloud.im.v2.LCIMReservedMessageType;
import cn.leancloud.im.v2.LCIMTypedMessage;
import cn.leancloud.im.v2.messages.LCIMAudioMessage;
import cn.leancloud.im.v2.messages.LCIMImageMessage;
import cn.leancloud.im.v2.messages.LCIMTextMessage;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.ConvDetailBean;
import com.evnotra.ivfassist.http.ApiConfig;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.ui.other.imagebrower.ImageBrowerActivity;
import com.evnotra.ivfassist.ui.usercenter.UserSpaceActivity;
import com.evnotra.ivfassist.util.UrlClickableSpan;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import app.util.DensityUtil;
import app.util.StringUtils;

import app.media.GlideApp;

@SuppressLint("ViewConstructor")
public class ChatView extends LinearLayout {
    /**
     * Bound by findViews from ids in whichever layout init inflates, so both the left and the
     * right layout must define every one of them.
     */
    TextView tvTime;
    ImageView ivAvatar, ivContent;
    TextView tvContent, tvAudio;
    LinearLayout llAudio;
    LCIMPlayButton btnAudio;
    FrameLayout statusLayout;
    ProgressBar progressBar;
    ImageView errorView;

    /**
     * Chooses the inflated layout and, in the message-object setData, whether an avatar tap does
     * anything; only rows with this false respond.
     */
    private boolean rightLayout;

    public ChatView(@NonNull Context context, boolean rightLayout) {
        super(context);
        this.rightLayout = rightLayout;
        init(context);
    }

    /**
     * Static, so it is shared by every ChatView and overwritten by each init with the screen width
     * minus 180dp in pixels; zero or less disables audio width sizing.
     */
    private static double itemMaxWidth;
    /**
     * Pixel bounds for an image bubble; setImage scales inside them and falls back to exactly
     * 300x400 when the message has no size.
     */
    private static final int MAX_DEFAULT_WIDTH = 300;
    private static final int MAX_DEFAULT_HEIGHT = 400;
    /**
     * Pixel width for any audio bubble under 2 seconds, and the base that longer clips grow from.
     */
    private static final int itemMinWidth = 200;

    /**
     * Both patterns are applied in turn to the one reusable format field by millisecsToDateString.
     */
    private static final String HH_MM = "HH:mm";
    private static final String mm_DD_HH_MM = "MM月dd日 HH:mm";
    private SimpleDateFormat format;

    private void findViews() {
        tvTime = findViewById(R.id.tvTime);
        ivAvatar = findViewById(R.id.ivAvatar);
        tvContent = findViewById(R.id.tvContent);
        ivContent = findViewById(R.id.ivContent);
        llAudio = findViewById(R.id.llAudio);
        btnAudio = findViewById(R.id.btnAudio);
        tvAudio = findViewById(R.id.tvAudio);
        statusLayout = findViewById(R.id.statusLayout);
        progressBar = findViewById(R.id.progressBar);
        errorView = findViewById(R.id.errorView);
    }

    /**
     * Maps clip length in seconds to a bubble width. With itemMaxWidth 500 the step is 5: 1s gives
     * 200, 5s gives 200+125=325, 10s gives 200+250=450, and 20s gives min(200+250+50, 500)=500.
     */
    private int getWidthInPixels(double duration) {
        if (itemMaxWidth <= 0) {
            return 0;
        }
        // One percent of the maximum width; clips from 2 to 10 seconds grow 5 steps per second,
        // and longer ones grow 1 step per extra second.
        final double step = itemMaxWidth / 100;
        if (duration < 2) {
            return itemMinWidth;
        } else if (duration < 10) {
            return itemMinWidth + (int) (5 * step * duration);
        } else {
            return (int) Math.min(itemMinWidth + (int) (50 * step) + (int) (step * (duration - 10)), itemMaxWidth);
        }
    }

    private void init(@NonNull Context context) {
        inflate(context, rightLayout ? R.layout.item_chat_im_right : R.layout.item_chat_im_left, this);
        setOrientation(LinearLayout.VERTICAL);

        findViews();
        // Recomputed on every construction, and it must happen before any setAudio call reads it.
        itemMaxWidth = DensityUtil.getScreenWidth() - DensityUtil.dip2px(180);
        // Locale.CHINESE keeps digit and pattern output fixed regardless of the device locale.
        format = new SimpleDateFormat(HH_MM, Locale.CHINESE);
        // Makes setText turn web URLs into URLSpans, which it then replaces with clickable spans.
        tvContent.setAutoLinkMask(Linkify.WEB_URLS);
    }

    //判断给定时间是否为今日
    @SuppressLint("SimpleDateFormat")
    private static boolean isToday(@NonNull Date date) {
        // Two dates count as the same day when their year-month-day strings match in the default
        // time zone, so the time of day is ignored.
        boolean b = false;
        Date today = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String dateFormatToday = format.format(today);
        String dateFormatDate = format.format(date);
        if (dateFormatToday.equals(dateFormatDate)) {
            b = true;
        }
        return b;
    }

    /**
     * With daysAgo true the month-day pattern is always used; otherwise only today's times show as
     * bare hours and minutes.
     */
    private String millisecsToDateString(long millisecs, boolean daysAgo) {
        Date date = new Date(millisecs);
        if (daysAgo || !isToday(date)) {
            // applyPattern changes the shared format field in place, so each call sets the pattern
            // before formatting.
            format.applyPattern(mm_DD_HH_MM);
        } else {
            format.applyPattern(HH_MM);
        }
        return format.format(date);
    }

    @SuppressLint("DefaultLocale")
    private void setAudio(@NonNull LCIMMessage msg) {
        showView(llAudio);
        if (msg instanceof LCIMAudioMessage) {
            LCIMAudioMessage audioMessage = (LCIMAudioMessage) msg;
            // The duration is printed rounded to whole seconds with a trailing double quote, for
            // example 3.6 becomes 4".
            tvAudio.setText(String.format("%.0f\"", audioMessage.getDuration()));
            int viewWidth = getWidthInPixels(audioMessage.getDuration());
            if (viewWidth > 0) {
                btnAudio.setWidth(viewWidth);
            }

            // A local file is played from where it is; otherwise the button points at a cache path
            // keyed by message id while the file downloads there asynchronously.
            String audioPath = audioMessage.getLocalFilePath();
            if (!TextUtils.isEmpty(audioPath)) {
                btnAudio.setPath(audioPath);
            } else {
                String cachePath = LCIMPathUtils.getAudioCachePath(getContext(), audioMessage.getMessageId());
                btnAudio.setPath(cachePath);
                String url = audioMessage.getFileUrl();
                LCIMLocalCacheUtils.downloadFileAsync(url, cachePath);
            }
        }
    }

    private void setImage(@NonNull LCIMMessage msg) {
        showView(ivContent);
        // Shows the default picture until loadImg replaces it, including when the message is not
        // an image message.
        ivContent.setImageResource(R.drawable.chat_default_img);
        if (msg instanceof LCIMImageMessage) {
            LCIMImageMessage imageMessage = (LCIMImageMessage) msg;
            double originHeight = imageMessage.getHeight();
            double originWidth = imageMessage.getWidth();
            double height = MAX_DEFAULT_HEIGHT, width = MAX_DEFAULT_WIDTH;
            if (0 != originHeight && 0 != originWidth) {
                // Images taller than the 4:3 box are capped by height, others by width. For
                // example, 800 high by 400 wide has ratio 2 > 1.33, giving height 400 and width
                // 200; 300 high by 600 wide gives width 300 and height 150.
                if (originHeight / originWidth > MAX_DEFAULT_HEIGHT / (double) MAX_DEFAULT_WIDTH) {
                    height = Math.min(originHeight, MAX_DEFAULT_HEIGHT);
                    width = height / (originHeight / originWidth);
                } else {
                    width = Math.min(originWidth, MAX_DEFAULT_WIDTH);
                    height = width * (originHeight / originWidth);
                }
            }

            if (!TextUtils.isEmpty(imageMessage.getFileUrl())) {
                String fileUrl = imageMessage.getFileUrl();
                loadImg(ivContent, fileUrl, (int) width, (int) height);
            } else {
                ivContent.setImageResource(R.drawable.chat_default_img);
            }
        }
    }

    /**
     * Auto-linking adds URLSpans on setText; each is swapped for a UrlClickableSpan over the same
     * range. Spans only exist on spanned text, which the cast relies on.
     */
    private void setText(@Nullable String text) {
        tvContent.setText(text);
        URLSpan[] spans = tvContent.getUrls();
        if (spans.length > 0) {
            Spannable spannable = (Spannable) tvContent.getText();
            for (URLSpan span : spans) {
                spannable.setSpan(new UrlClickableSpan(span.getURL()), spannable.getSpanStart(span), spannable.getSpanEnd(span),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.removeSpan(span);
            }
        }
    }

    /**
     * Hides all three content views before showing one, so a row only ever displays a single
     * content kind; the status and time views are left alone.
     */
    private void showView(@NonNull View view) {
        tvContent.setVisibility(GONE);
        ivContent.setVisibility(GONE);
        llAudio.setVisibility(GONE);
        view.setVisibility(VISIBLE);
    }

    /**
     * Fills the row from a server record whose content field holds the text, the image URL or the
     * audio path, chosen by the type string. An unknown type changes no content view.
     */
    public void setData(@NonNull ConvDetailBean.ListBean data, boolean lastestTime, boolean canClick) {
        String type = data.getContent_type();
        String content = data.getContent();
        if ("text".equals(type)) {
            showView(tvContent);
            setText(content);
        } else if ("image".equals(type)) {
            showView(ivContent);
            // Loads with -2 for both sizes instead of the message-based bounds that setImage
            // computes.
            loadImg(ivContent, content);
        } else if ("audio".equals(type)) {
            showView(llAudio);
            btnAudio.setPath(content);
        }
        GlideApp.with(ivAvatar).load(data.getPic()).placeholder(R.drawable.default_avatar).into(ivAvatar);
        if (canClick)
            ivAvatar.setOnClickListener(v -> UserSpaceActivity.launch(v.getContext(), data.getUid()));
        // create_date is in seconds, so it is multiplied into milliseconds. daysAgo is true, so
        // the month-day pattern is used even for today.
        tvTime.setText(millisecsToDateString(data.getCreate_date() * 1000L, true));
        tvTime.setVisibility(lastestTime ? VISIBLE : GONE);
    }

    private void loadImg(@NonNull ImageView imageView, String fullUrl) {
        loadImg(imageView, fullUrl, -2, -2);
    }

    private void loadImg(@NonNull ImageView imageView, @Nullable String fullUrl, int width, int height) {
        if (fullUrl == null) {
            fullUrl = "";
        }
        if (!fullUrl.startsWith("http")) {
            fullUrl = "https://" + fullUrl;
        }

        // Copied into an effectively final variable so the listener's lambdas can capture the
        // normalized URL.
        String finalFullUrl = fullUrl;
        GlideApp.with(imageView)
                .load(fullUrl)
                .override(width, height)
                .placeholder(R.drawable.chat_default_img)
                .error(R.drawable.eb_default)
                .transform(new RoundedCorners(DensityUtil.dip2px(8)))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        statusLayout.setVisibility(GONE);
                        progressBar.setVisibility(GONE);
                        imageView.setOnClickListener(v -> retryLoad(imageView, finalFullUrl, width, height, v));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return onImageLoaded(resource, model, target, dataSource, isFirstResource);
                    }

                    private boolean onImageLoaded(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        statusLayout.setVisibility(GONE);
                        progressBar.setVisibility(GONE);
                        imageView.setOnClickListener(v -> showImageBrowser(imageView, finalFullUrl, v));
                        return false;
                    }

                    // Restores the placeholder and shows the progress indicator before starting a
                    // fresh load through the outer ChatView.
                    private void retryLoad(ImageView imageView, String finalFullUrl, int width, int height, View v) {
                        imageView.setImageResource(R.drawable.chat_default_img);
                        statusLayout.setVisibility(VISIBLE);
                        progressBar.setVisibility(VISIBLE);
                        reloadImg(ChatView.this, imageView, finalFullUrl, width, height);
                    }

                    private void showImageBrowser(ImageView imageView, String finalFullUrl, View v) {
                        ImageBrowerActivity.showImage(v.getContext(), imageView, finalFullUrl);
                    }
                }).into(imageView);
    }

    /**
     * Gives the anonymous listener access to the instance method loadImg on the row that owns the
     * image view.
     */
    static void reloadImg(ChatView chatView, ImageView imageView, String fullUrl, int width, int height) {
        chatView.loadImg(imageView, fullUrl, width, height);
    }

    private void setText(@NonNull LCIMMessage msg) {
        showView(tvContent);
        if (msg instanceof LCIMTextMessage) {
            setText(((LCIMTextMessage) msg).getText());
        }
    }

    /**
     * Dispatches on the reserved message type to the text, image or audio setter. Other types, and
     * messages that are not typed messages, leave the content views as they were.
     */
    public void setData(@NonNull LCIMMessage msg, boolean lastestTime) {
        // setText text image audio
        if (msg instanceof LCIMTypedMessage) {
            if (((LCIMTypedMessage) msg).getMessageType() == LCIMReservedMessageType.TextMessageType.getType()) {
                setText(msg);
            } else if (((LCIMTypedMessage) msg).getMessageType() == LCIMReservedMessageType.ImageMessageType.getType()) {
                setImage(msg);
            } else if (((LCIMTypedMessage) msg).getMessageType() == LCIMReservedMessageType.AudioMessageType.getType()) {
                setAudio(msg);
            }
        }
        // Resets the avatar to the default before the profile lookup, which answers through a
        // callback and may finish after this method returns.
        ivAvatar.setImageResource(cn.leancloud.chatkit.R.drawable.lcim_default_avatar_icon);
        // id -> avatarUrl
        LCIMProfileCache.getInstance().getCachedUser(msg.getFrom(), new LCCallback<LCChatKitUser>() {
            @Override
            protected void internalDone0(LCChatKitUser lcChatKitUser, LCException e) {
                if (null != lcChatKitUser) {
                    String avatarUrl = lcChatKitUser.getAvatarUrl();
                    if (!TextUtils.isEmpty(avatarUrl)) {
                        GlideApp
                                .with(ivAvatar)
                                .load(avatarUrl)
                                .placeholder(cn.leancloud.chatkit.R.drawable.lcim_default_avatar_icon)
                                .into(ivAvatar);
                    }
                } else {
                    // When the cache has no user, the avatar comes from the conversation's
                    // "avatar" attribute, converted with String.valueOf. This only happens if the
                    // chat client exists.
                    LCIMClient imClient = LCChatKit.getInstance().getClient();
                    if (null != imClient) {
                        String avatarUrl = String.valueOf(imClient.getConversation(msg.getConversationId()).getAttribute("avatar"));
                        GlideApp
                                .with(ivAvatar)
                                .load(avatarUrl)
                                .placeholder(cn.leancloud.chatkit.R.drawable.lcim_default_avatar_icon)
                                .into(ivAvatar);
                    }
                }
            }
        });
        // A numeric sender id above zero opens the in-app user space. Any other id opens a web
        // user page built from the text after the last underscore, for example "ab_cd_42x" gives
        // "42x".
        ivAvatar.setOnClickListener(v -> {
            if (!rightLayout) {
                String msgFrom = msg.getFrom();
                int fromUid = StringUtils.parseIntOrDefault(msgFrom, 0);
                if (fromUid > 0) {
                    UserSpaceActivity.launch(v.getContext(), fromUid);
                } else {
                    String id = msg.getFrom();
                    if (!TextUtils.isEmpty(id)) {
                        String[] idSplits = id.split("_");
                        int index = idSplits.length > 0 ? idSplits.length - 1 : 0;
                        String zhuHuId = idSplits[index];
                        CommonActivity.openLink(v.getContext(), ApiConfig.USER_PAGE_URL + zhuHuId);
                    }
                }
            }
        });

        tvTime.setText(millisecsToDateString(msg.getTimestamp(), false));
        tvTime.setVisibility(lastestTime ? VISIBLE : GONE);
        // Shows the send state in the status area. A failed message shows the error icon, and
        // tapping it posts a resend event on the default EventBus. Receipt and none hide the
        // status area entirely.
        switch (msg.getMessageStatus()) {
            case StatusFailed:
                statusLayout.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                errorView.setVisibility(VISIBLE);
                errorView.setOnClickListener(v -> EventBus.getDefault().post(new LCIMMessageResendEvent(msg)));
                break;
            case StatusSent:
                statusLayout.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                errorView.setVisibility(GONE);
                break;
            case StatusSending:
                statusLayout.setVisibility(VISIBLE);
                progressBar.setVisibility(VISIBLE);
                errorView.setVisibility(GONE);
                break;
            case StatusReceipt:
            case StatusNone:
                statusLayout.setVisibility(GONE);
                break;
            default:
                break;
        }

    }
}
