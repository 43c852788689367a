/*
 * Renders a chat-room seat panel with four fixed host seats and one team block whose layout
 * depends on the configured fleet size. initView inflates the static parts and registers the host
 * seats in viewMap under positions 2 to 5. initSeat must run next: it reads the fleet size,
 * inflates the matching team layout (fixed five-seat, fixed eight-seat, or a RecyclerView grid)
 * and stores it under key 0 of teamViewMap. setData then fills the host seats from mic-person
 * data, while setTeamData and changeTeam fill the team seats through initTeamView. Seat views keep
 * the occupant's uid in their tag, and the click handlers read it back from there.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.TeamListBean;
import com.brarofen.chatroom.bean.TeamType12Bean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.multiltem.type24seatview.EmptyMultiItem;
import com.brarofen.chatroom.multiltem.type24seatview.FirstMultiItem;
import com.brarofen.chatroom.multiltem.type24seatview.OtherMultiItem;
import com.brarofen.chatroom.utils.DataSetUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;
import com.brarofen.chatroom.views.seat.AvatarImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Type24SeatView extends BaseSeatView {

    /**
     * Fleet size of the team block. It starts at 5 and is replaced in initSeat. It picks the team
     * layout, the number of team children drawn in initTeamView, the grid item count, and the size
     * of the own-seat frame.
     */
    private int seatsTotalNum = 5;
    private LayoutInflater layoutInflater;
    private LinearLayout linearRootLayout;
    private ViewGroup viewGroup;
    /**
     * Title label inside the team layout. It stays null until initSeat runs, and setTeamData
     * writes the team title or the free-team text into it.
     */
    private TextView tvTabGame;
    private Context mContext;

    public Type24SeatView(Context context) {
        super(context);
        this.mContext = context;
    }

    public Type24SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * Inflates both layouts directly into this view and wires the four host seats. Each seat sends
     * a SeatClickBean with team id -1 and the uid from its tag, or -1 when the seat is empty. Only
     * host one is flagged as the first seat.
     */
    @Override
    protected void initView() {
        layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.layout_type_common_top_4_dd_new, this);
        layoutInflater.inflate(R.layout.layout_type_common_team_parent, this);

        RelativeLayout rlSeatRoot = findViewById(R.id.rlSeatRoot);
        linearRootLayout = rlSeatRoot.findViewById(R.id.linerRootView);
        RelativeLayout rl_host_one = findViewById(R.id.rl_host_one);
        RelativeLayout rl_host_two = findViewById(R.id.rl_host_two);
        RelativeLayout rl_host_three = findViewById(R.id.rl_host_three);
        RelativeLayout rl_host_four = findViewById(R.id.rl_host_four);

        rl_host_one.setOnClickListener(v -> {
            if (seatClickListener != null) {
                // The tag holds the occupant uid set by setData, so Integer.parseInt gets a
                // decimal uid string. A cleared (null) tag becomes -1.
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_one.getTag() == null ? -1 : Integer.parseInt(rl_host_one.getTag().toString()), true, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });

        rl_host_two.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_two.getTag() == null ? -1 : Integer.parseInt(rl_host_two.getTag().toString()), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });

        rl_host_three.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_three.getTag() == null ? -1 : Integer.parseInt(rl_host_three.getTag().toString()), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });

        rl_host_four.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_four.getTag() == null ? -1 : Integer.parseInt(rl_host_four.getTag().toString()), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        // viewMap may already be created by the base class, so a new map is only made when none
        // exists. The puts below would replace any views already stored under the same keys.
        if (null == viewMap) {
            viewMap = new HashMap<>();
        }
        // Keys 2 to 5 are the mic positions of the host seats; setData matches MikePersonsBean
        // entries to these views by getPosition().
        viewMap.put(2, rl_host_one);
        viewMap.put(3, rl_host_two);
        viewMap.put(4, rl_host_three);
        viewMap.put(5, rl_host_four);
    }

    /**
     * Builds the team block once room details arrive. It returns early, leaving the default size
     * of 5, when initView has not run or the details carry no data.
     */
    @Override
    public void initSeat(WebRoomDetailsBean webRoomDetailsBeanOne) {
        super.initSeat(webRoomDetailsBeanOne);
        if (layoutInflater == null || linearRootLayout == null || webRoomDetailsBeanOne == null || webRoomDetailsBeanOne.getData() == null) {
            return;
        }
        seatsTotalNum = webRoomDetailsBeanOne.getData().getFleetnum();
        int layoutId;
        // Choosing the layout: 4 and 5 share the five-seat layout, 8 has its own layout, and any
        // other count (for example 6) falls back to the RecyclerView grid.
        if (seatsTotalNum == 4 || seatsTotalNum == 5) {
            layoutId = R.layout.layout_type_common_team_five_new;
        } else if (seatsTotalNum == 8) {
            layoutId = R.layout.layout_type_common_team_eight_new;
        } else {
            layoutId = R.layout.layout_type_common_team_recyclerview;
        }
        // The layout is inflated with attachToRoot false so its own root can be kept in viewGroup
        // and given a background before it is added.
        viewGroup = (ViewGroup) layoutInflater.inflate(layoutId, linearRootLayout, false);
        viewGroup.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.seat_bg_one));
        // A fleet of 4 reuses the five-seat layout. The fifth slot is made INVISIBLE rather than
        // GONE, so it still takes up its space and the remaining four keep their spacing.
        if (seatsTotalNum == 4) {
            RelativeLayout rlTeamPeopleFive = viewGroup.findViewById(R.id.rl_team_people_five);
            if (rlTeamPeopleFive != null) {
                rlTeamPeopleFive.setVisibility(View.INVISIBLE);
            }
        }
        // Each call adds another team block to linearRootLayout, so initSeat is expected to run
        // once per view.
        linearRootLayout.addView(viewGroup);
        tvTabGame = viewGroup.findViewById(R.id.tv_tab_game);

        TextView tvCapRole = viewGroup.findViewById(R.id.tv_cap_role);
        if (tvCapRole != null) {
            // When the room sends no captain role, a default captain label is shown.
            tvCapRole.setText(TextUtils.isEmpty(webRoomDetailsBeanOne.getData().getCap_role()) ? "队长" : webRoomDetailsBeanOne.getData().getCap_role());
        }

        // For the fixed layouts the whole inflated group is the team container. For the grid, the
        // RecyclerView itself is registered, and initTeamView will walk its item children.
        if (seatsTotalNum == 4 || seatsTotalNum == 5 || seatsTotalNum == 8) {
            teamViewMap.put(0, viewGroup);
        } else {
            RecyclerView recyclerView = viewGroup.findViewById(R.id.rv_recycleview);
            initRecyclerView(recyclerView, webRoomDetailsBeanOne.getData().getCap_role());
            teamViewMap.put(0, recyclerView);
        }
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView(RecyclerView recyclerView, String captain) {
        // Builds the grid data: a -1 marker for the captain header followed by indexes 0 to
        // seatsTotalNum-1. For 6 seats that is 7 items: [-1, 0, 1, 2, 3, 4, 5].
        List<Integer> dataList = new ArrayList<>();
        //第一条数据是队长的头像数据
        dataList.add(-1);
        for (int i = 0; i < seatsTotalNum; i++) {
            dataList.add(i);
        }
        // The adapter keeps the three delegates registered below; which delegate renders each item
        // depends on how those delegates match the Integer values.
        MultiItemTypeAdapter mMultiItemTypeAdapter = new MultiItemTypeAdapter<Integer>(mContext, dataList);
        //空置位
        EmptyMultiItem emptyMultiItem = new EmptyMultiItem(getContext());
        //队长的位置
        FirstMultiItem firstMultiItem = new FirstMultiItem(getContext(), captain);
        //普通位置
        OtherMultiItem otherMultiItem = new OtherMultiItem(getContext());
        mMultiItemTypeAdapter.addItemViewDelegate(emptyMultiItem);
        mMultiItemTypeAdapter.addItemViewDelegate(firstMultiItem);
        mMultiItemTypeAdapter.addItemViewDelegate(otherMultiItem);

        // Five columns per row. Position 0, the captain header, spans all 5, and every other item
        // takes 1. For 6 seats that gives the header row, a full row of 5 and one item on a third
        // row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //只有header 横向填充
                if (position == 0) {
                    //返回的是重跨度 ，占据了几列
                    return 5;
                } else {
                    return 1;
                }
            }

        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off so the grid does not scroll on its own inside the
        // enclosing seat layout.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mMultiItemTypeAdapter);
    }

    /**
     * Updates the four host seats from mic-person data. The data is keyed by position, so each
     * seat in viewMap finds its occupant. If two entries share a position, the later one wins.
     */
    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);
        if (mikePersonsListBean == null || mikePersonsListBean.getData() == null) {
            return;
        }
        Map<Integer, MikePersonsBean.DataBean> completeSeatInfoMap = new HashMap<>();
        completeSeatInfoMap.clear();
        if (!DataSetUtils.isNullOrEmpty(mikePersonsListBean.getData())) {
            for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                completeSeatInfoMap.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
            }
        }
        // Loops over the four host seat views; positions in the data other than 2 to 5 are
        // ignored.
        for (Map.Entry<Integer, RelativeLayout> integerViewEntry : viewMap.entrySet()) {
            int key = integerViewEntry.getKey();
            RelativeLayout view = viewMap.get(key);
            MikePersonsBean.DataBean dataBean = completeSeatInfoMap.get(key);
            // The name label is found by its "name" view tag, while the avatar is found as the
            // first child of type AvatarImageView. Any of these sub-views may be missing from a
            // seat layout, hence the null checks below.
            TextView tvName = (TextView) view.findViewWithTag("name");
            TextView tvNum = view.findViewById(R.id.tv_item_num);
            ImageView imageView = (ImageView) ViewUtil.findChildViewByType(view, AvatarImageView.class);
            SVGAImageView sivItemImage = view.findViewById(R.id.siv_item_image);
            //用户自定义头像边框播放
            SVGAImageView svga = view.findViewById(R.id.svga);
            ImageView image_line = view.findViewById(R.id.image_line);
            if (dataBean == null) {
                // A non-null tag means the seat was occupied on the last update, so the pendant
                // state of that uid is rechecked with mode 1 before the tag is cleared.
                if (view.getTag() != null) {
                    checkUserPendantData((Integer) view.getTag(), 1);
                }
                // Clearing the tag makes the click handler report uid -1 for this seat.
                view.setTag(null);
                if (image_line != null) {
                    image_line.setVisibility(View.INVISIBLE);
                }
                if (tvName != null) {
                    tvName.setText("虚位以待");
                    tvName.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                }
                if (imageView != null) {
                    // An empty URL is loaded with the join icon as placeholder, error and fallback
                    // image, so the join icon is what appears.
                    GlideTools.loadImageCenterCrop(getContext(), "", imageView, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                }
                if (tvNum != null) {
                    tvNum.setText("");
                }
                if (sivItemImage != null) {
                    sivItemImage.setVisibility(View.GONE);
                }
                if (svga != null) {
                    svga.setVisibility(View.GONE);
                }
            } else {
                // The uid is kept in the tag for the click handler and for the pendant check when
                // the seat later empties.
                view.setTag(dataBean.getUid());
                if (tvName != null) {
                    tvName.setText(dataBean.getNickname());
                    tvName.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                }
                if (imageView != null) {
                    GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), imageView, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                }

                if (sivItemImage != null) {
                    // The animated avatar frame only shows when the occupant has an SVGA URL. The
                    // frame's seat attributes are passed along with the URL.
                    if (TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                        sivItemImage.setVisibility(View.GONE);
                    } else {
                        sivItemImage.setVisibility(View.VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), sivItemImage, dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                    }

                }
                // Users missing from the joined-users map, keyed by the uid as a string, have
                // their info requested so they become available later.
                ChatUserInfo chatUserInfo1 = RoomUsersHelp.getInstance().getUsersJoinedMap().get("" + dataBean.getUid());
                if (chatUserInfo1 == null) {
                    RoomUtils.saveUsersInfo("" + dataBean.getUid());
                }

            }
        }
    }

    /**
     * Matches the team list to team views by list index: team 0 fills teamViewMap key 0. Since
     * only key 0 is registered here, only the first team in the list is shown.
     */
    @Override
    public void setTeamData(TeamListBean teamListBean) {
        super.setTeamData(teamListBean);
        if (teamViewMap == null || teamListBean == null) {
            return;
        }
        Map<Integer, TeamListBean.DataBeanX> teamTeamDataMap = new HashMap<>();
        teamTeamDataMap.clear();
        // Index i becomes the key, so the order of getData() decides which view each team lands
        // in.
        for (int i = 0; i < teamListBean.getData().size(); i++) {
            TeamListBean.DataBeanX dataBeanX = teamListBean.getData().get(i);
            teamTeamDataMap.put(i, dataBeanX);
        }
        for (Map.Entry<Integer, ViewGroup> integerViewGroupEntry : teamViewMap.entrySet()) {
            int key = integerViewGroupEntry.getKey();
            ViewGroup viewGroup = teamViewMap.get(key);
            TeamListBean.DataBeanX dataBeanX = teamTeamDataMap.get(key);
            // No team for this view: the tag -2 marks a free team, and the click handler reports
            // -2 as the team id.
            if (dataBeanX == null) {
                viewGroup.setTag(-2);
                if (tvTabGame != null) {
                    tvTabGame.setText("★自由组队★");
                }

            } else {
                // The team id (fid) is stored in the tag so that changeTeam can find this view
                // when that team changes.
                viewGroup.setTag(dataBeanX.getFid());
                if (tvTabGame != null) {
                    tvTabGame.setText(dataBeanX.getTitle());
                }
            }
            // The invite flag is stored before initTeamView, which reads it through getInvite();
            // with no team it is reset to 0.
            setInvite(dataBeanX != null ? dataBeanX.getInvite() : 0);
            initTeamView(dataBeanX != null ? dataBeanX.getData() : null, viewGroup);
        }
    }

    /**
     * Redraws a single team when its seats change. It relies on the base-class teamListBean field
     * being set, which happens once team data has been applied, and it skips updates without seat
     * entries.
     */
    @Override
    public void changeTeam(TeamType12Bean teamType12Bean) {
        super.changeTeam(teamType12Bean);

        // teamViewMap is iterated without a null check, so this path assumes initSeat has already
        // registered the team view.
        if (teamListBean == null || teamType12Bean == null || DataSetUtils.isNullOrEmpty(teamType12Bean.getData())) {
            return;
        }
        for (Map.Entry<Integer, ViewGroup> integerViewGroupEntry : teamViewMap.entrySet()) {
            ViewGroup viewGroup = teamViewMap.get(integerViewGroupEntry.getKey());
            Object position = viewGroup.getTag();
            if (position == null) {
                continue;
            }
            // The tag and the fid are compared as strings so an Integer tag and the fid type need
            // not match. For example, a tag of 12 matches a fid of 12.
            String positionString = String.valueOf(position);
            String dataString = String.valueOf(teamType12Bean.getFid());
            if (positionString.equals(dataString)) {
                initTeamView(teamType12Bean.getData(), viewGroup);
            }
        }
    }

    /**
     * Draws team seats: children 1 to seatsTotalNum of the container hold seat positions 1 to
     * seatsTotalNum, and child 0 is not treated as a seat. Position 1 is the captain. Order
     * matters: flags about the current user are set while earlier children are drawn and read by
     * later ones.
     */
    private void initTeamView(List<TeamListBean.DataBeanX.DataBean> dataBeanList, ViewGroup viewGroup) {
        int numMic = seatsTotalNum;
        Map<Integer, TeamListBean.DataBeanX.DataBean> teamDataMap = new HashMap<>();
        int isInvite = 0;
        // Indexes seats by position and sets isInvite only when the current user sits at position
        // 1 and the team allows invites.
        if (dataBeanList != null && !dataBeanList.isEmpty()) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                teamDataMap.put(dataBeanList.get(i).getPosition(), dataBeanList.get(i));
                if (dataBeanList.get(i).getUid() == getCurrUid()) {
                    //自己在队长位上且可邀请
                    if (dataBeanList.get(i).getPosition() == 1) {
                        if (getInvite() == 1) {
                            isInvite = 1;
                        }
                    }
                }
            }
        }

        // mineOnWheat becomes 1 once the current user is found on a seat, and mineOnFirst once
        // that seat is the captain seat. Both only reflect children already visited in this loop.
        int mineOnWheat = 0;
        int mineOnFirst = 0;
        for (int j = 0; j < viewGroup.getChildCount(); j++) {
            View childAt = viewGroup.getChildAt(j);
            // With numMic 5, children 1 to 5 are drawn. Any child outside that range is left
            // untouched.
            if ((j >= 1) && (j < numMic + 1)) {
                TeamListBean.DataBeanX.DataBean dataBean = teamDataMap.get(j);
                TextView tvName = (TextView) childAt.findViewById(R.id.name);
                ImageView imageView = (ImageView) childAt.findViewById(R.id.image);
                //自定义svga头像框
                SVGAImageView sivItemImage = childAt.findViewById(R.id.siv_item_image);
                //用户自定义头像边框播放
                SVGAImageView svga = childAt.findViewById(R.id.svga);

                ImageView image_line = childAt.findViewById(R.id.image_line);

                // The first seat is the captain seat. The listener is reattached on each redraw
                // and reads the team and uid tags when clicked, so it always reports the current
                // values.
                boolean isFirst = (j == 1);
                childAt.setOnClickListener(v -> {
                    if (seatClickListener != null) {
                        // The team id is the container tag (fid, or -2 for a free team), and the
                        // uid comes from the seat tag, or -1 when empty.
                        SeatClickBean seatClickBean = new SeatClickBean(v, viewGroup.getTag() == null ? -1 : Integer.parseInt(viewGroup.getTag().toString()), childAt.getTag() == null ? -1 : Integer.parseInt(childAt.getTag().toString()), isFirst, false, false);
                        seatClickListener.seatClick(seatClickBean);
                    }
                });
                if (dataBean == null) {
                    if (image_line != null) {
                        image_line.setVisibility(View.INVISIBLE);
                    }
                    // The previous occupant's uid, if any, is rechecked with pendant mode 2 before
                    // the seat is cleared.
                    if (childAt.getTag() != null) {
                        checkUserPendantData((Integer) childAt.getTag(), 2);
                    }
                    childAt.setTag(null);
                    tvName.setText("点击上车");
                    tvName.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    //最后一个空位
                    if (j == numMic) {
                        // Only the last seat can show the invite icon. Because isInvite requires
                        // the current user on seat 1, which is drawn first, mineOnWheat is already
                        // 1 by then. For example, a captain with invites on sees the invite icon
                        // on seat 5 when it is empty.
                        if (isInvite != 0 && mineOnWheat != 0) {
                            GlideTools.loadImageCenterCrop(getContext(), "", imageView, 1, R.drawable.icon_yaoqing, R.drawable.icon_yaoqing, R.drawable.icon_yaoqing);
                        } else {
                            GlideTools.loadImageCenterCrop(getContext(), "", imageView, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                        }
                    } else {
                        GlideTools.loadImageCenterCrop(getContext(), "", imageView, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                    }
                    if (null != sivItemImage)
                        sivItemImage.setVisibility(View.GONE);
                    if (null != svga) {
                        svga.setVisibility(View.GONE);
                    }

                    // The first two children of a seat are the animated rings. They are reset so
                    // that an emptied seat stops any animation left from its previous occupant.
                    if (childAt instanceof ViewGroup) {
                        ViewGroup itemView = (ViewGroup) childAt;
                        final View circle1 = itemView.getChildAt(0);
                        final View circle2 = itemView.getChildAt(1);
                        resetAnimView(circle1, circle2);
                    }
                    if (childAt instanceof RelativeLayout) {
                        hideMineSvgaView((RelativeLayout) childAt);
                    }
                } else {
                    // Records the current user's presence for later seats in this loop.
                    if (getCurrUid() == dataBean.getUid()) {
                        mineOnWheat = 1;
                        if (isFirst) {
                            mineOnFirst = 1;
                        }
                    }
                    if (sivItemImage != null) {
                        if (TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                            sivItemImage.setVisibility(View.GONE);
                        } else {
                            sivItemImage.setVisibility(View.VISIBLE);
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), sivItemImage, dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                        }
                    }

                    // isSameUser is true when the seat already showed this uid, which keeps a
                    // redraw from restarting the ring animation.
                    boolean isSameUser = false;

                    // An empty seat has a null tag, so the instanceof check also covers first-time
                    // drawing.
                    if (childAt.getTag() instanceof Integer) {
                        int isSameUserUid = (int) childAt.getTag();

                        if (isSameUserUid == dataBean.getUid()) {
                            isSameUser = true;
                        }
                    }

                    // The tag is written only after isSameUser has been computed from the old
                    // value.
                    childAt.setTag(dataBean.getUid());
                    tvName.setText(dataBean.getNickname());
                    tvName.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                    GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), imageView, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                    if (childAt instanceof ViewGroup) {
                        ViewGroup itemView = (ViewGroup) childAt;
                        final View circle1 = itemView.getChildAt(0);
                        final View circle2 = itemView.getChildAt(1);

                        // Rings play for a new user on a non-captain seat when either the current
                        // user is captain (seat 1 was already drawn) or this seat is the current
                        // user with the mic off. Otherwise they are reset.
                        if (dataBean.isNewUser() && !isFirst && (mineOnFirst != 0 || (getCurrUid() == dataBean.getUid() && !isMicOpen))) {
                            if (null != circle1 && !isSameUser) {
                                startPlaySeatAnimation(circle1);
                            }
                            if (null != circle2 && !isSameUser) {
                                startPlaySeatAnimation(circle2);
                            }
                        } else {
                            resetAnimView(circle1, circle2);
                        }

                        //显示自己的边框
                        // Like the rings, the own frame is for a new user only.
                        if (childAt instanceof RelativeLayout) {
                            // The frame is shown only on the current user's own seat.
                            if (dataBean.isNewUser() && getCurrUid() == dataBean.getUid()) {
                                int width;
                                int margin;
                                // Frame width and margin follow the team layout chosen in
                                // initSeat: 10 and 3 for the five-seat layout, 4 and 0 for eight
                                // seats, 9 and 4 for the grid.
                                if (seatsTotalNum == 4 || seatsTotalNum == 5) {
                                    width = 10;
                                    margin = 3;
                                } else if (seatsTotalNum == 8) {
                                    width = 4;
                                    margin = 0;
                                } else {
                                    width = 9;
                                    margin = 4;
                                }
                                addMineSvgaView((RelativeLayout) childAt, width, margin);
                            } else {
                                hideMineSvgaView((RelativeLayout) childAt);
                            }
                        }

                    }

                }
            }
        }
    }

    /**
     * Gives the top of the team block in screen coordinates, or 0 before initSeat has created it.
     */
    @Override
    public int getTeamListTop() {
        if (viewGroup == null) {
            return 0;
        }
        Rect rect = new Rect();
        // The Rect starts at all zeros, so if the view is not laid out on screen the returned top
        // may stay 0.
        viewGroup.getGlobalVisibleRect(rect);
        return rect.top;
    }

}
