package com.norretra.yxyap.ui.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import app.data.remote.NoteRepository
import app.media.HomePresenter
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
    }

    private val presenter = HomePresenter()
    private val adapter = MyNotesRvAdapter(mutableListOf())

    override fun initView() {
        initList("我的笔记", adapter) { presenter.refresh { request() } }
        presenter.bindAdapter(adapter, recyclerView, refreshLayout) { request() }
    }

    override fun request() {
        presenter.showLoading()
        // No course id: all of the token's user's notes.
        NoteRepository.Companion.getInstance().getMyNotes(null, presenter.currentPage.toString(), presenter.pageSize.toString())
                .observe(this, Observer { showPage(presenter, adapter, it) })
    }
}
