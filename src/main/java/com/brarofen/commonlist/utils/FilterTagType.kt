/*
 * Names the two filter-tag groups, each stored under its own key.
 */
package com.brarofen.commonlist.utils

/**
 * 筛选标签的类型
 */
enum class FilterTagType {
    PARTNER,
    GAME_WAY,
}
