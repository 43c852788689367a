/*
 * MVP contract for managing a group, where the presenter loads management details by group id and
 * submits edited fields as string key-value pairs. The view only shows toast text.
 */
package com.brarofen.group.model;

import com.brarofen.android.ui.contract.BaseMvpContract;

import java.util.HashMap;

public class GroupManageContract {
    public interface View extends BaseMvpContract.BaseMvpView {

        void toastMsg(String announceMsg);
    }

    public interface Present extends BaseMvpContract.BaseMvpPresent {

        void getGroupManageDetail(int groupId);

        void editGroupInfo(HashMap<String, String> nameSingle);
    }
}
