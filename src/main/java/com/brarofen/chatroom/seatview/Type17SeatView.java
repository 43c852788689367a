/*
 * Renders a chat-room seat panel with four host seats and one team block of member slots, and
 * passes taps on any seat to seatClickListener as SeatClickBean objects. initView builds the views
 * once. It registers the host seats in viewMap under keys 2 to 5 and the team block in teamViewMap
 * under key 0. setData fills host seats by matching each entry's position to those keys, and
 * setTeamData fills the team block from the team list by index. changeTeam later refreshes only
 * the members of the team whose id matches. Each filled seat stores its user id as its view tag,
 * which the click handlers and the empty-seat cleanup read back.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.TeamListBean;
import com.brarofen.chatroom.bean.TeamType12Bean;
import com.brarofen.chatroom.utils.DataSetUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses fields inherited from BaseSeatView (viewMap, teamViewMap, seatClickListener,
 * contentVisibility, waiterIdsMap, teamListBean), and both constructors defer to the base class.
 */
public class Type17SeatView extends BaseSeatView {
    public Type17SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Type17SeatView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // Both layouts are inflated straight into this view, so every later findViewById call on
        // this view searches both of them.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.layout_type_10_seat, this);
        inflater.inflate(R.layout.layout_type_10_seat_root, this);
        RelativeLayout rlSeatRoot = findViewById(R.id.rlSeatRoot);
        LinearLayout linearLayout = rlSeatRoot.findViewById(R.id.linerRootView);
        RelativeLayout rlUpDownSeat = rlSeatRoot.findViewById(R.id.rl_up_down_seat);
        ImageView ivUpDownSeat = rlSeatRoot.findViewById(R.id.iv_up_down_seat);
        // The collapse toggle starts hidden, though its click handler is still attached below.
        rlUpDownSeat.setVisibility(GONE);
        ivUpDownSeat.setVisibility(GONE);
        // A visible list is hidden, the down arrow is shown and contentVisibility is set to false;
        // a hidden list is shown again with the up arrow and contentVisibility set to true.
        rlUpDownSeat.setOnClickListener(v -> {
            if (linearLayout.getVisibility() == View.VISIBLE){
                linearLayout.setVisibility(View.GONE);
                contentVisibility = false;
                ivUpDownSeat.setImageDrawable(ResUtil.getDrawable(R.drawable.jianyou_under));
            }else{
                linearLayout.setVisibility(View.VISIBLE);
                ivUpDownSeat.setImageDrawable(ResUtil.getDrawable(R.drawable.jianyou_upon));
                contentVisibility = true;
            }
        });

