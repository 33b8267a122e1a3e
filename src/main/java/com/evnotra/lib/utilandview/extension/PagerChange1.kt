/*
 * Serves as an empty callback that takes a position and ignores it.
 */
package com.evnotra.lib.utilandview.extension

// 空的默认回调
private object PagerChange1 : Function1<@ParameterName(name = "position") Int, Unit> {
    override operator fun invoke(position: Int) {}
}
