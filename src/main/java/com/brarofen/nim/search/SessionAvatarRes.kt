/*
 * Describes a session avatar, and imageResType decides whether url or drawableResId is used.
 */
package com.brarofen.nim.search

import androidx.annotation.DrawableRes

data class SessionAvatarRes(
    val url: String = "",
    @DrawableRes val drawableResId: Int = 0,
    val imageResType: ImageResType = ImageResType.NET_PATH
)
