/*
 * Renders a chat message whose attachment is a WhiteLieTipsQuestionAttachment, either as a full
 * question card or as a one-line prompt, depending on the static MsgViewHolderFactory.mSource.
 * inflateContentView runs first and decides from message direction whether the card's button may
 * open anything, storing that in mIsClickable. bindContentView then fills the card and wires the
 * button to ifEnableOpen. ifEnableOpen asks the server for permission off the main thread and,
 * back on the main thread, opens the answer popup through ARouterUtil only when the server returns
 * error 0 and mIsClickable is true. In prompt mode, onItemClick posts a P2PChatEvent on EventBus
 * instead.
 */
package com.brarofen.nim.custommsg.viewholder;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.im.bean.P2PChatEvent;
import com.brarofen.nim.R;
import com.brarofen.yuewan.entity.ErrorMsgBean;
import com.brarofen.nim.bean.TypeId33Type48;
import com.brarofen.nim.custommsg.extension.WhiteLieTipsQuestionAttachment;
import com.brarofen.nim.service.BrarofenImService;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory;
import com.brarofen.nim.utils.ARouterUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class MsgViewHolderWhiteLieQuestion extends MsgViewHolderBase {
    private TextView mTvDeadTime;
    private TextView mTvQuestion;
    private View mRlDead;
    private Button mBtnCommit;
    private View mRlMessageContent;
    private TextView mTvContent;
    /**
     * Set in inflateContentView and read later in the asynchronous server callback: true only for
     * received messages, so a sent question never opens the answer popup even when the server
     * allows it.
     */
    private boolean mIsClickable = false;

    public MsgViewHolderWhiteLieQuestion(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_white_lie_question;
    }

    @Override
    protected void inflateContentView() {
        mTvDeadTime = (TextView) view.findViewById(R.id.tv_dead_time);
        mTvQuestion = (TextView) view.findViewById(R.id.tv_question);
        mRlDead = view.findViewById(R.id.rl_dead);
        mBtnCommit = (Button) view.findViewById(R.id.btn_commit);
        mRlMessageContent = view.findViewById(R.id.message_content);
        mTvContent = (TextView) view.findViewById(R.id.tv_content);
        // Sent messages get a different look: the deadline row is hidden, the button shows a
        // waiting label in a fixed colour, and the card is pushed to the right edge.
        if (!isReceivedMessage()) {
            mRlDead.setVisibility(View.GONE);
            mBtnCommit.setBackground(ResUtil.getDrawable(R.drawable.nim_bg_btn_white_lie_wait_ans));
            mBtnCommit.setText("等待回答中");
            mBtnCommit.setTextColor(ResUtil.getColor(R.color.nim_bg_d64244));
            // The cast assumes the card's parent in the layout is a RelativeLayout; any other
            // parent type would throw ClassCastException here.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlMessageContent.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mRlMessageContent.setLayoutParams(layoutParams);
            mIsClickable = false;
        } else {
            mIsClickable = true;
        }
    }

    @Override
    protected void bindContentView() {
        if (message.getAttachment() instanceof WhiteLieTipsQuestionAttachment) {
            // mSource is static, so this choice is shared by every holder of this type. When it is
            // positive, the card is hidden and only a short text with a coloured link part is
            // shown. Clicks are then handled by onItemClick, and no button listener is set.
            if (MsgViewHolderFactory.mSource > 0 ) {
                mRlMessageContent.setVisibility(View.GONE);
                mTvContent.setVisibility(View.VISIBLE);
                mTvContent.setText(Html.fromHtml("白色谎言,<font color=" + getSourceTextColor() + ">立刻前去查看<font/>"));
            } else {
                mRlMessageContent.setVisibility(View.VISIBLE);
                mTvContent.setVisibility(View.GONE);
                WhiteLieTipsQuestionAttachment attachment = (WhiteLieTipsQuestionAttachment) message.getAttachment();
                // The pattern prints month, day and hour, with a Chinese unit character after
                // each. It uses the device's default locale and time zone.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日HH点", Locale.getDefault());
                // The deadline is treated as seconds and turned into milliseconds for Date. For
                // example, 90 becomes 90000. The 1000L literal keeps the multiplication in long
                // arithmetic even if the getter returns an int.
                String format = simpleDateFormat.format(new Date(attachment.getDeadline() * 1000L));
                mTvDeadTime.setText(format);
                mTvQuestion.setText(attachment.getContent());
                // Copies the attachment fields into a bean that the click listener captures. The
                // popup later receives this bean serialized as JSON.
                TypeId33Type48.DataBean dataBean = new TypeId33Type48.DataBean();
                dataBean.content = attachment.getContent();
                dataBean.deadline = attachment.getDeadline();
                dataBean.giftuserid = attachment.getGiftUserId();
                dataBean.suid = attachment.getSuid();
                // Replaced on each bind, so a recycled holder always acts on the message it
                // currently shows.
                mBtnCommit.setOnClickListener(new NoDoubleClickListener() {

                    @Override
                    public void onNoDoubleClick(View v) {
                        ifEnableOpen(dataBean);
                    }
                });
            }
        }
    }

    /**
     * Runs the permission call on the IO scheduler and delivers the result on the main thread,
     * because the callback shows toasts and opens UI.
     */
    private void ifEnableOpen(TypeId33Type48.DataBean dataBean) {
        CommonServiceFactory.getInstance()
                .createCommonService(BrarofenImService.class)
                .ifEnableOpenImPop("json", dataBean.giftuserid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        // Error code 0 means success. A null body or any other code falls through
                        // to the toast branch.
                        if (null != errorMsgBean && errorMsgBean.getError() == 0) {
                            if (mIsClickable) {
                                String json = GsonUtil.toJson(dataBean);
                                // The service lookup is done twice: once for the null check and
                                // once for the call. If no chat room service is registered, the
                                // click does nothing.
                                if (ARouterUtil.navigationChatRoomService() != null) {
                                    // Assumes the holder's context is an Activity; any other
                                    // context type would throw ClassCastException.
                                    ARouterUtil.navigationChatRoomService().showWhiteLieAnsPop((Activity) context, json);
                                }
                            }
                        } else {
                            // Shows the server's error text when it is present and non-empty,
                            // otherwise a generic load-failure message.
                            BaseToastUtils.getInstance().showToast(null != errorMsgBean && !TextUtils.isEmpty(errorMsgBean.getError_msg()) ? errorMsgBean.getError_msg() : "信息加载失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("信息加载失败");
                    }
                });
    }

    @Override
    protected void onItemClick() {
        // Only acts in the prompt mode chosen in bindContentView. P2P sessions map to type 0 and
        // Team sessions to type 1. Any other session type leaves type at -1, so no event is
        // posted.
        if (MsgViewHolderFactory.mSource > 0) {
            int type = -1;
            if (message.getSessionType() == SessionTypeEnum.P2P) {
                type = 0;
            } else if (message.getSessionType() == SessionTypeEnum.Team) {
                type = 1;
            }
            if (type != -1) {
                EventBus.getDefault().post(new P2PChatEvent(message.getFromNick(), message.getSessionId(), type));
            }
        }
    }

    /**
     * Draws the card without the standard message bubble but keeps the avatar, and places it as a
     * normal left or right item rather than a centred one.
     */
    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected boolean isShowHeadImage() {
        return true;
    }

    @Override
    protected boolean isMiddleItem() {
        return false;
    }
}
