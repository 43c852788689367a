/*
 * Shows a once-per-second countdown of whole seconds on an optional TextView, never lower than 1.
 * Finishing leaves the last text in place.
 */
package com.brarofen.chatroom.seatview

import android.os.CountDownTimer
import android.widget.TextView

class TextCountDownTimer(private val textView: TextView?, countdownDuration: Long) :
    CountDownTimer(countdownDuration, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Adding 400 before dividing rounds up when at least 600 ms remain: 2600 shows 3, and 2599
        // shows 2.
        var countdown = ((millisUntilFinished.toInt() + 400) / 1000)
        if (countdown < 1) {
            countdown = 1
        }
        textView?.text = countdown.toString()
    }

    override fun onFinish() {
    }
}
