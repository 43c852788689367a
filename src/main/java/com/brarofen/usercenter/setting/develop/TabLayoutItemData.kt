/*
 * Response body shared by category tabs and search items; either may be null.
 */
package com.brarofen.usercenter.setting.develop

data class TabLayoutItemData(
    val tab: List<TabLayoutItem>? = null,
    val list: List<SvgaItem>? = null,
)
