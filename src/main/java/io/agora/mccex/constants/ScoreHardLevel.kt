/*
 * Maps five scoring levels, LEVEL1 to LEVEL5, to codes 0 to 4.
 */
package io.agora.mccex.constants

enum class ScoreHardLevel(private val level: Int) {
    LEVEL1(0),
    LEVEL2(1),
    LEVEL3(2),
    LEVEL4(3),
    LEVEL5(4);

    fun getLevel(): Int {
        return level
    }

    companion object {
        fun fromMode(value: Int): ScoreHardLevel {
            // Unmatched codes, for example 7 or -1, fall back to LEVEL5 rather than failing.
            return values().find { it.getLevel() == value } ?: ScoreHardLevel.LEVEL5
        }
    }

}
