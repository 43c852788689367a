/*
 * Fills the battle section from each UiViewState that carries battleInfo. A null battleInfo leaves
 * the section and creditUrl unchanged.
 */
package com.brarofen.usercenter.wolf.activity

import kotlinx.coroutines.flow.FlowCollector

internal class UserCenterActivityStateCollector2(
    private val activity: UserCenterActivity,
) : FlowCollector<UiViewState> {

    override suspend fun emit(value: UiViewState) {
        activity.apply {
            value.battleInfo?.let {
                if (it.ratingInfo != null) {
                    // The title is set only when ratingInfo exists. A seasonId of 3 gives "S3赛季".
                    // A missing record, or a seasonId of 0 or less, falls back to the fixed title.
                    if (it.gameRecordInfo != null && it.gameRecordInfo.seasonId > 0) {
                        binding.tvWolf.text = java.lang.String.format(
                            "S%s赛季",
                            it.gameRecordInfo.seasonId
                        )
                    } else {
                        binding.tvWolf.text = "狼人杀"
                    }
                }

                // Reset to an empty string when creditInfo or its url is null, so a stale link is
                // not kept.
                creditUrl = it.creditInfo?.creditUrl ?: ""

                if (it.ratingInfo != null) {
                    binding.tvGameRank.text = it.ratingInfo.seasonRatingName
                }

                if (it.gameRecordInfo != null) {
                    binding.tvGameScreenings.text = it.gameRecordInfo.count
                    binding.tvGameWinRate.text = it.gameRecordInfo.winRate + "%"
                    binding.tvGameMvpNum.text = it.gameRecordInfo.mvpCount
                }
            }
        }
    }
}
