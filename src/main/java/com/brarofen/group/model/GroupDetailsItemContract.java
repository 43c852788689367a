/*
 * MVP contract for a paged group post list, where the presenter fetches a page by page number,
 * group id, key and sort type. The view's flushData then receives that page with a refresh flag
 * and a position.
 */
package com.brarofen.group.model;

import com.brarofen.android.ui.contract.BaseMvpContract;
import com.brarofen.group.bean.GroupPostListBean;

public class GroupDetailsItemContract {
    public interface View extends BaseMvpContract.BaseMvpView {

        /**
         * @param isRefresh  是否是刷新
         */
        void flushData(boolean isRefresh, GroupPostListBean mPostListBeans, int position);

        void toastMsg(String s);
    }

    public interface Present extends BaseMvpContract.BaseMvpPresent {

        void getListData(int page, int groupId, String key, int sortType);
    }
}
