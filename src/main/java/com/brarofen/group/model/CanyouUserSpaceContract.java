/*
 * MVP contract whose view shows toast text and receives user center data, and whose presenter
 * declares no methods of its own.
 */
package com.brarofen.group.model;

import com.brarofen.android.ui.contract.BaseMvpContract;
import com.brarofen.group.bean.UserCenterBean;

public class CanyouUserSpaceContract {
    public interface View extends BaseMvpContract.BaseMvpView {

        void toastMsg(String announceMsg);


        void returnUserCenterInfo(UserCenterBean userCenterBean);
    }

    public interface Present extends BaseMvpContract.BaseMvpPresent {

    }
}
