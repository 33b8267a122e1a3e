// Stand-in for the video SDK's com.aliyun.vodplayer.media.IAliyunVodPlayer (player states).
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {
    enum PlayerState {
        Idle, Prepared, Started, Paused, Stopped, Completion, Error
    }
}
