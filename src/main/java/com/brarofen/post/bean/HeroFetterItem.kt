/*
 * Serializable fetter record; only colorList is nullable and optional, so every other field must
 * be supplied.
 */
package com.brarofen.post.bean

import java.io.Serializable

data class HeroFetterItem(val id: String, val bgImage: String, val level: Int, val num: Int, val type: String,
                          val name: String, val picture: String, val prefix: String, val desc2: String,
                          val colorList: String? = null, val numList: String) : Serializable
