/*
 * Builds and drives a game loading screen: a view-binding layout with a Spine animation that rides
 * along the progress bar, back and retry buttons, and a text switcher that rotates loading tips.
 * progressView must run first, because it sets binding and spineAnim, which every other method
 * uses. Tips arrive through a WebGameUtils callback. The task Runnable then shows one tip at a
 * time and reschedules itself after each tip's showTime. onLoadingComplate stops the rotation,
 * releases the Spine animation and saves today's date with the count of tips shown, so a later
 * load on the same day continues from that count.
 */
package com.brarofen.game.ui

import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.badlogic.gdx.backends.android.SpineAnim
import com.tencent.mm.opensdk.utils.Log
import com.brarofen.agora.api.RTCAgoraApi
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.spine.BoyCrow
import com.brarofen.android.uitl.spine.BoyCrowBean
import com.brarofen.android.uitl.spine.SpineUtils
import com.brarofen.chatroom.databinding.GameLoadingProgressParadiseKillBinding
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.game.bean.GameLoadingTip
import com.brarofen.game.bean.LeyuanLoadingTips
import com.brarofen.game.utils.WebGameCallBack
import com.brarofen.game.utils.WebGameUtils

class ParadiseKillLoadingProgress : IGameLoadingProgress {

    private lateinit var binding: GameLoadingProgressParadiseKillBinding

    /**
     * Set only by onLoadingComplate; once true, a late tips callback or a pending task run does
     * nothing.
     */
    private var isLoadingComplete: Boolean = false
    /**
     * Guards initProgress so the bar max is set once, until resetViewInit clears it.
     */
    private var isInit: Boolean = false

    private lateinit var spineAnim: SpineAnim

    /**
     * When true, updateProgress values are treated as percents and multiplied by 100 against a bar
     * max of 10000.
     */
    private var isZip = false

    private var iGameLoadingInter: IGameLoadingInter? = null

    /**
     * Tips not yet shown; task removes each tip after displaying it, so the list shrinks as it
     * rotates.
     */
    private  var gameLoadTips = ArrayList<GameLoadingTip>()

    /**
     * Count of tips shown, restored from MMKV for the same day; orderNum is the count up to which
     * tips are picked by index before random picks begin.
     */
    private var tipsIndex = 0
    private var orderNum = 10

