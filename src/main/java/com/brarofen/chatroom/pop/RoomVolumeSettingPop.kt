/*
 * Slide-in popup whose seek bar sets the room's recording volume through AudioHelper for the
 * channel stored in MMKV. The saved value "room_voice_location" (default 100) is shown in the
 * label, and the bar's progress is that value minus 100. Each change is applied at once, and the
 * value is saved only when AudioHelper returns 0. On any other result, the label falls back to the
 * saved value and a failure toast appears. typeId, set through setTypeId and 0 by default, decides
 * whether the chorus-room cap applies.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.utils.RoomConditionUtils
import com.brarofen.chatroom.utils.agora.AudioHelper

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class RoomVolumeSettingPop(context: Context) : BasePopupWindow(context) {
    private lateinit var tvRoomVolume: TextView
    private var popAll: LinearLayout? = null
    private lateinit var sbRoomVolume: SeekBar
    /**
     * Read at creation and read again on each change while still empty, so a channel stored after
     * the popup was built is still picked up.
     */
    private var current_Room_Channel: String = ""
    private var typeId = 0

    init {
        popupGravity = Gravity.CENTER
        initView()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_room_volume_setting)
    }

    private fun initView() {
        current_Room_Channel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        popAll = findViewById(R.id.popAll)
        sbRoomVolume = findViewById(R.id.sbRoomVolume)
        tvRoomVolume = findViewById(R.id.tvRoomVolume)
        popAll?.setOnClickListener {
            dismiss()
        }
        val readInt = MmkvConfigUtils.getInstance().readInt("room_voice_location", 100)
        tvRoomVolume.text = "当前：$readInt"
        // Example: a saved 150 puts the bar at 50 and the label reads 当前：150.
        sbRoomVolume.progress = readInt - 100
        sbRoomVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Shadows the bar progress, so every later use sees the shifted value; a bar
                // position of 80 becomes 180.
                val progress = progress + 100
                tvRoomVolume.text = "当前：$progress"
                //进度0-200  当前变量默认100
                if (TextUtils.isEmpty(current_Room_Channel)) {
                    current_Room_Channel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
                }
                // 合唱房的采集音量最高 150，保存的仍是原始进度
                var volume = progress
                // Example: in a chorus room, progress 180 sends 150 to AudioHelper but saves 180.
                if (RoomConditionUtils.isAgoraChorusRoom(typeId, 0)) {
                    volume = if (progress <= 150) progress else 150
                }
                val j = AudioHelper.getInstance().adjustRecordingSignalVolume(current_Room_Channel, volume)
                // Only a 0 result counts as success and is persisted.
                if (j == 0) {
                    MmkvConfigUtils.getInstance().writeInt("room_voice_location", progress)
                } else {
                    var current = MmkvConfigUtils.getInstance().readInt("room_voice_location", 100)
                    // The clamp to 100..300 affects only the label; the bar keeps the position the
                    // user dragged to.
                    current = if (current in 100..300) current else 100
                    tvRoomVolume.text = "当前：$current"
                    BaseToastUtils.getInstance().showToast("设置失败")
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_RIGHT.duration(200)).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_RIGHT.duration(200)).toShow()
    }

    /**
     * typeId is read on every progress change, so setting it after the popup is shown affects the
     * next adjustment.
     */
    fun setTypeId(typeId: Int) {
        this.typeId = typeId
    }
}
