/*
 * Fetch actions; only InitData makes the ViewModel set isLoading.
 */
package com.brarofen.usercenter.mine.wolf

sealed class UIAction{
    object InitData: UIAction()
    object RefreshAction: UIAction()
    object LoadMoreAction: UIAction()
}
