/*
 * Shows a custom tip message as a middle item of plain text, with no avatar, bubble or read
 * receipt. inflateContentView finds the label and hides the name row, and bindContentView fills
 * the label from a TeacherTipsAttachment.
 */
package com.brarofen.nim.custommsg.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarofen.nim.R;
import com.brarofen.nim.custommsg.extension.TeacherTipsAttachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase;

/**
 * 导师tips
 */
public class MsgViewHolderTeacherTips extends MsgViewHolderBase {
    /**
     * This label must exist in the layout, because bindContentView uses it without a null check.
     */
    protected TextView notificationTextView;

    public MsgViewHolderTeacherTips(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_teacher_tips;
    }

    @Override
    protected void inflateContentView() {
        notificationTextView = (TextView) view.findViewById(R.id.message_item_notification_label);
        View nameLayout = view.findViewById(R.id.message_item_name_layout);
        // The name row is optional in the layout, so it is hidden only when it is found.
        if (nameLayout != null) {
            nameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindContentView() {
        TeacherTipsAttachment attachment = (TeacherTipsAttachment) message.getAttachment();
        // A null attachment or empty content clears the label and hides it, so no earlier text
        // remains; otherwise the content is shown as given.
        if (attachment != null && !TextUtils.isEmpty(attachment.getContent())) {
            notificationTextView.setText(attachment.getContent());
            notificationTextView.setVisibility(View.VISIBLE);
        } else {
            notificationTextView.setText("");
            notificationTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Like the post holder, the overrides below drop the avatar, read receipt and bubble and
     * return 0 for both backgrounds.
     */
    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

    @Override
    protected boolean isShowReadReceiptView() {
        return false;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean isShowBubble() {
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
