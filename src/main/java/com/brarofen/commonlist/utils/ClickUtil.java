/*
 * Handles a banner tap by fetching chat room info for a typeid, then opening that room or showing
 * a toast when the reply has no data.
 */
package com.brarofen.commonlist.utils;

import android.content.Context;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonlist.CommonListService;
import com.brarofen.commonlist.entity.AppNewListBean;
import com.brarofen.group.bean.ItemChatRoomInfoBean;
import com.brarofen.commonlist.entity.JoinInRoomBean;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClickUtil {


    /**
     * 首页轮播图 获取房间信息后直接进房间
     */
    public static void onClickBannerJumpRoom(Context mContext,int typeid) {
        // The request runs on an io thread and results arrive on the main thread, so dialog, toast
        // and navigation calls run on the UI thread.
        CommonServiceFactory.getInstance().createService(CommonListService.class)
                .getItemRoomInfo(typeid, "json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ItemChatRoomInfoBean>() {
                    @Override
                    public void onNext(ItemChatRoomInfoBean itemChatRoomInfoBean) {
                        super.onNext(itemChatRoomInfoBean);
                        // Any open CommonDialog is dismissed on success, empty data and error
                        // alike.
                        CommonDialog.cancelDialog();
                        if (itemChatRoomInfoBean.getData() != null) {
                            AppNewListBean.DataBean mDataBean = itemChatRoomInfoBean.getData();
                            // The room's typeid and channel name, with 0 and true, form the join
                            // request. It is sent to the chat room screen as a JSON string.
                            JoinInRoomBean mJoinInRoomBean = new JoinInRoomBean(mDataBean.getTypeid(), mDataBean.getChannel_name(), 0, true);
                            mJoinInRoomBean.setEntrance_type(8);
                            ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(mContext, null, GsonUtil.toJson(mJoinInRoomBean));
                        } else {
                            // Reached when the reply carries no data object.
                            BaseToastUtils.getInstance().showToast("聊天室详情获取失败");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // No extra message here beyond whatever CommonObserver.onError itself
                        // does.
                        CommonDialog.cancelDialog();
                    }
                });
    }
}
