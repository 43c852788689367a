/*
 * Season tag whose nullable name and id both have defaults, so it can be built with no arguments.
 */
package com.brarofen.post.bean

data class JavaLineUpSeasonTag(
    val name: String? = "",
    val id: String? = ""
)
