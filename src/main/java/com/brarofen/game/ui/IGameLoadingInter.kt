package com.brarofen.game.ui

/**
 * What a game loading screen (IGameLoadingProgress) reports back to its host: the back icon and the retry button.
 */
interface IGameLoadingInter {

    fun clickRetry() {}

    fun clickBackIcon() {}
}
