package com.brarofen.nim.custommsg.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brarofen.nim.R;
import com.brarofen.nim.utils.ARouterUtil;
import com.brarofen.nim.custommsg.extension.SystemPush99Attachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory;

/**
 * A system push with a link (type 9); a tap opens its page.
 */
public class MsgViewHolderSystemPush99 extends MsgViewHolderBase {

    private TextView tvTitle;

    private TextView tvContent;

    private ImageView ivPic;

    public MsgViewHolderSystemPush99(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return MsgViewHolderFactory.mSource == 0 ? R.layout.nim_message_item_system_99 : R.layout.nim_message_item_system_99;
    }

    @Override
    protected void inflateContentView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvContent = (TextView) findViewById(R.id.tv_content);
        ivPic = (ImageView) findViewById(R.id.ivPic);
    }

    @Override
    protected void bindContentView() {
        SystemPush99Attachment attachment = (SystemPush99Attachment) message.getAttachment();
        tvTitle.setText(attachment.title);
        tvContent.setText(attachment.content);
        String pic = attachment.pic;
        if (ivPic != null) {
            ivPic.setVisibility(TextUtils.isEmpty(pic) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(pic)) {
                Glide.with(context).load(pic).into(ivPic);
            }
        }
    }

    /**
     * Opens the page the notice links to, if any.
     */
    @Override
    protected void onItemClick() {
        SystemPush99Attachment attachment = (SystemPush99Attachment) message.getAttachment();
        String url = attachment.url;
        if (!TextUtils.isEmpty(url)) {
            // The app's own web screen, as the system messages' list opens links (SystemMsgContentFragment).
            ARouterUtil.navigationChatRoomService().startWebActivity(url, false);
        }
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }
}
