/*
 * Carries the result of a share action as a status code plus a platform code. getPlantformByName
 * maps a ShareSDK platform name to a PLANTFORM_ code and returns 0 for any other name. The status
 * codes come in two sets in the same field: SUCCED, FAILED and CANCLE use 0 to 2, and the WEIXIN_
 * codes use 3 to 5. The value 3 also appears among the platform codes, so a code only has meaning
 * in its own field.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareCallback {
    public final static int SUCCED = 0;
    public final static int FAILED = 1;
    public final static int CANCLE = 2;


    public final static int PLANTFORM_WEIBO = 1;  //微博
    public final static int PLANTFORM_WECHAT = 2;  //微信
    public final static int PLANTFORM_WECHAT_MOMENTS = 3;  //微信朋友圈
    public final static int WEIXIN_SUCCED = 3; //分享到微信的成功
    public final static int WEIXIN_FAILED = 4; //分享到微信的失败
    public final static int WEIXIN_CANCLE = 5; //分享到微信的取消

    int status;
    /**
     * Stays 0 when the one-argument constructor is used.
     */
    int plantform = 0; // 0 为其他 没有显示的平台


    public ShareCallback(int status, int plantform) {
        this.status = status;
        this.plantform = plantform;
    }

    public ShareCallback(int status) {
        this.status = status;
    }

    public static int getPlantformByName(String name){

        // Calling equals on the constant keeps a null name from throwing; a null name falls
        // through to the return of 0.
        if(SinaWeibo.NAME.equals(name)) {
            return PLANTFORM_WEIBO; //新浪微博
        }else if(Wechat.NAME.equals(name)){
            return PLANTFORM_WECHAT; // 微信好友
        }else if(WechatMoments.NAME.equals(name)){
            return PLANTFORM_WECHAT_MOMENTS; // 微信朋友圈
        }
        return 0;
    }

    public int getPlantform() {

        return plantform;
    }


    public int getStatus() {

        return status;
    }

    public void setPlantform(int plantform) {
        this.plantform = plantform;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the raw numeric codes, not their constant names.
        return "ShareCallback{" +
                "status=" + status +
                ", plantform=" + plantform +
                '}';
    }
}
