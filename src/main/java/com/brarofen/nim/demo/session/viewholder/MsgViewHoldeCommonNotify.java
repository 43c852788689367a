package com.brarofen.nim.demo.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarofen.nim.R;
import com.brarofen.nim.custommsg.extension.AuthenticationAttachment;
import com.brarofen.nim.custommsg.extension.LoginDeviceDelAttachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory;

/**
 * A notice line for account events (real-name check, device removal, team invite): the
 * message the notice carries, if any.
 */
public class MsgViewHoldeCommonNotify extends MsgViewHolderBase {

    private TextView notificationTextView;

    public MsgViewHoldeCommonNotify(BaseMultiItemFetchLoadAdapter adapter) {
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
        String text = null;
        if (message.getAttachment() instanceof AuthenticationAttachment) {
            text = ((AuthenticationAttachment) message.getAttachment()).getMessage();
        } else if (message.getAttachment() instanceof LoginDeviceDelAttachment) {
            text = ((LoginDeviceDelAttachment) message.getAttachment()).getMsg();
        }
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
