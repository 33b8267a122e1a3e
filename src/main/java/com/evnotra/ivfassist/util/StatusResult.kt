package com.evnotra.ivfassist.util

/**
 * 数据包装，以及 Success、Error、Loading、Complete 状态的传递
 */
data class StatusResult(
    val status: Status,
    val data: Any?,
    val exception: Throwable?
) {
    /**
     * Only SUCCESS carries data and only ERROR an exception; LOADING and COMPLETE carry neither.
     */
    companion object {
        fun success(data: Any?) =
            StatusResult(Status.SUCCESS, data, null)

        fun error(exception: Throwable) =
            StatusResult(Status.ERROR, null, exception)

        fun loading() =
            StatusResult(Status.LOADING, null, null)

        fun complete() =
            StatusResult(Status.COMPLETE, null, null)
    }

    // 请求状态
    enum class Status {
        SUCCESS, ERROR, LOADING, COMPLETE
    }

    val isSuccess: Boolean
        get() = status == Status.SUCCESS
}
