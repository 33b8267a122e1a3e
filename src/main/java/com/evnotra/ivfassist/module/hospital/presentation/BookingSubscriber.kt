/*
 * Handles a successful booking-call response: base observer handling runs first, then a short
 * success toast is posted.
 */
package com.evnotra.ivfassist.module.hospital.presentation

import app.util.ToastUtils
import com.evnotra.ivfassist.http.ResponseObserver
import com.google.gson.JsonElement

class BookingSubscriber : ResponseObserver<JsonElement>() {
    override fun onNext(t: JsonElement) {
        super.onNext(t)
        ToastUtils.postShort("预约成功")
    }
}
