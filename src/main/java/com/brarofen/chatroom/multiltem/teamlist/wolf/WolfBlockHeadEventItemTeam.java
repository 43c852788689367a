/*
 * Binds list entries whose desk type is "style1". convert shows a member count, image,
 * description, area tag and a prize or coin line chosen by build type, and marks the entry whose
 * fid matches PreviousFidInter. The join button either enters a room through JoinInRoomUtils or
 * forwards a GameClickBean to the pop callback; the card itself forwards only for build types 2
 * and 3. When both start and end times are set, a TimerTextView counts down to the start and then,
 * through repareTime, switches to counting down to the end. The timer's tag stores its target
 * time, so rebinding the same row leaves a running countdown alone.
 */
package com.brarofen.chatroom.multiltem.teamlist.wolf;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.GameClickBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.pop.BaseGameTeamListPop;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.views.room.TimerTextView;

public class WolfBlockHeadEventItemTeam implements ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {

    private Context mContext;
    private PreviousFidInter mPreviousInter;

    public WolfBlockHeadEventItemTeam(Context context, PreviousFidInter previousCidInter
            , BaseGameTeamListPop.BaseGameListPopBack baseGameListPopBack) {
        mContext = context;
        mPreviousInter = previousCidInter;
        this.baseGameListPopBack = baseGameListPopBack;
    }

