/*
 * Loads user-center data for its view with an RxJava request that runs on the io scheduler and
 * delivers on the main thread. A response with code 0 hands its data to the view. Success, a
 * non-zero code and an error each end with finishRefreshAnimation, as long as a view is still
 * attached. Each view call first checks getView(), so a detached view is skipped.
 */
package com.brarofen.group.fragment;

import android.content.Context;

import com.brarofen.android.ui.present.BaseMvpPresenter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.bean.BaseBean;
import com.brarofen.group.bean.UserCenterBean;
import com.brarofen.group.service.GroupService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeCenterNewPresent extends BaseMvpPresenter<HomeCenterNewContract.View> implements HomeCenterNewContract.Presenter {


    public HomeCenterNewPresent(Context context) {
        super(context);
    }



    /**
     * Left empty because this presenter looks up no views itself.
     */
    @Override
    public void initView(android.view.View view) {
    }

    /**
     * 获取用户中心信息
     */
    public void getUserCenterInfo(){
        CommonServiceFactory.getInstance().createCommonService(GroupService.class).getUserCenter("0").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean<UserCenterBean>>() {
                    @Override
                    public void onNext(BaseBean<UserCenterBean> userCenterBeanBaseBean) {
                        super.onNext(userCenterBeanBaseBean);
                        // Only code 0 counts as success. Its data goes to the view even when null,
                        // and the animation is stopped afterwards.
                        if (userCenterBeanBaseBean != null && userCenterBeanBaseBean.code == 0){
                            if (getView() != null){
                                getView().returnUserCenterInfo(userCenterBeanBaseBean.data);
                                getView().finishRefreshAnimation();

                            }else {
                                if (getView() != null){
                                    getView().finishRefreshAnimation();
                                }
                            }
                        }else {
                            if (getView() != null){
                                getView().finishRefreshAnimation();
                            }
                        }
                    }

                    // The base observer handles the error first; then the refresh animation is
                    // stopped so the view does not keep spinning.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null){
                            getView().finishRefreshAnimation();
                        }
                    }
                });
    }
}
