/*
 * Adapts IPlayerAction so subclasses receive end and error callbacks together with the
 * BrarofenPlayerController involved. The library's parameterless end, size-change and start
 * callbacks are left as no-ops.
 */
package com.brarofen.alphavideo

import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.model.ScaleType

abstract class BrarofenIPlayerAction : IPlayerAction {

  abstract fun endAction(controller: BrarofenPlayerController)

  override fun endAction() {}

  abstract fun endError(state: Boolean, what: Int = 0, extra: Int = 0, errorInfo: String, controller: BrarofenPlayerController)


  override fun onVideoSizeChanged(
    videoWidth: Int,
    videoHeight: Int,
    scaleType: ScaleType
  ) {
  }

  override fun startAction() {}
}
