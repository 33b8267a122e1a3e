// Stand-in for Huawei AppGallery Connect's com.huawei.agconnect.AGConnectOptions (app configuration).
package com.huawei.agconnect;

import android.content.Context;

public interface AGConnectOptions {
    Context getContext();
}
