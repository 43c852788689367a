/*
 * Lays out a chat-room seat panel with one host seat on top and rows of four seats below it, then
 * fills each seat from the on-mic user list. initView inflates the host seat and registers it
 * under key 2 of the inherited viewMap. initSeat then adds one row per four open seats and
 * registers those seats under keys 3 and up. setData matches each MikePersonsBean entry to a view
 * by its position, so a user shows only when their position equals a viewMap key. Each seat view's
 * tag holds the seated uid: click handlers read it, and the empty-seat path uses it to release
 * pendant data.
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
import com.brarofen.android.uitl.ResUtil;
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

public class Type21SeatView extends BaseSeatView {

    private Context mContext;

    public Type21SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public Type21SeatView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 主持人
     */
    RelativeLayout rl_host_one;

    @Override
    protected void initView() {
        // Attaches the host-seat layout directly to this view, so the findViewById call below
        // searches it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_top_1_dd_new, this);
        if (teamViewMap == null) {
            viewMap = new HashMap<>();
        }
        rl_host_one = findViewById(R.id.rl_host_one);
        // The click passes -1 when the seat is empty, otherwise the uid that setData stored in the
        // tag. The fourth argument is true here and false for every row seat added in initSeat.
        rl_host_one.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean bean = new SeatClickBean(v, -1,
                        rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()),
                        true, false, false);
                seatClickListener.seatClick(bean);
            }
        });
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        // Key 2 is the position value that setData looks up, so the host seat shows the user whose
        // position is 2.
        viewMap.put(2, rl_host_one);
    }

    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);
        if (mikePersonsListBean == null) return;

        // Indexes the list by seat position; if two entries share a position, the later one in the
        // list wins.
        Map<Integer, MikePersonsBean.DataBean> map = new HashMap<>();
        map.clear();
        if (mikePersonsListBean.getData() != null && mikePersonsListBean.getData().size() > 0) {
            for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                map.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
            }
        }

        // Every registered seat is refreshed on each call, hidden ones included, so a seat whose
        // position is missing from the list is reset to empty. Seats that initSeat adds later are
        // only filled on the next call.
        for (Integer i : viewMap.keySet()) {
            RelativeLayout host_one = viewMap.get(i);
            MikePersonsBean.DataBean DataBean = map.get(i);
            // The seat layout needs a child tagged "name" and an AvatarImageView child. Both
            // lookups are null-checked, so a layout without them still renders its other parts.
            TextView name = host_one.findViewWithTag("name");
            ImageView iemImage = (ImageView) ViewUtil.findChildViewByType(host_one, AvatarImageView.class);
            RelativeLayout num = host_one.findViewById(R.id.num);
            TextView leftNumTv = (TextView) host_one.findViewById(R.id.tv_item_num);
            SVGAImageView siv_item_image = host_one.findViewById(R.id.siv_item_image);   // 头像动效
            SVGAImageView svga = host_one.findViewById(R.id.svga);  // 背景动效
            ImageView imageLine = host_one.findViewById(R.id.image_line);
            // The previous occupant's pendant data is released with mode 1 before the tag is
            // cleared; clearing the tag first would lose the uid.
            if (DataBean == null) {//虚坐下
                if (imageLine != null)
                    imageLine.setVisibility(View.INVISIBLE);
                if (host_one.getTag() != null) {
                    // The cast relies on the tag having been set from getUid() in the occupied
                    // branch below.
                    Integer oldUid = (Integer) host_one.getTag();
                    checkUserPendantData(oldUid, 1);
                }
                host_one.setTag(null);
                if (name != null) {
                    name.setText("虚位以待");
                    name.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                }
                // All three drawables are the join icon, so the seat shows it whatever state the
                // empty URL load ends in.
                if (iemImage != null) {
                    GlideTools.loadImageCenterCrop(getContext(), "", iemImage, 1,
                            R.drawable.sendorders_btn_join,R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join);
                }
                // Hiding the whole charm container is enough; the number text inside keeps its old
                // value until the seat is filled again.
                if (num != null) {
                    num.setVisibility(View.GONE);
                }
                if (siv_item_image != null) {
                    siv_item_image.setVisibility(View.GONE);
                }
                if (svga != null) {
                    svga.setVisibility(View.GONE);
                }
            } else {
                // The uid stored here is what the click listener and the next empty-seat pass read
                // back.
                host_one.setTag(DataBean.getUid());
                if (name != null) {
                    name.setText(DataBean.getNickname());
                    if (i == 2) {
                        name.setText(DataBean.getNickname());
                    }
                    name.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                }
                if (iemImage != null) {
                    GlideTools.loadImageCenterCrop(getContext(), DataBean.getAvatar(), iemImage, 1,
                            R.drawable.anim_header_loading,R.drawable.ic_wheat_placeholer,
                            R.drawable.ic_wheat_placeholer);
                }

                if (siv_item_image != null) {
                    // The avatar animation is shown only when an SVGA address is present;
                    // wheat_attr is passed through to the loader unchanged.
                    if (TextUtils.isEmpty(DataBean.getAvatarSvga())) {
                        siv_item_image.setVisibility(View.GONE);
                    } else {
                        siv_item_image.setVisibility(View.VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(),
                                siv_item_image, DataBean.getAvatarSvga(), DataBean.getWheat_attr());
                    }

                }

                // The joined-users map is keyed by the uid as a string. A uid not found there is
                // handed to RoomUtils.saveUsersInfo.
                ChatUserInfo usersInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(DataBean.getUid() + "");
                if (usersInfo == null) {
                    RoomUtils.saveUsersInfo(DataBean.getUid() + "");
                }
                if (num != null) {
                    num.setVisibility(View.VISIBLE);
                }
                if (leftNumTv != null) {
                    // Charm is shown through string concatenation, so a value of 120 displays as
                    // "120".
                    leftNumTv.setText(DataBean.getCharm() + "");
                }
            }
        }
    }

    @Override
    public void initSeat(WebRoomDetailsBean webRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean);
        if (webRoomDetailsBean != null) {
            // One seat is taken off the server count for the host. For example, a count of 7
            // leaves 6 row seats.
            int seats = webRoomDetailsBean.getData().getSeats() - 1; // 要显示的横向坐席根据服务器给定的个数来确定
            // The row count is seats / 4 + 1. With 6 seats that gives 2 rows, which hold 8 seat
            // slots, 6 of them used.
            for (int i = 0; i < seats / 4 + 1; i++) {
                // 每排4个麦位
                LinearLayout typeView = (LinearLayout) LayoutInflater.from(getContext())
                        .inflate(R.layout.layout_type_common_bottom_8_dd_new, this, false);
                // 用来控制一排默认的麦位间隔
                if (i == 0) {
                    // The first row always gets the small spacer above it.
                    addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_empty_4, this, false));
                } else {
                    // Later rows get the larger spacer only when they hold at least one open seat.
                    // With 6 seats, row 1 starts at 4 < 6, so it gets one.
                    if (i * 4 < seats) {
                        addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_empty_6p5, this, false));
                    }
                }
                addView(typeView);

                RelativeLayout host_one = typeView.findViewById(R.id.host_one);
                RelativeLayout host_two = typeView.findViewById(R.id.host_two);
                RelativeLayout host_three = typeView.findViewById(R.id.host_three);
                RelativeLayout host_four = typeView.findViewById(R.id.host_four);

                // Keys continue after the host's key 2: row i maps to keys i*4+3 through i*4+6, so
                // row 1 holds positions 7 to 10.
                viewMap.put((i * 4) + 3, host_one);
                viewMap.put((i * 4) + 4, host_two);
                viewMap.put((i * 4) + 5, host_three);
                viewMap.put((i * 4) + 6, host_four);
                // A seat whose row index reaches the open count is hidden but stays in viewMap.
                // With 6 seats, row 1's third and fourth seats (indices 6 and 7) are hidden.
                if (i * 4 >= seats) { //开放多少个就显示多少个麦位
                    host_one.setVisibility(View.GONE);
                }

                if ((i * 4) + 1 >= seats) {

                    host_two.setVisibility(View.GONE);
                }

                if ((i * 4) + 2 >= seats) {

                    host_three.setVisibility(View.GONE);
                }

                if ((i * 4) + 3 >= seats) {

                    host_four.setVisibility(View.GONE);
                }


                // Row seats report their tagged uid the same way as the host seat, but pass false
                // as the fourth argument.
                host_one.setOnClickListener(v -> {
                    if (seatClickListener != null) {
                        SeatClickBean bean = new SeatClickBean(v, -1,
                                host_one.getTag() == null ? -1 : Integer.valueOf(host_one.getTag().toString()),
                                false, false, false);
                        seatClickListener.seatClick(bean);
                    }
                });


                host_two.setOnClickListener(v -> {
                    if (seatClickListener != null) {
                        SeatClickBean bean = new SeatClickBean(v, -1,
                                host_two.getTag() == null ? -1 : Integer.valueOf(host_two.getTag().toString()),
                                false, false, false);
                        seatClickListener.seatClick(bean);
                    }
                });

                host_three.setOnClickListener(v -> {
                    if (seatClickListener != null) {
                        SeatClickBean bean = new SeatClickBean(v, -1,
                                host_three.getTag() == null ? -1 : Integer.valueOf(host_three.getTag().toString()),
                                false, false, false);
                        seatClickListener.seatClick(bean);
                    }
                });


                host_four.setOnClickListener(v -> {
                    if (seatClickListener != null) {
                        SeatClickBean bean = new SeatClickBean(v, -1,
                                host_four.getTag() == null ? -1 : Integer.valueOf(host_four.getTag().toString()),
                                false, false, false);
                        seatClickListener.seatClick(bean);
                    }
                });
            }

        }
    }


}
