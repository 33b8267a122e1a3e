/*
 * Retries a request while the response is not successful, up to maxRetries extra attempts.
 */
package com.evnotra.lib.bznettools

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 请求未成功时重试的拦截器
 */
class RetryInterceptor(private val maxRetries: Int) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Connection", "close")
            .build()
        var retryNum = 0
        println("retryNum=$retryNum")
        // With maxRetries 2, a failing request is sent at most three times; an IOException from
        // proceed propagates at once, with no retry.
        var response: Response = chain.proceed(request)
        while (!response.isSuccessful && retryNum < maxRetries) {
            println("retryNum=${++retryNum}")
            response.close()
            response = chain.proceed(request)
        }
        return response
    }
}
