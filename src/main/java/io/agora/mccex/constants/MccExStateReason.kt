/*
 * Lists the state reasons the service reports, each carrying an integer code. Negative codes -10
 * to -1 are YSD SDK errors, and 0 to 4 are general outcomes, with 0 meaning OK. The companion
 * valueOf turns a raw code back into its constant.
 */
package io.agora.mccex.constants

enum class MccExStateReason(private val reason: Int) {

    STATE_REASON_YSD_ERROR_PTS_ERROR(-10),
    STATE_REASON_YSD_ERROR_NO_ACTIVATE_ERROR(-9),
    STATE_REASON_YSD_ERROR_REPEAT_REQUEST_ERROR(-8),
    STATE_REASON_YSD_ERROR_PRIVILEGE_ERROR(-7),
    STATE_REASON_YSD_ERROR_REQUEST_ERROR(-6),
    STATE_REASON_YSD_ERROR_NETWORK_ERROR(-5),
    STATE_REASON_YSD_ERROR_TOKEN_ERROR(-4),
    STATE_REASON_YSD_ERROR_LYRIC_ERROR(-3),
    STATE_REASON_YSD_ERROR_PITCH_ERROR(-2),
    STATE_REASON_YSD_ERROR_PARAM_ERROR(-1),

    STATE_REASON_OK(0),
    STATE_REASON_ERROR(1),
    STATE_REASON_HTTP_INTERNAL(2),
    STATE_REASON_INVALID_SIGNATURE(3),
    STATE_REASON_DISK_SPACE_NOT_ENOUGH(4);

    /**
     * Returns the stored integer code, for example 4 for STATE_REASON_DISK_SPACE_NOT_ENOUGH or -5
     * for STATE_REASON_YSD_ERROR_NETWORK_ERROR.
     */
    fun getReason(): Int {
        return reason
    }

    companion object {
        /**
         * Overloads the enum's built-in valueOf(String) with an integer lookup that compares the
         * argument against each constant's code in a fixed when chain.
         */
        fun valueOf(value: Int): MccExStateReason {
            // Any code outside -10 to 4, such as 5 or -11, falls through to STATE_REASON_ERROR, so
            // the result is the same as for a real code of 1.
            return when (value) {
                STATE_REASON_YSD_ERROR_PTS_ERROR.reason -> STATE_REASON_YSD_ERROR_PTS_ERROR
                STATE_REASON_YSD_ERROR_NO_ACTIVATE_ERROR.reason -> STATE_REASON_YSD_ERROR_NO_ACTIVATE_ERROR
                STATE_REASON_YSD_ERROR_REPEAT_REQUEST_ERROR.reason -> STATE_REASON_YSD_ERROR_REPEAT_REQUEST_ERROR
                STATE_REASON_YSD_ERROR_PRIVILEGE_ERROR.reason -> STATE_REASON_YSD_ERROR_PRIVILEGE_ERROR
                STATE_REASON_YSD_ERROR_REQUEST_ERROR.reason -> STATE_REASON_YSD_ERROR_REQUEST_ERROR
                STATE_REASON_YSD_ERROR_NETWORK_ERROR.reason -> STATE_REASON_YSD_ERROR_NETWORK_ERROR
                STATE_REASON_YSD_ERROR_TOKEN_ERROR.reason -> STATE_REASON_YSD_ERROR_TOKEN_ERROR
                STATE_REASON_YSD_ERROR_LYRIC_ERROR.reason -> STATE_REASON_YSD_ERROR_LYRIC_ERROR
                STATE_REASON_YSD_ERROR_PITCH_ERROR.reason -> STATE_REASON_YSD_ERROR_PITCH_ERROR
                STATE_REASON_YSD_ERROR_PARAM_ERROR.reason -> STATE_REASON_YSD_ERROR_PARAM_ERROR
                STATE_REASON_OK.reason -> STATE_REASON_OK
                STATE_REASON_ERROR.reason -> STATE_REASON_ERROR
                STATE_REASON_HTTP_INTERNAL.reason -> STATE_REASON_HTTP_INTERNAL
                STATE_REASON_INVALID_SIGNATURE.reason -> STATE_REASON_INVALID_SIGNATURE
                STATE_REASON_DISK_SPACE_NOT_ENOUGH.reason -> STATE_REASON_DISK_SPACE_NOT_ENOUGH
                else -> STATE_REASON_ERROR
            }
        }
    }
}
