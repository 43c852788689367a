package com.brarofen.chatroom.seatview.gameseat.bean

/**
 * 问答结果
 */
data class QuestionAnswerResult(
    val is_right: Int = 0,//是否回答正确 0 答错/未答 1 答对
    val add_score: Int = 0,//本轮得分
    val total_score: Int = 0,//累计总得分
    val my_answer: String = "",//我的答案 ABCD
    val correct_answer: String = "",//正确答案 ABCD
    val right_num: Int = 0//正确数量
)
