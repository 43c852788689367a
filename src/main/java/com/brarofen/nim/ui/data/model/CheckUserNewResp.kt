/*
 * Carries a single integer field named new, which Kotlin accepts as a plain property name.
 */
package com.brarofen.nim.ui.data.model

data class CheckUserNewResp(
    val new: Int
)
