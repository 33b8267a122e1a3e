/*
 * Observes the phone click report response, adding nothing to ResponseObserver.
 */
package com.evnotra.ivfassist.module.hospital.presentation

import com.evnotra.ivfassist.http.ResponseObserver
import com.google.gson.JsonElement

class PhoneCallSubscriber : ResponseObserver<JsonElement>() {
}
