/*
 * Three rating levels whose ordinals, 0 to 2, index the dialog's evaluation entries.
 */
package com.brarofen.nim.qiyukf.dialog

enum class KfEvaluateLevel(val nameValue: String, val score: Int) {
    /**
     * 满意
     */
    SATISFIED("满意", 2),

    /**
     * 一般
     */
    AVERAGE("一般", 1),

    /**
     * 态度差
     */
    POOR_ATTITUDE("态度差", 0)
}
