/*
 * Lists the courses of one knowledge type, or of one of its child types, page by page. start puts
 * the title and both ids into the intent. initView hands the list to ListScreenActivity and to the
 * HomePresenter, and both of them reload through request. request asks CategoryRepository for the
 * presenter's current page, and showPage passes each answer back through the presenter to the
 * adapter.
 */
package com.norretra.yxyap.ui.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import app.data.remote.CategoryRepository
import app.media.HomePresenter
import com.norretra.yxyap.ui.adapter.CategoryListRvAdapter

/** The courses of one knowledge type or child type, paged; an item opens the course. */
class CategoryListActivity : ListScreenActivity() {

    /**
     * These keys are written by start and read back from the intent by initView and request.
     */
    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_CHILD_ID = "childId"
        private const val KEY_PARENT_ID = "parentId"

        /** -1 for an id means no filter on it. */
        fun start(context: Context, title: String?, childId: Int, parentId: Int) {
            context.startActivity(Intent(context, CategoryListActivity::class.java)
                    .putExtra(KEY_TITLE, title)
                    .putExtra(KEY_CHILD_ID, childId)
                    .putExtra(KEY_PARENT_ID, parentId))
        }
    }

    private val presenter = HomePresenter()
    private val adapter = CategoryListRvAdapter(mutableListOf())

    override fun initView() {
        // Pull to refresh and the error view's retry both go through presenter.refresh, which is
        // given request to run.
        initList(intent.getStringExtra(KEY_TITLE), adapter) { presenter.refresh { request() } }
        presenter.bindAdapter(adapter, recyclerView, refreshLayout) { request() }
    }

    override fun request() {
        presenter.showLoading()
        // An id missing from the intent reads as -1, the same as no filter. For example, tapping a
        // type row in CategoryRvAdapter passes childId -1 and parentId item.id, so only the parent
        // type filters.
        CategoryRepository.getInstance().getCategoryList(presenter.currentPage, presenter.pageSize,
                intent.getIntExtra(KEY_CHILD_ID, -1), intent.getIntExtra(KEY_PARENT_ID, -1))
                .observe(this, Observer { showPage(presenter, adapter, it) })
    }
}
