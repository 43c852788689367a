package com.brarofen.game.ui

import com.brarofen.chatroom.pop.BaseLyConfirmationPop

/**
 * "Loading is slow, keep waiting?": waiting keeps the game loading; the other button leaves the
 * game.
 */
class SureBackCallback(private val fragment: GameWebFragment) : BaseLyConfirmationPop.BaseSureBack {

    override fun clickSure() {
    }

    override fun clickNo() {
        fragment.activity?.finish()
    }
}
