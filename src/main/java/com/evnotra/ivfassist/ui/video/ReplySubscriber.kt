/*
 * Handles the server's answer to a posted comment by reading and resetting reply state on
 * VLogReplyDialogFragment. A top-level comment reloads the list from the top. A reply to a comment
 * raises that comment's child count, may append a local child entry, and redraws its row. onNext
 * runs before onComplete, so replyPid is still set when the branch is chosen.
 */
package com.evnotra.ivfassist.ui.video

import com.evnotra.ivfassist.entity.PostReplyBean
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.UmengHelper
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.binding.FloatAppBarListBinding3 as FloatAppBarListBinding

class ReplySubscriber(
    private val fragment: VLogReplyDialogFragment,
    private val binding: FloatAppBarListBinding,
    private val content: String
) : ResponseObserver<JsonElement>() {
    override fun onComplete() {
        super.onComplete()
        // Cleared here so the keyboard listener and the next send treat later input as a top-level
        // comment.
        fragment.submitting = false
        fragment.replyPid = 0
    }

    override fun onNext(jsonElement: JsonElement) {
        super.onNext(jsonElement)
        UmengHelper.trackDataPost("评论")
        if (fragment.replyPid == 0) {
            binding.floatingListView.scrollToPosition(0)
            binding.floatingListView.refresh()
        } else {
            val bean = fragment.replyTarget
            if (bean != null) {
                // The count rises before the check, so going from 1 to 2 adds a local child while
                // going from 2 to 3 only updates the count.
                bean.child_posts++
                // While fewer than three child replies exist, show the new reply locally
                if (bean.child_posts < 3) {
                    val fake = PostReplyBean()
                    fake.fid = bean.fid
                    fake.authorid = PrefsUtil.getUid()
                    fake.author = PrefsUtil.getUsername2()
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("content", content)
                    // Reading the property back yields the text as a Gson JsonElement, which is
                    // the value given to message.
                    fake.message = jsonObject.get("content")
                    fake.parent_pid = bean.pid
                    bean.childlist.add(fake)
                }
                // Redraws the parent row even when no local child was added, so the new count
                // appears.
                fragment.adapter.notifyItemChanged(fragment.replyPosition)
            }
        }
    }
}
