/*
 * Serves as an empty callback whose parameters, text, start, before and count, follow the order of
 * TextWatcher.onTextChanged.
 */
package com.evnotra.lib.utilandview.extension

// 空的默认回调
private object TextChange3 : Function4<@ParameterName(name = "text") CharSequence?,
        @ParameterName(name = "start") Int,
        @ParameterName(name = "before") Int,
        @ParameterName(name = "count") Int,
        Unit> {
    override operator fun invoke(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
