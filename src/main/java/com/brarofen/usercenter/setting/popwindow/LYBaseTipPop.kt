/*
 * Centered message popup using the uc_ly_pop_tip layout that shows the given text and closes from
 * its single button. The text and listener are set once in init, and show and dismiss scale to and
 * from 10% size around the center over 360 ms.
 */
package com.brarofen.usercenter.setting.popwindow

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import com.brarofen.usercenter.R
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class LYBaseTipPop(
    context: Context,
    tipString: String
) : BasePopupWindow(context) {

    init {
        popupGravity = Gravity.CENTER
        findViewById<TextView>(R.id.btnClick).setOnClickListener { dismiss() }
        // The text is fixed here at construction, and there is no setter to change it later.
        findViewById<TextView>(R.id.tvContent).text = tipString
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.uc_ly_pop_tip)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(360))
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER.scale(1.0f, 0.1f).duration(360))
            .toShow()
    }

}
