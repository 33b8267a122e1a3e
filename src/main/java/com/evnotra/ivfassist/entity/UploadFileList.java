package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量上传结果, in the order the files were sent.
 */
public class UploadFileList implements JsonTag {

    private static final long serialVersionUID = 1L;

    private List<UploadFile> list;

    @NonNull
    public List<UploadFile> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<UploadFile> list) {
        this.list = list;
    }
}
