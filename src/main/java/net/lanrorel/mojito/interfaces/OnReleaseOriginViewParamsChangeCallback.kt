package net.lanrorel.mojito.interfaces

/**
 * Asked when the viewer closes: true when the original view has moved away from the given
 * screen position, so the viewer closes without animating back to it.
 */
interface OnReleaseOriginViewParamsChangeCallback {
    fun onRelease(originViewLeft: Int, originViewTop: Int): Boolean
}
