// Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WXMediaMessage (a message WeChat hands to the app).
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
