package com.brarofen.nim.custommsg.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarofen.nim.R;
import com.brarofen.nim.custommsg.extension.JoinTeamInviteAttachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory;

/**
 * A team-game invitation (type 15) as a line: who invites and to what.
 */
public class MsgViewHoldeJoinTeamInvite extends MsgViewHolderBase {

    private TextView notificationTextView;

    public MsgViewHoldeJoinTeamInvite(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_notification;
    }

    @Override
    protected void inflateContentView() {
        notificationTextView = (TextView) findViewById(R.id.message_item_notification_label);
    }

    @Override
    protected void bindContentView() {
        JoinTeamInviteAttachment attachment = (JoinTeamInviteAttachment) message.getAttachment();
        String text = attachment.getUserName() == null ? attachment.getContent() : attachment.getUserName() + "：" + (attachment.getContent() == null ? "邀请您组队游戏" : attachment.getContent());
        boolean show = !TextUtils.isEmpty(text) && MsgViewHolderFactory.mSource == 0;
        notificationTextView.setText(show ? text : "");
        notificationTextView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }
}
