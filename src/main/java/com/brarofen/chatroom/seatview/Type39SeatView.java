/*
 * Builds and refreshes a chat-room seat panel: a host seat on top, rows of four audience seats,
 * and a team area whose layout depends on the room's fleet size. initView inflates the host seat,
 * initSeat adds the seat rows and the team area, setData fills seats from mic data, and
 * setTeamData and changeTeam fill team seats through initTeamView. Each seat view's tag holds the
 * seated user's uid, or nothing when the seat is empty, and the click listeners read it back. The
 * inherited viewMap (seat position to view) and teamViewMap (team key to view) are what these
 * methods share.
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.TeamListBean;
import com.brarofen.chatroom.bean.TeamType12Bean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.multiltem.type24seatview.EmptyMultiItem;
import com.brarofen.chatroom.multiltem.type24seatview.FirstMultiItem;
import com.brarofen.chatroom.multiltem.type24seatview.OtherMultiItem;
import com.brarofen.chatroom.utils.ChatUtil;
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

/**
 * viewMap keys are mic positions: 2 is the host seat and 3 upward are the bottom seats, four per
 * row, so setData can look up a seat straight from a bean's position.
 */
public class Type39SeatView extends BaseSeatView {

    /**
     * Read once from MMKV in initView; initTeamView uses it to decide whether the local user is in
     * the team at all.
     */
    private int mCurrentUid;
    private LinearLayout linearRootLayout;
    private LayoutInflater layoutInflater;
    private RelativeLayout rl_host_one, rlSeatRoot;
    /**
     * Kept for the RecyclerView adapter and grid manager built in initRecyclerView.
     */
    private Context mContext;

    /**
     * Replaced by the room's fleet size in initSeat before initRecyclerView or initTeamView read
     * it, so the 5 only holds until that point.
     */
    private int seatsTotalNum = 5;

    public Type39SeatView(Context context) {
        super(context);
        mContext = context;
    }

