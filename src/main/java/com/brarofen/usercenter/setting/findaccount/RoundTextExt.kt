/*
 * Switches a button between its active and inactive look through two overloads. The RoundTextView
 * one changes its delegate's fill, stroke and text color, while the plain TextView one swaps a
 * background drawable and the text color.
 */
package com.brarofen.usercenter.setting.findaccount

import android.annotation.SuppressLint
import android.widget.TextView
import com.flyco.roundview.RoundTextView
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.usercenter.R

@SuppressLint("ResourceAsColor")
fun RoundTextView.setAvailable( isEnableState: Boolean,  isClickable: Boolean){
    val enableView =this
    val delegate = enableView.delegate
    // Clickability follows isClickable, not isEnableState, so a button can look active yet ignore
    // taps, or the reverse.
    enableView.isEnabled = isClickable
    if (isEnableState) {
        delegate.backgroundColor = ResUtil.getColor(R.color.uc_color_f3dd3c)
        delegate.strokeColor = ResUtil.getColor(R.color.uc_color_e2cc2b)
        delegate.strokeWidth = DimensionUtil.dp2px(0.5f)
        enableView.setTextColor(ResUtil.getColor(R.color.uc_color_4a3301))
    } else {
        delegate.backgroundColor = ResUtil.getColor(R.color.uc_color_e9e7e4)
        // The stroke color stays at the active value; the zero width is what hides it.
        delegate.strokeWidth = DimensionUtil.dp2px(0f)
        enableView.setTextColor(ResUtil.getColor(R.color.uc_color_888887))
    }
}


@SuppressLint("ResourceAsColor")
fun TextView.setAvailable(isEnableState: Boolean, isClickable: Boolean) {
    val enableView = this
    enableView.isEnabled = isClickable
    if (isEnableState) {
        enableView.setBackgroundResource(R.drawable.uc_ly_find_account_enable)
        enableView.setTextColor(ResUtil.getColor(R.color.uc_color_804a20))
    } else {
        enableView.setBackgroundResource(R.drawable.uc_ly_find_account_disable)
        enableView.setTextColor(ResUtil.getColor(R.color.uc_color_8c8c8c))
    }
}
