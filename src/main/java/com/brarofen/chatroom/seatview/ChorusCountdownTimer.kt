/*
 * Counts down in one-second ticks, writing the remaining whole seconds into an optional text view
 * and doing nothing when finished.
 */
package com.brarofen.chatroom.seatview

import android.os.CountDownTimer
import android.widget.TextView

class ChorusCountdownTimer(private val textView: TextView?, millis: Long) :
    CountDownTimer(millis, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        val coerceAtLeast =
            ((millisUntilFinished.toInt() + 400) / 1000).coerceAtLeast(1)
        textView?.text = "合唱即将开始  ${coerceAtLeast}s"
    }

    override fun onFinish() {}
}
