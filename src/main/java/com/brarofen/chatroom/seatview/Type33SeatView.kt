package com.brarofen.chatroom.seatview

/**
 * The stored string equals the name, so renaming the value changes the lookup key.
 */
const val VOICE_CHANGE_KEY = "VOICE_CHANGE_KEY"
