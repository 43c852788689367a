package com.brarofen.game.bean

/**
 * 每日任务
 *
 * @property prizes 奖励
 * @property totalProgress 总进度
 * @property desc 任务描述
 * @property taskStatus 任务状态
 */
data class DailyTask(val currentProgress: Int, val desc: String, val prizes: List<Prize>, val taskId: Int, val taskStatus: Int, val totalProgress: Int) : java.io.Serializable
