/*
 * Pairs a Presenter, which requests a page of items and binds one MusicListBean.DataBean to a
 * ViewHolder at a position, with a View that receives range updates, refreshes, empty state and
 * load-more status.
 */
package com.brarofen.usercenter.mine.contract

import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.common.bean.MusicListBean

interface MyMusicListContract {

    interface Presenter {
        fun getMusicList(page: Int)
        fun convert(holder: ViewHolder?, dataBean: MusicListBean.DataBean, position: Int)
    }

    interface View {
        fun notifyItemRangeChanged(
            positionStart: Int,
            itemCount: Int
        )
        fun refreshData()
        fun showMusicDelPop(position: Int)
        fun showNoDataView(empty:Boolean)
        fun setLoadMoreStatus()
    }
}
