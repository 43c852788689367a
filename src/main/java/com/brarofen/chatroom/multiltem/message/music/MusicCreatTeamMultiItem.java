/*
 * Binds chat-room messages of type 12 into a list row that shows a team-creation card. The adapter
 * selects the row with isForViewType and inflates the layout from getItemViewLayoutId, then
 * convert fills it. The sender block matches the team-LOL delegate: either the compound user-info
 * view or individually loaded level, guard, nickname, medal and pendant views, chosen by a flag
 * fixed at construction. The team text is copied straight from the payload's declaration and
 * segment, and the sex icon comes only from drawables picked by the sender's sex.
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
import com.brarofen.chatroom.bean.socket.CreatTeamMsgBean;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.RoomMsgUserInfoView;
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

public class MusicCreatTeamMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    /**
     * Defaults to true, so the single-argument constructor uses the compound user-info view.
     */
    private boolean userNewUserInfoView = true;

    public MusicCreatTeamMultiItem(Context context) {
        this.mContext = context;
    }

    public MusicCreatTeamMultiItem(Context context, boolean userNewUserInfoView) {
        this.mContext = context;
        this.userNewUserInfoView = userNewUserInfoView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_creat_team_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 12;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        if (chatMessageBean != null) {
            SocketUserInfo chatUserInfo = chatMessageBean.getChatUserInfo();
            CreatTeamMsgBean msgCreatTeamBean = chatMessageBean.getMsgCreatTeamBean();
            // Unlike the team-LOL delegate, this returns without hiding the row or touching any
            // view, so the row keeps whatever an earlier bind set in it.
            if (chatUserInfo == null || msgCreatTeamBean == null) {
                return;
            }

            // Null or empty values become "", and the nickname is trimmed, so the isEmpty checks
            // below decide visibility.
            String nickName = TextUtils.isEmpty(chatUserInfo.getNickname()) ? "" : chatUserInfo.getNickname().trim();
            String vipicon = TextUtils.isEmpty(chatUserInfo.getVipicon()) ? "" : chatUserInfo.getVipicon();//等级图标
            String guas = TextUtils.isEmpty(chatUserInfo.getPendant()) ? "" : chatUserInfo.getPendant();

            // The flag does not change after construction, so every row bound by one instance uses
            // the same form.
            if (userNewUserInfoView) {
                RoomMsgUserInfoView userInfoView = (RoomMsgUserInfoView) holder.getView(R.id.userInfoView);
                userInfoView.setVisibility(View.VISIBLE);
                holder.setVisible(R.id.ll_nike_name, false);
                userInfoView.setData(chatUserInfo, chatMessageBean.getRadioGuardBean());
            } else {
                holder.setVisible(R.id.ll_nike_name, true);
                holder.setVisible(R.id.userInfoView, false);
                String medal = TextUtils.isEmpty(chatUserInfo.getMedal()) ? "" : chatUserInfo.getMedal();
                String color = TextUtils.isEmpty(chatUserInfo.getColor()) ? "" : chatUserInfo.getColor();
                // Visibility is set on every bind so an empty vip icon hides the view instead of
                // showing an image left from an earlier bind.
                holder.setVisible(R.id.iv_one_level, !TextUtils.isEmpty(vipicon));
                if (!TextUtils.isEmpty(vipicon))
                    GlideTools.loadImageCenterCrop(mContext, vipicon, ((ImageView) holder.getView(R.id.iv_one_level)), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
                String headwearUrl = "";//电台守护图标
                //查找当前电台对应的守护图标
                if (chatMessageBean.getRadioGuardBean() != null) {
                    int uCid = chatMessageBean.getRadioGuardBean().getCid();
                    int hostUid = chatMessageBean.getRadioGuardBean().getHost();
                    if (chatUserInfo.getGuard() != null && chatUserInfo.getGuard().size() > 0) {
                        for (int i = 0; i < chatUserInfo.getGuard().size(); i++) {
                            if (chatUserInfo.getGuard().get(i).getCid() == uCid && chatUserInfo.getGuard().get(i).getHostuid() == hostUid) {
                                if (chatUserInfo.getGuard().get(i).getTypeids() != null && chatUserInfo.getGuard().get(i).getTypeids().size() > 0) {
                                    headwearUrl = chatUserInfo.getGuard().get(i).getTypeids().get(0).getPic();
                                }
                            }
                        }
                    }
                }
                holder.setVisible(R.id.iv_one_radioicon, !TextUtils.isEmpty(headwearUrl));
                if (!TextUtils.isEmpty(headwearUrl))
                    GlideTools.loadImageCenterCrop(mContext, headwearUrl, ((ImageView) holder.getView(R.id.iv_one_radioicon)), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);

                // For example, "#666" or "" becomes "#ffffff", while "#33aaff" is kept unchanged.
                color = TextUtils.isEmpty(color) || color.equals("#666") ? "#ffffff" : color;
                ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setXuancai(XuanCaiSpanUtils.isXuancai(color));
                ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setText(ChatRoomToolHelper.buildContent(nickName, color));
                holder.setVisible(R.id.iv_one_medal, !TextUtils.isEmpty(medal));
                if (!TextUtils.isEmpty(medal))
                    GlideTools.loadImageCenterCrop(mContext, medal, ((ImageView) holder.getView(R.id.iv_one_medal)), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
                holder.setVisible(R.id.iv_one_gua, !TextUtils.isEmpty(guas));
                if (!TextUtils.isEmpty(guas))
                    GlideTools.loadImageCenterCrop(mContext, guas, ((ImageView) holder.getView(R.id.iv_one_gua)), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);

            }
            View item_layout = holder.getView(R.id.rl_item_layout);
            // The top padding switches between the pendant and no-pendant constants, and the
            // bottom padding is a fixed 5dp.
            item_layout.setPadding(0, !TextUtils.isEmpty(guas) ? ChatRoomToolHelper.hasGuaTop : ChatRoomToolHelper.noGuaTop, 0, DimensionUtil.dp2px(5));
            // Requires the content view's parent to be a RelativeLayout. The params are set back
            // so that the new top margin is applied.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getView(R.id.tv_one_content).getLayoutParams();
            layoutParams.topMargin = !TextUtils.isEmpty(guas) ? ChatRoomToolHelper.hasGuaMiddle : ChatRoomToolHelper.noGuaMiddle;
            holder.getView(R.id.tv_one_content).setLayoutParams(layoutParams);

            // The avatar is loaded with a white background and the wheat placeholder as both
            // placeholder and error image.
            GlideTools.loadImageCenterCrop(mContext, chatUserInfo.getAvatar(), ((ImageView) holder.getView(R.id.iv_header)), 1,
                    com.brarofen.android.R.color.base_white, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
            // The URL is empty, so the only images handed over are the last two drawables: the boy
            // icon for sex 1 and the girl icon for any other value.
            GlideTools.loadImageCenterCrop(mContext, "", ((ImageView) holder.getView(R.id.iv_sex)), 0, com.brarofen.android.R.color.base_transparent,
                    chatUserInfo.getSex() == 1 ? R.drawable.icon_boy_team : R.drawable.icon_girl_team, chatUserInfo.getSex() == 1 ? R.drawable.icon_boy_team : R.drawable.icon_girl_team);
            // Declaration and segment are set exactly as the payload holds them, with no
            // empty-value handling.
            holder.setText(R.id.tv_des_team, msgCreatTeamBean.getDeclaration());//描述
            holder.setText(R.id.tv_duanwei, msgCreatTeamBean.getSegment());
            holder.setText(R.id.tv_user_name, nickName);
            // vipicon is loaded without the emptiness check that guards the iv_one_level load.
            GlideTools.loadImageCenterCrop(mContext, vipicon, (ImageView) holder.getView(R.id.iv_level), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
        }
    }


}
