package com.brarofen.usercenter.mine.wolf.result

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.flyco.roundview.RoundTextView
import com.brarofen.android.R
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.parseColor
import com.brarofen.usercenter.mine.wolf.bean.UserIdentity

/**
 * Builds a one-line pill tag showing the role's short name in white 8sp text. The background comes
 * from roleColor, and the 30dp radius fully rounds the ends of such a short label.
 */
fun createIdentityTextTag(context: Context, info: UserIdentity): TextView {
    val tagIdentity = RoundTextView(context)
    tagIdentity.gravity = Gravity.CENTER
    tagIdentity.setLines(1)
    tagIdentity.setPadding(
        DimensionUtil.dp2px(3f),
        DimensionUtil.dp2px(0f),
        DimensionUtil.dp2px(3f),
        DimensionUtil.dp2px(0f)
    )
    tagIdentity.text = info.roleShortName
    tagIdentity.textSize = 8f
    tagIdentity.setTextColor(ResUtil.getColor(R.color.base_white))
    tagIdentity.delegate.backgroundColor = parseColor(info.roleColor)
    tagIdentity.delegate.cornerRadius = DimensionUtil.dp2px(30f)
    return tagIdentity
}

/**
 * Only seats 1 to 12 have an image. For null or any other number the view keeps whatever image it
 * already had, so a reused view can show an old seat.
 */
fun setSeatNo(ivSeatNo: ImageView, number: Int?) {
    when (number) {
        1 -> ivSeatNo.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_one)
        2 -> ivSeatNo.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_two)
        3 -> ivSeatNo.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_three)
        4 -> ivSeatNo.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_four)
        5 -> ivSeatNo.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_five)
        6 -> ivSeatNo.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_six)
        7 -> ivSeatNo.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_seven)
        8 -> ivSeatNo.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_eight)
        9 -> ivSeatNo.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_nine)
        10 -> ivSeatNo.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_ten)
        11 -> ivSeatNo.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_eleven)
        12 -> ivSeatNo.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_twelve)
    }
}
