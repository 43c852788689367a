package com.brarofen.game.ui

import com.brarofen.game.pop.GameRetryPop
import com.brarofen.game.service.GameAssetManager
import com.brarofen.game.utils.WebViewManager

/**
 * The retry pop shown after the game's assets failed to load three times: retry loads them again as
 * the automatic retries do; the other button leaves the game.
 */
class GameRetryCallback(private val fragment: GameWebFragment) : GameRetryPop.GameBtBack {

    override fun clickSure() {
        fragment.iGameLoadingProgress?.resetViewInit()
        GameAssetManager.downLoadCancel(fragment.gameType)
        WebViewManager.getInstance().retryLoad(fragment.gameType)
    }

    override fun clickNo() {
        fragment.activity?.finish()
    }
}
