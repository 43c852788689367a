/*
 * Immutable value record for one hero that nests its equipment as a list of Equipment records.
 */
package com.brarofen.commonlist.txcsearch.entity

data class Hero(
        val equipmentList: List<Equipment>,
        val fee: Int,
        val heroTagIcon: Any,
        val heroTitle: String,
        val heroType: String,
        val id: Int,
        val name: String,
        val picture: String,
        val season: Int,
        val sellPrice: Int,
        val starLevel: Int,
        val uuid: Int,
        val version: String
)
