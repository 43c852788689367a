/*
 * Shows a centred warning popup whose text is fixed at construction and asks the user to confirm
 * or cancel. Cancel only dismisses. Sure runs onClickSureListener, if one is set, and then
 * dismisses.
 */
package com.brarofen.game.pop

import android.content.Context
import android.view.Gravity
import android.view.View

import com.brarofen.chatroom.R
import com.brarofen.chatroom.databinding.PopWerewolfDanUpgradeWarnStyleOneBinding

import razerdp.basepopup.BaseLazyPopupWindow

class WerewolfDanUpgradeWarnPop(context: Context, private val contentMsg: String) :
    BaseLazyPopupWindow(context) {

    private lateinit var binding: PopWerewolfDanUpgradeWarnStyleOneBinding

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.room_80000000)
    }

    /**
     * Read at click time, so it may be assigned at any point before the user taps sure.
     */
    var onClickSureListener: (() -> Unit)? = null

    override fun onCreateContentView() =
        createPopupById(R.layout.pop_werewolf_dan_upgrade_warn_style_one)

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopWerewolfDanUpgradeWarnStyleOneBinding.bind(contentView)
        // The message is set once, when the view is created.
        binding.tvCurAnswerProgress.text = contentMsg
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvSure.setOnClickListener {
            onClickSureListener?.invoke()
            dismiss()
        }

    }
}
