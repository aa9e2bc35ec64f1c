/*
 * The reply to a login or password change, carrying only the token.
 */
package com.norretra.yxyap.bean

data class LoginInfo(
        val token: String
)
