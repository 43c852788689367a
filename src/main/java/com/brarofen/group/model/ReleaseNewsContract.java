/*
 * MVP contract in which the presenter requests tab data by type, page and label type, and the view
 * receives the tab bean or toast text.
 */
package com.brarofen.group.model;

import com.brarofen.android.ui.contract.BaseMvpContract;
import com.brarofen.group.bean.HomeTabBean;

public class ReleaseNewsContract {
    public interface View extends BaseMvpContract.BaseMvpView {


        void toastMsg(String s);

        void successTabDataBack(HomeTabBean mHomeTabBean);
    }


    public interface Presenter extends BaseMvpContract.BaseMvpPresent {


        void getTabTypeData(int type, int page, int labelType);


    }

}
