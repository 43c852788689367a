/*
 * Defines the contract between the home screen's presenter and its view. The Presenter takes user
 * actions and lifecycle calls. The View exposes the page navigation and UI updates that the
 * presenter drives.
 */
package com.brarofen.yuewan.ui.activitykotlin

interface HomeContract {
    interface Presenter {
        fun updateSplashInfo()
        fun onDestroy()
        fun onParseIntent()
        fun flushHeaderIcon()
        fun clickFirstRegisterItem(typeid: Int, value: Int)
        fun reportDressUpHotClick()
        fun clickRechargePay(tag: Int, price: Float, actid: Int, fromtype: Int)
    }

    interface View {
        fun changePagerToIm()
        fun jumpToChatRoom(cid: Int)
        fun obtainHomeActivity(): HomeActivity
        /**
         * The return type is fully qualified because the nested View interface hides
         * android.view.View inside this contract.
         */
        fun getHomeViewPager(): android.view.View
        fun updateTabIndex(resourceType: String)
        fun showDressUpHotDot(bool: Boolean)

        fun jumpToTeachersPager()

        /**
         * 设置底部未读消息的数量
         */
        fun updataImUnReaderNum(visiable: Int, num: Int)
        fun initViewPager(status: Int)
    }
}
