/*
 * Holds three nullable strings, each defaulting to null, so any of them can be left out.
 */
package com.brarofen.post.bean

data class PostWebJsLinkBean(
        val type: String? = null,
        val value: String? = null,
        val channel :String? = null
)
