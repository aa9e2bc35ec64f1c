/*
 * Shows the user's profile and lets the user replace the avatar. request loads the user through
 * UserViewModel and fills in the name, account, department and avatar. Tapping the avatar row
 * opens an image picker, whose answer comes back in onActivityResult. There, filePathOf copies the
 * picked image into the cache, and the copy is uploaded through UserRepository. On success the
 * screen sets result 1 and calls request again, so the new avatar shows.
 */
package com.norretra.yxyap.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.config.toast
import app.data.remote.UserRepository
import app.ui.base.BaseActivity
import app.util2.ImageLoader
import app.viewmodel.UserViewModel
import com.norretra.yxyap.R
import com.norretra.yxyap.net.Resource
import kotlinx.android.synthetic.main.activity_user_info.*
import java.io.File

/**
 * The user's profile. Tapping the avatar picks an image and uploads it as the new avatar; after a
 * successful upload the result code is 1, so the Mine tab reloads.
 */
class UserInfoActivity : BaseActivity() {

    class Launcher {
        fun startForResult(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(Intent(fragment.requireContext(), UserInfoActivity::class.java), requestCode)
        }
    }

    companion object {
        @JvmField
        val LAUNCHER = Launcher()

        /**
         * This is the request code for the image picker; onActivityResult ignores any other code.
         */
        private const val REQUEST_PICK_IMAGE = 1
    }

    override fun getLayoutId(): Int = R.layout.activity_user_info

    override fun initData() {
    }

    override fun initView() {
        initBackButton()
        mTitle.text = "个人信息"
        layout_head.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE)
        }
    }

    override fun request() {
        ViewModelProviders.of(this).get(UserViewModel::class.java).getUserInfo().observe(this, Observer { resource ->
            val user = resource.data
            if (resource.code != Resource.SUCCESS || user == null) {
                toast(resource.msg ?: Resource.errorMsg)
                return@Observer
            }
            tv_username.text = user.username
            tv_account.text = user.account
            tv_dept.text = user.deptName
            // A null or empty avatar url falls back to the default head drawable. displayImage
            // receives either a resource id or a url, hence the Any.
            val head: Any = if (TextUtils.isEmpty(user.headimgurl)) R.drawable.my_toux_ques else user.headimgurl
            ImageLoader.displayImage(this, head, iv_head)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick, a different request code or an answer without a uri ends here without
        // any message.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || uri == null) {
            return
        }
        val path = filePathOf(uri)
        if (path == null) {
            toast("无法读取所选图片")
            return
        }
        showLoadingDialog(false)
        // In parentheses UserRepository.Companion is the Java static field, not the nested class.
        (UserRepository.Companion).getInstance().uploadFile(path).observe(this, Observer { resource ->
            dismissLoadingDialog()
            if (resource.code == Resource.SUCCESS) {
                toast("头像修改成功")
                // Result 1 tells the fragment that started this screen that the avatar changed.
                // request then reloads the profile so the new image shows.
                setResult(1)
                request()
            } else {
                toast(resource.msg ?: Resource.errorMsg)
            }
        })
    }

    /** The picked image as a file: a copy in the cache. */
    private fun filePathOf(uri: Uri): String? {
        // Every pick overwrites this same cache file, so only the latest copy is kept.
        val copy = File(cacheDir, "head_upload.jpg")
        return runCatching {
            // If openInputStream gives null, !! throws. That, or any failure while reading or
            // writing, is caught by runCatching and becomes null, which onActivityResult reports
            // with a toast.
            contentResolver.openInputStream(uri)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }
            copy.path
        }.getOrNull()
    }
}
