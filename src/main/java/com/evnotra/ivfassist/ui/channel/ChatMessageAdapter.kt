/*
 * Shows chat text messages, each rendered as a colored sender name followed by the message text.
 * addMessage and addMessages change the data and notify exactly the inserted range. Binding looks
 * up the sender asynchronously, and a per-row tag stops late callbacks from writing into a
 * recycled row.
 */
package com.evnotra.ivfassist.ui.channel

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import cn.leancloud.LCException
import cn.leancloud.callback.LCCallback
import cn.leancloud.chatkit.LCChatKitUser
import cn.leancloud.chatkit.cache.LCIMProfileCache
import cn.leancloud.im.v2.messages.LCIMTextMessage
import com.evnotra.ivfassist.R
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter.RecyclerViewHolder

class ChatMessageAdapter(context: Context) : SimpleRecyclerAdapter<LCIMTextMessage>(context, null) {
    override fun getItemResource(type: Int): Int {
        return R.layout.item_chat_message
    }

    fun addMessage(msg: LCIMTextMessage) {
        data.add(msg)
        notifyItemInserted(data.size - 1)
    }

    /**
     * startIndex must lie within 0..data.size or addAll throws; passing 0 puts the batch in front
     * of the existing messages.
     */
    fun addMessages(startIndex: Int, msgs: List<LCIMTextMessage>) {
        data.addAll(startIndex, msgs)
        notifyItemRangeInserted(startIndex, msgs.size)
    }

    override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
        val item = getItem(position)
        // The tag records which message this row currently shows, for the identity check in
        // SenderNameCallback.
        holder.getTextView(R.id.tv_content).tag = item
        LCIMProfileCache.getInstance()
            .getCachedUser(item.from, SenderNameCallback(item, this, holder))
    }

    class SenderNameCallback(
        private val message: LCIMTextMessage, private val adapter: ChatMessageAdapter,
        private val holder: RecyclerViewHolder
    ) : LCCallback<LCChatKitUser>() {
        override fun internalDone0(user: LCChatKitUser?, e: LCException?) {
            // Falls back to the sender id when no cached user name is known.
            val name = user?.name ?: message.from
            val content = message.text
            val builder = adapter.buildSenderText(name, content)
            val textView = holder.getTextView(R.id.tv_content)
            // The holder may have been rebound to another message before this callback runs; the
            // reference check drops the stale result.
            if (textView.tag !== message) return
            textView.setText(builder)
        }
    }

    private val highlightColor = Color.parseColor("#7DE0FF")

    private fun buildSenderText(name: String, content: String): SpannableStringBuilder {
        val sb = SpannableStringBuilder()
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to the appended content, so
        // "Ann" and "hi" give "Ann: hi" with only the first five characters colored.
        sb.append("${name}: ", ForegroundColorSpan(highlightColor), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.append(content)
        return sb
    }
}
