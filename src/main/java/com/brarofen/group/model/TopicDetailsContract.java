/*
 * MVP contract whose view and presenter add nothing to the base MVP interfaces.
 */
package com.brarofen.group.model;

import com.brarofen.android.ui.contract.BaseMvpContract;

public class TopicDetailsContract {
    public interface View extends BaseMvpContract.BaseMvpView {


    }

    public interface Present extends BaseMvpContract.BaseMvpPresent {

    }
}
