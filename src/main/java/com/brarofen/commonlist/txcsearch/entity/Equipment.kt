/*
 * Immutable value record for one equipment item, with two integer synthesis fields, type and
 * version text.
 */
package com.brarofen.commonlist.txcsearch.entity

data class Equipment(
        val id: Int,
        val name: String,
        val picture: String,
        val season: Int,
        val synthesis1: Int,
        val synthesis2: Int,
        val type: String,
        val version: String
)
