/*
 * Holds one drug manual entry; getDescription swaps a null list for an immutable empty one, so
 * callers may loop over the result but not add to it.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public class DrugManualDetailBean implements JsonTag {
    public int id;
    public String name;
    public String content;
    public String pic;
    private List<TypedContentBean> description;

    @NonNull
    public List<TypedContentBean> getDescription() {
        return description == null ? Collections.emptyList() : description;
    }
}
