/*
 * Draws a ten-seat room layout and fills it with the people currently on the seats. initSeat
 * inflates the layouts, stores each seat container in viewMap under positions 0 to 9 and gives
 * each one a click listener. setData then goes over those entries and shows either an empty seat
 * or the occupant whose position matches the key. Each container's tag holds its occupant's uid:
 * setData writes it, and the click listeners read it back, using -1 when no uid is set. The
 * ifHasSvga flag is set by initSeat and read by setData, so seats only show data after initSeat
 * has filled viewMap.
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
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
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

public class Type26SeatView extends BaseSeatView {

    private Context mContext;
    /**
     * True when the room details carry a non-empty img_head. setData uses it only to pick the
     * empty-seat icon for positions 0 and 1.
     */
    private boolean ifHasSvga = false;

    public Type26SeatView(Context context) {
        super(context);
        mContext = context;
    }

    public Type26SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void initView() {
        // The map is created here if it is still null, so setData and getWheatCount can iterate or
        // size it before initSeat runs.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_type_23_seat, this);
        if (viewMap == null) viewMap = new HashMap<>();
    }

    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);
        if (mikePersonsListBean == null) return;
        // Builds a lookup from seat position to occupant. If two entries share a position, the
        // later one replaces the earlier one.
        Map<Integer, MikePersonsBean.DataBean> map = new HashMap<>();
        map.clear();
        if (mikePersonsListBean.getData() != null && mikePersonsListBean.getData().size() > 0) {
            for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                map.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
            }
        }
        // The loop is driven by viewMap, not by the data, so an occupant whose position has no
        // container is never drawn.
        for (Integer position : viewMap.keySet()) {
            RelativeLayout layout = viewMap.get(position);
            MikePersonsBean.DataBean bean = map.get(position);
            TextView nameTv = (TextView) layout.findViewWithTag("name");
            // The avatar is found by its class rather than by an id or tag. A container without an
            // AvatarImageView gives null here, which the null checks below allow for.
            ImageView pic = (ImageView) ViewUtil.findChildViewByType(layout, AvatarImageView.class);
            View tipsView = layout.findViewById(R.id.view_user_backround);
            SVGAImageView sivHeadWearSvga = (SVGAImageView) layout.findViewById(R.id.siv_item_image);
            SVGAImageView svgaImageView = (SVGAImageView) layout.findViewById(R.id.svga);
            TextView tvCapRole = layout.findViewById(R.id.tv_cap_role);
            // No occupant at this position, so the seat is reset to its empty look.
            if (bean == null) {
                if (tipsView != null) {
                    tipsView.setVisibility(View.GONE);
                }
                // The tag still holds the previous occupant's uid at this point. It has to be
                // passed on before the next line clears it.
                if (layout.getTag() != null) {
                    checkUserPendantData((Integer) layout.getTag(), 1);
                }
                // Clearing the tag makes this seat's click listener report -1 as the uid.
                layout.setTag(null);
                if (nameTv != null) {
                    nameTv.setText("虚位以待");
                    nameTv.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                }
                if (pic != null) {
                    pic.setBackground(null);
                    // Only positions 0 and 1 depend on the flag. For example, position 0 with a
                    // non-empty img_head gets the noline icon, while position 3 always gets
                    // sendorders_btn_join.
                    int head = position == 0 || position == 1 ? ifHasSvga ? R.drawable.sendorders_btn_join_noline : R.drawable.sendorders_btn_join : R.drawable.sendorders_btn_join;
                    // An empty URL is passed with the same icon in all three drawable arguments.
                    GlideTools.loadImageCenterCrop(getContext(), "", pic, 1, head, head, head);
                }
                if (sivHeadWearSvga != null) {
                    sivHeadWearSvga.setVisibility(GONE);
                }
                if (svgaImageView != null) {
                    svgaImageView.setVisibility(GONE);
                }
                // Position 2 keeps its label visible even when the seat is empty. The other
                // positions hide it.
                if (null != tvCapRole && position != 2) {
                    tvCapRole.setVisibility(GONE);
                }
                continue;
            }
            if (tipsView != null) {
                tipsView.setVisibility(View.VISIBLE);
            }
            if (tvCapRole != null) {

                // Position 2 gets the host label. Positions above 2 get one of two labels, chosen
                // by whether getSex() equals 1. Positions 0 and 1 are not changed here.
                if (position == 2) {
                    tvCapRole.setText("司仪");
                    tvCapRole.setVisibility(VISIBLE);
                } else if (position > 2) {
                    tvCapRole.setText(bean.getSex() == 1 ? "伴郎" : "伴娘");
                    tvCapRole.setVisibility(VISIBLE);
                }

            }
            // The click listeners turn this tag back into an Integer through toString() and
            // Integer.valueOf, so the uid's string form must parse as an int.
            layout.setTag(bean.getUid());
            if (nameTv != null) {
                nameTv.setText(bean.getNickname());
                nameTv.setTextColor(ResUtil.getColor(R.color.room_ffffff));
            }
            if (pic != null) {
                pic.setVisibility(View.VISIBLE);
                GlideTools.loadImageCenterCrop(getContext(), bean.getAvatar(), pic, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                pic.setBackground(ResUtil.getDrawable(R.drawable.room_transparent_line2_fee53d_round90));
            }

            // The user cache is keyed by the uid as a string, which is why the uid is joined with
            // an empty string in both places.
            if (RoomUsersHelp.getInstance().getUsersJoinedMap().get("" + bean.getUid()) == null) {
                //没缓存直接请求
                RoomUtils.saveUsersInfo("" + bean.getUid());
            }
            if (null != sivHeadWearSvga) {
                // The head-wear animation is shown only when the occupant has a non-empty
                // avatarSvga. The occupant's wheat_attr is passed along with it.
                if (TextUtils.isEmpty(bean.getAvatarSvga())) {
                    sivHeadWearSvga.setVisibility(GONE);
                } else {
                    sivHeadWearSvga.setVisibility(VISIBLE);
                    SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), sivHeadWearSvga, bean.getAvatarSvga(), bean.getWheat_attr());
                }
            }

        }
    }

    @Override
    public void initSeat(WebRoomDetailsBean resData) {
        super.initSeat(resData);
        // Without room data the method returns before anything is inflated, so viewMap stays as it
        // was and setData has no new seats to fill.
        if (resData == null || resData.getData() == null) return;
        ifHasSvga = !TextUtils.isEmpty(resData.getData().getImg_head());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is inflated with attachToRoot set to false and then added explicitly. Each
        // call to initSeat adds another copy and puts entries under keys 0 to 9 again.
        LinearLayout allView = (LinearLayout) inflater.inflate(R.layout.layout_type_26_seat_all, this, false);
        addView(allView);
        LinearLayout topView = (LinearLayout) inflater.inflate(R.layout.layout_type_26_seat_top, this, false);

        RelativeLayout bgGroom = topView.findViewById(R.id.rl_groom);
        SVGAImageView svgaBgGroom = topView.findViewById(R.id.sv_back_groom);
        if (null != svgaBgGroom) {
            // Both the groom and bride backgrounds load the same img_head, the value that also
            // sets ifHasSvga.
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), svgaBgGroom, resData.getData().getImg_head());
        }
        bgGroom.setOnClickListener(v -> {
            if (seatClickListener != null) {
                // The listener reads the tag when the click happens, not when the listener is
                // made, so it reports whoever setData placed there most recently, or -1. The groom
                // and bride seats pass true as the fifth argument. The hostOne seat passes true as
                // the fourth. The other seats pass false for all three flags.
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, bgGroom.getTag() == null ? -1 : Integer.valueOf(bgGroom.getTag().toString()), false, true, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        // Keys 0 to 9 in this method are the positions that setData matches against each
        // occupant's getPosition().
        viewMap.put(0, bgGroom);

        RelativeLayout bgBride = topView.findViewById(R.id.rl_bride);
        SVGAImageView svgaBgBride = topView.findViewById(R.id.sv_back_bride);
        if (null != svgaBgBride) {
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), svgaBgBride, resData.getData().getImg_head());
        }
        bgBride.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, bgBride.getTag() == null ? -1 : Integer.valueOf(bgBride.getTag().toString()), false, true, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        viewMap.put(1, bgBride);

        RelativeLayout hostOne = topView.findViewById(R.id.host_one);
        hostOne.setOnClickListener(v -> {
            if (seatClickListener != null) {
                // This seat is stored as position 2, the seat setData gives the host label.
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, hostOne.getTag() == null ? -1 : Integer.valueOf(hostOne.getTag().toString()), true, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        viewMap.put(2, hostOne);

        RelativeLayout hostTwo = topView.findViewById(R.id.host_two);
        hostTwo.setOnClickListener(v -> {
            if (seatClickListener != null) {
                // Positions 3 to 9 are built the same way, and each of their clicks passes false
                // for all three flags.
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, hostTwo.getTag() == null ? -1 : Integer.valueOf(hostTwo.getTag().toString()), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        viewMap.put(3, hostTwo);

        RelativeLayout hostThree = topView.findViewById(R.id.host_three);
        hostThree.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, hostThree.getTag() == null ? -1 : Integer.valueOf(hostThree.getTag().toString()), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        viewMap.put(4, hostThree);

        RelativeLayout hostFour = topView.findViewById(R.id.host_four);
        hostFour.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, hostFour.getTag() == null ? -1 : Integer.valueOf(hostFour.getTag().toString()), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        viewMap.put(5, hostFour);

        RelativeLayout hostFive = topView.findViewById(R.id.host_five);
        hostFive.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, hostFive.getTag() == null ? -1 : Integer.valueOf(hostFive.getTag().toString()), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        viewMap.put(6, hostFive);

        RelativeLayout hostSix = topView.findViewById(R.id.host_six);
        hostSix.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, hostSix.getTag() == null ? -1 : Integer.valueOf(hostSix.getTag().toString()), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        viewMap.put(7, hostSix);

        RelativeLayout hostSeven = topView.findViewById(R.id.host_seven);
        hostSeven.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, hostSeven.getTag() == null ? -1 : Integer.valueOf(hostSeven.getTag().toString()), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        viewMap.put(8, hostSeven);

        RelativeLayout hostEight = topView.findViewById(R.id.host_eight);
        hostEight.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, hostEight.getTag() == null ? -1 : Integer.valueOf(hostEight.getTag().toString()), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        viewMap.put(9, hostEight);
        // topView is added only after all ten containers have been wired, as the single child of
        // allView.
        allView.addView(topView);
    }

    @Override
    public int getWheatCount() {
        if (viewMap == null) return 0;
        // Two is subtracted from the number of containers, and the result is never allowed below
        // 0. With the ten entries from initSeat this gives 8, and with an empty map it gives 0.
        int i = viewMap.size() - 2;
        if (i < 0) {
            return 0;
        } else {
            return i;
        }

    }

    @Override
    public int getTeamListTop() {
        // A fixed 230 dp, converted to pixels for the current screen density.
        return DimensionUtil.dp2px(230);
    }
}