        // Inflated with attachToRoot false so the layout parameters come from linearLayout, then
        // added by hand. Key 0 is the index setTeamData uses into the team list, so this block
        // shows the first team.
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.layout_type_16_seat_boss, linearLayout, false);
        linearLayout.addView(viewGroup);
        teamViewMap.put(0,viewGroup);


        RelativeLayout rlHostOne = findViewById(R.id.rl_host_one);
        RelativeLayout rlHostTwo = findViewById(R.id.rl_host_two);
        RelativeLayout rlHostThree = findViewById(R.id.rl_host_three);
        RelativeLayout rlHostFour = findViewById(R.id.rl_host_four);

        // Each host seat reports a team id of -1 and the user id from its tag, or -1 when the seat
        // is empty. Only the first host seat passes true as the fourth argument, the same flag
        // initTeamView sets for member slot 1.
        rlHostOne.setOnClickListener(v -> {
            if (seatClickListener != null){
                // 主机位点击
                SeatClickBean mSeatClickBean = new SeatClickBean(v, -1, rlHostOne.getTag() == null ? -1 : Integer.valueOf(rlHostOne.getTag().toString()), true, false, false, false);
                seatClickListener.seatClick(mSeatClickBean);
            }
        });
        rlHostTwo.setOnClickListener(v -> {
            if (seatClickListener != null){
                // 主机位点击
                SeatClickBean mSeatClickBean = new SeatClickBean(v, -1, rlHostTwo.getTag() == null ? -1 : Integer.valueOf(rlHostTwo.getTag().toString()), false, false, false, false);
                seatClickListener.seatClick(mSeatClickBean);
            }
        });
        rlHostThree.setOnClickListener(v -> {
            if (seatClickListener != null){
                // 主机位点击
                SeatClickBean mSeatClickBean = new SeatClickBean(v, -1, rlHostThree.getTag() == null ? -1 : Integer.valueOf(rlHostThree.getTag().toString()), false, false, false, false);
                seatClickListener.seatClick(mSeatClickBean);
            }
        });
        rlHostFour.setOnClickListener(v -> {
            if (seatClickListener != null){
                // 主机位点击
                SeatClickBean mSeatClickBean = new SeatClickBean(v, -1, rlHostFour.getTag() == null ? -1 : Integer.valueOf(rlHostFour.getTag().toString()), false, false, false, false);
                seatClickListener.seatClick(mSeatClickBean);
            }
        });
        // An existing viewMap is kept and added to; a new one is created only when it is null.
        if (viewMap == null){
            viewMap = new HashMap<>();
        }
        viewMap.put(2,rlHostOne);
        viewMap.put(3,rlHostTwo);
        viewMap.put(4,rlHostThree);
        viewMap.put(5,rlHostFour);
    }

    /**
     * Builds a position-to-user map, then walks every registered host seat, so seats with no
     * matching entry are reset to empty. A null bean leaves all seats as they are after the base
     * call.
     */
    @Override
    public void setData(MikePersonsBean mikePersonsBean) {
        super.setData(mikePersonsBean);
        if (mikePersonsBean != null){
            Map<Integer,MikePersonsBean.DataBean> dataMap = new HashMap<>();
            dataMap.clear();
            // If two entries share a position the later one wins, and positions other than 2 to 5
            // are never shown. Example: data with positions 2 and 4 fills host one and host three,
            // while host two and host four take the empty branch.
            if (!DataSetUtils.isNullOrEmpty(mikePersonsBean.getData())){
                for (int i = 0 ; i < mikePersonsBean.getData().size() ; i++){
                    dataMap.put(mikePersonsBean.getData().get(i).getPosition(),mikePersonsBean.getData().get(i));
                }
            }
            for (Map.Entry<Integer, RelativeLayout> entry : viewMap.entrySet()){
                int position = entry.getKey();
                RelativeLayout itemView = entry.getValue();
                MikePersonsBean.DataBean dataBean = dataMap.get(position);

                TextView nameTextview = (TextView) itemView.findViewWithTag("name");
                TextView tvIndex = itemView.findViewById(R.id.tv_item_num);
                ImageView ivHead = (ImageView) ViewUtil.findChildViewByType(itemView, RoundImageView.class);
                SVGAImageView itemImage = itemView.findViewById(R.id.siv_item_image);
                SVGAImageView svgaImageView = itemView.findViewById(R.id.svga);

                if (dataBean != null){
                    // The click handlers send this uid tag, and the empty branch later passes it
                    // to checkUserPendantData when this user leaves the seat.
                    itemView.setTag(dataBean.getUid());
                    if (nameTextview != null) {
                        nameTextview.setText(dataBean.getNickname());
                        nameTextview.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                    }
                    if (ivHead != null){
                        GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), ivHead,1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                    }
                    if (itemImage != null) {
                        if (TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                            itemImage.setVisibility(GONE); //隐藏 svga
                        } else {
                            itemImage.setVisibility(VISIBLE); //显示 svga
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), itemImage, dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                        }
                    }
                    // Users not yet in the joined-users map are passed to RoomUtils.saveUsersInfo
                    // with the uid as a string.
                    ChatUserInfo users = RoomUsersHelp.getInstance().getUsersJoinedMap().get(dataBean.getUid() + "");
                    if(users == null){
                        RoomUtils.saveUsersInfo(dataBean.getUid() + "");
                    }
                }else{
                    // The old tag must be read before it is cleared, since it holds the uid of the
                    // user who just left. For example, a seat tagged 1001 with no entry in the new
                    // data calls checkUserPendantData(1001, 1), with 1 here and 2 for team slots
                    // in initTeamView.
                    if (itemView.getTag() != null){
                        checkUserPendantData((Integer) itemView.getTag(), 1);
                    }
                    itemView.setTag(null);
                    if (nameTextview != null){
                        nameTextview.setText("虚位以待");
                        nameTextview.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    }
                    if (ivHead != null){
                        GlideTools.loadImageCenterCrop(getContext(), "", ivHead, 0, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                    }
                    if (tvIndex != null){
                        tvIndex.setText("");
                    }
                    if (itemImage != null) {
                        itemImage.setVisibility(GONE);  //隐藏 svga
                    }
                    if (svgaImageView != null) {
                        svgaImageView.setVisibility(GONE);
                    }
                }
            }
        }
    }

    /**
     * Team entries are keyed by their list index, so teamViewMap key 0 shows the first team, key 1
     * the second, and so on. A null bean or a null teamViewMap leaves the views untouched.
     */
    @Override
    public void setTeamData(TeamListBean teamListBean) {
        super.setTeamData(teamListBean);
        if (teamViewMap != null && teamListBean != null){
            Map<Integer,TeamListBean.DataBeanX> listMap = new HashMap<>();
            listMap.clear();
            for (int i = 0 ; i < teamListBean.getData().size() ; i++){
                TeamListBean.DataBeanX itemBean = teamListBean.getData().get(i);
                listMap.put(i,itemBean);
            }
            for (Map.Entry<Integer,ViewGroup> teamEntry : teamViewMap.entrySet()){
                int position = teamEntry.getKey();
                ViewGroup itemView = teamEntry.getValue();
                // 团队名字
                TextView tvTabGameName = itemView.findViewById(R.id.tv_tab_game);
                // Title colors are set only for keys 0, 1 and 2; any other key keeps the color the
                // text already had.
                switch (position){
                    case 0:
                        tvTabGameName.setTextColor(ResUtil.getColor(R.color.room_fe6699));
                        break;
                    case 1:
                        tvTabGameName.setTextColor(ResUtil.getColor(R.color.room_009afd));
                        break;
                    case 2:
                        tvTabGameName.setTextColor(ResUtil.getColor(R.color.room_57e58b));
                        break;
                }
                TeamListBean.DataBeanX dataBean = listMap.get(position);
                // With no team at this index, the block is tagged -2 and shown as a free team.
                // Otherwise it is tagged with the team fid, which changeTeam matches against
                // later. Example: a list with one team fills key 0 with that team's fid and title.
                if (dataBean == null){
                    // 团队id
                    itemView.setTag(-2);
                    tvTabGameName.setText("★自由组队★");
                }else{
                    // 团队id
                    itemView.setTag(dataBean.getFid());
                    tvTabGameName.setText(dataBean.getTitle());
                }
                // Passing null members makes initTeamView reset every slot to its empty state.
                initTeamView(dataBean != null ? dataBean.getData() : null, itemView);
            }
        }
    }

    /**
     * Updates only the member slots of the matching team, leaving the title and color as
     * setTeamData set them. It does nothing while teamListBean is null, or when the update carries
     * no members.
     */
    @Override
    public void changeTeam(TeamType12Bean teamType12Bean) {
        super.changeTeam(teamType12Bean);
        if (teamListBean != null  && teamType12Bean != null && !DataSetUtils.isNullOrEmpty(teamType12Bean.getData())){
            for (Map.Entry<Integer,ViewGroup> teamEntry : teamViewMap.entrySet()){
                ViewGroup itemView = teamEntry.getValue();
                // The tag and fid are compared as strings, so a tag of 15 matches a fid of 15
                // whatever their boxed types. A block tagged -2 matches only an update whose fid
                // is -2.
                if (itemView.getTag() != null && String.valueOf(itemView.getTag()).equals(String.valueOf(teamType12Bean.getFid()))){
                    initTeamView(teamType12Bean.getData(), itemView);
                }
            }
        }
    }



    /**
     * Maps each member by position and fills child view i with the member whose position is i, so
     * a position must fall in 1 to 8 to appear.
     */
    private void initTeamView(List<TeamListBean.DataBeanX.DataBean> dataBean, ViewGroup viewGroup) {
        Map<Integer,TeamListBean.DataBeanX.DataBean> map = new HashMap<>();
        if (!DataSetUtils.isNullOrEmpty(dataBean)){
            for (int pos = 0; pos < dataBean.size(); pos++){
                TeamListBean.DataBeanX.DataBean bean = dataBean.get(pos);
                map.put(bean.getPosition(),bean);
            }
        }
        boolean isJoin = false; //判断是否有在麦上
        // Child 0 and children past index 8 are skipped, leaving slots 1 to 8. The loop runs
        // upward, which the slot 8 icon choice below relies on.
        for (int i = 0; i < viewGroup.getChildCount(); i++){
            View teamItemView = viewGroup.getChildAt(i);
            if (i < 1 || i > 8){
                continue;
            }
            TeamListBean.DataBeanX.DataBean dataBean1 = map.get(i);
            TextView tvName = teamItemView.findViewById(R.id.name);
            ImageView ivImage = teamItemView.findViewById(R.id.image);
            TextView tvNvPu = teamItemView.findViewById(R.id.tv_nvpu);
            SVGAImageView itemImage = teamItemView.findViewById(R.id.siv_item_image);
            SVGAImageView svgaImageView = teamItemView.findViewById(R.id.svga);

            // Slot 1 is the boss slot. The listener is reattached on every call and reads both
            // tags when tapped, so it reports the team id and user id current at click time, or -1
            // for either when untagged.
            boolean isBossViewItem = i == 1 ? true : false;
            //上麦按钮、加入团队按钮的点击事件
            teamItemView.setOnClickListener(v -> {
                if (seatClickListener != null){
                    SeatClickBean mSeatClickBean = new SeatClickBean(v,viewGroup.getTag() == null ? -1 : Integer.valueOf(viewGroup.getTag().toString()), teamItemView.getTag() == null ? -1 : Integer.valueOf(teamItemView.getTag().toString()),isBossViewItem, false, false, false);
                    seatClickListener.seatClick(mSeatClickBean);
                }
            });

            if (dataBean1 == null){
                // As with the host seats, the departing uid is read before the tag is cleared,
                // here with 2 as the second argument.
                if (teamItemView.getTag() != null){
                    checkUserPendantData((Integer) teamItemView.getTag(), 2);
                }
                teamItemView.setTag(null);
                if (tvName != null) {
                    tvName.setText("点击上车");
                    tvName.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                }
                // Slot 8 picks its icon from isJoin, which only covers slots 1 to 7 already
                // visited. Example: if the current user sits at position 3, an empty slot 8 shows
                // the invite icon; if the user is in no slot, it shows the team chat icon.
                if (i == 8){
                    if (isJoin){
                        GlideTools.loadImageCenterCrop(getContext(),"", ivImage, 0, R.drawable.icon_yaoqing, R.drawable.icon_yaoqing, R.drawable.icon_yaoqing);
                    }else{
                        GlideTools.loadImageCenterCrop(getContext(),"", ivImage, 0, R.drawable.seat_team_chat, R.drawable.seat_team_chat, R.drawable.seat_team_chat);
                    }
                }else{
                    GlideTools.loadImageCenterCrop(getContext(),"", ivImage, 0, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                }
                if (itemImage != null) {
                    itemImage.setVisibility(GONE);  //隐藏 svga
                }
                if (svgaImageView != null) {
                    svgaImageView.setVisibility(GONE);
                }
                continue;
            }
            // getCurrUid is compared with each member uid to set isJoin for the slot 8 check.
            if (getCurrUid() == dataBean1.getUid()){
                isJoin = true;
            }
            teamItemView.setTag(dataBean1.getUid());
            if (tvName != null) {
                tvName.setText(dataBean1.getNickname());
                tvName.setTextColor(ResUtil.getColor(R.color.room_ffffff));
            }

            // The marker shows when the uid, as a string, is a key in waiterIdsMap. When
            // waiterIdsMap is null, the marker's visibility is left unchanged.
            if (waiterIdsMap != null) {
                if (tvNvPu != null){
                    tvNvPu.setVisibility(waiterIdsMap.containsKey(dataBean1.getUid()+"") ? VISIBLE : GONE);
                }
            }
            // Occupied slots load the avatar URL with the loading and placeholder drawables. They
            // show the svga frame only when getAvatarSvga is non-empty, passing getWheat_attr
            // along.
            GlideTools.loadImageCenterCrop(getContext(),dataBean1.getAvatar(), ivImage,1,R.drawable.anim_header_loading,R.drawable.ic_wheat_placeholer,R.drawable.ic_wheat_placeholer);
            if (itemImage != null) {
                if (TextUtils.isEmpty(dataBean1.getAvatarSvga())) {
                    itemImage.setVisibility(GONE); //隐藏 svga
                } else {
                    itemImage.setVisibility(VISIBLE); //显示 svga
                    SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), itemImage, dataBean1.getAvatarSvga(), dataBean1.getWheat_attr());
                }
            }
        }
    }
}
