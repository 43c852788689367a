/*
 * Shows a post's rating summary and lets the user rate the post with a star bar. setData stores
 * the post bean and draws its rate info through updateScoreView. Later star changes go through the
 * rating listener to postScore, which sends the score on an IO thread and handles the reply on the
 * main thread. The post's rate info object is shared: postScore writes the server's new counts and
 * own rating back into it, so the listener's duplicate check and later redraws see the updated
 * values. Ratings made before setData, or for posts without rate info, are ignored.
 */
package com.brarofen.post.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.widget.ratingbar.XLHRatingBar
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.group.R
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostRateInfoBean
import com.brarofen.post.bean.JavaPostScoreResultBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class JavaCaptainScoreView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var tvScore: TextView
    private lateinit var tvScoreNum: TextView
    internal lateinit var tvScoreNow: TextView
    /**
     * Rows 1 to 5 show five-star down to one-star shares: each progress bar gets the whole
     * percent, and each text gets the percent with one decimal.
     */
    private lateinit var starProg1: ProgressBar
    private lateinit var tvScore1: TextView
    private lateinit var starProg2: ProgressBar
    private lateinit var tvScore2: TextView
    private lateinit var starProg3: ProgressBar
    private lateinit var tvScore3: TextView
    private lateinit var starProg4: ProgressBar
    private lateinit var tvScore4: TextView
    private lateinit var starProg5: ProgressBar
    private lateinit var tvScore5: TextView
    internal lateinit var starView: XLHRatingBar
    /**
     * Set by setData; its rateInfo is the object the rating listener compares against and
     * postScore updates.
     */
    private var javaPostBean: JavaPostBean? = null

    /**
     * Inflates and binds every child during construction, so the lateinit fields are ready before
     * setData can run.
     */
    init {
        setContentView()
    }

    private fun setContentView() {
        LayoutInflater.from(context).inflate(getViewLayoutId(), this)
        initView()
    }

    private fun getViewLayoutId(): Int {
        return R.layout.layout_java_captaion_score_view
    }

    fun initView() {
        tvScore = findViewById(R.id.tvScore)
        tvScoreNum = findViewById(R.id.tvScoreNum)
        tvScoreNow = findViewById(R.id.tvScoreNow)
        starProg1 = findViewById(R.id.starProg1)
        tvScore1 = findViewById(R.id.tvScore1)
        starProg2 = findViewById(R.id.starProg2)
        tvScore2 = findViewById(R.id.tvScore2)
        starProg3 = findViewById(R.id.starProg3)
        tvScore3 = findViewById(R.id.tvScore3)
        starProg4 = findViewById(R.id.starProg4)
        tvScore4 = findViewById(R.id.tvScore4)
        starProg5 = findViewById(R.id.starProg5)
        tvScore5 = findViewById(R.id.tvScore5)
        starView = findViewById(R.id.starView)
        tvScoreNow.setOnClickListener {
        }
        // Ignores changes when there is no rate info yet or when the chosen count equals the
        // user's current rating, so only a real change triggers a request.
        starView.setOnRatingChangeListener { countSelected ->
            if (javaPostBean?.rateInfo == null)
                return@setOnRatingChangeListener
            // Unchanged rating: nothing to submit
            if (javaPostBean?.rateInfo != null && countSelected == javaPostBean?.rateInfo?.selfStar)
                return@setOnRatingChangeListener
            // Passes the bean's own rateInfo object, so updates written by postScore land in the
            // bean.
            postScore(javaPostBean!!.rateInfo!!, countSelected)
        }
    }

    fun setData(javaPostBean: JavaPostBean) {
        this.javaPostBean = javaPostBean
        // Without rate info the view keeps whatever it showed before.
        if (javaPostBean.rateInfo != null) {
            updateScoreView(javaPostBean.rateInfo!!)
        }
    }

    internal fun updateScoreView(rateInfo: JavaPostRateInfoBean) {
        // Total votes, the denominator for every row's share.
        val scoreNum = rateInfo.fiveStarCount + rateInfo.fourStarCount + rateInfo.threeStarCount + rateInfo.twoStarCount + rateInfo.oneStarCount
        val selfStar = rateInfo.selfStar
        starView.setCountSelected(selfStar)
        if (selfStar == 0) {
            tvScoreNow.text = "立即评分"
        } else {
            tvScoreNow.text = "已评分"
        }
        // A zero average is taken as no ratings yet and shows placeholder zeros. Example: five-,
        // four- and three-star counts of 2, 1 and 0, with none below, give a total of 3; row 1 is
        // 2 / 3 * 100 = 66.67, drawn as progress 66 and text 66.7%.
        if (rateInfo != null && 0f != rateInfo.averageScore) {
            tvScore.text = rateInfo.averageScore.toString()
            tvScoreNum.text = "${scoreNum}铲友评分"
            val star1Percent = rateInfo.fiveStarCount / scoreNum.toDouble() * 100
            val star1Ratio = String.format("%.1f", star1Percent)
            val star2Percent = rateInfo.fourStarCount / scoreNum.toDouble() * 100
            val star2Ratio = String.format("%.1f", star2Percent)
            val star3Percent = rateInfo.threeStarCount / scoreNum.toDouble() * 100
            val star3Ratio = String.format("%.1f", star3Percent)
            val star4Percent = rateInfo.twoStarCount / scoreNum.toDouble() * 100
            val star4Ratio = String.format("%.1f", star4Percent)
            val star5Percent = rateInfo.oneStarCount / scoreNum.toDouble() * 100
            val star5Ratio = String.format("%.1f", star5Percent)
            starProg1.progress = star1Percent.toInt()
            tvScore1.text = "$star1Ratio%"
            starProg2.progress = star2Percent.toInt()
            tvScore2.text = "$star2Ratio%"
            starProg3.progress = star3Percent.toInt()
            tvScore3.text = "$star3Ratio%"
            starProg4.progress = star4Percent.toInt()
            tvScore4.text = "$star4Ratio%"
            starProg5.progress = star5Percent.toInt()
            tvScore5.text = "$star5Ratio%"
        } else {
            tvScore.text = "0.0"
            tvScoreNum.text = "评分积累中"
            starProg1.progress = 0
            tvScore1.text = "0%"
            starProg2.progress = 0
            tvScore2.text = "0%"
            starProg3.progress = 0
            tvScore3.text = "0%"
            starProg4.progress = 0
            tvScore4.text = "0%"
            starProg5.progress = 0
            tvScore5.text = "0%"
        }
    }

    /**
     * Sends the user's score for the item's post and reconciles the view with the reply.
     */
    private fun postScore(item: JavaPostRateInfoBean, score: Int) {
        // Offline: shows a toast and returns before the star bar or item changes.
        if (!NetworkUtil.isAvailable(context)) {
            BaseToastUtils.getInstance().showToast(context.resources.getString(R.string.network_is_not_available))
            return
        }
        // Shows the new rating at once, before the server confirms it.
        starView.setCountSelected(score)
        CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java).postScore(item.postId, score).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : CommonObserver<BaseResp<JavaPostScoreResultBean>>() {
            override fun onNext(response: BaseResp<JavaPostScoreResultBean>) {
                super.onNext(response)
                when {
                    // Success needs both code 0 and a body; the server's rating and all five
                    // counts replace the item's, then the whole view is redrawn.
                    response.code == 0 && response.data != null -> {
                        item.selfStar = response.data!!.selfStar
                        item.averageScore = response.data!!.averageScore
                        item.oneStarCount = response.data!!.oneStarCount
                        item.twoStarCount = response.data!!.twoStarCount
                        item.threeStarCount = response.data!!.threeStarCount
                        item.fourStarCount = response.data!!.fourStarCount
                        item.fiveStarCount = response.data!!.fiveStarCount
                        tvScoreNow.text = "已评分"
                        updateScoreView(item)
                    }
                    else -> {
                        // Rolls the bar back to the last confirmed rating and shows the server
                        // message, or a fixed failure text when it is empty.
                        starView.setCountSelected(item.selfStar)
                        if (!TextUtils.isEmpty(response.message))
                            BaseToastUtils.getInstance().showToast(response.message)
                        else
                            BaseToastUtils.getInstance().showToast("评分失败")
                    }
                }
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                // Request errors also restore the last confirmed rating and show the fixed failure
                // text.
                starView.setCountSelected(item.selfStar)
                BaseToastUtils.getInstance().showToast("评分失败")
            }
        })
    }
}
