// Stand-in for the short-video SDK's com.qiniu.pili.droid.shortvideo.PLUploadResultListener.
package com.qiniu.pili.droid.shortvideo;

import org.json.JSONObject;

public interface PLUploadResultListener {
    void onUploadVideoSuccess(JSONObject response);

    void onUploadVideoFailed(int statusCode, String error);
}
