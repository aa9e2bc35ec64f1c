/*
 * Screen where the user changes their password. The title bar's confirm button runs checkPswData,
 * which validates the three fields and then calls requestToChangePsw. That method asks
 * MineViewModel for a LiveData result and observes it. On success, the returned token replaces the
 * one stored in preferences.
 */
package com.norretra.yxyap.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.norretra.yxyap.R
import com.norretra.yxyap.net.Resource
import app.config.toast
import app.ui.base.BaseActivity
import app.util2.PreferenceDelegate
import app.viewmodel.MineViewModel
import kotlinx.android.synthetic.main.activity_change_psw.*

class ChangePswActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ChangePswActivity::class.java))
        }
    }

    // Reading or assigning goes through PreferenceDelegate under the "USER_TOKEN" key, defaulting
    // to an empty string.
    private var spToken by PreferenceDelegate("USER_TOKEN", "")
    override fun getLayoutId(): Int = R.layout.activity_change_psw

    override fun initData() {

    }

    override fun initView() {
        initBackButton()
        mTitle.text = "修改密码"
        mTitle2.visibility = View.VISIBLE
        mTitle2.text = "确定"
        mTitle2.setOnClickListener { checkPswData() }
    }

    override fun request() {

    }

    lateinit var viewModel: MineViewModel

    private fun checkPswData() {
        val pswOld = et_psw_old.text.toString().trim()
        val pswNew = et_psw_new.text.toString().trim()
        val pswNewAgain = et_psw_new_again.text.toString().trim()
        // Checks run in order, and only the first failing message is toasted. Inputs are trimmed,
        // so a whitespace-only password counts as empty.
        val msg = if (TextUtils.isEmpty(pswOld)) {
            "请输入原始密码"
        } else if (TextUtils.isEmpty(pswNew)) {
            "请输入新密码"
        } else if (pswNew != pswNewAgain) {
            "两次输入的密码不一致"
        } else {
            // Returning here skips the toast, which lets msg be a plain String in the other
            // branches.
            requestToChangePsw(pswOld, pswNew)
            return
        }
        toast(msg)
    }

    private fun requestToChangePsw(pswOld: String, pswNew: String) {
        showLoadingDialog(false)
        // Each confirm tap calls changePsw again and adds another observer, bound to this
        // activity's lifecycle.
        viewModel = ViewModelProviders.of(this@ChangePswActivity).get(MineViewModel::class.java)
        viewModel.changePsw(pswOld, pswNew).observe(this, Observer { resource->
            dismissLoadingDialog()
            if (resource.code == Resource.SUCCESS) {
                // A success result is expected to carry data. If its token is empty, nothing is
                // stored and no toast is shown.
                val token = resource.data!!.token
                if (!TextUtils.isEmpty(token)) {
                    spToken = token
                    this@ChangePswActivity.toast("密码修改成功")
                }
            } else {
                // Any non-200 code shows the resource's message, which must be non-null here.
                this@ChangePswActivity.toast(resource.msg!!)
            }
        })
    }
}
