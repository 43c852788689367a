/*
 * Shows a centred, modal result dialog for a werewolf dan upgrade test, with a failure layout
 * offering cancel and retry or a success layout offering a single confirm. Callers set the result
 * code and optional message before showing, and onBeforeShow reads them each time to pick the
 * title, text and visible buttons. Button taps go to whichever listener is registered, then
 * dismiss the popup.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View

import com.brarofen.chatroom.R
import com.brarofen.chatroom.databinding.PopWerewolfDanUpgradeResultBinding

import razerdp.basepopup.BaseLazyPopupWindow

class WerewolfDanUpgradeResultPop(context: Context) : BaseLazyPopupWindow(context) {
    private lateinit var binding: PopWerewolfDanUpgradeResultBinding

    /**
     * Receives both cancel and retry taps, so one object handles every failure outcome.
     */
    private var onFailConfirmClickListener: OnFailConfirmClickListener? = null
    private var onSuccessConfirmClickListener: OnSuccessConfirmClickListener? = null

    // -1: failed, 0: passed
    private var result = 0
    /**
     * Only used on the failure layout; when null, tvContent keeps whatever text it already had.
     */
    private var msgContent: String? = null

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.room_80000000)
        // With outside taps and back disabled, the three buttons are the only way out, so a
        // registered listener always hears how the dialog ended.
        setOutSideDismiss(false)
        setBackPressEnable(false)
    }

    override fun onCreateContentView() = createPopupById(R.layout.pop_werewolf_dan_upgrade_result)

    override fun onViewCreated(contentView: View) {
        binding = PopWerewolfDanUpgradeResultBinding.bind(contentView)
        binding.tvConfirm.setOnClickListener {
            // A missing listener is skipped and the popup still dismisses.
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
     * Runs before every show, so calling the setters between shows switches the layout next time;
     * it relies on binding having been assigned in onViewCreated.
     */
    override fun onBeforeShow(): Boolean {
        if (result == -1) {
            binding.tvTitle.text = "未通过测试"
            // The success branch writes a fixed message instead and ignores msgContent.
            msgContent?.let { binding.tvContent.text = it }
            binding.tvCancel.visibility = View.VISIBLE
            binding.tvSure.visibility = View.VISIBLE
            binding.tvConfirm.visibility = View.GONE
        } else if (result == 0) {
            binding.tvTitle.text = "恭喜通过测试"
            binding.tvContent.text = "已为您晋升段位"
            binding.tvCancel.visibility = View.GONE
            binding.tvSure.visibility = View.GONE
            binding.tvConfirm.visibility = View.VISIBLE
        }
        return super.onBeforeShow()
    }

    fun setAnswerResult(result: Int){
        this.result = result
    }

    fun setContentMsg(msgContent: String? = null){
        this.msgContent = msgContent
    }

    fun setOnSuccessConfirmClickListener(clickListener: OnSuccessConfirmClickListener) {
        onSuccessConfirmClickListener = clickListener
    }

    fun setOnFailConfirmClickListener(clickListener: OnFailConfirmClickListener) {
        onFailConfirmClickListener = clickListener
    }

    fun interface OnSuccessConfirmClickListener {
        /**
         *确定
         */
        fun onConfirm()
    }

    interface OnFailConfirmClickListener {
        fun onCancel()
        fun onRetry()
    }
}
