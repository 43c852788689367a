/*
 * Immutable UI state: an error code, default -1, and a nullable URL.
 */
package com.brarofen.usercenter.mine.leyuan

data class AccountUiViewState(
    val error: Int = -1,
    val url: String? = "",
)
