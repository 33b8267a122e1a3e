/*
 * On a successful delete response, shows a short success toast, finishes the hosting context as an
 * Activity, then calls the base handler.
 */
package com.evnotra.ivfassist.ui.video

import android.app.Activity
import android.content.Context
import com.evnotra.ivfassist.http.ResponseObserver
import com.google.gson.JsonElement
import app.util.ToastUtils

class DeletePostObserver(private val activity: Context) : ResponseObserver<JsonElement>() {
    override fun onNext(o: JsonElement) {
        ToastUtils.postShort("删除成功!")
        (activity as Activity).finish()
        super.onNext(o)
    }
}
