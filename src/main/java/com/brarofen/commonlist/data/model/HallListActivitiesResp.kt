/*
 * Wraps a list of hall banners together with an error code and message.
 */
package com.brarofen.commonlist.data.model

data class HallListActivitiesResp(
    val error: Int = 0,
    val error_msg: String? = null,
    val banner: List<HallListActivityItem>? = null
)
