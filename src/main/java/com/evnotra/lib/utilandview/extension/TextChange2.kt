/*
 * Serves as an empty callback whose parameters, text, start, count and after, follow
 * TextWatcher.beforeTextChanged.
 */
package com.evnotra.lib.utilandview.extension

// 空的默认回调
private object TextChange2 : Function4<@ParameterName(name = "text") CharSequence?,
        @ParameterName(name = "start") Int,
        @ParameterName(name = "count") Int,
        @ParameterName(name = "after") Int,
        Unit> {
    override operator fun invoke(text: CharSequence?, start: Int, count: Int, after: Int) {}
}
