/*
 * Renders a game-jump message (type 11) into a list row: a sender header, then the game's name and
 * icon. The header is handed whole to RoomMsgUserInfoView by default. When the delegate is built
 * with userNewUserInfoView false, the header is instead assembled from separate level, guard,
 * nickname, medal and pendant views. The pendant URL is read in both modes because it sets the
 * row's top padding and the content's top margin after the header is drawn.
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
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.JumpGameMsg;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.RoomMsgUserInfoView;
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

/**
 * 游戏跳转消息
 */
public class MusicJumpGameMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    /**
     * Chooses the header mode; the one-argument constructor keeps it true.
     */
    private boolean userNewUserInfoView = true;

    public MusicJumpGameMultiItem(Context context) {
        this.mContext = context;
    }

    public MusicJumpGameMultiItem(Context context, boolean userNewUserInfoView) {
        this.mContext = context;
        this.userNewUserInfoView = userNewUserInfoView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_jump_game_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // The adapter picks this delegate only by message type 11.
        return item.getType() == 11;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean item, int position) {
        if (item == null) {
            return;
        }
        SocketUserInfo chatUserInfo = item.getChatUserInfo();
        JumpGameMsg mListBean = item.getJumpGameMsg();
        // A missing sender or game payload returns before any view is touched, so the row keeps
        // its previous content.
        if (chatUserInfo == null || mListBean == null) {
            return;
        }
        String nikeName = "";
        String levelUrl = "";
        String medalUrl = "";
        String nameColor = "";
        String pendent = "";
        // The pendant is read outside the mode branch because the padding and margin below depend
        // on it in both modes.
        pendent = TextUtils.isEmpty(chatUserInfo.getPendant()) ? "" : chatUserInfo.getPendant();//挂件
        if (userNewUserInfoView) {
            RoomMsgUserInfoView userInfoView = holder.getView(R.id.userInfoView);
            userInfoView.setVisibility(View.VISIBLE);
            // Each mode shows its own header and hides the other one, which matters because rows
            // are recycled between messages.
            holder.setVisible(R.id.ll_nike_name, false);
            userInfoView.setData(chatUserInfo, item.getRadioGuardBean());
        } else {
            holder.setVisible(R.id.ll_nike_name, true);
            holder.setVisible(R.id.userInfoView, false);
            if (!TextUtils.isEmpty(chatUserInfo.getNickname())) {
                nikeName = chatUserInfo.getNickname().trim();
            }
            if (!TextUtils.isEmpty(chatUserInfo.getVipicon())) {
                levelUrl = chatUserInfo.getVipicon();
            }
            if (!TextUtils.isEmpty(chatUserInfo.getMedal())) {
                medalUrl = chatUserInfo.getMedal();
            }
            if (!TextUtils.isEmpty(chatUserInfo.getColor())) {
                nameColor = chatUserInfo.getColor();
            }
            // Each badge view is hidden when its URL is empty and loaded only when the URL is set,
            // so a recycled row does not show an earlier sender's badge.
            holder.setVisible(R.id.iv_one_level, !TextUtils.isEmpty(levelUrl));
            if (!TextUtils.isEmpty(levelUrl)) {
                GlideTools.loadImageCenterCrop(mContext, levelUrl, (ImageView) holder.getView(R.id.iv_one_level),
                        0, com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
            }
            String guardicon = "";

            // The guard icon comes from a guard entry matching both room cid and host uid, using
            // its first typeid's picture; if several entries match, the last one wins.
            if (item.getRadioGuardBean() != null) {
                int cid = item.getRadioGuardBean().getCid();
                int host = item.getRadioGuardBean().getHost();
                if (chatUserInfo.getGuard() != null && chatUserInfo.getGuard().size() > 0) {
                    for (int i = 0; i < chatUserInfo.getGuard().size(); i++) {
                        if (chatUserInfo.getGuard().get(i).getCid() == cid && chatUserInfo.getGuard().get(i).getHostuid() == host) {
                            if (chatUserInfo.getGuard().get(i).getTypeids() != null && chatUserInfo.getGuard().get(i).getTypeids().size() > 0)
                                guardicon = chatUserInfo.getGuard().get(i).getTypeids().get(0).getPic();
                        }
                    }
                }
            }
            holder.setVisible(R.id.iv_one_radioicon, !TextUtils.isEmpty(guardicon));
            if (!TextUtils.isEmpty(guardicon)) {
                GlideTools.loadImageCenterCrop(mContext, guardicon, (ImageView) holder.getView(R.id.iv_one_radioicon),
                        0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);
            }

            // An empty colour or "#666" is replaced by white before both the xuancai check and the
            // nickname text are built.
            if (TextUtils.isEmpty(nameColor) || nameColor.equals("#666"))
                nameColor = "#ffffff";
            ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setXuancai(XuanCaiSpanUtils.isXuancai(nameColor));
            ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setText(ChatRoomToolHelper.buildContent(nikeName, nameColor));
            holder.setVisible(R.id.iv_one_medal, !TextUtils.isEmpty(medalUrl));
            if (!TextUtils.isEmpty(medalUrl)) {
                GlideTools.loadImageCenterCrop(mContext, medalUrl, (ImageView) holder.getView(R.id.iv_one_medal),
                        0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);
            }
            holder.setVisible(R.id.iv_one_gua, !TextUtils.isEmpty(pendent));
            if (!TextUtils.isEmpty(pendent)) {
                GlideTools.loadImageCenterCrop(mContext, pendent, (ImageView) holder.getView(R.id.iv_one_gua),
                        0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);
            }
        }
        // The top padding and the content's top margin switch between ChatRoomToolHelper's pendant
        // and no-pendant constants; the bottom padding is a fixed 5dp.
        holder.getView(R.id.rl_item_layout).setPadding(0, TextUtils.isEmpty(pendent) ? ChatRoomToolHelper.noGuaTop : ChatRoomToolHelper.hasGuaTop,
                0, DimensionUtil.dp2px(5));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getView(R.id.tv_one_content).getLayoutParams();
        layoutParams.topMargin = TextUtils.isEmpty(pendent) ? ChatRoomToolHelper.noGuaMiddle : ChatRoomToolHelper.hasGuaMiddle;
        holder.getView(R.id.tv_one_content).setLayoutParams(layoutParams);
        // The game name and icon are set in every header mode, after the header is done.
        holder.setText(R.id.tv_tital_item, mListBean.getGameName());
        GlideTools.loadImageCenterCrop(mContext, mListBean.getGameIcon(), (ImageView) holder.getView(R.id.iv_icon), 2, com.brarofen.android.R.color.base_white, R.drawable.logo1024p, R.drawable.logo1024p);
    }
}
