/*
 * Shows a centred confirmation dialog whose body text is fixed at construction. Cancel simply
 * dismisses, while sure runs onClickSureListener and then dismisses.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View

import com.brarofen.chatroom.R
import com.brarofen.chatroom.databinding.PopWerewolfDanUpgradeWarnBinding

import razerdp.basepopup.BaseLazyPopupWindow

/**
 * contentMsg is written to the view once, when the content view is created, so it cannot be
 * changed for a shown instance.
 */
class WerewolfDanUpgradeWarnPop(context: Context, private val contentMsg: String) : BaseLazyPopupWindow(context) {
    private lateinit var binding: PopWerewolfDanUpgradeWarnBinding
    /**
     * Read at tap time, so it may be assigned any time before the user presses sure; null means
     * the tap only dismisses.
     */
    var onClickSureListener: (() -> Unit)? = null

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.room_80000000)
    }

    override fun onCreateContentView() = createPopupById(R.layout.pop_werewolf_dan_upgrade_warn)

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        binding = PopWerewolfDanUpgradeWarnBinding.bind(contentView)

        binding.tvCurAnswerProgress.text = contentMsg
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvSure.setOnClickListener {
            onClickSureListener?.invoke()
            dismiss()
        }
    }

}
