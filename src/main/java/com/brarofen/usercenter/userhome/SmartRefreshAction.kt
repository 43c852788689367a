/*
 * Tells a pull-down refresh apart from a pull-up load-more.
 */
package com.brarofen.usercenter.userhome

sealed class SmartRefreshAction {
    /** 下拉刷新 **/
    object RefreshAction : SmartRefreshAction()

    /** 上拉加载 **/
    object LoadMoreAction : SmartRefreshAction()
}
