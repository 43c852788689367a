/*
 * Runs one shared SMS-code countdown on a background coroutine and publishes the remaining seconds
 * through a StateFlow. startCountdown cancels any earlier job, resets the value to 60, then ticks
 * down each second and finally sets the end marker.
 */
package com.brarofen.usercenter.setting.bindaccount

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * 手机验证码
 */
object PhoneMsgCountdownUtil {

    private const val COUNTDOWN_COUNT = 60

    // 倒计时结束标记值
    const val COUNTDOWN_END = 1000

    private var curJob : Job? = null

    private var scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private val _countdownCount = MutableStateFlow(COUNTDOWN_COUNT)

    val countdownCount = _countdownCount.asStateFlow()


    fun startCountdown(){
        cancel()
        _countdownCount.value = COUNTDOWN_COUNT
        curJob = scope.launch {
            // The value drops before each one-second delay, so 59 shows at once, and 0 stays for a
            // second before the loop exits.
            while (isActive && _countdownCount.value > 0){

                _countdownCount.update {
                    it - 1
                }
                delay(1000L)
                Log.d("PhoneMsgCountdownUtil", _countdownCount.value.toString())
            }
            // A cancel during delay throws, which skips this step and leaves the last number in
            // the flow.
            _countdownCount.value = COUNTDOWN_END
        }
    }

    fun cancel(){
        curJob?.cancel()
    }

}
