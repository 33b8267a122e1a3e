/*
 * Binds chat conversations into list rows that show the peer's avatar and name, the last message
 * text and time, and an unread count; tapping a row opens the conversation screen. onBindHolder
 * reads some values from the conversation directly. Others arrive through asynchronous callbacks
 * that write straight into the row's views when they return. When the conversation carries no last
 * message text, showLastMessage asks the server for its messages instead. limitContentWidth
 * narrows the name's maximum width by the measured width of the user-info container beside it,
 * caching the result per conversation id so later binds skip the layout wait.
 */
package com.evnotra.ivfassist.ui.more;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import cn.leancloud.LCException;
import cn.leancloud.callback.LCCallback;
import cn.leancloud.chatkit.utils.LCIMConversationUtils;
import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMException;
import cn.leancloud.im.v2.LCIMMessage;
import cn.leancloud.im.v2.callback.LCIMMessagesQueryCallback;

import com.aliyun.vodplayer.R;
import com.evnotra.ivfassist.ui.leancloud.ConversationActivity;
import com.evnotra.ivfassist.ui.leancloud.IMUserSimpleInfoLoader;
import com.evnotra.ivfassist.ui.leancloud.LeanCloudHelper;
import com.evnotra.ivfassist.util.UmengHelper;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import hirondelle.date4j.DateTime;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.util.DateUtil;
import app.util.DensityUtil;

import app.media.GlideApp;

