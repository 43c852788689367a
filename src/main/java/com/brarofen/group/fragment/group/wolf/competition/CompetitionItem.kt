/*
 * Holds one competition entry as shown in the list. Only activityStatus has no default, and
 * toastForEmptyBannerUrl is the one mutable field.
 */
package com.brarofen.group.fragment.group.wolf.competition

data class CompetitionItem(
    val startTime: String? = null,
    val endTime: String? = null,

    val bannerUrl: String? = null,
    val smallBannerUrl: String? = null,
    val activityUrl: String? = null,

    val activityName: String? = null,
    val activityStatus: Int,
    val cid: String? = null,
    val typeId: Int = 0,
    val channel: String? = "",
    var toastForEmptyBannerUrl: String? = null
)
