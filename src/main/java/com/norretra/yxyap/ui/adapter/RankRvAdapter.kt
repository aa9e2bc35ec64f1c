package com.norretra.yxyap.ui.adapter

import android.text.TextUtils
import app.util2.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norretra.yxyap.R
import com.norretra.yxyap.bean.RankInfo

/** One row of the study ranking: place, avatar (default head when none), name, department, time. */
class RankRvAdapter(data: MutableList<RankInfo.Rank>) :
        BaseQuickAdapter<RankInfo.Rank, BaseViewHolder>(R.layout.item_rank, data) {

    override fun convert(helper: BaseViewHolder, item: RankInfo.Rank) {
        helper.setText(R.id.tv_rank, item.rank.toString())
                .setText(R.id.tv_name, item.username)
                .setText(R.id.tv_dept, item.deptName)
                .setText(R.id.tv_time, studyMinutes(item.studyLength))
        val head: Any = if (TextUtils.isEmpty(item.headimgurl)) R.drawable.my_toux_ques else item.headimgurl
        ImageLoader.displayImage(helper.itemView.context, head, helper.getView(R.id.iv_head))
    }
}

/** A study time given in seconds, in whole minutes. */
fun studyMinutes(seconds: Int): String = "${seconds / 60}分钟"
