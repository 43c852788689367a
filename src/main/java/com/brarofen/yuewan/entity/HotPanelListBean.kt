/*
 * Both panel lists are optional and default to null when not supplied.
 */
package com.brarofen.yuewan.entity

data class HotPanelListBean(
    val recTypes: List<PanelItem>? = null,
    val cateRecTypes: List<PanelData>? = null
)
