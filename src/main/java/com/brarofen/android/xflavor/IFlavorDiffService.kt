package com.brarofen.android.xflavor

/**
 * For different Flavor construct diff behaviour by this Service
 */
interface IFlavorDiffService {

    /**
     * A null default means the flavor supplies no resource; callers must handle null.
     */
    fun getHomeBgmResWL(): Int? = null
    fun getClickMusicResW(): Int? = null
    fun getConAppIconRes(): Int? = null

}
