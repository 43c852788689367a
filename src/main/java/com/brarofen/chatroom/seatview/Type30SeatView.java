/*
 * Builds and refreshes a room seat panel made of a top-row seat, rows of four ordinary seats and a
 * team area sized by the team's member count. initSeat lays out the top row, then the seat rows or
 * an animated seat block, then the team area. setData fills ordinary seats from seat data keyed by
 * position, while setTeamData, changeTeam and initTeamView fill team seats from team member lists.
 * Seat views are shared through viewMap and teamViewMap, and plain seat layouts keep the
 * occupant's uid in their tag (null when empty) for click beans and pendant checks to read back.
 * The team area is rebuilt through flushSeatContent, which acts only when the member count
 * changes.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.brarofen.chatroom.bean.AppTeamListBean;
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
import com.brarofen.socket.chatroom.RoomSocketEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Type30SeatView extends BaseSeatView {

    /**
     * Set in initView and used again by initSeat and flushSeatContent, so initView has to run
     * before either of them.
     */
    private LayoutInflater layoutInflater;
    /**
     * Read from MMKV in initView; initTeamView compares members against it to decide whether the
     * team area is shown, while the captain and own-seat checks use getCurrUid() instead.
     */
    private int mCurrentUid;
    /**
     * Root of the team area; initTeamView makes it visible only when the current user is one of
     * the team's members.
     */
    private RelativeLayout rlSeatRoot;
    /**
     * Container inside rlSeatRoot that flushSeatContent empties and refills each time the member
     * count changes.
     */
    private LinearLayout linearRootLayout;
    /**
     * Top-row seat, registered in viewMap under key 2 so setData pairs it with the bean whose
     * position is 2.
     */
    private RelativeLayout rl_host_one;
    /**
     * This and the following views come from the team layout most recently built by
     * flushSeatContent and are replaced on every rebuild, so setTeamData and initTeamView always
     * write to the current layout.
     */
    private TextView tvTeamInvate;
    /**
     * Marker taken from the center line, which exists only when the four-per-row seat layout is
     * built; getTeamListTop measures from it.
     */
    private View teamListTopView;
    private View tvWelcomeFlag;
    private ViewGroup flTeamInvate;

    private TextView tvTabGame;
    private Context mContext;
    /**
     * Member count the team area was last built for. Starting at 0 means the first non-zero count
     * builds the area and a count of 0 builds nothing; initTeamView also takes the number of team
     * seats from it.
     */
    private int lastFleetNum = 0;

    /**
     * Captain seat label from the room details, with a default for an empty value; passed to the
     * grid header item and written into any tv_cap_role view.
     */
    private String capRole;


    public Type30SeatView(Context context) {
        super(context);
        this.mContext = context;
    }

    public Type30SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    @Override
    protected void initView() {
        // Created only when missing, so a map that already exists keeps its entries.
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        layoutInflater = LayoutInflater.from(getContext());

        // The top row is inflated without attaching and inserted at child index 0, so the seat
        // rows that initSeat adds from index 1 onward sit below it.
        View viewTopOne = layoutInflater.inflate(isUserNewSeatView() ? R.layout.layout_type_common_top_1_dd_rebuild : R.layout.layout_type_common_top_1_dd_new, this, false);
        this.addView(viewTopOne, 0);
        rl_host_one = findViewById(R.id.rl_host_one);
        // The click reports the seat's tag as an integer, or -1 when the tag is null; it differs
        // from the ordinary seat clicks only in passing true as the fourth argument.
        rl_host_one.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean clickBean = new SeatClickBean(v,
                        -1,
                        rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()),
                        true,
                        false, false);
                seatClickListener.seatClick(clickBean);
            }
        });
        viewMap.put(2, rl_host_one);
    }


    @Override
    public void initSeat(WebRoomDetailsBean webRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean);
        if (webRoomDetailsBean == null) return;
        if (webRoomDetailsBean.getData() == null) return;

        // isEmpty is called directly on the value, so getCap_role() has to return a string here;
        // an empty string falls back to the default captain label.
        capRole = webRoomDetailsBean.getData().getCap_role();
        if (capRole.isEmpty()) {
            capRole = "队长";
        }

        // A value of 1 hands the layout to rebuildSeatUI(1); teamListTopView is not set on this
        // path, so getTeamListTop returns the default top.
        if (1 == webRoomDetailsBean.getData().getHeart_shaped_wheat()) {
            rebuildSeatUI(1);
        } else {
            // The seat count includes the top-row seat, which already exists, so one is
            // subtracted; e.g. 9 seats leave 8 ordinary seats.
            int seats = webRoomDetailsBean.getData().getSeats() - 1;
            // With exactly 8 ordinary seats and the new-content flag on, one animated block placed
            // at child index 1 replaces the rows and is handed viewMap and the click listener.
            if (8 == seats && useNewSeatContentView()) {
                //8座使用新麦位布局
                BaseAnimSeatViewContent baseAnimSeatViewContent = new BaseAnimSeatViewContent(getContext());
                baseAnimSeatViewContent.setTag("baseAnimSeatViewContent");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                addView(baseAnimSeatViewContent, 1, layoutParams);

                baseAnimSeatViewContent.initSeatViewEvent(typeid, 8, (HashMap) viewMap, seatClickListener);
            } else {
                // Row count is seats / 4 + 1, which adds a full extra row when seats is a multiple
                // of four; e.g. 8 seats give 3 rows with all of row 2 hidden below, and 5 seats
                // give 2 rows with only the first seat of row 1 shown.
                int num = (seats / 4) + 1;
                int layout = 0;
                if (isUserNewSeatView()) {
                    layout = R.layout.layout_type_common_bottom_8_dd_rebuild;
                } else {
                    layout = R.layout.layout_type_common_bottom_8_dd_new;
                }

                // addPosition is pre-incremented, so row 0 lands at index 1 under the top row, the
                // center line follows it, and each later row comes after a spacer: top, row 0,
                // line, spacer, row 1, and so on.
                for (int i = 0, addPosition = 0; i < num; i++) {
                    ViewGroup viewBottom = (ViewGroup) LayoutInflater.from(getContext()).inflate(layout, this, false);
                    // A spacer is added only before a later row that has at least one visible
                    // seat; for 8 seats it appears before row 1 (4 < 8) but not before row 2 (8 <
                    // 8 is false).
                    if (i != 0 && (i * 4 < seats)) {
                        addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_empty_1p5, this, false), ++addPosition);
                    }
                    addView(viewBottom, ++addPosition);
                    RelativeLayout view1 = viewBottom.findViewById(R.id.host_one);
                    RelativeLayout view2 = viewBottom.findViewById(R.id.host_two);
                    RelativeLayout view3 = viewBottom.findViewById(R.id.host_three);
                    RelativeLayout view4 = viewBottom.findViewById(R.id.host_four);

                    // Seat k of row i gets key i * 4 + k + 3, so ordinary seats continue right
                    // after the top-row key 2; row 0 uses keys 3 to 6 and row 1 uses keys 7 to 10.
                    viewMap.put(i * 4 + 3, view1);
                    viewMap.put((i * 4) + 4, view2);
                    viewMap.put((i * 4) + 5, view3);
                    viewMap.put((i * 4) + 6, view4);

                    // A seat whose zero-based index i * 4 + k is at or past the seat count is
                    // hidden but stays in viewMap, so setData still visits it.
                    if (i * 4 >= seats) {
                        view1.setVisibility(View.GONE);
                    }
                    if ((i * 4) + 1 >= seats) {
                        view2.setVisibility(View.GONE);
                    }
                    if ((i * 4) + 2 >= seats) {
                        view3.setVisibility(View.GONE);
                    }
                    if ((i * 4) + 3 >= seats) {
                        view4.setVisibility(View.GONE);
                    }

                    // Ordinary seat clicks report the view's tag parsed from its string form, or
                    // -1 when empty, so the tag must hold an integer such as the uid setData
                    // writes.
                    view1.setOnClickListener(v -> {
                        if (seatClickListener != null) {
                            SeatClickBean clickBean = new SeatClickBean(v,
                                    -1,
                                    view1.getTag() == null ? -1 : Integer.valueOf(view1.getTag().toString()),
                                    false,
                                    false, false);
                            seatClickListener.seatClick(clickBean);
                        }
                    });
                    view2.setOnClickListener(v -> {
                        if (seatClickListener != null) {
                            SeatClickBean clickBean = new SeatClickBean(v,
                                    -1,
                                    view2.getTag() == null ? -1 : Integer.valueOf(view2.getTag().toString()),
                                    false,
                                    false, false);
                            seatClickListener.seatClick(clickBean);
                        }
                    });
                    view3.setOnClickListener(v -> {
                        if (seatClickListener != null) {
                            SeatClickBean clickBean = new SeatClickBean(v,
                                    -1,
                                    view3.getTag() == null ? -1 : Integer.valueOf(view3.getTag().toString()),
                                    false,
                                    false, false);
                            seatClickListener.seatClick(clickBean);
                        }
                    });
                    view4.setOnClickListener(v -> {
                        if (seatClickListener != null) {
                            SeatClickBean clickBean = new SeatClickBean(v,
                                    -1,
                                    view4.getTag() == null ? -1 : Integer.valueOf(view4.getTag().toString()),
                                    false,
                                    false, false);
                            seatClickListener.seatClick(clickBean);
                        }
                    });

                    // Only row 0 is followed by the center line, which also supplies the marker
                    // view for getTeamListTop.
                    if (i == 0) {
                        LinearLayout lineCenter = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_type_30_seats_center_line, this, false);
                        //添加中间线
                        teamListTopView = lineCenter.findViewById(R.id.view_top_for_teamlist);
                        addView(lineCenter, ++addPosition);
                    }
                }
            }
        }
        //麦位布局添加完了再添加队伍布局
        if (teamViewMap.isEmpty()) {
            // The team root is built only while teamViewMap is empty, so once a team layout has
            // registered a view a repeated initSeat adds no second team area; inflating with this
            // as parent attaches it after all seat rows.
            layoutInflater.inflate(R.layout.layout_type_30_seat_root, this);
            rlSeatRoot = (RelativeLayout) findViewById(R.id.rlSeatRoot);
            linearRootLayout = rlSeatRoot.findViewById(R.id.linerRootView);
            // With a member count of 0 nothing is built, because it equals the starting
            // lastFleetNum.
            flushSeatContent(webRoomDetailsBean.getData().getFleetnum());
        }
    }

    //按车队人数刷新队伍布局
    private void flushSeatContent(int fleetnum) {
        // 仅当fleetnum发生变化的时候才进行刷新
        if (fleetnum != lastFleetNum) {
            // Stored before building so initTeamView and later calls see the new count.
            lastFleetNum = fleetnum;
            // Old team views and their map entries are dropped together so teamViewMap never
            // points at views that are no longer in the layout.
            linearRootLayout.removeAllViews();
            teamViewMap.clear();

            ViewGroup seatViewGroup;
            // Counts 8 and 10 use the animated block when the flag is on; with the flag off, 8
            // takes its fixed layout and 10 falls through to the grid layout below.
            if ((fleetnum == 8 || fleetnum == 10) && useNewSeatContentView()) {
                BaseAnimTeamSeatViewContent baseAnimSeatViewContent = new BaseAnimTeamSeatViewContent(getContext());
                baseAnimSeatViewContent.setTag("baseAnimTeamSeatViewContent");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                linearRootLayout.addView(baseAnimSeatViewContent, layoutParams);
                baseAnimSeatViewContent.initSeatViewEvent((HashMap) teamViewMap, fleetnum);
                seatViewGroup = baseAnimSeatViewContent;

            } else {

                // Fixed layouts cover 2, 4, 5 and 8 members, each with a rebuild variant, and 5
                // also depends on the music-app check; any other count uses the grid recycler
                // layout.
                int dataLayout = 0;
                if (fleetnum == 2) {
                    dataLayout = isUserNewSeatView() ? R.layout.layout_type_30_team_seat_two_rebuild : R.layout.layout_type_30_team_seat_two;
                } else if (fleetnum == 4) {
                    dataLayout = isUserNewSeatView() ? R.layout.layout_type_30_team_seat_four_rebuild : R.layout.layout_type_30_team_seat_four;
                } else if (fleetnum == 8) {
                    dataLayout = isUserNewSeatView() ? R.layout.layout_type_30_team_seat_eight_rebuild : R.layout.layout_type_30_team_seat_eight;
                } else if (fleetnum == 5) {
                    if (isUserNewSeatView()) {
                        dataLayout = ChatUtil.ifIsMusicApp() ? R.layout.layout_type_30_team_seat_five_music_rebuild : R.layout.layout_type_common_team_five_rebuild;
                    } else {
                        dataLayout = ChatUtil.ifIsMusicApp() ? R.layout.layout_type_30_team_seat_five_top_music : R.layout.layout_type_common_team_five_new;
                    }
                } else {
                    dataLayout = R.layout.layout_type_30_team_seat_recycle_new;
                }
                seatViewGroup = (ViewGroup) layoutInflater.inflate(dataLayout, linearRootLayout, false);
                linearRootLayout.addView(seatViewGroup);
                // Fixed layouts register the whole group under key 0 and their children act as
                // seats; for the grid the RecyclerView itself is registered, so its item views
                // become the children initTeamView walks.
                if (fleetnum == 4 || fleetnum == 5 || fleetnum == 8 || fleetnum == 2) {
                    teamViewMap.put(0, seatViewGroup);
                } else {
                    RecyclerView rvRecycleView = seatViewGroup.findViewById(R.id.rv_recycleview);
                    initRecyclerView(rvRecycleView, capRole, fleetnum);
                    teamViewMap.put(0, rvRecycleView);
                }

            }
            if (seatViewGroup != null) {
                // flTeamInvate is dereferenced right away, so every team layout built here needs
                // an fl_invate view; its tag starts at 0.
                flTeamInvate = seatViewGroup.findViewById(R.id.fl_invate);
                tvWelcomeFlag = seatViewGroup.findViewById(R.id.tvWelcomeFlag);
                flTeamInvate.setTag(0);
                tvTeamInvate = seatViewGroup.findViewById(R.id.tv_invate);
                tvTabGame = seatViewGroup.findViewById(R.id.tv_tab_game);

                // The captain label is set in a posted task, so the tv_cap_role lookup runs after
                // the current work is done and the group's content is in place.
                seatViewGroup.post(() -> {
                    TextView textView = seatViewGroup.findViewById(R.id.tv_cap_role);
                    if (textView != null) {
                        textView.setText(capRole);
                    }
                });

            }
        }
    }

    /**
     * Feeds the grid a -1 header entry followed by 0 to fleetnum - 1, so the adapter holds
     * fleetnum + 1 items; e.g. 10 members give 11 items.
     */
    private void initRecyclerView(RecyclerView mRv, String capRole, int fleetnum) {
        List<Integer> mData = new ArrayList<>();
        //首个dummy位置，用作于队标展示
        mData.add(-1);
        for (int i = 0; i < fleetnum; i++) {
            mData.add(i);
        }
        // Three item delegates are registered on the adapter, and only FirstMultiItem receives the
        // captain label.
        MultiItemTypeAdapter<Integer> mAdapter = new MultiItemTypeAdapter<>(mContext, mData);
        //添加多条目
        EmptyMultiItem multiItem0 = new EmptyMultiItem(getContext());
        FirstMultiItem multiItem1 = new FirstMultiItem(getContext(), capRole);
        OtherMultiItem multiItem2 = new OtherMultiItem(getContext());

        mAdapter.addItemViewDelegate(multiItem0);
        mAdapter.addItemViewDelegate(multiItem1);
        mAdapter.addItemViewDelegate(multiItem2);
        // Five columns with position 0 spanning all five puts the header on its own row; 10
        // members then fill two rows of five below it.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 5;
                } else {
                    return 1;
                }
            }
        });
        mRv.setLayoutManager(layoutManager);
        mRv.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off so the grid does not take part in nested scrolling with
        // the views that contain it.
        mRv.setNestedScrollingEnabled(false);
        mRv.setAdapter(mAdapter);

    }


    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);
        if (mikePersonsListBean == null) return;
        if (mikePersonsListBean.getData() == null) return;
        // Beans are keyed by their position; if two share a position, the later one in the list
        // wins.
        Map<Integer, MikePersonsBean.DataBean> dataMap = new HashMap<>();
        dataMap.clear();
        if (!DataSetUtils.isNullOrEmpty(mikePersonsListBean.getData())) {
            for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                dataMap.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
            }
        }
        // Every registered seat is visited, including hidden ones and the top-row seat at key 2,
        // and a seat with no bean at its key is shown as empty.
        for (Map.Entry<Integer, RelativeLayout> entry : viewMap.entrySet()) {
            int mapKey = entry.getKey();
            RelativeLayout view = viewMap.get(mapKey);
            MikePersonsBean.DataBean dataBean = dataMap.get(mapKey);
            // BaseSeatItemView seats render themselves; the branch below handles plain layouts,
            // where each looked-up child view is optional and checked for null.
            if (view instanceof BaseSeatItemView) {
                ((BaseSeatItemView) view).setData(dataBean, typeid, -1, SVGAParser.Companion.shareParser());
            } else {
                TextView textView = view.findViewWithTag("name");
                RelativeLayout rlBack = view.findViewById(R.id.num);
                TextView tvNum = view.findViewById(R.id.tv_item_num);
                ImageView imageView = (ImageView) ViewUtil.findChildViewByType(view, AvatarImageView.class);
                SVGAImageView sivAvatar = view.findViewById(R.id.siv_item_image);
                SVGAImageView svgaAvatarPendant = view.findViewById(R.id.svga);
                ImageView imageLine = view.findViewById(R.id.image_line);
                if (dataBean == null) {
                    // The previous occupant's uid is still in the tag, so the pendant check runs
                    // for that user before the tag is cleared; this caller passes 1 and
                    // initTeamView passes 2.
                    if (view.getTag() != null) {
                        checkUserPendantData((Integer) view.getTag(), 1);
                    }

                    view.setTag(null);
                    if (textView != null) {
                        textView.setText("虚位以待");
                        textView.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    }
                    if (imageView != null) {
                        // The same join icon is passed for all three drawable arguments of the
                        // empty seat.
                        GlideTools.loadImageCenterCrop(getContext(), "", imageView, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                    }
                    if (rlBack != null) {
                        rlBack.setVisibility(View.GONE);
                    }
                    if (sivAvatar != null) {
                        sivAvatar.setVisibility(View.GONE);
                    }
                    if (svgaAvatarPendant != null) {
                        svgaAvatarPendant.setVisibility(View.GONE);
                    }
                    if (imageLine != null) {
                        imageLine.setVisibility(INVISIBLE);
                    }
                } else {
                    // The uid written into the tag here is what the click listeners and the next
                    // empty-seat pass read back.
                    view.setTag(dataBean.getUid());
                    if (textView != null) {
                        textView.setText(dataBean.getNickname());
                        textView.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                    }
                    if (imageView != null) {
                        GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), imageView, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                    }

                    if (sivAvatar != null) {
                        if (TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                            sivAvatar.setVisibility(View.GONE);
                        } else {
                            sivAvatar.setVisibility(View.VISIBLE);
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), sivAvatar, dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                        }
                    }

                    // The joined-users map is keyed by the uid's string form; a user missing from
                    // it is saved by that same string.
                    ChatUserInfo localUserInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(dataBean.getUid() + "");
                    if (localUserInfo == null) {
                        String uid = dataBean.getUid() + "";
                        RoomUtils.saveUsersInfo(uid);
                    }

                    if (rlBack != null) {
                        rlBack.setVisibility(View.VISIBLE);
                    }
                    if (tvNum != null) {
                        tvNum.setText(dataBean.getCharm() + "");
                    }
                }
            }
        }
    }


    /**
     * Renders one team view from its member list: it works out whether the current user is a
     * member or the captain, shows or hides the team root and invite state, then walks the view's
     * children as seats, taking child index as team position with 1 as the captain.
     */
    private void initTeamView(List<TeamListBean.DataBeanX.DataBean> userDatas, ViewGroup teamViewGroup) {
        Map<Integer, TeamListBean.DataBeanX.DataBean> datas = new HashMap<>();
        boolean someOneIsMe = false;
        boolean isCaptain = false;
        boolean showInviteIcon = false;
        if (userDatas != null && !userDatas.isEmpty()) {
            for (int i = 0; i < userDatas.size(); i++) {
                datas.put(userDatas.get(i).getPosition(), userDatas.get(i));
                if (userDatas.get(i).getUid() == mCurrentUid) {
                    someOneIsMe = true;
                }
                // Captain means the user from getCurrUid() at position 1; the invite icon is
                // allowed only when that holds and getInvite() is 1, which setTeamData stores
                // before calling here.
                boolean meIsCaptain = (userDatas.get(i).getUid() == getCurrUid() && userDatas.get(i).getPosition() == 1);
                if (meIsCaptain && getInvite() == 1) {
                    showInviteIcon = true;
                }
                if (meIsCaptain) isCaptain = true;
            }
        }
        if (rlSeatRoot != null) {
            rlSeatRoot.setVisibility(someOneIsMe ? View.VISIBLE : View.GONE);
        }
        // The team view's tag is cast straight to int when present, which holds for the fid or -2
        // that setTeamData writes; the last argument is transparent when showTeamInvite() is true,
        // else -1.
        setTeamInviteStatus(isCaptain, teamViewGroup.getTag() != null ? (int) teamViewGroup.getTag() : -1, flTeamInvate, tvTeamInvate, showTeamInvite() ? Color.TRANSPARENT : -1);
        //自己不在队伍中时不显示队伍麦位数据
        if (!someOneIsMe) {
            // Clearing the map makes every seat below render as empty, so users who are not
            // members see no member data.
            datas.clear();
        }

        // Seats are children 1 to lastFleetNum; e.g. with 5 members maxSeat is 6 and children 1 to
        // 5 are seats, while child 0 and any children past 5 are left unchanged.
        int maxSeat = lastFleetNum + 1;
        boolean isOnTeam = false;//是否在队伍中
        boolean isCaptainTeam = false;//是否为队长
        // isOnTeam and isCaptainTeam build up as children are walked in order; the captain at
        // child 1 is seen first, so later seats know whether the user is captain, but seats before
        // the user's own seat do not yet know the user is on the team.
        for (int j = 0; j < teamViewGroup.getChildCount(); j++) {
            View childView = teamViewGroup.getChildAt(j);
            //位置1是队长位置
            if (j >= 1 && j < maxSeat) {
                TeamListBean.DataBeanX.DataBean bean = datas.get(j);
                boolean isCaptains = j == 1;
                if (childView instanceof BaseSeatItemView) {
                    if (bean != null && getCurrUid() == bean.getUid()) {
                        if (isCaptains) {
                            isCaptainTeam = true;
                            isOnTeam = true;
                        } else {
                            isOnTeam = true;
                        }
                    }
                    // The animation flag is off for the captain seat and on for other seats when
                    // the user is captain, or when the seat is the user's own and the mic is
                    // closed; the invite flag goes only to the last seat when the user is on the
                    // team and invites are allowed.
                    boolean openSVGAOnAnim = !isCaptains && (isCaptainTeam || (bean != null && getCurrUid() == bean.getUid() && !isMicOpen));
                    ((BaseSeatItemView) childView).setTeamData(teamViewGroup.getTag() == null ? -1 : Integer.parseInt(teamViewGroup.getTag().toString()),
                            isCaptains, openSVGAOnAnim,
                            (isOnTeam && showInviteIcon && j == lastFleetNum),
                            mCurrentUid,
                            lastFleetNum, bean, seatClickListener, SVGAParser.Companion.shareParser(), j);

                } else {


                    // The name view is used below without a null check, so plain team seat layouts
                    // need an R.id.name view.
                    TextView textView = childView.findViewById(R.id.name);
                    ImageView imageView = childView.findViewById(R.id.image);
                    SVGAImageView sivAvatar = childView.findViewById(R.id.siv_item_image);
                    SVGAImageView svgaAvatarPendant = childView.findViewById(R.id.svga);
                    ImageView imageLine = childView.findViewById(R.id.image_line);

                    // The listener is replaced on each render and reads the team fid tag and the
                    // seat's uid tag at click time, so it reports the current occupant.
                    childView.setOnClickListener(v -> {
                                if (seatClickListener != null) {
                                    SeatClickBean clickBean = new SeatClickBean(v,
                                            teamViewGroup.getTag() == null ? -1 : Integer.valueOf(teamViewGroup.getTag().toString()),
                                            childView.getTag() == null ? -1 : Integer.valueOf(childView.getTag().toString()),
                                            isCaptains,
                                            false, false);
                                    seatClickListener.seatClick(clickBean);
                                }
                            }
                    );

                    if (bean == null) {
                        if (childView.getTag() != null) {
                            // As in setData, the departed occupant's uid is read from the tag
                            // before it is cleared.
                            checkUserPendantData((Integer) childView.getTag(), 2);
                        }

                        childView.setTag(null);
                        if (imageLine != null) {
                            imageLine.setVisibility(INVISIBLE);
                        }
                        textView.setText("点击上车");
                        textView.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                        // Only the last seat can show the invite icon, and only when the user was
                        // found at an earlier seat and invites are allowed; every other empty seat
                        // shows the join icon.
                        if (j == lastFleetNum) {//最后一个麦位在队伍中且队长开启邀请才显示
                            if (isOnTeam && showInviteIcon) {
                                GlideTools.loadImageCenterCrop(getContext(), "", imageView, 1, R.drawable.icon_yaoqing, R.drawable.icon_yaoqing, R.drawable.icon_yaoqing);
                            } else {
                                GlideTools.loadImageCenterCrop(getContext(), "", imageView, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                            }
                        } else {
                            GlideTools.loadImageCenterCrop(getContext(), "", imageView, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                        }
                        if (sivAvatar != null) {
                            sivAvatar.setVisibility(View.GONE);
                        }
                        if (svgaAvatarPendant != null) {
                            svgaAvatarPendant.setVisibility(View.GONE);
                        }
                        // The seat's first two children are passed to resetAnimView so an empty
                        // seat drops the state the new-user branch below may have set on them.
                        if (childView instanceof ViewGroup) {
                            ViewGroup group = (ViewGroup) childView;
                            View firstView = group.getChildAt(0);
                            View secondView = group.getChildAt(1);
                            resetAnimView(firstView, secondView);
                        }

                        if (childView instanceof RelativeLayout) {
                            hideMineSvgaView((RelativeLayout) childView);
                        }

                    } else {
                        if (getCurrUid() == bean.getUid()) {
                            if (isCaptains) {
                                isCaptainTeam = true;
                                isOnTeam = true;
                            } else {
                                isOnTeam = true;
                            }
                        }

                        if (sivAvatar != null) {
                            if (TextUtils.isEmpty(bean.getAvatarSvga())) {
                                sivAvatar.setVisibility(View.GONE);
                            } else {
                                sivAvatar.setVisibility(View.VISIBLE);
                                SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), sivAvatar, bean.getAvatarSvga(), bean.getWheat_attr());
                            }
                        }

                        // Checked before the tag is overwritten: true when the same uid already
                        // held this seat, so a plain refresh does not restart the entry animation.
                        boolean isTheSameUserObject = childView.getTag() instanceof Integer && (int) childView.getTag() == bean.getUid();

                        childView.setTag(bean.getUid());
                        textView.setText(bean.getNickname());
                        textView.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                        GlideTools.loadImageCenterCrop(getContext(), bean.getAvatar(), imageView, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);

                        // New-user seats get the entry animation and, for the current user's own
                        // seat, the mine SVGA marker; seats of other users have the marker hidden.
                        if (bean.isNewUser()) {
                            if (childView instanceof ViewGroup) {
                                ViewGroup group = (ViewGroup) childView;
                                View firstView = group.getChildAt(0);
                                View secondView = group.getChildAt(1);

                                // Same rule as openSVGAOnAnim above; when it does not hold, the
                                // two views are reset instead of animated.
                                boolean isPlayAnim = !isCaptains && (isCaptainTeam || (getCurrUid() == bean.getUid() && !isMicOpen));
                                if (isPlayAnim) {
                                    if (firstView != null && !isTheSameUserObject) {
                                        startPlaySeatAnimation(firstView);
                                    }
                                    if (secondView != null && !isTheSameUserObject) {
                                        startPlaySeatAnimation(secondView);
                                    }

                                } else {
                                    resetAnimView(firstView, secondView);
                                }
                                if (childView instanceof RelativeLayout) {
                                    if (getCurrUid() == bean.getUid()) {
                                        // Offsets depend on the team layout: 5 members use 10 and
                                        // 3 (0 and 0 in the music app), 8 members use 4 and 0, and
                                        // every other count uses 9 and 4.
                                        int xOffset = 0;
                                        int yOffset = 0;
                                        if (lastFleetNum == 5) {
                                            if (ChatUtil.ifIsMusicApp()) {
                                                xOffset = 0;
                                                yOffset = 0;
                                            } else {
                                                xOffset = 10;
                                                yOffset = 3;
                                            }
                                        } else if (lastFleetNum == 8) {
                                            xOffset = 4;
                                            yOffset = 0;
                                        } else {
                                            xOffset = 9;
                                            yOffset = 4;
                                        }
                                        addMineSvgaView((RelativeLayout) childView, xOffset, yOffset);
                                    } else {
                                        hideMineSvgaView((RelativeLayout) childView);
                                    }
                                }
                            }
                        } else if (childView instanceof RelativeLayout) {
                            hideMineSvgaView((RelativeLayout) childView);
                        }
                    }
                }
            }
        }


    }

    @Override
    public void setTeamData(TeamListBean teamListBean) {
        super.setTeamData(teamListBean);
        if (teamViewMap == null) return;
        if (teamListBean == null) {
            return;
        }

        // The member count comes from the first team in the list; an empty or missing list keeps
        // the current layout.
        int fleetnum = lastFleetNum;
        if (teamListBean.getData() != null && teamListBean.getData().size() > 0) {
            fleetnum = teamListBean.getData().get(0).getFleetnum();
        }

        // Rebuilt before binding so teamViewMap holds the views for the new count when the loop
        // below reads it.
        flushSeatContent(fleetnum);

        Map<Integer, TeamListBean.DataBeanX> dataBeans = new HashMap<>();

        // Teams are keyed by list index and matched to teamViewMap keys, so the first team goes to
        // the view under key 0.
        for (int j = 0; teamListBean.getData() != null && j < teamListBean.getData().size(); j++) {
            TeamListBean.DataBeanX dataBean = teamListBean.getData().get(j);
            dataBeans.put(j, dataBean);
        }
        for (Map.Entry<Integer, ViewGroup> entry : teamViewMap.entrySet()) {
            int mapKey = entry.getKey();
            ViewGroup view = entry.getValue();
            TeamListBean.DataBeanX dataBean = dataBeans.get(mapKey);
            // No team for this view: it is tagged -2 instead of a fid, gets the default title, and
            // the welcome flag is hidden.
            if (dataBean == null) {
                view.setTag(-2);
                if (tvTabGame != null) {
                    tvTabGame.setText("★自由组队★");
                }
                tvWelcomeFlag.setVisibility(GONE);
            } else {
                view.setTag(dataBean.getFid());
                if (tvTabGame != null) {
                    tvTabGame.setText(dataBean.getTitle());
                }
                tvWelcomeFlag.setVisibility(dataBean.getMode() > 0 ? View.VISIBLE : GONE);
            }
            // Invite state is stored before initTeamView runs because initTeamView reads it
            // through getInvite(); a missing team stores 0.
            setInvite((dataBean != null ? dataBean.getInvite() : 0));
            // A view with no children yet, such as a RecyclerView before its first layout, is
            // bound from a global layout listener; each layout pass calls initTeamView, and once
            // children exist the fleetScoreList message is posted and the listener removes itself,
            // so it posts only once.
            if (view.getChildCount() == 0) {
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (view.getChildCount() > 0) {
                            AppTeamListBean bean = new AppTeamListBean(getCid(), mCurrentUid, typeid);
                            EventBus.getDefault().post(RoomSocketEvent.createMessage("fleetScoreList", bean));
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        initTeamView(dataBean != null ? dataBean.getData() : null, view);
                    }
                });
            } else {
                initTeamView(dataBean != null ? dataBean.getData() : null, view);
            }
        }
    }

    @Override
    public void changeTeam(TeamType12Bean teamType12Bean) {
        super.changeTeam(teamType12Bean);
        // Nothing happens while teamListBean is null or the change carries no members.
        if (teamListBean == null) return;
        if (teamType12Bean == null) return;
        if (DataSetUtils.isNullOrEmpty(teamType12Bean.getData())) return;

        // The matching team view is found by comparing the string forms of its tag and the
        // change's fid, so an Integer tag still matches whatever type getFid() returns.
        for (Map.Entry<Integer, ViewGroup> entry : teamViewMap.entrySet()) {
            ViewGroup viewGroup = entry.getValue();
            Object fid = viewGroup.getTag();
            if (fid != null) {
                String sFid = String.valueOf(fid);
                if (sFid.equals(String.valueOf(teamType12Bean.getFid()))) {
                    initTeamView(teamType12Bean.getData(), viewGroup);
                }
            }
        }
    }

    @Override
    public int getTeamListTop() {
        // teamListTopView exists only when initSeat built the four-per-row layout; otherwise the
        // default top is returned.
        if (teamListTopView == null) {
            return getDefaultTop();
        }
        Rect rect = new Rect();
        teamListTopView.getGlobalVisibleRect(rect);
        // A top of 0 or less falls back to the default; otherwise 4 dp is added to the marker's
        // on-screen top.
        if (rect.top > 0) {
            return rect.top + DimensionUtil.dp2px(4f);
        }
        return getDefaultTop();
    }
}
