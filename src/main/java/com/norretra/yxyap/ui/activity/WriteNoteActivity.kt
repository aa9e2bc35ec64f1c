/*
 * Lets the user write a note and give a score for one course. start opens the screen from a
 * fragment for a result, using request code 1001 and passing the course id. save checks the input
 * and sends it through CourseNoteViewModel. On code 200 it returns RESULT_OK and closes, otherwise
 * it stays open and shows the server's message.
 */
package com.norretra.yxyap.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.config.toast
import app.ui.base.BaseActivity
import app.viewmodel.CourseNoteViewModel
import com.norretra.yxyap.R
import kotlinx.android.synthetic.main.activity_write_note.*

/**
 * Writes a note with a score for a course; started for result by the notes tab, which reloads
 * its list when it comes back.
 */
class WriteNoteActivity : BaseActivity() {

    companion object {
        /**
         * This is public so the starting fragment can tell this screen's result apart from its
         * other results.
         */
        const val requestCode = 1001
        private const val COURSE_ID = "courseId"

        fun start(fragment: Fragment, context: Context, courseId: String) {
            val intent = Intent(context, WriteNoteActivity::class.java).putExtra(COURSE_ID, courseId)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    lateinit var viewModel: CourseNoteViewModel
    var courseId = ""

    override fun getLayoutId() = R.layout.activity_write_note

    override fun initData() {
        // A missing extra becomes an empty id, never null.
        courseId = intent.getStringExtra(COURSE_ID) ?: ""
        viewModel = ViewModelProviders.of(this).get(CourseNoteViewModel::class.java)
    }

    override fun initView() {
        initBackButton()
        // CustomRatingbar ignores taps on its stars unless editable is set.
        rb_score.editable = true
        tv_submit.setOnClickListener { save() }
    }

    override fun request() {
    }

    private fun save() {
        val content = et_content.text.toString().trim()
        // A tap on star n sets the score to exactly n, so toInt loses nothing. 0 means no star has
        // been tapped.
        val score = rb_score.score.toInt()
        // The score is checked before the content, so when both are missing only the score message
        // shows.
        if (score == 0) {
            toast("请为课程评分")
            return
        }
        if (content.isEmpty()) {
            toast("请输入笔记内容")
            return
        }
        showLoadingDialog(false)
        viewModel.saveNote(courseId, score, content).observe(this) {
            dismissLoadingDialog()
            if (it.code == 200) {
                toast("笔记已保存")
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                toast(it.msg ?: "")
            }
        }
    }
}
