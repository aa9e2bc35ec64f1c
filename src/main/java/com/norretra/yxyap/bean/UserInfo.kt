package com.norretra.yxyap.bean

/**
 * joinLearningTime is epoch milliseconds; headimgurl is empty when the user has no avatar.
 */
data class UserInfo(
        val account: String,
        val username: String,
        val deptName: String,
        val headimgurl: String,
        val joinLearningTime: Long
)
