/*
 * Renders chat messages of type 24 as one line of congratulation text saying a user claimed a
 * wedding red packet. The current user's uid is read from MMKV and compared with the sender's uid,
 * so the viewer sees "你" in place of their own nickname. When the best flag is 1, the whole line
 * is pink and includes the diamond amount. Otherwise only the fixed wording is pink.
 */
package com.brarofen.chatroom.multiltem.message.coronation;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type41;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;

/**
 * 祝贺BG
 */
public class BlessingRedMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;

    public BlessingRedMultiItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_red;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 24;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean data, int position) {

        // A null message leaves the row exactly as it was last bound.
        if (data != null) {
            int currentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);//MMKV中的当前的用户UID
            SocketUserInfo chatUserInfo = data.getChatUserInfo();
            TypeId33Type41 id33Type41 = data.getTypeId33Type41();
            // If the user info or payload is missing, the text is cleared so a recycled row
            // does not keep its previous text.
            if (chatUserInfo != null && id33Type41 != null && id33Type41.data != null) {//渲染成功，显示出来
                // A null or empty nickname becomes "", and any other nickname is trimmed.
                String nicName = TextUtils.isEmpty(chatUserInfo.getNickname()) ? "" : chatUserInfo.getNickname().trim();

                TextView tvTestText = holder.getView(R.id.tv_test_text);
                if (id33Type41.data.best == 1) {
                    // For example, with best 1, diamond 520 and another user named Amy, the line
                    // reads "恭喜Amy领取了婚礼红包520钻，成为捧花使者", all in pink.
                    tvTestText.setText(Html.fromHtml("<font color='#FF6691'>恭喜" + (chatUserInfo.getUid() == currentUid ? "你" : nicName) + "领取了婚礼红包" + id33Type41.data.diamond
                            + "钻，成为捧花使者</font>"));
                } else {
                    // The name sits outside the font tags, so it keeps the TextView's own text
                    // colour.
                    tvTestText.setText(Html.fromHtml("<font color='#FF6691'>恭喜</font>"
                            + (chatUserInfo.getUid() == currentUid ? "你" : nicName) + "<font color='#FF6691'>领取了婚礼红包</font>"));
                }
            } else {
                TextView tvTestText = holder.getView(R.id.tv_test_text);
                tvTestText.setText("");
            }
        }
    }
}
