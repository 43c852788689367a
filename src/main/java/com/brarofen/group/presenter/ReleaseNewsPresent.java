/*
 * Loads recommended label tabs for a post type and group through GroupService and reports them to
 * the attached view. The request runs on the io scheduler, and results arrive on the main thread
 * inside a CommonObserver, where a body code of 0 counts as success and anything else becomes a
 * toast.
 */
package com.brarofen.group.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brarofen.android.ui.present.BaseMvpPresenter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.bean.HomeTabBean;
import com.brarofen.group.model.ReleaseNewsContract;
import com.brarofen.group.service.GroupService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReleaseNewsPresent extends BaseMvpPresenter<ReleaseNewsContract.View> implements ReleaseNewsContract.Presenter {

    public ReleaseNewsPresent(Context context) {
        super(context);
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void getTabTypeData(int postType, int groupId, int labelBizType) {
        GroupService groupService = CommonServiceFactory.getInstance().createService(GroupService.class);
        Observable<HomeTabBean> homeTabBeanObservable;
        // A labelBizType of 0 or less uses the two-argument call, so the business type is sent
        // only when it is positive.
        if (labelBizType>0){
            homeTabBeanObservable = groupService.getRecommendLabelsWithGo(postType,groupId,labelBizType);
        }else {
            homeTabBeanObservable = groupService.getRecommendLabelsWithGo(postType,groupId);
        }
        homeTabBeanObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<HomeTabBean>() {
            @Override
            public void onNext(HomeTabBean homeTabBean) {
                super.onNext(homeTabBean);
                if (homeTabBean != null) {
                    if (homeTabBean.getCode() == 0) {
                        // The view may have detached before the response arrives, so each callback
                        // checks getView before using it.
                        if (getView() != null) {
                            getView().successTabDataBack(homeTabBean);
                        }
                    } else {
                        // TextUtils.isEmpty covers both null and empty, so either case shows the
                        // fixed fallback text instead of the server message.
                        if (getView() != null)
                            getView().toastMsg(!TextUtils.isEmpty(homeTabBean.getMessage()) ? homeTabBean.getMessage() : "标签数据获取异常");
                    }
                } else {
                    if (getView() != null)
                        getView().toastMsg("标签数据获取异常");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any error the stream reports ends in the same fallback toast as a null body.
                super.onError(e);
                if (getView() != null)
                    getView().toastMsg("标签数据获取异常");
            }
        });
    }
}
