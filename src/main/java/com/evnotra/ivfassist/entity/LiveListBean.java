/*
 * JSON list of LiveInfoBean items; list is public and may be null, while optList returns an
 * immutable empty list in its place.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public class LiveListBean implements JsonTag {
    public List<LiveInfoBean> list;

    @NonNull
    public List<LiveInfoBean> optList() {
        return list == null ? Collections.emptyList() : list;
    }
}
