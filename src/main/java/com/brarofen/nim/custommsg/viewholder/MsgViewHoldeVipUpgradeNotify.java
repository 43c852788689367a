package com.brarofen.nim.custommsg.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarofen.nim.R;
import com.brarofen.nim.custommsg.extension.VipUpgradeAttachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory;

/**
 * A VIP level-up notice (type 16) as a line.
 */
public class MsgViewHoldeVipUpgradeNotify extends MsgViewHolderBase {

    private TextView notificationTextView;

    public MsgViewHoldeVipUpgradeNotify(BaseMultiItemFetchLoadAdapter adapter) {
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
        VipUpgradeAttachment attachment = (VipUpgradeAttachment) message.getAttachment();
        String text = attachment.getData() != null && !attachment.getData().isEmpty() ? attachment.getData().get(0).getTitle() : null;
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
