/*
 * Carries two lists of audio effects, and either list may be null.
 */
package com.brarofen.chatroom.bean

data class AudioEffectResp(
    val sound_list: List<AudioEffectBean>?,
    val person_sound_list: List<AudioEffectBean>?
)
