/*
 * Pairs a category name with its item list; both default to null.
 */
package com.brarofen.yuewan.entity

data class PanelData(
    val cateName: String?=null,
    val recTypes: List<PanelItem>?=null
)
