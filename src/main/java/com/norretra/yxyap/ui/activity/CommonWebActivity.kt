package com.norretra.yxyap.ui.activity

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import app.ui.activity.WebViewActivity
import com.norretra.yxyap.R

/**
 * Shows a web page (e.g. a course document) under a title; back walks the page history first.
 * A given title stays; without one the page's own title is shown.
 */
class CommonWebActivity : WebViewActivity() {
    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        fun start(context: Context, url: String?, title: String?) {
            context.startActivity(Intent(context, CommonWebActivity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_TITLE, title))
        }
    }

    private val pageTitle by lazy { intent.getStringExtra(EXTRA_TITLE) }

    override fun isTitleUpdateEnabled() = pageTitle.isNullOrEmpty()

    override fun initView() {
        super.initView()
        (getCachedView(R.id.tv_title) as TextView).text = pageTitle
    }

    override fun request() {
        loadUrl(intent.getStringExtra(EXTRA_URL), getCachedView(R.id.frame_layout_webview) as ViewGroup)
    }
}
