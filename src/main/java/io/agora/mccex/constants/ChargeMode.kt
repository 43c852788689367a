/*
 * Maps charge modes to integer codes, with unknown codes resolved to ONCE.
 */
package io.agora.mccex.constants

enum class ChargeMode(private val chargeMode: Int) {
    MONTHLY(1),
    ONCE(2);

    fun getChargeMode(): Int {
        return chargeMode
    }

    companion object {
        fun fromMode(value: Int): ChargeMode {
            // Any value other than 1 or 2, for example 0, yields ONCE.
            return values().find { it.getChargeMode() == value } ?: ChargeMode.ONCE
        }
    }
}
