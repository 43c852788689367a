/*
 * Renders a two-seat mic layout. initView inflates the layout, adds a click handler to each of the
 * two seat containers and stores them in viewMap under mic positions 3 and 4. setData indexes the
 * incoming mic list by position. For each stored container, it either resets the container to an
 * empty-seat look or fills it with the occupant's nickname, avatar, online marker and optional
 * animated frame. setData also stores the occupant's uid in the container's tag; the click
 * handlers report that tag, and the empty branch reads it back when the seat is vacated.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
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
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;
import com.brarofen.chatroom.views.seat.AvatarImageView;

import java.util.HashMap;
import java.util.Map;

public class Type1002SeatView extends BaseSeatView {

    private final Context mContext;

    /**
     * Each map is created only if it is still null, so a map that already exists is kept rather
     * than replaced; initView puts into viewMap, so it must exist by then.
     */
    public Type1002SeatView(Context context, AttributeSet attrs) {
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
     * Same map setup as the attribute-set constructor, for views created in code.
     */
    public Type1002SeatView(Context context) {
        super(context);
        mContext = context;
        if (teamViewMap == null) {
            teamViewMap = new HashMap<>();
        }
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
    }

    @Override
    protected void initView() {
        // Inflating with this view as the root attaches the layout's children here, so the
        // findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_type_1002_seat, this);

        RelativeLayout rl_host_one = findViewById(R.id.rl_host_one);
        SVGAImageView svga_hands = findViewById(R.id.svga_hands);

        rl_host_one.setOnClickListener(v -> {
            if (seatClickListener != null) {
                // The tag is read when the click happens, so it reflects the latest setData: a
                // stored uid is parsed as an int, and a null tag (empty seat) gives -1. The other
                // arguments are fixed values for both seats.
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_one.getTag() == null ? -1 : Integer.parseInt(rl_host_one.getTag().toString()), false, false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        // Key 3 is the mic position this container shows; setData looks up occupants by the same
        // key.
        viewMap.put(3, rl_host_one);

        RelativeLayout rl_host_two = findViewById(R.id.rl_host_two);
        // Same handling as the first seat, but it reads this container's own tag.
        rl_host_two.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_two.getTag() == null ? -1 : Integer.parseInt(rl_host_two.getTag().toString()), false, false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        // Data entries at positions other than 3 and 4 have no container here and are ignored by
        // setData.
        viewMap.put(4, rl_host_two);
    }


    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);

        if (mikePersonsListBean != null) {
            // Occupants are indexed by position; if two entries share a position, the later one in
            // the list wins because put overwrites.
            Map<Integer, MikePersonsBean.DataBean> listItemSateMap = new HashMap<>();
            listItemSateMap.clear();
            if (mikePersonsListBean.getData() != null && mikePersonsListBean.getData().size() > 0) {
                for (int j = 0; j < mikePersonsListBean.getData().size(); j++) {
                    listItemSateMap.put(mikePersonsListBean.getData().get(j).getPosition(), mikePersonsListBean.getData().get(j));
                }
            }

            // Every stored seat is redrawn on each call, so a seat whose position is missing from
            // the list is shown as empty.
            for (Map.Entry<Integer, RelativeLayout> entry : viewMap.entrySet()) {
                int pos = entry.getKey();
                RelativeLayout tempView = entry.getValue();
                MikePersonsBean.DataBean tempData = listItemSateMap.get(pos);

                // Each child is found by tag, type or id and may be absent from the layout, which
                // is why every use below is null-checked.
                TextView name = tempView.findViewWithTag("name");
                ImageView icon = (ImageView) ViewUtil.findChildViewByType(tempView, AvatarImageView.class);
                SVGAImageView item_image = tempView.findViewById(R.id.siv_item_image);
                SVGAImageView svga = tempView.findViewById(R.id.svga);
                View tv_online_leavel = tempView.findViewById(R.id.tv_online_leavel);

                if (tempData == null) {
                    // A uid still in the tag means the seat was occupied at the previous call, so
                    // that uid goes to checkUserPendantData with 1 before the tag is cleared;
                    // after that the check does not repeat for the same vacancy.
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
                        // An empty URL is loaded with the join drawable in all three drawable
                        // slots, so the previous occupant's avatar does not remain.
                        GlideTools.loadImageCenterCrop(getContext(), "", icon, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                    }
                    if (item_image != null) {
                        item_image.setVisibility(GONE);
                    }
                    if (svga != null) {
                        svga.setVisibility(GONE);
                    }
                } else {
                    // The uid stored here is what the click handlers parse and what the empty
                    // branch reads on a later call.
                    tempView.setTag(tempData.getUid());
                    if (name != null) {
                        name.setText(tempData.getNickname());
                        name.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                    }
                    // The marker is hidden only when online equals 1; any other value, such as 0,
                    // shows it.
                    setViewVisible(tv_online_leavel, tempData.getOnline() == 1 ? GONE : VISIBLE);

                    if (icon != null) {
                        GlideTools.loadImageCenterCrop(getContext(), tempData.getAvatar(), icon, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                    }
                    if (item_image != null) {
                        // The animated frame appears only when an SVGA URL is present, and it is
                        // loaded together with the occupant's wheat attribute.
                        if (TextUtils.isEmpty(tempData.getAvatarSvga())) {
                            item_image.setVisibility(GONE);
                        } else {
                            item_image.setVisibility(VISIBLE);
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), item_image, tempData.getAvatarSvga(), tempData.getWheat_attr());
                        }
                    }

                    // A uid missing from the joined-users map is passed as a string to
                    // RoomUtils.saveUsersInfo; this repeats on every redraw until the map contains
                    // it.
                    ChatUserInfo chatUserInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(tempData.getUid() + "");
                    if (chatUserInfo == null) {
                        RoomUtils.saveUsersInfo(tempData.getUid() + "");
                    }
                }
            }
        }
    }
}
