/*
 * Applies a room's sound console settings once KtvSongRoomOrderManager delivers them. The virtual
 * sound card and the audio effect preset are set on the room's channel through AudioHelper. The
 * audio track mode is then derived and saved to MMKV.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.bean.KtvRoomSoundConsoleBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.utils.KtvSongRoomOrderManager
import com.brarofen.chatroom.utils.agora.AudioHelper

class InitSeatSoundConsoleCallback(private val webRoomDetailsBean: WebRoomDetailsBean) :
    KtvSongRoomOrderManager.SoundConsoleCallback {
    /**
     * An original_switch of 1 stores track mode 2 under "current_audio_mode"; any other value,
     * such as 0, stores 1.
     */
    override fun onGetSoundConsoleDataSuccess(ktvRoomSoundConsoleData: KtvRoomSoundConsoleBean) {
        // 应用调音台配置
        val soundId = ktvRoomSoundConsoleData.sound_id
        val voiceId = ktvRoomSoundConsoleData.person_sound_id
        //设置虚拟声卡
        AudioHelper.getInstance().setVirtualSoundCard(webRoomDetailsBean.data.channel, voiceId)
        //设置音效
        AudioHelper.getInstance().setKtvRoomAudioEffectPreset(webRoomDetailsBean.data.channel, soundId)
        //audioTrackModel 音轨模式
        val audioTrackModel: Int = if (ktvRoomSoundConsoleData.original_switch == 1) 2 else 1
        //保存音轨模式
        MmkvDataUtils.getInstance().writeInt("current_audio_mode", audioTrackModel)
    }

}
