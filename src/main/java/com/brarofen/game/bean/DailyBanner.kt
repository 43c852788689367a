package com.brarofen.game.bean

/**
 * 每日任务banner
 *
 * @property imgUrl 图片
 * @property desc 任务描述
 */
data class DailyBanner(val imgUrl: String, val desc: String) : java.io.Serializable
