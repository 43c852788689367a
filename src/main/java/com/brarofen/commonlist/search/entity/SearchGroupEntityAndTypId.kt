/*
 * Tags a list of search groups with a type id.
 */
package com.brarofen.commonlist.search.entity

data class SearchGroupEntityAndTypId(val typeId: Int, val groups: List<SearchGroupEntity>)
