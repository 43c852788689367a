/*
 * Keeps two label counts and a private is_true value, read through is_true() and written through
 * set_true().
 */
package com.brarofen.usercenter.mine.label

data class UserEditUserLabel(
    val label_num: Int,
    val label_total_num: Int,
    private var is_true: Int
) {
    fun is_true(): Int {
        return is_true
    }

    fun set_true(ig: Int) {
        is_true = ig
    }
}
