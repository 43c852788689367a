/*
 * Renders a "shared chat background" message as a centred item without bubble, avatar or read
 * receipt. It offers send and cancel buttons that call the backend through BrarofenImService.
 * bindContentView stores the attachment in a field, and the button listeners set up in assignViews
 * read that field, so they act on whichever message was bound last. Successful accept or send
 * calls, and the cancel button, post a BaseEvenTagBean with tag 7010 carrying the message uuid
 * through EventBus. A successful accept can also post tag 7000 with the session id and new
 * background URL. When MsgViewHolderFactory.mSource is positive the buttons are hidden and a tap
 * instead posts a P2PChatEvent.
 */
package com.brarofen.nim.custommsg.viewholder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.im.bean.P2PChatEvent;
import com.brarofen.nim.R;
import com.brarofen.nim.bean.BaseBean;
import com.brarofen.nim.bean.ChatBgBean;
import com.brarofen.nim.custommsg.extension.ShareImBgAttachment;
import com.brarofen.nim.service.BrarofenImService;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.core.NimUIKitImpl;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MsgViewHolderShareBg extends MsgViewHolderBase {

    private TextView tvChatRoomContent;
    private FrameLayout flShareSend, flShareCancel;
    /**
     * Replaced on every bind and read later by the click listeners.
     */
    private ShareImBgAttachment attachment;
    /**
     * Time of the last tap accepted by onItemClick, in milliseconds; starting at 0 lets the first
     * tap through.
     */
    private long lastClickTime = 0;
    /**
     * 共享背景消息 布局
     */
    public MsgViewHolderShareBg(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_bg_share;
    }

    @Override
    protected void inflateContentView() {
        assignViews();
    }

    @Override
    protected void bindContentView() {
        attachment = (ShareImBgAttachment) message.getAttachment();
        // In this mode a fixed summary replaces the attachment text for msg_type 1 and 2, with a
        // link coloured by getSourceTextColor(). Any other type shows the raw message. Both action
        // buttons stay hidden.
        if (MsgViewHolderFactory.mSource>0){
            String textString="";
            if (attachment.getMsg_type() == 1){
                textString="共享背景消息";
                textString += (",<font color="+getSourceTextColor()+">立刻前去查看<font/>");
                tvChatRoomContent.setText(Html.fromHtml(textString));

            }else if (attachment.getMsg_type() == 2){
                textString="收到共享背景消息";
                textString += (",<font color="+getSourceTextColor()+">立刻前去查看<font/>");
                tvChatRoomContent.setText(Html.fromHtml(textString));

            }else {
                tvChatRoomContent.setText(attachment.getMsg());
            }
            // setTextSize(float) takes scaled pixels, so this sets 14sp.
            tvChatRoomContent.setTextSize(14);
            flShareSend.setVisibility(View.GONE);
            flShareCancel.setVisibility(View.GONE);

        }else {
            tvChatRoomContent.setText(attachment != null && !TextUtils.isEmpty(attachment.getMsg()) ? attachment.getMsg() : "");
            // Only msg_type 1 (send to the other side) and 2 (accept from the other side) get
            // action buttons; other types show text only.
            if (1 == attachment.getMsg_type() ||
                    2 == attachment.getMsg_type()) {
                flShareSend.setVisibility(View.VISIBLE);
                flShareCancel.setVisibility(View.VISIBLE);
            } else {
                flShareSend.setVisibility(View.GONE);
                flShareCancel.setVisibility(View.GONE);
            }
        }
    }

    private void assignViews() {
        tvChatRoomContent = (TextView) findViewById(R.id.tv_content);
        flShareSend = (FrameLayout) findViewById(R.id.fl_share_send);
        flShareCancel = (FrameLayout) findViewById(R.id.fl_share_cancel);
        flShareSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //发送
                if (1 == attachment.getMsg_type()) {
                    shareChatBgToCp(attachment.getBackground_id(), attachment.getIs_group(), message.getSessionId());
                } else if (2 == attachment.getMsg_type()) {
                    shareChatBgFromCp(attachment.getBackground_id(), attachment.getIs_group(), message.getSessionId(), attachment.getShare_uid());
                } else {
                    // Any other msg_type shows an error toast instead of calling the service.
                    BaseToastUtils.getInstance().showToast("共享背景消息异常");
                }
            }
        });

        flShareCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Cancelling makes no backend call; it only asks listeners to remove this message
                // by uuid.
                sendMsgDelEvent(message.getUuid());
            }
        });

    }



    /**
     * 分享背景到CP
     */
    private void shareChatBgToCp(int background_id, int is_group, String cid) {
        String uid = NimUIKitImpl.getAccount();
        // Captured before the asynchronous call so the response removes the message that was
        // tapped, even if the holder has been rebound meanwhile.
        final String uuid = message.getUuid();
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class).shareBackground(background_id, is_group, cid, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        // error 0 means success and removes the message. Otherwise the server's
                        // error_msg is shown, or a fixed failure text when that is empty or the
                        // bean is null.
                        if (baseBean != null && baseBean.error == 0){
                            sendMsgDelEvent(uuid);
                        }else {
                            BaseToastUtils.getInstance().showToast(baseBean!=null && !TextUtils.isEmpty(baseBean.error_msg)?baseBean.error_msg:"聊天背景发送失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        BaseToastUtils.getInstance().showToast("聊天背景发送失败");
                    }
                });
    }

    /**
     * 从CP那应用聊天背景
     */
    private void shareChatBgFromCp(int background_id, int is_group, String cid, int share_uid) {
        final String uuid = message.getUuid();
        // The network request runs on the io scheduler, and the result is handled on the main
        // thread, where toasts and EventBus posts happen.
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class).setChatBackground(background_id, cid, is_group, 1, share_uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ChatBgBean>() {
                    @Override
                    public void onNext(ChatBgBean chatBgBean) {
                        super.onNext(chatBgBean);
                        if (chatBgBean!=null&&chatBgBean.getError() == 0 ){
                            sendMsgDelEvent(uuid);

                            // The background update event is posted only when the response carries
                            // a non-empty image URL; the message removal above happens either way.
                            if (chatBgBean.getData() != null && !TextUtils.isEmpty(chatBgBean.getData().getBackground_image())) {
                                BaseEvenTagBean eventBean = new BaseEvenTagBean();
                                eventBean.setTag(7000);
                                HashMap<String,Object> map = new HashMap<>();
                                map.put("sessionId",message.getSessionId());
                                map.put("chatBgUrl",chatBgBean.getData().getBackground_image());
                                // The payload is a JSON object with keys sessionId and chatBgUrl.
                                eventBean.setMessageStr(GsonUtil.toJson(map));
                                EventBus.getDefault().post(eventBean);
                            }
                        }else {
                            BaseToastUtils.getInstance().showToast(chatBgBean!=null && !TextUtils.isEmpty(chatBgBean.getError_msg())?chatBgBean.getError_msg():"聊天背景接受失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        BaseToastUtils.getInstance().showToast("聊天背景接受失败");
                    }
                });
    }

    /**
     * 发送删除消息事件
     */
    private void sendMsgDelEvent(String uuid) {
        // Tag 7010 events carry the uuid of the message to remove as their message string.
        BaseEvenTagBean eventBean = new BaseEvenTagBean();
        eventBean.setTag(7010);
        eventBean.setMessageStr(uuid);
        EventBus.getDefault().post(eventBean);
    }

    @Override
    protected void onItemClick() {
        Calendar c=Calendar.getInstance();
        long time=c.getTimeInMillis();
        // Taps closer together than NoDoubleClickListener.MIN_CLICK_DELAY_TIME are ignored,
        // matching the debounce used by the buttons.
        if (time - lastClickTime >= NoDoubleClickListener.MIN_CLICK_DELAY_TIME) {
            lastClickTime = time;
            // Only in the mSource mode does a tap do anything. It posts the sender's nick, the
            // session id, and type 0 for P2P or 1 for Team; other session types post nothing.
            if (MsgViewHolderFactory.mSource>0){
                int type=-1;
                if (message.getSessionType() == SessionTypeEnum.P2P) {
                    type=0;
                }else if (message.getSessionType() == SessionTypeEnum.Team){
                    type=1;
                }
                if (type!=-1){
                    EventBus.getDefault().post(new P2PChatEvent(message.getFromNick(),message.getSessionId(),type));
                }
            }
        }
    }





    @Override
    protected boolean isMiddleItem() {
        // The item is laid out as a centred middle item; the overrides below also turn off the
        // bubble, avatar, read receipt and both side backgrounds.
        return true;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

    @Override
    protected boolean isShowReadReceiptView() {
        return false;
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }
}
