/*
 * Renders the main floor of a forum thread from a PostMainFloorBean: subject, view count, location
 * text, typed message content, an optional vote, sort fields, an author-only tag editor and
 * ask-doctor bar, a topic header, a WeChat reply-notice switch and the essence background. setData
 * stores the bean and tid that the click handlers read later. The account-book tap therefore needs
 * setData to have run first, while the ask-doctor tap tolerates a missing bean by sending empty
 * content. Gift data and the shared account-book amount arrive through separate setters, and gift
 * work is handed to GiftWithdrawalView. setWeChatNotifyHelper has to be called before setData for
 * the notice switch to be bound.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.aliyun.vodplayer.R;
import com.evnotra.ivfassist.common.OnButtonClickListener;
import com.evnotra.ivfassist.entity.AskQuestionParam;
import com.evnotra.ivfassist.entity.MessageEntity;
import com.evnotra.ivfassist.entity.Poll;
import com.evnotra.ivfassist.entity.PostGiftsInfo;
import com.evnotra.ivfassist.entity.PostMainFloorBean;
import com.evnotra.ivfassist.entity.TypedContentBean;
import com.evnotra.ivfassist.entity.VoteOption;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.clinic.askdoctor.ChooseDoctorActivity;
import com.evnotra.ivfassist.ui.statistics.AccountBookActivity;
import com.evnotra.ivfassist.ui.topic.TopicDetailActivity;
import com.evnotra.lib.utilandview.utils.SpanUtils;
import com.evnotra.ivfassist.util.UrlClickableSpan;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.TimeFormatter;
import com.evnotra.ivfassist.widget.vote.VoteView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.binding.PostDetailBinding;
import app.util.DateUtil;
import app.util.StringUtils;

public class MainPostView extends LinearLayout {

    private PostDetailBinding binding;
    /**
     * Thread id copied from the bean in setData; the ask-doctor request and the notice-switch
     * binding both use it.
     */
    private int tid;
    /**
     * Last bean passed to setData; null until the first call.
     */
    private PostMainFloorBean mPostDetail;

    private WeChatNotifyHelper weChatNotifyHelper;

    public MainPostView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public MainPostView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Builds the ask-doctor request for this thread with gender 0, private flag 1 and the content
     * clipped to 500 characters: a 620-character post sends its first 500, and a 40-character post
     * is sent whole.
     */
    @NonNull
    private AskQuestionParam getAskDoctorParams(@NonNull String content) {
        AskQuestionParam param = new AskQuestionParam();
        param.setGender(0);
        param.setIsPrivate(1);
        param.setTid(tid);
        param.setContent(content.substring(0, Math.min(content.length(), 500)));
        return param;
    }

    /**
     * Returns "来自" followed by the location when the location is non-null and non-empty, and an
     * empty string otherwise.
     */
    private String getTimeAndIpLoc(String strTime, String strIPLoc) {
        if (strIPLoc != null && !strIPLoc.isEmpty()) {
            return String.format("来自%s", strIPLoc);
        }
        return "";
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = PostDetailBinding.inflate(inflater, this);

        // The view fills the width, wraps its height, stacks its children vertically and draws the
        // horizontal divider only after its last child.
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
        setShowDividers(SHOW_DIVIDER_END);
        setDividerDrawable(ContextCompat.getDrawable(context, com.evnotra.ivfassist.R.drawable.divider_horizontal));

        binding.leftLayout.setOnClickListener(this::doClickAskDoctor);
        binding.subtitleText.setOnClickListener(this::doClickAccountBookDetail);
    }

    private void setMainContent(@NonNull PostMainFloorBean postMainFloor, @NonNull List<PostMainFloorBean.HospitalTag> tags) {
        List<TypedContentBean> typedContents = new ArrayList<>();
        // Each message becomes a TypedContentBean in its original order, and the hospital tags go
        // along for the content view to use.
        for (MessageEntity message : postMainFloor.getMessage()) {
            typedContents.add(message.toTypedContentBean());
        }
        binding.typedContentView.setTypedContents(typedContents, tags);
    }

    private void setThreadText(PostMainFloorBean postMainFloor) {
        // thread_text holds a JSON array of MessageEntity objects; an empty array hides likeText
        // instead of showing blank text.
        List<MessageEntity> messages = new Gson().fromJson(postMainFloor.yanjiusheng.thread_text, new TypeToken<List<MessageEntity>>() {
        }.getType());
        if (messages.isEmpty()) {
            binding.likeText.setVisibility(GONE);
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for (MessageEntity entity : messages) {
                // Only "text" and "url" entries are rendered; a url entry wraps its content in a
                // UrlClickableSpan built from the entry's url, and any other type is dropped.
                switch (entity.getType()) {
                    case "text":
                        CharSequence content = StringUtils.applySpans(entity.getContent());
                        ssb.append(content);
                        break;
                    case "url":
                        CharSequence url = StringUtils.applySpans(entity.getContent(),
                                new UrlClickableSpan(entity.getUrl()));
                        ssb.append(url);
                        break;
                    default:
                        break;
                }
            }
            binding.likeText.setTextKeepState(ssb);
            // LinkMovementMethod is needed for taps on the UrlClickableSpan parts to reach their
            // spans.
            binding.likeText.setMovementMethod(LinkMovementMethod.getInstance());
            binding.likeText.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置自定义的时间戳，长按切换展示
     *
     * @param bean mPostDetail
     */
    private void setTvTime(@NonNull PostMainFloorBean bean) {
        // Sets the initial text; each long press flips the view's tag between "jsonDate" and
        // "CommonDate", and with no tag yet the first press takes the else branch and sets
        // "jsonDate". Returning true consumes the long press.
        binding.commentText.setText(getTimeAndIpLoc(TimeFormatter.formatRelativeTime(bean.getDateline()), bean.getLocation()));
        binding.commentText.setOnLongClickListener(v -> {
            if ("jsonDate".equals(v.getTag())) {
                ((TextView) v).setText(getTimeAndIpLoc(TimeFormatter.formatRelativeTime(bean.getDateline()), bean.getLocation()));
                v.setTag("CommonDate");
            } else {
                ((TextView) v).setText(getTimeAndIpLoc(TimeFormatter.formatShortTime(DateUtil.toDateTime(bean.getDateline())), bean.getLocation()));
                v.setTag("jsonDate");
            }
            return true;
        });
    }

    @SuppressLint("SetTextI18n")
    private void setupSortView(@NonNull List<PostMainFloorBean.SortEntity.OptionlistEntity> optionlist) {
        // Rows are cleared first so that calling setData again does not duplicate sort options.
        binding.rightLayout.removeAllViews();
        for (PostMainFloorBean.SortEntity.OptionlistEntity entity : optionlist) {
            View v = LayoutInflater.from(getContext()).inflate(com.evnotra.ivfassist.R.layout.item_post_detail_sort, binding.rightLayout, false);
            // The title is drawn in the accent colour followed by a black full-width colon, and
            // the value goes into a separate text view of the same row.
            SpannableStringBuilder ssb = StringUtils.buildTwoColorText(Color.parseColor("#5E7EFF"), entity.getTitle(), Color.BLACK, "：");
            ((TextView) v.findViewById(R.id.tv_title)).setText(ssb);
            ((TextView) v.findViewById(com.evnotra.ivfassist.R.id.tv_value)).setText(entity.getValue());
            binding.rightLayout.addView(v);
        }
        binding.rightLayout.setVisibility(VISIBLE);
    }

    /**
     * 设置话题相关信息
     *
     * @param topicEntity topicEntity
     */
    private void setupTopicViews(@NonNull PostMainFloorBean.TopicEntity topicEntity) {
        binding.footerText.setText(topicEntity.getTitle());
        binding.shareText.setText(topicEntity.getIntro());
        // Tapping the header opens the topic detail screen for this topic's id.
        binding.headerLayout.setOnClickListener(v -> TopicDetailActivity.launch(v.getContext(), topicEntity.getTopic_id()));
        binding.headerLayout.setVisibility(VISIBLE);
    }

    /**
     * 设置投票/结果view
     */
    private void setupVoteView(int tid, @NonNull Poll poll, int authorId) {
        binding.voteView.setVoteData(poll.getOption(), poll.getVoters(), poll.getVote_id());
        // Results mode (type 1) is shown when the viewer has already voted, the poll has expired
        // or the viewer is the author; otherwise voting mode (type 2) is shown. For example, a
        // non-author who has not voted on an open poll gets 2.
        boolean isMyself = authorId == PrefsUtil.getUid();
        boolean isShowVoted = poll.hasVoted() || poll.isExpiration() || isMyself;
        binding.voteView.setType(isShowVoted ? 1 : 2);
        binding.voteView.setVisibility(VISIBLE);
        // Only the first entry of data is sent, cast to VoteOption and wrapped in a one-element
        // list, and the response goes to a plain ResponseObserver.
        binding.voteView.setOnVoteListener((view, data) -> TServerImpl.postVote2(view.getContext(), tid, Collections.singletonList((VoteOption) data.get(0)))
                .subscribe(new ResponseObserver()));
    }

    /**
     * Opens the account book of the post's author.
     */
    protected void doClickAccountBookDetail(@NonNull View v) {
        AccountBookActivity.launch(v.getContext(), mPostDetail.getAuthorid());
    }

    protected void doClickAskDoctor(@NonNull View v) {
        StringBuilder codeTxtContent = new StringBuilder();
        ArrayList<String> imgUrlsList = new ArrayList<>();
        List<MessageEntity> messages = mPostDetail == null ? Collections.emptyList() : mPostDetail.getMessage();
        // Text and url contents are joined in message order with no separator, img contents are
        // collected as image URLs, and other types are ignored; for example, text "A", img "u1",
        // url "B" gives content "AB" and images ["u1"].
        for (MessageEntity msg : messages) {
            switch (msg.getType()) {
                case "text":
                    codeTxtContent.append(msg.getContent());
                    break;
                case "img":
                    imgUrlsList.add(msg.getContent());
                    break;
                case "url":
                    codeTxtContent.append(msg.getContent());
                    break;
                default:
                    break;
            }
        }
        ChooseDoctorActivity.open(v.getContext(), getAskDoctorParams(StringUtils.nullToEmpty(codeTxtContent.toString())), imgUrlsList);
    }

    @SuppressLint("SetTextI18n")
    public void setData(@NonNull PostMainFloorBean postMainFloor) {
        this.mPostDetail = postMainFloor;
        this.tid = postMainFloor.getTid();

        boolean meIsAuthor = postMainFloor.getAuthorid() == PrefsUtil.getUid();
        // The ask-doctor bar shows only when the viewer is the author, ask_show is not 0, and the
        // user has not closed the bar for this thread before.
        boolean gone = PrefsUtil.isAskDoctorBarHidden(postMainFloor.getTid()) || postMainFloor.getAsk_show() == 0 || !meIsAuthor;
        binding.leftLayout.setVisibility(gone ? GONE : VISIBLE);
        // Closing hides the bar at once and records the tid, so later setData calls for this
        // thread keep the bar hidden.
        binding.closeButton.setOnClickListener(v -> {
            binding.leftLayout.setVisibility(GONE);
            PrefsUtil.hideAskDoctorBarTid(postMainFloor.getTid());
        });

        binding.replyText.setText(postMainFloor.getSubject());
        // TextUtils.isEmpty treats null and "" alike, so either one hides the subject line.
        binding.replyText.setVisibility(TextUtils.isEmpty(postMainFloor.getSubject()) ? GONE : VISIBLE);

        binding.authorText.setText(SpanUtils.formatCount(postMainFloor.getViews()));
        setTvTime(postMainFloor);

        setMainContent(postMainFloor, postMainFloor.getHospitalTags());

        // A poll with no options is treated like no poll, and the vote view keeps whatever state
        // the layout gave it.
        if (postMainFloor.getPoll() != null && !postMainFloor.getPoll().getOption().isEmpty()) {
            setupVoteView(postMainFloor.getTid(), postMainFloor.getPoll(), postMainFloor.getAuthorid());
        }

        if (!postMainFloor.getSortOptionList().isEmpty()) {
            setupSortView(postMainFloor.getSortOptionList());
        }

        if (meIsAuthor) {
            binding.postTagsView.setTid(postMainFloor.getTid());
            binding.postTagsView.setClosedData(postMainFloor.getThread_tags());
            // The tag editor opens expanded only if the tags have not been edited yet.
            binding.postTagsView.setOpenStatus(!postMainFloor.hasTagEdited());
            binding.postTagsView.setVisibility(VISIBLE);
        }

        if (postMainFloor.getTopic() != null && !postMainFloor.getTopic().isEmpty()) {
            setupTopicViews(postMainFloor.getTopic());
        }

        binding.dateText.setText(postMainFloor.getAuthor() + "的试管账单");

        binding.bottomBar.noticeLayout.setVisibility(meIsAuthor ? VISIBLE : GONE);
        // The listener is cleared before setChecked so that restoring the saved state cannot fire
        // a listener left from an earlier bind; the helper then binds the switch for this thread
        // and post.
        binding.bottomBar.noticeSwitch.setOnCheckedChangeListener(null);
        binding.bottomBar.noticeSwitch.setChecked(postMainFloor.isWechatReplyNoticeOn());
        if (weChatNotifyHelper != null) {
            weChatNotifyHelper.bindSwitch(tid, postMainFloor.getPid(), binding.bottomBar.noticeSwitch, "PostRemind");
        }
        // Both branches set the background, so re-binding a non-essence post replaces an essence
        // drawable left from an earlier bind.
        if (postMainFloor.isEssence()) {
            setBackgroundResource(com.evnotra.ivfassist.R.drawable.bg_bbs_detail_main_floor_essence);
        } else {
            setBackgroundColor(Color.WHITE);
        }

        setThreadText(postMainFloor);
    }

    /**
     * Shows the gift section on every call; until this is called, it stays as the layout declares
     * it.
     */
    public void setGiftInfo(@NonNull PostGiftsInfo postGiftsInfo) {
        binding.giftWithdrawalView.setGifts(postGiftsInfo);
        binding.giftWithdrawalView.setVisibility(VISIBLE);
    }

    public void setOnSendGiftClickListener(@Nullable OnButtonClickListener<PostGiftsInfo.GiftBean> onSendGiftClickListener) {
        binding.giftWithdrawalView.setOnSendGiftClickListener(onSendGiftClickListener);
    }

    @SuppressLint("SetTextI18n")
    public void setSharedAccountBookAmount(long amount) {
        // amount is in hundredths: 123456 becomes 1234.56, is passed to formatThousands and gets a
        // "¥" prefix; a negative amount hides the block but the text is still set.
        binding.contentLayout.setVisibility(amount >= 0 ? View.VISIBLE : View.GONE);
        double yuan = amount / 100.0;
        binding.titleText.setText("¥" + StringUtils.formatThousands(yuan));
    }

    /**
     * Must be set before setData; if it is null when setData runs, the notice switch is left
     * unbound.
     */
    public void setWeChatNotifyHelper(WeChatNotifyHelper helper) {
        this.weChatNotifyHelper = helper;
    }
}
