/*
 * One course in the search results, with the same fields as CategoryListInfo.
 */
package com.norretra.yxyap.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SearchInfo(
        val id: Int,
        val title: String,
        val coverimgurl: String,
        val employeeName: String,
        val deptName: String,
        val browseNum: String,
        val praiseNum: String
) : MultiItemEntity {
    /**
     * Every result has row type 0, so the search list uses a single layout.
     */
    override fun getItemType(): Int = 0
}
