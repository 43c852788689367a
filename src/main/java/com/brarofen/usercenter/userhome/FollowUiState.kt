/*
 * Tells apart a followed and a not-followed state.
 */
package com.brarofen.usercenter.userhome

sealed class FollowUiState {
    object Followed : FollowUiState()

    object NotFollow : FollowUiState()
}
