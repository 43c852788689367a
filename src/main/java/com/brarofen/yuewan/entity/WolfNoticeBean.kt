/*
 * Carries a notice flag together with its text content, both fixed at construction.
 */
package com.brarofen.yuewan.entity

data class WolfNoticeBean(val hasNotice: Boolean, val content: String)
