/*
 * Renders a room seat layout with four host seats and one team panel of five seats. initView
 * inflates the layouts, wires the queue button and the host-seat click handlers, and registers the
 * host seats in viewMap under mic positions 2 to 5. setData fills those seats from the mic list,
 * matched by position. initSeat must add the team panel to teamViewMap before setTeamData can fill
 * its seats. Occupied seats carry the user's uid as their view tag, and the click handlers read
 * that tag when a click happens.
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

import androidx.core.content.ContextCompat;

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
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Seats show either a user's nickname and avatar or an empty placeholder; clicks go to
 * seatClickListener as SeatClickBean objects.
 */
public class Type25SeatView extends BaseSeatView {

    public Type25SeatView(Context context) {
        super(context);
        this.mContext = context;
    }

    public Type25SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }


    private LayoutInflater layoutInflater;
    private RelativeLayout rlSeatRoot;
    private LinearLayout linearRootLayout;
    private TextView tvTabGame;
    /**
     * 默认5个麦位
     */
    private int seatsTotalNum = 5;
    /**
     * 默认上队列id
     */
    private int type25Fid = 88888888;
    /**
     * These host seats report a team id of -1 when clicked; only rl_host_one sets the first flag
     * of SeatClickBean to true.
     */
    RelativeLayout rl_host_one, rl_host_two, rl_host_three, rl_host_four;
    /*
    上队列
     */
    private RelativeLayout rl_up_down_seat;
    private ImageView iv_up_down_seat;

    /**
     * Assigned in both constructors only after super(...) returns, so it would still be null in
     * any code run during the superclass constructor; initView uses getContext() instead.
     */
    private Context mContext;

    @Override
    protected void initView() {
        layoutInflater = LayoutInflater.from(getContext());
        // Both layouts are appended to this view in this order, and the rl_host_* lookups below
        // search everything inflated so far.
        layoutInflater.inflate(R.layout.layout_type_common_top_4_dd, this);
        //内容父布局
        layoutInflater.inflate(R.layout.layout_type_10_seat_root, this);
        rlSeatRoot = findViewById(R.id.rlSeatRoot);
        linearRootLayout = rlSeatRoot.findViewById(R.id.linerRootView);

        /*
        上队列
         */
        rl_up_down_seat = rlSeatRoot.findViewById(R.id.rl_up_down_seat);
        iv_up_down_seat = rlSeatRoot.findViewById(R.id.iv_up_down_seat);
        iv_up_down_seat.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.jianyou_under));
        // Posts to the default EventBus without checking seatClickListener, so the queue popup
        // request is sent even when no listener is set.
        rl_up_down_seat.setOnClickListener(view -> EventBus.getDefault().post(new ShowQueuePopEvent()));

        rl_host_one = findViewById(R.id.rl_host_one);
        rl_host_two = findViewById(R.id.rl_host_two);
        rl_host_three = findViewById(R.id.rl_host_three);
        rl_host_four = findViewById(R.id.rl_host_four);
        //麦位点击
        rl_host_one.setOnClickListener(v -> {
            if (seatClickListener != null) {
                // The uid comes from the seat's tag, which setData sets to the occupant's uid and
                // clears when the seat is empty; with no tag, -1 is sent.
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()), true, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });

        rl_host_two.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_two.getTag() == null ? -1 : Integer.valueOf(rl_host_two.getTag().toString()), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        rl_host_three.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_three.getTag() == null ? -1 : Integer.valueOf(rl_host_three.getTag().toString()), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        rl_host_four.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_four.getTag() == null ? -1 : Integer.valueOf(rl_host_four.getTag().toString()), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });

        // Reuses an existing map if there is one; each key is the mic position whose data setData
        // shows in that seat.
        if (null == viewMap) {
            viewMap = new HashMap<>();
        }
        viewMap.put(2, rl_host_one);
        viewMap.put(3, rl_host_two);
        viewMap.put(4, rl_host_three);
        viewMap.put(5, rl_host_four);
    }


    //设置麦位信息
    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        // The superclass is called before the null check, so it sees even a null or empty bean.
        super.setData(mikePersonsListBean);
        if (mikePersonsListBean == null || mikePersonsListBean.getData() == null) {
            return;
        }
        // Indexed by mic position; if two entries share a position, the later one in the list
        // wins.
        Map<Integer, MikePersonsBean.DataBean> mDataMap = new HashMap<>();
        mDataMap.clear();
        //更新麦位信息
        if (mikePersonsListBean.getData() != null && mikePersonsListBean.getData().size() > 0) {
            for (int i2 = 0; i2 < mikePersonsListBean.getData().size(); i2++) {
                mDataMap.put(mikePersonsListBean.getData().get(i2).getPosition(), mikePersonsListBean.getData().get(i2));
            }
        }
        // Every host seat is redrawn on each call, so a seat whose position is missing from the
        // new list goes back to the empty state.
        for (Integer i : viewMap.keySet()) {
            RelativeLayout llItem = viewMap.get(i);
            MikePersonsBean.DataBean mikeBean = mDataMap.get(i);

            TextView tvName = (TextView) llItem.findViewWithTag("name");
            TextView tvSeat = llItem.findViewById(R.id.tv_item_num);
            ImageView ivAvatar = (ImageView) ViewUtil.findChildViewByType(llItem, RoundImageView.class);
            SVGAImageView siv_item_image = llItem.findViewById(R.id.siv_item_image);
            SVGAImageView svgImg = llItem.findViewById(R.id.svga);
            ImageView imageLine = llItem.findViewById(R.id.image_line);
            // 是否有人员信息
            if (mikeBean == null) {
                if (imageLine != null) imageLine.setVisibility(View.INVISIBLE);
                // The previous occupant's uid, if any, is passed to checkUserPendantData with kind
                // 1 (host seat) before the tag is cleared; the cast expects the Integer set from
                // getUid() below.
                if (llItem.getTag() != null) {
                    checkUserPendantData((Integer) llItem.getTag(), 1);
                }
                // With no tag, a click on this seat reports uid -1.
                llItem.setTag(null);
                if (tvName != null) {
                    // 未上麦
                    tvName.setText("虚位以待");
                    tvName.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                }
                if (ivAvatar != null) {
                    GlideTools.loadImageCenterCrop(getContext(), "", ivAvatar, 0, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                }
                if (tvSeat != null) {
                    tvSeat.setText("");
                }
                if (siv_item_image != null) {
                    siv_item_image.setVisibility(View.GONE);
                }
                if (svgImg != null) {
                    svgImg.setVisibility(View.GONE);
                }
            } else {
                // This tag is what the click listener turns into the uid of the SeatClickBean.
                llItem.setTag(mikeBean.getUid());
                if (tvName != null) {
                    tvName.setText(mikeBean.getNickname());
                    tvName.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                }
                if (ivAvatar != null) {
                    GlideTools.loadImageCenterCrop(getContext(), mikeBean.getAvatar(), ivAvatar, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                }
                if (siv_item_image != null) {
                    // 判断麦位是否有特效
                    if (TextUtils.isEmpty(mikeBean.getAvatarSvga())) {
                        siv_item_image.setVisibility(View.GONE);
                    } else {
                        siv_item_image.setVisibility(View.VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), siv_item_image, mikeBean.getAvatarSvga(), mikeBean.getWheat_attr());
                    }
                }
                // Users not yet in the joined-users map are looked up by uid string and passed to
                // RoomUtils.saveUsersInfo.
                ChatUserInfo userInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(mikeBean.getUid() + "");
                if (null == userInfo) {
                    RoomUtils.saveUsersInfo(mikeBean.getUid() + "");
                }
            }
        }

    }

    @Override
    public void initSeat(WebRoomDetailsBean webRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean);
        // Both are set only by initView, so the panel cannot be built before the view is inflated.
        if (layoutInflater == null || linearRootLayout == null) {
            return;
        }
        if (webRoomDetailsBean == null || webRoomDetailsBean.getData() == null) {
            return;
        }
        //队伍根布局
        int r_layout = R.layout.layout_type_25_team_seat;

        // Inflated without attaching so it can take its background before addView; each call
        // appends another panel, while teamViewMap key 0 and tvTabGame keep only the latest one.
        final ViewGroup viewTeam = (ViewGroup) layoutInflater.inflate(r_layout, linearRootLayout, false);

        viewTeam.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.seat_bg_game_type25));

        linearRootLayout.addView(viewTeam);
        tvTabGame = viewTeam.findViewById(R.id.tv_tab_game);
        if (tvTabGame != null) {
            // Shows the fleet name until setTeamData replaces it with a team title.
            tvTabGame.setText(webRoomDetailsBean.getData().getFleet_name());
        }
        // The tag is reset to the fallback fleet id here and again on every setTeamData call.
        viewTeam.setTag(type25Fid);
        teamViewMap.put(0, viewTeam);
    }

    @Override
    public void setTeamData(TeamListBean teamListBean) {
        super.setTeamData(teamListBean);
        if (teamViewMap == null || teamListBean == null || teamListBean.getData() == null)
            return;
        Map<Integer, TeamListBean.DataBeanX> teamDataMap = new HashMap<>();
        teamDataMap.clear();
        // Teams are keyed by list index, not by any id: the first team goes to panel key 0, and
        // further teams have no panel and are ignored.
        for (int i = 0; i < teamListBean.getData().size(); i++) {
            TeamListBean.DataBeanX data = teamListBean.getData().get(i);
            teamDataMap.put(i, data);
        }
        for (Map.Entry<Integer, ViewGroup> stringViewEntry : teamViewMap.entrySet()) {
            int k = stringViewEntry.getKey();
            final ViewGroup viewTeam = stringViewEntry.getValue();
            viewTeam.setTag(type25Fid);

            //队伍名称
            TeamListBean.DataBeanX teamDatas = teamDataMap.get(k);
            // A missing team leaves the title unchanged and passes null to initTeamView, which
            // clears every seat in the panel.
            if (teamDatas != null) {
                if (tvTabGame != null) {
                    // Only one title view is held, so this updates whichever panel initSeat
                    // inflated last.
                    tvTabGame.setText(teamDatas.getTitle());
                }
            }
            List<TeamListBean.DataBeanX.DataBean> teamList = teamDatas != null ? teamDatas.getData() : null;
            initTeamView(teamList, viewTeam);
        }
    }

    private void initTeamView(List<TeamListBean.DataBeanX.DataBean> dataBeans, ViewGroup viewTeam) {
        // Members are matched to child indexes by position; positions outside 1 to seatsTotalNum
        // are never shown.
        Map<Integer, TeamListBean.DataBeanX.DataBean> mDataMap = new HashMap<>();
        if (!(dataBeans == null || dataBeans.isEmpty())) {
            for (int i = 0; i < dataBeans.size(); i++) {
                mDataMap.put(dataBeans.get(i).getPosition(), dataBeans.get(i));
            }
        }
        // With 5 seats this is 6, so the loop fills children 1 to 5 and leaves child 0 and any
        // child past 5 alone.
        int seatTotal = seatsTotalNum + 1;
        //是否是自己
        int isSeft = 0;
        for (int i = 0; i < viewTeam.getChildCount(); i++) {
            final View childView = viewTeam.getChildAt(i);
            if (i >= 1 && i < seatTotal) {
                TeamListBean.DataBeanX.DataBean bean = mDataMap.get(i);
                TextView name = childView.findViewById(R.id.name);
                ImageView image = childView.findViewById(R.id.image);
                SVGAImageView siv_item_image = childView.findViewById(R.id.siv_item_image);
                SVGAImageView svgImg = childView.findViewById(R.id.svga);
                ImageView imageLine = childView.findViewById(R.id.image_line);
                if (bean == null) {
                    if (imageLine != null) imageLine.setVisibility(View.INVISIBLE);
                    // Clearing the fid tag makes a later click fall back to type25Fid as the team
                    // id.
                    image.setTag(null);
                    if (childView.getTag() != null) {
                        // The same pendant check as for host seats, but with kind 2 for team
                        // seats.
                        checkUserPendantData((Integer) childView.getTag(), 2);
                    }
                    childView.setTag(null);
                    // 组队的虚位以待
                    name.setText("加入游戏");
                    name.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    if (i == seatTotal - 1) {
                        if (isSeft != 0) {
                            GlideTools.loadImageCenterCrop(getContext(), "", image, 0, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                        } else {
                            GlideTools.loadImageCenterCrop(getContext(), "", image, 0, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                        }
                    } else {
                        GlideTools.loadImageCenterCrop(getContext(), "", image, 0, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                    }
                    if (siv_item_image != null) {
                        siv_item_image.setVisibility(View.GONE);
                    }
                    if (svgImg != null) {
                        svgImg.setVisibility(View.GONE);
                    }
                } else {
                    // isSeft changes only when the current user is found, and only later seats in
                    // the loop see the change.
                    if (getCurrUid() == bean.getUid()) {
                        isSeft = 1;
                    }
                    if (siv_item_image != null) {
                        // 判断麦位是否有特效
                        if (TextUtils.isEmpty(bean.getAvatarSvga())) {
                            siv_item_image.setVisibility(View.GONE);
                        } else {
                            siv_item_image.setVisibility(View.VISIBLE);
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), siv_item_image, bean.getAvatarSvga(), bean.getWheat_attr());
                        }
                    }
                    // The fid on the image and the uid on the seat view are the two values the
                    // click handler reads.
                    image.setTag(bean.getFid());
                    childView.setTag(bean.getUid());
                    name.setText(bean.getNickname());
                    name.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                    GlideTools.loadImageCenterCrop(getContext(), bean.getAvatar(), image, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                }
                // The listener is replaced on every refresh, and it reads the tags only at click
                // time, so it always reports the latest occupant.
                childView.setOnClickListener(v -> {
                    if (seatClickListener != null) {
                        // Example: an image tag of 1234 gives num 1234. A tag of 0, a negative
                        // value or a non-numeric value leaves num at 88888888, and the parse
                        // exception is ignored.
                        int num = type25Fid;
                        if (image.getTag() != null) {
                            try {
                                int image_tag = Integer.valueOf(image.getTag().toString());
                                if (image_tag > 0) {
                                    num = image_tag;
                                }
                            } catch (Exception e) {
                            }
                        }

                        // An empty seat has no tag, so its click reports uid -1 together with the
                        // fallback team id.
                        SeatClickBean seatClickBean = new SeatClickBean(v, num, childView.getTag() == null ? -1 : Integer.valueOf(childView.getTag().toString()), false, false, false);
                        seatClickListener.seatClick(seatClickBean);
                    }
                });
            }
        }
    }


    @Override
    public int getTeamListTop() {
        // Gives the on-screen top edge of the seat container, or the default top when initView has
        // not run.
        if (rlSeatRoot == null) return getDefaultTop();
        Rect outRect = new Rect();
        rlSeatRoot.getGlobalVisibleRect(outRect);
        // A top of 0 falls back to the default as well, which covers a container that is not
        // visible and one that sits at the very top of the screen.
        return outRect.top > 0 ? outRect.top : getDefaultTop();
    }

    @Override
    public void changeTeam(TeamType12Bean teamType12Bean) {
        // Only delegates to the superclass; this seat type adds nothing when the team changes.
        super.changeTeam(teamType12Bean);
    }
}
