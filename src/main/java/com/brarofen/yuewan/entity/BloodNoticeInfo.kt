/*
 * Pairs an optional desc text with an optional url, both null by default.
 */
package com.brarofen.yuewan.entity

data class BloodNoticeInfo(
    val desc:String ?= null,
    val url:String ?= null)
