/*
 * Holds a typeid, an skey and optional SvgaAttrData; every field has a default, so a no-argument
 * call works and data stays null unless given.
 */
package com.brarofen.usercenter.shop.entity

data class SvgaAttr(
        val typeid:Int = 0,
        val skey:String = "",
        val data:SvgaAttrData? = null
)
