/*
 * On a successful like response, records a "点赞" analytics event, sets my_like to 1, increments the
 * like count and restyles the view as praised, then calls the base handler.
 */
package com.evnotra.ivfassist.ui.video

import android.widget.TextView
import com.evnotra.ivfassist.entity.PostMainFloorBean
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.util.UmengHelper
import com.google.gson.JsonElement

class LikeObserver(
    private val bean: PostMainFloorBean,
    private val adapter: LeftListAdapter,
    private val view: TextView
) : ResponseObserver<JsonElement>() {
    override fun onNext(jsonElement: JsonElement) {
        UmengHelper.trackDataPost("点赞")
        bean.my_like = 1
        bean.like += 1
        LeftListAdapter.updateLike(adapter, view, bean.like, true)
        super.onNext(jsonElement)
    }
}
