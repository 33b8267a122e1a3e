// Stand-in for the IM SDK's com.alibaba.mobileim.contact.IYWContactService (contacts and black list; no IM service).
package com.alibaba.mobileim.contact;

import com.alibaba.mobileim.channel.event.IWxCallback;

public class IYWContactService {
    /** No profile is known without an IM service. */
    public IYWContact getContactProfileInfo(String userId, String appKey) {
        return null;
    }

    /** Nobody is on the black list without an IM service. */
    public boolean isBlackContact(String userId, String appKey) {
        return false;
    }

    public void addBlackContact(String userId, String appKey, IWxCallback callback) {
        callback.onError(-1, "IM service is not available in this build");
    }

    public void removeBlackContact(String userId, String appKey, IWxCallback callback) {
        callback.onError(-1, "IM service is not available in this build");
    }
}
