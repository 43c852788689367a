/*
 * Fetches every group category through GroupService on the io scheduler and delivers the result on
 * the main thread. A response with code 0 and non-null data goes to the view's buildPager; a
 * non-zero code or null data produces a toast, and so does an error. Each callback first checks
 * that a view is still attached.
 */
package com.brarofen.group.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brarofen.android.ui.present.BaseMvpPresenter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.bean.GroupTypeAllBean;
import com.brarofen.group.service.GroupService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GroupsTypePresent extends BaseMvpPresenter<GroupsTypeContract.View> implements GroupsTypeContract.Presenter {

    public GroupsTypePresent(Context context) {
        super(context);
    }


    @Override
    public void initView(View rootView) {

    }

    @Override
    public void getGroupTypes() {
        CommonServiceFactory
                .getInstance()
                .createCommonService(GroupService.class)
                .getGroupTypeAll("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GroupTypeAllBean>() {
                    @Override
                    public void onNext(GroupTypeAllBean groupTypeAllBean) {
                        super.onNext(groupTypeAllBean);
                        if (groupTypeAllBean != null && groupTypeAllBean.getCode() == 0 && groupTypeAllBean.getData() != null) {
                            if (getView() != null) {
                                getView().buildPager(groupTypeAllBean);
                            }
                        } else {
                            if (getView() != null) {
                                // The server message is shown only when the code is non-zero and
                                // the message is non-empty. For example, code 0 with null data
                                // shows the default failure text.
                                getView().toastMsg((groupTypeAllBean.getCode() != 0&& !TextUtils.isEmpty(groupTypeAllBean.getMessage()))?groupTypeAllBean.getMessage():"群组分类列表获取失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show the default failure text.
                        super.onError(e);
                        if (getView() != null) {
                            getView().toastMsg("群组分类列表获取失败");
                        }
                    }
                });
    }
}
