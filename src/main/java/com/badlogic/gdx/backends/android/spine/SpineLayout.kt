/*
 * Offers a choice between two values, SurfaceView and TextureView.
 */
package com.badlogic.gdx.backends.android.spine

enum class SpineLayout {
  SurfaceView,
  TextureView
}
