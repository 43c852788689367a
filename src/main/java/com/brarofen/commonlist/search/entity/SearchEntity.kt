/*
 * Pairs a type id with a name as one immutable value.
 */
package com.brarofen.commonlist.search.entity

data class SearchEntity(val typeId: Int, val name: String)
