package com.brarofen.post.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brarofen.android.R
import razerdp.basepopup.BasePopupWindow

/**
 * Shown after a line-up's code was put on the clipboard: tells how to use the code in the game.
 * The close button and "打开金铲铲" both close it; the code is already copied by the caller.
 */
class PostLineupCopyPop(private val context: Context, val lineupId: String) : BasePopupWindow(context) {

    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.base_50black)
        initView()
    }

    override fun onCreateContentView(): View {
        return createPopupById(com.brarofen.group.R.layout.pop_layout_lineup_copy)
    }

    private fun initView() {
        findViewById<TextView>(com.brarofen.group.R.id.tvHowToUse).text =
            "阵容码已复制，打开金铲铲之战，在阵容界面粘贴阵容码即可使用该阵容"
        val tvOpenJcc = findViewById<TextView>(com.brarofen.group.R.id.tvOpenJcc)
        tvOpenJcc.text = "打开金铲铲之战"
        tvOpenJcc.setOnClickListener { dismiss() }
        findViewById<View>(com.brarofen.group.R.id.ivPopClose).setOnClickListener { dismiss() }
    }
}
