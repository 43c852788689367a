/*
 * Binds history rows whose type is 5 from the item's HistoryBean, showing the name and, by the
 * online flag, a chat button or an offline label. Tapping the row, when the entry is bound to a
 * new user, requests reminder data from ChatRoomService and shows it as a popup through the IM
 * service. Tapping the right button opens a one-to-one chat only for online entries. The Activity
 * given at construction is the one the popup is shown on.
 */
package com.brarofen.chatroom.multiltem.tasks;

import android.app.Activity;
import android.view.View;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.chatroom.bean.CaptainNewcomerTaskRemindBean;
import com.brarofen.chatroom.bean.HistoryBean;
import com.brarofen.chatroom.bean.TaskBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

public class HistoryMultiItem implements ItemViewDelegate<TaskBean> {
    private Activity activity;

    public HistoryMultiItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_task_history;
    }

    @Override
    public boolean isForViewType(TaskBean item, int position) {
        return item.getType() == 5;
    }

    @Override
    public void convert(ViewHolder holder, TaskBean item, int position) {
        HistoryBean.DataBean dataBean = item.getHistoryBean();
        // A null HistoryBean returns before any view or listener is set, so a recycled row keeps
        // its old ones.
        if (null == dataBean) {
            return;
        }
        holder.setText(R.id.tv_item_content, dataBean.getName());
        // Online value 1 means the chat button; any other value gets the offline label and
        // background.
        if (dataBean.getOnline() == 1) {
            holder.setText(R.id.tv_item_right, "私聊");
            holder.setBackgroundRes(R.id.tv_item_right, R.drawable.room_6e6887_noline_topright_bottomrightround5);
        } else {
            holder.setText(R.id.tv_item_right, "离线");
            holder.setBackgroundRes(R.id.tv_item_right, R.drawable.room_433c5c_noline_topright_bottomrightround5);
        }

        holder.setOnClickListener(R.id.cl_task_history, (View.OnClickListener) v -> {
            // Rows not bound to a new user ignore row taps.
            if (dataBean.isBindNewUser()) {
                //拉取新手任务提醒的接口
                openCaptainNewcomerTaskRemindPop(dataBean.getUid());
            }
        });
        holder.setOnClickListener(R.id.tv_item_right, (View.OnClickListener) v -> {
            // The online flag is read again at tap time from the same bean; offline rows do
            // nothing.
            if (dataBean.getOnline() == 1) {
                // The IM service lookup may return null, in which case the chat is skipped; it is
                // looked up a second time for the call.
                if (null != ARouterUtil.navigationImService()) {
                    ARouterUtil.navigationImService().startP2PMessageActivity(false, dataBean.getUid() + "");
                }
            }

        });
    }

    /**
     * Requests reminder data for the user id and, when the response is ok and has data, shows the
     * reminder popup.
     */
    private void openCaptainNewcomerTaskRemindPop(int userId) {
        ChatRoomService service = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class);
        // io_main runs the request off the main thread and delivers the result on it, which the
        // popup needs; only onNext is overridden here.
        service.getUserNewPacket(userId).compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseBean1<CaptainNewcomerTaskRemindBean>>() {
            @Override
            public void onNext(BaseBean1<CaptainNewcomerTaskRemindBean> response) {
                super.onNext(response);
                if (response.isOk()) {
                    // A non-ok response or null data shows nothing and gives no feedback.
                    if (response.data == null) {
                        return;
                    }

                    // The data object is turned back into JSON because the popup call takes a
                    // string.
                    String dataJson = GsonUtil.toJson(response.data);
                    if (null != ARouterUtil.navigationImService()) {
                        ARouterUtil.navigationImService().showCaptainNewcomerTaskRemindPop(activity, dataJson);
                    }
                }
            }
        });
    }
}
