/*
 * Handles account and password login: the account field toggles a clear icon, the login button
 * checks the trimmed inputs, and login() sends them through UserViewModel and observes the
 * returned LiveData. Each emission closes the loading dialog that login() opened, then either
 * shows the server message or saves the token and account name through the two delegated
 * properties. MainActivity opens, and this screen finishes, only after UserPrefs reports a
 * non-empty token.
 */
package com.norretra.yxyap.ui.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.config.toast
import app.ui.base.BaseActivity
import app.util2.PreferenceDelegate
import app.util.UserPrefs
import app.viewmodel.UserViewModel
import com.norretra.yxyap.R
import com.norretra.yxyap.bean.LoginInfo
import com.norretra.yxyap.net.Resource
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    // Reads and writes go through PreferenceDelegate under the key USER_TOKEN, with an empty
    // default; spName does the same under USER_NAME.
    private var spToken: String by PreferenceDelegate("USER_TOKEN", "")
    private var spName: String by PreferenceDelegate("USER_NAME", "")

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initView() {
        et_account.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // A null Editable gives null, which is not 0, so the icon is shown.
                if (editable?.length == 0) {
                    iv_close.visibility = View.GONE
                } else {
                    iv_close.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        iv_close.setOnClickListener {
            // Setting empty text fires afterTextChanged with length 0, which hides this icon
            // again.
            et_account.setText("")
        }

        btn_login.setOnClickListener {
            // Both values are trimmed, so input of only spaces, such as "  ", becomes empty and is
            // rejected below.
            val account = et_account.text.toString().trim()
            val password = et_password.text.toString().trim()
            if (TextUtils.isEmpty(account)) {
                toast("请输入账号")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(password)) {
                toast("请输入密码")
                return@setOnClickListener
            }
            login(account, password)
        }
    }

    override fun request() {
    }

    override fun initData() {
    }

    // Assigned only inside login(), so reading it before the first login attempt throws.
    lateinit var viewModel: UserViewModel

    private fun login(account: String, password: String) {
        showLoadingDialog(false)
        viewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        // The observer is bound to this activity's lifecycle, so results arrive only while it is
        // active.
        viewModel.login(account, password).observe(this, object : Observer<Resource<LoginInfo>> {

            override fun onChanged(t: Resource<LoginInfo>?) {
                dismissLoadingDialog()
                // Both a missing payload and any code other than Resource.SUCCESS count as failure.
                if (t?.data == null || t.code != Resource.SUCCESS) {
                    toast(t?.msg!!)
                    return
                }
                spToken = t.data.token
                // Stores the trimmed account the user typed, not a name from the response.
                spName = account
                // Only continue once the stored token is readable again
                if (!TextUtils.isEmpty(UserPrefs.INSTANCE.userToken)) {
                    toast("登录成功")
                    startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                    // Finishing removes this screen from the back stack, so Back from MainActivity
                    // does not return here.
                    finish()
                }
            }

        })
    }

}
