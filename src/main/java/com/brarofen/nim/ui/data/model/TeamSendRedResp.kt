/*
 * Carries a single non-null trade_no string and, unlike its neighbours, is not Parcelable.
 */
package com.brarofen.nim.ui.data.model

data class TeamSendRedResp(
    val trade_no: String,
)
