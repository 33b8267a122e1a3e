// Stand-in for LeanCloud chat kit's cn.leancloud.chatkit.LCChatProfileProvider (the app supplies chat users' profiles).
package cn.leancloud.chatkit;

import java.util.List;

public interface LCChatProfileProvider {
    void fetchProfiles(List<String> userIdList, LCChatProfilesCallBack profilesCallBack);

    List<LCChatKitUser> getAllUsers();
}
