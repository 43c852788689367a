/*
 * Shows a recommendation screen with three lists, all filled from one index request: a grid of
 * quick-entry tiles, a horizontal strip of activity banners, and a vertical list of people to play
 * with. flushPagerData loads every section at once and refills each backing list in place. Pull-up
 * load more pages only the people list through getMorePagerFriendData, and reqPage tracks the last
 * page the server answered. Taps go to chat rooms, team fleets, games, web pages or private chats
 * through the chat room and IM services, and addReport sends analytics tagged with the tagType
 * from the arguments. homeRecomendBeanAll keeps the last response, so later failures leave earlier
 * content on screen instead of swapping in the empty or network-error view.
 */
package com.brarofen.group.fragment.group.tw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GlideExtKt;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.android.widget.refresh.NewClassicsFooter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;
import com.brarofen.group.R;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.group.bean.ActivityBean;
import com.brarofen.group.bean.AppNewGangUpQuickBean;
import com.brarofen.commonlist.entity.AppNewListBean;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.group.bean.HomeRecFindPersonBean;
import com.brarofen.group.bean.HomeRecomendBean;
import com.brarofen.group.bean.HomeRecomendData;
import com.brarofen.group.bean.ItemChatRoomInfoBean;
import com.brarofen.group.bean.JoinCocosRoomBean;
import com.brarofen.group.bean.JoinInRoomBean;
import com.brarofen.group.bean.LabelList;
import com.brarofen.group.bean.NavBean;
import com.brarofen.group.bean.PeopleSearchBean;
import com.brarofen.group.bean.RoomListBean;
import com.brarofen.group.service.GroupService;
import com.brarofen.group.utils.ARouterUtil;
import com.brarofen.group.view.ItemHotRecDecoration;
import com.brarofen.group.view.MySnapHelper;
import com.brarofen.group.view.RecQuickSpacesItemDecoration;
import com.brarofen.commonlist.wiget.rvdecoration.RecommendFriendItemDecoration;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements both refresh listener interfaces so that SmartRefreshLayout's pull-down and pull-up
 * callbacks land on this fragment. The fragment itself is also the click listener for the
 * more-activities link.
 */
public class BraroFenRecommendInvitationListFragment extends BaseAppFragment implements OnRefreshListener, OnRefreshLoadMoreListener{

    /**
     * Category id passed in through getInstance. It stays -1 when the fragment has no arguments,
     * and it is sent as type_id in every report.
     */
    private int tagType = -1;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView recycleHostHall;
    private CommonAdapter commonAdapterFleetQuick;
    private RecyclerView recycleFleetQuick;

    private CommonAdapter commonAdapterHotAct;
    private RecyclerView recycleHotActivity;
    /**
     * Backing lists are handed to the adapters by reference and are only ever cleared and refilled
     * in place, never reassigned, so each adapter sees current data after notifyDataSetChanged.
     */
    private List<RoomListBean> mListDataRecommendHall = new ArrayList<>();
    private List<NavBean> mListDataFleetQuick = new ArrayList<>();
    private List<ActivityBean> mListDataRecAct = new ArrayList<>();
    private List<PeopleSearchBean> mListDataRecoFindPerson = new ArrayList<>();
    /**
     * Pixel sizes of the quick-entry tiles. They are computed once in initViews from the screen
     * width and read by the grid adapter on every bind.
     */
    private int widthFirstGangUp, heightFirstGangUp,widthOtherGangUp,heightOtherGangUp;
    private int screenWidth, bigIconSize, smallIconWidth, smallIconHeight;

    /**
     * Last people-list page the server has answered. A refresh sets it to 1, onLoadMore raises it
     * before a request, and resetPage steps it back when a page fails or comes back empty.
     */
    private int reqPage = 1;
    private RecyclerView recycleFriendPlay;
    private CommonAdapter findPersonPlayAdapter;

    /**
     * Stores tagType in the argument bundle rather than only in a field, because the framework
     * restores fragment arguments when it recreates the fragment; initExtra reads the value back.
     */
    public static BraroFenRecommendInvitationListFragment getInstance(int tagType) {
        BraroFenRecommendInvitationListFragment fragment = new BraroFenRecommendInvitationListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tagType", tagType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // Without arguments tagType keeps -1; with a bundle that lacks the key, getInt yields 0.
        if (getArguments() != null) {
            tagType = getArguments().getInt("tagType");
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_group_home_recommend_invation_list;
    }

    private RelativeLayout rlNews;
    private EmptyStatusView emptyStatusView;
    private ProgressBar pbFirstReflush;
    private TextView tvFriendPlayText;
    private TextView tvHotActText;
    private TextView tvMoreHotActivity;

    @Override
    protected void initViews() {
        super.initViews();
        rlNews = (RelativeLayout) rootView.findViewById(R.id.rl_news);
        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.sm_item_flush);
        recycleHostHall = (RecyclerView) rootView.findViewById(R.id.recycle_host_living);
        recycleFleetQuick = (RecyclerView) rootView.findViewById(R.id.recycle_fleet_quick);
        recycleHotActivity = (RecyclerView) rootView.findViewById(R.id.recycle_hot_activity);
        recycleFriendPlay = (RecyclerView) rootView.findViewById(R.id.recycle_friend_play);
        tvHotActText = rootView.findViewById(R.id.tv_hot_act_text);

        tvFriendPlayText = rootView.findViewById(R.id.tv_friend_play_text);
        emptyStatusView = (EmptyStatusView) rootView.findViewById(R.id.empty_status_View);
        pbFirstReflush = rootView.findViewById(R.id.pb_first_reflush);
        tvMoreHotActivity = (TextView) rootView.findViewById(R.id.tv_more_hot_activity);

        // Tile sizes derive from the screen width. Large tiles fill half a row after padding and
        // keep a 169:85 shape. Example with a 1080 px screen and 111 px padding: width is
        // (1080-111)/2 = 484, and height is 484*85/169 = 243 after integer truncation.
        screenWidth = DimensionUtil.screenWidth();
        float padding = ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_37);
        widthFirstGangUp = (int) ((screenWidth - padding) / 2f);
        heightFirstGangUp =  widthFirstGangUp * 85/169;

