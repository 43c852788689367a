/*
 * Wraps one hall list response: an error code and message, plus optional entry, offline-host and
 * banner lists.
 */
package com.brarofen.commonlist.data.model

import com.brarofen.commonservice.chartroom.bean.BaseBanner

data class HallListItemResp(
    val error: Int = 0,
    val error_msg: String? = null,
    val data: List<HallListItemBean>? = null,//列表
    val hots: List<HallListItemBean>? = null,//未开播主播
    val banner: List<BaseBanner>? = null,//轮播图
)
