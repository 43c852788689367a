/*
 * Binds one team-list row for items whose desk type is "hour_match", filling text, images and a
 * ShadowLayout frame from a PcTeamTypeid18Bean.DataBean and wiring two click targets to the
 * BaseGameListPopBack callback. When the item has both a start and an end time, convert hands off
 * to repareTime, which picks the target time. repareTimeUI then drives a TimerTextView and uses
 * the view's tag to remember its current target, so rebinding the same row does not restart a
 * running timer. formatDuration turns a target in epoch seconds into the two numbers the timer is
 * given.
 */
package com.brarofen.chatroom.multiltem.teamlist.wolf;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.GameClickBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.pop.BaseGameTeamListPop;
import com.brarofen.chatroom.views.room.TimerTextView;

public class WolfEventItemTeam implements ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {

    private Context mContext;
    /**
     * Receives table clicks; both listeners check it for null, so a row still binds without one.
     */
    private BaseGameTeamListPop.BaseGameListPopBack baseGameListPopBack;

    /**
     * Supplies the fid of the previously visited table; when null, no row shows the top marker.
     */
    private PreviousFidInter mPreviousInter;
    public WolfEventItemTeam(Context context, PreviousFidInter mPreviousInter,BaseGameTeamListPop.BaseGameListPopBack baseGameListPopBack ) {
        this.mContext = context;
        this.mPreviousInter=mPreviousInter;
        this.baseGameListPopBack=baseGameListPopBack;
    }




    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_teamlist_wolf_event;
    }

    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {
        // TextUtils.equals is null-safe, so an item with no desk type simply falls to another
        // delegate.
        return TextUtils.equals("hour_match", item.getDeskType());
    }


    @Override
    public void convert(ViewHolder holder, PcTeamTypeid18Bean.DataBean item, int position) {


        // The area label and its icon are shown or hidden together; both branches set visibility
        // because a recycled holder keeps whatever the last item left.
        if(item.getAreaNum()!=null&&!TextUtils.isEmpty(item.getAreaNum())){
            holder.setText(R.id.tv_team_dec,item.getAreaNum());

            holder.setVisible(R.id.tv_team_dec,true);
            holder.setVisible(R.id.iv_team_dec,true);
        }else{
            holder.setVisible(R.id.tv_team_dec, false);
            holder.setVisible(R.id.iv_team_dec, false);
        }


        holder.setText(R.id.tv_join,"加入");
        holder.setBackgroundRes(R.id.tv_join,R.drawable.icon_teamlist_light);
        GlideTools.loadImageCenterCrop(mContext,item.getPic() ,holder.getView(R.id.riv_header_team_item),1, R.drawable.anim_header_loading
                , R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
        holder.setText(R.id.tv_des_team,item.getDesc());
        // The subtitle is wrapped in full-width parentheses, e.g. "A" becomes "（A）"; an empty or
        // null subtitle leaves the view blank instead of showing empty brackets.
        holder.setText(R.id.tv_des_team_small,TextUtils.isEmpty(item.getSubTitle())?"":"（"+item.getSubTitle()+"）");
        ShadowLayout layout= holder.getView(R.id.sl_layout);
        layout.setStrokeWidth(0);
         layout.setStrokeColor(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
        layout.setCornerRadius(18);

        if (mPreviousInter != null && mPreviousInter.getPreviousFid() == item.getFid()) {
            holder.setVisible(R.id.riv_header_team_item_top, true);

        } else {
            holder.setVisible(R.id.riv_header_team_item_top, false);
        }
        holder.setText(R.id.tv_tag,item.getArea());

        // Build type 2 shows only the reward. Cost type 0 clears the text and hides the icon, type
        // 2 uses the gold icon, and any other non-zero type uses the wallet icon; e.g. type 1 with
        // "500" shows the label, 500 and the wallet icon.
        if(item.getBuildTypeId()==2) {
            if(item.getRoomRewardCostType()==0){

                holder.setVisible(R.id.iv_gold_num,false);
                holder.setText(R.id.tv_table_num, "");
            }else{
                holder.setText(R.id.tv_table_num,"奖金 "+item.getRoomRewardCostsStr());
                holder.setVisible(R.id.iv_gold_num,true);
                holder.setImageResource(R.id.iv_gold_num, item.getRoomRewardCostType() ==2?R.drawable.icon_gold_room:R.drawable.room_ic_mine_wallet_small);

            }
        } else if(item.getBuildTypeId()==3) {

            // Build type 3 picks its text in this order: the coin price, then the room description
            // when there is no reward string, then the same reward display as build type 2.
            if (item.getCoinsRoom() == 1) {
                holder.setText(R.id.tv_table_num, item.getNeedCoinsStr());
                holder.setVisible(R.id.iv_gold_num, true);
                holder.setImageResource(R.id.iv_gold_num, R.drawable.icon_gold_room);
            } else if(TextUtils.isEmpty(item.getRoomRewardCostsStr())){
                holder.setText(R.id.tv_table_num,!TextUtils.isEmpty(item.getRoomDesc()) ?item.getRoomDesc() : "");
                holder.setVisible(R.id.iv_gold_num, false);
            }else{

                    if (item.getRoomRewardCostType() == 0) {
                        holder.setVisible(R.id.iv_gold_num, false);
                        holder.setText(R.id.tv_table_num, "");
                    } else {
                        holder.setText(R.id.tv_table_num, "奖金 " + item.getRoomRewardCostsStr());
                        holder.setVisible(R.id.iv_gold_num, true);
                        holder.setImageResource(R.id.iv_gold_num, item.getRoomRewardCostType() == 2 ? R.drawable.icon_gold_room : R.drawable.room_ic_mine_wallet_small);

                    }

            }
        }else{
            // Any other build type shows either the coin price with the gold icon or the room
            // description, never a reward.
            if (item.getCoinsRoom() == 1) {
                holder.setText(R.id.tv_table_num, item.getNeedCoinsStr());
                holder.setVisible(R.id.iv_gold_num, true);
                holder.setImageResource(R.id.iv_gold_num, R.drawable.icon_gold_room);
            } else {
                holder.setText(R.id.tv_table_num, !TextUtils.isEmpty(item.getRoomDesc()) ?item.getRoomDesc() : "");
                holder.setVisible(R.id.iv_gold_num, false);
            }

        }

        // These run after the branches and replace the zero-width stroke set earlier, so each
        // event row ends with the same outlined, transparent frame.
        layout.setStrokeWidth(1);
        layout.setStrokeColor(ResUtil.getColor(R.color.room_AA8FFF));
        layout.setLayoutBackground(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));

        // Listeners are set again on each bind so they capture this item rather than one that used
        // the recycled holder before. The join button always sends getGameId.
        holder.setOnClickListener(R.id.tv_join,view->{
            if(baseGameListPopBack!=null){
                baseGameListPopBack.clickItemGameTable(new GameClickBean(item.getFid(),item.getGameId(),item.getRoomType()));
            }
        });

        // The card reacts only for build types 2 and 3 with a positive getGameIdByBuildTypeId, and
        // it sends that id instead of getGameId.
        holder.setOnClickListener(R.id.sl_layout,view->{
            boolean isPaidRoom = (item.getBuildTypeId() == 2 || item.getBuildTypeId() == 3);
            boolean hasGameId = item.getGameIdByBuildTypeId() > 0;
            if(baseGameListPopBack!=null&&isPaidRoom&&hasGameId){
                baseGameListPopBack.clickItemGameTable(new GameClickBean(item.getFid(),item.getGameIdByBuildTypeId(),item.getRoomType()));
            }
        });

        // The timer row needs both times to be positive; if either is zero, the row stays hidden
        // and no timer starts.
        if(item.getStartTime()>0&&item.getEndTime()>0){
            holder.setVisible(R.id.ll_time, true);
            repareTime(holder,item);
        }else{
            holder.setVisible(R.id.ll_time, false);
        }

    }

    // Counts down to the start time first, then to the end time once started.
    private void repareTime(ViewHolder holder,PcTeamTypeid18Bean.DataBean item){
        TextView tvTital=holder.getView(R.id.tv_time_tital);
    

        long startTime=item.getStartTime();
        long endTime=item.getEndTime();

        // Times are compared in epoch seconds, hence the division of currentTimeMillis by 1000.
        if (System.currentTimeMillis()/1000< startTime) {
            repareTimeUI(holder,item,startTime,true);
            tvTital.setText("即将开始：");
        }else{
            repareTimeUI(holder,item,endTime,false);
            tvTital.setText("剩余时间：");
        }
    }

    private void repareTimeUI(ViewHolder holder, PcTeamTypeid18Bean.DataBean item, long needTime, boolean isStartTime){
        TimerTextView tvTime= holder.getView(R.id.tv_time_value);

        // If the tag is missing or not a long, the caught cast failure leaves oldTime at 0, which
        // forces a restart.
        long oldTime=0;
        try{
            if(tvTime.getTag()!=null){
                oldTime= (long) tvTime.getTag();
            }
        }catch (Exception ex){}

        // A timer that is already running toward the same target is left alone, so rebinding on
        // scroll or refresh does not reset the count.
        boolean isStartTimer=tvTime.isRun()&&oldTime==needTime;

        if(!isStartTimer){
            if(tvTime.isRun()){
                tvTime.stopRun();
            }
            // The tag is written before starting so that later binds and the finish callback can
            // tell which target this view counts to.
            tvTime.setTag(needTime);
            tvTime.setTimes(formatDuration(needTime));
            tvTime.beginRun();
            // Only the start countdown chains on. One second after it finishes, repareTime runs
            // again and, once the current time has reached the start, switches to the end
            // countdown and its title. The tag check skips this if the view has meanwhile been
            // rebound to another target.
            tvTime.setTimeFinish(()->{
                if(isStartTime){
                    tvTime.postDelayed(()->{
                        if(Long.valueOf(needTime).equals(tvTime.getTag())){
                            repareTime(holder,item);
                        }
                    },1000);
                }
            });
        }
    }

    /**
     * Works in seconds and returns whole minutes and leftover seconds, e.g. a target 125 seconds
     * away gives {2, 5}. A target that is now or already past returns null, as does any exception.
     */
    private long[] formatDuration(long endTime){
        try{
            Long duration =endTime-Long.valueOf(System.currentTimeMillis()/1000);

            if(duration<=0){
                return null;
            }

            Long hours =duration/60;
            Long minutes =duration%60;

            return new long[]{
                    hours,
                    minutes
            };
        }catch (Exception ex){
            return null;
        }
    }


}
