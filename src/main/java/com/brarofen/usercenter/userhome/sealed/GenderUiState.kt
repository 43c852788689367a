/*
 * A closed set of two singleton gender states, Boy and Girl, for exhaustive when matching.
 */
package com.brarofen.usercenter.userhome.sealed

sealed class GenderUiState {
    object Boy : GenderUiState()
    object Girl : GenderUiState()
}
