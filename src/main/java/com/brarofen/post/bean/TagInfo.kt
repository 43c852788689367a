/*
 * Tag id and name, Serializable so instances can go through Java serialization.
 */
package com.brarofen.post.bean

import java.io.Serializable

data class TagInfo(
    val id: Int,
    val name: String
) : Serializable
