// Stand-in for the video SDK's com.aliyun.vodplayerview.widget.AliyunScreenMode.
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode {
    Small, Full
}
