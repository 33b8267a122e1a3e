/*
 * Describes one block of article content and maps its raw type plus two flags to one of the
 * DISPLAY_TYPE constants.
 */
package com.evnotra.ivfassist.entity;

public class TypedContentBean implements JsonTag {

    public static final String DISPLAY_TYPE_URL_BTN = "url_btn";
    public static final String DISPLAY_TYPE_URL_IMG = "url_img";
    public static final String DISPLAY_TYPE_TEXT = "text";
    public static final String DISPLAY_TYPE_URL = "url";
    public static final String DISPLAY_TYPE_IMG = "img";
    public static final String DISPLAY_TYPE_TITLE = "title";
    public static final String DISPLAY_TYPE_BOLD = "bold";

    private String type;
    public String content;
    public String url;
    public String cover;
    public int width;
    public int height;
    private int is_btn;
    private int is_image;
    public String btn_content;

    /**
     * title	标题
     * text	文字段落
     * bold	加粗居中文字
     * url	文字链接
     * img	文章配图
     * 返回:DISPLAY_TYPE_*
     */
    public String getDisplayType() {
        // Only the url type is refined, and is_btn is checked before is_image, so with both flags
        // set the result is url_btn. Example: type url, is_btn 0 and is_image 1 give url_img. Any
        // other type, including null, is returned unchanged.
        if (DISPLAY_TYPE_URL.equals(type)) {
            if (isBtnUrl()) return DISPLAY_TYPE_URL_BTN;
            if (isImageUrl()) return DISPLAY_TYPE_URL_IMG;
            return DISPLAY_TYPE_URL;
        }
        return type;
    }

    public boolean isBtnUrl() {
        return is_btn == 1;
    }

    public boolean isImageUrl() {
        return is_image == 1;
    }

    public void setIs_btn(int is_btn) {
        this.is_btn = is_btn;
    }

    public void setIs_image(int is_image) {
        this.is_image = is_image;
    }

    public void setType(String type) {
        this.type = type;
    }
}
