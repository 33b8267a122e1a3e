// Stand-in for LeanCloud chat kit's cn.leancloud.chatkit.LCChatProfilesCallBack.
package cn.leancloud.chatkit;

import java.util.List;

public interface LCChatProfilesCallBack {
    void done(List<LCChatKitUser> userList, Exception exception);
}
