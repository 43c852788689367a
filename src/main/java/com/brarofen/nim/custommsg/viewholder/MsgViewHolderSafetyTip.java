package com.brarofen.nim.custommsg.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarofen.nim.R;
import com.brarofen.nim.custommsg.extension.SafetyTipsAttachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory;

/**
 * A safety reminder line (type 29) in the middle of the chat.
 */
public class MsgViewHolderSafetyTip extends MsgViewHolderBase {

    private TextView notificationTextView;

    public MsgViewHolderSafetyTip(BaseMultiItemFetchLoadAdapter adapter) {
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
        SafetyTipsAttachment attachment = (SafetyTipsAttachment) message.getAttachment();
        String text = attachment.getContent();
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
