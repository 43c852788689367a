/*
 * Holds sound console settings; only the two switches and two selected ids are var, so they can be
 * changed in place.
 */
package com.brarofen.chatroom.bean

data class KtvRoomSoundConsoleBean(
    val change_auth: Int,
    val change_show: Int,
    var original_switch: Int,
    var person_sound_id: Int,
    val person_sound_list: List<PersonSound>,
    var score_switch: Int,
    var sound_id: Int,
    val sound_list: List<Sound>
)
