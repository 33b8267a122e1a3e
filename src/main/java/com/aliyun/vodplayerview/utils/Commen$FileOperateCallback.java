/*
 * Callback pair reporting whether a file operation succeeded or failed, with an error message.
 */
package com.aliyun.vodplayerview.utils;

public interface Commen$FileOperateCallback {
        void onSuccess();
        void onFailed(String error);
    }
