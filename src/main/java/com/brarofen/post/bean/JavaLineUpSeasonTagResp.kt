/*
 * Response wrapper pairing an integer code with a nullable list of season tags.
 */
package com.brarofen.post.bean

data class JavaLineUpSeasonTagResp(
    val code: Int = 0,
    val data: List<JavaLineUpSeasonTag>? = null
)
