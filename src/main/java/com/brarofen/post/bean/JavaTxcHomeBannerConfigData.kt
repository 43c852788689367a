/*
 * Groups three required MainConfig lists, one for each named home slot.
 */
package com.brarofen.post.bean

data class JavaTxcHomeBannerConfigData(
    val new_home_left: List<MainConfig>,
    val new_home_right_top: List<MainConfig>,
    val new_home_right_bottom: List<MainConfig>
)
