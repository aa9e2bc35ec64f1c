package com.norretra.yxyap.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A course the user has studied. isFinish is the String "1" when finished, "0" otherwise.
 */
data class StudyAllInfo(
        val id: Int,
        val title: String,
        val coverimgurl: String,
        val empName: String,
        val deptName: String,
        val isFinish: String,
        val percent: Int
) : MultiItemEntity {
    override fun getItemType(): Int = 0
}
