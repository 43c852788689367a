/*
 * Obtains a TypedArray of styled attributes, runs the block with it as receiver, then recycles it.
 * Because the function is inline, the block can assign the caller's fields directly.
 */
package com.flyco.tablayout

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes

internal inline fun Context.withStyledAttributes(
  set: AttributeSet? = null,
  attrs: IntArray,
  @AttrRes defStyleAttr: Int = 0,
  @StyleRes defStyleRes: Int = 0,
  block: TypedArray.() -> Unit
) {
  val typedArray = obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)
  block.invoke(typedArray)
  typedArray.recycle()
}
