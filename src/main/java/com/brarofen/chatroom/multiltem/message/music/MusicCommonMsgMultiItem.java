/*
 * Builds a chat row from a list of segments carried in a TypeId33Type126 message. In list order,
 * each "icon" segment becomes an image span sized by its own width and height, and each "text"
 * segment is appended with its own color, all into one SpannableStringBuilder. The first segment's
 * indent flag decides whether lines after the first are pushed in by 33 dp. One transparent
 * ColorDrawable, made in the constructor, serves as the placeholder for every image.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

/**
 * @Description:自定义通用消息 type_id 33 type = 126
 */
public class MusicCommonMsgMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;
    private ColorDrawable placeHolder;

    public MusicCommonMsgMultiItem(Context mContext) {
        this.mContext = mContext;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return com.brarofen.chatroom.R.layout.room_message_common_msg_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 34;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean item, final int position) {
        try {
            // Rows with no payload or an empty segment list are skipped, and the TextView keeps
            // what it showed before.
            if (item != null && item.getTypeId33Type126() != null && item.getTypeId33Type126().getData() != null && item.getTypeId33Type126().getData().size() > 0) {
                DraweeTextView msgTv = holder.getView(com.brarofen.chatroom.R.id.tv_test_text);
                List<TypeId33Type126.CommonMsgDataBean> dataBeanList = item.getTypeId33Type126().getData();
                // 是否有缩进
                boolean hasIndent = dataBeanList.get(0).getIndent() == 1;
                SpannableStringBuilder builder = new SpannableStringBuilder();
                for (TypeId33Type126.CommonMsgDataBean dataBean : dataBeanList) {
                    String type = dataBean.getType();
                    // An icon adds one space, which is the character the image span is drawn over,
                    // so the span range is just the last character. Segment types other than
                    // "icon" and "text" add nothing.
                    if (type.equals("icon")) {
                        builder.append(" ");
                        DraweeSpan span = new DraweeSpan.Builder(dataBean.getIcon())
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(dataBean.getWidth()), DimensionUtil.dp2px(dataBean.getHeight()))//设置显示的drawable大小
                                .setShowAnimaImmediately(true)
                                .build();
                        builder.setSpan(span, builder.length() - 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (type.equals("text")) {
                        // A xuancai color uses the shared span from XuanCaiSpanUtils. Any other
                        // color goes through ColorUtils.parseColor with "#8382ff" passed as the
                        // second argument.
                        builder.append(dataBean.getText());
                        Object span = null;
                        if (XuanCaiSpanUtils.isXuancai(dataBean.getColor())) {
                            span = XuanCaiSpanUtils.getInstance().getXuanCaiSpan();
                        } else {
                            span = new ForegroundColorSpan(ColorUtils.parseColor(dataBean.getColor(), "#8382ff"));
                        }
                        // The span covers exactly the appended text: if the builder held "ab" and
                        // the text is "Hi", the span runs from 4 - 2 = 2 to 4.
                        builder.setSpan(span, builder.length() - dataBean.getText().length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // Standard(0, 33dp) leaves the first line flush and indents every following line
                // by 33 dp. It is spanned over the whole text, and only when the first segment has
                // indent 1.
                LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(0, DimensionUtil.dp2px(33));
                if (hasIndent) {
                    builder.setSpan(span, 0, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                msgTv.setText(builder);
            }
        } catch (Exception e) {
            // Any exception while building, such as a segment with a null type, is printed and
            // setText is never reached, so the row keeps its earlier text.
            e.printStackTrace();
        }

    }

}
