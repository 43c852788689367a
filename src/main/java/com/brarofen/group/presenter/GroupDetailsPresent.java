/*
 * Covers two operations on a group detail page. getGroupDetail fetches a group's details and hands
 * the bean to buildPager on the view; on any failure it passes null and shows a toast.
 * attentionGroup follows or unfollows a group depending on isFollow. It shows CommonDialog while
 * the request runs and cancels it on both the result path and the error path before reporting.
 * Network calls run on an io thread and results are handled on the main thread.
 */
package com.brarofen.group.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brarofen.android.ui.present.BaseMvpPresenter;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.bean.ErrorMsgV2Bean;
import com.brarofen.group.bean.GroupDetailsBean;
import com.brarofen.group.model.GroupDetailsContract;
import com.brarofen.group.service.GroupService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GroupDetailsPresent extends BaseMvpPresenter<GroupDetailsContract.View> implements GroupDetailsContract.Present {

    public GroupDetailsPresent(Context context) {
        super(context);
    }


    @Override
    public void initView(View rootView) {

    }


    @Override
    public void getGroupDetail(int group_id) {
        GroupService groupService = CommonServiceFactory.getInstance().createCommonService(GroupService.class);
        // The result is delivered on the main thread, where buildPager and toastMsg are called.
        groupService.getGroupDetailWithGo(group_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GroupDetailsBean>() {
                    @Override
                    public void onNext(GroupDetailsBean groupDetailsBean) {
                        super.onNext(groupDetailsBean);
                        // Success needs a non-null body, code 0 and non-null data; buildPager then
                        // receives the whole bean.
                        if (groupDetailsBean != null
                                && groupDetailsBean.getCode() == 0
                                && groupDetailsBean.getData() != null) {
                            if (getView() != null) {
                                getView().buildPager(groupDetailsBean);
                            }
                        } else {
                            if (getView() != null) {
                                // buildPager(null) tells the view the load failed, and it gets
                                // this before the toast.
                                getView().buildPager(null);
                                // The server message is used only when the code is non-zero and
                                // the message is non-empty. In every other case, for example code
                                // 0 with null data, the fixed fallback text is shown.
                                getView().toastMsg(
                                        groupDetailsBean.getCode()
                                                != 0
                                                &&
                                                !TextUtils.isEmpty(
                                                        groupDetailsBean.getMessage())
                                                ? groupDetailsBean.getMessage()
                                                : "群组详情获取失败");
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors also call buildPager(null), but they always show the fallback
                        // text.
                        if (getView() != null) {
                            getView().buildPager(null);
                            getView().toastMsg("群组详情获取失败");
                        }
                    }
                });
    }

    @Override
    public void attentionGroup(boolean isFollow, int group_id) {
        GroupService groupService = CommonServiceFactory.getInstance().createCommonService(GroupService.class);
        // The dialog is shown before subscribing, and both onNext and onError below cancel it, so
        // it closes on every outcome.
        CommonDialog.show(mContext, "", false, null);
        Observable<ErrorMsgV2Bean> observable;
        // true selects the follow request and false the unfollow request, both for the same group
        // id.
        if (isFollow) {
            observable = groupService.followGroupWithGo(group_id);
        } else {
            observable = groupService.unFollowGroupWithGo(group_id);
        }
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgV2Bean>() {
                    @Override
                    public void onNext(ErrorMsgV2Bean errorMsgV2Bean) {
                        super.onNext(errorMsgV2Bean);
                        // The dialog is cancelled first, so it closes whatever the response code
                        // is.
                        CommonDialog.cancelDialog();
                        // Code 0 means success. The view is told the new state (isFollow), and the
                        // matching toast goes through BaseToastUtils instead of the view, so it is
                        // shown even when no view is attached.
                        if (errorMsgV2Bean.getCode() == 0) {
                            if (getView() != null) {
                                getView().attentionBackStatus(isFollow);
                            }
                            if (isFollow) {
                                BaseToastUtils.getInstance().showToast("关注成功");
                            } else {
                                BaseToastUtils.getInstance().showToast("取消关注成功");
                            }
                        } else {
                            // Any non-zero code shows the server message, or the fixed failure
                            // text when that message is empty.
                            BaseToastUtils.getInstance().showToast(
                                    TextUtils.isEmpty(errorMsgV2Bean.getMessage())
                                            ? "操作失败" :
                                            errorMsgV2Bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors close the dialog and show the failure text; the view's follow
                        // state is left unchanged.
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("操作失败");
                    }
                });

    }
}
