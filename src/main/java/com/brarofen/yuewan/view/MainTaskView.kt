/*
 * Shows one main task as a collapsible card. setData fills in the text, the reward icon and the
 * click behaviour from a MainTaskInfo, and keeps that task in lastMainTask. Clicking the collapsed
 * card runs doTranstateAnim to expand it, and the close button collapses it. HeightEvaluator
 * resizes the text, background and card margin on each frame, and when the animation ends,
 * setTaskRewardClick updates the close button and the completion SVGA. The close button's
 * visibility is the expanded/collapsed state that setData and the click handlers read. VISIBLE
 * means expanded and GONE means collapsed.
 */
package com.brarofen.yuewan.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.common.bean.JoinCocosRoomBean
import com.brarofen.android.entity.base.BaseBean2
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.utils.SvgnImageUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.MainTaskInfo
import com.brarofen.yuewan.service.YueWanService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * 狼人杀：主线任务
 */
class MainTaskView : ConstraintLayout {

    private lateinit var rlMainTask: RelativeLayout
    private lateinit var tvMainTaskItemNum: TextView
    private lateinit var ivTaskClose: View
    private lateinit var bgItemTask: View
    private lateinit var ivTaskItem: ImageView
    private lateinit var tvTaskContent: TextView //任务内容
    private lateinit var flTaskReward: ViewGroup
    /**
     * Latest task accepted by setData, or null after an empty or invalid one; the close button and
     * the expand clicks pass it into the animation so the end callback knows whether the task is
     * finished.
     */
    private var lastMainTask: MainTaskInfo? = null
    private lateinit var bgSvgaComplete: SVGAImageView
    private lateinit var bgSvgaCompleteSmall: SVGAImageView
    /**
     * One parser shared by every SVGA load in loadPic.
     */
    private lateinit var parser: SVGAParser //加载SVGA的解析器

