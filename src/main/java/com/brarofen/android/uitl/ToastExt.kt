package com.brarofen.android.uitl

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Short toasts through the app's [BaseToastUtils]. Null or empty text shows nothing.
 */
fun toastShort(context: Context?, msg: CharSequence?) {
    if (context == null || msg.isNullOrEmpty()) return
    BaseToastUtils.getInstance().showToast(msg.toString())
}

@JvmName("toastShortExt")
fun Context.toastShort(msg: CharSequence?) = toastShort(this, msg)

fun Fragment.toastShort(msg: CharSequence?) = toastShort(context, msg)
