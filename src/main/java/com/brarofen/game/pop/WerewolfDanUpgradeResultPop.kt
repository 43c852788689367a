/*
 * Shows a centred, modal popup with the outcome of a dan-upgrade answer test, in either a pass or
 * a fail layout. The caller sets the outcome with setAnswerResult, optionally sets a fail message
 * and listeners, and then shows the popup. onBeforeShow picks the layout on each show from the
 * stored result. The pass layout offers one confirm button that calls onConfirm; the fail layout
 * offers cancel and retry, which call onCancel or onRetry. Each button dismisses after its
 * callback.
 */
package com.brarofen.game.pop

import android.content.Context
import android.view.Gravity
import android.view.View

import com.brarofen.chatroom.R
import com.brarofen.chatroom.databinding.PopWerewolfDanUpgradeResultStyleOneBinding

import razerdp.basepopup.BaseLazyPopupWindow

class WerewolfDanUpgradeResultPop(context: Context) : BaseLazyPopupWindow(context) {

    /**
     * Defaults to 0, so the pass layout shows unless setAnswerResult(-1) is called before showing.
     */
    private var result: Int = 0
    private var msgContent: String? = null
    private var onSuccessConfirmClickListener: OnSuccessConfirmClickListener? = null
    private var onFailConfirmClickListener: OnFailConfirmClickListener? = null
    private lateinit var binding: PopWerewolfDanUpgradeResultStyleOneBinding

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.room_80000000)
        // With outside taps and the back key disabled, only the buttons can close the popup.
        setOutSideDismiss(false)
        //不支持返回键
        setBackPressEnable(false)
    }


    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_werewolf_dan_upgrade_result_style_one)
    }

    override fun onViewCreated(contentView: View) {
        binding = PopWerewolfDanUpgradeResultStyleOneBinding.bind(contentView)

        binding.tvConfirm.setOnClickListener {
            // Listeners are optional; without one, the button only dismisses.
            onSuccessConfirmClickListener?.onConfirm()
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            onFailConfirmClickListener?.onCancel()
            dismiss()
        }
        binding.tvSure.setOnClickListener {
            onFailConfirmClickListener?.onRetry()
            dismiss()
        }
    }


    /**
     * Reads binding, so it relies on onViewCreated having run for this popup.
     */
    override fun onBeforeShow(): Boolean {

        // Any value other than 0 or -1 matches neither branch and leaves visibility as the layout
        // defines it.
        when (result) {
            0 -> {
                //测试结果 通过
                binding.tvTitle.text = "恭喜通过测试"
                binding.tvContent.text = "已为您晋升段位"
                // Both fail buttons and their separators are hidden, so only the confirm button
                // remains.
                binding.tvCancel.visibility = View.GONE
                binding.tvSure.visibility = View.GONE
                binding.viewOne.visibility = View.GONE
                binding.viewTwo.visibility = View.GONE
                binding.tvConfirm.visibility = View.VISIBLE
            }
            -1 -> {
                //测试结果 未通过
                binding.tvTitle.text = "未通过测试"
                // With no message set, the layout's default content text stays.
                msgContent?.let {
                    binding.tvContent.text = it
                }
                binding.viewOne.visibility = View.VISIBLE
                binding.viewTwo.visibility = View.GONE
                binding.tvCancel.visibility = View.VISIBLE
                binding.tvSure.visibility = View.VISIBLE
                binding.tvConfirm.visibility = View.GONE
            }
        }
        return super.onBeforeShow()
    }

    /**
     * 设置 答题结果
     * 0: 通过
     * -1：未通过
     */
    fun setAnswerResult(result: Int) {
        this.result = result
    }

    /**
     * 设置 提示文字
     */
    fun setContentMsg(msgContent: String? = null) {
        this.msgContent = msgContent
    }

    fun setOnSuccessConfirmClickListener(clickListener: OnSuccessConfirmClickListener) {
        this.onSuccessConfirmClickListener = clickListener
    }

    fun setOnFailConfirmClickListener(clickListener: OnFailConfirmClickListener) {
        this.onFailConfirmClickListener = clickListener
    }


    fun interface OnSuccessConfirmClickListener {
        fun onConfirm()
    }

    interface OnFailConfirmClickListener {
        fun onCancel()
        fun onRetry()
    }

}
