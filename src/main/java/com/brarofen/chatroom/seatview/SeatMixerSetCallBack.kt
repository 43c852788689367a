/*
 * Reacts to mixer dialog events for a Type1013SeatView, using its lastRole to decide whether a
 * setting takes effect now. When it doesn't, a toast is shown. For roles 2 and 3, track changes go
 * through updateCoSingerAudioMode. The view's showSbToastTime is shared state that throttles touch
 * toasts.
 */
package com.brarofen.chatroom.seatview

import android.view.MotionEvent
import android.view.View

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.pop.popfragment.BaseKTVRoomMixerDialogFragment

import kotlin.math.abs

class SeatMixerSetCallBack(private val seatView: Type1013SeatView) : BaseKTVRoomMixerDialogFragment.MixerSetCallBack {
    override fun onSetMixerOpenSuccess(type: Int) {
        // Type 1 shows a toast for role 0 and updates the track for roles 2 and 3. Role 1 and
        // unlisted types get nothing.
        when (type) {
            1 -> {
                if (seatView.lastRole == 0) { //0-未上麦
                    BaseToastUtils.getInstance().showToast("\u4e0a\u9ea6\u540e\u751f\u6548")
                } else if (seatView.lastRole == 2 || seatView.lastRole == 3) { // 设置音轨
                    seatView.updateCoSingerAudioMode()
                }
            }
            2 -> {
                if (seatView.lastRole == 0) { //0-未上麦
                    BaseToastUtils.getInstance().showToast("\u4e0a\u9ea6\u540e\u751f\u6548")
                }
            }
            // Type 3 shows a toast for every role except 1, including role 0.
            3 -> {
                if (seatView.lastRole != 1) { //1-演唱歌手
                    BaseToastUtils.getInstance().showToast("\u6f14\u5531\u65f6\u751f\u6548\uff08\u4ee5\u8be5\u66f2\u70b9\u6b4c\u8005\u8bbe\u7f6e\u4e3a\u51c6\uff09")
                }
            }
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (seatView.lastRole == 0) //0-未上麦
        {
            // This allows at most one toast per 2000 ms. For example, a touch 1500 ms after the
            // last toast stays silent.
            if (abs(System.currentTimeMillis() - seatView.showSbToastTime) > 2000) {
                BaseToastUtils.getInstance().showToast("\u4e0a\u9ea6\u540e\u751f\u6548")
                seatView.showSbToastTime = System.currentTimeMillis()
            }
            // Both branches return false, so the touch is never consumed.
            return false
        }
        return false
    }

    override fun onSetMixerCloseSuccess(type: Int) {
        when (type) {
            1 -> {
                if (seatView.lastRole == 2 || seatView.lastRole == 3) { // 设置音轨
                    seatView.updateCoSingerAudioMode()
                }
            }
        }
    }
}
