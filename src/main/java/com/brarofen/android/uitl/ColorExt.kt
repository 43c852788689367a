package com.brarofen.android.uitl

/**
 * Colour text ("#RRGGBB" / "#AARRGGBB") to a colour int, as [ColorUtils.parseColor]: transparent when
 * the text is empty or not a colour.
 */
fun parseColor(color: String?): Int = ColorUtils.parseColor(color)

@JvmName("parseColorOf")
fun String?.parseColor(): Int = ColorUtils.parseColor(this)
