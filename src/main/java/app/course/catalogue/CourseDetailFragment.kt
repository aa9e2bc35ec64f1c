/*
 * Shows one course's details and lets the user praise it once. loadData asks CourseDetailViewModel
 * for the detail of the hosting CourseActivity's courseId. On success, updateCourseInfo fills the
 * title, author, department, score, counts, learning progress and introduction, and it wires the
 * praise button. The praise icon starts in the state the server reports. A tap plays the Lottie
 * animation and sends the praise request. The fragment must be hosted by CourseActivity, because
 * every path casts activity to it.
 */
package app.course.catalogue

import android.animation.Animator
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.config.toast
import app.ui.base.BaseFragment
import com.airbnb.lottie.LottieAnimationView
import com.norretra.yxyap.R
import com.norretra.yxyap.bean.CourseDetailInfo
import com.norretra.yxyap.net.Resource
import com.norretra.yxyap.ui.activity.CourseActivity
import com.norretra.yxyap.ui.widget.CustomRatingbar
import app.viewmodel.CourseDetailViewModel

class CourseDetailFragment: BaseFragment(){
    lateinit var viewModel: CourseDetailViewModel
    override fun initView() {
    }

    override fun loadData() {
        viewModel = ViewModelProviders.of(this).get(CourseDetailViewModel::class.java)
        // The cast throws ClassCastException under any other host. hideLoading runs for every
        // emitted result, so the loading indicator also goes away when the request fails.
        viewModel.getCourseDetail((activity as CourseActivity).courseId).observe(this) {
            if (it.code == Resource.SUCCESS) {
                updateCourseInfo(it.data)
                markDataLoaded()
            }
            (activity as CourseActivity).hideLoading()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_course_detail
    }

    private fun updateCourseInfo(data: CourseDetailInfo?) {
        (activity as CourseActivity)
            .setCoverImageUrl(data?.knowledge?.coverimgurl)
        // Only isPraise equal to exactly 1 counts as praised; 0, other values or null data leave
        // it false. The click listener below captures this local, so a later successful praise
        // changes how the next taps behave.
        var isPraise=false
        if (data != null) {
            if (data.isPraise==1) isPraise=true
        }
        requireView().findViewById<TextView>(R.id.tv_course_title).text=data?.knowledge?.title
        requireView().findViewById<TextView>(R.id.tv_name).text=data?.knowledge?.employeeName
        requireView().findViewById<TextView>(R.id.tv_department).text=data?.knowledge?.deptName
        requireView().findViewById<CustomRatingbar>(R.id.rb_score).setStar(data?.knowledge?.score!!)
        requireView().findViewById<TextView>(R.id.tv_like).text=data?.knowledge?.praiseNum
        requireView().findViewById<TextView>(R.id.tv_watch_num).text=data?.knowledge?.browseNum
        requireView().findViewById<ProgressBar>(R.id.pb_progress).progress=data!!.learning?.percent!!
        // For example, a percent of 40 shows "40%".
        requireView().findViewById<TextView>(R.id.tv_progress).text="${data?.learning?.percent}%"
        // An empty or null introduction skips setContentVisible here, so tv_content and ll_empty
        // keep whatever visibility they already have.
        if (!TextUtils.isEmpty(data?.knowledge?.introduce)){
            setContentVisible(true)
            requireView().findViewById<TextView>(R.id.tv_content).text=data?.knowledge?.introduce
        }


        if (isPraise) {
            requireView().findViewById<ImageView>(R.id.iv_praise).setImageResource(R.drawable.kechen_dianzan_button_disabled)
        }else {
            requireView().findViewById<ImageView>(R.id.iv_praise).setImageResource(R.drawable.selector_praise)
        }

        // A course can only be praised once; repeated taps only show a hint
        requireView().findViewById<ImageView>(R.id.iv_praise).setOnClickListener {
            // The animation plays before the server answers. The icon and isPraise change only on
            // success, so after a failed request the next tap tries again.
            if (!isPraise) {
                playPraiseAnimation()
                viewModel.praise((activity as CourseActivity).courseId)
                    .observe(this) {
                        if (it.code==Resource.SUCCESS){
                            isPraise=true
                            requireView().findViewById<ImageView>(R.id.iv_praise).setImageResource(R.drawable.kechen_dianzan_button_disabled)
                        }
                    }
            }else {
                // Reached only once isPraise is true, either from the loaded data or from an
                // earlier successful praise.
                activity?.toast("不能重复点赞")
            }
        }
    }

    /**
     * Shows exactly one of the introduction text and the empty placeholder.
     */
    fun setContentVisible(visible:Boolean){
        if (visible){
            requireView().findViewById<TextView>(R.id.tv_content).visibility=View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility=View.GONE
        }else {
            requireView().findViewById<TextView>(R.id.tv_content).visibility=View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility=View.VISIBLE
        }
    }

    /**
     * Makes the Lottie view visible and plays it once at half speed.
     */
    fun playPraiseAnimation() {
        requireView().findViewById<LottieAnimationView>(R.id.lav_zan).visibility=View.VISIBLE
        requireView().findViewById<LottieAnimationView>(R.id.lav_zan).playAnimation()
        requireView().findViewById<LottieAnimationView>(R.id.lav_zan).repeatCount=0
        requireView().findViewById<LottieAnimationView>(R.id.lav_zan).speed=0.5f
        // Hide the animation view again once it has played
        requireView().findViewById<LottieAnimationView>(R.id.lav_zan).addAnimatorListener(object: Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {
            }

            // Cancels and hides the view at the end, so it does not stay over the page after one
            // play.
            override fun onAnimationEnd(animation: Animator?) {
                requireView().findViewById<LottieAnimationView>(R.id.lav_zan).cancelAnimation()
                requireView().findViewById<LottieAnimationView>(R.id.lav_zan).visibility=View.GONE
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })
    }
}
