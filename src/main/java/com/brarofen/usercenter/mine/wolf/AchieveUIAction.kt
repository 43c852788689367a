/*
 * Closed set of screen actions, so a when over it needs no else branch.
 */
package com.brarofen.usercenter.mine.wolf

/**
 * 成就页面集中处理所有跟界面交互有关的事件，包括下拉刷新、加载更多
 */
sealed class AchieveUIAction {
    //下拉刷新
    object RefreshAction : AchieveUIAction()
    object LoadMoreAction : AchieveUIAction()
}
