/*
 * Renders a chat-room seat panel with four host seats and one team block, filled from seat and
 * team data passed in by the caller. initView inflates the layouts and wires the click handlers.
 * It registers the host seats in the inherited viewMap under positions 2 to 5, and the team block
 * in teamViewMap under key 0. setData matches host seats to members by position, setTeamData fills
 * the team block from the team list, and changeTeam refreshes only the block whose tag equals the
 * pushed fid. Each seat view's tag holds the occupying uid, or null when empty, and the click
 * handlers read that tag back to build a SeatClickBean.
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
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * setData, setTeamData's loop and changeTeam iterate viewMap and teamViewMap without creating
 * them, so initView must have filled them first.
 */
public class Type16SeatView extends BaseSeatView {

    private Context mContext;
    /**
     * initView hides both this arrow and its container, yet still attaches a click handler to the
     * container.
     */
    private ImageView iv_up_down_seat;
    private RelativeLayout rl_up_down_seat;
    public Type16SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public Type16SeatView(Context context) {
        super(context);
        this.mContext = context;
    }

    private static final int INIT_ID = 10000;

    /**
     * initView registers these in viewMap under keys 2 to 5, and setData matches each key against
     * a member's position.
     */
    RelativeLayout  rl_host_one,  rl_host_two,  rl_host_three,  rl_host_four;

    @Override
    protected void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Both layouts are inflated straight into this view; rlSeatRoot and linerRootView come
        // from them, and the team block is added inside linerRootView.
        inflater.inflate(R.layout.layout_type_10_seat, this);
        inflater.inflate(R.layout.layout_type_10_seat_root, this);
        RelativeLayout rlSeatRoot = findViewById(R.id.rlSeatRoot);
        LinearLayout linearRootLayout = rlSeatRoot.findViewById(R.id.linerRootView);
        //上下收起按钮
        rl_up_down_seat=rlSeatRoot.findViewById(R.id.rl_up_down_seat);
        iv_up_down_seat=rlSeatRoot.findViewById(R.id.iv_up_down_seat);
        rl_up_down_seat.setVisibility(View.GONE);
        iv_up_down_seat.setVisibility(View.GONE);

