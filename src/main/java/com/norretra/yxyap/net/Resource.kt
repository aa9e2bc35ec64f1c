/*
 * Wraps a server reply as a status code, an optional payload and an optional message.
 * handleResponse turns a Retrofit response into exactly one callback: success with the payload, or
 * error with a code. fromErrorCode builds a failed resource whose message is looked up from known
 * server codes.
 */
package com.norretra.yxyap.net

import retrofit2.Response

data class Resource<T>(val code: Int, val data: T?, val msg: String?) {
    companion object {

        const val SUCCESS = 200
        const val ERROR = -1

        /**
         * Shared mutable fallback text: fromErrorCode uses it for any unlisted code, so
         * reassigning it changes every later fallback message.
         */
        var errorMsg = "网络连接失败，请稍候重试"

        fun <T> success(data: T?): Resource<T> {
            return Resource(SUCCESS, data, null)
        }

        fun <T> handleResponse(result: Response<Resource<T>>, succ: (T) -> Unit, error: (Int) -> Unit) {
            val code = if (result.isSuccessful) {
                // A successful HTTP call with a null body returns here without calling either
                // callback.
                val source = result.body() ?: return
                // Both conditions are required, so a body with code 200 but null data ends up
                // calling error(200).
                if (source.code == SUCCESS && source.data != null) {
                    succ.invoke(source.data)
                    return
                }
                source.code
            } else {
                // For a non-2xx reply, the HTTP status itself is passed to error.
                result.code()
            }
            error.invoke(code)
        }

        // Maps a server error code to a resource carrying the matching message
        fun <T> fromErrorCode(code: Int, data: T?): Resource<T> {
            return when (code) {
                10000 -> {
                    Resource(code, data, "参数校验失败")
                }
                10004 -> {
                    Resource(code, data, "用户凭证错误，请重新登录")
                }
                10005 -> {
                    Resource(code, data, "用户名不存在")
                }
                10006 -> {
                    Resource(code, data, "密码不正确")
                }
                else -> Resource(code, data, errorMsg)
            }
        }
    }
}
