/*
 * Renders a two-seat mic layout with a role label and an anchor view for placing a team list.
 * initView inflates the layout and shows the current role text. It also stores the two seat
 * containers in viewMap under positions 2 and 3, with click handlers that report the uid kept in
 * each container's tag. setData redraws every stored seat from the mic list, keyed by position, as
 * either empty or occupied. initSeat replaces the role text from the room details, and
 * getTeamListTop reports the anchor's on-screen top edge, falling back to getDefaultTop.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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

public class Type1010SeatView extends BaseSeatView {

    private final Context mContext;

    /**
     * Each map is created only when still null; initView depends on viewMap existing because it
     * puts the seat containers into it.
     */
    public Type1010SeatView(Context context) {
        super(context);
        mContext = context;
        if (teamViewMap == null) {
            teamViewMap = new HashMap<>();
        }
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
    }

    /**
     * Same map setup for views inflated from XML.
     */
    public Type1010SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        if (teamViewMap == null) {
            teamViewMap = new HashMap<>();
        }
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
    }

    /**
     * Stays null until initView runs, or if the layout has no such view; every setText on it is
     * guarded for that reason.
     */
    private TextView tv_cap_role;


    /**
     * Holds the role text. initView shows whatever value is current, and initSeat updates both the
     * field and the view. Either call order therefore ends with the latest room value on screen.
     */
    private String capRole = "队长";

    /**
     * Anchor whose visible top edge getTeamListTop reports.
     */
    private View view_team_top;

    @Override
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_type_1010_seat, this);
        view_team_top = findViewById(R.id.view_team_top);
        RelativeLayout rl_host_one = findViewById(R.id.rl_host_one);
        tv_cap_role = findViewById(R.id.tv_cap_role);
        if (tv_cap_role != null) {
            tv_cap_role.setText(capRole);
        }
        rl_host_one.setOnClickListener(v -> {
            if (seatClickListener != null) {
                // The uid is parsed from the tag at click time; a null tag, which setData leaves
                // on an empty seat, yields -1.
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_one.getTag() == null ? -1 : Integer.parseInt(rl_host_one.getTag().toString()), false, false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        // Position 2 maps to the first container; setData matches occupants by this same key.
        viewMap.put(2, rl_host_one);

        RelativeLayout rl_host_two = findViewById(R.id.rl_host_two);
        rl_host_two.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_two.getTag() == null ? -1 : Integer.parseInt(rl_host_two.getTag().toString()), false, false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        // Position 3 maps to the second container; list entries at any other position have no seat
        // here.
        viewMap.put(3, rl_host_two);
    }

    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);

        if (mikePersonsListBean != null) {
            // Occupants are indexed by position, and a later entry with the same position
            // overwrites an earlier one.
            Map<Integer, MikePersonsBean.DataBean> listItemSateMap = new HashMap<>();
            listItemSateMap.clear();
            if (mikePersonsListBean.getData() != null && mikePersonsListBean.getData().size() > 0) {
                for (int j = 0; j < mikePersonsListBean.getData().size(); j++) {
                    listItemSateMap.put(mikePersonsListBean.getData().get(j).getPosition(), mikePersonsListBean.getData().get(j));
                }
            }

            // Every stored seat is redrawn, so a position absent from the data shows the
            // empty-seat look.
            for (Map.Entry<Integer, RelativeLayout> entry : viewMap.entrySet()) {
                int pos = entry.getKey();
                RelativeLayout tempView = entry.getValue();
                MikePersonsBean.DataBean tempData = listItemSateMap.get(pos);

                TextView name = tempView.findViewWithTag("name");
                ImageView icon = (ImageView) ViewUtil.findChildViewByType(tempView, AvatarImageView.class);
                SVGAImageView item_image = tempView.findViewById(R.id.siv_item_image);
                SVGAImageView svga = tempView.findViewById(R.id.svga);
                View tv_online_leavel = tempView.findViewById(R.id.tv_online_leavel);

                if (tempData == null) {
                    // When an empty seat still holds a uid from the previous call, that uid is
                    // handed to checkUserPendantData with 1 before the tag is cleared. This runs
                    // once per vacancy because the next call finds the tag null.
                    if (tempView.getTag() != null) {
                        checkUserPendantData((int) tempView.getTag(), 1);
                    }
                    tempView.setTag(null);
                    setViewVisible(tv_online_leavel, GONE);
                    if (name != null) {
                        name.setText("虚位以待");
                        name.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    }
                    if (icon != null) {
                        GlideTools.loadImageCenterCrop(getContext(), "", icon, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                    }
                    if (item_image != null) {
                        item_image.setVisibility(GONE);
                    }
                    if (svga != null) {
                        svga.setVisibility(GONE);
                    }
                } else {
                    // Storing the uid lets the click handlers and a later vacancy pass read it
                    // back.
                    tempView.setTag(tempData.getUid());
                    if (name != null) {
                        name.setText(tempData.getNickname());
                        name.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                    }
                    // Only online == 1 hides the offline marker; every other value shows it.
                    setViewVisible(tv_online_leavel, tempData.getOnline() == 1 ? GONE : VISIBLE);

                    if (icon != null) {
                        GlideTools.loadImageCenterCrop(getContext(), tempData.getAvatar(), icon, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                    }

                    if (item_image != null) {
                        // With no SVGA URL the frame is hidden; otherwise it is shown and loaded
                        // with the occupant's wheat attribute.
                        if (TextUtils.isEmpty(tempData.getAvatarSvga())) {
                            item_image.setVisibility(GONE);
                        } else {
                            item_image.setVisibility(VISIBLE);
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), item_image, tempData.getAvatarSvga(), tempData.getWheat_attr());
                        }
                    }

                    // Users not yet in the joined map are handed to RoomUtils.saveUsersInfo by uid
                    // string, on each redraw until they appear there.
                    ChatUserInfo chatUserInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(tempData.getUid() + "");
                    if (chatUserInfo == null) {
                        RoomUtils.saveUsersInfo(tempData.getUid() + "");
                    }
                }
            }
        }
    }

    @Override
    public void initSeat(WebRoomDetailsBean webRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean);
        if (webRoomDetailsBean != null && webRoomDetailsBean.getData() != null) {
            // A null or empty cap_role keeps the default label, so room details without a role
            // cannot blank it.
            capRole = TextUtils.isEmpty(webRoomDetailsBean.getData().getCap_role()) ? "队长" : webRoomDetailsBean.getData().getCap_role();
            if (tv_cap_role != null) {
                tv_cap_role.setText(capRole);
            }
        }
    }

    @Override
    public int getTeamListTop() {
        // Without the anchor view there is nothing to measure, so the default top is used.
        if (view_team_top == null) {
            return getDefaultTop();
        }
        Rect rect = new Rect();
        // The rect starts at all zeros and holds window-level coordinates of the visible part. A
        // top of 0 or less, for example when the view is not laid out or not visible, falls
        // through to getDefaultTop.
        view_team_top.getGlobalVisibleRect(rect);
        if (rect.top > 0) {
            return rect.top;
        }
        return getDefaultTop();
    }
}
