/*
 * Wraps a module name with a single record of generic type T; toString shows both fields.
 */
package com.evnotra.ivfassist.db.sync.entity;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.entity.JsonTag;

public class SyncUploadData<T> implements JsonTag {

    public String module;
    public T record;

    @Override
    public @NonNull String toString() {
        return "SyncUploadData [module=" + module + ", record=" + record + "]";
    }
}
