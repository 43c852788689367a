package io.agora.mccex.constants

/**
 * States reported by the music content center: initialization, song preload and score start.
 */
enum class MccExState(private val state: Int) {
    INITIALIZE_STATE_COMPLETED(0),
    INITIALIZE_STATE_FAILED(1),
    PRELOAD_STATE_COMPLETED(2),
    PRELOAD_STATE_FAILED(3),
    PRELOAD_STATE_PRELOADING(4),
    PRELOAD_STATE_REMOVED(5),
    START_SCORE_STATE_COMPLETED(6),
    START_SCORE_STATE_FAIL(7);

    fun getState(): Int {
        return state
    }
}
