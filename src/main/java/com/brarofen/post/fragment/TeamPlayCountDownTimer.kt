/*
 * Counts down the given milliseconds (the sec parameter) in one-second ticks, writing the whole
 * seconds left to the holder's duration text, so 14500 shows 14".
 */
package com.brarofen.post.fragment

import android.os.CountDownTimer
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.group.R

class TeamPlayCountDownTimer(
    private val holder: ViewHolder,
    sec:Long
) : CountDownTimer(sec, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        holder.setText(R.id.tvSpeedDuration, String.format("%d\"", millisUntilFinished / 1000))

    }

    override fun onFinish() {
    }
}
