/*
 * Wraps a hall listing with an error code defaulting to zero.
 */
package com.brarofen.post.bean

data class HallListItemResp(
    val error: Int = 0,
    val error_msg: String? = null,
    val data: HallListItemBean? = null
) {
}
