/*
 * Centered popup that displays an image loaded from rqCodeUrl, scaling in from 10% to full size
 * over 200 ms on a dimmed background; the back key closes it.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class BaseSquadronTeamCodePop(context: Context, private val rqCodeUrl: String) :
    BasePopupWindow(context) {

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.room_80000000)
        setBackPressEnable(true)
        initView()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(
            ScaleConfig.CENTER.scale(0.1f, 1f).duration(200)
        ).toShow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_squadron_team_code)
    }

    /**
     * A lateinit property has no initializer, so declaring it below the init block does not reset
     * the ImageView that initView assigns there.
     */
    private lateinit var ivRqCode: ImageView

    private fun initView() {
        ivRqCode = findViewById(R.id.ivRqCode)
        // The image is loaded once, during construction, and rqCodeUrl is a val, so the popup
        // keeps showing the same URL.
        GlideTools.loadImageCenterCrop(context, rqCodeUrl, ivRqCode, 0, 0)
    }
}
