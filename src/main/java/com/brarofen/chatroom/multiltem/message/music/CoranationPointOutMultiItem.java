/*
 * Renders one chat row from a server template. convert reads the TypeId33Type95 payload and
 * replaces the user_icon and user_name placeholders in its content. It then hands the text to
 * getSPBuilderPNG, which lays an image span over the icon placeholder and a color span over the
 * name. The span offsets are fixed, so they line up only when the content starts with user_icon
 * directly followed by user_name.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type95;
import com.brarofen.chatroom.bean.typebean.TypeId33Type95Data;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

/**
 * @Description: 冠名点歌 type_id 33 type = 95
 */
public class CoranationPointOutMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;

    public CoranationPointOutMultiItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_point_out_coranation;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Claims rows whose getType() is 32; the other delegates in this package claim 24, 34 and
        // 33.
        return item.getType() == 32;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean item, int position) {
        if (item == null) {
            return;
        }
        TypeId33Type95 message95 = item.getTypeId33Type95();
        if (message95 == null) {
            return;
        }
        TypeId33Type95Data mData = message95.getData();
        String name = TextUtils.isEmpty(mData.getUser_name()) ? "" : mData.getUser_name().trim();
        String nameColor = TextUtils.isEmpty(mData.getUser_name_color()) ? "" : mData.getUser_name_color();
        // An empty color or the gray "#666" is replaced by "#8382ff", so the name span in
        // getSPBuilderPNG is always applied.
        if (TextUtils.isEmpty(nameColor) || nameColor.equals("#666")) {
            nameColor = "#8382ff";
        }
        String content = mData.getContent();
        // The icon placeholder becomes "[等级] ", five characters long, which is why getSPBuilderPNG
        // starts the name span at offset 5.
        content = content.replace("user_icon", "[等级] ");
        content = content.replace("user_name", name + " ");
        DraweeTextView textViewContent = holder.getView(R.id.tv_test_text);
        textViewContent.setText(getSPBuilderPNG(content, name, nameColor, mData.getUser_icon()));
    }

    private SpannableString getSPBuilderPNG(String mContent, final String name, String nameColor, String url) {
        SpannableString sp = SpannableString.valueOf(mContent);
        DraweeSpan span5 = new DraweeSpan.Builder(url)
                .setPlaceHolderImage(ChatRoomToolHelper.placeHolder)
                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                .setShowAnimaImmediately(true)
                .build();
        // Offsets 0 to 4 cover the four characters "[等级]", which the image from url is drawn over
        // at 30×14 dp with the shared placeholder; the space after them stays plain.
        sp.setSpan(span5, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(nameColor)) {
            Object span = null;
            if (XuanCaiSpanUtils.isXuancai(nameColor)) {
                span = XuanCaiSpanUtils.getInstance().getXuanCaiSpan();
            } else {
                span = new ForegroundColorSpan(ColorUtils.parseColor(nameColor, "#666666"));
            }
            // With name "Ann" the span runs from 5 to 3 + 6 = 9, covering the name and the space
            // added after it. A xuancai color gets the shared XuanCaiSpanUtils span instead of a
            // plain color span.
            sp.setSpan(span, 5, name.length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

}
