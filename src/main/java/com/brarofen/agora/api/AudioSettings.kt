package com.brarofen.agora.api

import io.agora.rtc2.RtcEngine
import org.json.JSONObject

/**
 * The virtual sound card of the voice engine: a voice preset (SoundCardType) for the scene, with
 * an earphone EQ, handed to the engine as parameters. enabled tells whether a card is on.
 */
class AudioSettings(private val engine: RtcEngine?) {

    companion object {
        @JvmStatic
        var enabled: Boolean = false
            private set
    }

    /**
     * Turns the card on with the preset (or off with SoundCardType.Close). Returns the engine's
     * result, -1 without an engine.
     */
    fun enableVirtualSoundCard(scene: SceneType, type: SoundCardType, earPhoneType: EarPhoneType?): Int {
        val rtc = engine ?: return -1
        val on = type != SoundCardType.Close
        val params = JSONObject()
        params.put("che.audio.virtual_soundcard", JSONObject().apply {
            put("enable", on)
            put("scene", scene.name)
            put("preset", type.presetValue)
            put("eq", earPhoneType?.presetValue ?: -1)
        })
        val result = rtc.setParameters(params.toString())
        if (result == 0) {
            enabled = on
        }
        return result
    }
}
