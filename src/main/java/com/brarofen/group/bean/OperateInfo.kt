/*
 * Bundles two lists with a title and description into one immutable value object.
 */
package com.brarofen.group.bean

data class OperateInfo(
    val contactInfoList: List<ContactInfo>,
    val desc: String,
    val heroLocationList: List<HeroLocation>,
    val title: String
)
