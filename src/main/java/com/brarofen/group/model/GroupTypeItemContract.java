/*
 * MVP contract for lists of groups, where the presenter fetches pages by type id and content URL
 * or by user id. It also binds single items into adapter view holders through convert. The view
 * receives each page with a refresh flag and a position, and it can redraw one item.
 */
package com.brarofen.group.model;

import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.contract.BaseMvpContract;
import com.brarofen.group.bean.GroupSubGroupBean;
import com.brarofen.group.bean.GroupUserGroupBean;

public class GroupTypeItemContract {
    public interface View extends BaseMvpContract.BaseMvpView {

        void toastMsg(String msg);

        void flushData(boolean isRefresh, GroupSubGroupBean mBeans, int position);

        /**
         * 刷新指定位置的项目
         *
         * @param positionInKinds 项目在组标中的位置
         */
        void flushItemPosition(int kindsPosition, int positionInKinds);

        void getUserGroupData(boolean isRefresh, GroupUserGroupBean mBean, int position);
    }

    public interface Present extends BaseMvpContract.BaseMvpPresent {


        /**
         * Gets both a generic bean and a typed list bean, together with an item status code and a
         * self-status flag.
         */
        void convert(ViewHolder helper, Object bean, int itemStatus, GroupSubGroupBean.DataBean.GroupDTOListBean mListBean, boolean selfStatus);


        void getTypeData(int typeId, String contentUrl, int page);



        /**
         * Fetches the groups for the given user id one page at a time.
         */
        void getUserGroupsData(int userId, int page);
    }
}
