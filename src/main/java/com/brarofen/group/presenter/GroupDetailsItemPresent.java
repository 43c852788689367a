/*
 * Loads one page of a group's posts and reports it to the view. getListData sends the group id,
 * the tab and next_cursor through GroupService, with the call on an io thread and the result on
 * the main thread. Every outcome calls flushData on the view, if one is attached, with a success
 * flag and the caller's cursor_type passed back unchanged, so the view can match a response to the
 * load that asked for it. Failures also show a toast, which uses the server's message when the
 * code is non-zero and a message is present.
 */
package com.brarofen.group.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brarofen.android.ui.present.BaseMvpPresenter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.bean.GroupPostListBean;
import com.brarofen.group.model.GroupDetailsItemContract;
import com.brarofen.group.service.GroupService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GroupDetailsItemPresent extends BaseMvpPresenter<GroupDetailsItemContract.View> implements GroupDetailsItemContract.Present {

    public GroupDetailsItemPresent(Context context) {
        super(context);
    }


    @Override
    public void initView(View rootView) {

    }


    @Override
    public void getListData(int tab, int group_id, String next_cursor, int cursor_type) {
        GroupService groupService = CommonServiceFactory.getInstance().createCommonService(GroupService.class);
        groupService.getGroupPostListWithGo(group_id, tab, next_cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GroupPostListBean>() {
                    @Override
                    public void onNext(GroupPostListBean groupPostListBean) {
                        super.onNext(groupPostListBean);
                        // Success needs a non-null body, code 0 and non-null data. The whole bean
                        // is passed on, not only its data.
                        if (groupPostListBean != null
                                && groupPostListBean.getCode() == 0
                                && groupPostListBean.getData() != null) {
                            if (getView() != null) {
                                getView().flushData(true, groupPostListBean, cursor_type);
                            }
                        } else {
                            if (getView() != null) {
                                // Failure still calls flushData, with false and null, so the view
                                // hears about every finished request and not only the successful
                                // ones.
                                getView().flushData(false, null, cursor_type);
                            }
                            if (getView() != null) {
                                // For example, code 3 with message "x" shows "x". Code 0 with null
                                // data, or a non-zero code with an empty message, shows the fixed
                                // fallback text.
                                getView().toastMsg(
                                        groupPostListBean.getCode() != 0
                                                &&
                                                !TextUtils.isEmpty(
                                                        groupPostListBean.getMessage())
                                                ? groupPostListBean.getMessage() :
                                                "列表获取失败");

                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            // Errors take the same failure path but always show the fallback text.
                            getView().flushData(false, null, cursor_type);
                        }
                        if (getView() != null) {
                            getView().toastMsg("列表获取失败");
                        }
                    }
                });
    }


}
