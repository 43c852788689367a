/*
 * Overrides each interface default of null with this flavor's home music, click sound and app icon
 * resource IDs.
 */
package com.brarofen.android.xflavor

import com.brarofen.android.R

class FlavorDiffServiceImpl : IFlavorDiffService {
    override fun getHomeBgmResWL(): Int? =
        R.raw.bgm_home

    override fun getClickMusicResW(): Int? =
        R.raw.click_button

    override fun getConAppIconRes(): Int? =
        R.drawable.con_ic_app_icon
}
