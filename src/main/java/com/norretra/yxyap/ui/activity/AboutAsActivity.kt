/*
 * Shows the about screen, with a back button, a title and a version line built from
 * BuildInfo.VERSION_NAME. It loads nothing, so initData and request stay empty.
 */
package com.norretra.yxyap.ui.activity

import android.content.Context
import android.content.Intent
import app.config.BuildInfo
import app.ui.base.BaseActivity
import com.norretra.yxyap.R
import kotlinx.android.synthetic.main.activity_about_as.*

/** About: the app's name and version. */
class AboutAsActivity : BaseActivity() {

    class AboutAsActivityLauncher {
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutAsActivity::class.java))
        }
    }

    companion object {
        /**
         * LAUNCHER becomes a static field, so Java code can call
         * AboutAsActivity.LAUNCHER.start(context).
         */
        @JvmField
        val LAUNCHER = AboutAsActivityLauncher()
    }

    override fun getLayoutId(): Int = R.layout.activity_about_as

    override fun initData() {
    }

    override fun initView() {
        initBackButton()
        mTitle.text = "关于我们"
        tv_version.text = "版本 ${BuildInfo.VERSION_NAME}"
    }

    override fun request() {
    }
}
