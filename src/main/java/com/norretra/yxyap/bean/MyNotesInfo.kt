package com.norretra.yxyap.bean

/**
 * One of the user's own notes; title is the course's title.
 */
data class MyNotesInfo(
        val title: String,
        val content: String,
        val createTime: Long
)
