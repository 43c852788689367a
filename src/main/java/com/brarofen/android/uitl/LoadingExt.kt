package com.brarofen.android.uitl

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import java.util.WeakHashMap

/** The loading indicator shown over each activity, while it shows. */
private val loadingDialogs = WeakHashMap<Activity, Dialog>()

/**
 * Shows a loading indicator over the activity (one per activity; a second call while it shows does
 * nothing). The back key closes it; touches outside do not.
 */
fun Activity.showLoading() {
    if (isFinishing) {
        return
    }
    val activity = this
    val dialog = loadingDialogs.getOrPut(this) {
        Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(false)
            setContentView(ProgressBar(context))
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.decorView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}

                override fun onViewDetachedFromWindow(v: View) {
                    if (loadingDialogs[activity] === this@apply) {
                        loadingDialogs.remove(activity)
                    }
                }
            })
        }
    }
    if (!dialog.isShowing) {
        dialog.show()
    }
}

/** Closes the loading indicator that showLoading put over the activity, if any. */
fun Activity.hideLoading() {
    val dialog = loadingDialogs.remove(this)
    if (dialog != null && dialog.isShowing) {
        dialog.dismiss()
    }
}
