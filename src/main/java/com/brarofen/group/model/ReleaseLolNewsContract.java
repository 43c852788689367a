/*
 * MVP contract in which the presenter requests a label list by type and label id, and the view
 * receives the resulting bean or toast text.
 */
package com.brarofen.group.model;

import com.brarofen.android.ui.contract.BaseMvpContract;
import com.brarofen.group.bean.HomeHotsLabelListBean;

public class ReleaseLolNewsContract {
    public interface View extends BaseMvpContract.BaseMvpView {


        void toastMsg(String s);

        void successTabDataBack(HomeHotsLabelListBean mHomeHotsLabelListBean);

    }


    public interface Presenter extends BaseMvpContract.BaseMvpPresent {


        void getTabTypeData(int type, int labelId);


    }

}
