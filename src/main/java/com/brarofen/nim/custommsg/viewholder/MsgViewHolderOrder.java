package com.brarofen.nim.custommsg.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brarofen.nim.R;
import com.brarofen.nim.custommsg.extension.OrderAttachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory;

/**
 * An order notice (type 1): title, the service and its time, the other side's avatar.
 */
public class MsgViewHolderOrder extends MsgViewHolderBase {

    private TextView tvTitle;

    private TextView tvContent;

    private ImageView ivPic;

    public MsgViewHolderOrder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return MsgViewHolderFactory.mSource == 0 ? R.layout.nim_item_session_order : R.layout.nim_item_session_order_simply;
    }

    @Override
    protected void inflateContentView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvContent = (TextView) findViewById(R.id.tv_content);
        ivPic = (ImageView) findViewById(R.id.ivPic);
    }

    @Override
    protected void bindContentView() {
        OrderAttachment attachment = (OrderAttachment) message.getAttachment();
        tvTitle.setText(attachment.title);
        tvContent.setText(attachment.service + (TextUtils.isEmpty(attachment.otime) ? "" : "  " + attachment.otime));
        String pic = attachment.avatar;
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
        OrderAttachment attachment = (OrderAttachment) message.getAttachment();
        String url = null;
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (RuntimeException ignored) {
                // no app opens this link
            }
        }
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }
}
