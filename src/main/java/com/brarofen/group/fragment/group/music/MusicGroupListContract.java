/*
 * Declares the MVP contract for a paged news list. The presenter loads pages and binds each
 * NewsInfoBean row into a ViewHolder. The view answers with a refresh animation, adapter-style
 * change notifications, the load-more and empty states, and toast messages.
 */
package com.brarofen.group.fragment.group.music;

import android.app.Activity;

import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.contract.BaseMvpContract;
import com.brarofen.group.bean.NewsInfoBean;

/**
 * Only groups the two nested interfaces; the outer class declares no members of its own.
 */
public class MusicGroupListContract {
    public interface Present extends BaseMvpContract.BaseMvpPresent {
        void getNewsListData(int pageNo, int pageSize, int isOk);

        void convert(ViewHolder holder, NewsInfoBean itemData, int position, int type, Activity mActivity);
    }

    public interface View extends BaseMvpContract.BaseMvpView {
        //启动加载刷新动画
        void refreshData();

        //通知数据改变
        void notifyDataChanged();

        //刷新指定项
        void notifyItemChanged(int position);

        void notifyItemRangeChanged(int positionStart, int itemCount);
        /*通知更新某个item的数据，并移除*/

        void notifyItemRemoved(int position);

        void setLoadMoreStatus(boolean isHaveMore);

        void showNoDataView(boolean isShow);

        void toastMsg(String msg);
    }
}
