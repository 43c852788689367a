/*
 * MVP contract for the group-category screen: the presenter fetches categories, and the view
 * builds tabs from them or shows a message.
 */
package com.brarofen.group.activity;

import com.brarofen.android.ui.contract.BaseMvpContract;
import com.brarofen.group.bean.GroupTypeAllBean;

public class GroupsTypeContract {

    public interface View extends BaseMvpContract.BaseMvpView {
        void buildPager(GroupTypeAllBean groupTypeAllBean);
        void toastMsg(String msg);
    }


    public interface Presenter extends BaseMvpContract.BaseMvpPresent {
        void getGroupTypes();
    }
}
