/*
 * Binds chat-room messages of type 13 into a list row that shows a team-creation card with the
 * sender's profile and the team details. The adapter picks this delegate through isForViewType,
 * inflates the layout from getItemViewLayoutId and then calls convert to fill the row. The sender
 * is drawn either by the compound RoomMsgUserInfoView or, when the flag is false, by filling the
 * level, guard, nickname, medal and pendant views one by one. The team line joins the area name,
 * the level name and a head count taken from fleet_num, which convert overwrites with the bound
 * message's fleet number before reading it.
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
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.socket.CreatTeamLolMsgBean;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.RoomMsgUserInfoView;
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

public class MusicCreatTeamLOLMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    /**
     * convert sets this from the bound message's team info before reading it, so the head count
     * always reflects the row being bound.
     */
    private int fleet_num;
    /**
     * Defaults to true, so the two-argument constructor uses the compound user-info view.
     */
    private boolean userNewUserInfoView = true;

    public MusicCreatTeamLOLMultiItem(Context context, int fleet_num) {
        this.mContext = context;
        this.fleet_num = fleet_num;
    }

    public MusicCreatTeamLOLMultiItem(Context context, int fleet_num, boolean userNewUserInfoView) {
        this.mContext = context;
        this.fleet_num = fleet_num;
        this.userNewUserInfoView = userNewUserInfoView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_creat_team_lol_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 13;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // A null message leaves the row exactly as the previous bind left it.
        if (chatMessageBean != null) {
            SocketUserInfo chatUserInfo = chatMessageBean.getChatUserInfo();
            CreatTeamLolMsgBean creatTeamLolMsgBean = chatMessageBean.getCreatTeamLolMsgBean();
            // An early return hides the item layout, because nothing below is reset.
            if (chatUserInfo == null || creatTeamLolMsgBean == null || creatTeamLolMsgBean.getTeaminfo() == null) {
                holder.setVisible(R.id.rl_item_layout, false);
                return;
            }
            holder.setVisible(R.id.rl_item_layout, true);
            fleet_num = creatTeamLolMsgBean.getTeaminfo().getFleetnum();
            // Empty or null values become "" so that the later TextUtils.isEmpty checks alone
            // decide which views are shown.
            String vipicon = TextUtils.isEmpty(chatUserInfo.getVipicon()) ? "" : chatUserInfo.getVipicon();//等级图标
            String nickName = TextUtils.isEmpty(chatUserInfo.getNickname()) ? "" : chatUserInfo.getNickname().trim();
            String guas = TextUtils.isEmpty(chatUserInfo.getPendant()) ? "" : chatUserInfo.getPendant();
            // Each branch shows one form of the user info and hides the other one.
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
                // Visibility is set on every bind, whether or not a load follows, so an empty icon
                // hides the view instead of showing an image left from an earlier bind.
                holder.setVisible(R.id.iv_one_level, !TextUtils.isEmpty(vipicon));
                if (!TextUtils.isEmpty(vipicon))
                    GlideTools.loadImageCenterCrop(mContext, vipicon, (ImageView) holder.getView(R.id.iv_one_level), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);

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
                    GlideTools.loadImageCenterCrop(mContext, headwearUrl, (ImageView) holder.getView(R.id.iv_one_radioicon), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
                // An empty color or exactly "#666" becomes "#ffffff", while any other value, for
                // example "#ff0000", is kept.
                color = TextUtils.isEmpty(color) || color.equals("#666") ? "#ffffff" : color;
                ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setXuancai(XuanCaiSpanUtils.isXuancai(color));
                ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setText(ChatRoomToolHelper.buildContent(nickName, color));
                holder.setVisible(R.id.iv_one_medal, !TextUtils.isEmpty(medal));
                if (!TextUtils.isEmpty(medal))
                    GlideTools.loadImageCenterCrop(mContext, medal, (ImageView) holder.getView(R.id.iv_one_medal), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
                holder.setVisible(R.id.iv_one_gua, !TextUtils.isEmpty(guas));
                if (!TextUtils.isEmpty(guas))
                    GlideTools.loadImageCenterCrop(mContext, guas, (ImageView) holder.getView(R.id.iv_one_gua), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);

            }
            // The welcome flag is shown only when the team mode is greater than zero.
            holder.setVisible(R.id.tvWelcomeFlag, creatTeamLolMsgBean.getTeaminfo().getMode() > 0);
            View item_layout = holder.getView(R.id.rl_item_layout);
            // The top padding depends on whether a pendant is present, and the bottom padding is a
            // fixed 5dp.
            item_layout.setPadding(0, !TextUtils.isEmpty(guas) ? ChatRoomToolHelper.hasGuaTop : ChatRoomToolHelper.noGuaTop, 0, DimensionUtil.dp2px(5));
            // The cast requires tv_one_content to sit in a RelativeLayout. setLayoutParams is
            // called again afterwards so that the changed margin is applied.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getView(R.id.tv_one_content).getLayoutParams();
            layoutParams.topMargin = !TextUtils.isEmpty(guas) ? ChatRoomToolHelper.hasGuaMiddle : ChatRoomToolHelper.noGuaMiddle;
            holder.getView(R.id.tv_one_content).setLayoutParams(layoutParams);

            GlideTools.loadImageCenterCrop(mContext, chatUserInfo.getAvatar(), (RoundImageView) holder.getView(R.id.iv_header), 1,
                    com.brarofen.android.R.color.base_white, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
            // Concatenating with "" turns the age into a String, so it is set as text and not
            // passed on as a number.
            holder.setText(R.id.tv_age, "" + creatTeamLolMsgBean.getTeaminfo().getAge());
            // Only sex 1 gets the boy styling, and any other value gets the girl styling.
            if (chatUserInfo.getSex() == 1) {
                holder.setBackgroundRes(R.id.ll_sex_age, R.drawable.room_daebff_noline_round7);//性别与年龄背景框
                holder.setImageResource(R.id.iv_sex, R.drawable.icon_gender_boy);//性别图标
                holder.setTextColor(R.id.tv_age, ResUtil.getColor(R.color.room_4f9eff));//年龄颜色
            } else {
                holder.setBackgroundRes(R.id.ll_sex_age, R.drawable.room_fbe2ea_noline_round7);//性别与年龄背景框
                holder.setImageResource(R.id.iv_sex, R.drawable.icon_gender_girl);//性别图标
                holder.setTextColor(R.id.tv_age, ResUtil.getColor(R.color.room_ff8484));//年龄颜色
            }
            holder.setText(R.id.tv_des_team, creatTeamLolMsgBean.getTeaminfo().getDesc());//描述
            // With area "A", level "B", live 0 and fleetnum 3 the result is "A - B - 1/3人". With
            // only level "B" and live 1 it is "B".
            String segment = "";
            if (creatTeamLolMsgBean != null && creatTeamLolMsgBean.getTeaminfo() != null) {
                //端位
                if (!TextUtils.isEmpty(creatTeamLolMsgBean.getTeaminfo().getAreaname())) {
                    segment = creatTeamLolMsgBean.getTeaminfo().getAreaname();
                }
                if (!TextUtils.isEmpty(creatTeamLolMsgBean.getTeaminfo().getLevelname())) {
                    segment = segment + (TextUtils.isEmpty(segment) ? "" : " - ") + creatTeamLolMsgBean.getTeaminfo().getLevelname();
                }

                //live 为 1 或 2 时不显示人数
                int live = creatTeamLolMsgBean.getTeaminfo().getLive();
                if (live == 2 || live == 1) {

                } else {
                    // With fleetnum 0 or less this appends " - 1/5人", and with fleetnum 3 it
                    // appends " - 1/3人". The separator is skipped when segment is still empty.
                    segment += (TextUtils.isEmpty(segment) ? "" : " - ") + "1/" + (fleet_num <= 0 ? 5 : fleet_num) + "人";

                }
            }

            holder.setText(R.id.tv_duanwei, segment);
            holder.setText(R.id.tv_user_name, nickName);
            // vipicon is loaded here without the emptiness check used for iv_one_level.
            GlideTools.loadImageCenterCrop(mContext, vipicon, (ImageView) holder.getView(R.id.iv_level), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
        }
    }


}
