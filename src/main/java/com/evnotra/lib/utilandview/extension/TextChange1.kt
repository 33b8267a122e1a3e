/*
 * Serves as an empty callback that takes nullable Editable text.
 */
package com.evnotra.lib.utilandview.extension

import android.text.Editable

// 空的默认回调
private object TextChange1 : (Editable?) -> Unit {
    operator override fun invoke(text: Editable?) {}
}
