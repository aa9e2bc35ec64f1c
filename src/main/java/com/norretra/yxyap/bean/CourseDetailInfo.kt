/*
 * Holds one course's detail as immutable, non-null values: an integer isPraise, a nested Knowledge
 * record and a nested Learning record.
 */
package com.norretra.yxyap.bean

/**
 * As a data class, its equality and copy() cover all three properties.
 */
data class CourseDetailInfo(
        val isPraise: Int,
        val knowledge: Knowledge,
        val learning: Learning
) {
    /**
     * browseNum and praiseNum are Strings while studyNum is an Int, so they cannot be compared or
     * summed directly.
     */
    data class Knowledge(
            val browseNum: String,
            val coverimgurl: String,
            val createTime: Long,
            val deptId: Int,
            val deptName: String,
            val empid: Int,
            val id: Int,
            val introduce: String,         // 简介
            val keywords: String,
            val employeeName: String,
            val parentTypeId: Int,
            val praiseNum: String,
            val publishDate: Long,
            val score: Float,
            val status: String,
            val studyLength: Int,
            val studyNum: Int,
            val title: String,
            val typeId: Int,
            val updateTime: Long
    )

    /**
     * Holds only an integer percent, and nothing here limits its range.
     */
    data class Learning(
            val percent: Int
    )
}
