/*
 * Binds one team entry of a room's team list into a list row, in one of two layouts chosen by the
 * type id given at construction. For each entry it picks a corner badge, a join button label and
 * colour, and the backgrounds and counters. In the non-ktv layout it also wires dissolve and pin
 * buttons that post socket operation messages through EventBus. The last joined team id and the
 * current user id are read from MMKV once, in the constructor. The host flag is set through
 * setIfHost and read again on every bind.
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

public class ItemTeamItem implements ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {
    /**
     * Used only to load images and to read drawable resources during binding.
     */
    private Context mContext;
    /**
     * The chat room id; it is the first argument of every dissolve or pin message posted from this
     * row.
     */
    private int mCid;
    /**
     * Chooses both the layout and which of the two binding branches runs; 39 and 7 share the
     * ktv-style row.
     */
    private int mTypeid;
    /**
     * Decides whether the host button group or the join label shows; rows pick up a change only
     * when they are bound again.
     */
    private boolean currentIfHost = false;
    /**
     * Team id the user joined last, read once at construction; 0 means none, because every
     * comparison first requires lastCid > 0.
     */
    private int lastCid = 0;
    /**
     * Compared with each entry's uid list to decide whether the user has already joined that team.
     */
    private int mCurrentUid;
    private boolean isAdminUser;
    /**
     * When this equals 2, a team that is already running still offers "加入" instead of the dark
     * "游戏中" label.
     */
    private int current_Room_PListType;
    /**
     * Only fields are set here, and MMKV is read once; a later change to the stored last cid or
     * uid takes effect only in a new instance.
     */
    public ItemTeamItem(Context con, int cid, int typeid,int plistType,boolean isAdmin) {
        this.mContext = con;
        this.mCid = cid;
        this.mTypeid = typeid;
        this.isAdminUser = isAdmin;
        this.current_Room_PListType = plistType;
        lastCid = MmkvInfoUtils.getInstance().readInt(MmkvCocosKey.DIANDIAN_TEAM_PREVIOUS_CID);
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
    }

    @Override
    public int getItemViewLayoutId() {
        // The same 39/7 test is repeated in convert, and it must match the layout chosen here,
        // because each branch of convert looks up views that only its own layout has (for example
        // tv_gone and ll_host_button).
        if (mTypeid == 39 || mTypeid == 7) {
            //39和7使用ktv横排样式
            return R.layout.item_pop_team_music_ktv;
        }
        return R.layout.item_pop_team_music;
    }

    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {
        // A missing room level info counts as not a team. For example, type 0 with is_team 1 gives
        // false, and type 0 with null level info gives true.
        boolean team = item.getRoomLevelInfo() != null && item.getRoomLevelInfo().getIs_team() == 1;
        return item.getType() == 0 && !team;
    }

    @Override
    public void convert(ViewHolder holder, PcTeamTypeid18Bean.DataBean dataBean, int position) {
        GlideTools.loadImageCenterCrop(mContext, dataBean.getAvatar(), (ImageView) holder.getView(R.id.riv_header_team_item), 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
        // Only sex 1 gets the boy icon; any other value, including 0, shows the girl icon.
        holder.setImageDrawable(R.id.iv_nannv, ResUtil.getDrawable(dataBean.getSex() == 1 ? R.drawable.icon_boy_team : R.drawable.icon_girl_team));
        holder.setText(R.id.tv_des_team, dataBean.getDesc());
        holder.setText(R.id.tv_qufu, dataBean.getArea());
        //管理员用户且车队有保护时显示标记
        holder.setVisible(R.id.iv_new_flag, this.isAdminUser && 1 == dataBean.getProtect());
        //先判断是否是上次加入车队
        if (lastCid > 0 && lastCid == dataBean.getCid()) {
            // Badge priority begins here: the last joined team always gets the "lasted" badge,
            // ahead of any server label or rule below.
            holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_lasted));
            holder.setVisible(R.id.riv_header_team_item_top, true);
        } else {
            // A non-empty run_label_new image URL overrides every rule-based badge below.
            if (!TextUtils.isEmpty(dataBean.getRun_label_new())) {
                holder.setVisible(R.id.riv_header_team_item_top, true);
                GlideTools.loadImageFitXy(mContext, dataBean.getRun_label_new(), (ImageView) holder.getView(R.id.riv_header_team_item_top));
            } else {
                // Ktv rows consider only vip and mode: vip wins, then mode > 0, otherwise the
                // badge is hidden.
                if (mTypeid == 39 || mTypeid == 7) {
                    //只判断vip用户和welcome free状态
                    if (dataBean.getVip() == 1) {
                        holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_vip));
                        holder.setVisible(R.id.riv_header_team_item_top, true);
                    } else if (dataBean.getMode() > 0) {
                        holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_welcome_fleet));
                        holder.setVisible(R.id.riv_header_team_item_top, true);
                    } else {
                        holder.setVisible(R.id.riv_header_team_item_top, false);
                    }
                } else {
                    // A running team with live at 0 or below always shows a badge, in the order
                    // vip, then singing (game_type 1), then mode > 0, then the default gaming
                    // icon. Example: state 1, live 0, vip 0, game_type 1 gives the sing badge.
                    if (dataBean.getState() != 0 && dataBean.getLive() <= 0) {
                        //先判断是否是vip车队
                        if (dataBean.getVip() == 1) {
                            holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_vip));
                            holder.setVisible(R.id.riv_header_team_item_top, true);
                        } else if (dataBean.getGame_type() == 1) {
                            //是否为唱歌类
                            holder.setImageDrawable(R.id.riv_header_team_item_top, (ResUtil.getDrawable(R.drawable.icon_teamlist_sing)));
                            holder.setVisible(R.id.riv_header_team_item_top, true);
                        } else if (dataBean.getMode() > 0) {
                            holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_welcome_fleet));
                            holder.setVisible(R.id.riv_header_team_item_top, true);
                        } else {
                            holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_gaming));
                            holder.setVisible(R.id.riv_header_team_item_top, true);
                        }
                    } else {
                        // Live 4 or 5 shows the white board badge even when mode > 0, because this
                        // check comes first.
                        if (dataBean.getLive() == 4 || dataBean.getLive() == 5) {
                            holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_white_board));
                            holder.setVisible(R.id.riv_header_team_item_top, true);
                        } else {
                            //welcome free车队显示标记,其它都不显示
                            if (dataBean.getMode() > 0) {
                                holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_welcome_fleet));
                                holder.setVisible(R.id.riv_header_team_item_top, true);
                            } else {
                                holder.setVisible(R.id.riv_header_team_item_top, false);
                            }
                        }
                    }
                }
            }
        }

        //车队显示舞台背景
        holder.setVisible(R.id.rl_header_team_item_back, dataBean.isRun_state());
        if (mTypeid == 39 || mTypeid == 7) {
            //tag
            TextView tagView = holder.getView(R.id.tv_tags);
            if (TextUtils.isEmpty(dataBean.getTag())) {
                tagView.setVisibility(View.GONE);
            } else {
                holder.setText(R.id.tv_tags, dataBean.getTag());
                tagView.setVisibility(View.VISIBLE);
            }
            // The row background comes from the level image when there is one; otherwise the view
            // is hidden, and resource 0 clears any background left on this recycled view.
            if (dataBean.getRoomLevelInfo() != null && !TextUtils.isEmpty(dataBean.getRoomLevelInfo().getImageurl())) {
                ChatRoomToolHelper.setNinePathImageTeam(mContext, holder.getView(R.id.view_team_bg), dataBean.getRoomLevelInfo().getImageurl());
                holder.setVisible(R.id.view_team_bg, true);
            } else {
                holder.setVisible(R.id.view_team_bg, false);
                holder.setBackgroundRes(R.id.view_team_bg, 0);
            }
            //性别显示
            holder.setVisible(R.id.iv_nannv, dataBean.getNum() > 0);
            // The null check lets the row bind even when the inflated layout has no view_top; only
            // the first row shows that spacer.
            holder.setVisible(R.id.rl_tean_num, true);
            //第一个车队item上边距使用view 替代
            if (holder.getView(R.id.view_top) != null) {
                holder.setVisible(R.id.view_top, position == 0);
            }
            // A null or empty room_desc shows as empty text.
            holder.setText(R.id.tv_table_num, TextUtils.isEmpty(dataBean.getRoom_desc()) ? ("") : dataBean.getRoom_desc());
            holder.setText(R.id.tv_table_person, dataBean.getNum() + "");
            // Join label priority: last joined team, then live 5, 6, 8 or 11, then vip, then live
            // 1, 2 or 4, then running state, then membership. Example: live 6 with vip 1 still
            // shows a light "加入", because the live check comes before vip.
            if (lastCid > 0 && lastCid == dataBean.getCid()) {
                //上次加入车队,显示加入
                holder.setTextColorRes(R.id.tv_join, R.color.room_ffffff);
                holder.setText(R.id.tv_join, "加入");
                holder.setBackgroundRes(R.id.tv_join, R.drawable.icon_teamlist_light);
            } else {
                if (dataBean.getLive() == 5 || dataBean.getLive() == 6 || dataBean.getLive() == 8 || dataBean.getLive() == 11) {
                    holder.setTextColorRes(R.id.tv_join, R.color.room_ffffff);
                    holder.setText(R.id.tv_join, "加入");
                    holder.setBackgroundRes(R.id.tv_join, R.drawable.icon_teamlist_light);
                } else {
                    if (dataBean.getVip() == 1) {
                        holder.setTextColorRes(R.id.tv_join, R.color.room_ffffff);
                        holder.setText(R.id.tv_join, "VIP");
                        holder.setBackgroundRes(R.id.tv_join, R.drawable.icon_teamlist_light);
                    } else {
                        if (dataBean.getLive() == 2 || dataBean.getLive() == 1 || dataBean.getLive() == 4) {
                            holder.setTextColorRes(R.id.tv_join, R.color.room_ffffff);
                            holder.setText(R.id.tv_join, "加入");
                            holder.setBackgroundRes(R.id.tv_join, R.drawable.icon_teamlist_light);
                        } else {
                            // A running team shows the light "加入" when the list type is 2 or the
                            // team is singing, and otherwise the dark "游戏中".
                            if (dataBean.getState() != 0) {
                                //正在游戏中
                                if (current_Room_PListType == 2 || dataBean.getGame_type() == 1) {
                                    holder.setTextColorRes(R.id.tv_join, R.color.room_ffffff);
                                    holder.setText(R.id.tv_join, "加入");
                                    holder.setBackgroundRes(R.id.tv_join, R.drawable.icon_teamlist_light);
                                } else {
                                    holder.setTextColorRes(R.id.tv_join, R.color.room_66ffffff);
                                    holder.setText(R.id.tv_join, "游戏中");
                                    holder.setBackgroundRes(R.id.tv_join, R.drawable.icon_teamlist_dark);
                                }
                            } else {
                                //加入或者已加入,首先判断自己已经加入，显示已加入,如果没有加入，显示加入
                                List<Integer> list = null;
                                // The scan sets ifAdd when any uid in the list equals the current
                                // uid; a null or empty list leaves it false, so the label falls
                                // back to "加入".
                                boolean ifAdd = false;
                                if (dataBean.getState() == 0) {
                                    list = dataBean.getUids();
                                    if (list != null && list.size() > 0) {
                                        for (int i = 0; i < list.size(); i++) {
                                            if (list.get(i) == mCurrentUid) {
                                                ifAdd = true;
                                            }
                                        }
                                    }
                                }
                                if (ifAdd) {
                                    holder.setTextColorRes(R.id.tv_join, R.color.room_66ffffff);
                                    holder.setText(R.id.tv_join, "已加入");
                                    holder.setBackgroundRes(R.id.tv_join, R.drawable.icon_teamlist_dark);
                                } else {
                                    holder.setTextColorRes(R.id.tv_join, R.color.room_ffffff);
                                    holder.setText(R.id.tv_join, "加入");
                                    holder.setBackgroundRes(R.id.tv_join, R.drawable.icon_teamlist_light);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // The non-ktv branch hides tv_gone2 first; only the mode > 0 path near the end can
            // show it again.
            holder.setVisible(R.id.iv_nannv, true);
            holder.setVisible(R.id.tv_gone2, false);
            holder.setVisible(R.id.iv_level, !dataBean.hide_vip());
            //tag
            TextView tagView = holder.getView(R.id.tv_tags);
            if (TextUtils.isEmpty(dataBean.getTag())) {
                tagView.setVisibility(View.GONE);
            } else {
                holder.setText(R.id.tv_tags, dataBean.getTag());
                // mutate() gives this row its own copy of the drawable's state, so setting the
                // stroke does not change other views built from the same resource.
                GradientDrawable myGrad = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.room_transparent_line05_80ffffff_round2).mutate();
                // The same tag_color string drives both the 1-pixel stroke and the text colour, so
                // the border and the text always match.
                myGrad.setStroke(1, ColorUtils.parseColor(dataBean.getTag_color(), "#80ffffff"));
                tagView.setTextColor(ColorUtils.parseColor(dataBean.getTag_color(), "#80ffffff"));
                tagView.setBackground(myGrad);
                tagView.setVisibility(View.VISIBLE);
            }
            // The reward block shows only when both gift id and gift count are non-zero. For
            // example, giftnum 5 shows "x5]" next to the gift icon.
            if (dataBean.getGiftid() != 0 && dataBean.getGiftnum() != 0) {
                holder.setVisible(R.id.rl_xuanshang, true);
                holder.setText(R.id.tv_xuanshang_three, "x" + dataBean.getGiftnum() + "]");
                //礼物图片
                GlideTools.loadImageCenterCrop(mContext, dataBean.getGifticon(), (ImageView) holder.getView(R.id.iv_xuanshang_two), 0, 0);
            } else {
                holder.setVisible(R.id.rl_xuanshang, false);
            }
            // Any exception from the vip icon load or the nickname text is swallowed, so the rest
            // of the row still binds; a null or empty nickname shows as empty text.
            try {
                GlideTools.loadImageCenterCrop(mContext, dataBean.getVipicon(), ((ImageView) holder.getView(R.id.iv_level)), 0, R.color.room_transparent);
                holder.setText(R.id.tv_user_name, !TextUtils.isEmpty(dataBean.getNickname()) ? dataBean.getNickname() : "");
            } catch (Exception e) {
            }
            //加入
            int maxNum = dataBean.getLive() == 4 ? 6 : dataBean.getTotal();//白板最大数是6
            // Example: live 4 with num 3 and total 10 shows "3/6", because the cap of 6 replaces
            // total for live 4.
            holder.setText(R.id.tv_join, (dataBean.getNum()) + "/" + maxNum);
            //判断自己是否已加入车队
            boolean ifAdd = false;
            // Membership is computed before the background because it also decides, further down,
            // whether the default background shows. It stays false unless state is 0 and the uid
            // list contains the current user.
            List<Integer> list = null;
            if (dataBean.getState() == 0) {
                list = dataBean.getUids();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) == mCurrentUid) {
                            ifAdd = true;
                        }
                    }
                }
            }

            //车队背景
            if (dataBean.getRoomLevelInfo() != null && !TextUtils.isEmpty(dataBean.getRoomLevelInfo().getImageurl())) {
                // A level image always shows. Without one, the default gradient background shows
                // only on teams the user has already joined.
                ChatRoomToolHelper.setNinePathImageTeam(mContext, holder.getView(R.id.view_team_bg), dataBean.getRoomLevelInfo().getImageurl());
                holder.setVisible(R.id.view_team_bg, true);
            } else {
                holder.setVisible(R.id.view_team_bg, ifAdd);
                holder.setBackgroundRes(R.id.view_team_bg, R.drawable.room_1f154d_2d1c78_noline_angle180);//背景
            }
            //判断是否需要人数框
            holder.setVisible(R.id.rl_tean_num, dataBean.getLive() != 2 && !dataBean.hide_user_num());
            //判断是语音还是视频显示不同的icon
            holder.setImageDrawable(R.id.iv_video_tag, ResUtil.getDrawable(dataBean.getLive() == 2 ? R.drawable.icon_video_tag : R.drawable.icon_live_tag));
            // Only live 1 and 2 show the media tag, live 2 with the video icon and live 1 with the
            // live icon; those two values also hide the area text.
            holder.setVisible(R.id.iv_video_tag, dataBean.getLive() == 1 || dataBean.getLive() == 2);
            holder.setVisible(R.id.tv_qufu, dataBean.getLive() != 2 && dataBean.getLive() != 1);
            // Button priority: last joined team, then vip, then live 1, 2 or 4, then the running
            // and membership rules. The first two always hide the host buttons.
            if (lastCid > 0 && lastCid == dataBean.getCid()) {
                //上次加入车队,显示加入
                holder.setText(R.id.tv_gone, "加入");
                holder.setBackgroundRes(R.id.tv_gone, R.drawable.icon_teamlist_light);
                holder.setTextColorRes(R.id.tv_gone, R.color.room_ffffff);
                holder.setVisible(R.id.tv_gone, true);
                holder.setVisible(R.id.ll_host_button, false);
            } else {
                if (dataBean.getVip() == 1) {
                    holder.setTextColorRes(R.id.tv_gone, R.color.room_ffffff);
                    holder.setText(R.id.tv_gone, "VIP");
                    holder.setBackgroundRes(R.id.tv_gone, R.drawable.icon_teamlist_light);
                    holder.setVisible(R.id.tv_gone, true);
                    holder.setVisible(R.id.ll_host_button, false);
                } else {
                    if (dataBean.getLive() == 2 || dataBean.getLive() == 1 || dataBean.getLive() == 4) {
                        holder.setText(R.id.tv_gone, "加入");
                        holder.setBackgroundRes(R.id.tv_gone, R.drawable.icon_teamlist_light);
                        // For live 1, 2 or 4 the label is always a light "加入". A running team
                        // always shows it; a team that is not running shows the host buttons
                        // instead when currentIfHost is true.
                        if (dataBean.getState() != 0) {
                            //显示加入
                            holder.setVisible(R.id.tv_gone, true);
                            holder.setVisible(R.id.ll_host_button, false);
                        } else {
                            holder.setVisible(R.id.tv_gone, !currentIfHost);
                            holder.setVisible(R.id.ll_host_button, currentIfHost);
                        }
                        holder.setTextColorRes(R.id.tv_gone, R.color.room_ffffff);
                    } else {
                        // A running team shows the light "加入" when the list type is 2 or game_type
                        // is 1, and the dark "游戏中" otherwise. A team that is not running shows
                        // "已加入" or "加入", depending on membership.
                        if (dataBean.getState() != 0) {
                            //正在游戏中
                            if (current_Room_PListType == 2 || dataBean.getGame_type() == 1) {
                                holder.setTextColorRes(R.id.tv_gone, R.color.room_ffffff);
                                holder.setText(R.id.tv_gone, "加入");
                                holder.setBackgroundRes(R.id.tv_gone, R.drawable.icon_teamlist_light);
                            } else {
                                holder.setTextColorRes(R.id.tv_gone, R.color.room_66ffffff);
                                holder.setText(R.id.tv_gone, "游戏中");
                                holder.setBackgroundRes(R.id.tv_gone, R.drawable.icon_teamlist_dark);
                            }
                        } else {
                            //加入或者已加入
                            if (ifAdd) {
                                holder.setTextColorRes(R.id.tv_gone, R.color.room_66ffffff);
                                holder.setText(R.id.tv_gone, "已加入");
                                holder.setBackgroundRes(R.id.tv_gone, R.drawable.icon_teamlist_dark);
                            } else {
                                holder.setTextColorRes(R.id.tv_gone, R.color.room_ffffff);
                                holder.setText(R.id.tv_gone, "加入");
                                holder.setBackgroundRes(R.id.tv_gone, R.drawable.icon_teamlist_light);
                            }
                        }
                        // For mode > 0 the visibility rule applies to tv_gone2 instead of tv_gone.
                        // Example: mode 1, state 0, host true hides tv_gone2 and shows
                        // ll_host_button.
                        if (dataBean.getMode() > 0) {
                            holder.setVisible(R.id.tv_gone2, dataBean.getState() != 0 || !currentIfHost);
                        } else {
                            holder.setVisible(R.id.tv_gone, dataBean.getState() != 0 || !currentIfHost);
                        }
                        // Host buttons appear only for the host, and only while the team has not
                        // started (state 0).
                        holder.setVisible(R.id.ll_host_button, dataBean.getState() == 0 && currentIfHost);
                    }
                }
            }
            // The click listener below captures this view and reads its label when clicked, so the
            // label set next decides which operation is sent.
            TextView tv_zhiding = holder.getView(R.id.tv_zhiding);
            //是否置顶
            if (dataBean.getRec() == 0) {
                holder.setText(R.id.tv_zhiding, "置顶");
            } else {
                holder.setText(R.id.tv_zhiding, "取消");
            }
            // Teams with mode > 0 hide the pin button; all others show it.
            holder.setVisible(R.id.tv_zhiding,dataBean.getMode()>0?false:true);//mode>0的车队不能置顶
            // The listener is replaced on each bind and captures this entry. A team that has
            // started only shows a toast; otherwise it posts a "publishOper" message with
            // operation code 2, the room id, the entry's fid and the socket cookie.
            holder.setOnClickListener(R.id.tv_jiesan, view -> {
                //发车后不能解散
                if (dataBean.getState() != 0) {
                    BaseToastUtils.getInstance().showToast("车队已发车，无法解散");
                    return;
                }
                JieSanOrZhiDingTeanBean datacar = new JieSanOrZhiDingTeanBean(mCid, dataBean.getFid(), 2, PublicUtils.getSocketCookieStr());
                EventBus.getDefault().post(RoomSocketEvent.createMessage("publishOper", datacar));
            });
            // A "置顶" label (rec 0) sends operation 1, and any other label ("取消" when rec is
            // non-zero) sends operation 3. Both go out as "publishOper" messages like dissolve.
            holder.setOnClickListener(R.id.tv_zhiding, view -> {
                if ((tv_zhiding).getText().equals("置顶")) {
                    JieSanOrZhiDingTeanBean datacar = new JieSanOrZhiDingTeanBean(mCid, dataBean.getFid(), 1, PublicUtils.getSocketCookieStr());
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("publishOper", datacar));
                } else {
                    JieSanOrZhiDingTeanBean dataquxiao = new JieSanOrZhiDingTeanBean(mCid, dataBean.getFid(), 3, PublicUtils.getSocketCookieStr());
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("publishOper", dataquxiao));
                }

            });
        }
    }

    /**
     * Rows already on screen keep their host buttons until the adapter binds them again, so a
     * refresh has to follow this call for the change to show.
     */
    public void setIfHost(boolean ch) {
        currentIfHost = ch;
    }
}
