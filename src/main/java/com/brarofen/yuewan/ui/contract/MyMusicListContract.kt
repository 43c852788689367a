/*
 * Pairs a presenter that loads music-list pages and binds rows with a view that refreshes the
 * list, updates load-more status, shows an empty state or opens a delete popup.
 */
package com.brarofen.yuewan.ui.contract

import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.common.bean.MusicListBean

/**
 * <pre>
 * desc  : 我的歌单页
 * </pre>
 */
interface MyMusicListContract {

    interface Presenter {

        fun getMusicList(page: Int)

        fun convert(holder: ViewHolder, dataBean: MusicListBean.DataBean, position: Int)
    }

    interface View {

        fun refreshData()

        fun setLoadMoreStatus()

        fun showNoDataView(empty: Boolean)

        fun showMusicDelPop(position: Int)

        fun notifyItemRangeChanged(positionStart: Int, itemCount: Int)
    }

}
