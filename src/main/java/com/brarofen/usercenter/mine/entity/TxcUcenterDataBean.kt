/*
 * User-center payload with user info and three banner lists; their property names are used
 * directly as the JSON keys, without @SerializedName.
 */
package com.brarofen.usercenter.mine.entity

import com.brarofen.commonservice.chartroom.bean.BaseBanner

data class TxcUcenterDataBean(
    val userinfo: TxcUcenterInfoBean,
    val normal_function: List<BaseBanner>? = emptyList(),
    val bottom_function: List<BaseBanner>? = emptyList(),
    val act_banner: List<BaseBanner>? = emptyList(),
)
