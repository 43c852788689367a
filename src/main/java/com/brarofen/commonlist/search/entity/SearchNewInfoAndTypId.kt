/*
 * Tags a list of NewsInfoEntity items, held as postComments, with a type id.
 */
package com.brarofen.commonlist.search.entity

data class SearchNewInfoAndTypId(val typeId: Int, val postComments: List<NewsInfoEntity>)
