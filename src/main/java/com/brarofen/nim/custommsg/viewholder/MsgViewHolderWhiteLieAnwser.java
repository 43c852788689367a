/*
 * Renders a white-lie question-and-answer message either as a question/answer block or, when
 * MsgViewHolderFactory.mSource is positive, as a single linked line that posts a P2PChatEvent when
 * clicked. Both containers are aligned right for sent messages and left for received ones, with a
 * head image, no bubble and no centring.
 */
package com.brarofen.nim.custommsg.viewholder;

import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.brarofen.commonservice.im.bean.P2PChatEvent;
import com.brarofen.nim.R;
import com.brarofen.nim.custommsg.extension.WhiteLieTipsAnswerAttachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory;

import org.greenrobot.eventbus.EventBus;

public class MsgViewHolderWhiteLieAnwser extends MsgViewHolderBase {


    private TextView mTvAnswer;
    private TextView mTvQuestion;
    private View mRlMessage;
    private TextView mTvContent;

    public MsgViewHolderWhiteLieAnwser(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_white_lie_answer;
    }

    @Override
    protected void inflateContentView() {
        mTvAnswer = view.findViewById(R.id.tv_answer);
        mTvQuestion = view.findViewById(R.id.tv_question);
        mRlMessage = view.findViewById(R.id.rl_message);
        mTvContent = view.findViewById(R.id.tv_content);
    }

    @Override
    protected void bindContentView() {
        // An attachment of any other type leaves the views as the previous binding left them.
        if (message.getAttachment() instanceof WhiteLieTipsAnswerAttachment) {
            if (MsgViewHolderFactory.mSource > 0) {
                mRlMessage.setVisibility(View.GONE);
                mTvContent.setVisibility(View.VISIBLE);
                mTvContent.setText(Html.fromHtml("白色谎言," + "<font color=" + getSourceTextColor() + ">" + "立刻前去查看" + "<font/>"));
            } else {
                WhiteLieTipsAnswerAttachment whiteLieTipsAnswerAttachment = (WhiteLieTipsAnswerAttachment) message.getAttachment();
                String questionStr = whiteLieTipsAnswerAttachment.getQuestionStr();
                String answerStr = whiteLieTipsAnswerAttachment.getAnswerStr();
                mTvAnswer.setText(answerStr);
                mTvQuestion.setText(questionStr);
                mRlMessage.setVisibility(View.VISIBLE);
                mTvContent.setVisibility(View.GONE);
            }
            // These casts assume both views sit directly in a RelativeLayout.
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlMessage.getLayoutParams();
            final RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mTvContent.getLayoutParams();
            // Passing 0 to addRule clears the opposite alignment, which matters because recycled
            // rows would otherwise keep both left and right rules from an earlier binding.
            if (!isReceivedMessage()) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            mRlMessage.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onItemClick() {
        // Clicks do something only in source mode; a P2P session posts chat type 0 and a Team
        // session posts 1.
        if (MsgViewHolderFactory.mSource > 0) {
            int chatType = -1;
            if (message.getSessionType() == SessionTypeEnum.P2P) {
                chatType = 0;
            } else if (message.getSessionType() == SessionTypeEnum.Team) {
                chatType = 1;
            }
            if (chatType != -1) {
                EventBus.getDefault().post(new P2PChatEvent(message.getFromNick(), message.getSessionId(), chatType));
            }
        }
    }

    @Override
    protected boolean isMiddleItem() {
        // These fixed flags give every white-lie row the same layout: never centred, always with a
        // head image, and never with a bubble.
        return false;
    }

    @Override
    protected boolean isShowHeadImage() {
        return true;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }
}
