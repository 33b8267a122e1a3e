/*
 * Undoes an optimistic like when the praise request fails: records a tracking event, sets the post
 * back to not liked, subtracts one from its count and redraws.
 */
package com.evnotra.ivfassist.ui.bbs.detail

import com.evnotra.ivfassist.entity.PostMainFloorBean
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.util.UmengHelper
import com.google.gson.JsonElement

class UnlikeRollbackObserver(private val bean: PostMainFloorBean, private val bar: PostDetailBottomBar) :
    ResponseObserver<JsonElement?>() {
    override fun onError(errorCode: Int, error: String) {
        super.onError(errorCode, error)
        UmengHelper.trackDataPost("点赞")
        bean.apply {
            my_like = 0
            like -= 1
        }
        bar.setTvLike(bean)
    }
}
