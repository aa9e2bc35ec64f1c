/*
 * Shows the study ranking from one unpaged request. The same request serves as the reload for both
 * pull to refresh and retry. Each answer fills the header with the user's own place and minutes,
 * replaces every row, and then shows either the list or the empty view.
 */
package com.norretra.yxyap.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.Observer
import app.data.remote.RankRepository
import com.norretra.yxyap.R
import com.norretra.yxyap.ui.adapter.RankRvAdapter
import com.norretra.yxyap.ui.adapter.studyMinutes

/** The study ranking: the user's own place and time, then everyone by study time. */
class RankActivity : ListScreenActivity() {

    /** How the study tab starts this screen: RankActivity.companion.start(context). */
    class Companion {
        fun start(context: Context) {
            context.startActivity(Intent(context, RankActivity::class.java))
        }
    }

    companion object Launcher {
        @JvmField
        val companion = Companion()
    }

    private val adapter = RankRvAdapter(mutableListOf())

    override fun getLayoutId(): Int = R.layout.activity_rank

    override fun initView() {
        initList("学习排行榜", adapter) { request() }
    }

    override fun request() {
        RankRepository.Companion.getInstance().getRanking().observe(this, Observer { resource ->
            val rank = loaded(resource, adapter.data.isNotEmpty()) ?: return@Observer
            findViewById<TextView>(R.id.tv_my_rank).text =
                    "我的排名：第${rank.myRank}名　学习时长：${studyMinutes(rank.myStudyLength)}"
            // setNewData replaces the whole list, so a reload does not append duplicates.
            adapter.setNewData(rank.rankList.toMutableList())
            showRows(adapter)
        })
    }
}
