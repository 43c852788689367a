/*
 * Confirmation popup whose confirm button runs an optional callback and then dismisses, while
 * cancel only dismisses. Show and dismiss both use a centered 360 ms scale animation.
 */
package com.brarofen.usercenter.setting.popwindow

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import com.brarofen.usercenter.R
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class BaseClearUserTrackPop(context: Context,onConfirmCallback: (() -> Unit)?): BasePopupWindow(context) {

    init {
        val tvCancel = findViewById<TextView>(R.id.tvCancel)

        // A null callback still dismisses, and the callback runs before dismiss.
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            onConfirmCallback?.invoke()
            dismiss()
        }

        tvCancel.setOnClickListener {
            dismiss()
        }

    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.uc_pop_clear_user_track)
    }



    /**
     * Grows from 10% to full size around the center.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(360))
            .toShow()
    }

    /**
     * Shrinks from full size to 10% around the center over 360 ms.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER.scale(1.0f, 0.1f).duration(360))
            .toShow()

    }
}
