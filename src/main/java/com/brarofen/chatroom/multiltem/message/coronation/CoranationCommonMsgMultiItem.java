/*
 * Renders chat messages of type 34 as one line of styled text built from the message's list of
 * segments. convert walks the segments in order. An "icon" segment becomes an image span over a
 * single space, sized from its width and height in dp. A "text" segment is appended with a color
 * span. When the first segment's indent is 1, every wrapped line after the first is indented by
 * 33dp, and any exception while building is caught and printed, leaving the view's text as it was.
 */
package com.brarofen.chatroom.multiltem.message.coronation;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type126;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

import java.util.List;

public class CoranationCommonMsgMultiItem implements ItemViewDelegate<ChatMessageBean> {
    /**
     * Transparent drawable shown in each icon span until its image loads; this one instance is
     * passed to every icon span the delegate builds.
     */
    private ColorDrawable placeHolder;
    private Context mContext;

    public CoranationCommonMsgMultiItem(Context context) {
        mContext = context;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return com.brarofen.chatroom.R.layout.room_message_common_msg_coranation;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 34;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean item, int position) {
        try {
            DraweeTextView tvTesView = holder.getView(com.brarofen.chatroom.R.id.tvTesText);
            // With no segments the text is cleared, so a reused row does not keep what it
            // showed before.
            if (item == null || item.getTypeId33Type126() == null
                    || item.getTypeId33Type126().getData() == null || item.getTypeId33Type126().getData().size() <= 0) {
                tvTesView.setText("");
                return;
            }
            List<TypeId33Type126.CommonMsgDataBean> dataList = item.getTypeId33Type126().getData();
            // Only the first segment's indent decides whether the whole message gets the hanging
            // indent; later segments' indent values are never read.
            boolean isLeftMargin = dataList.get(0).getIndent() == 1;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (TypeId33Type126.CommonMsgDataBean dataBean : dataList) {
                String type = dataBean.getType();
                // Segments with a null type, empty text or any other type are skipped.
                if ("icon".equals(type)) {
                    // The space is a one-character anchor: the image span replaces it by covering
                    // just the last character, from builder.length() - 1 to builder.length().
                    builder.append(" ");
                    builder.setSpan(new DraweeSpan.Builder(dataBean.getIcon())
                            .setPlaceHolderImage(placeHolder)
                            .setLayout(DimensionUtil.dp2px(dataBean.getWidth()), DimensionUtil.dp2px(dataBean.getHeight()))
                            .setShowAnimaImmediately(true)
                            .build(), builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else if ("text".equals(type) && dataBean.getText() != null && dataBean.getText().length() > 0) {
                    builder.append(dataBean.getText());
                    // The span starts at the builder's length minus this text's length, so it
                    // covers only the text just appended. A color that XuanCaiSpanUtils.isXuancai
                    // accepts gets that helper's span; any other is parsed with "#8382ff" passed
                    // as the fallback.
                    builder.setSpan(XuanCaiSpanUtils.isXuancai(dataBean.getColor()) ?
                            XuanCaiSpanUtils.getInstance().getXuanCaiSpan() :
                            new ForegroundColorSpan(ColorUtils.parseColor(dataBean.getColor(), "#8382ff")), builder.length() - dataBean.getText().length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }
            // LeadingMarginSpan.Standard(0, 33dp) leaves the first line flush and shifts each
            // following line right by 33dp; setting it INCLUSIVE_INCLUSIVE over the full range
            // covers every line of the message.
            LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(0, DimensionUtil.dp2px(33));
            if (isLeftMargin) {
                builder.setSpan(standard, 0, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tvTesView.setText(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