        // Which way the toggle goes is decided by the current visibility of linearRootLayout;
        // contentVisibility and the arrow drawable are kept in step with it.
        rl_up_down_seat.setOnClickListener(new OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   if(linearRootLayout.getVisibility()==View.VISIBLE){
                                                       linearRootLayout.setVisibility(View.GONE);
                                                       contentVisibility=false;
                                                       iv_up_down_seat.setImageDrawable(getResources().getDrawable(R.drawable.jianyou_under));
                                                   }else {
                                                       linearRootLayout.setVisibility(View.VISIBLE);
                                                       iv_up_down_seat.setImageDrawable(getResources().getDrawable(R.drawable.jianyou_upon));
                                                       contentVisibility=true;
                                                   }

                                               }
                                           });

        // Inflated with attachToRoot false and then added, so the block is a direct child of
        // linearRootLayout; initTeamView treats its child at index 0 as the title and indexes 1 to
        // 8 as seats.
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.layout_type_16_seat_boss, linearRootLayout, false);
        linearRootLayout.addView(viewGroup);
        // Created only when absent, so entries already in the inherited map are kept.
        if(teamViewMap==null){
            teamViewMap= new HashMap<>();
        }
        teamViewMap.put(0, viewGroup);

        // Looked up across this view's whole inflated tree, taking the first view with each id.
        rl_host_one = findViewById(R.id.rl_host_one);
        rl_host_two = findViewById(R.id.rl_host_two);
        rl_host_three = findViewById(R.id.rl_host_three);
        rl_host_four = findViewById(R.id.rl_host_four);

        /*
         * 抱麦麦位
         */
        rl_host_one.setOnClickListener(v -> {
            if (seatClickListener != null) {
                // Sends -1 as the team id and the seat's current uid tag, or -1 when the seat is
                // empty; only this seat sets the first flag to true.
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()),true, false,false);
                seatClickListener.seatClick(seatClickBean);
            }
        });

        // The other three host seats send the same kind of bean with the first flag false.
        rl_host_two.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_two.getTag() == null ? -1 : Integer.valueOf(rl_host_two.getTag().toString()),false, false,false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        rl_host_three.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_three.getTag() == null ? -1 : Integer.valueOf(rl_host_three.getTag().toString()),false, false,false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        rl_host_four.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_four.getTag() == null ? -1 : Integer.valueOf(rl_host_four.getTag().toString()),false, false,false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }

        // Keys are seat positions: a member with position 3 lands on rl_host_two, and members at
        // positions outside 2 to 5 are not shown by these seats.
        viewMap.put(2, rl_host_one);
        viewMap.put(3, rl_host_two);
        viewMap.put(4, rl_host_three);
        viewMap.put(5, rl_host_four);
    }

    @Override
    public void setData(MikePersonsBean mikePersonsBean) {
        // The base class receives the bean before the host seats are redrawn.
        super.setData(mikePersonsBean);
        if (mikePersonsBean != null) {
            // Indexes members by position; if two share a position, the later one in the list
            // wins.
            Map<Integer, MikePersonsBean.DataBean> m = new HashMap<>();
            m.clear();
            if (mikePersonsBean.getData() != null && mikePersonsBean.getData().size() > 0) {
                for (int i = 0; i < mikePersonsBean.getData().size(); i++) {
                    m.put(mikePersonsBean.getData().get(i).getPosition(), mikePersonsBean.getData().get(i));
                }
            }

            // Every registered seat is redrawn on each call, so a seat whose position is absent
            // from the data is reset to empty.
            for (Integer k : viewMap.keySet()) {
                RelativeLayout view = viewMap.get(k);
                MikePersonsBean.DataBean bean = m.get(k);
                // Found by tag rather than id; the seat's own tag holds a uid or null, not the
                // string name, so the search reaches the child.
                TextView name = view.findViewWithTag("name");

                TextView tv_item_num = view.findViewById(R.id.tv_item_num);
                RoundImageView image = ViewUtil.findChildViewByType(view, RoundImageView.class);
                SVGAImageView siv_item_image = (SVGAImageView) view.findViewById(R.id.siv_item_image);
                SVGAImageView svga = (SVGAImageView) view.findViewById(R.id.svga);
                if (bean == null) {
                    // A seat that was occupied passes its old uid to checkUserPendantData with
                    // type 1 before the tag is cleared, because the tag is the only record here of
                    // who sat there.
                    if(view.getTag()!=null){
                        checkUserPendantData((Integer)view.getTag(),1);
                    }
                    view.setTag(null);
                    if (name != null) {
                        name.setText("虚位以待");
                        name.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    }
                    if (image != null) {
                        // An empty url with the join drawable as all three placeholders makes the
                        // seat show the join icon.
                        GlideTools.loadImageCenterCrop(getContext(), "", image, 0, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                    }
                    if (tv_item_num != null) {
                        tv_item_num.setText("");
                    }
                    if(siv_item_image!=null){
                        siv_item_image.setVisibility(GONE);
                    }
                    if(svga!=null){
                        svga.setVisibility(GONE);
                    }

                } else {
                    // This uid tag is what the click handlers and the next setData call read back.
                    view.setTag(bean.getUid());
                    if (name != null) {
                        name.setText(bean.getNickname());
                        name.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                    }

                    if (image != null) {
                        GlideTools.loadImageCenterCrop(getContext(), bean.getAvatar(), image, 1,
                                R.drawable.anim_header_loading,
                                R.drawable.ic_wheat_placeholer,
                                R.drawable.ic_wheat_placeholer);
                    }
                    if(siv_item_image!=null){
                        // The animated frame is shown only when the member has an svga url, and it
                        // is loaded together with the member's wheat attributes.
                        if(TextUtils.isEmpty(bean.getAvatarSvga())){
                            siv_item_image.setVisibility(GONE);
                        }else {
                            siv_item_image.setVisibility(VISIBLE);
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), siv_item_image, bean.getAvatarSvga(), bean.getWheat_attr());

                        }
                    }
                    // Members not found in the joined-users map, which is keyed by uid as a
                    // string, are handed to RoomUtils.saveUsersInfo.
                    ChatUserInfo userInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(bean.getUid() + "");
                    if (userInfo == null) {
                        RoomUtils.saveUsersInfo(bean.getUid() + "");
                    }
                }

            }
        }
    }

    @Override
    public void setTeamData(TeamListBean teamListBean) {
        super.setTeamData(teamListBean);
        // Returns when initView has not yet built the team map.
        if (teamViewMap == null) {
            return;
        }
        if (teamListBean != null) {
            // Teams are keyed by list index, so the first team in the list fills key 0, the only
            // block initView registers.
            Map<Integer, TeamListBean.DataBeanX> m = new HashMap<>();
            m.clear();

            for (int i = 0; i < teamListBean.getData().size(); i++) {
                m.put(i, teamListBean.getData().get(i));
            }
            for (Integer k : teamViewMap.keySet()) {
                ViewGroup view = teamViewMap.get(k);
                TextView title = view.findViewById(R.id.tv_tab_game);
                // Title colour is picked by block key; keys other than 0 to 2 keep the colour from
                // the layout.
                switch (k) {
                    case 0:
                        title.setTextColor(ResUtil.getColor(R.color.room_fe6699));
                        break;
                    case 1:
                        title.setTextColor(ResUtil.getColor(R.color.room_009afd));
                        break;
                    case 2:
                        title.setTextColor(ResUtil.getColor(R.color.room_57e58b));
                        break;
                }
                TeamListBean.DataBeanX bean = m.get(k);

                if (bean == null) {
                    // With no team at this index the block is tagged -2 and gets the free-team
                    // title; changeTeam matches on this tag, so an update carrying fid -2 would
                    // refresh this block.
                    view.setTag(-2);
                    title.setText("★自由组队★");
                } else {
                    view.setTag(bean.getFid());
                    title.setText(bean.getTitle());
                }
                // A missing team passes null data, which initTeamView draws as eight empty seats.
                List<TeamListBean.DataBeanX.DataBean> data = bean != null ? bean.getData() : null;
                int fid = bean != null ? bean.getFid() : -2;
                initTeamView(data, view, fid);
            }


        }


    }

    @Override
    public void changeTeam(TeamType12Bean teamType12Bean) {
        super.changeTeam(teamType12Bean);
        // Updates are ignored until teamListBean is set. An update with an empty list clears
        // that team's seats.
        if (teamListBean == null ||teamType12Bean==null||teamType12Bean.getData()==null) {
            return;
        }
        for (Integer k : teamViewMap.keySet()) {
            ViewGroup view = teamViewMap.get(k);

            // Compares as strings, so an Integer tag of 7 matches fid 7 because "7" equals "7"; a
            // block whose tag is null is never refreshed.
            Object tag = view.getTag();
            //只刷新fid匹配的队伍
            if (tag != null && String.valueOf(tag).equals(String.valueOf(teamType12Bean.getFid()))) {
                initTeamView(teamType12Bean.getData(),
                        view,
                        teamType12Bean.getFid());
            }
        }
    }


    /**
     * Redraws the seats of one team block, mapping each member to the child whose index equals its
     * position.
     */
    private void initTeamView(List<TeamListBean.DataBeanX.DataBean> data, ViewGroup viewGroup, int fid) {
        Map<Integer, TeamListBean.DataBeanX.DataBean> m = new HashMap<>();
        // Members are keyed by position; null or empty data leaves every seat empty.
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                m.put(data.get(i).getPosition(), data.get(i));
            }
        }
        // 当前用户是否在麦上
        boolean isOnTheMic = false;
        // Child index doubles as seat position: index 0 is the title, and any children past index
        // 8 are left alone.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            //position 从1-8
            //忽略标题
            if (i < 1 || i > 8) {
                continue;
            }

            TeamListBean.DataBeanX.DataBean bean = m.get(i);
            TextView name = view.findViewById(R.id.name);
            ImageView image = view.findViewById(R.id.image);
            TextView tv_nvpu=view.findViewById(R.id.tv_nvpu);
            SVGAImageView siv_item_image = (SVGAImageView) view.findViewById(R.id.siv_item_image);
            SVGAImageView svga = (SVGAImageView) view.findViewById(R.id.svga);
            int position = i;
            // Seat 1 is flagged as the first seat in its click bean, as rl_host_one is among the
            // host seats.
            boolean isME = position == 1;
            // The listener is replaced on each redraw, and the tags are read at click time. A
            // click therefore reports the team fid and uid current at that moment, or -1 for
            // either when it is untagged.
            view.setOnClickListener(v -> {
                if (seatClickListener != null) {
                    SeatClickBean seatClickBean = new SeatClickBean(v, viewGroup.getTag() == null ? -1 : Integer.valueOf(viewGroup.getTag().toString()), view.getTag() == null ? -1 : Integer.valueOf(view.getTag().toString()),isME,false,false);
                    seatClickListener.seatClick(seatClickBean);

                }
            });
            if (bean == null) {
                if(view.getTag()!=null){
                    // Type 2 marks a team seat here, where setData passes 1 for host seats.
                    checkUserPendantData((Integer)view.getTag(),2);
                }
                view.setTag(null);
                if (name != null) {
                    name.setText("点击上车");
                    name.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                }
                // Only seat 8 changes icon when empty. It shows the invite icon if the current
                // user was found on seats 1 to 7 earlier in this pass, and the chat icon
                // otherwise. For example, with the current user on seat 3 and seat 8 empty, seat 8
                // shows the invite icon.
                if (i == 8) {
                    if (isOnTheMic) {
                        GlideTools.loadImageCenterCrop(getContext(), "", image, 0, R.drawable.icon_yaoqing, R.drawable.icon_yaoqing, R.drawable.icon_yaoqing);
                    } else {
                        GlideTools.loadImageCenterCrop(getContext(), "", image, 0, R.drawable.seat_team_chat, R.drawable.seat_team_chat, R.drawable.seat_team_chat);
                    }
                } else {
                    GlideTools.loadImageCenterCrop(getContext(), "", image, 0, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                }

                if(siv_item_image!=null){
                    siv_item_image.setVisibility(GONE);
                }
                if(svga!=null){
                    svga.setVisibility(GONE);
                }
            } else {
                // Set while walking the seats in order, which is why seat 8 can react to the
                // current user sitting on any earlier seat.
                if (getCurrUid() == bean.getUid()) {
                    isOnTheMic = true;
                }
                view.setTag(bean.getUid());
                if (name != null) {
                    name.setText(bean.getNickname());
                    name.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                }
                // The badge is updated only when waiterIdsMap exists, matching the uid as a string
                // key.
                if(waiterIdsMap!=null){
                    if(tv_nvpu!=null){
                        if(waiterIdsMap.containsKey(bean.getUid() + "")){
                            tv_nvpu.setVisibility(VISIBLE);
                        }else {
                            tv_nvpu.setVisibility(GONE);
                        }
                    }
                }

                GlideTools.loadImageCenterCrop(getContext(), bean.getAvatar(), image, 1,
                        R.drawable.anim_header_loading,
                        R.drawable.ic_wheat_placeholer,
                        R.drawable.ic_wheat_placeholer);
                if(siv_item_image!=null){
                    if(TextUtils.isEmpty(bean.getAvatarSvga())){
                        siv_item_image.setVisibility(GONE);
                    }else {
                        siv_item_image.setVisibility(VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), siv_item_image, bean.getAvatarSvga(), bean.getWheat_attr());

                    }
                }
            }

        }


    }

}
