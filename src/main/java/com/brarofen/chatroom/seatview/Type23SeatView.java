/*
 * Lays out and fills a chat-room seat panel with two host seats between a left and a right team of
 * up to five seats each. initSeat needs the room details: it inflates the rows, numbers and hides
 * team slots, wires click listeners and records each seat view in viewMap under its seat position.
 * setData then walks viewMap, matches each key against the incoming seat list by position, and
 * either resets the seat to its empty look or shows the occupant's name, avatar and avatar frame.
 * The occupant's uid is kept as the seat view's tag, which the click listeners read back and the
 * next setData pass uses to detect a vacated seat. getWheatCount counts the team seats by leaving
 * the two host entries out of viewMap's size.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;
import com.brarofen.chatroom.views.seat.AvatarImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 只显示2个主位置的情况
 */
public class Type23SeatView extends BaseSeatView{

    private Context mContext;

    public Type23SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
    }

    public Type23SeatView(Context context) {
        super(context);
        this.mContext=context;
    }

    @Override
    protected void initView() {
        // An existing viewMap is reused and only a missing one is created; the seat views are put
        // into it later by initSeat.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_type_23_seat,this);
        if (viewMap ==null){
            viewMap = new HashMap<>();
        }
    }

    /**
     * These are the two host-row seat views, set in initSeat; the team branch there declares
     * locals with the same names, so these fields only ever hold the host views.
     */
    RelativeLayout rl_host_one,rl_host_two;

    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        // super.setData always runs first; for a null bean the rest is skipped and the seats keep
        // their current look.
        super.setData(mikePersonsListBean);

        if (mikePersonsListBean!=null){
            Map<Integer,MikePersonsBean.DataBean> map = new HashMap<>();
            map.clear();
            if (mikePersonsListBean!=null && mikePersonsListBean.getData()!=null && mikePersonsListBean.getData().size()>0) {
                // Indexing the list by position lets each seat view find its occupant in one
                // lookup; if two entries share a position the later one wins, and positions with
                // no view in viewMap are never read.
                for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                    //数据源装在map
                    map.put(mikePersonsListBean.getData().get(i).getPosition(),
                            mikePersonsListBean.getData().get(i));
                }
            }

            //循环遍历内存位置
            for (Integer key : viewMap.keySet()) {
                // Only keys registered by initSeat are visited, so before initSeat this loop does
                // nothing.
                RelativeLayout relativeLayout = viewMap.get(key);
                //根据key 判断 数据是否存在
                MikePersonsBean.DataBean dataBean = map.get(key);
                // Child views are found by tag, by type and by id, and a slot layout may lack some
                // of them, which is why most uses below check for null first.
                TextView rl_name = relativeLayout.findViewWithTag("name");
                ImageView iv_avatar = (ImageView) ViewUtil.findChildViewByType(relativeLayout, AvatarImageView.class);
                ImageView iv_icon_sofa = (ImageView) relativeLayout.findViewById(R.id.iv_icon_sofa);
                SVGAImageView siv_item_image = (SVGAImageView) relativeLayout.findViewById(R.id.siv_item_image);
                SVGAImageView svga = (SVGAImageView) relativeLayout.findViewById(R.id.svga);

                // Each seat is first reset to its base look: key 1 shows the sofa icon, hides the
                // avatar and reads 老板位, while every other key shows the join image. The occupied
                // branch below overrides this, so key 1 keeps its avatar hidden only while empty.
                if (key==1){ // 首先 判断 1 的状态
                    if (iv_icon_sofa!=null) {
                        iv_icon_sofa.setVisibility(VISIBLE);
                    }
                    if (iv_avatar!=null) {
                        iv_avatar.setVisibility(GONE);
                    }

                    if (rl_name!=null) {
                        rl_name.setText("老板位");
                    }
                }else {
                    if (iv_icon_sofa!=null) {
                        iv_icon_sofa.setVisibility(VISIBLE);
                    }
                   iv_avatar.setVisibility(VISIBLE);
                    GlideTools.loadImageCenterCrop(getContext(), "", iv_avatar, 1,
                            R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join,R.drawable.sendorders_btn_join);
                }

                if (dataBean==null){

                    // A non-null tag means a previous pass stored a uid here, so
                    // checkUserPendantData runs only when a seat that had an occupant turns empty,
                    // and it gets that old uid.
                    if (relativeLayout.getTag()!=null) {
                        checkUserPendantData((Integer) relativeLayout.getTag(), 1);
                    }


                    // Clearing the tag makes the click listeners report -1 and keeps the vacancy
                    // call from repeating on the next pass.
                    relativeLayout.setTag(null);

                    if (rl_name!=null) {
                        rl_name.setText("虚位以待");
                    }
                   if (iv_avatar!=null) {
                       GlideTools.loadImageCenterCrop(getContext(), "", iv_avatar, 1,
                               R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join,
                               R.drawable.sendorders_btn_join);
                   }

                    if (siv_item_image!=null) {
                        siv_item_image.setVisibility(GONE);
                    }

                    // The svga view is only hidden in this method, never shown; the occupied
                    // branch leaves it as it was.
                    if (svga!=null) {
                        svga.setVisibility(GONE);
                    }

                    continue;
                }


                // 根据key 判断 更新数据
                relativeLayout.setTag(dataBean.getUid());
                // The tag set just above holds the uid for the click listeners and for the vacancy
                // check on the next pass.
                if (rl_name!=null) {
                    rl_name.setText(dataBean.getNickname());
                }
                if (iv_avatar!=null) {
                    iv_avatar.setVisibility(VISIBLE);
                    // The avatar is made visible again here even for key 1, where the reset step
                    // hid it, and it is loaded with different drawables than the empty seat uses.
                    GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), iv_avatar, 1,
                            R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer,R.drawable.ic_wheat_placeholer);
                }

                // Uids are looked up as strings in the joined-users map; a miss asks RoomUtils to
                // save that user's info, and this repeats on every pass until the map holds the
                // uid.
                ChatUserInfo chatUserInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(dataBean.getUid()+"");
                if (chatUserInfo==null){ // 未获取到信息的。保存下用户信息
                    RoomUtils.saveUsersInfo(dataBean.getUid()+"");
                }

                if (siv_item_image!=null) {
                    // The frame appears only when the occupant has an SVGA URL and is drawn with
                    // the occupant's wheat attributes; otherwise it is hidden so a previous
                    // occupant's frame does not linger.
                    if (TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                        siv_item_image.setVisibility(GONE);
                    } else {
                        siv_item_image.setVisibility(VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), siv_item_image, dataBean.getAvatarSvga(),
                            dataBean.getWheat_attr());
                    }
                }

            }


        }



    }

    @Override
    public void initSeat(WebRoomDetailsBean webRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean);
        if (webRoomDetailsBean!=null){
            //init View
            int item_seat_size = (webRoomDetailsBean.getData().getSeats() - 2) / 2;
            if (item_seat_size>=0){
                LayoutInflater layoutInflater = LayoutInflater.from(getContext());

                LinearLayout ll_team_all = (LinearLayout) layoutInflater.inflate(R.layout.layout_type_23_seat_all,this,false);
                // The container is attached before it is filled; its children are appended in loop
                // order.
                addView(ll_team_all);

                // The loop adds the left team, then the host row, then the right team, so the host
                // seats sit between the two teams.
                for (int i = 0; i < 3; i++) {
                    if (i==1){ // 头部老板位置添加
                       LinearLayout ll_team_host = (LinearLayout) layoutInflater.inflate(R.layout.layout_type_23_seat_host,this,false);

                        SVGAImageView sv_back = ll_team_host.findViewById(R.id.sv_back);
                        // The host row's background animation comes from the room's img_head URL.
                        SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(),sv_back,webRoomDetailsBean.getData().getImg_head());

                        rl_host_one = ll_team_host.findViewById(R.id.rl_host_one);
                        // Both host listeners send position -1 and the seat's uid read from its
                        // tag, or -1 when empty; they differ only in the boolean flags, the first
                        // seat setting the second flag and the second seat setting the first.
                        rl_host_one.setOnClickListener(v -> {
                            if (seatClickListener!=null){
                                SeatClickBean seatClickBean = new SeatClickBean(v,-1,
                                        rl_host_one.getTag()==null?-1:Integer.valueOf(rl_host_one.getTag()+""),
                                        false
                                        ,true,false);
                                seatClickListener.seatClick(seatClickBean);
                            }
                        });

                        // Keys 1 and 2 are the host seats; setData gives special handling only to
                        // key 1.
                        viewMap.put(1,rl_host_one);

                        rl_host_two = ll_team_host.findViewById(R.id.rl_host_two);
                        rl_host_two.setOnClickListener(v -> {
                            if (seatClickListener!=null){
                                SeatClickBean seatClickBean = new SeatClickBean(v,-1,
                                        rl_host_two.getTag()==null?-1:Integer.valueOf(rl_host_two.getTag()+""),
                                        true
                                        ,false,false);
                                seatClickListener.seatClick(seatClickBean);
                            }
                        });
                        viewMap.put(2,rl_host_two);
                        ll_team_all.addView(ll_team_host);
                    }else if (i==0||i==2){ // 两边的 team;
                        // 3、4、5、6、7 、8、9、10、11、12
                        LinearLayout ll_team_item = (LinearLayout) layoutInflater.inflate(i==0?R.layout.layout_type_23_seat_item_team_left
                                :R.layout.layout_type_23_seat_item_team_right,this,false);
                        ll_team_all.addView(ll_team_item);

                        // These locals shadow the rl_host_one and rl_host_two fields, so the
                        // fields keep pointing at the host row while the listeners below capture
                        // each team's own slot.
                        RelativeLayout rl_host_one = ll_team_item.findViewById(R.id.host_one);
                        RelativeLayout rl_host_two = ll_team_item.findViewById(R.id.host_two);
                        RelativeLayout rl_host_three = ll_team_item.findViewById(R.id.host_three);
                        RelativeLayout rl_host_four = ll_team_item.findViewById(R.id.host_four);
                        RelativeLayout rl_host_five = ll_team_item.findViewById(R.id.host_five);

                        // All five labels are set, including those on slots that are hidden below.
                        TextView tv_item_num_one = rl_host_one.findViewById(R.id.tv_item_num);
                        tv_item_num_one.setText(i==0?"1":(item_seat_size+1)+"");
                        TextView tv_item_num_two = rl_host_two.findViewById(R.id.tv_item_num);
                        tv_item_num_two.setText(i==0?"2":(item_seat_size+2)+"");
                        TextView tv_item_num_three = rl_host_three.findViewById(R.id.tv_item_num);
                        tv_item_num_three.setText(i==0?"3":(item_seat_size+3)+"");
                        TextView tv_item_num_four = rl_host_four.findViewById(R.id.tv_item_num);
                        tv_item_num_four.setText(i==0?"4":(item_seat_size+4)+"");
                        TextView tv_item_num_five = rl_host_five.findViewById(R.id.tv_item_num);
                        tv_item_num_five.setText(i==0?"5":(item_seat_size+5)+"");

                        // Left-team slots get keys 3 to 7 and labels 1 to 5. Right-team slots get
                        // keys n+3 to n+7 and labels n+1 to n+5. With n = 5 the right keys are 8
                        // to 12 and the labels 6 to 10, so each key is its label plus 2. Only the
                        // first n slots on each side are put, so the keys run from 3 to 2n+2
                        // without overlap.
                        if (item_seat_size>=1) viewMap.put(i==0?3:item_seat_size+3,rl_host_one);
                        if (item_seat_size>=2) viewMap.put(i==0?4:item_seat_size+4,rl_host_two);
                        if (item_seat_size>=3) viewMap.put(i==0?5:item_seat_size+5,rl_host_three);
                        if (item_seat_size>=4) viewMap.put(i==0?6:item_seat_size+6,rl_host_four);
                        if (item_seat_size>=5) viewMap.put(i==0?7:item_seat_size+7,rl_host_five);
                        // 根据团队人数的进行隐藏处理
                        if (item_seat_size<1){
                            // Hidden slots never enter viewMap, so setData never updates them;
                            // with n = 3, slots four and five are hidden on both sides.
                            rl_host_one.setVisibility(View.GONE);
                        }
                        if (item_seat_size<2){
                            // Only the first n slots on each side stay visible.
                            rl_host_two.setVisibility(View.GONE);
                        }
                        if (item_seat_size<3){
                            rl_host_three.setVisibility(View.GONE);
                        }
                        if (item_seat_size<4){
                            rl_host_four.setVisibility(View.GONE);
                        }
                        if (item_seat_size<5){
                            rl_host_five.setVisibility(View.GONE);
                        }

                        // All Click
                        rl_host_one.setOnClickListener(v -> {
                            // Team slot clicks differ from host clicks only in leaving all three
                            // boolean flags false.
                            if (seatClickListener!=null){
                                SeatClickBean seatClickBean = new SeatClickBean(v,-1,
                                        rl_host_one.getTag()==null?-1:Integer.valueOf(rl_host_one.getTag()+""),
                                        false
                                        ,false,false);

                                seatClickListener.seatClick(seatClickBean);
                            }
                        });
                        rl_host_two.setOnClickListener(v -> {
                            if (seatClickListener!=null){
                                SeatClickBean seatClickBean = new SeatClickBean(v,-1,
                                        rl_host_two.getTag()==null?-1:Integer.valueOf(rl_host_two.getTag()+""),
                                        false
                                        ,false,false);

                                seatClickListener.seatClick(seatClickBean);
                            }
                        });

                        rl_host_three.setOnClickListener(v -> {
                            if (seatClickListener!=null){
                                SeatClickBean seatClickBean = new SeatClickBean(v,-1,
                                        rl_host_three.getTag()==null?-1:Integer.valueOf(rl_host_three.getTag()+""),
                                        false
                                        ,false,false);

                                seatClickListener.seatClick(seatClickBean);
                            }
                        });

                        rl_host_four.setOnClickListener(v -> {
                            if (seatClickListener!=null){
                                SeatClickBean seatClickBean = new SeatClickBean(v,-1,
                                        rl_host_four.getTag()==null?-1:Integer.valueOf(rl_host_four.getTag()+""),
                                        false
                                        ,false,false);

                                seatClickListener.seatClick(seatClickBean);
                            }
                        });

                        rl_host_five.setOnClickListener(v -> {
                            if (seatClickListener!=null){
                                SeatClickBean seatClickBean = new SeatClickBean(v,-1,
                                        rl_host_five.getTag()==null?-1:Integer.valueOf(rl_host_five.getTag()+""),
                                        false
                                        ,false,false);

                                seatClickListener.seatClick(seatClickBean);
                            }
                        });
                    }
                }

            }


        }
    }

    /**
     * 获取坑位数量，因为有2个老板位，所以减2
     * @return
     */
    @Override
    public int getWheatCount() {
        if (viewMap ==null){
            return 0;
        }
        // Two entries are the host seats: with n = 5, viewMap holds 12 entries and this returns
        // 10. Before initSeat the map is empty and the result of -2 is clamped to 0.
        int count = viewMap.size()-2;
        if (count<0){
            return 0;
        }
        return count;
    }

    /**
     * 最小化view的Top 的位置
     * @return
     */
    @Override
    public int getTeamListTop() {
        // The minimized top position is the base class's default, unchanged.
        return getDefaultTop();
    }

}
