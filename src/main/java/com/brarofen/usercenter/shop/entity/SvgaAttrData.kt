/*
 * Holds a picture with width and height, plus title, color and size.
 */
package com.brarofen.usercenter.shop.entity

data class SvgaAttrData(
    var pic:String? = null,
    val width:Int = 0,
    val height:Int = 0,
    val title:String? = null,
    val color:String? = null,
    val size:Int = 0
)
