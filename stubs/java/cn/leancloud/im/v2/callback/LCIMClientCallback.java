// Stand-in for LeanCloud's cn.leancloud.im.v2.callback.LCIMClientCallback (result of opening or closing a client).
package cn.leancloud.im.v2.callback;

import cn.leancloud.im.v2.LCIMClient;
import cn.leancloud.im.v2.LCIMException;

public abstract class LCIMClientCallback {
    public abstract void done(LCIMClient client, LCIMException e);
}
