/*
 * Binds a confession card in the chat list. convert first decides whether the row shows at all,
 * then fills a sender header, then fills the card with both avatars, names, day count and content,
 * and finally wires a click back to ChatRoomClickInter. The header is drawn either by
 * RoomMsgUserInfoView or by separate level, guard, name, medal and pendant views, chosen by
 * userNewUserInfoView. Platform "124" gets its own layout and a background picked by row position,
 * and getItemViewLayoutId and convert test the same platform value.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.socket.ConfessionMsgBean;
import com.brarofen.chatroom.inter.ChatRoomClickInter;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.views.RoomMsgUserInfoView;
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

/**
 * @Description:告白消息模板
 */
public class MusicConfessionMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;
    private ChatRoomClickInter mChatRoomClickInter;
    /**
     * true selects RoomMsgUserInfoView for the header; only the three-argument constructor can set
     * it to false.
     */
    private boolean userNewUserInfoView = true;

    public MusicConfessionMultiItem(Context context, ChatRoomClickInter chatRoomClickInter) {
        this.mContext = context;
        this.mChatRoomClickInter = chatRoomClickInter;
    }

    public MusicConfessionMultiItem(Context context, boolean userNewUserInfoView, ChatRoomClickInter chatRoomClickInter) {
        this.mContext = context;
        this.userNewUserInfoView = userNewUserInfoView;
        this.mChatRoomClickInter = chatRoomClickInter;
    }

    @Override
    public int getItemViewLayoutId() {
        // Platform "124" uses its own layout; convert checks the same value again to pick
        // backgrounds from resources of that layout.
        if ("124".equals(PlatformUtil.getPlatform())) {
            return R.layout.room_ly_message_confession_music;
        }
        return R.layout.room_message_confession_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 33;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // Without sender info nothing is bound, not even the row's visibility.
        if (chatMessageBean == null || chatMessageBean.getChatUserInfo() == null) {
            return;
        }
        // Senders with a uid above 800000000 are not bound at all, and their row is hidden.
        if (chatMessageBean.getChatUserInfo().getUid() > 800000000) {
            holder.setVisible(R.id.rl_item_layout, false);
            return;
        }
        // Visibility is set back to true because a reused holder may have been hidden by the uid
        // check above.
        holder.setVisible(R.id.rl_item_layout, true);
        SocketUserInfo socketUserInfo = chatMessageBean.getChatUserInfo();
        // The pendant is read before the header branch because it also sets the row's top padding
        // further down, whichever header is used.
        String guaIcon = TextUtils.isEmpty(socketUserInfo.getPendant()) ? "" : socketUserInfo.getPendant();
        if (userNewUserInfoView) {
            RoomMsgUserInfoView userInfoView = holder.getView(R.id.userInfoView);
            userInfoView.setVisibility(View.VISIBLE);
            // The old header views are hidden so that only one header shows.
            holder.setVisible(R.id.ll_nike_name, false);
            //聊天室用户信息展示
            userInfoView.setData(socketUserInfo, chatMessageBean.getRadioGuardBean());
        } else {
            holder.setVisible(R.id.ll_nike_name, true);
            holder.setVisible(R.id.userInfoView, false);
            String userName = TextUtils.isEmpty(socketUserInfo.getNickname()) ? "" : socketUserInfo.getNickname().trim();
            String levelIcon = TextUtils.isEmpty(socketUserInfo.getVipicon()) ? "" : socketUserInfo.getVipicon();
            String medalIcon = TextUtils.isEmpty(socketUserInfo.getMedal()) ? "" : socketUserInfo.getMedal();
            String nameColor = TextUtils.isEmpty(socketUserInfo.getColor()) ? "" : socketUserInfo.getColor();
            //设置等级
            holder.setVisible(R.id.iv_one_level, !TextUtils.isEmpty(levelIcon));
            // Each icon view is hidden when its URL is empty and otherwise loaded with transparent
            // placeholders; the guard, medal and pendant icons below follow the same pattern.
            if (!TextUtils.isEmpty(levelIcon)) {
                GlideTools.loadImageCenterCrop(mContext, levelIcon, (ImageView) holder.getView(R.id.iv_one_level), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
            }
            //守护
            String radioIcon = "";
            // The guard icon is the first type picture of a guard entry whose cid matches the
            // message's radio guard cid and whose hostuid matches its host. The loop does not stop
            // at a match, so with several matches the last one wins. With no radio guard bean or
            // no match, the icon view is hidden.
            if (chatMessageBean.getRadioGuardBean() != null) {
                int anchorUid = chatMessageBean.getRadioGuardBean().getCid();
                int guardVid = chatMessageBean.getRadioGuardBean().getHost();
                if (socketUserInfo.getGuard() != null && socketUserInfo.getGuard().size() > 0) {
                    for (int i = 0; i < socketUserInfo.getGuard().size(); i++) {
                        if (socketUserInfo.getGuard().get(i).getCid() == anchorUid && socketUserInfo.getGuard().get(i).getHostuid() == guardVid && socketUserInfo.getGuard().get(i).getTypeids() != null && socketUserInfo.getGuard().get(i).getTypeids().size() > 0) {
                            radioIcon = socketUserInfo.getGuard().get(i).getTypeids().get(0).getPic();
                        }
                    }
                }
            }
            holder.setVisible(R.id.iv_one_radioicon, !TextUtils.isEmpty(radioIcon));
            if (!TextUtils.isEmpty(radioIcon)) {
                GlideTools.loadImageCenterCrop(mContext, radioIcon, (ImageView) holder.getView(R.id.iv_one_radioicon), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
            }
            //昵称
            if (TextUtils.isEmpty(nameColor) || nameColor.equals("#666")) {
                // An empty color or the gray "#666" is replaced by white before the name text is
                // built.
                nameColor = "#ffffff";
            }
            ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setXuancai(XuanCaiSpanUtils.isXuancai(nameColor));
            ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setText(ChatRoomToolHelper.buildContent(userName, nameColor));
            //判断是否有勋章
            holder.setVisible(R.id.iv_one_medal, !TextUtils.isEmpty(medalIcon));
            if (!TextUtils.isEmpty(medalIcon)) {
                GlideTools.loadImageCenterCrop(mContext, medalIcon, (ImageView) holder.getView(R.id.iv_one_medal), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
            }
            //判断是否有挂件
            holder.setVisible(R.id.iv_one_gua, !TextUtils.isEmpty(guaIcon));
            if (!TextUtils.isEmpty(guaIcon)) {
                GlideTools.loadImageCenterCrop(mContext, guaIcon, (ImageView) holder.getView(R.id.iv_one_gua), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
            }
        }
        // Top padding is hasGuaTop when the sender has a pendant and noGuaTop otherwise; bottom
        // padding is 5 dp in both cases.
        holder.getView(R.id.rl_item_layout).setPadding(0, !TextUtils.isEmpty(guaIcon) ? ChatRoomToolHelper.hasGuaTop : ChatRoomToolHelper.noGuaTop, 0, DimensionUtil.dp2px(5));
        ConfessionMsgBean confessionMsgBean = chatMessageBean.getConfessionMsgBean();
        // The card is filled only when the message carries a ConfessionMsgBean.
        if (confessionMsgBean != null) {
            ImageView iv_left_icon = holder.getView(R.id.iv_left);
            ImageView iv_right_icon = holder.getView(R.id.iv_right);
            GlideTools.loadImageCenterCrop(mContext, confessionMsgBean.getByAvatar(), iv_left_icon, 1, com.brarofen.android.R.color.base_transparent);
            GlideTools.loadImageCenterCrop(mContext, confessionMsgBean.getToAvatar(), iv_right_icon, 1, com.brarofen.android.R.color.base_transparent);
            holder.setText(R.id.tv_confession_time, confessionMsgBean.getDays());
            holder.setText(R.id.tv_left_name, confessionMsgBean.getByName());
            holder.setText(R.id.tv_right_name, confessionMsgBean.getToName());
            SpannableStringBuilder builder = new SpannableStringBuilder(confessionMsgBean.getContent());
            if (confessionMsgBean.getTag() != null && !confessionMsgBean.getTag().isEmpty()) {
                try {
                    // Each tag is colored blue from one character before its first occurrence to
                    // one character after it. For content "to [Ann]" and tag "Ann", indexOf gives
                    // 4 and the span runs from 3 to 8, covering "[Ann]". For a tag at index 0, or
                    // one not found, setSpan throws on the negative start, and the catch ends the
                    // loop, so any later tags stay uncolored.
                    for (String text1 : confessionMsgBean.getTag()) {
                        int tag1 = confessionMsgBean.getContent().indexOf(text1);
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1259F9")), tag1 - 1, tag1 + text1.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            holder.<TextView>getView(R.id.tv_confession_content).setText(builder);
            if ("124".equals(PlatformUtil.getPlatform())) {
                // On platform "124" the text background and the fallback card background come from
                // getConfessionBgResLy(position), so they change with the row's position.
                ConfessionMsgBean.LyConfessionBgData confessionData = ChatRoomUtils.getConfessionBgResLy(position);
                holder.setBackgroundRes(R.id.vTextBg, confessionData.bgTextResBg);
                // A custom image URL is loaded into bgConfessionItem with the default confession
                // drawable as placeholder. Without one, the card uses the resource background and
                // the image view is hidden.
                if (!TextUtils.isEmpty(confessionMsgBean.getImageurl())) {
                    GlideTools.loadImageCenterCrop(mContext, confessionMsgBean.getImageurl(), holder.getView(R.id.bgConfessionItem), 0, R.drawable.room_ly_bg_confession1);
                    holder.setVisible(R.id.bgConfessionItem, true);
                } else {
                    holder.setBackgroundRes(R.id.cl_confession, confessionData.bgResId);
                    holder.setVisible(R.id.bgConfessionItem, false);
                }
                if (confessionMsgBean.getTag() != null && !confessionMsgBean.getTag().isEmpty()) {
                    holder.setTextColor(R.id.tv_left_name, Color.parseColor("#F959FF"));
                    holder.setTextColor(R.id.tv_right_name, Color.parseColor("#F959FF"));
                    holder.setTextColor(R.id.tv_confession_time, Color.parseColor("#F959FF"));
                    holder.setTextColor(R.id.tv_confession_content, Color.parseColor("#6C4BFF"));
                }
            } else {
                if (!TextUtils.isEmpty(confessionMsgBean.getImageurl())) {
                    GlideTools.loadImageCenterCrop(mContext, confessionMsgBean.getImageurl(), holder.getView(R.id.bgConfessionItem), 0, R.drawable.bg_room_confession1);
                    holder.setVisible(R.id.bgConfessionItem, true);
                } else {
                    // Other platforms use the background from getConfessionBgRes(0) when the
                    // confession has no image URL.
                    holder.setBackgroundRes(R.id.cl_confession, confessionMsgBean.getConfessionBgRes(0));
                    holder.setVisible(R.id.bgConfessionItem, false);
                }
            }
            // Tagged confessions get pink names and time with purple content. Untagged ones take
            // the name and content colors from getConfessionTextColor(0).
            if (confessionMsgBean.getTag() != null && !confessionMsgBean.getTag().isEmpty()) {
                holder.setTextColor(R.id.tv_left_name, Color.parseColor("#F959FF"));
                holder.setTextColor(R.id.tv_right_name, Color.parseColor("#F959FF"));
                holder.setTextColor(R.id.tv_confession_time, Color.parseColor("#F959FF"));
                holder.setTextColor(R.id.tv_confession_content, Color.parseColor("#6C4BFF"));
            } else {
                holder.setTextColor(R.id.tv_left_name, Color.parseColor(confessionMsgBean.getConfessionTextColor(0)));
                holder.setTextColor(R.id.tv_right_name, Color.parseColor(confessionMsgBean.getConfessionTextColor(0)));
                holder.setTextColor(R.id.tv_confession_content, Color.parseColor(confessionMsgBean.getConfessionTextColor(0)));
            }
            // The listener is set on every bind and captures this row's bean, so a click reports
            // the confession currently shown. A null callback makes the click do nothing.
            holder.setOnClickListener(R.id.cl_confession, view -> {
                if (mChatRoomClickInter != null) {
                    mChatRoomClickInter.clickMessageConfession(confessionMsgBean);
                }
            });
        }
    }

}
