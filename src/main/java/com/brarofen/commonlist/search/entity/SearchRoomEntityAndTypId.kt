/*
 * Pairs the list of room results with one integer type id.
 */
package com.brarofen.commonlist.search.entity

data class SearchRoomEntityAndTypId(val typeId: Int,
                                    val rooms: List<SearchRoomEntity>)
