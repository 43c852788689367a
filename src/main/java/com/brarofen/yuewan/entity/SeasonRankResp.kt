/*
 * Pairs one userInfo entry with a ranking list, and either may be null.
 */
package com.brarofen.yuewan.entity

data class SeasonRankResp(
    val userInfo: SeasonItemInfo? = null,
    val rankList: List<SeasonItemInfo>? = null
)
