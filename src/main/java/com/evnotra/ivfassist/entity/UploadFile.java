package com.evnotra.ivfassist.entity;

/**
 * 上传结果: the address of the stored file.
 */
public class UploadFile implements JsonTag {

    private static final long serialVersionUID = 1L;

    public String url;

    public UploadFile() {
    }

    public UploadFile(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
