package io.agora.mccex.model

/**
 * The singer's pitch at one play position (ms), with its pitch score.
 */
data class RawScoreData(
    val progressInMs: Int,
    val speakerPitch: Int,
    val pitchScore: Float
)
