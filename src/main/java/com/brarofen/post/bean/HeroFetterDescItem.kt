/*
 * Mutable serializable holder of name, number and color, all kept as strings.
 */
package com.brarofen.post.bean

import java.io.Serializable

data class HeroFetterDescItem (var name: String = "", var num: String = "", var color: String = "") : Serializable
