/*
 * Renders team-list entries of type 4 as an item with avatar, titles, area, member count and an
 * optional countdown. The constructor reads the last queued room id and the current user id from
 * MMKV storage once, so the delegate does not see later changes to them. convert binds each field.
 * When both start and end times are set, it passes control to repareTime, which picks the target,
 * and then to repareTimeUI, which drives the TimerTextView and keeps the running target in the
 * view's tag. When a countdown to the start ends, the chain runs again one second later and
 * switches to the end countdown.
 */
package com.brarofen.chatroom.multiltem.music;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.views.room.TimerTextView;

public class ItemBlockHeadTeamItem implements ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {

    private Context mContext;
    private boolean currentIfHost = false;
    private int mCurrentUid;
    private int mCid;
    private int mTypeid;
    //上次排麦cid
    private int lastCid = 0;
    private int current_Room_PListType;

    public ItemBlockHeadTeamItem(Context mmContext, int cid, int typeid, int currentPListType) {
        mContext = mmContext;
        mCid = cid;
        mTypeid = typeid;
        current_Room_PListType = currentPListType;
        // This is read only once, so the last-room badge uses the value stored when this delegate
        // was built.
        lastCid = MmkvInfoUtils.getInstance().readInt(MmkvCocosKey.DIANDIAN_TEAM_PREVIOUS_CID);
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pop_team_music_ktv_mu;
    }

    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {
        // Only type 4 entries use this layout, while ItemNoTeamItem takes type 5.
        return item.getType() == 4;
    }

    @Override
    public void convert(final ViewHolder holder, final PcTeamTypeid18Bean.DataBean dataBean, final int position) {

        //头像
        GlideTools.loadImageCenterCrop(mContext, dataBean.getAvatar(), (ImageView) holder.getView(R.id.riv_header_team_item), 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
        //房间标题
        holder.setText(R.id.tv_des_team, dataBean.getDesc());
        // The subtitle is wrapped in full-width parentheses, or set to empty so a recycled view
        // shows no stale text.
        holder.setText(R.id.tv_des_team_small, TextUtils.isEmpty(dataBean.getSubTitle()) ? "" : "（" + dataBean.getSubTitle() + "）");
        //区服
        holder.setText(R.id.tv_qufu, dataBean.getArea());
        //排麦时间
        if (dataBean.getStartTime() > 0 && dataBean.getEndTime() > 0) {
            holder.setVisible(R.id.ll_time, true);
            repareTime(holder, dataBean);
        } else {
            holder.setVisible(R.id.ll_time, false);
        }

        //人数，超过99显示99+
        holder.setText(R.id.tv_table_person, dataBean.getNum() > 99 ? "99+" : "" + dataBean.getNum());
        //房间描述
        holder.setText(R.id.tv_table_num, !TextUtils.isEmpty(dataBean.getRoom_desc()) ? dataBean.getRoom_desc() : "");

        // A lastCid of 0 never matches. The else branch clears the badge on recycled views.
        if (lastCid > 0 && lastCid == dataBean.getCid()) {

            holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_lasted));
            holder.setVisible(R.id.riv_header_team_item_top, true);

        } else {
            holder.setVisible(R.id.riv_header_team_item_top, false);

        }
    }

    /**
     * 更新排麦时间显示
     */
    private void repareTime(ViewHolder holder, PcTeamTypeid18Bean.DataBean dataBean) {

        TextView tv_time_tital = holder.getView(R.id.tv_time_tital);

        long startTime_sec = dataBean.getStartTime();

        long endTime_sec = dataBean.getEndTime();
        //当前时间是否小于开始时间是的话就是未开始
        boolean ifNotStart = System.currentTimeMillis() / 1000 < startTime_sec;
        if (ifNotStart) {

            repareTimeUI(holder, dataBean, startTime_sec, true);

            tv_time_tital.setText("即将开始：");

        } else {

            repareTimeUI(holder, dataBean, endTime_sec, false);

            tv_time_tital.setText("剩余时间：");
        }


    }

    /**
     * 更新头顶时间ui
     */
    private void repareTimeUI(ViewHolder holder, PcTeamTypeid18Bean.DataBean dataBean, long time, boolean ifStart) {
        TimerTextView tv_time_value = holder.getView(R.id.tv_time_value);

        //已在计时的目标时间
        long mTag = 0;

        try {

            // The tag holds the target second as a boxed long. A missing tag, or one that fails
            // the cast, leaves mTag at 0.
            if (tv_time_value.getTag() != null) {
                mTag = (long) tv_time_value.getTag();
            }
        } catch (Exception e) {

        }

        // If the same item is rebound while its timer is already running toward this target, the
        // countdown keeps going instead of restarting.
        if (tv_time_value.isRun() && mTag == time) {

            return;

        }

        // The old countdown is stopped before retargeting, because a recycled view may still be
        // timing another item.
        if (tv_time_value.isRun()) {
            tv_time_value.stopRun();
        }

        tv_time_value.setTag(time);

        // formatDuration returns null once the target second has passed.
        tv_time_value.setTimes(formatDuration(time));

        tv_time_value.beginRun();

        tv_time_value.setTimeFinish(() -> {

            // Only the countdown to the start chains on. After the one-second delay, repareTime
            // finds the start passed and switches to the end countdown and its label.
            if (ifStart) {
                //开始更换为排麦结束
                tv_time_value.postDelayed(() -> repareTime(holder, dataBean), 1000);
            }

        });

    }

    /**
     * 距目标时间的剩余分、秒
     */
    private long[] formatDuration(long time_sec) {

        try {
            Long mTime = time_sec - Long.valueOf(System.currentTimeMillis() / 1000);
            // A target that is now or already past gives null instead of a zero or negative
            // duration.
            if (mTime <= 0) {
                return null;
            }
            // Example: a target 125 seconds ahead gives {2, 5, 0}, with minutes then seconds and a
            // third slot that is always 0.
            Long m = mTime / 60;
            Long s = mTime % 60;
            return new long[]{m, s, 0};
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 设置是否当前主播正在房间
     */
    public void setIfHost(boolean ifHost) {
        this.currentIfHost = ifHost;
    }
}
