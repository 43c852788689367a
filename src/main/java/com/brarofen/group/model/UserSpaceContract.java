/*
 * MVP contract for a user space, where the presenter pages home data and adds or cancels
 * attention. The view receives home data with a refresh flag, the attention result, teacher info,
 * user center info, and a page of post items.
 */
package com.brarofen.group.model;

import com.brarofen.android.ui.contract.BaseMvpContract;
import com.brarofen.group.bean.HomeInfoBean;
import com.brarofen.group.bean.UserCenterBean;
import com.brarofen.group.bean.search.PostItem;

import java.util.List;

public class UserSpaceContract {
    public interface View extends BaseMvpContract.BaseMvpView {


        void toastMsg(String msg);

        void getHomeByUserId(boolean isRefresh, HomeInfoBean.DataBean mInfoBean);

        /**
         * Carries two flags, the requested attention action and whether it succeeded.
         */
        void addAttentionOrCancel(boolean pubishAttention, boolean isAddSuccess);


        void getTeacherInfo(boolean isSuccess, int messageType, String fromId, int identityType);

        void returnUserCenterInfo(UserCenterBean userCenterBean);

        void returnUserCenterPostList(List<PostItem> postItem, int page);
    }


    public interface Present extends BaseMvpContract.BaseMvpPresent {

        void getHomeByUserId(int page);

        void addAttentionOrCancel(boolean isAdd, int type);


    }
}
