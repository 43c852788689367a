/*
 * Tags a list of search posts with a type id.
 */
package com.brarofen.commonlist.search.entity

data class SearchPostEntityAndTypId(val typeId: Int, val posts: List<SearchPostEntity>)
