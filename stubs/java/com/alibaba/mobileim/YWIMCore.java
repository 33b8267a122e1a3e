// Stand-in for the IM SDK's com.alibaba.mobileim.YWIMCore (login state and tribe service of an IM account).
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.login.YWLoginState;

public class YWIMCore {
    private final TribeService tribeService = new TribeService();

    public YWLoginState getLoginState() {
        return YWLoginState.idle;
    }

    public TribeService getTribeService() {
        return tribeService;
    }

    public static class TribeService {
        public void unblockTribe(YWTribe tribe, IWxCallback callback) {
            if (callback != null) {
                callback.onError(YWIMKit.ERROR_NO_SERVICE, YWIMKit.NO_SERVICE);
            }
        }
    }
}
