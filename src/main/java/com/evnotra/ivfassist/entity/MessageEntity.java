/*
 * Holds one block of message content read from JSON, whose type string names a MessgeType
 * constant. It converts itself into a ContentEditorView editor item or into a TypedContentBean,
 * and its isBtn and isImageLink checks read the integer is_btn and is_image fields as true only
 * when they equal 1.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import com.evnotra.lib.libeditor.ContentEditorView;
import com.evnotra.lib.libeditor.ImageEditorItem;
import com.evnotra.lib.libeditor.TextEditorItem;
import com.evnotra.lib.libeditor.TitleEditorItem;

public class MessageEntity implements JsonTag {

    private int uid;
    private int tid;
    private String content;
    private int enabled;
    private String dateline;
    private String type;
    private String url;
    private int pid;
    private String author;
    private String cover;
    private int is_image;
    private int is_btn;
    private String btn_content;

    public String getAuthor() {
        return author;
    }

    public String getBtn_content() {
        return btn_content;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getDateline() {
        return dateline;
    }

    public int getEnabled() {
        return enabled;
    }

    public int getIs_btn() {
        return is_btn;
    }

    public int getPid() {
        return pid;
    }

    public int getTid() {
        return tid;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isBtn() {
        return is_btn == 1;
    }

    public boolean isImageLink() {
        return is_image == 1;
    }

    /**
     * Compares with the constant's name, so the match is case-sensitive and a null type gives
     * false.
     */
    public boolean isText() {
        return MessgeType.text.name().equals(type);
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBtn_content(String btn_content) {
        this.btn_content = btn_content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setIs_btn(int is_btn) {
        this.is_btn = is_btn;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Only "img" and "title" get their own item types; every other value, including text, smilies,
     * url, quote, video and a null type, becomes a TextEditorItem holding content unchanged.
     */
    @NonNull
    public ContentEditorView.EditorItem toEditorItem() {
        ContentEditorView.EditorItem item;
        if ((MessgeType.img.name()).equals(type)) {
            item = new ImageEditorItem(content);
        } else if ((MessgeType.title.name()).equals(type)) {
            item = new TitleEditorItem(content);
        } else {
            item = new TextEditorItem(content);
        }
        return item;
    }

    @NonNull
    public TypedContentBean toTypedContentBean() {
        // Copies only the display fields; uid, tid, pid, author, dateline and enabled are not
        // carried over. Type and the two flags go through TypedContentBean's setters rather than
        // direct assignment.
        TypedContentBean node = new TypedContentBean();
        node.btn_content = btn_content;
        node.content = content;
        node.cover = cover;
        node.url = url;
        node.setType(type);
        node.setIs_btn(is_btn);
        node.setIs_image(is_image);
        return node;
    }

    /**
     * Type strings are matched by name(), so renaming a constant changes which JSON values it
     * matches.
     */
    public enum MessgeType {
        //text为文本，img为图片，smilies为表情，url为链接，quote为引用，video为视频,title为标题
        text, img, smilies, url, quote, video, title
    }
}
