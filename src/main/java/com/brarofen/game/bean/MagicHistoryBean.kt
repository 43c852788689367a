package com.brarofen.game.bean

/**
 * The opening history of magic / blind boxes: error 0 = ok, errorMsg on failure, one HistoryData an opening.
 */
data class MagicHistoryBean(
    val error: Int = 0,
    val errorMsg: String? = null,
    val data: List<HistoryData> = emptyList()
) {
    /**
     * When it was opened (dates), what was spent (icon, icon_num) and what was won (gift, gift_num).
     */
    data class HistoryData(
        val dates: String? = null,
        val icon: String? = null,
        val icon_num: Int = 0,
        val gift: String? = null,
        val gift_num: Int = 0
    )
}
