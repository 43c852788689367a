/*
 * A closed two-way choice, Mine or NotMine, that a when expression matches without an else branch.
 */
package com.brarofen.usercenter.userhome.sealed

sealed class MineUiState{
    object Mine:MineUiState()
    object NotMine:MineUiState()
}
