/*
 * Draws a chat-room seat layout with four host seats along the top and one team panel below, and
 * fills them from server beans. initView inflates the layouts, wires click listeners and registers
 * the host seats in viewMap under keys 2 to 5 and the team panel in teamViewMap under key 0.
 * setData matches each person's position to those keys, while setTeamData and changeTeam pass team
 * slot lists to initTeamView. Each seat's tag holds its occupant's uid, or null when empty, and
 * the click listeners read it when building a SeatClickBean. setData and changeTeam iterate the
 * maps without a null check, so initView must have run first.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Description  包含4个权限位置的房间
 */

public class Type11SeatView extends BaseSeatView {
    private Context mContext;
    /**
     * The four host seat containers, filled by setData; each tag is the occupant's uid or null.
     */
    RelativeLayout rl_host_one;
    RelativeLayout rl_host_two;
    RelativeLayout rl_host_three;
    RelativeLayout rl_host_four;

    public Type11SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public Type11SeatView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Both layouts are inflated straight into this view, so the findViewById calls below can
        // search either of them.
        layoutInflater.inflate(R.layout.layout_type_common_top_4_dd, this);
        layoutInflater.inflate(R.layout.layout_type_common_team_parent, this);
        RelativeLayout rlSeatRoot = (RelativeLayout) findViewById(R.id.rlSeatRoot);
        LinearLayout linerRootView = rlSeatRoot.findViewById(R.id.linerRootView);
        // Inflated with attachToRoot false so the background can be set before it is added to
        // linerRootView by hand.
        LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.layout_type_common_team_five, linerRootView,false);
        linearLayout.setBackground(getContext().getDrawable(R.drawable.seat_bg_one));
        linerRootView.addView(linearLayout);
        // Only key 0 is registered, so setTeamData fills and colors a single team panel even
        // though its switch also handles keys 1 and 2.
        if (teamViewMap == null) {
            teamViewMap = new HashMap<>();
        }
        teamViewMap.put(0, linearLayout);
        rl_host_one = findViewById(R.id.rl_host_one);
        rl_host_two = findViewById(R.id.rl_host_two);
        rl_host_three = findViewById(R.id.rl_host_three);
        rl_host_four = findViewById(R.id.rl_host_four);
        // An empty seat has a null tag and yields -1 as the seat value; the team argument is
        // always -1 for host seats.
        rl_host_one.setOnClickListener(v -> {
            if (null != seatClickListener) {
                // Only the first host seat passes true as the fourth argument; the other three
                // pass false.
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()), true, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        rl_host_two.setOnClickListener(v -> {
            if (null != seatClickListener) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_two.getTag() == null ? -1 : Integer.valueOf(rl_host_two.getTag().toString()), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        rl_host_three.setOnClickListener(v -> {
            if (null != seatClickListener) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_three.getTag() == null ? -1 : Integer.valueOf(rl_host_three.getTag().toString()), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        rl_host_four.setOnClickListener(v -> {
            if (null != seatClickListener) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_four.getTag() == null ? -1 : Integer.valueOf(rl_host_four.getTag().toString()), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        // These keys are the position values setData looks up, so a person with position 2 lands
        // on rl_host_one and positions outside 2 to 5 are never shown.
        viewMap.put(2, rl_host_one);
        viewMap.put(3, rl_host_two);
        viewMap.put(4, rl_host_three);
        viewMap.put(5, rl_host_four);
    }

    @Override
    public void setData(MikePersonsBean bean) {
        super.setData(bean);
        if (null != bean) {
            // Keyed by position; if two entries share a position the later one in the list wins.
            Map<Integer, MikePersonsBean.DataBean> personsBeanMap = new HashMap<>();
            personsBeanMap.clear();
            if (bean.getData() != null && bean.getData().size() > 0) {
                for (int i = 0; i < bean.getData().size(); i++) {
                    personsBeanMap.put(bean.getData().get(i).getPosition(), bean.getData().get(i));
                }
            }
            // Every registered seat is visited, not only those in the data, so seats missing from
            // the new data are reset to the empty state.
            Iterator<Integer> ll = viewMap.keySet().iterator();
            while (ll.hasNext()) {
                int key = ll.next();
                RelativeLayout parent = viewMap.get(key);
                MikePersonsBean.DataBean dataBean = personsBeanMap.get(key);
                // The name view is located by its tag "name", and the avatar by the first
                // RoundImageView child found by ViewUtil.findChildViewByType.
                TextView name = parent.findViewWithTag("name");
                TextView tv_item_num = parent.findViewById(R.id.tv_item_num);
                ImageView image = (ImageView) ViewUtil.findChildViewByType(parent, RoundImageView.class);
                SVGAImageView siv_item_image = (SVGAImageView) parent.findViewById(R.id.siv_item_image);
                SVGAImageView svga = (SVGAImageView) parent.findViewById(R.id.svga);
                ImageView image_line = parent.findViewById(R.id.image_line);
                if (null == dataBean) {
                    // The previous occupant's uid is passed to checkUserPendantData with 1 before
                    // the tag is cleared on the next line; reversing the two would lose the uid.
                    // The Integer cast relies on the tag having been set from getUid in the
                    // occupied branch.
                    if (parent.getTag() != null) {
                        checkUserPendantData((Integer) parent.getTag(), 1);
                    }
                    parent.setTag(null);
                    setViewVisible(image_line, View.INVISIBLE);
                    if (null != name) {
                        name.setText("虚位以待");
                        name.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    }
                    if (null != image) {
                        // An empty URL with the join drawable in all three image slots makes the
                        // seat show the join icon.
                        GlideTools.loadImageCenterCrop(getContext(), "", image, 0, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                    }
                    if (null != tv_item_num) {
                        tv_item_num.setText("");
                    }
                    if (siv_item_image != null) {
                        siv_item_image.setVisibility(View.GONE);
                    }

                    if (svga != null) {
                        svga.setVisibility(View.GONE);
                    }
                } else {
                    // The uid stored here is what the click listener reports and what the empty
                    // branch hands to checkUserPendantData once this person leaves.
                    parent.setTag(dataBean.getUid());
                    if (null != name) {
                        name.setText(dataBean.getNickname());
                        name.setTextColor(ResUtil.getColor(R.color.room_ffffff));

                    }
                    if (null != image) {
                        GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), image, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                    }
                    if (siv_item_image != null) {
                        // The animated avatar frame is shown only when avatarSvga is non-empty,
                        // and is loaded together with the wheat attribute.
                        if (TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                            siv_item_image.setVisibility(View.GONE);
                        } else {
                            siv_item_image.setVisibility(View.VISIBLE);
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), siv_item_image, dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                        }
                    }
                    // Users not yet in the joined-users map, looked up by uid string, have their
                    // info fetched through RoomUtils.saveUsersInfo.
                    ChatUserInfo chatUserInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(dataBean.getUid() + "");
                    if (null == chatUserInfo) {
                        RoomUtils.saveUsersInfo(dataBean.getUid() + "");
                    }
                }
            }
        }
    }

    @Override
    public void setTeamData(TeamListBean teamListBeans) {
        super.setTeamData(teamListBeans);
        if (teamViewMap != null && teamListBeans != null) {
            // Entries are keyed by their index in the list, not by fid, so with three teams only
            // data[0] reaches panel 0.
            Map<Integer, TeamListBean.DataBeanX> dataBeanXMap = new HashMap<>();
            dataBeanXMap.clear();
            for (int i = 0; i < teamListBeans.getData().size(); i++) {
                TeamListBean.DataBeanX dataBeanX = teamListBeans.getData().get(i);
                dataBeanXMap.put(i, dataBeanX);
            }
            Iterator<Integer> ll = teamViewMap.keySet().iterator();
            while (ll.hasNext()) {
                int key = ll.next();
                LinearLayout parentView = (LinearLayout) teamViewMap.get(key);
                TextView teamTitle = parentView.findViewById(R.id.tv_tab_game);
                // The title color follows the panel key; with the current map only case 0 is
                // taken.
                switch (key) {
                    case 0:
                        teamTitle.setTextColor(ResUtil.getColor(R.color.room_fe6699));
                        break;
                    case 1:
                        teamTitle.setTextColor(ResUtil.getColor(R.color.room_009afd));
                        break;
                    case 2:
                        teamTitle.setTextColor(ResUtil.getColor(R.color.room_57e58b));
                        break;
                }
                TeamListBean.DataBeanX dataBeanX = dataBeanXMap.get(key);
                // With no entry, the panel tag becomes -2 and the free-team title is shown; -2 is
                // also passed as fid, so every slot is drawn empty.
                if (null == dataBeanX) {
                    parentView.setTag(-2);
                    teamTitle.setText("★自由组队★");
                } else {
                    parentView.setTag(dataBeanX.getFid());
                    teamTitle.setText(dataBeanX.getTitle());
                }
                List<TeamListBean.DataBeanX.DataBean> data = dataBeanX != null ? dataBeanX.getData() : null;
                int fid = dataBeanX != null ? dataBeanX.getFid() : -2;
                initTeamView(data, parentView, fid);
            }
        }

    }

    @Override
    public void changeTeam(TeamType12Bean teamType12Bean) {
        super.changeTeam(teamType12Bean);
        // Runs only after a team list has been stored in teamListBean, and then redraws only the
        // panel whose tag matches the incoming fid.
        if (teamListBean != null && teamType12Bean != null && teamType12Bean.getData() != null) {
            Iterator<Integer> ll = teamViewMap.keySet().iterator();
            while (ll.hasNext()) {
                int key = ll.next();
                ViewGroup parent = teamViewMap.get(key);
                Object tag = parent.getTag();
                // Both sides are compared as strings, so an Integer tag of 7 matches fid 7 ("7"
                // equals "7"); a panel tagged -2 matches only an fid of -2.
                if (tag != null && String.valueOf(tag).equals(String.valueOf(teamType12Bean.getFid()))) {
                    initTeamView(teamType12Bean.getData(), parent, teamType12Bean.getFid());
                }
            }
        }
    }

    private void initTeamView(List<TeamListBean.DataBeanX.DataBean> dataBeans, ViewGroup parentView, int fid) {
        // Slots are keyed by position; child i of the panel shows the entry whose position equals
        // i.
        Map<Integer, TeamListBean.DataBeanX.DataBean> integerDataBeanMap = new HashMap<>();
        if (dataBeans != null && dataBeans.size() > 0) {
            for (int i = 0; i < dataBeans.size(); i++) {
                integerDataBeanMap.put(dataBeans.get(i).getPosition(), dataBeans.get(i));
            }
        }
        // Set once the current user is found in a slot; it only changes the empty icon of slot 5.
        boolean isJoin = false;
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View child = parentView.getChildAt(i);
            // Only children 1 to 5 are seat slots; child 0 and any child after 5 are left
            // untouched.
            if (i < 1 || i > 5) {
                continue;
            }
            TeamListBean.DataBeanX.DataBean dataBean = integerDataBeanMap.get(i);
            TextView name = child.findViewById(R.id.name);
            ImageView image = child.findViewById(R.id.image);
            SVGAImageView siv_item_image =  child.findViewById(R.id.siv_item_image);
            SVGAImageView svga = (SVGAImageView) child.findViewById(R.id.svga);
            ImageView image_line = child.findViewById(R.id.image_line);
            boolean isHomer = false;
            // Slot 1 is the only one that passes true as the fourth SeatClickBean argument.
            if (i == 1) {
                isHomer = true;
            }
            final boolean finalIsHomer = isHomer;
            // The listener is replaced on every refresh and reads both tags at click time, so it
            // reports the panel's current fid (or -2) and the slot's current uid (or -1).
            child.setOnClickListener(v -> {
                if (null != seatClickListener) {
                    SeatClickBean seatClickBean = new SeatClickBean(v, parentView.getTag() == null ? -1 : Integer.valueOf(parentView.getTag().toString()), child.getTag() != null ? Integer.valueOf(child.getTag().toString()) : -1, finalIsHomer, false, false);
                    seatClickListener.seatClick(seatClickBean);
                }
            });
            if (null == dataBean) {
                if (child.getTag() != null) {
                    // The leaving occupant's uid is reported with 2 for team slots, against 1 for
                    // host seats, before the tag is cleared.
                    checkUserPendantData((Integer) child.getTag(), 2);
                }
                child.setTag(null);
                if (null != image_line) {
                    image_line.setVisibility(View.INVISIBLE);
                }
                name.setText("点击上车");
                name.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                // Because slots run in ascending order, isJoin reflects only slots 1 to 4 here.
                // For example, if the current user sits in slot 2 and slot 5 is empty, slot 5
                // shows icon_yaoqing instead of the join icon.
                if (i == 5) {
                    if (!isJoin) {
                        GlideTools.loadImageCenterCrop(getContext(), "", image, 0, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                    } else {
                        GlideTools.loadImageCenterCrop(getContext(), "", image, 0, R.drawable.icon_yaoqing, R.drawable.icon_yaoqing, R.drawable.icon_yaoqing);
                    }
                } else {
                    GlideTools.loadImageCenterCrop(getContext(), "", image, 0, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                }
                if (siv_item_image != null) {
                    siv_item_image.setVisibility(View.GONE);
                }

                if (svga != null) {
                    svga.setVisibility(View.GONE);
                }
            } else {
                // The isJoin check runs before the tag is set and only affects later slots, in
                // practice slot 5.
                if (getCurrUid() == dataBean.getUid()){
                    isJoin = true;
                }
                // The slot's uid tag feeds the click listener and a later checkUserPendantData
                // call once the slot is emptied.
                child.setTag(dataBean.getUid());
                name.setText(dataBean.getNickname());
                name.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                // The occupant's avatar is loaded with anim_header_loading and ic_wheat_placeholer
                // drawables, as for the host seats.
                GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), image, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                if (siv_item_image != null) {
                    // As in setData, the animated frame appears only when avatarSvga is non-empty.
                    if (TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                        siv_item_image.setVisibility(View.GONE);
                    } else {
                        siv_item_image.setVisibility(View.VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), siv_item_image, dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                    }
                }
            }
        }
    }
}
