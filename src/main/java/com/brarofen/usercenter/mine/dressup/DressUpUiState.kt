/*
 * Immutable screen state of nav tabs and loading flag, replaced through copy.
 */
package com.brarofen.usercenter.mine.dressup

import com.brarofen.usercenter.mine.entity.ZuoQiListBean

data class DressUpUiState(
    val tabs: List<ZuoQiListBean.DataNavBean> = emptyList(),
    val isLoading: Boolean = false
)
