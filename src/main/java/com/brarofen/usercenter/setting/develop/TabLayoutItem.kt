/*
 * Holds one category tab: its id, display name and an optional type.
 */
package com.brarofen.usercenter.setting.develop

data class TabLayoutItem(val id: Int, val name: String, val type: String = "")
