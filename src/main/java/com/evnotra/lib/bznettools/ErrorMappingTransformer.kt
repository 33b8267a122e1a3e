/*
 * Turns a Retrofit stream of BaseFiled wrappers into a stream of their data. Thrown errors are
 * first mapped to a numbered BaseFiled with a message, so network failures and server-reported
 * errors alike fail in map as CustomerExection. Results arrive on the main thread. formatLog logs
 * each outcome with the request and its body.
 */
package com.evnotra.lib.bznettools

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.apache.http.conn.ConnectTimeoutException
import retrofit2.Call
import retrofit2.HttpException

/**
 * 将请求异常转换为错误码和提示，校验返回结果并取出data
 */
class ErrorMappingTransformer<T>(private val call: Call<*>, private val errorMessages: Map<Int, String>?) :
    ObservableTransformer<BaseFiled<T>, T> {

    /**
     * HTTP statuses are shifted by 1000, so a 503 becomes 1503 and falls in the 1400..1599
     * server-error message below.
     */
    private fun errorCodeOf(throwable: Throwable) = when (throwable) {
        is ConnectTimeoutException, is SocketTimeoutException -> 1701
        is UnknownHostException -> 1702
        is HttpException -> throwable.code() + 1000
        else -> -1
    }

    private fun errorMessageOf(errorCode: Int): String {
        // An entry in the caller's map takes precedence over the built-in text for the same code.
        val message = if (errorMessages != null && errorMessages.containsKey(errorCode)) {
            errorMessages[errorCode]
        } else {
            when (errorCode) {
                -9998 -> "对不起,无法连接到服务器,请检查网络"
                1701 -> "请求服务器超时，请确认网络连接正常或反馈给管理员!"
                in 1400..1599 -> "服务器异常，请反馈给管理员!"
                1702 -> "网络异常，请确认网络连接正常!"
                1703 -> "服务器暂时负荷过重，请稍后重试!"
                1705 -> "服务器异常，请反馈给管理员!"
                1704 -> "网络异常，请确认网络连接正常!"
                else -> "对不起,发生未知错误!"
            }
        }
        return message ?: "未知错误"
    }

    private fun formatLog(message: String): String {
        return """
                ${call.request()},body=${HelperUtils.bodyToString(call.request().body)}
                message:
                $message
                """.trimIndent()
    }

    override fun apply(upstream: Observable<BaseFiled<T>>): ObservableSource<T> {
        return upstream
            .onErrorReturn {
                val errorCode = errorCodeOf(it)
                // For code -1, the throwable's class name replaces the message, even one the
                // caller supplied for -1.
                val errorMessage = errorMessageOf(errorCode).let { msg ->
                    if (errorCode == -1) "未知错误: ${it.javaClass.simpleName}" else msg
                }
                HelperUtils.logError(formatLog(it.toString()))
                BaseFiled<T>(errorCode, errorMessage)
            }
            .map {
                when {
                    // Every code from errorCodeOf is nonzero, so each converted failure is thrown
                    // here too, after being logged.
                    it.error_code != 0 -> {
                        HelperUtils.logError(formatLog(it.jsonX))
                        throw CustomerExection(it as BaseFiled<Any>)
                    }
                    // A zero code with null data still counts as a failure and is reported as
                    // -2000.
                    it.data == null -> {
                        HelperUtils.logError(formatLog(it.jsonX))
                        it.error_code = -2000
                        it.error_message = "服务器出错, data数据为空"
                        throw CustomerExection(it as BaseFiled<Any>)
                    }
                    else -> {
                        HelperUtils.logInfo(formatLog(it.jsonX))
                        it.data
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
