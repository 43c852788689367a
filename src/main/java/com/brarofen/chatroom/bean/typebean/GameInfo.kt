/*
 * Holds one flat set of game state shared by several quiz and PK modes, with fields for questions,
 * countdowns, answer lists, win and lose tallies, the left and right users and per-side counts and
 * scores.
 */
package com.brarofen.chatroom.bean.typebean

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor: strings start
 * empty, numbers zero, users null. my_answer, is_right and answer_num are val, so they can only
 * change through copy().
 */
data class GameInfo(
    var question: String = "",
    var number: Int = 0,
    var countdown: Int = 0,
    var intro: String = "",
    var waiting_title: String = "",  // 等待状态：提示
    var total_question: Int = 0, //知识大抢答 总体题目
    var right_num: Int = 0, //知识大抢答 正确答案
    var answer_list: List<Answer> = emptyList(),

    var leftCount: String = "", //秒杀PK
    var rightCount: String = "", //秒杀PK 我 对方

    //知识厕所部分
    val my_answer: Int = 0,
    val is_right: Int = 0,
    val answer_num: Int = 0,
    var total_number: Int = 0,
    var win_num: Int = 0,
    var even_num: Int = 0,
    var lose_num: Int = 0,
    var opponent_result: Int = 0,
    var my_result: Int = 0,
    var guess_result: Int = 0,

    var leftUser: User? = null,
    var rightUser: User? = null,
    var game3_volume_num_left: String = "",
    var game3_volume_num_right: String = "",
    var game3_support_num_left: String = "",
    var game3_support_num_right: String = "",
    var player_find_num: Int = 0,
    var audience_find_num: Int = 0,
    var game4_score_left: Int = 0,
    var game4_score_right: Int = 0,
    var total_num: Int = 0,
)
