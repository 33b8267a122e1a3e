/*
 * Pairs an operation message with the conversation it belongs to, as two public fields with no
 * checks.
 */
package com.evnotra.ivfassist.ui.leancloud;

import cn.leancloud.chatkit.messages.AVIMOperationMessage;
import cn.leancloud.im.v2.LCIMConversation;

/**
 * 记录消息所属的conversation
 */
public class ConversationMessageHolder {
  public LCIMConversation conversation;
  public AVIMOperationMessage message;
}
