package com.norretra.yxyap.ui.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import app.data.remote.NoteRepository
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norretra.yxyap.ui.adapter.MyNotesRvAdapter

/** The notes the user wrote, newest pages loaded as the list is scrolled. */
class MyNoteActivity : ListScreenActivity() {

    /** How the study tab starts this screen: MyNoteActivity.companion.start(context). */
    class Companion {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyNoteActivity::class.java))
        }
    }

    companion object Launcher {
        @JvmField
        val companion = Companion()

        private const val PAGE_SIZE = 10
    }

    private val adapter = MyNotesRvAdapter(mutableListOf())

    /** The page asked for last; pages count from 1. */
    private var page = 1

    override fun initView() {
        initList("我的笔记", adapter) {
            page = 1
            request()
        }
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            page++
            request()
        }, recyclerView)
    }

    override fun request() {
        val pageNo = page
        // No course id: all of the token's user's notes.
        NoteRepository.Companion.getInstance().getMyNotes(null, pageNo.toString(), PAGE_SIZE.toString())
                .observe(this, Observer { resource ->
                    val notes = loaded(resource, adapter.data.isNotEmpty())
                    if (notes == null) {
                        // A failed later page is asked for again by the next load more.
                        if (pageNo > 1) {
                            page = pageNo - 1
                            adapter.loadMoreFail()
                        }
                        return@Observer
                    }
                    if (pageNo == 1) adapter.setNewData(notes.toMutableList()) else adapter.addData(notes)
                    if (notes.size < PAGE_SIZE) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                    showRows(adapter)
                })
    }
}
