/*
 * Renders list rows of type 6 with an avatar, description, area, member count, a marker on the row
 * whose cid matches the stored previous cid, and an optional countdown. repareTime compares the
 * current time in seconds with the row's start time and picks the target and title: before the
 * start it counts down to the start, and otherwise to the end. repareTimeUI keeps a running
 * TimerTextView alone when its target is unchanged. When a count to the start finishes, it checks
 * again a second later against the data currently bound to the holder, so the row switches to
 * counting down to the end.
 */
package com.brarofen.chatroom.multiltem.music;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey;
import com.brarofen.chatroom.views.room.TimerTextView;

public class ItemTeamJccItem implements ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {

    private Context mContext;
    /**
     * Read once in the constructor, so a change to the stored value shows only in delegates built
     * afterwards; 0 or less means no row gets the marker.
     */
    private int lastCid = 0;
    private int mCid;

    public ItemTeamJccItem(Context mContext, int mCid, int mTypeid, int current_Room_PListType) {
        this.mContext = mContext;
        this.mCid = mCid;
        lastCid =  MmkvInfoUtils.getInstance().readInt(MmkvCocosKey.DIANDIAN_TEAM_PREVIOUS_CID);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pop_team_music_jcc;
    }

    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {
        return item.getType() == 6;
    }

    @Override
    public void convert(ViewHolder holder, PcTeamTypeid18Bean.DataBean data, int position) {
        GlideTools.loadImageCenterCrop(mContext, data.getAvatar(), (ImageView) holder.getView(R.id.riv_header_team_item), 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);


        holder.setText(R.id.tv_des_team, data.getDesc());
        holder.setText(R.id.tv_qufu,  data.getArea());
        // The title view carries the bound item so the delayed callback in repareTimeUI can tell
        // whether this holder has since been rebound to another row.
        holder.getView(R.id.tv_time_tital).setTag(data);
        // Both times must be positive; otherwise the whole time row is hidden and no timer is
        // started.
        if(data.getStartTime() > 0 && data.getEndTime() > 0) {
            holder.setVisible(R.id.ll_time, true);
            repareTime(holder, data);
        }else {
            holder.setVisible(R.id.ll_time, false);
        }

        // For example, a total of 120 shows "99+" and a total of 7 shows "7".
        holder.setText(R.id.tv_table_person, data.getTotal() > 99 ? "99+" :  "" + data.getTotal());

        if(lastCid > 0 && lastCid == data.getCid()) {
            holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_lasted));
            holder.setVisible(R.id.riv_header_team_item_top, true);
        }else {
            holder.setVisible(R.id.riv_header_team_item_top, false);
        }
    }



    private void repareTime(ViewHolder holder, PcTeamTypeid18Bean.DataBean item) {

        TextView tv_time_tital = (TextView) holder.getView(R.id.tv_time_tital);

        long startTime = item.getStartTime();
        long endTime = item.getEndTime();
        // Times are in seconds, hence the division. For example, with now = 1000 and start = 1060
        // the timer counts to 1060 under the starts-soon title; at now = 1060 or later it counts
        // to the end time.
        if ( (System.currentTimeMillis() / 1000) < startTime) {
            repareTimeUI(holder, item, startTime, true);
            tv_time_tital.setText("即将开始：");
        } else {
            repareTimeUI(holder, item, endTime, false);
            tv_time_tital.setText("剩余时间：");
        }
    }

    //刷新倒计时
    private void repareTimeUI(final ViewHolder holder, final PcTeamTypeid18Bean.DataBean item, final long prepareTime, boolean callBack) {

        final TimerTextView tv_start_room_time = (TimerTextView) holder.getView(R.id.tv_time_value);

        //如果点位，则只刷新页面不刷新生成数据，应该判断当前时间和上次生成数据的时间，不相等在刷新
        long old_Time = 0;
        try {
            //防止reset解析出异常
            if (tv_start_room_time.getTag() != null) {
                old_Time = (long) tv_start_room_time.getTag();
            }
        } catch (Exception e) {

        }
        // Rebinding the same row on a refresh must not restart a countdown that is already heading
        // for the same target. The tag holds that target, boxed as a Long by setTag below.
        if (tv_start_room_time.isRun() && old_Time == prepareTime) {
            return;
        }

        if (tv_start_room_time.isRun()) {
            tv_start_room_time.stopRun();
        }
        tv_start_room_time.setTag(prepareTime);
        // formatDuration yields {minutes, seconds, 0} measured from now to the target.
        tv_start_room_time.setTimes(formatDuration(prepareTime));
        tv_start_room_time.beginRun();
        // Only a countdown to the start time reacts when it finishes; a countdown to the end
        // simply stops.
        tv_start_room_time.setTimeFinish(() -> {
            if (callBack) {
                // The one-second delay lets the clock pass the start time, so repareTime takes the
                // end branch. The start-time check skips the refresh if the holder now shows a
                // different item.
                tv_start_room_time.postDelayed(() -> {
                    PcTeamTypeid18Bean.DataBean bound = (PcTeamTypeid18Bean.DataBean) holder.getView(R.id.tv_time_tital).getTag();
                    if (bound.getStartTime() == item.getStartTime()) {
                        repareTime(holder, bound);
                    }
                }, 1000);
            }
        });
    }

    /**
     * Remaining seconds = target − now. For example, 125 s gives {2, 5, 0}; zero or a past target
     * gives null.
     */
    private long[] formatDuration(long endTime) {
        try {
            Long temp = 0L;
            Long second = endTime - Long.valueOf(System.currentTimeMillis() / 1000); //获取秒
            if (second <= 0L) {
                return null;
            }
            temp = second / 60;

            return new long[]{temp, second % 60, 0};
        } catch (Exception e) {
            return null;
        }
    }

}
