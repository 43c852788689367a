/*
 * Renders a type-9 message saying someone picked up a red packet and became the most popular
 * picker. convert compares the sender's uid with the current uid read from MMKV. It writes "你" for
 * the local user or the colored nickname for anyone else, followed by the colored packet source,
 * the amount and unit, and a closing phrase. The sentence is HTML and is parsed with
 * Html.fromHtml.
 */
package com.brarofen.chatroom.multiltem.message.music;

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
import com.brarofen.chatroom.bean.message.RoomRedMsg;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;

/**
 * 领取红包成为人气王
 */
public class MusicRedMultiItem1 implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;

    public MusicRedMultiItem1(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_red1;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // This delegate handles only messages whose type is 9.
        return item.getType() == 9;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        if (null != chatMessageBean) {
            // The uid of the local user is read from MMKV, to be compared with the sender's uid.
            int currenID = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
            SocketUserInfo socketUserInfo = chatMessageBean.getChatUserInfo();
            if (null != socketUserInfo) {
                String nikName = TextUtils.isEmpty(socketUserInfo.getNickname()) ? "" : socketUserInfo.getNickname().trim();
                int uid = socketUserInfo.getUid();
                RoomRedMsg roomRedMsg = chatMessageBean.getRoomRedMsg();
                String content = "";
                // 用户名会被拼进 HTML，先转义
                String safeName = TextUtils.htmlEncode(nikName);
                // The packet's source is escaped because it is placed inside a font tag.
                String safeFrom = TextUtils.htmlEncode(String.valueOf(roomRedMsg.getFrom()));

                    if (uid == currenID) {
                        StringBuilder builder = new StringBuilder();
                        // The diamond amount and unit follow "的红包" directly. For example, an
                        // amount of 100 gives "的红包100", then the unit, then "，成为人气王".
                        builder.append("你 " + "领取了 "+ "<font color='#8382ff'>" + safeFrom +"</font>" + " 的红包" +
                                roomRedMsg.getDiamond() + roomRedMsg.getUnit() + "，成为人气王");
                        content = builder.toString();

                    } else {
                        StringBuilder builder = new StringBuilder();
                        // Same sentence as for the local user, except the picker's nickname is
                        // colored instead of "你".
                        builder.append("<font color='#8382ff'>" + safeName + "</font>" + " 领取了 "+ "<font color='#8382ff'>"+ safeFrom +"</font>" + " 的红包" +
                                roomRedMsg.getDiamond() + roomRedMsg.getUnit() + "，成为人气王");
                        content = builder.toString();

                    }
                TextView textView = holder.getView(R.id.tv_test_text);
                // Font tags become color spans, and the amount and unit are appended to the HTML
                // without escaping.
                textView.setText(Html.fromHtml(content));
            }


        }
    }
}
