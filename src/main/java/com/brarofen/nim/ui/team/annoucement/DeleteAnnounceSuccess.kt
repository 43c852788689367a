/*
 * Carries the adapter position of a deleted announcement as one immutable value.
 */
package com.brarofen.nim.ui.team.annoucement

data class DeleteAnnounceSuccess(
    val deleteAdapterPosition: Int
)
