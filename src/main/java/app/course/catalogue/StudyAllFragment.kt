/*
 * Shows a paged, pull-to-refresh list for one type passed in through the fragment arguments.
 * initView reads the type and wires the status view, RecyclerView and swipe layout to
 * HomePresenter, whose refresh and paging callbacks call loadData. loadData asks StudyAllViewModel
 * for the helper's current page and page size, passes results to the presenter, then picks the
 * content, empty or error state.
 */
package app.course.catalogue

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.norretra.yxyap.R
import com.norretra.yxyap.net.Resource
import com.norretra.yxyap.ui.activity.MainActivity
import com.norretra.yxyap.ui.adapter.StudyAllRvAdapter
import app.config.isNotEmptyList
import app.config.toast
import app.media.HomePresenter
import app.ui.base.BaseFragment
import app.course.viewmodel.StudyAllViewModel
import kotlinx.android.synthetic.main.fragment_study_all.*

@Suppress("DEPRECATION")
class StudyAllFragment: BaseFragment() {

    lateinit var viewModel: StudyAllViewModel
    private var type: String? = null
    companion object {
        const val BUNDLE_TYPE_KEY = "BUNDLE_TYPE"

        fun newInstance(type: String?): StudyAllFragment {
            val f = StudyAllFragment()
            val args = Bundle()
            // The type is stored under BUNDLE_TYPE_KEY so initView can read it back, and a null
            // type stays null.
            args.putString(BUNDLE_TYPE_KEY, type)
            f.arguments = args
            return f
        }
    }

    private val helper: HomePresenter by lazy { HomePresenter() }

    private val adapter by lazy { StudyAllRvAdapter(mutableListOf()) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_study_all
    }

    override fun initView() {
        type = arguments?.getString(BUNDLE_TYPE_KEY)
        mMultipleStatusView.setOnRetryClickListener { loadData() }
        // This retry switches MainActivity to pager item 0 instead of reloading, and does nothing
        // if the host is another activity.
        mMultipleStatusView.setOnEmptyRetryClickListener {
            (activity as? MainActivity)?.setViewPagerCurrentItem(0)
        }
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.adapter = adapter
        mSwipeRefreshLayout.setOnRefreshListener {
            helper.refresh { loadData() }
        }
        helper.bindAdapter(adapter, mRecyclerView, mSwipeRefreshLayout) { loadData() }
    }

    override fun loadData() {
        helper.showLoading()
        // Each call gets the same fragment-scoped view model, so repeated loads reuse one
        // instance.
        viewModel = ViewModelProviders.of(this).get(StudyAllViewModel::class.java)
        viewModel.load(helper.currentPage, helper.pageSize, type).observe(this, Observer { resource ->
            mSwipeRefreshLayout.isRefreshing = false
            if (resource.code == Resource.SUCCESS) {
                //假设你后台返回的数据是data
                val list = resource.data!!
                helper.updateData(viewModel.toItems(list), list.size)
                // The empty view shows only for an empty list on page 1, so an empty later page
                // keeps the items already shown.
                if (!isNotEmptyList(viewModel.list) && helper.currentPage == 1) {
                    mMultipleStatusView.showEmpty()
                    return@Observer
                }
                mMultipleStatusView.showContent()
            } else {
                activity?.toast(resource.msg!!)
                helper.showLoadFailed()
                // The error view replaces the content only while no list has loaded yet; otherwise
                // the earlier items stay and only the toast appears.
                if (viewModel.list == null) {
                    mMultipleStatusView.showError()
                }
            }
        })
    }
}
