/*
 * Tells apart whether a page is Mine or NotMine.
 */
package com.brarofen.usercenter.userhome

sealed class MineUiState {
    object Mine : MineUiState()

    object NotMine : MineUiState()
}