    override fun progressView(layoutInflater: LayoutInflater,enterSource:String): View {
        binding = GameLoadingProgressParadiseKillBinding.inflate(layoutInflater)
        val boyCrowBean = BoyCrowBean("loading_ui", null, "", 2f, 0f, 0f, DimensionUtil.dp2px(15f).toFloat(), 0f, "animation")
        val boyCrow = BoyCrow(boyCrowBean)
        // The inflater's context is cast to AppCompatActivity here and in the click handlers, so
        // any other context throws ClassCastException.
        spineAnim = SpineAnim((layoutInflater.context as AppCompatActivity))
        SpineUtils.playSpine((layoutInflater.context as AppCompatActivity),boyCrow,spineAnim,binding.flSpine,false)

        // Entering from "registerNewAccount" hides the back button for 5000 ms before showing it.
        if ("registerNewAccount" == enterSource){
            binding.ivBackLy.visibility = View.GONE
            binding.ivBackLy.postDelayed({
                binding.ivBackLy.visibility = View.VISIBLE
            },5000)
        }else{
            binding.ivBackLy.visibility = View.VISIBLE
        }

        //退出加载界面
        binding.ivBackLy.setOnClickListener {
            // The channel is left before exiting; any exception is swallowed, so the click then
            // does nothing more.
            try {
                RTCAgoraApi.leaveChannel()
                // With no IGameLoadingInter set, back closes the hosting activity; otherwise the
                // callback decides what happens.
                if (iGameLoadingInter == null) {
                    (layoutInflater.context as AppCompatActivity).finish()
                } else {
                    iGameLoadingInter?.clickBackIcon()
                }
            } catch (ex: Exception) {
            }
        }
        //点击重试，未设置回调时关闭界面
        binding.tvClearAndRetry.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                try {
                    if (iGameLoadingInter == null) {
                        (layoutInflater.context as AppCompatActivity).finish()
                    } else {
                        iGameLoadingInter?.clickRetry()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        // Each view the switcher requests gets the same 12sp bold, centered text style.
        binding.textSwitcher.setFactory {
            val textView = TextView(layoutInflater.context)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            textView.setTextColor(ColorUtils.parseColor("#ffdbdbdb"))
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            textView.layoutParams = params
            textView
        }

        WebGameUtils.getGameLoadingTips(object : WebGameCallBack {
            override fun getGameLoding(gameLoadingTips: LeyuanLoadingTips?) {
                super.getGameLoding(gameLoadingTips)
                // Ignores tips that arrive after loading finished or a null result.
                if (isLoadingComplete || gameLoadingTips==null){
                    return
                }
                gameLoadTips.clear()
                // Replaces any earlier tips with the fresh list.
                gameLoadTips.addAll(gameLoadingTips.tips)
                orderNum = gameLoadingTips.orderNum

                if (gameLoadTips.size > 0) {
                    val temp = MmkvDataUtils.getInstance().readString("leyuanTipsIndex")
                    // The saved value has the form "yyyyMMdd@count" in Beijing time. A value like
                    // "<today>@4" restores 4. A missing value, a different date, a wrong number of
                    // parts or a non-numeric count gives 0.
                    tipsIndex = if (TextUtils.isEmpty(temp) || temp!!.split("@").size != 2 || TimeUtil.getBeijingNowTime("yyyyMMdd") != temp.split("@")[0]) {
                        0
                    } else {
                        try {
                            temp.split("@")[1].toInt()

                        } catch (e: Exception) {
                            e.printStackTrace()
                            0
                        }
                    }
                    // Tips take the status text's place; setStatusViewText also ignores updates
                    // while tips exist.
                    binding.tvStatus.visibility = View.INVISIBLE
                    binding.textSwitcher.post(task)



                }


            }
        })
        return binding.root
    }

    private val task: Runnable = object : Runnable {
        override fun run() {
            // 将 Runnable 重新添加到队列当中
            if (!isLoadingComplete) {
                // An empty list, because every tip was removed or none came from the callback, is
                // refilled from WebGameUtils.gameLoadTips so the rotation continues.
                if (gameLoadTips.size == 0) gameLoadTips.addAll(WebGameUtils.gameLoadTips.tips)
                if (gameLoadTips.size > 0) {
                    var tmpIndex = tipsIndex
                    // Example: with 5 tips and tipsIndex 3, index 3 is shown and removed. The next
                    // run has 4 tips and tipsIndex 4, so 4 >= 4 picks floor(random*4), an index
                    // from 0 to 3.
                    if (tipsIndex >= gameLoadTips.size || tipsIndex > orderNum) {
                        tmpIndex = Math.floor(Math.random() * gameLoadTips.size).toInt()
                    }

                    Log.d("gameLoadTips", "tmpIndex:${tmpIndex}__tipsIndex:$tipsIndex")
                    if (  gameLoadTips.size>tmpIndex) {
                        binding.textSwitcher.setText(gameLoadTips[tmpIndex].title)
                        // 按提示的显示时长延迟后再次运行
                        binding.textSwitcher.postDelayed(this, gameLoadTips[tmpIndex].showTime * 1000L)
                        // Counts the shown tip, and the tip is removed so it is not repeated until
                        // the list is refilled.
                        tipsIndex++
                        gameLoadTips.removeAt(tmpIndex)
                    }
                }
            }
        }
    }


    override fun initProgress(maxSizeProgress: Int, isZip: Boolean) {
        if (!isInit) {
            isInit = true
            this.isZip = isZip
            if (isZip) {
                // Zip mode uses 10000 steps so a percent times 100 fills the bar smoothly.
                binding.pbGameAssetLoad.max = 10000
            } else {
                binding.pbGameAssetLoad.max = maxSizeProgress
            }
            binding.pbGameAssetLoad.progress = 0
        } else {
            // Repeat calls return here without changing visibility.
            return
        }
        binding.rlOutProgress.visibility = View.VISIBLE
        binding.flSpine.visibility = View.VISIBLE
        binding.tvProgress.visibility = View.VISIBLE
        binding.flContent.visibility = View.VISIBLE
    }

    override fun getCurProgress(): Int {
        return binding.pbGameAssetLoad.progress
    }
    override fun updateProgress(progressCur: Int) {
        // In zip mode the value is capped at 100 percent; otherwise the raw value is passed
        // through.
        setProgressAnimate(binding.pbGameAssetLoad, if (progressCur>100 && isZip) 100 else progressCur)
    }

    override fun getProgressMaxSize(): Int {
        return binding.pbGameAssetLoad.max
    }

    override fun getProgressWidth(): Int {
        return binding.pbGameAssetLoad.width
    }

    override fun resetViewInit() {
        isInit = false
    }

    /**
     * Intentionally does nothing for this loading screen.
     */
    override fun updateProgressConfig(progressConfig: IProgressConfig) {

    }

    override fun setProgressLoadingVisible(progressLoadingVisible: Boolean) {
        binding.rlOutProgress.visibility = if (progressLoadingVisible) View.VISIBLE else View.GONE
        binding.flContent.visibility = if (progressLoadingVisible) View.VISIBLE else View.GONE
        binding.tvProgress.visibility = if (progressLoadingVisible) View.VISIBLE else View.GONE
    }


    override fun setStatusViewText(statusText: String) {
        // Once tips are loaded, status text updates are ignored.
        if (gameLoadTips.isNotEmpty()) return
        binding.tvStatus.text = statusText
    }

    override fun setGameVersion(version: String) {
        binding.tvVersion.text = version
    }


    private fun setProgressAnimate(pb: ProgressBar, progressTo: Int) {
        // Animates from the current progress. Example: zip progress 42 becomes 4200 of 10000.
        val animator = ObjectAnimator.ofInt(pb, "progress", pb.progress, if (isZip) progressTo * 100 else progressTo)
        animator.duration = 500
        // Auto-cancel stops an earlier progress animator on this bar, so rapid updates do not
        // fight each other.
        animator.setAutoCancel(true)
        animator.addUpdateListener {
            val progress = it.animatedValue as Int
            // Fraction of the bar filled. For example, 4200/10000 is 0.42; on a 500 px bar that
            // gives a start margin of 210 px and the text "42%".
            val futureProgress = progress / 1.0f / binding.pbGameAssetLoad.max
            val futureMarginStartDistance: Int = (binding.pbGameAssetLoad.width * futureProgress).toInt()
            // A fresh 25dp-wide LayoutParams is set each frame; its start margin slides the Spine
            // view along the bar.
            val layoutParams = FrameLayout.LayoutParams(DimensionUtil.dp2px(25f), ViewGroup.LayoutParams.MATCH_PARENT)
            layoutParams.setMargins(futureMarginStartDistance, 0, 0, 0)
            binding.flSpine.layoutParams = layoutParams

            binding.tvProgress.text = (futureProgress * 100).toInt().toString() + "%"
        }
        // 设置减速插值器
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }

    override fun pauseSpine() {
        try {
            // Pauses, then destroys the animation. Errors are swallowed, including an
            // uninitialized spineAnim when progressView never ran.
            spineAnim.let {
                it.onPauseSpine()
                it.onDestroySpine()
            }
        } catch (ex: Exception) {

        }
    }

    override fun setIGameLoadingInter(iGameLoadingInter: IGameLoadingInter) {
        super.setIGameLoadingInter(iGameLoadingInter)
        // Stored so the back and retry clicks route to this callback instead of finishing the
        // activity.
        this.iGameLoadingInter = iGameLoadingInter
    }

    override fun onLoadingComplate() {
        super.onLoadingComplate()
        // Set first so a task run that is already queued exits without showing or rescheduling.
        isLoadingComplete = true
        pauseSpine()
        binding.textSwitcher.removeCallbacks(task)
        val nowTime = TimeUtil.getBeijingNowTime("yyyyMMdd")
        // Saves today's date with the shown count, which progressView reads on the next load.
        MmkvDataUtils.getInstance().writeString("leyuanTipsIndex",nowTime +"@" + tipsIndex)
        // Clearing the list also lets setStatusViewText update the status text again.
        gameLoadTips.clear()
    }
}
