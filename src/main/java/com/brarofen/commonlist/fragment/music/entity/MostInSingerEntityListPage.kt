/*
 * Pairs one page of entries with its page number and total page count.
 */
package com.brarofen.commonlist.fragment.music.entity

data class MostInSingerEntityListPage(
    val data: List<MostInSingerEntity>,
    val page: Int,
    val totalpage: Int
) {
    companion object {
        val empty = MostInSingerEntityListPage(emptyList(), 0, 0)
    }
}
