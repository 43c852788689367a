/*
 * Immutable home banner record; equality and copy compare all four fields.
 */
package com.brarofen.yuewan.entity

data class MainHomeBanner(
    val typeid : Int,
    val value: String,
    val pic : String,
    val sort : Int,
)
