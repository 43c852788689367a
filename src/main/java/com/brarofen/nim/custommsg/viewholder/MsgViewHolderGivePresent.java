/*
 * Renders a gift message from a GivePresentAttachment. When MsgViewHolderFactory.mSource is
 * positive, bindContentView shows a one-line text in tv_content. Otherwise it shows the rlContent
 * card with the gift icon, title and message, with the bubble chosen by sender side in
 * layoutDirection. The layout file, bubble drawables and icon height depend on
 * ModelImUtils.isLeYuan(), and taps have no effect.
 */
package com.brarofen.nim.custommsg.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.nim.R;
import com.brarofen.nim.custommsg.extension.GivePresentAttachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory;
import com.brarofen.nim.utils.ModelImUtils;

public class MsgViewHolderGivePresent extends MsgViewHolderBase {

    public MsgViewHolderGivePresent(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    private TextView tvChatRoomContent;

    private GivePresentAttachment attachment;

    private RelativeLayout rlContent;
    private ImageView ivPresentIcon;
    private TextView tvTitle;
    private TextView tvGiveWord;

    @Override
    protected int getContentResId() {
        // Both layouts must define the ids looked up in assignViews, since the same lookup runs
        // for either one.
        if (ModelImUtils.isLeYuan()){
            return R.layout.nim_message_item_give_present_for_ly;
        }
        return R.layout.nim_message_item_give_present;
    }

    @Override
    protected void inflateContentView() {
        assignViews();
    }

    @Override
    protected void bindContentView() {
        attachment = (GivePresentAttachment) message.getAttachment();
        if (MsgViewHolderFactory.mSource > 0) {
            rlContent.setVisibility(View.GONE);
            tvChatRoomContent.setVisibility(View.VISIBLE);
            // The wording depends on direction: received messages get a longer invitation sentence
            // and sent ones a short label, and both embed the gift title in 【】.
            String desc = "我送了你一件【"+attachment.getTitle()+"】快去看看吧";
            if (!isReceivedMessage()) {
                desc = "赠送【"+attachment.getTitle()+"】";
            }
            tvChatRoomContent.setText(desc);
            return;
        }
        layoutDirection();
        rlContent.setVisibility(View.VISIBLE);
        tvChatRoomContent.setVisibility(View.GONE);
        // In this variant the icon height is set on every bind: 61dp when prop_type equals "role",
        // and 48dp otherwise, including a null prop_type. Resetting it keeps a reused holder from
        // carrying over the previous gift's height.
        if (ModelImUtils.isLeYuan()){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivPresentIcon.getLayoutParams();
            if (attachment.getProp_type() != null && attachment.getProp_type().equals("role")){
                layoutParams.height = DimensionUtil.dp2px(61);
            }else {
                layoutParams.height = DimensionUtil.dp2px(48);
            }
            ivPresentIcon.setLayoutParams(layoutParams);
        }
        GlideTools.loadImageCenterCrop(context, attachment.getIcon(), ivPresentIcon, 0, 0);
        String title = attachment.getTitle();
        String give_word = attachment.getMsg();
        // An empty title or message is set to "" so a recycled holder shows no stale text.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }else{
            tvTitle.setText("");
        }
        if (!TextUtils.isEmpty(give_word)) {
            tvGiveWord.setText(give_word);
        }else{
            tvGiveWord.setText("");
        }
    }

    private void assignViews() {
        rlContent = findViewById(R.id.rlContent);
        ivPresentIcon = findViewById(R.id.ivPresentIcon);
        tvTitle = findViewById(R.id.tvTitle);
        tvGiveWord = findViewById(R.id.tvGiveWord);
        tvChatRoomContent = findViewById(R.id.tv_content);
    }

    private void layoutDirection() {
        // The bubble goes on rlContent: the left drawable for received messages and the right one
        // for sent messages, each with an isLeYuan variant.
        if (isReceivedMessage()) {
            rlContent.setBackgroundResource(MsgViewHolderFactory.mSource > 0 ? 0 : (ModelImUtils.isLeYuan()?R.drawable.nim_ly_selector_item_left:R.drawable.nim_selector_item_left));
        } else {
            rlContent.setBackgroundResource(MsgViewHolderFactory.mSource > 0 ? 0 : (ModelImUtils.isLeYuan()?R.drawable.nim_ly_selector_item_right:R.drawable.nim_selector_item_right));
        }
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    protected void onItemClick() {
    }
}
