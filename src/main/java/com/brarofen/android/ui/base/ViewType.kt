package com.brarofen.android.ui.base

/**
 * 页面布局类型
 */
enum class ViewType {
    /**
     * Reordering these constants changes their ordinal values.
     */
    TITLE,//标题
    LOADING,//加载中
    CONTENT,//内容
    ERROR,//错误
    EMPTY//空页面
}