public class ConversationListAdapter extends SimpleRecyclerAdapter {
  /**
   * Shared formatter whose pattern formatTime replaces on every call, so the pattern given here is
   * overwritten before each use.
   */
  private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINESE);
  /**
   * Screen width less 175dp; onBindHolder applies it to the name first, and limitContentWidth
   * later subtracts the user-info container's width from it.
   */
  private int maxTextWidth = DensityUtil.getScreenWidth() - DensityUtil.dip2px(175.0F);

  /**
   * Conversation id to the name's maximum width in pixels; an entry is only stored once the
   * container has measured wider than zero.
   */
  private ArrayMap<String, Integer> maxWidthCache = new ArrayMap<>();

  public ConversationListAdapter(Context context) {
    super(context, Collections.emptyList());
  }

  /**
   * With a cached width this returns at once; otherwise it posts to the row and then waits for the
   * container's next global layout, so the width is read after the row has been laid out.
   */
  private void limitContentWidth(String conversationId, RecyclerViewHolder holder) {
    if (maxWidthCache.containsKey(conversationId)) {
      holder.getTextView(2131298398).setMaxWidth(maxWidthCache.get(conversationId));
      return;
    }

    holder.itemView.post(new Runnable() {
      @Override
      public void run() {
        holder.getView(2131297301).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            // The listener removes itself first, so the width is applied once per bind rather than
            // on every later layout pass.
            holder.getView(2131297301).getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int width = holder.getView(2131297301).getWidth();
            // Example: with maxTextWidth at 800px and a container 200px wide, the name may grow to
            // 600px.
            int maxTitleWidth = maxTextWidth - width;
            holder.getTextView(2131298398).setMaxWidth(maxTitleWidth);
            // A zero width means the container had no laid-out size yet, so the value is applied
            // but not cached, and the next bind of this conversation measures again.
            if (width > 0) {
              maxWidthCache.put(conversationId, maxTitleWidth);
            }
          }
        });
      }
    });
  }

  /**
   * Queries the conversation's messages and shows the text of the last one in the returned list;
   * on an error, a null list or an empty list the text view keeps its current text.
   */
  private void showLastMessage(LCIMConversation conversation, TextView messageTextView) {
    conversation.queryMessages(new LCIMMessagesQueryCallback() {
      @Override
      public void done(List<LCIMMessage> messageList, LCIMException e) {
        if (null == e && null != messageList && messageList.size() > 0) {
          String messageString = LeanCloudHelper.getMessageText(messageList.get(messageList.size() - 1));
          messageTextView.setText(messageString);
        }
      }
    });
  }

  /**
   * Uses "HH:mm" when the date falls on today and "MM-dd HH:mm" otherwise; a null date gives an
   * empty string.
   */
  private String formatTime(Date date) {
    if (date != null) {
      // Milliseconds are divided down to whole seconds for the Unix-timestamp conversion, and the
      // result is compared with today by calendar day.
      DateTime dateTime = DateUtil.fromUnixTimestamp(date.getTime() / 1000L);
      String dateFormatString;
      if (DateUtil.getToday().isSameDayAs(dateTime)) {
        dateFormatString = "HH:mm";
      } else {
        dateFormatString = "MM-dd HH:mm";
      }
      dateFormat.applyPattern(dateFormatString);
      return dateFormat.format(date);
    }
    return "";
  }

  /**
   * Records the click with its position range for analytics, then opens the conversation screen
   * titled with whatever name text the row shows at that moment.
   */
  private void onItemClicked(int position, LCIMConversation conversation, TextView nameTextView, View v) {
    // 友盟统计
    UmengHelper.trackMineList(UmengHelper.getItemRange(position));
    // 开启会话界面
    ConversationActivity.start(context, conversation.getConversationId(), nameTextView.getText().toString());
  }

  /**
   * Zero or a negative count hides the badge entirely instead of showing a number.
   */
  private void showUnreadCount(TextView unreadTextView, LCIMConversation conversation) {
    int count = conversation.getUnreadMessagesCount();
    unreadTextView.setText(String.valueOf(count));
    unreadTextView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
  }

  @Override
  protected void onBindHolder(RecyclerViewHolder holder, int position) {
    ImageView avatarImageView = holder.getView(2131297073);
    TextView nameTextView = holder.getView(2131298398);
    // Resets the name to the full allowance before limitContentWidth narrows it for this
    // particular conversation.
    nameTextView.setMaxWidth(maxTextWidth);
    TextView messageTextView = holder.getView(R.id.tv_message);
    TextView unreadTextView = holder.getView(2131298525);
    LCIMConversation conversation = (LCIMConversation) getItem(position);
    // Name and avatar both arrive through callbacks that ignore the error argument and cast the
    // result to String.
    LCIMConversationUtils.getConversationName(conversation, new LCCallback() {
      @Override
      protected void internalDone0(Object o, LCException e) {
        onNameLoaded((String) o, e);
      }

      protected void onNameLoaded(String nameString, LCException e) {
        nameTextView.setText(nameString);
      }
    });
    LCIMConversationUtils.getConversationPeerIcon(conversation, new LCCallback() {
      @Override
      protected void internalDone0(Object o, LCException e) {
        onAvatarLoaded((String) o, e);
      }

      protected void onAvatarLoaded(String avatarString, LCException e) {
        GlideApp.with(avatarImageView)
          .load(avatarString)
          .placeholder(R.drawable.acc_conversation_avatar_placeholder)
          .into(avatarImageView);
      }
    });
    showUnreadCount(unreadTextView, conversation);
    // 如果 Conversation 的 lastMessage 为空，则主动去服务器查询最后一条消息
    String lastMessageString = LeanCloudHelper.getMessageText(conversation.getLastMessage());
    if (TextUtils.isEmpty(lastMessageString)) {
      showLastMessage(conversation, messageTextView);
    } else {
      messageTextView.setText(lastMessageString);
    }
    holder.getTextView(2131298499).setText(formatTime(conversation.getLastMessageAt()));
    // Fills the user-info container for the conversation's peer; this is the container whose width
    // limitContentWidth then measures.
    IMUserSimpleInfoLoader.getInstance().loadUserInfo((LinearLayout) holder.getView(2131297301),
        LCIMConversationUtils.getConversationPeerId(conversation), true);
    limitContentWidth(conversation.getConversationId(), holder);
    // The handler captures this bind's position and conversation.
    holder.itemView.setOnClickListener(v -> {
      onItemClicked(position, conversation, nameTextView, v);
    });
  }

  @Override
  public int getItemResource(int viewType) {
    return R.layout.item_conversation;
  }
}
