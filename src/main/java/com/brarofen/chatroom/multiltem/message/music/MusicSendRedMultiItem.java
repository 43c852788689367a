/*
 * Binds a type 7 chat message, showing the sender's identity and a short title taken from the
 * attached red-packet data. The flag set at construction picks how the sender is shown. One way is
 * a RoomMsgUserInfoView given the user and guard data; the other is a row of separate views for
 * level icon, guard icon, coloured nickname, medal and pendant. In both modes the pendant URL
 * decides the row's top padding and the content view's top margin.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.socket.RedBean;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.RoomMsgUserInfoView;
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

public class MusicSendRedMultiItem implements ItemViewDelegate<ChatMessageBean> {
    /**
     * Chooses between the two sender layouts; it stays true unless the two-argument constructor
     * passes false.
     */
    private boolean userNewUserInfoView = true;
    private Context mContext;


    public MusicSendRedMultiItem(Context context) {
        mContext = context;
    }

    public MusicSendRedMultiItem(Context context, boolean useNewUserInfoView) {
        mContext = context;
        userNewUserInfoView = useNewUserInfoView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_send_red_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 7;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // Rows without a message or a sender are left untouched.
        if (chatMessageBean == null || chatMessageBean.getChatUserInfo() == null) {
            return;
        }

        SocketUserInfo socketUserInfo = chatMessageBean.getChatUserInfo();
        String pendant = TextUtils.isEmpty(socketUserInfo.getPendant()) ? "" : socketUserInfo.getPendant();

        // Each branch shows its own views and hides the other's, since a recycled holder may still
        // carry the other mode's visibility.
        if (userNewUserInfoView) {
            RoomMsgUserInfoView roomMsgUserInfoView = holder.getView(R.id.userInfoView);
            roomMsgUserInfoView.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.ll_nike_name, false);

            roomMsgUserInfoView.setData(socketUserInfo, chatMessageBean.getRadioGuardBean());
        } else {
            holder.setVisible(R.id.ll_nike_name, true);
            holder.setVisible(R.id.userInfoView, false);

            String nike_name = TextUtils.isEmpty(socketUserInfo.getNickname()) ? "" : socketUserInfo.getNickname().trim();


            String vipicon = TextUtils.isEmpty(socketUserInfo.getVipicon()) ? "" : socketUserInfo
                    .getVipicon();
            String medal = TextUtils.isEmpty(socketUserInfo.getMedal()) ? "" : socketUserInfo.getMedal();

            String color = TextUtils.isEmpty(socketUserInfo.getColor()) ? "" : socketUserInfo.getColor();

            // Each image view here is hidden when its URL is empty and loaded otherwise, so a
            // recycled row does not keep a stale icon visible.
            holder.setVisible(R.id.iv_one_level, !TextUtils.isEmpty(vipicon));//身份
            if (!TextUtils.isEmpty(vipicon)) {
                GlideTools.loadImageCenterCrop(mContext,
                        vipicon,
                        (ImageView) holder.getView(R.id.iv_one_level),
                        0,
                        com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);
            }

            String imgUrl = "";
            // The guard icon is the first type picture of a guard entry whose cid and host uid
            // match the message's guard data. The loop does not stop at a match, so when several
            // entries match, the last one wins.
            if (chatMessageBean.getRadioGuardBean() != null) {
                int cid = chatMessageBean.getRadioGuardBean().getCid();
                int hostuid = chatMessageBean.getRadioGuardBean().getHost();

                if (socketUserInfo.getGuard() != null && socketUserInfo.getGuard().size() > 0) {
                    for (int i = 0; i < socketUserInfo.getGuard().size(); i++) {
                        if (socketUserInfo.getGuard().get(i).getCid() == cid
                                        && socketUserInfo.getGuard().get(i).getHostuid() == hostuid
                                        && socketUserInfo.getGuard().get(i).getTypeids() != null
                                        && socketUserInfo.getGuard().get(i).getTypeids().size() > 0) {

                            imgUrl = socketUserInfo.getGuard().get(i).getTypeids().get(0).getPic();
                        }
                    }
                }
            }


            holder.setVisible(R.id.iv_one_radioicon, !TextUtils.isEmpty(imgUrl));//守护
            if (!TextUtils.isEmpty(imgUrl)) {
                GlideTools.loadImageCenterCrop(mContext,
                        imgUrl,
                        (ImageView) holder.getView(R.id.iv_one_radioicon),
                        0,
                        com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);
            }


            // An empty colour or "#666" is replaced with white before the nickname text is built.
            if (TextUtils.isEmpty(color) || color.equals("#666")) {
                color = "#ffffff";
            }


            ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setXuancai(XuanCaiSpanUtils.isXuancai(color));
            ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setText(ChatRoomToolHelper.buildContent(nike_name, color));

            holder.setVisible(R.id.iv_one_medal, !TextUtils.isEmpty(medal));
            if (!TextUtils.isEmpty(medal)) {
                GlideTools.loadImageCenterCrop(mContext,
                        medal,
                        (ImageView) holder.getView(R.id.iv_one_medal),
                        0,
                        com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);
            }


            //挂件
            holder.setVisible(R.id.iv_one_gua, !TextUtils.isEmpty(pendant));

            if (!TextUtils.isEmpty(pendant)) {
                GlideTools.loadImageCenterCrop(mContext,
                        pendant,
                        (ImageView) holder.getView(R.id.iv_one_gua),
                        0,
                        com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);
            }
        }


        // Runs in both modes: with a pendant, the padding and content margin use the hasGua values
        // from ChatRoomToolHelper, otherwise the noGua values; the bottom padding is always 5 dp.
        holder.getView(R.id.rl_item_layout).setPadding(0, !TextUtils.isEmpty(pendant) ? ChatRoomToolHelper.hasGuaTop : ChatRoomToolHelper.noGuaTop, 0, DimensionUtil.dp2px(5));

        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) holder.getView(R.id.tv_one_content).getLayoutParams();
        llp.topMargin = !TextUtils.isEmpty(pendant) ? ChatRoomToolHelper.hasGuaMiddle : ChatRoomToolHelper.noGuaMiddle;
        holder.getView(R.id.tv_one_content).setLayoutParams(llp);

        RedBean redBean = chatMessageBean.getRedBean();

        // The trimmed description is used as follows. If it is empty, the default phrase is shown.
        // If it is longer than seven characters, the first seven are kept plus "...", so
        // "HappyNewYear" becomes "HappyNe...". Otherwise it is shown whole. The red-packet bean
        // and its description must be non-null.
        String substring = TextUtils.isEmpty(redBean.getDesc().trim()) ? "随意玩耍吧，我买单" :
                redBean.getDesc().trim().length() > 7 ? redBean.getDesc().trim().substring(0, 7) + "..." :
                        redBean.getDesc().trim();
        holder.setText(R.id.tv_tital_item, substring);



    }
}
