/*
 * Pairs one type id with the list of search users grouped under it.
 */
package com.brarofen.commonlist.search.entity

data class SearchUserEntityAndTypId(
    val typeId: Int,
    val users: List<SearchUserEntity>
)