    /**
     * May be null; both click handlers check it before use.
     */
    private BaseGameTeamListPop.BaseGameListPopBack baseGameListPopBack;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_teamlist_wolf_event_mu;
    }

    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {
        // Matching is exact and case-sensitive; any other desk type, including null, goes to
        // another delegate.
        return TextUtils.equals("style1", item.getDeskType());
    }

    @Override
    public void convert(ViewHolder holder, PcTeamTypeid18Bean.DataBean dataBean, int position) {
        // Counts above 99 collapse to a label, e.g. 150 shows "99+" while 42 shows "42".
        holder.setText(R.id.tv_team_dec, dataBean.getNum() > 99 ? "99+" : dataBean.getNum() + "");
        holder.setText(R.id.tv_join, "加入");
        holder.setBackgroundRes(R.id.tv_join, R.drawable.icon_teamlist_light);
        GlideTools.loadImageCenterCrop(mContext, dataBean.getPic(), (ImageView) holder.getView(R.id.riv_header_team_item), 1, R.drawable.anim_header_loading,
                R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
        holder.setText(R.id.tv_des_team, dataBean.getDesc());
        // A missing subtitle shows nothing; otherwise it is wrapped in full-width parentheses.
        holder.setText(R.id.tv_des_team_small, TextUtils.isEmpty(dataBean.getSubTitle()) ? "" : "（" + dataBean.getSubTitle() + "）");


        ShadowLayout shadowLayout = holder.getView(R.id.sl_layout);
        // The stroke set here is overwritten near the end of convert; only the corner radius keeps
        // its value from this block.
        shadowLayout.setStrokeWidth(0);
        shadowLayout.setStrokeColor(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
        shadowLayout.setCornerRadius(18);

        // With no PreviousFidInter the top marker stays hidden; with one, only the row whose fid
        // equals the previous fid shows it.
        if (mPreviousInter != null && mPreviousInter.getPreviousFid() == dataBean.getFid()) {
            holder.setVisible(R.id.riv_header_team_item_top, true);
        } else {
            holder.setVisible(R.id.riv_header_team_item_top, false);
        }
        holder.setText(R.id.tv_tag, dataBean.getArea());


        // Build type 2 shows the prize only when a reward cost type is set. Type 3 prefers the
        // coin requirement, then the room description when no reward string exists, then the prize
        // rule of type 2. Every other type shows coins or the description. Every branch sets both
        // the text and the icon visibility, so recycled rows do not keep stale values.
        if (dataBean.getBuildTypeId() == 2) {
            if (dataBean.getRoomRewardCostType() == 0) {
                holder.setVisible(R.id.iv_gold_num, false);
                holder.setText(R.id.tv_table_num, "");
            } else {
                holder.setText(R.id.tv_table_num, "奖金 " + dataBean.getRoomRewardCostsStr());
                holder.setVisible(R.id.iv_gold_num, true);
                // Reward cost type 2 gets the gold icon; any other non-zero type gets the wallet
                // icon.
                holder.setImageResource(R.id.iv_gold_num, dataBean.getRoomRewardCostType() == 2 ? R.drawable.icon_gold_room : R.drawable.room_ic_mine_wallet_small);
            }
        } else if (dataBean.getBuildTypeId() == 3) {
            if (dataBean.getCoinsRoom() == 1) {
                holder.setText(R.id.tv_table_num, dataBean.getNeedCoinsStr());
                holder.setVisible(R.id.iv_gold_num, true);
                holder.setImageResource(R.id.iv_gold_num, R.drawable.icon_gold_room);
            } else {
                if (TextUtils.isEmpty(dataBean.getRoomRewardCostsStr())) {
                    // A null or empty room description becomes an empty string.
                    holder.setText(R.id.tv_table_num, !TextUtils.isEmpty(dataBean.getRoomDesc()) ? dataBean.getRoomDesc() : "");
                    holder.setVisible(R.id.iv_gold_num, false);
                } else {
                    if (dataBean.getRoomRewardCostType() == 0) {
                        holder.setVisible(R.id.iv_gold_num, false);
                        holder.setText(R.id.tv_table_num, "");
                    } else {
                        holder.setText(R.id.tv_table_num, "奖金 " + dataBean.getRoomRewardCostsStr());
                        holder.setVisible(R.id.iv_gold_num, true);
                        holder.setImageResource(R.id.iv_gold_num, dataBean.getRoomRewardCostType() == 2 ? R.drawable.icon_gold_room : R.drawable.room_ic_mine_wallet_small);
                    }
                }
            }
        } else {
            if (dataBean.getCoinsRoom() == 1) {
                holder.setText(R.id.tv_table_num, dataBean.getNeedCoinsStr());
                holder.setVisible(R.id.iv_gold_num, true);
                holder.setImageResource(R.id.iv_gold_num, R.drawable.icon_gold_room);
            } else {
                holder.setText(R.id.tv_table_num, !TextUtils.isEmpty(dataBean.getRoomDesc()) ? dataBean.getRoomDesc() : "");
                holder.setVisible(R.id.iv_gold_num, false);
            }
        }


        shadowLayout.setStrokeWidth(1);
        shadowLayout.setStrokeColor(ResUtil.getColor(R.color.room_AA8FFF));
        shadowLayout.setLayoutBackground(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
        holder.setOnClickListener(R.id.tv_join, v -> {
            // Entries with dataType "room" join that room directly, carrying the live flag; every
            // other entry goes through the game-table callback.
            if ("room".equals(dataBean.getDataType())) {
                JoinInRoomBean joinBean = new JoinInRoomBean(dataBean.getTypeid(), dataBean.getChannel_name(), 0, false);
                joinBean.setLive(dataBean.getLive());
                JoinInRoomUtils.clickJoinRoom(mContext, joinBean);
            } else {
                if (baseGameListPopBack != null) {
                    baseGameListPopBack.clickItemGameTable(new GameClickBean(dataBean.getFid(), dataBean.getGameId(), dataBean.getRoomType()));
                }
            }
        });
        holder.setOnClickListener(R.id.sl_layout, v -> {
            // The card tap forwards only when all three hold. For example, build type 1, or type 2
            // with a game id of 0, does nothing.
            boolean isBuildTypeValid = dataBean.getBuildTypeId() == 2 || dataBean.getBuildTypeId() == 3;
            boolean hasGameId = dataBean.getGameIdByBuildTypeId() > 0;
            if (baseGameListPopBack != null && isBuildTypeValid && hasGameId) {
                baseGameListPopBack.clickItemGameTable(new GameClickBean(dataBean.getFid(), dataBean.getGameIdByBuildTypeId(), dataBean.getRoomType()));
            }
        });

        // Both times must be positive; otherwise the countdown row is hidden and no timer is
        // started.
        if (dataBean.getStartTime() > 0 && dataBean.getEndTime() > 0) {
            holder.setVisible(R.id.ll_time, true);
            repareTime(holder, dataBean);
        } else {
            holder.setVisible(R.id.ll_time, false);
        }
    }

    private void repareTime(ViewHolder holder, PcTeamTypeid18Bean.DataBean dataBean) {
        TextView viewById = holder.getView(R.id.tv_time_tital);
        long startTime = dataBean.getStartTime();
        long endTime = dataBean.getEndTime();

        // 没开始，按开始时间倒计时，结束后刷新; 开始了，按结束时间倒计时
        if (System.currentTimeMillis() / 1000 < startTime) {
            repareTimeUI(holder, dataBean, startTime, true);
            viewById.setText("即将开始：");
        } else {
            repareTimeUI(holder, dataBean, endTime, false);
            viewById.setText("剩余时间：");
        }

    }

    /**
     * The timer is restarted only when it is idle or its target differs from prepareTime. This
     * keeps repeated binds during scrolling from resetting a running countdown. callBack is true
     * only for the pre-start countdown.
     */
    private void repareTimeUI(ViewHolder holder, PcTeamTypeid18Bean.DataBean dataBean, long prepareTime, boolean callBack) {
        TimerTextView viewById = holder.getView(R.id.tv_time_value);
        long tagByTime = 0;
        try {
            if (viewById.getTag() != null) {
                // A tag of another type makes the cast throw; the catch leaves tagByTime at 0,
                // which forces a restart.
                tagByTime = (long) viewById.getTag();
            }
        } catch (Exception e) {

        }

        if (!viewById.isRun() || tagByTime != prepareTime) {
            // 停止计时再重置
            if (viewById.isRun()) {
                viewById.stopRun();
            }
            // The target is stored in the tag before the timer starts, so the next bind can
            // recognize it.
            viewById.setTag(prepareTime);
            viewById.setTimes(formatDuration(prepareTime));
            viewById.beginRun();
            viewById.setTimeFinish(() -> {
                if (callBack) {
                    // Waiting one second puts the clock past startTime, so repareTime then chooses
                    // the end countdown.
                    viewById.postDelayed(() -> repareTime(holder, dataBean), 1000);
                }
            });
        }
    }

    /**
     * Converts the seconds left until endTime into {minutes, seconds, 0}, with hours folded into
     * minutes. For example, 125 s gives {2, 5, 0} and 3700 s gives {61, 40, 0}. It returns null
     * when the time has passed or an exception occurs.
     */
    private long[] formatDuration(long endTime) {
        try {
            Long during = endTime - System.currentTimeMillis() / 1000;

            if (during <= 0) {
                return null;
            }

            Long min = during / 60;
            Long second = during % 60;
            return new long[]{min, second, 0};
        } catch (Exception e) {
            return null;
        }
    }
}
