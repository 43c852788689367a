/*
 * Shows a centered star-rating popup that can be dismissed by tapping outside; PlatformUtil checks
 * pick one of three layouts. Each star click stores a score from 1 to 5 in mCurStar and selects
 * that star and all stars before it. The submit button then acts on that score. Under the new UI,
 * the score is posted through setAppScore, and the response callbacks decide whether to open the
 * app-market page and store the req_market_evaluation_tag flag. Otherwise, scores above 3 open the
 * market page directly. A score of 3 or less shows a thank-you toast and closes the popup.
 */
package com.brarofen.nim.gift.pop

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.flyco.roundview.RoundTextView
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.nim.R
import com.brarofen.nim.bean.BaseBean
import com.brarofen.nim.service.BrarofenImService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import razerdp.basepopup.BasePopupWindow

class BaseAppEvaluationPop(private val context: Context) :
    BasePopupWindow(context) {
    private lateinit var mOneStar: ImageView
    private lateinit var mTwoStar: ImageView
    private lateinit var mThreeStar: ImageView
    private lateinit var mFourStar: ImageView
    private lateinit var mFiveStar: ImageView
    private lateinit var mBtnEvaluate: RoundTextView
    /**
     * Last picked score, from 1 to 5. It stays 0 until a star is clicked, so pressing submit first
     * sends 0 and takes the thank-you branch.
     */
    private var mCurStar = 0
    /**
     * Stars in score order, so index i means score i+1; clickRating depends on this order.
     */
    private lateinit var mRatingList: ArrayList<ImageView>
    private lateinit var mTvRating: TextView
    /**
     * Makes sure the submit button is recolored only once, at the end of onViewClicked.
     */
    private var mIsSubmitEvaluate = false

    override fun onCreateContentView(): View {
        // The new-UI check is tested before the platform "164" check. Every one of the three
        // layouts must contain the ids that initViews looks up.
        return createPopupById(if (PlatformUtil.isUseNewWolfUiUMenCode()) R.layout.nim_pop_wolf_app_evaluation else if (PlatformUtil.getPlatform() == "164") R.layout.nim_pop_txc_evaluation else R.layout.nim_pop_app_evaluation)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setPopupGravity(Gravity.CENTER)
        // The views are looked up only after super.onViewCreated has attached the content view.
        initViews()
        setOutSideDismiss(true)
    }

    private fun initViews() {
        mOneStar = findViewById(R.id.ib_rating_one)
        mTwoStar = findViewById(R.id.ib_rating_two)
        mThreeStar = findViewById(R.id.ib_rating_three)
        mFourStar = findViewById(R.id.ib_rating_four)
        mFiveStar = findViewById(R.id.ib_rating_five)
        mBtnEvaluate = findViewById(R.id.tv_evaluate)
        mTvRating = findViewById(R.id.tv_rating)
        // Items are added from one to five so that list index plus one equals the score.
        mRatingList = ArrayList(5)
        mRatingList.add(mOneStar)
        mRatingList.add(mTwoStar)
        mRatingList.add(mThreeStar)
        mRatingList.add(mFourStar)
        mRatingList.add(mFiveStar)
        // Only the older layouts get the prompt built from the app name; the new-UI layout keeps
        // its own text.
        if (!PlatformUtil.isUseNewWolfUiUMenCode()) {
            mTvRating.text = "您对" + PlatformUtil.getAppName() + "评个分如何！"
        }
        for (view in mRatingList) {
            // The stars and the submit button share one handler that switches on the view id.
            view.setOnClickListener(::onViewClicked)
        }
        mBtnEvaluate.setOnClickListener(::onViewClicked)
    }

    private fun onViewClicked(v: View) {
        val id = v.id
        when (id) {
            // For example, tapping the first star sets the score to 1 and selects only index 0.
            R.id.ib_rating_one -> {
                mCurStar = 1
                clickRating(0)
            }
            R.id.ib_rating_two -> {
                mCurStar = 2
                clickRating(1)
            }
            R.id.ib_rating_three -> {
                mCurStar = 3
                clickRating(2)
            }
            R.id.ib_rating_four -> {
                mCurStar = 4
                clickRating(3)
            }
            R.id.ib_rating_five -> {
                mCurStar = 5
                clickRating(4)
            }
            R.id.tv_evaluate -> {
                // The request runs only under the new UI. subscribe returns at once, so the code
                // after this try block still runs in the same click, before any response arrives.
                try {
                    if (PlatformUtil.isUseNewWolfUiUMenCode()) {
                        CommonServiceFactory.getInstance()
                            .createCommonService(BrarofenImService::class.java).setAppScore(mCurStar)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : CommonObserver<BaseBean>() {
                                override fun onNext(response: BaseBean) {
                                    super.onNext(response)
                                    // Error code 0 counts as success. A score above 3 also opens
                                    // the store page for this package; then the flag is written
                                    // and the popup closes.
                                    if (response.error == 0) {
                                        if (mCurStar > 3) {
                                            val uri =
                                                Uri.parse("market://details?id=" + context.packageName)
                                            val intent = Intent(Intent.ACTION_VIEW, uri)
                                            // NEW_TASK lets startActivity work when the stored
                                            // context is not an Activity.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            try {
                                                context.startActivity(intent)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                        //成功
                                        MmkvInfoUtils.getInstance()
                                            .writeBoolean("req_market_evaluation_tag", true)
                                        dismiss()
                                    } else {
                                        // On a server error the popup stays open. Only scores
                                        // above 3 get a toast, which uses error_msg or a fallback
                                        // text when error_msg is empty.
                                        if (mCurStar > 3) BaseToastUtils.getInstance().showToast(
                                            if (TextUtils.isEmpty(response.error_msg)) "请求错误，请重试"
                                            else response.error_msg
                                        )
                                    }
                                }

                                // A failed request still sends scores above 3 to the store page
                                // and closes the popup, but it does not write the flag.
                                override fun onError(e: Throwable) {
                                    super.onError(e)
                                    if (mCurStar > 3) {
                                        val uri =
                                            Uri.parse("market://details?id=" + context.packageName)
                                        val intent = Intent(Intent.ACTION_VIEW, uri)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        try {
                                            context.startActivity(intent)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                    dismiss()
                                }
                            })
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Runs in both UI modes. A score of 3 or less, including the unset 0, shows the
                // thank-you toast and closes the popup at once, even while a new-UI request is
                // still pending.
                if (mCurStar <= 3) {
                    BaseToastUtils.getInstance().showToast("谢谢您的评价！")
                    dismiss()
                } else {
                    try {
                        //开启去应用市场去评论
                        if (!PlatformUtil.isUseNewWolfUiUMenCode()) {
                            val uri = Uri.parse("market://details?id=" + context.packageName)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                            dismiss()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        //首次点击后高亮评价按钮
        if (!mIsSubmitEvaluate) {
            mIsSubmitEvaluate = true
            mBtnEvaluate.delegate.setBackgroundColor(ResUtil.getColor(R.color.nim_bg_ff6691))
        }
    }


    /**
     * Selects stars 0 through selectedPos and clears the rest. For example, selectedPos 2 selects
     * three of the five stars, and picking a lower star later unselects the higher ones.
     */
    private fun clickRating(selectedPos: Int) {
        mRatingList.forEachIndexed { index, imageView -> imageView.isSelected = index <= selectedPos }
    }

}
