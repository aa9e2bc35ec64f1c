package com.norretra.yxyap.ui.activity

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.config.toast
import app.media.HomePresenter
import app.ui.base.BaseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norretra.yxyap.R
import com.norretra.yxyap.net.Resource
import com.norretra.yxyap.ui.widget.MultipleStatusView

/**
 * A titled list screen (layout activity_list, or one like it holding fragment_study_all's status
 * view, refresh layout and list): back button, title, a vertical list; pull to refresh and the
 * error view's retry both reload.
 */
abstract class ListScreenActivity : BaseActivity() {

    protected val statusView: MultipleStatusView by lazy { findViewById<MultipleStatusView>(R.id.mMultipleStatusView) }
    protected val refreshLayout: SwipeRefreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout) }
    protected val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.mRecyclerView) }

    override fun getLayoutId(): Int = R.layout.activity_list

    override fun initData() {
    }

    /** Sets up the screen and shows the loading view until the first answer (request() follows). */
    protected fun initList(title: String?, adapter: RecyclerView.Adapter<*>, reload: () -> Unit) {
        initBackButton()
        findViewById<TextView>(R.id.mTitle).text = title
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        refreshLayout.setOnRefreshListener { reload() }
        statusView.setOnRetryClickListener {
            statusView.showLoading()
            reload()
        }
        statusView.showLoading()
    }

    /**
     * Ends the refresh and gives the answer's data; on failure it toasts the message, shows the
     * error view when no rows are listed yet, and gives null.
     */
    protected fun <T> loaded(resource: Resource<T>, hasRows: Boolean): T? {
        refreshLayout.isRefreshing = false
        if (resource.code == Resource.SUCCESS && resource.data != null) {
            return resource.data
        }
        toast(resource.msg ?: Resource.errorMsg)
        if (!hasRows) {
            statusView.showError()
        }
        return null
    }

    /** One answered page of a paged list: shown through the presenter, or its failure told to it. */
    protected fun showPage(presenter: HomePresenter, adapter: BaseQuickAdapter<*, *>, resource: Resource<out List<*>>) {
        val page = loaded(resource, adapter.data.isNotEmpty())
        if (page == null) {
            presenter.showLoadFailed()
            return
        }
        presenter.updateData(page, page.size)
        showRows(adapter)
    }

    /** Shows the list, or the empty view when it has no rows. */
    protected fun showRows(adapter: RecyclerView.Adapter<*>) {
        if (adapter.itemCount == 0) statusView.showEmpty() else statusView.showContent()
    }
}
