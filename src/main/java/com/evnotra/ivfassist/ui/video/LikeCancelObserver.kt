/*
 * On a successful unlike response, clears the bean's my_like flag, decrements its like count and
 * restyles the view as unpraised through the adapter, then calls the base handler.
 */
package com.evnotra.ivfassist.ui.video

import android.widget.TextView
import com.evnotra.ivfassist.entity.PostMainFloorBean
import com.evnotra.ivfassist.http.ResponseObserver
import com.google.gson.JsonElement

class LikeCancelObserver(
    private val bean: PostMainFloorBean,
    private val adapter: LeftListAdapter,
    private val view: TextView
) : ResponseObserver<JsonElement>() {
    override fun onNext(jsonElement: JsonElement) {
        bean.my_like = 0
        bean.like -= 1
        LeftListAdapter.updateLike(adapter, view, bean.like, false)
        super.onNext(jsonElement)
    }
}
