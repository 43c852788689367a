/*
 * Data for one page of competition posts, with paging and pinned-post counts.
 */
package com.brarofen.group.fragment.group.wolf.competition

data class CompetitionThreeItemResp(
    val postInfoBeans: List<CompetitionThreeItem>? = null,
    val pageNo: Int,
    val topPostSize: Int,
    val more: Boolean,
)
