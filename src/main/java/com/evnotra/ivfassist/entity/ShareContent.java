/*
 * Holds the text, links and images for one share action: a shared default set plus optional
 * overrides for WeChat session, WeChat timeline and QQ Space. Each opt method resolves one
 * override by falling back to the matching default field when the override is null or empty.
 * getShareList turns the stored channel codes into ShareSDK platform names, keeping the order they
 * were given in. getDefaultEmptyShareContent builds an instance by parsing a fixed JSON template
 * through BeanConverter.
 */
package com.evnotra.ivfassist.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.io.Serializable;
import java.util.ArrayList;

import app.util.BeanConverter;

/**
 * 分享内容
 */
public class ShareContent implements Serializable {
    /**
     * JSON template for an empty web share. It sets type webShare, lists all five channel codes
     * that getShareList recognises, and gives empty strings for content, url, title, description
     * and image. Its keys use the same names as the fields below.
     */
    public static final String DEFAULT_EMPTY_SHARECONTENT = "{\"type\":\"webShare\",\"shareList\": " +
        "[\"ShareTypeSinaWeibo\",\"ShareTypeQQSpace\",\"ShareTypeWeixinSession\"," +
        "\"ShareTypeWeixinTimeline\",\"ShareTypeQQFriend\"],\"content\":\"\",\"url\":\"\"," +
        "\"title\":\"\",\"description\":\"\",\"image\":\"\"}";
    /**
     * Fixed serialization version; changing it makes instances serialized earlier fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    //默认
    private String type = "";
    private String title = "";
    private String description = "";
    private String url = "";
    private String image = "";
    private String content = "";
    //微信分享
    private String from = "";
    private String weixinSessionContent = "";
    private String weixinSessionTitle = "";
    private String weixinSessionUrl = "";
    private String weixinSessionImage = "";
    private String weixinTimelineContent = "";
    private String weixinTimelineTitle = "";
    private String weixinTimelineUrl = "";
    private String weixinTimelineImage = "";
    //其他分享
    private String qqSpaceTitle = "";
    private String qqSpaceUrl = "";
    private String qqSpaceImage = "";
    private int debug = 0; //开启debug，测试使用
    private int weixinLogin = 0; //是否使用微信登陆
    /**
     * The constructor does not set this field, so it stays "0000" unless setBzWebviewBtn is
     * called.
     */
    private String bzWebviewBtn = "0000"; //bzWebview 分享按钮状态图标,4为 分享icon状态,0是消失，1是出现
    /**
     * Holds raw channel codes such as ShareTypeQQFriend, not platform names; getShareList does the
     * translation. It is package-private and can be null if set that way.
     */
    ArrayList<String> shareList = new ArrayList<>();

    /**
     * Copies every argument as given, including nulls and the caller's list reference.
     * bzWebviewBtn is not a parameter and keeps its default. A null passed here replaces the
     * empty-string default, and the opt methods treat that null as empty.
     */
    public ShareContent(String type,
        String title,
        String description,
        String url,
        String image,
        String content,
        String from,
        String weixinSessionContent,
        String weixinSessionTitle,
        String weixinSessionUrl,
        String weixinSessionImage,
        String weixinTimelineContent,
        String weixinTimelineTitle,
        String weixinTimelineUrl,
        String weixinTimelineImage,
        String qqSpaceTitle,
        String qqSpaceUrl,
        String qqSpaceImage,
        ArrayList<String> shareList,
        int debug,
        int weixinLogin) {
        super();
        this.type = type;
        this.title = title;
        this.description = description;
        this.url = url;
        this.image = image;
        this.content = content;
        this.from = from;
        this.weixinSessionContent = weixinSessionContent;
        this.weixinSessionTitle = weixinSessionTitle;
        this.weixinSessionUrl = weixinSessionUrl;
        this.weixinSessionImage = weixinSessionImage;
        this.weixinTimelineContent = weixinTimelineContent;
        this.weixinTimelineTitle = weixinTimelineTitle;
        this.weixinTimelineUrl = weixinTimelineUrl;
        this.weixinTimelineImage = weixinTimelineImage;
        this.qqSpaceTitle = qqSpaceTitle;
        this.qqSpaceUrl = qqSpaceUrl;
        this.qqSpaceImage = qqSpaceImage;
        this.shareList = shareList;
        this.debug = debug;
        this.weixinLogin = weixinLogin;
    }

