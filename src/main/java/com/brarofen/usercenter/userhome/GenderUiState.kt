/*
 * Tells apart the Boy and Girl gender states.
 */
package com.brarofen.usercenter.userhome

sealed class GenderUiState {
    object Boy : GenderUiState()

    object Girl : GenderUiState()
}
