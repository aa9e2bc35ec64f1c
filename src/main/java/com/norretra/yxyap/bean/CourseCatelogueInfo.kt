/*
 * Holds one course catalogue entry as immutable values, with equality and copying generated from
 * all twelve properties.
 */
package com.norretra.yxyap.bean

/**
 * isFinish and userStudyLength are typed Any, so callers must check their runtime type before use.
 */
data class CourseCatelogueInfo(
        val classId: String,
        val createTime: Long,
        val displayOrder: Int,
        val fileName: String,
        val fileSize: String,
        val isFinish: Any,
        val knowledgeId: Int,
        val title: String,
        val totalStudyLength: Int,
        val type: Int,
        val url: String,
        val userStudyLength: Any
)
