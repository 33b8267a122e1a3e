// Stand-in for the short-video SDK's com.qiniu.pili.droid.shortvideo.PLUploadProgressListener.
package com.qiniu.pili.droid.shortvideo;

public interface PLUploadProgressListener {
    void onUploadProgress(String key, double percent);
}
