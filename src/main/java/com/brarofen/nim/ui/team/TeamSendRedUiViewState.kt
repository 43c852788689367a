/*
 * Progress, result code, trade number and toast text for sending a red packet.
 */
package com.brarofen.nim.ui.team

data class TeamSendRedUiViewState(
    val isLoading: Boolean = false,
    val code: Int? = null,
    val tradeNo: String? = null,
    val toastString: String? = null
)
