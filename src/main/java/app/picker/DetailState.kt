/*
 * Models detail blocks as a sealed hierarchy: a type block tagged 0 and a message-list block
 * tagged 1.
 */
package app.picker

/**
 * 细分情况状态
 */
sealed class DetailState(val stateType: Int) {

    companion object

    /**
     * 类型状态块
     */
    data class TypeState(val title1: String, val title2: String, val tip: String) : DetailState(0)

    /**
     * 消息列表状态块
     */
    data class MsgState(val title: String, val list: List<SubMsgState>) : DetailState(1) {
        /**
         * Only content is required; subtitle, link text and link default to empty strings.
         */
        data class SubMsgState(
            val subTitle: String = "",
            val content: String,
            val linkTxt: String = "",
            val link: String = ""
        )
    }
}
