/*
 * Pairs an integer type code with its string content.
 */
package com.brarofen.nim.ui.data.model

data class RichItemContent(val type: Int, val content: String)
