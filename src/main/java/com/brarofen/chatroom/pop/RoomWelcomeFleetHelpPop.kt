/*
 * Centered popup on a transparent background that shows help text given as HTML, with clickable
 * links. When viewHeight is positive, the help panel gets that fixed height at full width minus 50
 * dp on each side, centered; otherwise the layout's own size is kept. The close icon, the confirm
 * button and the surrounding content area all dismiss it.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.chatroom.R

import razerdp.basepopup.BasePopupWindow

/**
 * 欢迎车队帮助弹窗.
 */
class RoomWelcomeFleetHelpPop(val welcomeFleetHelp: String, val viewHeight: Int, roomContext: Context) : BasePopupWindow(roomContext) {

    private lateinit var ivClose: View
    private lateinit var tvContent: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var flContent: ViewGroup
    private lateinit var flHelp: ViewGroup

    /**
     * initViews must run first, since initListener and initData use the lateinit views it assigns.
     */
    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.room_transparent)
        initViews()
        initListener()
        initData()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_room_fleet_help)
    }

    private fun initViews() {
        ivClose = findViewById(R.id.ivClose)
        tvContent = findViewById(R.id.tvContent)
        tvConfirm = findViewById(R.id.tvConfirm)
        flContent = findViewById(R.id.flContent)
        flHelp = findViewById(R.id.flHelp)

        // A zero or negative height leaves flHelp's layout params from the XML untouched.
        if (viewHeight > 0) {
            // These params replace flHelp's old ones entirely, so gravity and both 50 dp margins
            // have to be set again below.
            val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,viewHeight);
            layoutParams.gravity = Gravity.CENTER
            layoutParams.marginStart = DimensionUtil.dp2px(50f)
            layoutParams.marginEnd = DimensionUtil.dp2px(50f)
            flHelp.layoutParams = layoutParams
        }

    }

    private fun initListener() {
        ivClose.setOnClickListener { dismiss() }
        tvConfirm.setOnClickListener { dismiss() }
        // Tapping the surrounding container closes the popup, just like the two buttons.
        flContent.setOnClickListener { dismiss() }

    }

    private fun initData() {
        tvContent.text = Html.fromHtml(welcomeFleetHelp)
        // Without LinkMovementMethod, link spans from the HTML would be drawn but would not
        // respond to taps.
        tvContent.movementMethod = LinkMovementMethod()

    }
}
