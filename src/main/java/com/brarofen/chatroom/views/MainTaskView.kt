/*
 * Shows one room task as an overlay: its icon, a title with an optional coloured description, a
 * prize count and SVGA backgrounds, in either an expanded or a collapsed width. setData waits for
 * the task's delay before filling the views and storing the task, which the click handlers later
 * read. Taps on the close button and the reward frame start doTranstateAnim, which animates
 * tvTaskContent's width through HeightEvaluator. When that animation ends, setTaskRewardClick
 * swaps the large and small completion SVGA. ivTaskClose's visibility is the shared
 * expanded/collapsed flag: VISIBLE means expanded and GONE means collapsed, and setData,
 * updateViewPosition and the click paths all read it.
 */
package com.brarofen.chatroom.views

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.MainTaskInfo
import com.brarofen.chatroom.bean.RoomVideoHandleBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.pop.BaseCommonH5Pop
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean

import org.greenrobot.eventbus.EventBus

class MainTaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var rlMainTask: RelativeLayout
    private lateinit var bgSvgaTask: SVGAImageView
    private lateinit var bgSvgaComplete: SVGAImageView
    private lateinit var bgSvgaCompleteSmall: SVGAImageView
    private lateinit var bgItemTask: ImageView
    private lateinit var tvTaskContent: TextView
    private lateinit var ivTaskItem: ImageView
    private lateinit var ivTaskClose: View
    private lateinit var tvMainTaskItemNum: StrokeTextView
    private lateinit var flTaskReward: ViewGroup
    private lateinit var llTaskContent: ViewGroup
    /**
     * The task now on screen. It is set only inside the delayed runnable and cleared when setData
     * gets no task. The click handlers read it, and they do nothing task-related while it is null.
     */
    private var lastMainTask: MainTaskInfo? = null
    /**
     * The runnable from the latest setData call, kept so the next call can remove it before it
     * runs.
     */
    private var showTask: Runnable? = null

    init {

        // Runs during construction, so every lateinit view is bound before any other method can
        // touch it.
        setContentView()
    }

    private fun setContentView() {
        // With this as the root, the inflated children are attached directly under this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(getGameLayoutId(), this)
        initView()
    }

    fun getGameLayoutId(): Int {

        return R.layout.layout_room_main_task
    }

    fun initView() {
        llTaskContent = findViewById(R.id.llTaskContent)
        bgSvgaTask = findViewById(R.id.bgSvgaTask)
        bgSvgaComplete = findViewById(R.id.bgSvgaComplete)
        bgSvgaCompleteSmall = findViewById(R.id.bgSvgaCompleteSmall)
        bgItemTask = findViewById(R.id.bgItemTask)
        ivTaskItem = findViewById(R.id.ivTaskItem)
        ivTaskClose = findViewById(R.id.ivTaskClose)
        flTaskReward = findViewById(R.id.flTaskReward)
        rlMainTask = findViewById(R.id.rlMainTask)
        tvMainTaskItemNum = findViewById(R.id.tvMainTaskItemNum)
        tvTaskContent = findViewById(R.id.tvTaskContent)
        // Collapsing hides the close button at once, so later reads of the flag see the view as
        // collapsed even while the animation runs.
        ivTaskClose.setOnClickListener {
            ivTaskClose.visibility = View.GONE

            doTranstateAnim(false, lastMainTask)
        }
        flTaskReward.setOnClickListener {
            // A tap on the reward frame expands the view when it is collapsed. When it is already
            // expanded, the tap opens the stored task.
            if (ivTaskClose.visibility == View.GONE) {
                doTranstateAnim(true, lastMainTask)

            } else {
                lastMainTask?.let { task ->
                    clickTask(task)
                }
            }
        }
    }

    /**
     * Drives ObjectAnimator on the "layoutParams" property, so each frame calls setLayoutParams on
     * tvTaskContent with the evaluator's result. Opening goes from width 0 to 97dp and closing
     * goes from 97dp to 0, over 150 ms.
     */
    private fun doTranstateAnim(ifOpen: Boolean, lastMainTask: MainTaskInfo?) {
        val evaluator: TypeEvaluator<ViewGroup.LayoutParams> =
            HeightEvaluator(tvTaskContent, bgItemTask, ifOpen)
        val animator: ObjectAnimator

        // Only the widths of these start and end params are read by HeightEvaluator; their
        // WRAP_CONTENT height is never used.
        animator = ObjectAnimator.ofObject(
            tvTaskContent,
            "layoutParams",
            evaluator,
            ViewGroup.LayoutParams(
                if (ifOpen) 0 else DimensionUtil.dp2px(97f),
                ViewGroup.LayoutParams.WRAP_CONTENT
            ),
            ViewGroup.LayoutParams(
                if (ifOpen) DimensionUtil.dp2px(97f) else 0,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        animator.apply {
            duration = 150
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // Both end and cancel apply the final SVGA state, so an interrupted animation
                // still leaves the backgrounds matching the target state.
                override fun onAnimationEnd(animation: Animator) {

                    setTaskRewardClick(ifOpen, lastMainTask)

                }

                override fun onAnimationCancel(animation: Animator) {

                    setTaskRewardClick(ifOpen, lastMainTask)
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            start()
        }

        // Both completion SVGAs are hidden right after start; setTaskRewardClick shows the right
        // one once the animation finishes.
        bgSvgaComplete.visibility = View.GONE
        bgSvgaCompleteSmall.visibility = View.GONE
    }

    /**
     * On collapse it stops and hides the large SVGA and shows the small one; on expand it does the
     * reverse. Either SVGA is shown only for a completed task whose matching URL is non-empty.
     * With a null task, only the close button is toggled.
     */
    fun setTaskRewardClick(ifOpen: Boolean, lastMainTask: MainTaskInfo?) {
        if (!ifOpen) {
            ivTaskClose.visibility = View.GONE
            lastMainTask?.let {task ->
                bgSvgaComplete.stopAnimation()
                bgSvgaComplete.visibility = View.GONE
                if (task.status && !TextUtils.isEmpty(task.app_background_small_svga)) {
                    SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), bgSvgaCompleteSmall, task.app_background_small_svga)
                    bgSvgaCompleteSmall.visibility = View.VISIBLE
                }
            }
        } else {
            // The close button becomes visible only here, after the opening animation, so during
            // the animation the view still counts as collapsed.
            ivTaskClose.visibility = View.VISIBLE
            lastMainTask?.let {task ->
                bgSvgaCompleteSmall.stopAnimation()
                bgSvgaCompleteSmall.visibility = View.GONE
                if (task.status && !TextUtils.isEmpty(task.app_background_svga)) {
                    SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), bgSvgaComplete, task.app_background_svga)
                    bgSvgaComplete.visibility = View.VISIBLE

                }
            }
        }
    }

    /**
     * Interpolates widths, not heights. It edits the target view's existing layout params in place
     * and returns that same object. It also sets bgItemTask's width to 46dp plus the text width,
     * so fully open the background is 143dp wide. The cast requires bgItemTask to sit in a
     * RelativeLayout.
     */
    class HeightEvaluator(
        var layoutFunction: View,
        var bgItemTask: View,
        var ifOpen: Boolean
    )
        : TypeEvaluator<ViewGroup.LayoutParams> {
        override fun evaluate(
            fraction: Float,
            startValue: ViewGroup.LayoutParams,
            endValue: ViewGroup.LayoutParams
        ): ViewGroup.LayoutParams {
            val layoutParams = layoutFunction.layoutParams
            // Linear interpolation truncated to whole pixels. For example, opening at fraction
            // 0.25 gives a quarter of the 97dp pixel value, rounded down.
            layoutParams.width = (startValue.width + fraction * (endValue.width - startValue.width)).toInt()
            (bgItemTask.layoutParams as RelativeLayout.LayoutParams).width = DimensionUtil.dp2px(46f) +  (startValue.width + fraction * (endValue.width - startValue.width)).toInt()
            return layoutParams
        }
    }

    /**
     * A null task or one without has_task hides the view at once. Otherwise the task is shown
     * after `delay` seconds, so delay 3 waits 3000 ms, and lastMainTask is set only when that
     * delayed block runs. Each call drops the block an earlier call left pending.
     */
    fun setData(mainTask: MainTaskInfo?) {
        removeCallbacks(showTask)
        if (mainTask == null || !mainTask.has_task) {
            visibility = View.GONE
            lastMainTask = null
            return
        }

        // The runnable reads the close button's visibility when it runs, not when it is posted, to
        // pick which completion SVGA to show.
        showTask = Runnable {
            lastMainTask = mainTask
            // The builder collects the title now and the description further down; create() is
            // called only after every append.
            val spb = SpanUtils.with(tvTaskContent)
                .append(mainTask.title)

            bgSvgaComplete.stopAnimation()
            bgSvgaCompleteSmall.stopAnimation()
            // For a completed task, the expanded view shows the large SVGA and the collapsed view
            // shows the small one. If the URL for the current state is empty, both visibilities
            // are left as they were.
            if (mainTask.status) {//完成状态
                if (ivTaskClose.visibility == View.VISIBLE && !TextUtils.isEmpty(mainTask.app_background_svga)) {
                    SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), bgSvgaComplete, mainTask.app_background_svga)
                    bgSvgaComplete.visibility = View.VISIBLE
                    bgSvgaCompleteSmall.visibility = View.GONE
                } else if (ivTaskClose.visibility == View.GONE && !TextUtils.isEmpty(mainTask.app_background_small_svga)) {
                    SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), bgSvgaCompleteSmall, mainTask.app_background_small_svga)
                    bgSvgaComplete.visibility = View.GONE
                    bgSvgaCompleteSmall.visibility = View.VISIBLE
                }

            } else {
                bgSvgaComplete.visibility = View.GONE
                bgSvgaCompleteSmall.visibility = View.GONE
            }
            // The icon background is always stopped, but it is reloaded only when a URL is given.
            bgSvgaTask.stopAnimation()
            if (!TextUtils.isEmpty(mainTask.app_icon_background_svga)) {
                SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), bgSvgaTask, mainTask.app_icon_background_svga)
            }

            // The description goes in parentheses after the title, so title "Win" with desc "1/3"
            // reads "Win(1/3)". desc_color, when present, is set right after the description is
            // appended and before the closing parenthesis.
            if (!TextUtils.isEmpty(mainTask.desc)) {
                spb.append("(")
                spb.append(mainTask.desc)
                if (!TextUtils.isEmpty(mainTask.desc_color)) {
                    spb.setForegroundColor(ColorUtils.parseColor(mainTask.desc_color))
                }
                spb.append(")")
            }
            spb.create()

            // Row taps open the task only while the view is expanded; in the collapsed state, the
            // reward frame handles the tap instead.
            rlMainTask.setOnClickListener {
                if (ivTaskClose.visibility == View.VISIBLE) {//展开的，
                    clickTask(mainTask)
                }
            }
            loadPic(mainTask.app_icon, ivTaskItem)
            if (!TextUtils.isEmpty(mainTask.prize_num)) {
                tvMainTaskItemNum.visibility = View.VISIBLE
                tvMainTaskItemNum.text = mainTask.prize_num
            } else {
                tvMainTaskItemNum.visibility = View.GONE
            }
            // The border colour changes only when one is given, so an earlier task's colour stays
            // otherwise.
            if (!TextUtils.isEmpty(mainTask.prize_num_font_border_color)) {
                tvMainTaskItemNum.changeOutColor(ColorUtils.parseColor(mainTask.prize_num_font_border_color))
            }
            visibility = View.VISIBLE
        }
        // The delay is given in seconds and converted to milliseconds as a Long; a delay of 0
        // still runs on a later pass of the message loop.
        postDelayed(showTask, mainTask.delay * 1000L)
    }

    /**
     * The checks run in this order. An empty URL does nothing. Any URL containing
     * "open_store=true" posts RoomVideoHandleBean(1), whatever the open_type. With open_type 1, a
     * pet task posts the "showNativeRoomPet" event and any other task opens an H5 popup. Every
     * other open_type value opens a web activity.
     */
    private fun clickTask(mainTask: MainTaskInfo) {
        if (TextUtils.isEmpty(mainTask.app_url)) {
            return
        }
        if (mainTask.app_url.contains("open_store=true")) {//打开商店
            val roomVideoHandleBean = RoomVideoHandleBean(1)
            EventBus.getDefault().post(roomVideoHandleBean)
            return
        }

        if (mainTask.open_type == 1) {//弹窗
            if(mainTask.is_open_room_pet) {//原生宠物,需要发个通知
                val bean = BaseEvenTagBean()
                bean.setMessageStr("showNativeRoomPet")
                EventBus.getDefault().post(bean)
                return
            }
            val otherOperateBean = H5OtherOperateBean()
            BaseCommonH5Pop(context, mainTask.app_url, otherOperateBean).showPopupWindow()
        } else {
            ARouterUtil.navigationChatRoomService().startWebActivity(mainTask.app_url, false)
        }
    }

    /**
     * Replaces the layout params of three views, so any rules or margins set in XML are dropped.
     * Both the content and its background are anchored to the right or to the left. The background
     * is 144dp wide when expanded and 46dp when collapsed, going by the close button's visibility.
     * The small SVGA is 55x55dp, with a 1dp right margin on the right side.
     */
    fun updateViewPosition(isRight: Boolean) {
        val rlLevelParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rlLevelParams.addRule(if(isRight)RelativeLayout.ALIGN_PARENT_RIGHT else RelativeLayout.ALIGN_PARENT_LEFT)
        llTaskContent.layoutParams = rlLevelParams

        val taskMarginRight = if (ivTaskClose.visibility == View.VISIBLE) {
            DimensionUtil.dp2px(144f)
        } else {
            DimensionUtil.dp2px(46f)
        }
        val rlLevelParams2 = RelativeLayout.LayoutParams(
            taskMarginRight,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rlLevelParams2.addRule(if(!isRight)RelativeLayout.ALIGN_PARENT_LEFT else RelativeLayout.ALIGN_PARENT_RIGHT)

        bgItemTask.layoutParams = rlLevelParams2

        val width = DimensionUtil.dp2px(55f)
        val height = DimensionUtil.dp2px(55f)

        val flParams = FrameLayout.LayoutParams(width, height)
        if (isRight) {
            flParams.gravity = Gravity.RIGHT
            flParams.rightMargin = DimensionUtil.dp2px(1f)
        } else {
            flParams.gravity = Gravity.LEFT
        }

        bgSvgaCompleteSmall.layoutParams = flParams
    }

    /**
     * Plays the URL as SVGA only when it contains ".svga" and the view is an SVGAImageView.
     * Otherwise Glide loads it centre-cropped, with a transparent placeholder and errorImage for
     * errors.
     */
    private fun loadPic(
            url: String?, view: ImageView, imageType: Int = 0, errorImage: Int = com.brarofen.android.R.color.base_transparent) {
        if (!url.isNullOrEmpty() && url.contains(".svga") && view is SVGAImageView) {
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), view, url)
        } else {
            view.background
            GlideTools.loadImageCenterCrop(context, url, view, imageType, com.brarofen.android.R.color.base_transparent, errorImage, errorImage)
        }
    }
    private fun loadPic2Bg(
        url: String?, view: ImageView, imageType: Int = 0, errorImage: Int = com.brarofen.android.R.color.base_transparent) {
            GlideApp.with(context).asBitmap().load(url).placeholder(errorImage).error(errorImage)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val bd: Drawable = BitmapDrawable(resource)
                        view.background = bd
                    }
                })


    }
}