        // Small tiles fill a quarter of the row and keep an 81:90 shape. Example with 153 px
        // padding: width is (1080-153)/4 = 231, and height is 231*90/81 = 256.
        padding = ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_51);
        widthOtherGangUp = (int) ((screenWidth - padding) / 4f);
        heightOtherGangUp =  widthOtherGangUp * 90/81;


        // Icon sizes scale from the tile heights, multiplying before dividing so integer division
        // loses little. Continuing the example: big icon 243*65/115 = 137, small icon height
        // 256*45/90 = 128, small icon width 128*50/45 = 142.
        bigIconSize = heightFirstGangUp * 65/115;
        smallIconHeight = heightOtherGangUp * 45/90;
        smallIconWidth = smallIconHeight * 50/45;
        // The spinner stays visible until flushPagerData gets its first response or error.
        pbFirstReflush.setVisibility(View.VISIBLE);

        initSmartRefresh();
    }

    /**
     * Assumes the layout's refresh footer is a NewClassicsFooter; any other footer type makes
     * these casts throw ClassCastException. A zero finish duration lets the footer go away as soon
     * as loading ends.
     */
    private void initSmartRefresh() {
        ((NewClassicsFooter) mRefreshLayout.getRefreshFooter()).setSpinnerStyle(SpinnerStyle.Translate);
        ((NewClassicsFooter) mRefreshLayout.getRefreshFooter()).setFinishDuration(0);

    }

    @Override
    protected void initListener() {
        super.initListener();
        // One listener covers both pull-down refresh and pull-up load more; both callbacks are
        // implemented further down in this class.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        tvMoreHotActivity.setOnClickListener(this);
    }

    /**
     * Callback to the host for the more links. Only clickHotActMore is fired in this class, from
     * onClick.
     */
    interface CallBackClickMore {
        void clickEveryDayPicMore(int value);

        void clickHotActMore(int value);
    }

    /**
     * Set by the host; while it is null, the more link does nothing.
     */
    private CallBackClickMore callBackClickMore;
    /**
     * Last index response from flushPagerData, kept even when its error code is non-zero. Other
     * methods treat a non-null getData() here as a sign that content is already shown.
     */
    private HomeRecomendBean homeRecomendBeanAll;

    public void setCallBackClickMore(CallBackClickMore callBackClickMore) {
        this.callBackClickMore = callBackClickMore;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_more_hot_activity) {
            // Needs both a registered callback and a loaded response, so taps before the first
            // load do nothing. The value passed on is the response's activityList_to field.
            if (callBackClickMore != null && homeRecomendBeanAll != null && homeRecomendBeanAll.getData() != null) {
                HomeRecomendData dataBean = homeRecomendBeanAll.getData();
                callBackClickMore.clickHotActMore(dataBean.getActivityList_to());
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The content area stays hidden until the first good response. Adapters are created before
        // the request because its handler calls notifyDataSetChanged on them.
        rlNews.setVisibility(View.INVISIBLE);
        initRecyclerView();
        flushPagerData();
    }

    /**
     * Guards the page-view report so it is sent on the first onResume only, not on every return to
     * the fragment.
     */
    private boolean isFirstInit = false;

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirstInit) {
            // Empty action and info are dropped by addReport, so this report carries only type_id
            // and type_title.
            addReport("", "");
            isFirstInit = true;
        }
    }

    private void initRecyclerView() {

        initQuickEnterRoom();

        initHotAct();

        initFindPersonPlay();
    }

    /**
     * People list: a vertical list whose rows show avatar, name, a gender badge with age, the
     * current room title, a game icon and colored tags.
     */
    private void initFindPersonPlay() {
        LinearLayoutManager findPersonManager = new LinearLayoutManager(getFragmentActivity());
        findPersonPlayAdapter = new CommonAdapter<PeopleSearchBean>(
                getFragmentActivity(), R.layout.layout_group_item_find_person_play, mListDataRecoFindPerson) {
            @Override
            protected void convert(ViewHolder holder, PeopleSearchBean roomlistBean, int position) {
                GlideTools.loadImageCenterCrop(mContext, roomlistBean.getAvatar(),
                        (ImageView) holder.getView(R.id.riv_recommend_friend_header), 0, 0);
                holder.setText(R.id.tv_recommend_friend_name, roomlistBean.getNickname());
                TextView tvGenderView = (TextView) holder.getView(R.id.tv_genderView);
                ImageView imgGender = (ImageView) holder.getView(R.id.iv_gender);
                LinearLayout llGender = (LinearLayout) holder.getView(R.id.ll_gender);
                // Only sex 1 gets the boy icon and blue badge; every other value, including unset
                // ones, falls to the girl style.
                if (roomlistBean.getSex() != 1) {
                    imgGender.setImageResource(com.brarofen.android.R.drawable.con_ic_girl);
                    llGender.setBackgroundResource(R.drawable.group_bg_ff94ab_noline_round8);
                } else {
                    imgGender.setImageResource(com.brarofen.android.R.drawable.con_ic_boy);
                    llGender.setBackgroundResource(R.drawable.group_bg_27b5fe_noline_round8);
                }
                tvGenderView.setText(roomlistBean.getAge() + "");
                holder.setText(R.id.tv_gang_up_room_name, "正在 "+roomlistBean.getTitle());
                holder.setVisible(R.id.iv_gif_room, true);

                ImageView ivRoomGame = (ImageView) holder.getView(R.id.iv_gang_up_game_icon);
                ivRoomGame.setVisibility(View.VISIBLE);
                GlideTools.loadImageCenterCrop(mContext, roomlistBean.getGame_icon(),ivRoomGame, 0, -1);

                LinearLayout mTagsView = (LinearLayout) holder.getView(R.id.ll_tags);
                // Rows are recycled, so tags from the previous bind are removed before new ones
                // are added; without this the tag row would grow on every rebind.
                mTagsView.removeAllViews();
                if (roomlistBean.getLabel_list() != null && roomlistBean.getLabel_list().size() > 0) {

                    // One TextView per label: 12dp text, a 5dp right margin, and the label's color
                    // for both text and border.
                    for (int i = 0; i < roomlistBean.getLabel_list().size(); i++) {
                        LabelList labelListBean = roomlistBean.getLabel_list().get(i);
                        mTagsView.setVisibility(View.VISIBLE);
                        TextView tagTextView = new TextView(mContext);
                        tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 0, DimensionUtil.dp2px(5), 0);
                        tagTextView.setLayoutParams(layoutParams);
                        tagTextView.setPadding(DimensionUtil.dp2px(6),DimensionUtil.dp2px(2.5f),
                                DimensionUtil.dp2px(6),DimensionUtil.dp2px(2.5f));
                        tagTextView.setText(labelListBean.getName());
                        // mutate() gives this tag its own drawable state; otherwise the drawable
                        // shared by the resource would carry a single stroke color to every tag
                        // that uses it.
                        GradientDrawable drawable = (GradientDrawable) ResUtil.getDrawable(R.drawable.group_bg_ffffff_line1_8889a0_round3).mutate();
                        drawable.setStroke(DimensionUtil.dp2px((float)1), Color.parseColor(labelListBean.getColor()));
                        tagTextView.setBackground(drawable);
                        tagTextView.setTextColor(Color.parseColor(labelListBean.getColor()));
                        tagTextView.setGravity(Gravity.CENTER_VERTICAL);
                        mTagsView.addView(tagTextView);
                    }
                }else{
                    mTagsView.setVisibility(View.GONE);
                }

            }
        };

        findPersonPlayAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View viewvoi, RecyclerView.ViewHolder holder, int position) {
                // Guards against a stale position after a refresh has cleared or shortened the
                // list.
                if (mListDataRecoFindPerson.size() > position) {
                    PeopleSearchBean lsitDataBean = mListDataRecoFindPerson.get(position);
                    // Types 1 and 2 enter a room. A positive fid means the room belongs to a
                    // fleet, so joinTeamFleet first adds the user to the team and then enters the
                    // room. In both branches an empty channel does nothing.
                    if (lsitDataBean.getData_type() == 1 || lsitDataBean.getData_type() == 2) { //房间或者车队
                        if (lsitDataBean.getFid() > 0) {
                            if (!TextUtils.isEmpty(lsitDataBean.getChannel())) {
                                //内部车队的加入
                                joinTeamFleet(lsitDataBean.getTypeid(), lsitDataBean.getChannel(), lsitDataBean.getLive(),
                                        lsitDataBean.getFid(), lsitDataBean.getId(), lsitDataBean.getFleet_num(), lsitDataBean.getToken());
                            }
                        } else {
                            if (!TextUtils.isEmpty(lsitDataBean.getChannel())) {
                                JoinInChatRoom(lsitDataBean.getTypeid(), lsitDataBean.getChannel(), lsitDataBean.getLive());
                            }
                        }
                    }else if (lsitDataBean.getData_type() == 3) {  //跳游戏

                    } else if (lsitDataBean.getData_type() == 4) {  //跳单聊
                        // Type 4 opens a private chat with the person's uid, and only when the IM
                        // service exists and the uid is positive. Type 3 and unknown types do
                        // nothing apart from the report below.
                        if (ARouterUtil.navigationImService()!=null && lsitDataBean.getUid() > 0) {
                            ARouterUtil.navigationImService()
                                    .startP2PMessageActivity(false,lsitDataBean.getUid() + "");
                        }
                    }
                    // Sent for every in-range tap, whatever the data type, with the person's uid
                    // as enter_info.
                    addReport("enter_list", lsitDataBean == null ? "0" : lsitDataBean.getUid() + "");
                }

            }

            @Override
            public boolean onItemLongClick(View viewvoi, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The list uses the default vertical LinearLayoutManager, and setHasFixedSize tells
        // RecyclerView that adapter changes do not alter its own size.
        recycleFriendPlay.setLayoutManager(findPersonManager);
        recycleFriendPlay.addItemDecoration(new RecommendFriendItemDecoration());
        recycleFriendPlay.setItemAnimator(new DefaultItemAnimator());
        recycleFriendPlay.setHasFixedSize(true);
        recycleFriendPlay.setAdapter(findPersonPlayAdapter);


    }

    /**
     * Shows a blocking dialog and asks the server to add the user to the fleet team. The chat room
     * is then entered whether the call succeeds or fails, and the dialog is closed in both paths
     * before navigating.
     */
    private void joinTeamFleet(int typeid, String channel, int live, int fid, int id, int fleet_num, String token) {
        CommonDialog.show(getFragmentActivity(), "", false,null);
        Observable<ErrorMsgBean> observable = CommonServiceFactory.getInstance().createCommonService(GroupService.class)
                .addTeamInPop("json", id, fid, fleet_num,token);
        observable.compose(RxUtil.io_main()).subscribe(new CommonObserver<ErrorMsgBean>() {
            @Override
            public void onNext(ErrorMsgBean masterSignInfoBean) {
                super.onNext(masterSignInfoBean);
                CommonDialog.cancelDialog();
                JoinInChatRoom(typeid, channel, live);
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                CommonDialog.cancelDialog();
                JoinInChatRoom(typeid, channel, live);
            }
        });
    }

    /**
     * Hot activities: a horizontal strip of banner images. Tapping one routes through clickActItem
     * with the banner's typeid and value.
     */
    private void initHotAct() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                RecyclerView.HORIZONTAL, false);
        commonAdapterHotAct = new CommonAdapter<ActivityBean>(
                getActivity(), R.layout.layout_group_item_hot_act_view, mListDataRecAct) {
            @Override
            protected void convert(ViewHolder holder, ActivityBean dataRecBean, int position) {
                if (null == dataRecBean) return;
                GlideExtKt.loadCropRectImg((ImageView) holder.getView(R.id.iv_recommend_hot_act), dataRecBean.getPic());
            }
        };

        commonAdapterHotAct.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View viewvoi, RecyclerView.ViewHolder holder, int position) {
                //这里处理热门活动的点击进入详情
                ActivityBean activityBean = mListDataRecAct.get(position);
                // Skips navigation when the host activity is gone, because clickActItem starts
                // screens with it as context.
                if (getActivity() == null || getActivity().isDestroyed()) return;
                if (null == activityBean) return;

                clickActItem(activityBean.getTypeid(), activityBean.getValue(), getFragmentActivity());

            }

            @Override
            public boolean onItemLongClick(View viewvoi, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recycleHotActivity.addItemDecoration(new ItemHotRecDecoration());
        recycleHotActivity.setLayoutManager(linearLayoutManager);
        recycleHotActivity.setHasFixedSize(true);
        recycleHotActivity.setAdapter(commonAdapterHotAct);
        MySnapHelper helper = new MySnapHelper(2);
        helper.attachToRecyclerView(recycleHotActivity);
    }

    /**
     * Quick-entry grid of four columns. The first four entries span two columns each, which gives
     * two rows of two large tiles followed by rows of four small tiles. Example: six entries lay
     * out as rows [0,1], [2,3] and [4,5].
     */
    private void initQuickEnterRoom() {
        GridLayoutManager layoutManager = new GridLayoutManager(getFragmentActivity(), 4, RecyclerView.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the first four entries take two columns each
                if ((position == 0) || (position == 1) || (position == 2) || (position == 3)) {
                    return 2;
                }
                return 1;
            }
        });
        commonAdapterFleetQuick = new CommonAdapter<NavBean>(
                getFragmentActivity(), R.layout.layout_group_item_quick_fleet, mListDataFleetQuick) {
            // Every size, font and margin is set in both branches, because a recycled view may
            // have been the other kind of tile and must be fully reset.
            @Override
            protected void convert(ViewHolder holder, NavBean roomlistBean, int position) {
                View rlRoomInfo = holder.getView(R.id.rl_gang_up_room);

                ViewGroup.LayoutParams layoutParams = rlRoomInfo.getLayoutParams();

                // Positions 0-3 here must match the span lookup above; changing one without the
                // other would put a small card in a wide cell or a large card in a narrow one.
                if ((position == 0) || (position == 1) || (position == 2) || (position == 3)) {
                    layoutParams.width = widthFirstGangUp;
                    layoutParams.height = heightFirstGangUp;
                } else {
                    layoutParams.width = widthOtherGangUp;
                    layoutParams.height = heightOtherGangUp;
                }
                rlRoomInfo.setLayoutParams(layoutParams);

                ImageView ivRoomIcon = (ImageView) holder.getView(R.id.iv_gang_up_game_icon);
                TextView tvRoomTitle = (TextView) holder.getView(R.id.tv_gang_up_room_title);
                ImageView iv_gang_up_bg = (ImageView) holder.getView(R.id.iv_gang_up_bg);

                RelativeLayout.LayoutParams layoutParamsRoomTitle = (RelativeLayout.LayoutParams) tvRoomTitle.getLayoutParams();

                ViewGroup.LayoutParams layoutParamsIcon = ivRoomIcon.getLayoutParams();

                if ((position == 0) || (position == 1) || (position == 2) || (position == 3)) {
                    layoutParamsIcon.width = bigIconSize;
                    layoutParamsIcon.height = bigIconSize;
                    tvRoomTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    tvRoomTitle.setTypeface(ResUtil.getResFont(com.twaun.commonres.R.font.pingfang_bold));

                    layoutParamsRoomTitle.leftMargin = DimensionUtil.dp2px(12);
                    layoutParamsRoomTitle.topMargin = DimensionUtil.dp2px(11);
                } else {
                    layoutParamsIcon.width = smallIconWidth;
                    layoutParamsIcon.height = smallIconHeight;
                    tvRoomTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    tvRoomTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    layoutParamsRoomTitle.leftMargin = DimensionUtil.dp2px(10);
                    layoutParamsRoomTitle.topMargin = DimensionUtil.dp2px(5);
                }
                ivRoomIcon.setLayoutParams(layoutParamsIcon);
                tvRoomTitle.setLayoutParams(layoutParamsRoomTitle);

                holder.setText(R.id.tv_gang_up_room_title, roomlistBean.getTitle());
                holder.setText(R.id.tv_gang_up_room_persons, roomlistBean.getNum() + "");

                // Large tiles hide the game icon and stretch icon_new over the background. Small
                // tiles show the game icon over background_pic, and each image is loaded only when
                // its URL is non-empty.
                if ((position == 0) || (position == 1) || (position == 2) || (position == 3)) {

                    ivRoomIcon.setVisibility(View.GONE);
                    GlideTools.loadImageFitXy(mContext, roomlistBean.getIcon_new(), iv_gang_up_bg);
                } else {
                    ivRoomIcon.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(roomlistBean.getIcon())) {
                        GlideTools.loadImageCenterCrop(mContext, roomlistBean.getIcon(), ivRoomIcon, 0, -1);
                    }

                    if (!TextUtils.isEmpty(roomlistBean.getBackground_pic())) {
                        GlideTools.loadImageCenterCrop(mContext, roomlistBean.getBackground_pic(), iv_gang_up_bg, 0, -1);
                    }
                }

            }

        };
        commonAdapterFleetQuick.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View viewvoi, RecyclerView.ViewHolder holder, int position) {
                // Bounds check against a list that a refresh may have shrunk.
                if (mListDataFleetQuick.size() > position) {

                    NavBean roomlistBean = mListDataFleetQuick.get(position);

                    // Entries 12 and 17 launch a game directly instead of asking the server: 12
                    // maps to game id 101 and 17 to game id 4. AppUtil.isNewJoinGame chooses
                    // between the JoinGameBean entry and the older onGameInfoCheck entry, which
                    // takes JSON.
                    if (12 == roomlistBean.getId() || 17 == roomlistBean.getId()) {
                        if (AppUtil.isNewJoinGame()) {
                            ARouterUtil.navigationChatRoomService().
                                    joinGame(getFragmentActivity(), JoinGameBean
                                            .configGameEntryParamsByGameId(12 == roomlistBean.getId() ? 101 : 4).isCheckRunGame(false)
                                            .isSkipAuthenticate(true)
                                            .enterSource("Home"));

                        } else {
                            // Older path: -1 for the two ids, verTypeid 3, and the same game id
                            // choice as above, sent as JSON with entry source Home.
                            JoinCocosRoomBean joinCocosRoomBean = new JoinCocosRoomBean(-1, -1, 12 == roomlistBean.getId() ? 101 : 4, "");
                            joinCocosRoomBean.setVerTypeid(3);
                            joinCocosRoomBean.setEnterSource("Home");
                            ARouterUtil.navigationChatRoomService().onGameInfoCheck(getFragmentActivity(),
                                    GsonUtil.toJson(joinCocosRoomBean), null, -1, false);
                        }
                    }else if(16 == roomlistBean.getId()) {
                        // Entry 16 launches game id 102 the same two ways, but sets no verTypeid
                        // on the older path.
                        if (AppUtil.isNewJoinGame()) {
                            if(ARouterUtil.navigationChatRoomService()!=null) {
                                ARouterUtil.navigationChatRoomService().
                                        joinGame(getFragmentActivity(), JoinGameBean
                                                .configGameEntryParamsByGameId(102).isCheckRunGame(false)
                                                .isSkipAuthenticate(true)
                                                .enterSource("Home"));
                            }
                        } else {
                            JoinCocosRoomBean joinCocosRoomBean = new JoinCocosRoomBean(-1, -1, 102, "");
                            joinCocosRoomBean.setEnterSource("Home");
                            if(ARouterUtil.navigationChatRoomService()!=null) {
                                ARouterUtil.navigationChatRoomService().onGameInfoCheck(getFragmentActivity(),
                                        GsonUtil.toJson(joinCocosRoomBean), null, -1, false);
                            }
                        }
                    }else {
                        // Every other entry asks the server where to go; see quickEnterRoom.
                        quickEnterRoom(roomlistBean.getId(),roomlistBean.getTitle());
                    }

                }
            }

            @Override
            public boolean onItemLongClick(View viewvoi, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recycleFleetQuick.setLayoutManager(layoutManager);
        recycleFleetQuick.setItemAnimator(new DefaultItemAnimator());
        recycleFleetQuick.addItemDecoration(new RecQuickSpacesItemDecoration());
        recycleFleetQuick.setAdapter(commonAdapterFleetQuick);


    }

    /**
     * Fetches the destination for a quick-entry id and branches on its data_type: 1 enters a chat
     * room, 2 enters a fleet, 3 opens a game. The title is passed only so it can be reported as
     * enter_info. A null data object or an unknown type does nothing, and errors get only
     * CommonObserver's default handling.
     */
    private void quickEnterRoom(int  id,String roonTypeNmae) {
        Observable<AppNewGangUpQuickBean> observable = CommonServiceFactory.getInstance().createService(GroupService.class).getIndexNavData( id);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<AppNewGangUpQuickBean>() {
            @Override
            public void onNext(AppNewGangUpQuickBean appNewGangUpQuickBean) {
                super.onNext(appNewGangUpQuickBean);
                AppNewGangUpQuickBean.DataBean dataBean = appNewGangUpQuickBean.getData();
                if (dataBean == null) {
                    return;
                }
                if (dataBean.getData_type()==1) {  //   直接跳房间
                    addReport("enter_play", roonTypeNmae, dataBean.getTypeid() + "", dataBean.getChannel_name());
                    JoinInChatRoom(dataBean.getTypeid(), dataBean.getChannel_name(), 0);
                } else if (dataBean.getData_type()==2) {   //  组队车队
                    // Fleet type ids 27, 30 and 31 are entered as ordinary chat rooms, using the
                    // fleet's typeid, channel and live flag. Every other fleet opens the team
                    // fleet page and is reported with room type 5.
                    if (dataBean.getTypeid() == 27 || dataBean.getTypeid() == 30 || dataBean.getTypeid() == 31) {
                        addReport("enter_play", roonTypeNmae, dataBean.getFleet_typeid() + "", dataBean.getFleet_channel_name());
                        JoinInChatRoom(dataBean.getFleet_typeid(), dataBean.getFleet_channel_name(), dataBean.getLive());
                        return;
                    }

                    addReport("enter_play",roonTypeNmae,"5",dataBean.getFleet_channel_name());
                    if(ARouterUtil.navigationChatRoomService()!=null) {
                        ARouterUtil.navigationChatRoomService()
                                .jumpToTeamFleetRoom(getFragmentActivity(), dataBean.getFleet_channel_name());  //跳内部车队
                    }
                }else if (dataBean.getData_type()==3) { //  跳内部游戏，游戏id和车队id
                    // Reports without room type or channel, then opens the game given by fid, cid
                    // and game_type, through the new or old entry path as the grid does.
                    addReport("enter_play", roonTypeNmae);
                    if(ARouterUtil.navigationChatRoomService()!=null) {
                        if (AppUtil.isNewJoinGame()) {
                            ARouterUtil.navigationChatRoomService().
                                    joinGame(getFragmentActivity(), JoinGameBean
                                            .configGameEntryParams(dataBean.getFid(),dataBean.getCid() ,
                                                    dataBean.getGame_type()).isCheckRunGame(false));

                        } else {
                            JoinCocosRoomBean joinCocosRoomBean = new JoinCocosRoomBean(dataBean.getFid(), dataBean.getCid(), dataBean.getGame_type(), null);
                            ARouterUtil.navigationChatRoomService().onGameInfoCheck(getFragmentActivity(),
                                    GsonUtil.toJson(joinCocosRoomBean) , null, -1,false);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
            }
        });
    }

    /**
     * Room entry shared by the people list, the fleet join and quick entry. It builds a
     * JoinInRoomBean with fixed 0 and true arguments and passes it as JSON. The live flag is
     * copied only for typeid 5, so other types ignore it. Nothing happens when the chat room
     * service is missing.
     */
    private void JoinInChatRoom(int typeid, String channelName, int live) {
        if(ARouterUtil.navigationChatRoomService()!=null) {
            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(typeid, channelName, 0, true);
            if (typeid == 5) {
                joinInRoomBean.setLive(live);
            }
            ARouterUtil.navigationChatRoomService()
                    .jumpChatRoomActivity(getFragmentActivity(), null, GsonUtil.toJson(joinInRoomBean));
        }
    }

    /**
     * Pull-down refresh resets paging to page 1 and reloads the whole index. Offline, it stops
     * both indicators, shows a toast, and shows the network-error view only when nothing was
     * loaded before, so existing content stays visible.
     */
    public void onRefresh() {
        if (NetworkUtil.isAvailable(getFragmentActivity())) {
            reqPage = 1;
            emptyStatusView.hideEmptyDataView();
            emptyStatusView.hideNetErrorView();
            flushPagerData();
        } else {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.network_is_not_available));
            if (homeRecomendBeanAll!=null && homeRecomendBeanAll.getData() != null) {
                return;
            }
            emptyStatusView.showNetErrorView();
        }
    }

    /**
     * Loads every section from one index call. A section list is replaced only when the response
     * carries that section: a null section keeps its old rows, while an empty one is cleared and
     * hidden. The empty view appears only when all four lists end up empty.
     */
    private void flushPagerData() {
        Observable<HomeRecomendBean> observable = CommonServiceFactory.getInstance().createCommonService(GroupService.class)
                .getRecGetIndex();
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<HomeRecomendBean>() {
            @Override
            public void onNext(HomeRecomendBean homeRecomendBean) {
                super.onNext(homeRecomendBean);
                pbFirstReflush.setVisibility(View.GONE);
                // Saved before the error check, so a response with a non-zero error still replaces
                // the earlier one.
                homeRecomendBeanAll = homeRecomendBean;
                // Content is shown only for error 0 with data; anything else goes through
                // detalError plus a load-error toast.
                if (homeRecomendBean != null && homeRecomendBean.getError() == 0 && homeRecomendBean.getData() != null) {
                    rlNews.setVisibility(View.VISIBLE);

                    //车队快速加入
                    if (homeRecomendBean.getData().getIndexnav() != null) {
                        // Cleared before the size check, so an empty section also drops its stale
                        // rows.
                        mListDataFleetQuick.clear();
                        if (homeRecomendBean.getData().getIndexnav().size() > 0) {
                            recycleFleetQuick.setVisibility(View.VISIBLE);
                            mListDataFleetQuick.addAll(homeRecomendBean.getData().getIndexnav());
                        } else {
                            recycleFleetQuick.setVisibility(View.GONE);
                        }
                        commonAdapterFleetQuick.notifyDataSetChanged();
                    }
                    //热门活动
                    if (homeRecomendBean.getData().getActivityList() != null) {
                        mListDataRecAct.clear();
                        if (homeRecomendBean.getData().getActivityList().size() > 0) {
                            tvMoreHotActivity.setVisibility(View.VISIBLE);
                            tvHotActText.setVisibility(View.VISIBLE);
                            recycleHotActivity.setVisibility(View.VISIBLE);
                            mListDataRecAct.addAll(homeRecomendBean.getData().getActivityList());
                        } else {
                            tvMoreHotActivity.setVisibility(View.GONE);
                            tvHotActText.setVisibility(View.GONE);
                            recycleHotActivity.setVisibility(View.GONE);
                        }
                        commonAdapterHotAct.notifyDataSetChanged();
                    }
                    //找人玩
                    if (homeRecomendBean.getData().getPeopleSearch() != null) {
                        // A refresh replaces the people list with the index's own entries;
                        // getMorePagerFriendData appends later pages after them.
                        mListDataRecoFindPerson.clear();
                        if (homeRecomendBean.getData().getPeopleSearch().size() > 0) {
                            tvFriendPlayText.setVisibility(View.VISIBLE);
                            recycleFriendPlay.setVisibility(View.VISIBLE);
                            mListDataRecoFindPerson.addAll(homeRecomendBean.getData().getPeopleSearch());
                        } else {
                            tvFriendPlayText.setVisibility(View.GONE);
                            recycleFriendPlay.setVisibility(View.GONE);
                        }
                        findPersonPlayAdapter.notifyDataSetChanged();
                    }

                    // On success only finishRefresh is called here; the failure paths use
                    // detalError, which stops both indicators.
                    mRefreshLayout.finishRefresh();
                    if (mListDataRecommendHall.size() == 0
                            && mListDataFleetQuick.size() == 0
                            && mListDataRecAct.size() == 0
                            && mListDataRecoFindPerson.size() == 0) {
                        emptyStatusView.showEmptyDataView();
                    } else {
                        emptyStatusView.hideEmptyDataView();
                    }
                } else {
                    detalError();
                    BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.network_load_error));
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                // The content area is hidden only when no earlier response with data exists, so a
                // failed refresh keeps the old content.
                if (homeRecomendBeanAll == null || homeRecomendBeanAll.getData() == null) {
                    rlNews.setVisibility(View.INVISIBLE);
                }
                pbFirstReflush.setVisibility(View.GONE);
                detalError();
                BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.network_load_error));
            }
        });
    }

    /**
     * Loads one more page of people and appends it. On success reqPage becomes the requested page.
     * An empty page marks the footer as having no more data and steps reqPage back, so the next
     * pull asks for the same page again. Example: reqPage 3 asks for page 4, gets nothing, and
     * reqPage returns to 3.
     */
    private void getMorePagerFriendData(int page) {
        Observable<HomeRecFindPersonBean> observable = CommonServiceFactory.getInstance().createCommonService(GroupService.class)
                .getPeopleSearch(page);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<HomeRecFindPersonBean>() {
            @Override
            public void onNext(HomeRecFindPersonBean homeRecFindPersonBean) {
                super.onNext(homeRecFindPersonBean);
                reqPage = page;
                if (homeRecFindPersonBean != null && homeRecFindPersonBean.getError() == 0 && homeRecFindPersonBean.getData() != null) {

                    if (homeRecFindPersonBean.getData().size() > 0) {
                        tvFriendPlayText.setVisibility(View.VISIBLE);
                        recycleFriendPlay.setVisibility(View.VISIBLE);
                        mListDataRecoFindPerson.addAll(homeRecFindPersonBean.getData());
                        findPersonPlayAdapter.notifyDataSetChanged();
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                    }else {
                        // The section headers hide only when the whole list is empty, not merely
                        // this page.
                        if (mListDataRecoFindPerson.size() == 0) {
                            tvFriendPlayText.setVisibility(View.GONE);
                            recycleFriendPlay.setVisibility(View.GONE);
                        }
                        findPersonPlayAdapter.notifyDataSetChanged();
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        mRefreshLayout.finishRefresh();
                        resetPage();
                    }
                } else {
                    resetPage();
                    detalError();
                    BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.network_load_error));
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                // Unlike the refresh path, a failed page load never hides the content area; it
                // only undoes the page step and reports the error.
                resetPage();
                pbFirstReflush.setVisibility(View.GONE);
                detalError();
                BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.network_load_error));
            }
        });
    }

    /**
     * Undoes the increment from onLoadMore after a failed or empty page, never going below 1.
     * Example: 2 becomes 1, and 1 stays 1.
     */
    private void resetPage() {
        reqPage--;
        if (reqPage <= 0) {
            reqPage = 1;
        }
    }

    /**
     * Shared failure handling: stops both indicators and shows the empty view only when no
     * response with data has been kept, so earlier content stays on screen.
     */
    private void detalError() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (homeRecomendBeanAll!=null && homeRecomendBeanAll.getData() != null) {
            emptyStatusView.hideEmptyDataView();
        } else {
            emptyStatusView.showEmptyDataView();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        onRefresh();
    }

    /**
     * Pull-up load more pages only the people list. reqPage is raised before the request; success
     * confirms it, while a failure or an empty page undoes it through resetPage.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (NetworkUtil.isAvailable(getFragmentActivity())) {
            reqPage++;
            emptyStatusView.hideEmptyDataView();
            emptyStatusView.hideNetErrorView();
            getMorePagerFriendData(reqPage);
        } else {
            mRefreshLayout.finishLoadMore();
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.network_is_not_available));
            if (homeRecomendBeanAll!=null && homeRecomendBeanAll.getData() != null) {
                return;
            }
            emptyStatusView.showNetErrorView();
        }

    }

    /**
     * 头部的条目点击跳转
     *
     * @param typeid
     * @param value
     */
    public static void clickActItem(int typeid, String value, Context context) {
        // typeid 1 and 12 open value as a web page inside the app. 2 hands value as a URI to
        // whatever handles ACTION_VIEW. 6 reads value as a room id and looks the room up. 9 and
        // any other value do nothing. Being static, the method relies only on the context passed
        // in.
        if (typeid == 1) {
            ARouterUtil.navigationChatRoomService().startWebActivity(value,false);
        } else if (typeid == 2) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(value);
            intent.setData(uri);
            context.startActivity(intent);
        } else if (typeid == 6) {
            //跳转到房间页面
            onClickBannerJumpRoom(Integer.parseInt(value), context);
        } else if (typeid == 9) {

        } else if (typeid == 12) {
            ARouterUtil.navigationChatRoomService().startWebActivity(value,false);
        }
    }

    /**
     * Fetches room info for a banner's room id and enters that room with its typeid and channel
     * name. A response without data shows a failure toast and stays on this screen.
     */
    public static void onClickBannerJumpRoom(int id, Context context) {
        Observable<ItemChatRoomInfoBean> observable = CommonServiceFactory.getInstance().createService(GroupService.class)
                .getItemRoomInfo(id, "json");
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ItemChatRoomInfoBean>() {
            @Override
            public void onNext(ItemChatRoomInfoBean itemChatRoomInfoBean) {
                if (itemChatRoomInfoBean != null && itemChatRoomInfoBean.getData() != null) {
                    AppNewListBean.DataBean dataBean = itemChatRoomInfoBean.getData();
                    ARouterUtil.navigationChatRoomService()
                            .jumpChatRoomActivity(context, null, GsonUtil.toJson(new JoinInRoomBean(dataBean.getTypeid(), dataBean.getChannel_name(), 0, true)));
                } else {
                    BaseToastUtils.getInstance().showToast("聊天室详情获取失败");
                }
            }

            @Override
            public void onError(Throwable ex) {

            }
        });
    }

    /**
     * Short form for reports without room type or channel.
     */
    public void addReport(String action, String enterInfo) {
        addReport(action, enterInfo, "", "");
    }

    /**
     * Builds the report map and leaves out every empty argument; type_id and the fixed type_title
     * go into every report. Exceptions from building or sending are printed and swallowed, so a
     * report failure cannot break the tap or resume that triggered it.
     */
    public void addReport(String action, String enterInfo, String roomType, String channelName) {
        try {
            HashMap<String, String> params = new HashMap<String, String>();

            {
                if (!TextUtils.isEmpty(action)) {
                    params.put("action", action);
                }
                params.put("type_id", tagType + "");
                params.put("type_title", "推荐");
                if (!TextUtils.isEmpty(enterInfo)) {
                    params.put("enter_info", enterInfo);
                }
                if (!TextUtils.isEmpty(roomType)) {
                    params.put("room_type", roomType);
                }
                if (!TextUtils.isEmpty(channelName)) {
                    params.put("channel_name", channelName);
                }
            }

            ReportEvenUtils.reportEven(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
