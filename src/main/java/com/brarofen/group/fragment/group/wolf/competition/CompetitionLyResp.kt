/*
 * Bundles banners, a pop-up and button tags; each part defaults to null.
 */
package com.brarofen.group.fragment.group.wolf.competition

data class CompetitionLyResp (
    val banners: List<LyCompetitionBanner>? = null,
    val pop: PopWindowLy? = null,
    val buttons: List<TabTag>? = null
)
