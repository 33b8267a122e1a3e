/*
 * Receives the share-count response using only the base observer's handling.
 */
package com.evnotra.ivfassist.ui.video

import com.evnotra.lib.bznettools.BaseObserver
import com.google.gson.JsonElement

class ShareActionObserver : BaseObserver<JsonElement>()
