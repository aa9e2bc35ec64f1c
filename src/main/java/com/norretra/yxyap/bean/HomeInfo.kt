package com.norretra.yxyap.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The home page: one page of the newest knowledge and, with the first page only, the few most
 * browsed (hot knowledge). Title is not sent by the server; it heads each group in the home list.
 * Item types match HomeFragmentRvAdapter: 0 title, 1 hot, 2 new.
 */
data class HomeInfo(
        val hotKnowledge: List<HotKnowledge>,
        val newKnowledge: List<NewKnowledge>
) {
    data class Title(val title: String) : MultiItemEntity {
        override fun getItemType(): Int = 0
    }

    data class HotKnowledge(
            val id: Int,
            val title: String,
            val coverimgurl: String,
            val employeeName: String,
            val deptName: String,
            val browseNum: String,
            val praiseNum: String
    ) : MultiItemEntity {
        override fun getItemType(): Int = 1
    }

    data class NewKnowledge(
            val id: Int,
            val title: String,
            val coverimgurl: String,
            val employeeName: String,
            val deptName: String,
            val browseNum: String,
            val praiseNum: String
    ) : MultiItemEntity {
        override fun getItemType(): Int = 2
    }
}