    public Type39SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void initView() {
        // The map may already exist from the base class, so it is only created when absent and
        // existing entries are kept.
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        layoutInflater = LayoutInflater.from(getContext());
        int seatLayout;
        // Rebuilt seat layouts take priority over the music-app layout, and the plain layout is
        // the fallback; initSeat makes the same three-way choice for the bottom rows.
        if (isUserNewSeatView()) {
            seatLayout = R.layout.layout_type_common_top_1_dd_rebuild;
        } else if (ChatUtil.ifIsMusicApp()) {
            seatLayout = R.layout.layout_type_common_top_1_music_new;
        } else {
            seatLayout = R.layout.layout_type_common_top_1_dd_new;
        }
        ViewGroup seatTopView = (ViewGroup) layoutInflater.inflate(seatLayout, this, false);
        // Index 0 keeps the host seat above every row that initSeat later inserts at higher
        // indexes.
        addView(seatTopView, 0);
        rl_host_one = findViewById(R.id.rl_host_one);
        rl_host_one.setOnClickListener(view -> {
            if (null != seatClickListener) {
                // The tag is turned back into a uid through toString, giving -1 for an empty seat;
                // the fourth flag is true here and false for the bottom seats.
                SeatClickBean seatClickBean = new SeatClickBean(view, -1, null == rl_host_one.getTag() ? -1 : Integer.valueOf(rl_host_one.getTag().toString()), true, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        // Key 2 is the host's mic position, so setData fills this view from the mic entry whose
        // position is 2.
        viewMap.put(2, rl_host_one);

    }

    @Override
    public void initSeat(WebRoomDetailsBean bean) {
        // The base class runs first; a null bean or bean data then stops before any seat or team
        // view is added.
        super.initSeat(bean);
        if (bean == null || bean.getData() == null) return;

        int seats;
        // Heart-shaped rooms hand the whole seat area to rebuildSeatUI, skip the row building, and
        // go straight to the team area below.
        if (1 == bean.getData().getHeart_shaped_wheat()) {
            // 心形布局
            rebuildSeatUI(1);
        } else {
            // 房间座位数量，不包含上方抱麦区，必须减掉上麦的序号
            seats = bean.getData().getSeats() - 1;
            LinearLayout linearSeatGroupView;
            int xmlRes;
            // Exactly eight bottom seats (a room with 9 seats) can use the animated content view,
            // which takes viewMap and the click listener and is inserted at index 1, just under
            // the host seat.
            if (8 == seats && useNewSeatContentView()) {
                BaseAnimSeatViewContent seatAnimContentView = new BaseAnimSeatViewContent(getContext());
                seatAnimContentView.setTag("baseAnimSeatViewContent");
                LayoutParams seatParams = new LinearLayout.LayoutParams(-1, -2);
                addView(seatAnimContentView, 1, seatParams);
                seatAnimContentView.initSeatViewEvent(typeid, 8, (HashMap) viewMap, seatClickListener);
            } else {
                // index tracks the next child slot after the host seat. rows is seats / 4 + 1, so
                // 10 seats give 3 rows; an exact multiple of four, such as 8, also gives one extra
                // row, whose four seats are all hidden below.
                int index = 0;
                // 多行，遵循1-4 5-8 ...
                // 房遍历位数四个一行，如10个为3行
                int rows = (seats / 4 + 1);
                if (isUserNewSeatView()) {
                    xmlRes = R.layout.layout_type_common_bottom_8_dd_rebuild;
                } else if (ChatUtil.ifIsMusicApp()) {
                    xmlRes = R.layout.layout_type_common_bottom_8_music_new;
                } else {
                    xmlRes = R.layout.layout_type_common_bottom_8_dd_new;
                }
                // For 10 seats the children end up as: host, row 0, center line, spacer, row 1,
                // spacer, row 2.
                for (int i = 0; i < rows; i++) {
                    linearSeatGroupView = (LinearLayout) LayoutInflater.from(getContext()).inflate(xmlRes, this, false);
                    // A spacer goes before every row after the first, but only when that row holds
                    // at least one visible seat. For 10 seats the spacer goes before row 1 (4 <
                    // 10) and row 2 (8 < 10).
                    if (i != 0 && i * 4 < seats) {
                        index += 1;
                        addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_empty_1p5, this, false), index);
                    }
                    index += 1;
                    addView(linearSeatGroupView, index);

                    RelativeLayout rlview1 = linearSeatGroupView.findViewById(R.id.host_one);
                    RelativeLayout rlview2 = linearSeatGroupView.findViewById(R.id.host_two);
                    RelativeLayout rlview3 = linearSeatGroupView.findViewById(R.id.host_three);
                    RelativeLayout rlview4 = linearSeatGroupView.findViewById(R.id.host_four);

                    // real is the zero-based count of bottom seats before this row; adding 3 makes
                    // the map key, so row 1 (real 4) takes keys 7 to 10.
                    int real = i * 4;
                    viewMap.put(real + 3, rlview1);
                    viewMap.put(real + 4, rlview2);
                    viewMap.put(real + 5, rlview3);
                    viewMap.put(real + 6, rlview4);
                    // Seats past the room's count stay in viewMap but are hidden. With 10 seats,
                    // row 2 shows real 8 and 9 (keys 11 and 12) and hides keys 13 and 14.
                    if ((real) >= seats) {
                        rlview1.setVisibility(View.GONE);
                    }
                    if ((real + 1) >= seats) {
                        rlview2.setVisibility(View.GONE);
                    }
                    if ((real + 2) >= seats) {
                        rlview3.setVisibility(View.GONE);
                    }
                    if ((real + 3) >= seats) {
                        rlview4.setVisibility(View.GONE);
                    }

                    // Each listener reads its own view's tag at click time, so it reports whoever
                    // setData last put on that seat.
                    rlview1.setOnClickListener(view -> {
                        if (null != seatClickListener) {
                            SeatClickBean seatClickBean = new SeatClickBean(view, -1, null == rlview1.getTag() ? -1 : Integer.valueOf(rlview1.getTag().toString()), false, false, false);
                            seatClickListener.seatClick(seatClickBean);
                        }
                    });

                    rlview2.setOnClickListener(view -> {
                        if (null != seatClickListener) {
                            SeatClickBean seatClickBean = new SeatClickBean(view, -1, null == rlview2.getTag() ? -1 : Integer.valueOf(rlview2.getTag().toString()), false, false, false);
                            seatClickListener.seatClick(seatClickBean);
                        }
                    });

                    rlview3.setOnClickListener(view -> {
                        if (null != seatClickListener) {
                            SeatClickBean seatClickBean = new SeatClickBean(view, -1, null == rlview3.getTag() ? -1 : Integer.valueOf(rlview3.getTag().toString()), false, false, false);
                            seatClickListener.seatClick(seatClickBean);
                        }
                    });

                    rlview4.setOnClickListener(view -> {
                        if (null != seatClickListener) {
                            SeatClickBean seatClickBean = new SeatClickBean(view, -1, null == rlview4.getTag() ? -1 : Integer.valueOf(rlview4.getTag().toString()), false, false, false);
                            seatClickListener.seatClick(seatClickBean);
                        }
                    });

                    // The center line goes only after the first row; its marker view becomes
                    // teamListTopView, which getTeamListTop measures.
                    if (i == 0) {
                        // 加上中线
                        LinearLayout centerLineLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_type_39_seats_center_line, this, false);
                        teamListTopView = centerLineLayout.findViewById(R.id.view_top_for_teamlist);
                        index += 1;
                        addView(centerLineLayout, index);
                    }
                }
            }
        }


        // The team area is only built while teamViewMap is empty; the layout branch always puts
        // key 0, so a repeated initSeat skips this block there.
        if (teamViewMap.size() == 0) {
            layoutInflater.inflate(R.layout.layout_type_39_seat_root, this);
            rlSeatRoot = findViewById(R.id.rlSeatRoot);
            linearRootLayout = rlSeatRoot.findViewById(R.id.linerRootView);
            ViewGroup contentView = null;
            // fleetnum decides the team layout below and sets how many seat children initTeamView
            // fills.
            seatsTotalNum = bean.getData().getFleetnum();
            // Fleets of 8 or 10 can use the animated team view. This branch hands teamViewMap and
            // the count to initSeatViewEvent and adds no map entry itself.
            if ((seatsTotalNum == 8 || seatsTotalNum == 10) && useNewSeatContentView()) {
                BaseAnimTeamSeatViewContent teamSeatViewContent = new BaseAnimTeamSeatViewContent(getContext());
                contentView = teamSeatViewContent;
                contentView.setTag("baseAnimTeamSeatViewContent");
                LayoutParams seatParams = new LinearLayout.LayoutParams(-1, -2);
                linearRootLayout.addView(teamSeatViewContent, seatParams);
                teamSeatViewContent.initSeatViewEvent((HashMap) teamViewMap, seatsTotalNum);
            } else {
                // Fixed layouts exist for 4, 8 and 5 seats, each with a rebuilt variant; 5 also
                // has music-app variants. Any other count uses the recycler layout.
                int layoutRes;
                if (seatsTotalNum == 4) {
                    if (isUserNewSeatView()) {
                        layoutRes = R.layout.layout_type_30_team_seat_four_rebuild;
                    } else {
                        layoutRes = R.layout.layout_type_30_team_seat_four;
                    }
                } else if (seatsTotalNum == 8) {
                    if (isUserNewSeatView()) {
                        layoutRes = R.layout.layout_type_30_team_seat_eight_rebuild;
                    } else {
                        layoutRes = R.layout.layout_type_30_team_seat_eight;
                    }
                } else if (seatsTotalNum == 5) {
                    if (isUserNewSeatView()) {
                        if (ChatUtil.ifIsMusicApp()) {
                            layoutRes = R.layout.layout_type_30_team_seat_five_music_rebuild;
                        } else {
                            layoutRes = R.layout.layout_type_common_team_five_rebuild;
                        }
                    } else {
                        if (ChatUtil.ifIsMusicApp()) {
                            layoutRes = R.layout.layout_type_30_team_seat_five_top_music;
                        } else {
                            layoutRes = R.layout.layout_type_common_team_five_new;
                        }
                    }
                } else {
                    // Any fleet size other than 4, 5 or 8 ends here, for example 6 or 10 when the
                    // animated view is not used.
                    layoutRes = R.layout.layout_type_30_team_seat_recycle_new;
                }

                contentView = (ViewGroup) layoutInflater.inflate(layoutRes, linearRootLayout, false);
                linearRootLayout.addView(contentView);
                // For recycler-based fleets the RecyclerView itself becomes team 0, so
                // initTeamView walks the recycler's item views as seats.
                if (seatsTotalNum != 4 && seatsTotalNum != 5 && seatsTotalNum != 8) {
                    RecyclerView rv_recycleview = contentView.findViewById(R.id.rv_recycleview);
                    initRecyclerView(rv_recycleview, bean.getData().getCap_role());
                    teamViewMap.put(0, rv_recycleview);
                } else {
                    teamViewMap.put(0, contentView);
                }
            }

            // The invite button, welcome flag and game title are looked up inside whichever team
            // view was built; setTeamData writes into tvTabGame and tvWelcomeFlag.
            if (null != contentView) {
                // 邀请按钮与组队 加入之后的提示框
                flTeamInvate = contentView.findViewById(R.id.fl_invate);
                flTeamInvate.setTag(0);
                tvTeamInvate = contentView.findViewById(R.id.tv_invate);
                tvWelcomeFlag = contentView.findViewById(R.id.tvWelcomeFlag);
                tvTabGame = contentView.findViewById(R.id.tv_tab_game);
                ViewGroup finalContentView = contentView;
                // The cap-role label is set in a posted task, so it runs after the current call
                // returns; an empty cap_role falls back to the default text.
                contentView.post(() -> {
                    TextView tvCapRole = finalContentView.findViewById(R.id.tv_cap_role);
                    if (null != tvCapRole) {
                        tvCapRole.setText(TextUtils.isEmpty(bean.getData().getCap_role()) ? "队长" : bean.getData().getCap_role());
                    }
                });
            }
        }
    }

    /**
     * Fills a five-column grid whose first item is a full-width header and whose other items are
     * one seat each.
     */
    private void initRecyclerView(RecyclerView rv_recycleview, String capRole) {
        List<Integer> dateList = new ArrayList<>();
        // The data list is [-1, 0, 1, …, seatsTotalNum - 1]. For 6 seats that is 7 items: the
        // header row, then 5 seats, then 1 seat on a third row.
        dateList.add(-1);
        for (int i = 0; i < seatsTotalNum; i++) {
            dateList.add(i);
        }

        MultiItemTypeAdapter multiItemTypeAdapter = new MultiItemTypeAdapter<>(mContext, dateList);
        EmptyMultiItem emptyMultiItem = new EmptyMultiItem(getContext());
        FirstMultiItem firstMultiItem = new FirstMultiItem(getContext(), capRole);
        OtherMultiItem otherMultiItem = new OtherMultiItem(getContext());
        multiItemTypeAdapter.addItemViewDelegate(emptyMultiItem);
        multiItemTypeAdapter.addItemViewDelegate(firstMultiItem);
        multiItemTypeAdapter.addItemViewDelegate(otherMultiItem);

        // Five columns with the header spanning all five keeps seat items from position 1 on,
        // matching initTeamView, which skips child 0 and treats children 1 to seatsTotalNum as
        // seats.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 5;
                } else {
                    return 1;
                }
            }
        });

        rv_recycleview.setLayoutManager(gridLayoutManager);
        rv_recycleview.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off, so the grid does not scroll on its own inside the seat panel.
        rv_recycleview.setNestedScrollingEnabled(false);
        rv_recycleview.setAdapter(multiItemTypeAdapter);

    }

    /**
     * Shows mic occupants on the seat views by matching each entry's position to a viewMap key;
     * positions with no matching key are ignored.
     */
    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);
        if (mikePersonsListBean == null || mikePersonsListBean.getData() == null)
            return;
        // If two entries share a position, the later one in the list wins.
        Map<Integer, MikePersonsBean.DataBean> seatPairs = new HashMap<>();
        seatPairs.clear();
        if (!DataSetUtils.isNullOrEmpty(mikePersonsListBean.getData())) {
            for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                seatPairs.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
            }
        }
        // Every seat in viewMap is visited, including hidden ones, so a seat with no entry is
        // reset to empty.
        for (Map.Entry<Integer, RelativeLayout> entry : viewMap.entrySet()) {
            int seat = entry.getKey();
            RelativeLayout layout = viewMap.get(seat);
            MikePersonsBean.DataBean mDataBean = seatPairs.get(seat);
            // Custom seat item views render themselves from the bean (null when empty); the
            // lookups below apply only to plain layouts.
            if (layout instanceof BaseSeatItemView) {
                ((BaseSeatItemView) layout).setData(mDataBean, typeid, -1, SVGAParser.Companion.shareParser());
                continue;
            }
            TextView tvName = (TextView) layout.findViewWithTag("name");
            RelativeLayout rlNum = layout.findViewById(R.id.num);
            TextView tvItemNum = layout.findViewById(R.id.tv_item_num);
            ImageView headImage = (ImageView) ViewUtil.findChildViewByType(layout, AvatarImageView.class);
            SVGAImageView sivItem = layout.findViewById(R.id.siv_item_image);
            SVGAImageView svgaView = layout.findViewById(R.id.svga);
            ImageView lineImage = layout.findViewById(R.id.image_line);
            // An empty seat gets the placeholder name, the join icon, and hidden charm, effect and
            // line views.
            if (mDataBean == null) {

                // The old tag is the uid that left the seat; it is passed to checkUserPendantData
                // before the tag is cleared, so the order of these two steps matters.
                if (layout.getTag() != null) {
                    checkUserPendantData((int) layout.getTag(), 1);
                }

                // A null tag makes the click listeners report -1 for this seat.
                layout.setTag(null);

                if (null != tvName) {
                    tvName.setText("虚位以待");
                    tvName.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                }
                if (null != headImage) {
                    GlideTools.loadImageCenterCrop(getContext(), "", headImage
                            , 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                }
                if (null != rlNum) {
                    rlNum.setVisibility(View.GONE);
                }

                if (null != sivItem) {
                    sivItem.setVisibility(GONE);
                }
                if (null != svgaView) {
                    svgaView.setVisibility(GONE);
                }

                if (null != lineImage) {
                    lineImage.setVisibility(View.INVISIBLE);
                }

            } else {
                // Storing the uid is what lets the click listener and a later empty-seat pass know
                // who sat here.
                layout.setTag(mDataBean.getUid());
                if (null != tvName) {
                    tvName.setText(mDataBean.getNickname());
                    tvName.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                }
                if (null != headImage) {
                    GlideTools.loadImageCenterCrop(getContext(), mDataBean.getAvatar(), headImage,
                            1, R.drawable.anim_header_loading,
                            R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                }
                if (null != sivItem) {
                    if (TextUtils.isEmpty(mDataBean.getAvatarSvga())) {
                        sivItem.setVisibility(View.GONE);
                    } else {
                        sivItem.setVisibility(VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(),sivItem, mDataBean.getAvatarSvga(), mDataBean.getWheat_attr());
                    }
                }

                // Users not yet in the joined-users map are passed by uid to
                // RoomUtils.saveUsersInfo.
                ChatUserInfo userInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get("" + mDataBean.getUid());
                if (userInfo == null) {
                    RoomUtils.saveUsersInfo("" + mDataBean.getUid());
                }
                if (rlNum != null) {
                    rlNum.setVisibility(View.VISIBLE);
                }
                // Charm is shown as plain text, e.g. 120 becomes "120".
                if (null != tvItemNum) {
                    tvItemNum.setText(mDataBean.getCharm() + "");
                }
            }
        }
    }

    /**
     * Set in initSeat from the team content view and updated by setTeamData and initTeamView.
     */
    private ViewGroup flTeamInvate;
    private TextView tvTeamInvate;
    private TextView tvTabGame;
    private View tvWelcomeFlag;

    /**
     * 将后台返回的用户信息按位置渲染在对应麦位上
     *
     * @param dataBeans 该队伍中所有用户信息
     * @param viewGroup 该队伍对应的视图
     */
    private void initTeamView(List<TeamListBean.DataBeanX.DataBean> dataBeans, ViewGroup viewGroup) {
        // The first pass scans members: isInTeam is true when mCurrentUid appears anywhere, isMine
        // is true when getCurrUid() holds position 1, and invite becomes 1 only when that leader
        // exists and getInvite() is 1.
        boolean isMine = false;
        boolean isInTeam = false;
        int invite = 0;  // 0-不允许  1-允许队长邀请
        // Position is the key, matching child index i in the loop below, where 1 is the leader's
        // seat.
        Map<Integer, TeamListBean.DataBeanX.DataBean> seatPair = new HashMap<>();
        if (dataBeans != null && !dataBeans.isEmpty()) {
            for (int i = 0; i < dataBeans.size(); i++) {
                seatPair.put(dataBeans.get(i).getPosition(), dataBeans.get(i));
                if (dataBeans.get(i).getUid() == mCurrentUid) {
                    isInTeam = true;
                }
                boolean isLeader = dataBeans.get(i).getUid() == getCurrUid() && dataBeans.get(i).getPosition() == 1;
                invite = isLeader && getInvite() == 1 ? 1 : invite;
                isMine = isLeader ? true : isMine;
            }
        }

        // The whole team root is hidden whenever the local user is not a member, even if the team
        // has others.
        if (null != rlSeatRoot) {
            rlSeatRoot.setVisibility(isInTeam ? View.VISIBLE : View.GONE);
        }
        // The team id comes from the view's tag, which setTeamData sets to the fid or -2; -1 is
        // used when no tag exists yet.
        setTeamInviteStatus(isMine, (null != viewGroup.getTag() ? (Integer) viewGroup.getTag() : -1)
                , flTeamInvate, tvTeamInvate, showTeamInvite() ? 0 : -1);

        // Clearing the map makes every seat below render as empty for non-members.
        if (!isInTeam) {
            seatPair.clear();
        }
        // Both flags only turn on, in child order, so seat i only sees what seats 1 to i showed.
        // The leader is child 1, so isLeaderOnSeat is settled before any member seat is drawn.
        boolean isLeaderOnSeat = false, teamMemOnSeat = false;
        // 子视图中麦位的上限（第0个不是麦位）
        int allSeatNum = seatsTotalNum + 1;
        // 遍历ViewGroup下面的所有子视图
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            // allSeatNum is seatsTotalNum + 1, so with 5 seats children 1 to 5 are seats, child 1
            // is the leader and child 5 is the only seat that can show the invite icon.
            View childView = viewGroup.getChildAt(i);
            if (i >= 1 && i < allSeatNum) {
                TeamListBean.DataBeanX.DataBean bean = seatPair.get(i);
                boolean isLeader = i == 1;
                // Custom seat views take the computed flags and draw themselves. micStatus is
                // never true for the leader; for another seat it is true when the local user
                // leads, or when this seat is the local user with the mic closed.
                if (childView instanceof BaseSeatItemView) {
                    if (bean != null && getCurrUid() == bean.getUid()) {
                        if (isLeader) {
                            isLeaderOnSeat = true;
                            teamMemOnSeat = true;
                        } else {
                            teamMemOnSeat = true;
                        }
                    }
                    // && binds tighter than ||, so this reads isLeaderOnSeat || (bean != null &&
                    // own seat && !isMicOpen).
                    boolean micStatus = !isLeader && (isLeaderOnSeat || bean != null && getCurrUid() == bean.getUid() && !isMicOpen);
                    // 这个是否允许队长邀请
                    boolean inviteIcon = teamMemOnSeat && invite == 1 && i == allSeatNum - 1;
                    ((BaseSeatItemView) childView).setTeamData(viewGroup.getTag() != null ? Integer.parseInt(viewGroup.getTag().toString()) : -1
                            , isLeader
                            , micStatus
                            , inviteIcon
                            , mCurrentUid
                            , seatsTotalNum
                            , bean
                            , seatClickListener, SVGAParser.Companion.shareParser(), i);
                    continue;
                }

                TextView tvName = childView.findViewById(R.id.name);
                ImageView headImage = childView.findViewById(R.id.image);
                SVGAImageView sivItem = childView.findViewById(R.id.siv_item_image);
                SVGAImageView svgaView = childView.findViewById(R.id.svga);
                ImageView lineImage = childView.findViewById(R.id.image_line);
                // The listener is replaced on every call and captures this seat's isLeader; the
                // team id and uid are read from tags when clicked.
                childView.setOnClickListener(view -> {
                    if (null != seatClickListener) {
                        SeatClickBean seatClickBean = new SeatClickBean(view, (null != viewGroup.getTag() ? Integer.valueOf(viewGroup.getTag().toString()) : -1), (null != childView.getTag() ? Integer.valueOf(childView.getTag().toString()) : -1), isLeader, false, false);
                        seatClickListener.seatClick(seatClickBean);
                    }
                });
                // An empty team seat mirrors the empty mic seat in setData: the old uid goes to
                // checkUserPendantData with 2, then the tag is cleared.
                if (bean == null) {
                    if (childView.getTag() != null) {
                        checkUserPendantData((int) childView.getTag(), 2);
                    }
                    childView.setTag(null);
                    if (null != lineImage) {
                        lineImage.setVisibility(View.INVISIBLE);
                    }

                    tvName.setText("点击上车");
                    tvName.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    // Only the last seat can become the invite button, and only when a member sits
                    // earlier or on it and the leader may invite; otherwise it shows the usual
                    // join icon.
                    if (i == allSeatNum - 1) {
                        if (teamMemOnSeat && invite == 1) {
                            // 队员在麦上，邀请按钮可用
                            GlideTools.loadImageCenterCrop(getContext(), "", headImage
                                    , 1, R.drawable.icon_yaoqing, R.drawable.icon_yaoqing, R.drawable.icon_yaoqing);
                        } else {
                            // 队员不在麦上，邀请按钮不可用
                            GlideTools.loadImageCenterCrop(getContext(), "", headImage
                                    , 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                        }
                    } else {
                        GlideTools.loadImageCenterCrop(getContext(), "", headImage
                                , 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                    }
                    if (null != sivItem) {
                        sivItem.setVisibility(View.GONE);
                    }
                    if (null != svgaView) {
                        svgaView.setVisibility(GONE);
                    }

                    // Children 0 and 1 of a seat layout are taken as the wave and circle views, so
                    // the seat layouts must keep that child order.
                    if (childView instanceof ViewGroup) {
                        ViewGroup audienceLayout = ((ViewGroup) childView);
                        View viewWaves = audienceLayout.getChildAt(0);
                        View viewCircle = audienceLayout.getChildAt(1);

                        resetAnimView(viewWaves, viewCircle);

                    }

                    if (childView instanceof RelativeLayout) {
                        RelativeLayout itemLayout = (RelativeLayout) childView;
                        hideMineSvgaView(itemLayout);
                    }

                } else {
                    // Updates the running flags that later seats read.
                    if (getCurrUid() == bean.getUid()) {
                        if (isLeader) {
                            isLeaderOnSeat = true;
                        }
                        teamMemOnSeat = true;
                    }
                    if (null != sivItem) {
                        if (TextUtils.isEmpty(bean.getAvatarSvga())) {
                            sivItem.setVisibility(View.GONE);
                        } else {
                            sivItem.setVisibility(VISIBLE);
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(),sivItem, bean.getAvatarSvga(), bean.getWheat_attr());
                        }
                    }
                    // isSameUser is computed before setTag overwrites the old uid, so animations
                    // below restart only when a different user takes the seat.
                    boolean isSameUser = (childView.getTag() instanceof Integer) ? (int) (childView.getTag()) == bean.getUid() : false;
                    childView.setTag(bean.getUid());
                    tvName.setText(bean.getNickname());
                    tvName.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                    GlideTools.loadImageCenterCrop(getContext(), bean.getAvatar(), headImage,
                            1, R.drawable.anim_header_loading,
                            R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);

                    // Wave and circle animations and the own-seat effect only apply to new users;
                    // for others only the own-seat effect is hidden.
                    if (bean.isNewUser() && childView instanceof ViewGroup) {
                        ViewGroup audienceLayout = ((ViewGroup) childView);
                        View viewWaves = audienceLayout.getChildAt(0);
                        View viewCircle = audienceLayout.getChildAt(1);

                        // Uses the same rule as micStatus: a non-leader seat animates when the
                        // local user leads, or when it is the local user's own seat with the mic
                        // closed.
                        if (!isLeader && (isLeaderOnSeat || getCurrUid() == bean.getUid() && !isMicOpen)) {
                            if (null != viewWaves && !isSameUser) {
                                startPlaySeatAnimation(viewWaves);
                            }
                            if (null != viewCircle && !isSameUser) {
                                startPlaySeatAnimation(viewCircle);
                            }
                        } else {
                            resetAnimView(viewWaves, viewCircle);
                        }

                        if (childView instanceof RelativeLayout) {
                            RelativeLayout itemLayout = (RelativeLayout) childView;
                            if (getCurrUid() == bean.getUid()) {
                                // The effect offsets depend on the fleet layout. For example, 5
                                // seats outside the music app give left 10 and top 3, 8 seats give
                                // left 4 and top 0, and other sizes give left 9 and top 4.
                                int starLeft = 0, starTop = 0;
                                if (seatsTotalNum == 5) {
                                    if (ChatUtil.ifIsMusicApp()) {
                                        starTop = 0;
                                        starLeft = 0;

                                    } else {
                                        starTop = 3;
                                        starLeft = 10;
                                    }
                                } else if (seatsTotalNum == 8) {
                                    starTop = 0;
                                    starLeft = 4;
                                } else {
                                    starTop = 4;
                                    starLeft = 9;
                                }
                                addMineSvgaView(itemLayout, starLeft, starTop);
                            } else {
                                hideMineSvgaView(itemLayout);
                            }
                        }

                    } else if (childView instanceof RelativeLayout) {
                        hideMineSvgaView((RelativeLayout) childView);
                    }
                }
            }
        }
    }

    /**
     * Applies the team list: team i in the response fills the view stored under key i in
     * teamViewMap.
     */
    @Override
    public void setTeamData(TeamListBean bean) {
        super.setTeamData(bean);
        if (null == teamViewMap) return;
        if (bean != null) {
            // bean.getData() is read without a null check, so a non-null bean must carry a list.
            int mSize = bean.getData().size();
            Map<Integer, TeamListBean.DataBeanX> teamPair = new HashMap<>();
            teamPair.clear();
            for (int i = 0; i < mSize; i++) {
                TeamListBean.DataBeanX dataBeanX = bean.getData().get(i);
                teamPair.put(i, dataBeanX);
            }
            // Keys without a matching team are reset, so fewer teams in the response empty the
            // extra team views.
            for (Map.Entry<Integer, ViewGroup> entry : teamViewMap.entrySet()) {
                int tid = entry.getKey();
                ViewGroup layout = teamViewMap.get(tid);
                TeamListBean.DataBeanX team = teamPair.get(tid);
                // A missing team is tagged -2 and shows the free-team title with the welcome flag
                // hidden.
                if (team == null) {
                    layout.setTag(-2);

                    // 这里做下 不为空判断
                    if (null != tvTabGame) {
                        tvTabGame.setText("★自由组队★");
                    }
                    tvWelcomeFlag.setVisibility(View.GONE);
                } else {
                    // The fid tag is what changeTeam matches against later.
                    layout.setTag(team.getFid());
                    // 这里做下 不为空判断
                    if (null != tvTabGame) {
                        tvTabGame.setText(team.getTitle());
                    }
                    tvWelcomeFlag.setVisibility(team.getMode() > 0 ? View.VISIBLE : View.GONE);
                }
                // setInvite must run before initTeamView, which reads getInvite() when it works
                // out the invite flag.
                setInvite(team != null ? team.getInvite() : 0);
                initTeamView(team != null ? team.getData() : null, layout);
            }
        }
    }

    /**
     * Redraws only the team view whose tag equals the update's fid, without touching other teams.
     */
    @Override
    public void changeTeam(TeamType12Bean teamType12Bean) {
        super.changeTeam(teamType12Bean);
        // Nothing happens until the inherited teamListBean is set.
        if (null == teamListBean) return;
        if (teamType12Bean != null) {
            // An update with no members returns early, so it never empties a team's seats.
            if (DataSetUtils.isNullOrEmpty(teamType12Bean.getData())) {
                return;
            }

            for (Map.Entry<Integer, ViewGroup> entry : teamViewMap.entrySet()) {
                ViewGroup layout = entry.getValue();
                Object tag = layout.getTag();
                if (tag != null) {
                    // Both sides go through String.valueOf, so an Integer tag matches an fid of
                    // any type that prints the same text.
                    String compareTag = String.valueOf(tag);
                    String currTeamTag = String.valueOf(teamType12Bean.getFid());
                    if (compareTag.equals(currTeamTag)) {
                        initTeamView(teamType12Bean.getData(), layout);
                    }
                }
            }
        }

    }

    /**
     * Gives the screen Y where a team list should start: 4 dp below the center-line marker when it
     * is visible, or the default top otherwise.
     */
    @Override
    public int getTeamListTop() {
        if (null == teamListTopView) {
            return getDefaultTop();
        }
        // getGlobalVisibleRect fills the marker's visible bounds in screen coordinates. For
        // example, top 600 px at a density of 3 gives 600 + 12 = 612.
        Rect teamTopRect = new Rect();
        teamListTopView.getGlobalVisibleRect(teamTopRect);
        // A top of 0 or less, for example before layout or when the marker is scrolled away, falls
        // back to getDefaultTop().
        if (teamTopRect.top > 0) {
            return teamTopRect.top + DimensionUtil.dp2px(4.0F);
        }
        return getDefaultTop();
    }

    /**
     * Set only when the bottom rows are built; heart-shaped rooms and the animated eight-seat view
     * leave it null, so getTeamListTop uses the default top.
     */
    private View teamListTopView;
}
