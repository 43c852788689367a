/*
 * Builds a chat-room panel with four top seats and one five-seat team block, and renders on-mic
 * users and team members into them. initView inflates both layouts and registers the top seats
 * under keys 2 to 5 of viewMap. It registers the team block under key 0 of teamViewMap. setData
 * fills the top seats by matching each entry's position to a key. setTeamData titles and tags each
 * block with the team at the same list index and hands that team's members to initTeamView, while
 * changeTeam re-renders only the block whose tag equals an update's fid. Seat tags hold the seated
 * uid, which click handlers read and the empty-seat path uses to release pendant data.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.graphics.Rect;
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
import com.brarofen.chatroom.bean.ShowQueuePopEvent;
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

import org.greenrobot.eventbus.EventBus;

public class Type22SeatView extends BaseSeatView {
    /**
     * The single team block; it is also the view whose on-screen top getTeamListTop reports.
     */
    private LinearLayout linearLayout1;

    public Type22SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Type22SeatView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        LayoutInflater from = LayoutInflater.from(getContext());
        // Both layouts are attached to this view, so the findViewById calls below can reach seats
        // in either one.
        from.inflate(R.layout.layout_type_common_top_4_dd, this);
        from.inflate(R.layout.layout_type_common_team_parent, this);

        RelativeLayout rlSeatRoot = findViewById(R.id.rlSeatRoot);
        LinearLayout linerRootView = rlSeatRoot.findViewById(R.id.linerRootView);
        RelativeLayout rlUpDownSeat = rlSeatRoot.findViewById(R.id.rl_up_down_seat);
        ImageView ivUpDownSeat = rlSeatRoot.findViewById(R.id.iv_up_down_seat);
        ivUpDownSeat.setImageDrawable(ResUtil.getDrawable(R.drawable.jianyou_under));
        // Tapping the up/down control does nothing but post a ShowQueuePopEvent on the default
        // EventBus.
        rlUpDownSeat.setOnClickListener(v -> {
            EventBus.getDefault().post(new ShowQueuePopEvent());
        });

        // Passing false makes inflate return the inflated block itself rather than linerRootView.
        // That way the background, addView and the teamViewMap entry all refer to the block, while
        // its layout params still come from linerRootView.
        linearLayout1 = (LinearLayout) from.inflate(R.layout.layout_type_common_team_five, linerRootView, false);

        linearLayout1.setBackground(ResUtil.getDrawable(R.drawable.seat_bg_one));

        linerRootView.addView(linearLayout1);
        // Key 0 is the list index that setTeamData uses, so this block shows the first team in the
        // list.
        teamViewMap.put(0, linearLayout1);

        RelativeLayout host_one = findViewById(R.id.rl_host_one);
        RelativeLayout host_two = findViewById(R.id.rl_host_two);
        RelativeLayout host_three = findViewById(R.id.rl_host_three);
        RelativeLayout host_four = findViewById(R.id.rl_host_four);

        // Only the first top seat passes true as the fourth argument. The seat argument is -1
        // while the tag is empty, otherwise the uid set by setData.
        host_one.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean bean = new SeatClickBean(v, -1, host_one.getTag() == null ? -1 : Integer.valueOf(host_one.getTag().toString()),
                        true, false, false);
                seatClickListener.seatClick(bean);
            }
        });


        host_two.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean bean = new SeatClickBean(v, -1, host_two.getTag() == null ? -1 : Integer.valueOf(host_two.getTag().toString()),
                        false, false, false);
                seatClickListener.seatClick(bean);
            }
        });

        host_three.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean bean = new SeatClickBean(v, -1, host_three.getTag() == null ? -1 : Integer.valueOf(host_three.getTag().toString()),
                        false, false, false);
                seatClickListener.seatClick(bean);
            }
        });


        host_four.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean bean = new SeatClickBean(v, -1, host_four.getTag() == null ? -1 : Integer.valueOf(host_four.getTag().toString()),
                        false, false, false);
                seatClickListener.seatClick(bean);
            }
        });

        // Keys 2 to 5 are the positions setData looks up, so rl_host_one shows position 2 and
        // rl_host_four position 5.
        viewMap.put(2, host_one);
        viewMap.put(3, host_two);
        viewMap.put(4, host_three);
        viewMap.put(5, host_four);
    }

    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);
        if (mikePersonsListBean == null) return;
        // Indexes the list by seat position; if two entries share a position, the later one wins.
        Map<Integer, MikePersonsBean.DataBean> map = new HashMap<>();
        map.clear();
        if (!DataSetUtils.isNullOrEmpty(mikePersonsListBean.getData())) {
            for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                map.put(mikePersonsListBean.getData().get(i).getPosition(),
                        mikePersonsListBean.getData().get(i));
            }
        }
        // Every top seat is refreshed on each call, so one whose position is absent from the list
        // is reset to empty.
        for (Map.Entry<Integer, RelativeLayout> entry : viewMap.entrySet()) {
            int index = entry.getKey();
            RelativeLayout host_one = entry.getValue();

            MikePersonsBean.DataBean DataBean = map.get(index);
            TextView name = host_one.findViewWithTag("name");
            TextView leftNumTv = (TextView) host_one.findViewById(R.id.tv_item_num);
            // Here the avatar is found by RoundImageView type and the name by the "name" tag,
            // whereas team seats use fixed ids.
            ImageView iemImage = (ImageView) ViewUtil.findChildViewByType(host_one, RoundImageView.class);
            SVGAImageView siv_item_image = host_one.findViewById(R.id.siv_item_image);   // 头像动效
            SVGAImageView svga = host_one.findViewById(R.id.svga);  // 背景动效
            ImageView imageLine = (ImageView) host_one.findViewById(R.id.image_line);
            // The previous occupant's pendant data is released with mode 1 before the tag is
            // cleared, since the tag is the only place the uid is kept.
            if (DataBean == null) {//虚坐下
                if (imageLine != null)
                    imageLine.setVisibility(View.INVISIBLE);
                if (host_one.getTag() != null) {
                    Integer oldUid = (Integer) host_one.getTag();
                    checkUserPendantData(oldUid,1);
                }
                host_one.setTag(null);
                if (name != null) {
                    name.setText("虚位以待");
                    name.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                }
                if (iemImage != null) {
                    // Empty seats load with 0 as the fourth argument and filled seats with 1. All
                    // three drawables here are the join icon.
                    GlideTools.loadImageCenterCrop(getContext(), "", iemImage, 0,
                            R.drawable.sendorders_btn_join,R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join);
                }

                // The number text is emptied; the occupied branch below never writes it.
                if (leftNumTv != null) {
                    leftNumTv.setText("");
                }
                if (siv_item_image != null) {
                    siv_item_image.setVisibility(View.GONE);
                }

                if (svga != null) {
                    svga.setVisibility(View.GONE);
                }
            } else {
                host_one.setTag(DataBean.getUid());
                if (name != null) {
                    name.setText(DataBean.getNickname());
                    name.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                }
                if (iemImage != null) {
                    GlideTools.loadImageCenterCrop(getContext(), DataBean.getAvatar(), iemImage, 1,
                            R.drawable.anim_header_loading,R.drawable.ic_wheat_placeholer,
                            R.drawable.ic_wheat_placeholer);
                }
                if (siv_item_image != null) {
                    if (TextUtils.isEmpty(DataBean.getAvatarSvga())) {
                        siv_item_image.setVisibility(View.GONE);
                    } else {
                        siv_item_image.setVisibility(View.VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(),
                                siv_item_image, DataBean.getAvatarSvga(), DataBean.getWheat_attr());
                    }
                }

                // The joined-users map is keyed by the uid as a string. A uid missing from it is
                // handed to RoomUtils.saveUsersInfo.
                ChatUserInfo usersInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(DataBean.getUid() + "");
                if (usersInfo == null) {
                    RoomUtils.saveUsersInfo(DataBean.getUid() + "");
                }
            }
        }
    }


    /**
     * Renders one team block. Children 1 to 5 are treated as seats for positions 1 to 5, and every
     * other child index is skipped. Members are matched by position, so a null or empty list
     * renders all five seats empty.
     */
    private void initTeamView(List<TeamListBean.DataBeanX.DataBean> team, ViewGroup linearLayout) {
        boolean selfInTeam = false;
        Map<Integer, TeamListBean.DataBeanX.DataBean> map = new HashMap<>();
        if (!DataSetUtils.isNullOrEmpty((team))) {
            for (int i = 0; i < team.size(); i++) {
                map.put(team.get(i).getPosition(), team.get(i));
            }
        }

        for (int j = 0; j < linearLayout.getChildCount(); j++) {
            View seat_btn = linearLayout.getChildAt(j);
            if (j < 1 || j > 5) {
                continue;
            }
            // The child index itself is the position looked up, so a member with position 3 lands
            // on the block's fourth child.
            TeamListBean.DataBeanX.DataBean teamDataBeanX = map.get(j);
            // These lookups are not null-checked, so each seat child has to contain R.id.name and
            // R.id.image.
            TextView seat_name = (TextView) seat_btn.findViewById(R.id.name);
            ImageView sear_avatar = (ImageView) seat_btn.findViewById(R.id.image);
            SVGAImageView image = seat_btn.findViewById(R.id.siv_item_image);
            SVGAImageView view = seat_btn.findViewById(R.id.svga);
            ImageView imageLine = (ImageView) seat_btn.findViewById(R.id.image_line);
            // Copied to an effectively final local for the lambda; the seat at index 1 reports
            // true as the fourth argument.
            int finalJ = j;
            // The listener is replaced on every render. It reads the block's tag (the team fid, -2
            // for a free team, or -1 if unset) and the seat's uid tag at click time, so it reports
            // the ids current when tapped.
            seat_btn.setOnClickListener(v -> {
                if (seatClickListener != null) {
                    SeatClickBean bean = new SeatClickBean(v, linearLayout.getTag() == null ? -1 :
                            Integer.valueOf(linearLayout.getTag().toString()),
                            seat_btn.getTag() == null ? -1 : Integer.valueOf(seat_btn.getTag().toString()),
                            finalJ == 1, false, false);
                    seatClickListener.seatClick(bean);
                }
            });

            if (teamDataBeanX == null) {//虚坐下
                if (imageLine != null)
                    imageLine.setVisibility(View.INVISIBLE);
                // For team seats the previous occupant's pendant data is released with mode 2
                // before the tag is cleared.
                if (seat_btn.getTag() != null) {
                    Integer oldUid = (Integer) seat_btn.getTag();
                    checkUserPendantData(oldUid,2);
                }
                seat_btn.setTag(null);
                seat_name.setText("点击上车");
                seat_name.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                // selfInTeam is set as seats are visited in order, so at index 5 it reflects only
                // seats 1 to 4. The empty last seat shows the invite icon when the current user
                // sits earlier in the block, and the join icon otherwise.
                if (j == 5) {
                    if (selfInTeam) {
                        GlideTools.loadImageCenterCrop(getContext(), "", sear_avatar, 0,
                                R.drawable.icon_yaoqing, R.drawable.icon_yaoqing,
                                R.drawable.icon_yaoqing);
                    } else {
                        GlideTools.loadImageCenterCrop(getContext(), "", sear_avatar, 0,
                                R.drawable.sendorders_btn_join,R.drawable.sendorders_btn_join,
                                R.drawable.sendorders_btn_join);
                    }
                } else {
                    GlideTools.loadImageCenterCrop(getContext(), "", sear_avatar, 0,
                            R.drawable.sendorders_btn_join,R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join);
                }

                if (image != null) {
                    image.setVisibility(View.GONE);
                }

                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            } else {
                // Records that the current user sits in this block; this only affects the icon of
                // an empty fifth seat later in the loop.
                if (getCurrUid() == teamDataBeanX.getUid()) {
                    selfInTeam = true;
                }
                seat_btn.setTag(teamDataBeanX.getUid());
                seat_name.setText(teamDataBeanX.getNickname());
                seat_name.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                GlideTools.loadImageCenterCrop(getContext(), teamDataBeanX.getAvatar(), sear_avatar, 1,
                        R.drawable.anim_header_loading,R.drawable.ic_wheat_placeholer,
                        R.drawable.ic_wheat_placeholer);
                if (image != null) {
                    if (TextUtils.isEmpty(teamDataBeanX.getAvatarSvga())) {
                        image.setVisibility(View.GONE);
                    } else {
                        image.setVisibility(View.VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(),
                                image, teamDataBeanX.getAvatarSvga(), teamDataBeanX.getWheat_attr());
                    }

                }
            }
        }
    }

    @Override
    public void setTeamData(TeamListBean teamListBean) {
        super.setTeamData(teamListBean);
        // Rendering stops here when either the block map or the list is missing; the super call
        // has already run by then.
        if (teamViewMap == null || teamListBean == null) return;

        // Teams are keyed by list index, so the block under key 0 takes the first team. With two
        // teams, index 1 is used only if a block is registered under key 1.
        Map<Integer, TeamListBean.DataBeanX> map = new HashMap<>();
        map.clear();
        for (int i = 0; i < teamListBean.getData().size(); i++) {
            TeamListBean.DataBeanX dataBeanX = teamListBean.getData().get(i);
            map.put(i, dataBeanX);
        }

        for (Map.Entry<Integer, ViewGroup> entry : teamViewMap.entrySet()) {
            int index = entry.getKey();
            LinearLayout linearLayout = (LinearLayout) entry.getValue();
            TextView tv_tab_game = (TextView) linearLayout.findViewById(R.id.tv_tab_game);
            // Each of block indexes 0, 1 and 2 gets its own title colour; any other index keeps
            // the colour the title already has.
            switch (index) {
                case 0:
                    tv_tab_game.setTextColor(ResUtil.getColor(R.color.room_fe6699));
                    break;
                case 1:
                    tv_tab_game.setTextColor(ResUtil.getColor(R.color.room_009afd));
                    break;
                case 2:
                    tv_tab_game.setTextColor(ResUtil.getColor(R.color.room_57e58b));
                    break;
                default:
                    break;
            }
            TeamListBean.DataBeanX dataBeanX = map.get(index);
            if (dataBeanX == null) {
                // With no team at this index the block is tagged -2, and all five seats are
                // rendered empty through the null list passed below.
                linearLayout.setTag(-2);
                tv_tab_game.setText("★自由组队★");
            } else {
                // The fid tag is what changeTeam matches updates against and what seat clicks
                // report as the team id.
                linearLayout.setTag(dataBeanX.getFid());
                tv_tab_game.setText(dataBeanX.getTitle());
            }
            initTeamView((dataBeanX != null ? dataBeanX.getData() : null), linearLayout);
        }
    }

    @Override
    public void changeTeam(TeamType12Bean teamListZero) {
        super.changeTeam(teamListZero);
        // Nothing is redrawn until the inherited teamListBean is set, or when the update carries
        // no members. An update with an empty member list therefore leaves the block as it was.
        if (teamListBean == null || teamListZero == null || DataSetUtils.isNullOrEmpty(teamListZero.getData()))
            return;

        for (Map.Entry<Integer, ViewGroup> entry : teamViewMap.entrySet()) {
            ViewGroup linearLayout = entry.getValue();
            Object fid = linearLayout.getTag();
            if (fid == null) continue;
            // Both sides are compared as strings, so an Integer tag of 7 matches a fid of 7
            // whatever numeric type it has. Blocks with a null tag were skipped above.
            if (String.valueOf(fid).equals(String.valueOf(teamListZero.getFid()))) {
                initTeamView(teamListZero.getData(), linearLayout);
            }
        }
    }


    @Override
    public int getTeamListTop(){
        // Without the team block, the default top is returned.
        if(linearLayout1==null){
            return getDefaultTop();
        }
        // The block's top edge in screen coordinates is returned when positive. A top of 0 or
        // less, as in a Rect left unset when the block is not on screen, falls back to the
        // default.
        Rect rect = new Rect();
        linearLayout1.getGlobalVisibleRect(rect);
        int top = rect.top;
        if(top>0) return top;
        return getDefaultTop();
    }


}