    constructor(context: Context) : this(context, null, -1)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Every constructor ends here, so the layout is inflated into this view and all lateinit
        // views are bound before any caller can reach setData.
        setContentView()
    }

    private fun setContentView() {
        LayoutInflater.from(context).inflate(getGameLayoutId(), this)
        initView()
    }

    private fun getGameLayoutId(): Int {
        return R.layout.layout_wolf_main_task
    }

    fun initView() {
        bgSvgaComplete = findViewById(R.id.bgSvgaComplete)
        bgSvgaCompleteSmall = findViewById(R.id.bgSvgaCompleteSmall)
        bgItemTask = findViewById(R.id.bgItemTask)
        ivTaskItem = findViewById(R.id.ivTaskItem)
        ivTaskClose = findViewById(R.id.ivTaskClose)
        flTaskReward = findViewById(R.id.flTaskReward)
        rlMainTask = findViewById(R.id.rlMainTask)
        tvMainTaskItemNum = findViewById(R.id.tvMainTaskItemNum)
        tvTaskContent = findViewById(R.id.tvTaskContent)
        parser = SVGAParser(context)
        // Hides the button at once so it cannot be tapped twice during the collapse;
        // setTaskRewardClick keeps it GONE when the animation ends.
        ivTaskClose.setOnClickListener {
            ivTaskClose.visibility = View.GONE
            doTranstateAnim(false, lastMainTask)
        }
    }


    /**
     * Animates between 0 and 98dp in either direction; ifOpen true grows the content and false
     * shrinks it.
     */
    private fun doTranstateAnim(ifOpen: Boolean, lastMainTask: MainTaskInfo?) {
        val heightEvaluator = HeightEvaluator(tvTaskContent, bgItemTask, rlMainTask, ifOpen)
        val startWidth = if (ifOpen) 0 else DimensionUtil.dp2px(98f)
        var start = ViewGroup.LayoutParams(startWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        val endWidth = if (ifOpen) DimensionUtil.dp2px(98f) else 0
        var end = ViewGroup.LayoutParams(endWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The start and end params only carry widths for the evaluator, which writes the
        // interpolated sizes into the real views; the returned params are then set on
        // tvTaskContent.
        val animator: ValueAnimator =
            ObjectAnimator.ofObject(tvTaskContent, "layoutParams", heightEvaluator, start, end)
        animator.duration = 150 //设置动画时间
        animator.addListener(object : Animator.AnimatorListener {

            override fun onAnimationRepeat(animation: Animator) {
            }

            // End and cancel both apply the final state, so an interrupted animation still leaves
            // the close button and SVGA consistent.
            override fun onAnimationEnd(animation: Animator) {
                setTaskRewardClick(ifOpen, lastMainTask)
            }

            override fun onAnimationCancel(animation: Animator) {
                setTaskRewardClick(ifOpen, lastMainTask)
            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        animator.start() //启动属性动画
        // Both completion animations are hidden for the whole transition; the end callback shows
        // the one that fits the new size if the task is finished.
        bgSvgaComplete.visibility = View.GONE
        bgSvgaCompleteSmall.visibility = View.GONE
    }

    /**
     * Sets the end state of a transition: collapsed hides the close button and shows the small
     * SVGA, expanded shows it and the large SVGA, and the SVGA is shown only for a finished task.
     */
    fun setTaskRewardClick(ifOpen: Boolean, lastMainTask: MainTaskInfo?) {
        if (!ifOpen) {
            ivTaskClose.visibility = View.GONE
            if (lastMainTask?.finish == true) {
                showMainTaskCompleteSvga(2)
            }
        } else {
            ivTaskClose.visibility = View.VISIBLE
            if (lastMainTask?.finish == true) {
                showMainTaskCompleteSvga(1)
            }
        }
    }

    fun setData(mainTask: MainTaskInfo?) {
        // A null task or a missionId of zero or less hides the whole view and clears the stored
        // task, so later close clicks carry no task.
        if (mainTask == null || mainTask.missionId <= 0) {
            this.visibility = View.GONE
            lastMainTask = null
        } else {
            lastMainTask = mainTask
            // Stops any animation left from the previous task before the finish state below picks
            // which one to show.
            bgSvgaComplete.stopAnimation()
            bgSvgaCompleteSmall.stopAnimation()
            // Builds text such as "descp(完成)" for a finished task or "descp(3/10)" for one at
            // progress 3 of 10, with the status part coloured.
            SpanUtils.with(tvTaskContent)
                .append(mainTask?.descp)
                .append("(")
                .apply {
                    if (mainTask!!.finish) {
                        // The SVGA size follows the current card state; if the close button is
                        // INVISIBLE, neither branch runs and the SVGAs keep their state.
                        if (ivTaskClose.visibility == View.VISIBLE) {
                            showMainTaskCompleteSvga(1)
                        } else if (ivTaskClose.visibility == View.GONE) {
                            showMainTaskCompleteSvga(2)
                        }
                        append("完成")
                            .setForegroundColor(ColorUtils.parseColor("#F29438"))
                        // When expanded, a tap claims the reward; when collapsed, a tap only
                        // expands the card.
                        rlMainTask.setOnClickListener {
                            if (ivTaskClose.visibility == View.VISIBLE) {
                                getMainTaskReward(mainTask!!.missionId)
                            } else {
                                doTranstateAnim(true, lastMainTask)
                            }
                        }
                    } else {
                        showMainTaskCompleteSvga(0)
                        append(mainTask!!.curProgress.toString())
                            .setForegroundColor(ColorUtils.parseColor("#F29438"))
                            .append("/${mainTask.targetProgress}")
                        // When expanded, a tap launches the task's game route; when collapsed, a
                        // tap only expands the card.
                        rlMainTask.setOnClickListener {
                            if (ivTaskClose.visibility == View.VISIBLE) {
                                clickTask(mainTask!!)
                            } else {
                                doTranstateAnim(true, lastMainTask)
                            }
                        }
                    }
                }
                .append(")")
                .create()


            // Only the first reward is shown, and the count appears only when that reward has an
            // intro; an empty reward list leaves the icon and count from the previous task
            // unchanged.
            if (!mainTask.rewards.isNullOrEmpty()) {
                loadPic(mainTask.rewards[0].icon, ivTaskItem)
                if (!TextUtils.isEmpty(mainTask.rewards[0].intro)) {
                    tvMainTaskItemNum.visibility = View.VISIBLE
                    tvMainTaskItemNum.text = mainTask.rewards[0].num.toString()
                } else {
                    tvMainTaskItemNum.visibility = View.GONE
                }
            }
            this.visibility = View.VISIBLE
        }
    }

    private fun clickTask(mainTask: MainTaskInfo) {
        // homeAction encodes the target by range: 10003 gives roomType 3 with gameType 0, 20005
        // gives gameType 5 with roomType 0, and any other value does nothing.
        if (mainTask.homeAction in 10000..19999) {
            enterGame(mainTask.homeAction - 10000, 0)
        } else if (mainTask.homeAction in 20000..29999) {
            enterGame(0, mainTask.homeAction - 20000)
        }
    }

    private fun enterGame(roomType: Int, gameType: Int) {
        // Needs an Activity context for the chat room service call; otherwise nothing happens.
        if (context is Activity) {
            val enterbean = JoinCocosRoomBean(-1, -1, 1, "")
            enterbean.enterSource = "MainTask"
            // The game type travels as a string in gameArea, and the whole bean is passed to the
            // service as JSON.
            enterbean.gameArea = gameType.toString()
            enterbean.roomType = roomType
            enterbean.entrance_type = 40
            if (ARouterUtil.navigationChatRoomService() != null) {
                ARouterUtil.navigationChatRoomService()
                    ?.onGameInfoCheck(
                        context as Activity, GsonUtil.toJson(enterbean), null,
                        -1, true
                    )
            }
        }
    }

    /**
     * 主线任务完成svga动画显示与隐藏
     * //0：未完成
     * //1：完成显示完成大图，隐藏完整小图
     * //2：完成显示完成小图，隐藏完成大图
     */
    private fun showMainTaskCompleteSvga(biaoJi: Int) {
        // Each visible mode stops the other animation first, so at most one plays at a time;
        // values other than 0, 1 and 2 change nothing.
        when (biaoJi) {
            0 -> {
                bgSvgaComplete.stopAnimation()
                bgSvgaComplete.visibility = View.GONE
                bgSvgaCompleteSmall.stopAnimation()
                bgSvgaCompleteSmall.visibility = View.GONE
            }
            1 -> {
                bgSvgaCompleteSmall.stopAnimation()
                bgSvgaCompleteSmall.visibility = View.GONE
                bgSvgaComplete.startAnimation()
                bgSvgaComplete.visibility = View.VISIBLE
            }
            2 -> {
                bgSvgaComplete.stopAnimation()
                bgSvgaComplete.visibility = View.GONE
                bgSvgaCompleteSmall.startAnimation()
                bgSvgaCompleteSmall.visibility = View.VISIBLE
            }
        }
    }

    private fun loadPic(
        url: String?,
        view: ImageView,
        imageType: Int = 0,
        errorImage: Int = R.color.transparent
    ) {
        // Only an SVGAImageView can play an .svga URL; every other case, including a null or empty
        // URL, goes to Glide with a transparent placeholder.
        if (!url.isNullOrEmpty() && url.contains(".svga") && view is SVGAImageView) {
            SvgnImageUtils.getInstance()
                .loadSvgnNet(parser, view, url, 0, SVGAImageView.FillMode.Forward)
        } else {
            view.background
            GlideTools.loadImageCenterCrop(
                context, url, view, imageType, R.color.transparent,
                errorImage, errorImage
            )
        }
    }

    /**
     * The request runs on the IO scheduler and the result is delivered on the main thread, so the
     * toast and popup calls below run on the UI thread.
     */
    private fun getMainTaskReward(missionId: Int) {
        CommonServiceFactory.getInstance()
            .createService(YueWanService::class.java)
            .getGameTakeRewards(missionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseBean2<MainTaskInfo>>() {
                override fun onNext(result: BaseBean2<MainTaskInfo>) {
                    super.onNext(result)
                    // Success needs both an ok result and a non-empty reward list; an ok response
                    // without rewards takes the failure branch and shows a toast.
                    if (result.isOk && !result.data?.rewards.isNullOrEmpty()) {
                        ARouterUtil.navigationChatRoomService()?.showGameRewardResultPop(
                            context,
                            GsonUtil.toJson(result.data?.rewards)
                        )
                        // Posts tag events that any EventBus subscriber listening for these tags
                        // can use to refresh main task and shop data.
                        EventBus.getDefault().post(BaseEvenTagBean("refreshMainTask"))
                        // 刷新商店页面
                        EventBus.getDefault().post(BaseEvenTagBean("refreshShoppingPage"))
                    } else {
                        // Shows the server message when there is one, and otherwise the fixed
                        // failure text.
                        BaseToastUtils.getInstance().showToast(
                            if (!TextUtils.isEmpty(result.message)) {
                                result.message
                            } else {
                                "奖励领取失败"
                            }
                        )
                    }
                }

                // Network or parsing errors always show the fixed failure text and leave the card
                // as it is.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("奖励领取失败")
                }
            })
    }

    /**
     * Moves three views together per frame instead of interpolating a single value; the target
     * views are fixed when the evaluator is built.
     */
    class HeightEvaluator(
        var layoutFunction: View,
        var bgItemTask: View,
        var rlMainTask: View,
        var ifOpen: Boolean
    ) : TypeEvaluator<ViewGroup.LayoutParams> {
        override fun evaluate(
            fraction: Float,
            startValue: ViewGroup.LayoutParams,
            endValue: ViewGroup.LayoutParams
        ): ViewGroup.LayoutParams {
            val params = layoutFunction.layoutParams
            // The card's right margin moves from 0 toward 9dp only while collapsing; when opening,
            // 0 times fraction keeps it at 0.
            val rightMagin = if (!ifOpen) DimensionUtil.dp2px(9f) else 0
            // Linear width: closing from 294px at fraction 0.5 gives 147px.
            params.width =
                (startValue.width + (endValue.width - startValue.width) * fraction).toInt()

            // The background is always 46dp wider than the text, so in the example above it is 147
            // plus 138 at a density of 3.
            val layoutParams = bgItemTask.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width =
                (startValue.width + (endValue.width - startValue.width) * fraction).toInt() + DimensionUtil.dp2px(
                    46f
                )

            // Assumes rlMainTask sits in a FrameLayout and bgItemTask in a RelativeLayout, because
            // these casts fail for any other parent.
            var layoutParams1: FrameLayout.LayoutParams =
                rlMainTask.layoutParams as FrameLayout.LayoutParams
            layoutParams1?.rightMargin = (rightMagin * fraction).toInt()
            // Only tvTaskContent's params go back to the animator; the other two views are changed
            // in place.
            return params
        }
    }
}
