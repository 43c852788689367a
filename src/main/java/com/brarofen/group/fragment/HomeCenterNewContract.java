/*
 * Declares the callbacks a user-center view receives: toast messages, loaded user-center data and
 * a signal to stop its refresh animation; the presenter side adds nothing.
 */
package com.brarofen.group.fragment;

import com.brarofen.android.ui.contract.BaseMvpContract;
import com.brarofen.group.bean.UserCenterBean;

public class HomeCenterNewContract {

    interface View extends BaseMvpContract.BaseMvpView {

        void toastMsg(String error);

        void returnUserCenterInfo(UserCenterBean userCenterBean);
        //结束刷新过程
        void finishRefreshAnimation();
    }

    interface Presenter extends BaseMvpContract.BaseMvpPresent {
    }

}