    public static ShareContent getDefaultEmptyShareContent() {
        // Parses the template again on every call. The template lists all five channel codes.
        return BeanConverter.fromJson(DEFAULT_EMPTY_SHARECONTENT, ShareContent.class);
    }

    public String getBzWebviewBtn() {
        return bzWebviewBtn;
    }

    public String getContent() {
        return content;
    }

    public int getDebug() {
        return debug;
    }

    public String getDescription() {
        return description;
    }

    public String getFrom() {
        return from;
    }

    public String getImage() {
        return image;
    }

    public String getQqSpaceImage() {
        return qqSpaceImage;
    }

    public String getQqSpaceTitle() {
        return qqSpaceTitle;
    }

    public String getQqSpaceUrl() {
        return qqSpaceUrl;
    }

    /**
     * 获取分享列表
     */
    @NonNull
    public ArrayList<String> getShareList() {
        // Builds a fresh list on each call, so changes to the result do not touch shareList.
        ArrayList<String> list = new ArrayList<>();

        // A null shareList means all five platforms in a fixed order. An empty but non-null list
        // gives an empty result, not the defaults.
        if (shareList != null) {
            // Codes are matched exactly and case-sensitively. Unknown codes are dropped, and a
            // repeated code adds a repeated name. Example: [ShareTypeQQFriend, Foo,
            // ShareTypeSinaWeibo] gives [QQ.NAME, SinaWeibo.NAME].
            for (String shareICON : shareList) {
                if (shareICON.equals("ShareTypeSinaWeibo")) {
                    list.add(SinaWeibo.NAME);
                }
                if (shareICON.equals("ShareTypeWeixinTimeline")) {
                    list.add(WechatMoments.NAME);
                }
                if (shareICON.equals("ShareTypeWeixinSession")) {
                    list.add(Wechat.NAME);
                }
                if (shareICON.equals("ShareTypeQQFriend")) {
                    list.add(QQ.NAME);
                }
                if (shareICON.equals("ShareTypeQQSpace")) {
                    list.add(QZone.NAME);
                }
            }
        } else {
            // Fallback order is Weibo, WeChat Moments, WeChat, QQ, QZone, which differs from the
            // code order in DEFAULT_EMPTY_SHARECONTENT.
            list.add(SinaWeibo.NAME);
            list.add(WechatMoments.NAME);
            list.add(Wechat.NAME);
            list.add(QQ.NAME);
            list.add(QZone.NAME);
        }
        return list;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getWeixinLogin() {
        return weixinLogin;
    }

    public String getWeixinSessionContent() {
        return weixinSessionContent;
    }

    public String getWeixinSessionImage() {
        return weixinSessionImage;
    }

    public String getWeixinSessionTitle() {
        return weixinSessionTitle;
    }

    public String getWeixinSessionUrl() {
        return weixinSessionUrl;
    }

    public String getWeixinTimelineContent() {
        return weixinTimelineContent;
    }

    public String getWeixinTimelineImage() {
        return weixinTimelineImage;
    }

    public String getWeixinTimelineTitle() {
        return weixinTimelineTitle;
    }

    public String getWeixinTimelineUrl() {
        return weixinTimelineUrl;
    }

    //带默认值
    public String optQqSpaceImage() {
        // TextUtils.isEmpty treats both null and "" as empty, so a missing override falls back to
        // the shared image. Example: qqSpaceImage "" and image "a.png" return "a.png". The
        // fallback value itself may also be empty or null.
        return TextUtils.isEmpty(qqSpaceImage) ? image : qqSpaceImage;
    }

    public String optQqSpaceTitle() {
        return TextUtils.isEmpty(qqSpaceTitle) ? title : qqSpaceTitle;
    }

    public String optQqSpaceUrl() {
        return TextUtils.isEmpty(qqSpaceUrl) ? url : qqSpaceUrl;
    }

    public String optWeixinSessionContent() {
        // Among the opt methods, only the WeChat session channel falls back to the shared content.
        return TextUtils.isEmpty(weixinSessionContent) ? content : weixinSessionContent;
    }

    public String optWeixinSessionImage() {
        return TextUtils.isEmpty(weixinSessionImage) ? image : weixinSessionImage;
    }

    public String optWeixinSessionTitle() {
        // Example: weixinSessionTitle null and title "Guide" return "Guide"; a set
        // weixinSessionTitle always wins.
        return TextUtils.isEmpty(weixinSessionTitle) ? title : weixinSessionTitle;
    }

    public String optWeixinSessionUrl() {
        return TextUtils.isEmpty(weixinSessionUrl) ? url : weixinSessionUrl;
    }

    public String optWeixinTimelineImage() {
        return TextUtils.isEmpty(weixinTimelineImage) ? image : weixinTimelineImage;
    }

    public String optWeixinTimelineTitle() {
        return TextUtils.isEmpty(weixinTimelineTitle) ? title : weixinTimelineTitle;
    }

    public String optWeixinTimelineUrl() {
        return TextUtils.isEmpty(weixinTimelineUrl) ? url : weixinTimelineUrl;
    }

    public void setBzWebviewBtn(String bzWebviewBtn) {
        this.bzWebviewBtn = bzWebviewBtn;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDebug(int debug) {
        this.debug = debug;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setQqSpaceImage(String qqSpaceImage) {
        this.qqSpaceImage = qqSpaceImage;
    }

    public void setQqSpaceTitle(String qqSpaceTitle) {
        this.qqSpaceTitle = qqSpaceTitle;
    }

    public void setQqSpaceUrl(String qqSpaceUrl) {
        this.qqSpaceUrl = qqSpaceUrl;
    }

    /**
     * Stores the caller's reference, so later edits to that list show up in getShareList.
     */
    public void setShareList(ArrayList<String> shareList) {
        this.shareList = shareList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWeixinLogin(int weixinLogin) {
        this.weixinLogin = weixinLogin;
    }

    public void setWeixinSessionContent(String weixinSessionContent) {
        this.weixinSessionContent = weixinSessionContent;
    }

    public void setWeixinSessionImage(String weixinSessionImage) {
        this.weixinSessionImage = weixinSessionImage;
    }

    public void setWeixinSessionTitle(String weixinSessionTitle) {
        this.weixinSessionTitle = weixinSessionTitle;
    }

    public void setWeixinSessionUrl(String weixinSessionUrl) {
        this.weixinSessionUrl = weixinSessionUrl;
    }

    public void setWeixinTimelineContent(String weixinTimelineContent) {
        this.weixinTimelineContent = weixinTimelineContent;
    }

    public void setWeixinTimelineImage(String weixinTimelineImage) {
        this.weixinTimelineImage = weixinTimelineImage;
    }

    public void setWeixinTimelineTitle(String weixinTimelineTitle) {
        this.weixinTimelineTitle = weixinTimelineTitle;
    }

    public void setWeixinTimelineUrl(String weixinTimelineUrl) {
        this.weixinTimelineUrl = weixinTimelineUrl;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints the raw shareList codes rather than the translated platform names, and includes
        // bzWebviewBtn, which the constructor leaves out.
        return "ShareContent [" + "type=" + type + ", title=" + title + ", description=" + description + ", url=" + url +
            ", image=" + image + ", content=" + content + ", from=" + from + ", weixinSessionContent=" + weixinSessionContent + ", weixinSessionTitle=" +
            weixinSessionTitle + ", weixinSessionUrl=" + weixinSessionUrl + ", weixinSessionImage=" + weixinSessionImage + ", weixinTimelineContent=" +
            weixinTimelineContent + ", weixinTimelineTitle=" + weixinTimelineTitle + ", weixinTimelineUrl=" + weixinTimelineUrl + ", " +
            "weixinTimelineImage=" + weixinTimelineImage + ", qqSpaceTitle=" + qqSpaceTitle + ", qqSpaceUrl=" + qqSpaceUrl + ", qqSpaceImage=" + qqSpaceImage +
            ", debug=" + debug + ", weixinLogin=" + weixinLogin + ", bzWebviewBtn=" + bzWebviewBtn + ", shareList=" + shareList + "]";
    }

    /**
     * web 菜单类型
     */
    public enum WebType {
        askCode, getCode, webShare, shop, readThread, postThread, weixinLogin, goToXingFuShengHuo
    }

    /**
     * web 菜单状态
     */
    public enum WebStauts {
        ERROR, FINISH, START
    }
}
