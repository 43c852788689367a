/*
 * Renders a type-32 notice whose text arrives as a template in the message data. convert replaces
 * the literal tokens user_icon and user_name with an image placeholder and the trimmed nickname.
 * getSPBuilderPNG then lays the level icon over the first four characters and colors the name at
 * fixed offsets. Those offsets line up only when the template starts with user_icon followed
 * directly by user_name.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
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

public class MusicPointOutMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;

    public MusicPointOutMultiItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_point_out_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // This delegate handles only messages whose type is 32.
        return item.getType() == 32;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        if (null != chatMessageBean) {
            TypeId33Type95 typeId33Type95 = chatMessageBean.getTypeId33Type95();
            if (null != typeId33Type95) {
                TypeId33Type95Data data = typeId33Type95.getData();
                String nikName = TextUtils.isEmpty(data.getUser_name()) ? "" : data.getUser_name().trim();
                String color = TextUtils.isEmpty(data.getUser_name_color()) ? "" : data.getUser_name_color();
                // An empty color, or exactly "#666", falls back to "#8382ff", the same default the
                // other chat delegates use.
                if (TextUtils.isEmpty(color) || color.equals("#666")) {
                    color = "#8382ff";
                }
                DraweeTextView text_content = holder.getView(R.id.tv_test_text);
                String content = data.getContent();
                // "[等级]" is four characters, which the icon span covers at indexes 0 to 4, and the
                // following space puts the name at index 5.
                content = content.replace("user_icon", "[等级] ");
                // The appended space also falls inside the color range, which ends one character
                // past the name.
                content = content.replace("user_name", nikName + " ");
                String finalColor = color;


                text_content.setText(getSPBuilderPNG(content, nikName, finalColor, data.getUser_icon()));
            }
        }
    }


    private SpannableString getSPBuilderPNG(final String msgText, final String userName,
                                            String color, String vipicon) {
        final SpannableString ss = SpannableString.valueOf(msgText);
        // Uses the placeholder drawable shared through ChatRoomToolHelper, not one owned by this
        // delegate.
        ss.setSpan(new DraweeSpan
                        .Builder(vipicon)
                        .setPlaceHolderImage(ChatRoomToolHelper.placeHolder)
                        .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                        .setShowAnimaImmediately(true)
                        .build(),
                0,
                4,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(color)) {
            // A color accepted by XuanCaiSpanUtils.isXuancai gets the shared span from
            // XuanCaiSpanUtils, and any other is parsed with "#666666" as fallback. The range
            // starts right after "[等级] ", so the name "Amy" is colored over 5 to 9, which includes
            // its trailing space.
            ss.setSpan(XuanCaiSpanUtils.isXuancai(color) ?
                            XuanCaiSpanUtils.getInstance().getXuanCaiSpan()
                            : new ForegroundColorSpan(ColorUtils.parseColor(color, "#666666")),
                    5,
                    userName.length() + 6,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return ss;
    }
}
