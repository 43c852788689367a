/*
 * Applies fetched sound console settings to the room's audio channel. It sets the virtual sound
 * card from person_sound_id and the effect preset from sound_id, then stores the audio mode under
 * current_audio_mode. webRoomDetailsBean.data must be non-null when the callback fires.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.bean.KtvRoomSoundConsoleBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.utils.KtvSongRoomOrderManager
import com.brarofen.chatroom.utils.agora.AudioHelper

class Type1024SeatViewSoundConsoleCallback(val webRoomDetailsBean: WebRoomDetailsBean) :
    KtvSongRoomOrderManager.SoundConsoleCallback {
    override fun onGetSoundConsoleDataSuccess(ktvRoomSoundConsoleData: KtvRoomSoundConsoleBean) {
        val soundCardId = ktvRoomSoundConsoleData.person_sound_id
        val virtualId: Int = ktvRoomSoundConsoleData.sound_id
        AudioHelper.getInstance().setVirtualSoundCard(webRoomDetailsBean.data.channel, soundCardId)
        AudioHelper.getInstance().setKtvRoomAudioEffectPreset(
            webRoomDetailsBean.data.channel, virtualId
        )
        // original_switch 1 stores 2 (original vocals per the inline note); any other value, such
        // as 0, stores 1 (accompaniment).
        val audioMode = when (ktvRoomSoundConsoleData.original_switch == 1) {
            true -> 2 //原唱模式
            else -> 1////伴奏模式
        }
        MmkvDataUtils.getInstance().writeInt("current_audio_mode", audioMode)
    }
}
