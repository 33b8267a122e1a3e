// Stand-in for the short-video SDK's com.qiniu.pili.droid.shortvideo.PLUploadSetting (upload options).
package com.qiniu.pili.droid.shortvideo;

public class PLUploadSetting {
}
