/*
 * Holds one competition entry's times, image and link URLs, name, status, category and type as
 * immutable values.
 */
package com.brarofen.group.fragment.group.wolf.competition

/**
 * Callers must pass status, typeId and channel, since these three have no defaults.
 */
data class CompetitionLyItem (
        val start_time: String? = null, //开始时间
        val end_time : String? = null, //结束时间
        val banner_url : String? = null,//大图
        val smallBannerUrl: String? = null,//小图
        val h5_url: String? = null,//跳转地址
        val race_name : String? = null,//活动名称
        val status: Int,//比赛状态
        val cid: String? = null,//分类
        val typeId: Int,//类型大图或者H5
        val channel: String?,
        val desc: String? = "",
)
