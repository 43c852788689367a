/*
 * Renders a chat-room message of type 14 that announces a newly created team, using the music-room
 * layout. The adapter calls isForViewType to pick this delegate, then calls convert with a
 * recycled ViewHolder. convert first fills the sender header. Depending on userNewUserInfoView, it
 * either hands the header to RoomMsgUserInfoView or fills separate level, guard, nickname, medal
 * and pendant views. It then adjusts spacing for the pendant and fills the team card: reward,
 * description, rank requirement, avatar, sex icon, name and level.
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
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.socket.CreatTeamYunDingJJMsgBean;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.RoomMsgUserInfoView;
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

public class MusicCreatTeamYunDingJJMultiItem implements ItemViewDelegate<ChatMessageBean> {

    /**
     * Context passed to every GlideTools load in convert.
     */
    private Context mContext;
    /**
     * Chooses the header style for every row this delegate binds. The one-argument constructor
     * keeps true, which hands the whole header to RoomMsgUserInfoView; false fills the individual
     * nickname-row views.
     */
    private boolean userNewUserInfoView = true;

    public MusicCreatTeamYunDingJJMultiItem(Context context) {
        mContext = context;
    }

    public MusicCreatTeamYunDingJJMultiItem(Context context, boolean userNewUserInfoView) {
        mContext = context;
        this.userNewUserInfoView = userNewUserInfoView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_creat_team_yunding_jj_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Only messages whose type is 14 are claimed; any other type makes this delegate decline
        // the row.
        return item.getType() == 14;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // A null message, or one without sender info or team payload (checked just below), returns
        // early and leaves the recycled views as they were last bound.
        if (chatMessageBean == null)
            return;

        SocketUserInfo info = chatMessageBean.getChatUserInfo();
        CreatTeamYunDingJJMsgBean msg = chatMessageBean.getCreatTeamYunDingJJMsgBean();
        if (info == null || msg == null)
            return;
        // Empty fields become empty strings, so the later isEmpty checks and visibility choices
        // need no null tests; the nickname is also trimmed.
        String nikeName = TextUtils.isEmpty(info.getNickname()) ? "" : info.getNickname().trim();
        String levelUrl = TextUtils.isEmpty(info.getVipicon()) ? "" : info.getVipicon();
        String pendantNoNull = TextUtils.isEmpty(info.getPendant()) ? "" : info.getPendant();
        // Each branch sets the visibility of both header containers because the holder is recycled
        // and may last have been bound in the other style.
        if (userNewUserInfoView) {
            RoomMsgUserInfoView userInfoView = (RoomMsgUserInfoView) holder.getView(R.id.userInfoView);
            userInfoView.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.ll_nike_name, false);
            userInfoView.setData(info, chatMessageBean.getRadioGuardBean());
        } else {
            holder.setVisible(R.id.ll_nike_name, true);
            holder.setVisible(R.id.userInfoView, false);
            String medal = TextUtils.isEmpty(info.getMedal()) ? "" : info.getMedal();
            String color = TextUtils.isEmpty(info.getColor()) ? "" : info.getColor();
            holder.setVisible(R.id.iv_one_level, levelUrl.isEmpty() ? false : true);
            if (!TextUtils.isEmpty(levelUrl)) {
                GlideTools.loadImageCenterCrop(mContext, levelUrl, (ImageView) holder.getView(R.id.iv_one_level), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
            }
            int Cid;
            int Uid;
            String radioIcon = "";
            // A guard icon is looked up only when the message carries guard data. The sender's
            // guard list is scanned for an entry whose channel id and host uid both match that
            // data, and its first type's picture is taken.
            if (chatMessageBean.getRadioGuardBean() != null) {
                Cid = chatMessageBean.getRadioGuardBean().getCid();
                Uid = chatMessageBean.getRadioGuardBean().getHost(); //获取主播id
                if (info.getGuard() != null && info.getGuard().size() > 0) {
                    // The loop does not stop at a match, so when several entries match, the last
                    // one's picture is shown.
                    for (int i = 0; i < info.getGuard().size(); i++) {
                        if (info.getGuard().get(i).getCid() == Cid
                                && info.getGuard().get(i).getHostuid() == Uid
                                && info.getGuard().get(i).getTypeids() != null && info.getGuard().get(i).getTypeids().size() > 0) {
                            radioIcon = info.getGuard().get(i).getTypeids().get(0).getPic();
                        }
                    }
                }
            }
            holder.setVisible(R.id.iv_one_radioicon, radioIcon.isEmpty() ? false : true);
            if (!TextUtils.isEmpty(radioIcon)) {
                GlideTools.loadImageCenterCrop(mContext, radioIcon, (ImageView) holder.getView(R.id.iv_one_radioicon), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
            }
            // An empty colour or #666 becomes white. The same final colour decides whether the
            // XuanCai style is switched on for the nickname view.
            if (TextUtils.isEmpty(color) || color.equals("#666"))
                color = "#ffffff";
            ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setXuancai(XuanCaiSpanUtils.isXuancai(color));
            ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setText(ChatRoomToolHelper.buildContent(nikeName, color));
            holder.setVisible(R.id.iv_one_medal, medal.isEmpty() ? false : true);
            if (!TextUtils.isEmpty(medal)) {
                GlideTools.loadImageCenterCrop(mContext, medal, (ImageView) holder.getView(R.id.iv_one_medal), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
            }
            //挂件
            holder.setVisible(R.id.iv_one_gua, pendantNoNull.isEmpty() ? false : true);
            if (!pendantNoNull.isEmpty())
                GlideTools.loadImageCenterCrop(mContext, pendantNoNull, (ImageView) holder.getView(R.id.iv_one_gua), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
        }
        // The top padding and the content's top margin both use the hasGua values when a pendant
        // exists and the noGua values otherwise. This runs in both header styles.
        holder.getView(R.id.rl_item_layout).setPadding(0, pendantNoNull.isEmpty() ? ChatRoomToolHelper.noGuaTop : ChatRoomToolHelper.hasGuaTop,
                0, DimensionUtil.dp2px(5));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getView(R.id.tv_one_content).getLayoutParams();
        layoutParams.topMargin = pendantNoNull.isEmpty() ? ChatRoomToolHelper.noGuaMiddle : ChatRoomToolHelper.hasGuaMiddle;
        holder.getView(R.id.tv_one_content).setLayoutParams(layoutParams);
        holder.setText(R.id.tv_xuanshang_three, "x" + msg.getTeaminfo().getZuanID() + "]");//组局悬赏钻石数量
        holder.setText(R.id.tv_des_team, msg.getTeaminfo().getDesc());//车队宣言
        // The rank text always ends with the fixed " - 1/8人" suffix, whatever the team data holds.
        holder.setText(R.id.tv_duanwei, msg.getTeaminfo().getQuStr() + " - 1/8人");//车队段位组局需求
        GlideTools.loadImageCenterCrop(mContext, info.getAvatar(), (RoundImageView) holder.getView(R.id.iv_header), 1, com.brarofen.android.R.color.base_white, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
        // No image URL is given, so the sex icon is chosen only through the drawable arguments:
        // the boy icon when sex is 1, the girl icon for any other value, including 0.
        GlideTools.loadImageCenterCrop(mContext, "", (ImageView) holder.getView(R.id.iv_sex), 0, com.brarofen.android.R.color.base_transparent,
                info.getSex() == 1 ? R.drawable.icon_boy_team : R.drawable.icon_girl_team, (info.getSex() == 1 ? R.drawable.icon_boy_team : R.drawable.icon_girl_team));
        holder.setText(R.id.tv_user_name, nikeName);
        // The level view is loaded with levelUrl even when it is empty, with transparent colour
        // for the placeholder and error drawables.
        GlideTools.loadImageCenterCrop(mContext, levelUrl, (ImageView) holder.getView(R.id.iv_level), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
    }
}
