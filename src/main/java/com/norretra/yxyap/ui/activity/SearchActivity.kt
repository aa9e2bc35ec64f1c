/*
 * Runs a search screen where the user types a keyword or taps a past one. Each search saves the
 * keyword per user in the local LitePal table and swaps the history panel for the results panel.
 * It then asks SearchViewModel for one page, using the page and page size held by loadMoreHelp,
 * and passes the rows to loadMoreHelp, which binds the adapter, list and swipe layout. Any edit to
 * the text clears the results and shows the history again. From Lollipop on, a circular reveal
 * opens and closes the content.
 */
package com.norretra.yxyap.ui.activity

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.norretra.yxyap.R
import app.config.isNotEmptyList
import app.config.toast
import app.media.HomePresenter
import app.ui.base.BaseActivity
import app.ui.common.CommonDialog
import app.util.UserPrefs
import com.norretra.yxyap.db.SearchHistoryKeyword
import com.norretra.yxyap.net.Resource
import com.norretra.yxyap.ui.adapter.SearchRvAdapter
import com.norretra.yxyap.viewmodel.SearchViewModel

import kotlinx.android.synthetic.main.activity_search.*

import org.litepal.crud.DataSupport

import kotlin.math.hypot

class SearchActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SearchActivity::class.java))
        }
    }

    lateinit var viewModel: SearchViewModel
    /**
     * Holds the page and pageSize that search() sends; search() resets page to 1 for a new
     * keyword.
     */
    val loadMoreHelp by lazy { HomePresenter() }
    /**
     * Starts empty and is emptied again on every text change, so results never outlive the keyword
     * that produced them.
     */
    val mSearchAdapter by lazy { SearchRvAdapter(arrayListOf()) }

    override fun getLayoutId() = R.layout.activity_search

    override fun initData() {
        initHistorySearchKeyword()
    }

    override fun initView() {
        et_search.isFocusable = true
        et_search.isFocusableInTouchMode = true
        et_search.requestFocus()

        mMultipleStatusView.setOnRetryClickListener { request() }
        mRecyclerView_result.layoutManager = LinearLayoutManager(this)
        mRecyclerView_result.adapter = mSearchAdapter
        // The load-more callback rereads the current text rather than the last searched keyword,
        // and does nothing if the field is blank.
        loadMoreHelp.bindRecycler(mSearchAdapter, mRecyclerView_result, mSwipeRefreshLayout) {
            getKeywordSearch()
        }
        // Posted so the reveal runs after layout; before that width and height are 0, so the
        // radius would be 0 and nothing would show.
        layout_reveal_content.post {
            startAnim()
        }
        tv_cancel.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                closeAnim()
            } else {
                finish()
            }
        }
        // Only the keyboard's search action is handled, with refresh = true so paging starts again
        // at page 1; returning false lets other actions take their default handling.
        et_search.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    val search = et_search.text.toString().trim()
                    search(search, true)
                    true
                }
                else -> {
                    false
                }
            }
        }
        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // This also fires for programmatic setText, such as a history tap or the clear
                // button, so results are wiped before any new search starts.
                mSwipeRefreshLayout.isRefreshing = false
                mSearchAdapter.setNewData(arrayListOf())
                showHisKeyword()
                s?.let {
                    // A null Editable leaves the clear icon as it was.
                    iv_close.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        iv_close.setOnClickListener {
            et_search.setText("")
        }
        iv_clean_his.setOnClickListener {
            showCleanHisDialog()
        }
        mSwipeRefreshLayout.setOnRefreshListener {
            // A pull to refresh reloads through getKeywordSearch, which passes refresh = false, so
            // search() itself does not reset the page here.
            loadMoreHelp.onSwipeRefresh {
                getKeywordSearch()
            }
        }
    }

    override fun request() {
    }

    override fun onBackPressed() {
        // From Lollipop on, back plays the closing reveal, and finish() is deferred to the end of
        // that animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            closeAnim()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The radius is the view's diagonal, so a circle centred on a corner covers the whole view;
     * for a 1080x1920 view, hypot gives about 2202.9. Reversed shrinks the circle from that radius
     * to 0, and forward grows it from 0.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun createRevealAnimator(reversed: Boolean, x: Int, y: Int) {
        val w = layout_reveal_content.width
        val h = layout_reveal_content.height
        val maxRadius = hypot(h.toDouble(), w.toDouble()).toFloat()
        val start: Float
        val end: Float
        if (reversed) {
            start = maxRadius
            end = 0.0f
        } else {
            start = 0.0f
            end = maxRadius
        }
        val anim = ViewAnimationUtils.createCircularReveal(layout_reveal_content, x, y, start, end)
        anim.duration = 300L
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                //动画开始监听
                val rootView = window.decorView
                // Making the window background transparent lets the screen underneath show outside
                // the circle while it animates.
                rootView.background = ColorDrawable(ContextCompat.getColor(this@SearchActivity, android.R.color.transparent))
            }

            override fun onAnimationEnd(animation: Animator?) {
                // The closing run hides the content and finishes with no transition, so no second
                // animation plays. The opening run puts back the normal window background.
                if (reversed) {
                    layout_reveal_content.visibility = View.GONE
                    finish()
                    overridePendingTransition(0, 0)
                } else {
                    val rootView = window.decorView
                    rootView.background = ColorDrawable(ContextCompat.getColor(this@SearchActivity, R.color.windowbackground))
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

        })
        anim.start()
    }


    /**
     * 关闭动画
     */
    private fun closeAnim() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createRevealAnimator(true, 0, 0)
        }
    }

    /**
     * 开始动画
     */
    private fun startAnim() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createRevealAnimator(false, 0, 0)
        }
    }

    /**
     * 关闭软键盘
     */
    private fun closeKeybord() {
        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(et_search.windowToken, 0)
    }

    /**
     * A blank field returns quietly here, whereas calling search() directly with an empty keyword
     * shows a toast.
     */
    private fun getKeywordSearch() {
        val search = et_search.text.toString().trim()
        if (!TextUtils.isEmpty(search)) {
            search(search)
        }
    }

    /**
     * 搜索
     * @param keyword 关键字
     * @param refresh 是新的关键字？
     */
    fun search(keyword: String?, refresh: Boolean = false) {
        // Callers trim first, so whitespace-only input arrives here as empty and is rejected.
        if (keyword.isNullOrEmpty()) {
            toast("搜索内容不能为空")
            return
        }
        closeKeybord()
        if (refresh) {
            loadMoreHelp.page = 1//换了关键字后，必须从第1页重新加载
            mMultipleStatusView.showContent()
        }
        //保存关键字到本地数据库
        saveKeyword(keyword)
        //显示结果面板
        showResult()
        //正式开始加载
        loadMoreHelp.startLoad()
        //请求后台服务器，获取结果
        viewModel = ViewModelProviders.of(this).get(SearchViewModel::class.java)
        // ViewModelProviders returns the same SearchViewModel for this activity, but each call
        // adds a new observer on the LiveData it returns. The page number is read when the request
        // is made. After the request, the history list is reloaded so the keyword just saved
        // appears.
        viewModel.requestSearch(loadMoreHelp.page, loadMoreHelp.pageSize, keyword).observe(this, Observer {
            when (it.code) {
                Resource.SUCCESS -> {
                    //为RecyclerView添加加载数据
                    loadMoreHelp.addData(it.data!!, it.data.size)
                    // The empty state appears only when page 1 has no rows; an empty later page
                    // keeps the rows already shown.
                    if (loadMoreHelp.page == 1 && !isNotEmptyList(it.data)) {
                        mMultipleStatusView.showEmpty()
                    } else {
                        mMultipleStatusView.showContent()
                    }
                }
                else -> {
                    // On any code other than SUCCESS, loadMoreHelp is told the load failed, and
                    // the message is shown, assuming it is non-null.
                    loadMoreHelp.loadFail()
                    toast(it.msg!!)
                }
            }
        })


        //加载搜索历史数据
        initHistorySearchKeyword()

    }

    /**
     * 加载搜索历史
     */
    private fun initHistorySearchKeyword() {
        //查询关键字查询记录
        val keywordList = DataSupport.where("userToken = ?", UserPrefs.INSTANCE.userName).order("id DESC").limit(10)
                .find(SearchHistoryKeyword::class.java)
        // The query takes only the current user's rows, newest first by descending id, and at most
        // 10 of them. With no rows, the whole history block is hidden.
        if (isNotEmptyList(keywordList)) {
            layout_search_his_content.visibility = View.VISIBLE
            val keywords = arrayListOf<String>()
            keywordList.forEach {
                keywords.add(it.keyword)
            }
            // A tap sets the text, which fires the watcher and clears the results. It then moves
            // the cursor to the end and runs a fresh search from page 1.
            mFlowLayout.setData(keywords, { it }) {
                et_search.setText(it)
                val search = et_search.text.toString().trim()
                et_search.setSelection(search.length)
                //搜索
                search(search, true)
            }
        } else {
            layout_search_his_content.visibility = View.GONE
        }

    }

    /**
     * 保存搜索关键字到本地数据库
     */
    private fun saveKeyword(keyword: String?) {
        if (TextUtils.isEmpty(keyword)) {
            return
        }
        // Deleting earlier rows with the same keyword and user before inserting gives the keyword
        // a new, higher id, so it moves to the top. For example, history [b, a] followed by a
        // search for a becomes [a, b] with no duplicate.
        val keywordList = DataSupport.where("keyword = ? and userToken = ?", keyword, UserPrefs.INSTANCE.userName).find(SearchHistoryKeyword::class.java)
        keywordList.forEach {
            it.delete()
        }
        val searchHistoryKeyword = SearchHistoryKeyword()
        searchHistoryKeyword.keyword = keyword!!
        searchHistoryKeyword.userToken = UserPrefs.INSTANCE.userName!!
        searchHistoryKeyword.save()
    }


    /**
     * 显示 搜索历史 面板，关闭 搜索结果面板
     */
    private fun showHisKeyword() {
        // The two panels are shown one at a time; showResult does the reverse swap.
        mSwipeRefreshLayout.visibility = View.GONE
        layout_search_his.visibility = View.VISIBLE
    }

    /**
     * 显示 搜索结果 面板，关闭 搜索历史面板
     */
    private fun showResult() {
        mSwipeRefreshLayout.visibility = View.VISIBLE
        layout_search_his.visibility = View.GONE
    }

    /**
     * 显示清除历史弹窗
     */
    private fun showCleanHisDialog() {
        CommonDialog(this).apply {
            setContent("确定要删除全部搜索历史？")
            setClickListener {
                // Only the current user's rows are deleted. The reload then finds none and hides
                // the history block.
                DataSupport.deleteAll(SearchHistoryKeyword::class.java, "userToken = ?", UserPrefs.INSTANCE.userName)
                this@SearchActivity.toast("清除成功")
                initHistorySearchKeyword()
            }
        }.show()
    }


}
