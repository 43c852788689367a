package com.brarofen.commonlist.fragment

/**
 * @desc 向宿主activity返回tab选中事件和底部按钮选中事件的接口
 */
interface IOnTabSelected {
    /**
     * 底部按钮选中事件
     */
    fun onLyBottomClicked()

    /**
     * tab被选中事件
     */
    fun onLyTabSelected()
}
