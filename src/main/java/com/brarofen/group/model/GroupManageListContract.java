/*
 * MVP contract for a managed group list, where the presenter loads a list by group id and runs
 * keyword searches. The view only shows toast text.
 */
package com.brarofen.group.model;

import com.brarofen.android.ui.contract.BaseMvpContract;

public class GroupManageListContract {
    public interface View extends BaseMvpContract.BaseMvpView {

        void toastMsg(String announceMsg);
    }

    public interface Present extends BaseMvpContract.BaseMvpPresent {
        /**
         * 黑名单列表
         */
        void getBlackList(int groupId);

        /**
         * 搜索
         */
        void searchSubmit(String keyword);
    }
}
