/*
 * Undoes an optimistic unlike when the cancel-praise request fails, setting the post back to
 * liked, adding one to its count and redrawing the bar.
 */
package com.evnotra.ivfassist.ui.bbs.detail

import com.evnotra.ivfassist.entity.PostMainFloorBean
import com.evnotra.ivfassist.http.ResponseObserver
import com.google.gson.JsonElement

class LikeRollbackObserver(private val bean: PostMainFloorBean, private val bar: PostDetailBottomBar) :
    ResponseObserver<JsonElement>() {
    override fun onError(errorCode: Int, error: String) {
        super.onError(errorCode, error)
        bean.apply {
            my_like = 1
            like += 1
        }
        bar.setTvLike(bean);
    }
}
