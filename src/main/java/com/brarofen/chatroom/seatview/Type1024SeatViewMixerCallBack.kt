/*
 * Handles mixer dialog events for a Type1024SeatView, branching on its lastRole. When lastRole is
 * 0 it toasts that settings take effect after taking the mic. For lastRole 2 or 3 it reapplies the
 * co-singer audio mode.
 */
package com.brarofen.chatroom.seatview

import android.view.MotionEvent
import android.view.View

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.pop.popfragment.BaseKTVRoomMixerDialogFragment

import kotlin.math.abs

class Type1024SeatViewMixerCallBack(val seatView: Type1024SeatView) :
    BaseKTVRoomMixerDialogFragment.MixerSetCallBack {
    /**
     * Only types 1–3 react. Type 3 toasts that it applies while singing, following the song
     * requester's setting, whenever lastRole is not 1.
     */
    override fun onSetMixerOpenSuccess(type: Int) {
        when (type) {
            1 -> {
                if (seatView.lastRole == 0) {
                    BaseToastUtils.getInstance()
                        .showToast("上麦后生效")
                } else if (seatView.lastRole == 2 ||
                    seatView.lastRole == 3
                ) {
                    seatView.updateCoSingerAudioMode()
                }
            }
            2 -> {
                if (seatView.lastRole == 0) {
                    BaseToastUtils.getInstance()
                        .showToast("上麦后生效")
                }
            }
            3 -> {
                if (seatView.lastRole != 1) {
                    BaseToastUtils.getInstance()
                        .showToast("演唱时生效（以该曲点歌者设置为准）")
                }
            }
        }
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (seatView.lastRole == 0) {
            // Throttles the toast to one per 2000 ms through seatView.showSbToastTime; abs also
            // covers a clock that moved backwards.
            if ((abs(System.currentTimeMillis() - seatView.showSbToastTime)) > 2000) {
                //只有上麦后才能设置
                BaseToastUtils.getInstance()
                    .showToast("上麦后生效")
                seatView.showSbToastTime = System.currentTimeMillis()
            }
        }
        // Returning false leaves the touch unconsumed, so the control still handles it.
        return false
    }

    override fun onSetMixerCloseSuccess(type: Int) {
        // Only closing type 1 has an effect, and only for lastRole 2 or 3.
        when (type) {
            1 -> {
                if (
                    seatView.lastRole == 2 ||
                    seatView.lastRole == 3
                ) {
                    seatView.updateCoSingerAudioMode()
                }
            }
        }
    }
}
