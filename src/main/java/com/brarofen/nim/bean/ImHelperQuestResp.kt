/*
 * One page of question answers; list may be null, and desc and groupId are optional.
 */
package com.brarofen.nim.bean

data class ImHelperQuestResp(
    val list: List<ItemImHelperQuestAnswer>?,
    val page: Int,
    val desc: String? = null,
    val groupId: String? = null,
    val type: Int,
)
