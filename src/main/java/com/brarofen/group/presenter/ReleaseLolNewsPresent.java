/*
 * Loads a set of labels and passes them to the view. getTabTypeData asks GroupService for labels,
 * with the call on an io thread and the result on the main thread. A code 0 response goes to
 * successTabDataBack. A null body, a non-zero code or an error each show one toast, which uses the
 * server message when there is one and the fixed fallback text otherwise.
 */
package com.brarofen.group.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brarofen.android.ui.present.BaseMvpPresenter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.bean.HomeHotsLabelListBean;
import com.brarofen.group.model.ReleaseLolNewsContract;
import com.brarofen.group.service.GroupService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReleaseLolNewsPresent extends BaseMvpPresenter<ReleaseLolNewsContract.View> implements ReleaseLolNewsContract.Presenter {

    public ReleaseLolNewsPresent(Context context) {
        super(context);
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public void getTabTypeData(int role_type, int game_id) {
        GroupService groupService = CommonServiceFactory.getInstance().createCommonService(GroupService.class);
        groupService.getGameinfoLabels("json", 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HomeHotsLabelListBean>() {
                    @Override
                    public void onNext(HomeHotsLabelListBean homeHotsBean) {
                        super.onNext(homeHotsBean);
                        // A null body shows the fallback text and returns before the code check,
                        // which would otherwise dereference it.
                        if (homeHotsBean == null) {
                            if (getView() != null) {
                                getView().toastMsg("标签数据获取异常");
                            }
                            return;
                        }
                        // Code 0 counts as success without checking data, and the whole bean goes
                        // to the view.
                        if (homeHotsBean.getCode() == 0) {
                            if (getView() != null) {
                                getView().successTabDataBack(homeHotsBean);
                            }
                        } else {
                            if (getView() != null) {
                                // For example, code 5 with an empty message shows the fallback
                                // text, and code 5 with a message shows that message.
                                getView().toastMsg(
                                        !TextUtils.isEmpty(
                                                homeHotsBean.getMessage())
                                                ? homeHotsBean.getMessage() :
                                                "标签数据获取异常");
                                return;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            // Errors only show the fallback text; successTabDataBack is not
                            // called.
                            getView().toastMsg("标签数据获取异常");
                            return;
                        }
                    }
                });
    }


}
