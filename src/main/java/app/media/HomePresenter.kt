package app.media

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Paging and loading state of one list screen (home, study tabs, category lists, search results;
 * SearchActivity knew it as LoadMoreHelp). Pages count from 1. A first page replaces the adapter's
 * rows, later pages are appended; a page shorter than pageSize ends loading more. The screen
 * fetches the data itself through the reload function it binds, reading page and pageSize.
 */
class HomePresenter {

    var page = 1
    val pageSize = 10
    val pageNum: Int get() = page
    val currentPage: Int get() = page

    private var adapter: BaseQuickAdapter<Any?, *>? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var loading = false
    /** Set by a load more; any other load (refresh, retry, a tab shown again) starts at the first page. */
    private var moreRequested = false
    /** The last page put on screen, 0 before the first. */
    private var shownPage = 0

    /** Binds the adapter's load-more callback: it moves to the next page and runs reload. */
    @Suppress("UNCHECKED_CAST")
    fun bindViews(adapter: BaseQuickAdapter<*, *>, recyclerView: RecyclerView,
                  refreshLayout: SwipeRefreshLayout?, reload: () -> Any?) {
        // The rows handed to updateData are the adapter's own item type.
        this.adapter = adapter as BaseQuickAdapter<Any?, *>
        this.refreshLayout = refreshLayout
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                if (loading) return
                page++
                moreRequested = true
                reload()
            }
        }, recyclerView)
    }

    fun bindAdapter(adapter: BaseQuickAdapter<*, *>, recyclerView: RecyclerView,
                    refreshLayout: SwipeRefreshLayout?, reload: () -> Any?) =
        bindViews(adapter, recyclerView, refreshLayout, reload)

    fun bindRecycler(adapter: BaseQuickAdapter<*, *>, recyclerView: RecyclerView,
                     refreshLayout: SwipeRefreshLayout?, reload: () -> Any?) =
        bindViews(adapter, recyclerView, refreshLayout, reload)

    /** Pull to refresh: back to the first page, then reload. */
    fun refresh(reload: () -> Any?) {
        page = 1
        reload()
    }

    fun refreshWith(reload: () -> Any?) = refresh(reload)

    fun onSwipeRefresh(reload: () -> Any?) = refresh(reload)

    /** A request for the current page is under way; a first page hides the load-more footer. */
    fun showLoading() {
        if (!moreRequested) page = 1
        moreRequested = false
        loading = true
        if (page == 1) adapter?.setEnableLoadMore(false)
    }

    fun startLoad() = showLoading()

    /** Shows one loaded page; count is the number of paged entries it held. */
    fun updateData(items: List<*>, count: Int) {
        loading = false
        refreshLayout?.isRefreshing = false
        val adapter = adapter ?: return
        if (page == 1) adapter.setNewData(ArrayList(items)) else adapter.addData(items)
        shownPage = page
        adapter.setEnableLoadMore(true)
        if (count < pageSize) adapter.loadMoreEnd() else adapter.loadMoreComplete()
    }

    fun addData(items: List<*>, count: Int) = updateData(items, count)

    /**
     * The home page: title rows (item type 0) and hotCount hot entries are not paged, the rest
     * (new knowledge) is.
     */
    fun showHomeData(items: List<MultiItemEntity>, hotCount: Int) =
        updateData(items, items.count { it.itemType != 0 } - hotCount)

    /**
     * The request failed: the page on screen stays current, so the next load more (a tap on the
     * failed footer) asks for the failed page again.
     */
    fun showLoadFailed() {
        loading = false
        refreshLayout?.isRefreshing = false
        val adapter = adapter ?: return
        val failedPage = page
        page = if (adapter.data.isEmpty()) 1 else maxOf(shownPage, 1)
        adapter.setEnableLoadMore(true)
        if (failedPage > 1) adapter.loadMoreFail()
    }

    fun loadFail() = showLoadFailed()
}
