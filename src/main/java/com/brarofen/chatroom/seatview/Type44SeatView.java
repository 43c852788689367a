/*
 * Builds a chat-room seat layout with one top seat and rows of four seats below it, then fills
 * each seat from the list of users on the mic. initView inflates the top seat and stores it under
 * key 2 in the inherited viewMap. initSeat appends the rows from the room details and stores their
 * seats under keys 3 and up. setData matches each viewMap key against the users' positions and
 * keeps the seated uid in each seat's tag, which the click listeners pass on. setData only touches
 * seats already in viewMap, so it relies on initView and initSeat having run first.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.graphics.Rect;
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
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.DataSetUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;
import com.brarofen.chatroom.views.seat.AvatarImageView;

import java.util.HashMap;
import java.util.Map;

public class Type44SeatView extends BaseSeatView {

    private LayoutInflater layoutInflater;
    private RelativeLayout rl_host_one;
    private Context mContext;
    private int mCurrentUid;
    /**
     * Set by initSeat from the line inflated after the first row; it stays null until initSeat
     * gets valid room data, and getTeamListTop then falls back to the default top.
     */
    private View teamListTopView;

    public Type44SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public Type44SeatView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void initView() {
        // The top seat is put into this map below, so the map must exist before that.
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        layoutInflater = LayoutInflater.from(getContext());
        // The music-app and other variants use different layouts, but both must contain a view
        // with id rl_host_one.
        if (ChatUtil.ifIsMusicApp()) {
            layoutInflater.inflate(R.layout.layout_type_common_top_1_music_new, this);
        } else {
            layoutInflater.inflate(R.layout.layout_type_common_top_1_dd_new, this);
        }
        rl_host_one = findViewById(R.id.rl_host_one);
        // The click passes the uid that setData stored in the tag, or -1 for an empty seat. The
        // fourth flag is true only for this top seat; every grid seat passes false.
        rl_host_one.setOnClickListener(view -> {
            if (seatClickListener != null) {
                SeatClickBean bean = new SeatClickBean(view, -1, rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()), true, false, false);
                seatClickListener.seatClick(bean);
            }
        });
        // Key 2 is the top seat's mic position; grid seats are numbered from 3, so positions from
        // setData line up with these keys.
        viewMap.put(1 + 1, rl_host_one);
    }

    @Override
    public void initSeat(WebRoomDetailsBean webRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean);
        if (webRoomDetailsBean == null || webRoomDetailsBean.getData() == null) {
            return;
        }
        // The top seat is excluded from the count. For example, seats = 9 gives totalSeat = 8, and
        // with four per row loop = 8 / 4 + 1 = 3 rows.
        int totalSeat = webRoomDetailsBean.getData().getSeats() - 1;
        int rowSeat = 4;
        int loop = totalSeat / rowSeat + 1;
        for (int j = 0; j < loop; j++) {
            LinearLayout seat_bottom_8;
            if (ChatUtil.ifIsMusicApp()) {
                seat_bottom_8 = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_bottom_8_music_new, this, false);
            } else {
                seat_bottom_8 = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_bottom_8_dd_new, this, false);
            }
            // The first row gets the smaller spacer. Later rows get a spacer only if they hold a
            // visible seat. In the 8-seat example, row 2 starts at 8, which is not below 8, so it
            // gets none.
            if (j == 0) {
                addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_empty_4, this, false));
            } else if (j * rowSeat < totalSeat) {
                addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_empty_6p5, this, false));
            }

            addView(seat_bottom_8);
            // The center line follows only the first row, and its marker view is kept for
            // getTeamListTop.
            if (j == 0) {
                LinearLayout seatCenterLine = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_type_30_seats_center_line, this, false);
                teamListTopView = seatCenterLine.findViewById(R.id.view_top_for_teamlist);
                addView(seatCenterLine);
            }
            RelativeLayout host_one = seat_bottom_8.findViewById(R.id.host_one);
            RelativeLayout host_two = seat_bottom_8.findViewById(R.id.host_two);
            RelativeLayout host_three = seat_bottom_8.findViewById(R.id.host_three);
            RelativeLayout host_four = seat_bottom_8.findViewById(R.id.host_four);
            // Row j covers keys 4j+3 to 4j+6. With 8 grid seats, row 0 maps keys 3–6, row 1 maps
            // 7–10, and row 2 maps 11–14.
            viewMap.put(j * rowSeat + 3, host_one);
            viewMap.put(j * rowSeat + 4, host_two);
            viewMap.put(j * rowSeat + 5, host_three);
            viewMap.put(j * rowSeat + 6, host_four);
            // A seat is hidden once its zero-based grid index reaches totalSeat. In the 8-seat
            // example, every seat of row 2 is hidden, but it still stays in viewMap.
            if (j * rowSeat >= totalSeat) {
                host_one.setVisibility(View.GONE);
            }
            if (j * rowSeat + 1 >= totalSeat) {
                host_two.setVisibility(View.GONE);
            }
            if (j * rowSeat + 2 >= totalSeat) {
                host_three.setVisibility(View.GONE);
            }
            if (j * rowSeat + 3 >= totalSeat) {
                host_four.setVisibility(View.GONE);
            }

            // Grid seats send the same data as the top seat but with the top-seat flag false. The
            // uid is again read from the tag at click time.
            host_one.setOnClickListener(view -> {
                if (seatClickListener != null) {
                    SeatClickBean bean = new SeatClickBean(view, -1, host_one.getTag() == null ? -1 : Integer.valueOf(host_one.getTag().toString()), false, false, false);
                    seatClickListener.seatClick(bean);
                }
            });

            host_two.setOnClickListener(view -> {
                if (seatClickListener != null) {
                    SeatClickBean bean = new SeatClickBean(view, -1, host_two.getTag() == null ? -1 : Integer.valueOf(host_two.getTag().toString()), false, false, false);
                    seatClickListener.seatClick(bean);
                }
            });

            host_three.setOnClickListener(view -> {
                if (seatClickListener != null) {
                    SeatClickBean bean = new SeatClickBean(view, -1, host_three.getTag() == null ? -1 : Integer.valueOf(host_three.getTag().toString()), false, false, false);
                    seatClickListener.seatClick(bean);
                }
            });
            host_four.setOnClickListener(view -> {
                if (seatClickListener != null) {
                    SeatClickBean bean = new SeatClickBean(view, -1, host_four.getTag() == null ? -1 : Integer.valueOf(host_four.getTag().toString()), false, false, false);
                    seatClickListener.seatClick(bean);
                }
            });
        }
    }

    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);

        if (mikePersonsListBean == null || mikePersonsListBean.getData() == null) {
            return;
        }

        // If two users report the same position, the later entry in the list wins.
        Map<Integer, MikePersonsBean.DataBean> posUserBeanMap = new HashMap<>();
        posUserBeanMap.clear();
        if (!DataSetUtils.isNullOrEmpty(mikePersonsListBean.getData())) {
            for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                posUserBeanMap.put( mikePersonsListBean.getData().get(i).getPosition(),   mikePersonsListBean.getData().get(i));
            }
        }

        // Every registered seat is refreshed, hidden ones included. A seat with no user at its
        // position is reset to the empty state.
        for (Map.Entry<Integer, RelativeLayout> entry : viewMap.entrySet()) {
            int pos = entry.getKey();
            RelativeLayout seat = viewMap.get(pos);
            MikePersonsBean.DataBean bean = posUserBeanMap.get(pos);

            // These lookups can return null when a layout variant lacks the view, so each use
            // below is guarded.
            TextView nameView = seat.findViewWithTag("name");
            RelativeLayout relInfo = seat.findViewById(R.id.num);
            TextView itemNumText = seat.findViewById(R.id.tv_item_num);
            ImageView seatImage = (ImageView) ViewUtil.findChildViewByType(seat, AvatarImageView.class);
            SVGAImageView sivSvga = seat.findViewById(R.id.siv_item_image);
            SVGAImageView seatSvga = seat.findViewById(R.id.svga);
            ImageView imageLine = seat.findViewById(R.id.image_line);
            if (bean == null) {
                if (imageLine != null) {
                    imageLine.setVisibility(INVISIBLE);
                }
                // This must run before the tag is cleared, because the tag is the only record here
                // of which uid last sat in the seat.
                if (seat.getTag() != null) {//清理上一位用户的头像挂件
                    checkUserPendantData((Integer) seat.getTag(), 1);
                }
                seat.setTag(null);

                if (nameView != null) {
                    nameView.setText("虚位以待");
                    nameView.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                }
                if (seatImage != null) {
                    // With an empty URL the join drawable is used for placeholder, error and
                    // fallback alike, so the empty seat shows an invitation icon.
                    GlideTools.loadImageCenterCrop(getContext(), "", seatImage, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                }
                if (relInfo != null) {
                    relInfo.setVisibility(View.GONE);
                }

                if (sivSvga != null) {
                    sivSvga.setVisibility(View.GONE);
                }

                if (seatSvga != null) {
                    seatSvga.setVisibility(View.GONE);
                }
            } else {
                // The uid stored here is what the click listeners and the pendant cleanup read
                // back later.
                seat.setTag(bean.getUid());
                if (nameView != null) {
                    nameView.setText(bean.getNickname());
                    nameView.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                }
                if (seatImage != null) {
                    GlideTools.loadImageCenterCrop(getContext(), bean.getAvatar(), seatImage,
                            1,
                            R.drawable.anim_header_loading,
                            R.drawable.ic_wheat_placeholer,
                            R.drawable.ic_wheat_placeholer);
                }

                if (sivSvga != null) {
                    // The animated avatar frame is shown only when the user has an SVGA URL, and
                    // it is drawn using the user's wheat attribute.
                    if (TextUtils.isEmpty(bean.getAvatarSvga())) {
                        sivSvga.setVisibility(View.GONE);
                    } else {
                        sivSvga.setVisibility(View.VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), sivSvga, bean.getAvatarSvga(), bean.getWheat_attr());
                    }
                }

                // Users not yet in the joined-users map are handed to RoomUtils.saveUsersInfo,
                // keyed by uid as a string.
                ChatUserInfo userInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(bean.getUid() + "");
                if (userInfo == null) {
                    RoomUtils.saveUsersInfo(bean.getUid() + "");
                }

                if (relInfo != null) {
                    relInfo.setVisibility(View.VISIBLE);
                }

                if (itemNumText != null) {
                    // Charm is shown as plain text; the number panel was made visible just above.
                    itemNumText.setText(bean.getCharm() + "");
                }

            }
        }
    }

    @Override
    public int getTeamListTop() {
        // Without the marker view, for example before initSeat has run, the default top is
        // returned.
        if (teamListTopView == null) {
            return getDefaultTop();
        }
        Rect rect = new Rect();
        // getGlobalVisibleRect gives the marker's visible bounds in screen coordinates. A top of 0
        // or less is treated as not usable.
        teamListTopView.getGlobalVisibleRect(rect);
        int topForAnimation = rect.top;
        if (topForAnimation > 0) {
            // For example, a rect top of 600 becomes 600 plus 4 dp converted to pixels, such as
            // 612 on a 3x density screen.
            topForAnimation += DimensionUtil.dp2px(4);
        } else {
            topForAnimation = getDefaultTop();
        }
        return topForAnimation;
    }


}
