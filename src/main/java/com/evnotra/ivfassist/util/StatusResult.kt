/*
 * Pairs an optional value or error with a request status; each companion factory fills only the
 * field its status uses and leaves the rest null.
 */
package com.evnotra.ivfassist.util

/**
 * 数据包装，以及 Success、Error、Loading、Complete 状态的传递
 */
data class StatusResult<out T>(
    val status: Status,
    val data: T?,
    val exception: Throwable?
) {
    companion object {
        fun <T> success(data: T?) =
            StatusResult<T>(Status.SUCCESS, data, null)

        fun <T> error(exception: Throwable) =
            StatusResult<T>(Status.ERROR, null, exception)

        fun <T> loading() =
            StatusResult<T>(Status.LOADING, null, null)

        fun <T> complete() =
            StatusResult<T>(Status.COMPLETE, null, null)
    }

    // 请求状态
    enum class Status {
        SUCCESS, ERROR, LOADING, COMPLETE
    }

    /**
     * True only for SUCCESS; data may still be null, because success accepts null.
     */
    val isSuccess: Boolean
        get() = status == Status.SUCCESS
}
