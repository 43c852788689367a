/*
 * Renders list rows of type 0 whose room level info has is_team == 1. convert fills in the
 * background, star level, avatar, sex icon, coloured tag, reward gift, nickname, VIP icon and the
 * "num/total" count. It then runs two ordered chains: one picks the join button's text and style
 * and whether the host buttons show, the other picks the top-corner badge. The previous cid, admin
 * flag and current uid are read once at construction, while the host flag comes from setIfHost and
 * affects rows bound afterwards. The dissolve and pin buttons post "publishOper" socket messages
 * through EventBus with operation codes 1, 2 or 3.
 */
package com.brarofen.chatroom.multiltem.music;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.JieSanOrZhiDingTeanBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.utils.PublicUtils;
import com.brarofen.socket.chatroom.RoomSocketEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ItemTeamSquadronItem implements ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {

    private Context mContext;
    private int mCid;
    /**
     * Used only to show the new flag on rows whose protect value is 1.
     */
    private boolean isAdminUser = false;

    /**
     * Stays false until setIfHost is called. It decides whether a not-yet-started team shows the
     * join button or the host buttons.
     */
    private boolean currentIfHost = false;
    private int mTypeid;
    private int current_Room_PListType;
    private int lastCid = 0;
    /**
     * Compared with each uid of a not-yet-started team to mark it as already joined.
     */
    private int mCurrentUid;

    public ItemTeamSquadronItem(Context mContext, int mCid, int mTypeid, int current_Room_PListType, boolean isAdminUser) {
        this.mContext = mContext;
        this.mCid = mCid;
        this.mTypeid = mTypeid;
        this.isAdminUser = isAdminUser;
        this.current_Room_PListType = current_Room_PListType;
        lastCid = MmkvInfoUtils.getInstance().readInt(MmkvCocosKey.DIANDIAN_TEAM_PREVIOUS_CID);
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pop_sqadeon_team_music;
    }

    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {
        // Room level info is checked for null first; both conditions must hold for this delegate
        // to claim the row.
        boolean isTeam = (item.getRoomLevelInfo() != null) && (item.getRoomLevelInfo().getIs_team() == 1);
        return item.getType() == 0 && isTeam;
    }

    @Override
    public void convert(ViewHolder holder, PcTeamTypeid18Bean.DataBean data, int position) {

        if (data.getRoomLevelInfo() != null) {
            ChatRoomToolHelper.setNinePathImageTeam(mContext, holder.getView(R.id.rl_item_bg), data.getRoomLevelInfo().getImageurl());

            loadTeamLevel((ImageView) holder.getView(R.id.ivTeamLevel), data.getRoomLevelInfo().getRoomLevel());
        } else {
            holder.setVisible(R.id.ivTeamLevel, false);
        }

        GlideTools.loadImageCenterCrop(mContext, data.getAvatar(), (ImageView) holder.getView(R.id.riv_header_team_item), 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
        holder.setImageDrawable(R.id.iv_nannv, data.getSex() == 1 ? ResUtil.getDrawable(R.drawable.icon_boy_team) : ResUtil.getDrawable(R.drawable.icon_girl_team));
        holder.setText(R.id.tv_des_team, data.getDesc());
        holder.setText(R.id.tv_qufu, data.getArea());

        holder.setVisible(R.id.iv_new_flag, (isAdminUser && 1 == data.getProtect()));
        holder.setVisible(R.id.iv_nannv, !(false));
        holder.setVisible(R.id.iv_level, !(data.hide_vip() ));

        TextView textView = (TextView)holder.getView(R.id.tv_tags);
        if(TextUtils.isEmpty(data.getTag())) {
            textView.setVisibility(View.GONE);
        }else {
            holder.setText(R.id.tv_tags, data.getTag());
            // mutate() gives this row its own copy of the resource drawable, so setting the stroke
            // colour does not change other views that use the same resource. Stroke and text use
            // the same colour string and the same fallback.
            GradientDrawable myGrad = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.room_transparent_line05_80ffffff_round2).mutate();
            myGrad.setStroke(1, ColorUtils.parseColor(data.getTag_color(), "#80ffffff"));
            textView.setTextColor(ColorUtils.parseColor(data.getTag_color(), "#80ffffff"));
            textView.setBackground(myGrad);
            textView.setVisibility(View.VISIBLE);
        }

        // Needs both a non-zero gift id and a non-zero count; for example, a count of 3 shows
        // "x3]".
        if(data.getGiftid() != 0 &&  data.getGiftnum() != 0) {
            holder.setVisible(R.id.rl_xuanshang, true);
            holder.setText(R.id.tv_xuanshang_three, "x" + data.getGiftnum() + "]");
            GlideTools.loadImageCenterCrop(mContext, data.getGifticon(), (ImageView) holder.getView(R.id.iv_xuanshang_two), 0, 0);
        }else {
            holder.setVisible(R.id.rl_xuanshang, false);
        }
        // An empty or null nickname is shown as an empty string.
        try {
            GlideTools.loadImageCenterCrop(mContext, data.getVipicon(), (ImageView) holder.getView(R.id.iv_level), 0, R.color.room_transparent);
            holder.setText(R.id.tv_user_name, TextUtils.isEmpty(data.getNickname()) ? "" : data.getNickname());
        } catch (Exception e) {
        }

        // Live mode 4 fixes the capacity at 6, so 3 members show "3/6"; otherwise the server total
        // is used, for example "3/5".
        int total = data.getLive() == 4 ? 6 : data.getTotal();
        holder.setText(R.id.tv_join, data.getNum() + "/" + total);
        boolean isJoin = false;
        // Joined status is worked out only for teams with state 0. The comparison unboxes each
        // Integer against the int uid, so it compares values.
        if (data.getState() == 0) {
            List<Integer> uids = data.getUids();

            if (uids != null && uids.size() > 0) {
                for (int i = 0; i < uids.size(); i++) {
                    if (uids.get(i) == mCurrentUid) {
                        isJoin = true;
                    }
                }
            }
        }
        // The member count is hidden for live mode 2 or when the server asks to hide it.
        holder.setVisible(R.id.rl_tean_num, !(data.getLive() == 2 || data.hide_user_num()));
        holder.setImageDrawable(R.id.iv_video_tag, ResUtil.getDrawable(data.getLive() == 2 ? R.drawable.icon_video_tag : R.drawable.icon_live_tag));
        // The live or video tag shows only for live modes 1 and 2, and in those modes the area
        // text is hidden.
        holder.setVisible(R.id.iv_video_tag, (data.getLive() == 1 || data.getLive() == 2));
        holder.setVisible(R.id.tv_qufu, !(data.getLive() == 2 || data.getLive() == 1));
        // Reset on every bind so a recycled view does not keep it; only the mode > 0 path below
        // can show it again.
        holder.setVisible(R.id.tv_gone2, false);
        // The first match wins. A row that is both the previous cid and VIP gets the join label,
        // not the VIP one.
        if (lastCid > 0 && lastCid == data.getCid()) {
            holder.setTextColorRes(R.id.tv_gone, R.color.room_ffffff);
            holder.setText(R.id.tv_gone, "加入");
            holder.setBackgroundRes(R.id.tv_gone, R.drawable.icon_teamlist_light);
            holder.setVisible(R.id.tv_gone, true);
            holder.setVisible(R.id.ll_host_button, false);
        } else if (data.getVip() == 1) {
            holder.setTextColorRes(R.id.tv_gone, R.color.room_ffffff);
            holder.setText(R.id.tv_gone, "VIP");
            holder.setBackgroundRes(R.id.tv_gone, R.drawable.icon_teamlist_light);
            holder.setVisible(R.id.tv_gone, true);
            holder.setVisible(R.id.ll_host_button, false);
        } else if (data.getLive() == 2 || data.getLive() == 1 || data.getLive() == 4) {
            holder.setText(R.id.tv_gone, "加入");
            holder.setBackgroundRes(R.id.tv_gone, R.drawable.icon_teamlist_light);
            if (data.getState() != 0) {
                holder.setVisible(R.id.tv_gone, true);
                holder.setVisible(R.id.ll_host_button, false);
            } else {
                holder.setVisible(R.id.tv_gone, currentIfHost ? false : true);
                holder.setVisible(R.id.ll_host_button, currentIfHost ? true : false);
            }
            holder.setTextColorRes(R.id.tv_gone, R.color.room_ffffff);
        } else {
            // For any other live mode, a started team shows join when the room list type is 2, the
            // game type is 1 or it is a warband fleet, and the dimmed in-game label otherwise. A
            // team that is not started shows the dimmed joined label if the current uid is in its
            // uids, and join otherwise.
            if (data.getState() != 0) {
                if(current_Room_PListType == 2 || data.getGame_type() == 1 || data.is_warband_game_fleet()) {
                    holder.setTextColorRes(R.id.tv_gone, R.color.room_ffffff);
                    holder.setText(R.id.tv_gone, "加入");
                    holder.setBackgroundRes(R.id.tv_gone, R.drawable.icon_teamlist_light);
                }else {
                    //游戏中
                    holder.setTextColorRes(R.id.tv_gone, R.color.room_66ffffff);
                    holder.setText(R.id.tv_gone, "游戏中");
                    holder.setBackgroundRes(R.id.tv_gone, R.drawable.icon_teamlist_dark);
                }
            } else if (isJoin) {
                holder.setTextColorRes(R.id.tv_gone, R.color.room_66ffffff);
                holder.setText(R.id.tv_gone, "已加入");
                holder.setBackgroundRes(R.id.tv_gone, R.drawable.icon_teamlist_dark);
            } else {
                holder.setTextColorRes(R.id.tv_gone, R.color.room_ffffff);
                holder.setText(R.id.tv_gone, "加入");
                holder.setBackgroundRes(R.id.tv_gone, R.drawable.icon_teamlist_light);
            }



            // With mode > 0 only tv_gone2 is toggled and tv_gone's visibility is left unchanged.
            // In both cases the button shows if the team has started or the viewer is not the
            // host.
            if (data.getMode() > 0) {
                holder.setVisible(R.id.tv_gone2, (data.getState() != 0 || !currentIfHost));
            } else {
                holder.setVisible(R.id.tv_gone, (data.getState() != 0 || !currentIfHost));
            }

            // Host buttons appear only for a team that has not started, and only when the viewer
            // is the host.
            if (data.getState() == 0 && currentIfHost) {
                holder.setVisible(R.id.ll_host_button, true);
            } else {
                holder.setVisible(R.id.ll_host_button, false);
            }
        }

        // Badge order: the previous-cid marker first, then a server-supplied label image URL, then
        // a choice by state.
        if (lastCid > 0 && lastCid == data.getCid()) {
            holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_lasted));
            holder.setVisible(R.id.riv_header_team_item_top, true);
        }else if(!TextUtils.isEmpty(data.getRun_label_new())) {
            holder.setVisible(R.id.riv_header_team_item_top, true);
            GlideTools.loadImageFitXy(mContext, data.getRun_label_new(), (ImageView) holder.getView(R.id.riv_header_team_item_top));
        } else if (data.getState() == 0) {
            // Not yet started: live modes 4 and 5 get the white-board badge, and live 15 with VIP
            // gets the VIP badge. Otherwise mode > 0 gets the welcome-fleet badge and all other
            // rows get no badge.
            if (data.getLive() == 4 || data.getLive() == 5) {
                holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_white_board));
                holder.setVisible(R.id.riv_header_team_item_top, true);
            } else if (data.getLive() == 15 && data.getVip() == 1) {
                holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_vip));
                holder.setVisible(R.id.riv_header_team_item_top, true);
            } else {
                if (data.getMode() > 0) {
                    holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_welcome_fleet));
                    holder.setVisible(R.id.riv_header_team_item_top, true);
                } else {
                    holder.setVisible(R.id.riv_header_team_item_top, false);
                }
            }
        } else if (data.getVip() == 1) {
            holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_vip));
            holder.setVisible(R.id.riv_header_team_item_top, true);
        } else if (data.getGame_type() == 1) {
            holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_sing));
            holder.setVisible(R.id.riv_header_team_item_top, true);
        } else {
            if (data.getMode() > 0) {
                holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_welcome_fleet));
                holder.setVisible(R.id.riv_header_team_item_top, true);
            } else {
                holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_gaming));
                holder.setVisible(R.id.riv_header_team_item_top, true);
            }
        }


        holder.setVisible(R.id.rl_header_team_item_back, data.isRun_state());


        // The click listener below reads this label back to pick the operation, so the text here
        // and the string it compares against must stay identical.
        if (data.getRec() == 0) {
            holder.setText(R.id.tv_zhiding, "置顶");
        } else {
            holder.setText(R.id.tv_zhiding, "取消");
        }

        // The pin button is hidden for teams with mode > 0.
        holder.setVisible(R.id.tv_zhiding, data.getMode() <= 0 ? true:false);


        // A started team cannot be dissolved and only gets a toast. Otherwise operation 2 is
        // posted with the room cid, the team fid and the socket cookie.
        holder.setOnClickListener(R.id.tv_jiesan, view -> {

            if (data.getState() != 0) {
                BaseToastUtils.getInstance().showToast("车队已发车，无法解散");
                return;
            }
            JieSanOrZhiDingTeanBean operBean = new JieSanOrZhiDingTeanBean(mCid, data.getFid(), 2, PublicUtils.getSocketCookieStr());
            EventBus.getDefault().post(RoomSocketEvent.createMessage("publishOper", operBean));
        });


        // Pin posts operation 1 and cancel posts operation 3. The listener is replaced on each
        // bind, so it always holds the row's current data.
        holder.setOnClickListener(R.id.tv_zhiding, view -> {
            if (((TextView) holder.getView(R.id.tv_zhiding)).getText().equals("置顶")) {

                JieSanOrZhiDingTeanBean operBean = new JieSanOrZhiDingTeanBean(mCid, data.getFid(), 1, PublicUtils.getSocketCookieStr());
                EventBus.getDefault().post(RoomSocketEvent.createMessage("publishOper", operBean));
            } else {
                JieSanOrZhiDingTeanBean operBean = new JieSanOrZhiDingTeanBean(mCid, data.getFid(), 3, PublicUtils.getSocketCookieStr());
                EventBus.getDefault().post(RoomSocketEvent.createMessage("publishOper", operBean));
            }
        });
    }


    /**
     * Levels 1 to 9 map to their star images. Any other positive level keeps whatever image the
     * view already had but stays visible, and 0 or below hides the view.
     */
    private void loadTeamLevel(ImageView preView, int level) {
        if (1 == level) {
            preView.setImageResource(R.drawable.room_ic_squadron_star1);
        } else if (2 == level) {
            preView.setImageResource(R.drawable.room_ic_squadron_star2);
        } else if (3 == level) {
            preView.setImageResource(R.drawable.room_ic_squadron_star3);
        } else if (4 == level) {
            preView.setImageResource(R.drawable.room_ic_squadron_star4);
        } else if (5 == level) {
            preView.setImageResource(R.drawable.room_ic_squadron_star5);
        } else if (6 == level) {
            preView.setImageResource(R.drawable.room_ic_squadron_star6);
        } else if (7 == level) {
            preView.setImageResource(R.drawable.room_ic_squadron_star7);
        } else if (8 == level) {
            preView.setImageResource(R.drawable.room_ic_squadron_star8);
        } else if (9 == level) {
            preView.setImageResource(R.drawable.room_ic_squadron_star9);
        }

        preView.setVisibility(level > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Only stores the flag; rows already on screen change only when convert runs for them again.
     */
    public void setIfHost(boolean ifHost) {
        currentIfHost = ifHost;
    }


}
