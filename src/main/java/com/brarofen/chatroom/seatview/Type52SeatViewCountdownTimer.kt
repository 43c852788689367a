/*
 * Shows a chorus countdown in an optional TextView, updating once per second; finishing does
 * nothing.
 */
package com.brarofen.chatroom.seatview

import android.os.CountDownTimer
import android.widget.TextView

class Type52SeatViewCountdownTimer(val textView: TextView?, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
    }

    override fun onTick(millisUntilFinished1: Long) {
        var millisUntilFinished = millisUntilFinished1.toInt()
        // Rounds to whole seconds with a 400 ms offset and never shows below 1: 2599 ms gives 2,
        // 600 ms gives 1, 100 ms still gives 1.
        millisUntilFinished = ((millisUntilFinished + 400) / 1000).coerceAtLeast(1)
        textView?.text = "合唱即将开始  ${millisUntilFinished}s"
    }
}
