/*
 * Loads user center data for one user id and hands it to the attached view. The request goes
 * through GroupService on an io thread, and the result is handled on the Android main thread. Only
 * a response that is non-null, has code 0 and carries data reaches the view through
 * returnUserCenterInfo. This code does not pass any other response, or any error, to the view.
 */
package com.brarofen.group.presenter;

import android.content.Context;
import android.view.View;

import com.brarofen.android.ui.present.BaseMvpPresenter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.bean.BaseBean;
import com.brarofen.group.bean.UserCenterBean;
import com.brarofen.group.model.CanyouUserSpaceContract;
import com.brarofen.group.service.GroupService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CanyouUserSpacePresenter extends BaseMvpPresenter<CanyouUserSpaceContract.View> implements CanyouUserSpaceContract.Present {

    Context mContext;

    public CanyouUserSpacePresenter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void initView(View rootView) {
    }

    public void getUserCenter(String userId) {
        // A new service instance is created from the shared factory on every call.
        GroupService groupService = CommonServiceFactory.getInstance().createCommonService(GroupService.class);
        groupService.getUserCenter(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean<UserCenterBean>>() {
                    @Override
                    public void onNext(BaseBean<UserCenterBean> userCenterBeanBaseBean) {
                        super.onNext(userCenterBeanBaseBean);
                        // All three checks must pass; code 0 is treated as success here.
                        if (userCenterBeanBaseBean != null
                                && userCenterBeanBaseBean.code == 0
                                && userCenterBeanBaseBean.data != null) {
                            // The view may have detached while the request was running, so it is
                            // checked when the result arrives.
                            if (getView() != null) {
                                getView().returnUserCenterInfo(userCenterBeanBaseBean.data);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors get only the base observer handling; the view is not notified.
                        super.onError(e);
                    }
                });
    }

}
