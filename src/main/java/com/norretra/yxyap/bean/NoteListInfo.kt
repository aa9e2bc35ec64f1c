package com.norretra.yxyap.bean

/**
 * A course's notes; isNote is 1 once the current user has written one.
 */
data class NoteListInfo(
        val isNote: Int,
        val knowledgeList: List<notesList>
) {
    data class notesList(
            val empName: String,
            val headimgurl: String,
            val content: String,
            val createTime: Long
    )
}
