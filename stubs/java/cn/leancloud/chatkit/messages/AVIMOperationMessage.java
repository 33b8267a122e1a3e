// Stand-in for LeanCloud chat kit's cn.leancloud.chatkit.messages.AVIMOperationMessage (an operation notice in a conversation).
package cn.leancloud.chatkit.messages;

public class AVIMOperationMessage extends AVIMTypedAttrMessage {
}
