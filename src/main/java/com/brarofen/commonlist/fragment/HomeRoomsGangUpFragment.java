/*
 * Builds the group-up home tab from a single combined server response: broadcast texts,
 * quick-entry tiles, live hosts and recommended users. It fills three RecyclerViews from lists
 * that are cleared and refilled in place. Muted live previews play only for live items that are
 * fully visible while the horizontal live row is idle. The flag isCanShow, set in onResume and
 * cleared in onPause, gates that playback, and every preview player is tracked in aliyunPlayerList
 * and released before each refresh. A Handler rotates the broadcast texts, and load-more appends
 * further pages of recommended users.
 */
package com.brarofen.commonlist.fragment;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.brarofen.aliplayer.type.homeliveing.AliyunHomeliveingPlayerView;
import com.brarofen.android.entity.base.BaseListBean1;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseLazyLoadFragment;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GlideExtKt;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.widget.GenderView;
import com.brarofen.commonlist.CommonListService;
import com.brarofen.commonlist.R;
import com.brarofen.common.adapter.CommonHomeAdapter;
import com.brarofen.common.adapter.MultiItemHomeTypeAdapter;
import com.brarofen.yuewan.entity.AppNewGangUpBean;
import com.brarofen.group.bean.AppNewGangUpQuickBean;
import com.brarofen.commonlist.entity.AppNewListBean;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.commonlist.entity.JoinCocosRoomBean;
import com.brarofen.commonlist.entity.JoinInRoomBean;
import com.brarofen.commonlist.entity.RoomLiveInfoBean;
import com.brarofen.commonlist.utils.ARouterUtil;
import com.brarofen.commonlist.wiget.GangUpTextSwitcher;
import com.brarofen.commonlist.wiget.rvdecoration.GangUpQuickSpacesItemDecoration;
import com.brarofen.commonlist.wiget.rvdecoration.RecommendFriendItemDecoration;
import com.brarofen.commonlist.wiget.rvdecoration.RecommendHostItemDecoration;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * initView must run before refreshRoomListData, because the refresh calls notifyDataSetChanged on
 * the three adapters that initView creates. Clicks on tiles, live hosts and recommended users all
 * lead to the chat-room, team-fleet, game or private-message screens through the services returned
 * by ARouterUtil, and nothing happens when such a service is null.
 */
public class HomeRoomsGangUpFragment extends BaseLazyLoadFragment implements RoomClickItemInter, OnRefreshListener, OnLoadMoreListener {
    private RecyclerView recycle_host_living ;
    private RecyclerView recycle_fleet_quick ;
    private CommonHomeAdapter commonAdapterFleetQuick ;
    private CommonHomeAdapter commonAdapterRecommendLiving ;
    /**
     * The three lists below are the exact instances handed to the adapters, so they are cleared
     * and refilled rather than reassigned; giving one a new list would leave its adapter drawing
     * the old one.
     */
    private List<AppNewGangUpBean.DataBean.NavBean> mListDataFleetQuick = new ArrayList<>() ;
    private List<AppNewGangUpBean.DataBean.LiveBean> mListDataRecommendLive = new ArrayList<>() ;
    private List<AppNewGangUpBean.DataBean.RecommendBean> mListDataFriends = new ArrayList<>() ;
    /**
     * The last page of recommended users that was loaded. A refresh resets it to 1 only when the
     * response has recommended users, and each non-empty load-more page adds 1.
     */
    private int currentPage = 0 ;

    private SmartRefreshLayout mRefreshLayout ;
    /**
     * Holds the bean passed to the last clickItemRoom call; the navigation in that method reads
     * its type id and channel name from this field.
     */
    private AppNewListBean.DataBean clickDataBean ;
    private RecyclerView rcy_roomlist_recommend ;
    private RelativeLayout rl_no_net ;//网络异常
    private RelativeLayout rl_loading ;// 骨架屏占位
    private View emptyViewRecommend ;
    private View pb_first_reflush ;
    private AppBarLayout appbar_layout_recommend ;
    private TextView tvNowLiveingMore ;
    /**
     * Position in mWarningTextList of the broadcast text on screen; runnableFlip advances it and
     * wraps it back to 0.
     */
    private int index = 0 ;
    /**
     * Carries both runnableFlip and the one-off reset runnable posted by setData; stopFlipping
     * removes only runnableFlip.
     */
    private Handler handler = new Handler();
    /**
     * runnableFlip returns at once while this is false, so a tick that was already queued when
     * flipping stopped does nothing.
     */
    private boolean isFlipping = false;
    private List<String> mWarningTextList = new ArrayList<>();
    /**
     * Every preview player created by startVideo, with the player's view tag holding the adapter
     * position it was started for. dealScrollEvent drops players whose tag has left the fully
     * visible range, and releaseAliyun empties the whole list.
     */
    private List<AliyunHomeliveingPlayerView> aliyunPlayerList = new ArrayList<>();
    /**
     * Despite its name, this is the horizontal layout manager of the live-host row; getVideoUrl
     * and startVideo use it to check visibility and to find item views.
     */
    private LinearLayoutManager linearLayoutManagerFriends ;
    /**
     * True from onResume to onPause. dealScrollEvent and startVideo both check it, so a stream URL
     * that arrives after the fragment has paused never starts a player.
     */
    private boolean isCanShow = false ;
    private int mCurrentUid;
    private GangUpTextSwitcher tsGangUpBroadcast ;
    private CallBackClickLive callBackClickLive ;
    private LinearLayout llGangUpBroadcast ;
    private int screenWidth ;
    /**
     * Tile widths computed once in initView and applied in the quick-entry adapter's convert: the
     * first tile gets 100/340 of the usable width and every other tile 120/340.
     */
    private int widthFirstGangUp ;
    private int widthOtherGangUp ;
    private CommonHomeAdapter commonAdapterRecommendHost ;

    @Override
    protected int getLayoutResId() {
        return R.layout.cl_fragment_rooms_recommend;
    }

    @Override
    protected void initView() {
        mCurrentUid = MmkvDataUtils.getInstance().readInt("currentUid");
        appbar_layout_recommend = rootView.findViewById(R.id.appbar_layout_recommend) ;
        rl_no_net = rootView.findViewById(R.id.rl_no_net_recommend) ;
        rl_loading = rootView.findViewById(R.id.rl_loading_recommend) ;
        mRefreshLayout = rootView.findViewById(R.id.srl_room_list_recommend) ;
        rcy_roomlist_recommend = rootView.findViewById(R.id.rcy_roomlist_recommend) ;
        emptyViewRecommend = rootView.findViewById(R.id.empty_view_recommend) ;
        pb_first_reflush = rootView.findViewById(R.id.pb_first_reflush) ;
        recycle_fleet_quick = rootView.findViewById(R.id.recycle_fleet_quick) ;
        recycle_host_living = rootView.findViewById(R.id.recycle_host_living) ;

        tsGangUpBroadcast = rootView.findViewById(R.id.ts_gang_up_broadcast) ;
        tvNowLiveingMore = rootView.findViewById(R.id.tv_now_liveing_more) ;
        llGangUpBroadcast = rootView.findViewById(R.id.llGangUpBroadcast) ;

        // Defaults to 1, which keeps the "more" link visible. Only when both the channel code and
        // the platform value match does a stored flag decide, and a missing flag reads as 0, which
        // hides the link.
        int vivoChannelPass = 1 ;
        if("1005".equals(AppUtil.getUMChannelCode())&&"24".equals(PlatformUtil.getPlatform())){
            vivoChannelPass = MmkvInfoUtils.getInstance().readInt("vivoChannelPasss", 0) ;
        }
        tvNowLiveingMore.setVisibility(vivoChannelPass==0? View.GONE :View.VISIBLE);
        rcy_roomlist_recommend.setHasFixedSize(true);
        mRefreshLayout.setFooterHeight(40) ;
        mRefreshLayout.setEnableLoadMore(true) ;
        screenWidth = DimensionUtil.screenWidth();
        // Worked example: with a screen 1080 px wide and dimen_34 at 102 px, the usable width is
        // 978, so the first tile is (int) 287.6 = 287 px and the others are (int) 345.2 = 345 px.
        widthFirstGangUp = (int) ((screenWidth - ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_34)) * 100f / 340f);
        widthOtherGangUp = (int) ((screenWidth - ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_34)) * 120f / 340f);
        // The progress view stays up until the first response of refreshRoomListData arrives,
        // whether it succeeds or fails.
        pb_first_reflush.setVisibility(View.VISIBLE);
        // Moves the broadcast strip to the right edge of the first, taller quick-entry tile plus
        // two spacing dimensions. The cast requires the strip's parent in the layout to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llGangUpBroadcast.getLayoutParams();
        int leftMargin = (int) (widthFirstGangUp + ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_10) + ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_7));
        layoutParams.leftMargin = leftMargin;
        llGangUpBroadcast.setLayoutParams(layoutParams);
        // Adapters and layout managers must exist before the first refresh. initNavigation then
        // hides the skeleton placeholder and the no-network view.
        initRecyclerView();
        initNavigation();
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        tvNowLiveingMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is optional and set from outside through setCallBackClickLive, so a
                // tap before it is set does nothing.
                if(callBackClickLive!=null){
                    callBackClickLive.clickLiveMore() ;
                }
            }
        });
    }

    @Override
    protected void lazyLoadData() {

        // Clears any earlier no-network state before the first load. refreshRoomListData shows
        // that view again only if the request fails while all three lists are still empty.
        rl_no_net.setVisibility(View.GONE);
        refreshRoomListData() ;
    }

    private void initRecyclerView() {
        initQuickEnterRoom();
        initLivingRoom();
        initRecommendRoom() ;
    }

    private void initRecommendRoom() {
        LinearLayoutManager layoutManagerRecommend = new LinearLayoutManager(mCurActivity);
        // Vertical list of recommended users. Each row shows avatar, name, gender and age, room
        // title, colored tag chips and a button that either follows the user or opens a chat.
        commonAdapterRecommendHost = new CommonHomeAdapter<AppNewGangUpBean.DataBean.RecommendBean>(mCurActivity, R.layout.cl_item_gung_up_recommend_friends, mListDataFriends) {
            @Override
            protected void convert(ViewHolder holder, final AppNewGangUpBean.DataBean.RecommendBean roomlistBean, final int position) {
                GlideTools.loadImageCenterCrop(mContext, roomlistBean.getAvatar(), (ImageView) holder.getView(R.id.riv_recommend_friend_header), 0, 0);
                holder.setText(R.id.tv_recommend_friend_name, roomlistBean.getNickname());
                GenderView genderView = holder.getView(R.id.genderView);
                // Any sex value other than 1, including 0, is drawn as a girl.
                if (roomlistBean.getSex() != 1) {
                    genderView.setGender(GenderView.Gender.GIRL);
                } else {
                    genderView.setGender(GenderView.Gender.BOY);
                }
                genderView.setAge(roomlistBean.getAge());
                holder.setText(R.id.tv_gang_up_room_name, roomlistBean.getTitle());
                holder.setVisible(R.id.iv_gif_room, true);
                // An is_attention of 0 shows the follow icon; any other value shows the message
                // icon, and the click handler below makes the same split at 1.
                holder.setImageResource(R.id.iv_gang_up_attention_chat,roomlistBean.getIs_attention()==0 ?
                        R.drawable.cl_ic_attention:R.drawable.cl_ic_im_msg);
                LinearLayout llTags = holder.getView(R.id.ll_tags);
                // Rows are recycled, so the chips from the last bound item must be removed first,
                // or they would pile up on every rebind.
                llTags.removeAllViews();
                if(roomlistBean.getTags()!=null&& roomlistBean.getTags().size()>0){
                    for(int i=0;i< roomlistBean.getTags().size();i++){
                        AppNewGangUpBean.DataBean.RecommendBean.TagsBeanX tagsBean = roomlistBean.getTags().get(i);
                        // Set visible inside the loop because a recycled row may still be GONE
                        // from an item that had no tags.
                        llTags.setVisibility(View.VISIBLE);

                        TextView textView = new TextView(mContext);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12f);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        layoutParams.setMargins(0,0,DimensionUtil.dp2px(8f),0);
                        textView.setLayoutParams(layoutParams);
                        int padding_w = DimensionUtil.dp2px(6f);
                        int padding_h = DimensionUtil.dp2px(2.5f);
                        textView.setPadding(padding_w, padding_h, padding_w , padding_h);

                        textView.setText(tagsBean.getName());
                        // mutate() gives this chip its own drawable state, so setting the stroke
                        // color does not change every other user of the same drawable resource.
                        GradientDrawable gradientDrawable = (GradientDrawable) ResUtil.getDrawable(R.drawable.cl_bg_ffffff_line1_8889a0_round3).mutate();
                        gradientDrawable.setStroke(DimensionUtil.dp2px(1f),
                                ColorUtils.parseColor(tagsBean.getColor()));

                        textView.setBackground(gradientDrawable);
                        textView.setTextColor(ColorUtils.parseColor(tagsBean.getColor()));
                        textView.setGravity(Gravity.CENTER_VERTICAL);
                        llTags.addView(textView);
                    }
                }else{
                    llTags.setVisibility(View.GONE);
                }

                holder.getView(R.id.fl_gang_up_attention_chat).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // A user who is already followed opens the private chat, but only when uid
                        // is positive. Otherwise the flag is set to 1 and the row is redrawn
                        // before the follow request is sent, so the icon changes at once; the
                        // toast appears only when the response's error code is 0.
                        if(roomlistBean.getIs_attention()==1){
                            if(roomlistBean.getUid() >0){
                                if(ARouterUtil.navigationImService()!=null){
                                    ARouterUtil.navigationImService().startP2PMessageActivity(false, ""+roomlistBean.getUid());
                                }
                            }
                        }else{
                            roomlistBean.setIs_attention(1);
                            // Uses the position captured when this row was bound, so it assumes
                            // the list has not shifted since then.
                            notifyItemChanged(position);
                            CommonServiceFactory.getInstance()
                                    .createService(CommonListService.class)
                                    .add_Attention("json",roomlistBean.getUid())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new CommonObserver<ErrorMsgBean>() {
                                        @Override
                                        public void onNext(ErrorMsgBean errorMsgBean) {
                                            super.onNext(errorMsgBean);
                                            if(errorMsgBean.getError()==0){
                                                BaseToastUtils.getInstance().showToast("关注成功");
                                            }
                                        }
                                    });

                        }
                    }
                });

            }
        };
        // The size check ignores clicks on positions the list no longer holds. data_type 1 joins
        // the room by typeid and channel_name with live 0. data_type 2 with typeid 27, 30 or 31
        // joins using the fleet type id, fleet channel name and live flag, and any other typeid
        // opens the team-fleet room. Every other data_type opens a private chat when uid is
        // positive.
        commonAdapterRecommendHost.setOnItemClickListener(new MultiItemHomeTypeAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if(mListDataFriends.size()>position) {
                    AppNewGangUpBean.DataBean.RecommendBean recommendBean = mListDataFriends.get(position);
                    if (recommendBean.getData_type() == 1) {//房间聊天//不带j直播间跳转
                        JoinInChatRoom(recommendBean.getTypeid(), recommendBean.getChannel_name(), 0);
                    } else if (recommendBean.getData_type() == 2) {//房间聊天 带j直播间跳转
                        if (recommendBean.getTypeid() ==27||recommendBean.getTypeid() ==30||recommendBean.getTypeid() ==31) {
                            JoinInChatRoom(recommendBean.getFleet_typeid(),recommendBean.getFleet_channel_name(),recommendBean.getLive());
                        }else {
                            if (ARouterUtil.navigationChatRoomService() != null) {
                                ARouterUtil.navigationChatRoomService().jumpToTeamFleetRoom(mCurActivity,recommendBean.getFleet_channel_name());
                            }
                        }
                    } else {
                        if(recommendBean.getUid()>0){
                            if(ARouterUtil.navigationImService()!=null){
                                ARouterUtil.navigationImService().startP2PMessageActivity(false, ""+recommendBean.getUid());
                            }
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rcy_roomlist_recommend.setLayoutManager(layoutManagerRecommend);
        rcy_roomlist_recommend.addItemDecoration(new RecommendFriendItemDecoration());
        rcy_roomlist_recommend.setItemAnimator(new DefaultItemAnimator());
        rcy_roomlist_recommend.setHasFixedSize(true);
        rcy_roomlist_recommend.setAdapter(commonAdapterRecommendHost);
    }

    private void initLivingRoom() {
        // Horizontal row of live hosts. Each row has a container that may hold one preview player,
        // which startVideo adds later.
        linearLayoutManagerFriends = new LinearLayoutManager(mCurActivity, LinearLayoutManager.HORIZONTAL,false);
        commonAdapterRecommendLiving = new CommonHomeAdapter<AppNewGangUpBean.DataBean.LiveBean>(mCurActivity, R.layout.cl_item_recommend_host_view, mListDataRecommendLive) {
            @Override
            protected void convert(ViewHolder holder, final AppNewGangUpBean.DataBean.LiveBean liveBean, final int position) {
                // Hosts with live above 0 get a rounded-corner avatar; the rest get a circular
                // crop.
                if(liveBean.getLive() >0){
                    GlideExtKt.loadCropRoundImg((ImageView) holder.getView(R.id.iv_recommend_host_header), liveBean.getAvatar(), (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_5));
                }else{
                    GlideExtKt.loadCropCircleImg((ImageView) holder.getView(R.id.iv_recommend_host_header), liveBean.getAvatar());
                }
                holder.setText(R.id.tv_recommend_host_name, liveBean.getNickname());
                // A recycled row may still hold a player from an earlier binding. That player is
                // paused and stopped and its container hidden, but it stays in the container and
                // in aliyunPlayerList, so startVideo can reuse it by tag.
                holder.setVisible(R.id.fl_gang_up_live_container,false) ;
                FrameLayout flGangUpLiveContainer = holder.getView(R.id.fl_gang_up_live_container);
                AliyunHomeliveingPlayerView videoView = (AliyunHomeliveingPlayerView) flGangUpLiveContainer.getChildAt(0) ;
                if(videoView!=null) {
                    videoView.onPause();
                    videoView.onStop();
                }
            }
        };
        // Routes live-host clicks with the same data_type and typeid rules as the recommended-user
        // list.
        commonAdapterRecommendLiving.setOnItemClickListener(new MultiItemHomeTypeAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if(mListDataRecommendLive.size()>position) {
                    AppNewGangUpBean.DataBean.LiveBean recommendBean = mListDataRecommendLive.get(position);
                    if (recommendBean.getData_type() == 1) {//房间聊天//不带j直播间跳转
                        JoinInChatRoom(recommendBean.getTypeid(), recommendBean.getChannel_name(), 0);
                    } else if (recommendBean.getData_type() == 2) {//房间聊天 带j直播间跳转
                        if (recommendBean.getTypeid() ==27||recommendBean.getTypeid() ==30||recommendBean.getTypeid() ==31) {
                            JoinInChatRoom(recommendBean.getFleet_typeid(), recommendBean.getFleet_channel_name(),recommendBean.getLive());
                        }else {
                            if(ARouterUtil.navigationChatRoomService()!=null) {
                                ARouterUtil.navigationChatRoomService().jumpToTeamFleetRoom(mCurActivity, recommendBean.getFleet_channel_name());
                            }
                        }
                    } else {
                        if(recommendBean.getUid()>0){
                            if(ARouterUtil.navigationImService()!=null){
                                ARouterUtil.navigationImService().startP2PMessageActivity(false, ""+recommendBean.getUid());
                            }
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Only a change of scroll state triggers work; onScrolled just calls through to super.
        recycle_host_living.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                recycleScrollState(recyclerView,newState) ;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        recycle_host_living.addItemDecoration(new RecommendHostItemDecoration());
        recycle_host_living.setLayoutManager(linearLayoutManagerFriends);
        recycle_host_living.setHasFixedSize(true);
        recycle_host_living.setAdapter(commonAdapterRecommendLiving);
    }

    /**
     * Acts only when scrolling settles into SCROLL_STATE_IDLE, which is 0 and is why other callers
     * pass a literal 0. Trace: fully visible positions 2 to 4 give 2, so dealScrollEvent handles
     * 2..4. A single fully visible item, 3 to 3, gives 0 and is skipped. When nothing is fully
     * visible both positions are -1 and the difference is 0. When the last position is 0 the
     * method is skipped as well.
     */
    private void recycleScrollState(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if(null != recyclerView){
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The cast assumes the RecyclerView passed in uses a LinearLayoutManager, as
                // recycle_host_living does.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                if (null != linearLayoutManager) {//当前屏幕可见的第一项和最后一项的Position
                    int firstVisibleItem = 0, lastVisibleItem = 0;
                    firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    //最后一个可见子项的位置
                    lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = (lastVisibleItem == 0) ? 0 : (lastVisibleItem - firstVisibleItem);
                    if(totalItemCount != 0 ) {
                        dealScrollEvent(linearLayoutManager, firstVisibleItem, lastVisibleItem);
                    }
                }
            }
        }
    }

    /**
     * Two passes over the fully visible range. The first asks for a stream for each visible item
     * that is live with live_show equal to 1, unless a tracked player tagged with that position is
     * already playing, and only while isCanShow holds. The second destroys, detaches and untracks
     * every player whose tag lies outside the range.
     */
    private void dealScrollEvent(LinearLayoutManager linearLayoutManagerRecommend, int firstVisibleItem, int lastVisibleItem) {
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            AppNewGangUpBean.DataBean.LiveBean liveBeanData = mListDataRecommendLive.get(i);
            boolean canPlay = true;
            for (int k = 0; k < aliyunPlayerList.size(); k++) {
                AliyunHomeliveingPlayerView videoView = aliyunPlayerList.get(k);
                // Each tracked player has an int tag, because startVideo sets the tag before
                // adding a player to the list.
                int tag = (int) videoView.getTag();
                if (tag == i && videoView.isPlaying()) {
                    canPlay = false;
                }
            }
            if(isCanShow &&canPlay){
                if(liveBeanData.getLive()>0 && liveBeanData.getLive_show() ==1){//直播哦哦
                    getVideoUrl(liveBeanData.getFid(), i) ;
                }
            }
        }
        for(int j = 0; j< aliyunPlayerList.size(); j++){
            AliyunHomeliveingPlayerView videoView = aliyunPlayerList.get(j);
            int tag = (int) videoView.getTag();
            if(tag<firstVisibleItem||tag>lastVisibleItem){
                // The parent can already be null when the player's error listener has detached it,
                // hence the check before removeView.
                ViewGroup parent = (ViewGroup) videoView.getParent();
                videoView.onPause();
                videoView.onStop();
                videoView.onDestroy();
                if(parent!=null){
                    parent.removeView(videoView);
                }
                // Removing shifts later entries down by one, so j is stepped back to examine the
                // element that moved into slot j.
                aliyunPlayerList.remove(j);
                j--;
            }
        }
    }

    /**
     * Fetches live-room info for fid on the IO scheduler. The result is used on the main thread
     * only if childPosition is still fully visible, because the user may have scrolled while the
     * request was running. Errors are only logged.
     */
    private void getVideoUrl(int fid,int childPosition) {
        CommonServiceFactory.getInstance()
                .createService(CommonListService.class)
                .getLiveRoomInfo(fid, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(roomLiveInfoBean -> {
                            int firstVisibleItem = linearLayoutManagerFriends.findFirstCompletelyVisibleItemPosition();
                            int lastVisibleItem = linearLayoutManagerFriends.findLastCompletelyVisibleItemPosition() ;
                            if(childPosition >=firstVisibleItem && childPosition<=lastVisibleItem) {
                                startVideo(roomLiveInfoBean, childPosition);
                            }
                        },
                        throwable -> Log.e("", ""));
    }

    /**
     * Needs data, isCanShow, a state of 1 and a non-empty recommended stream URL, and the row's
     * view must be laid out. A player already in the container with a different tag belongs to a
     * recycled row: it is retagged and given the new URL. A player with the same tag gets the URL
     * again only when it is not playing. With no player, a new one is created, tagged, added and
     * tracked.
     */
    private void startVideo(RoomLiveInfoBean roomLiveInfoBean, int childPosition) {
        if (roomLiveInfoBean.getData() != null
                && isCanShow
                && roomLiveInfoBean.getData().getState() == 1) {
            if(roomLiveInfoBean.getData().getStream()!=null && !TextUtils.isEmpty(roomLiveInfoBean.getData().getStream().getUrl_recommend())) {
                View view = linearLayoutManagerFriends.findViewByPosition(childPosition);
                if (view != null) {
                    if (view.findViewById(R.id.fl_gang_up_live_container) != null) {
                        FrameLayout flGangUpLiveContainer = view.findViewById(R.id.fl_gang_up_live_container);
                        AliyunHomeliveingPlayerView videoView = (AliyunHomeliveingPlayerView) flGangUpLiveContainer.getChildAt(0);
                        if (videoView != null) {
                            int childTag = (int) videoView.getTag();
                            if (childTag != childPosition) {
                                videoView.setTag(childPosition);
                                UrlSource urlSource = new UrlSource();
                                urlSource.setUri(roomLiveInfoBean.getData().getStream().getUrl_recommend());
                                videoView.setLocalSource(urlSource);
                                // INVISIBLE hides the container until the first-frame listener in
                                // createVideoPlay makes it VISIBLE, so no empty player shows
                                // before video arrives.
                                flGangUpLiveContainer.setVisibility(View.INVISIBLE);
                            } else {
                                Log.e("shellray", "childTag == position ");
                                if (!videoView.isPlaying()) {
                                    Log.e("shellray", "childTag == position isNotPlaying");
                                    UrlSource urlSource = new UrlSource();
                                    urlSource.setUri(roomLiveInfoBean.getData().getStream().getUrl_recommend());
                                    videoView.setLocalSource(urlSource);
                                    flGangUpLiveContainer.setVisibility(View.INVISIBLE);
                                }
                            }
                        } else {
                            videoView = createVideoPlay(mCurActivity);
                            UrlSource urlSource = new UrlSource();
                            urlSource.setUri(roomLiveInfoBean.getData().getStream().getUrl_recommend());
                            videoView.setLocalSource(urlSource);
                            videoView.setTag(childPosition);
                            flGangUpLiveContainer.addView(videoView);
                            flGangUpLiveContainer.setVisibility(View.INVISIBLE);//没画面 先隐藏
                            aliyunPlayerList.add(videoView);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Without a network the pull-to-refresh spinner must still be finished, or it would keep
        // spinning.
        if(NetworkUtil.isAvailable(getActivity())) {
            refreshRoomListData();
        }else{
            BaseToastUtils.getInstance().showToast("暂无网络");
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * Players are released before the request because the lists will be replaced and the position
     * tags would then point at the wrong items. A response without data hides the header area and
     * shows the empty view. A null or empty section leaves its list empty, because each list is
     * cleared before the null check.
     */
    private void refreshRoomListData() {
        releaseAliyun() ;
        CommonServiceFactory.getInstance()
                .createService(CommonListService.class)
                .getAppNewRecGangUpList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AppNewGangUpBean>() {
                    @Override
                    public void onNext(AppNewGangUpBean roomListBean) {
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        pb_first_reflush.setVisibility(View.GONE);
                        rl_no_net.setVisibility(View.GONE);
                        emptyViewRecommend.setVisibility(View.GONE);
                        if(roomListBean!=null && roomListBean.getData()!=null)
                        {
                            appbar_layout_recommend.setVisibility(View.VISIBLE);
                            // When confession is null the list stays empty and setData is not
                            // called, so the switcher keeps whatever text it had; runnableFlip
                            // checks for an empty list before indexing.
                            mWarningTextList.clear();
                            if(roomListBean.getData().getConfession()!=null){
                                mWarningTextList.addAll(roomListBean.getData().getConfession()) ;
                                setData();
                            }
                            mListDataFleetQuick.clear();
                            if(roomListBean.getData().getNav()!=null&&roomListBean.getData().getNav().size()>0){
                                mListDataFleetQuick.addAll(roomListBean.getData().getNav()) ;
                            }
                            List<AppNewGangUpBean.DataBean.LiveBean> newLiveList = roomListBean.getData().getLive();
                            mListDataRecommendLive.clear();
                            if(roomListBean.getData().getLive()!=null&&roomListBean.getData().getLive().size() > 0){
                                mListDataRecommendLive.addAll(newLiveList) ;
                            }
                            List<AppNewGangUpBean.DataBean.RecommendBean> newFrindList = roomListBean.getData().getRecommend();
                            mListDataFriends.clear();
                            if(roomListBean.getData().getRecommend()!=null&&roomListBean.getData().getRecommend().size() > 0){
                                mListDataFriends.addAll(newFrindList) ;
                                // Resets the paging counter only when this response has
                                // recommended users; an empty section leaves currentPage at its
                                // old value.
                                currentPage = 1;
                            }
                            commonAdapterRecommendHost.notifyDataSetChanged();
                            commonAdapterFleetQuick.notifyDataSetChanged();
                            commonAdapterRecommendLiving.notifyDataSetChanged() ;
                            // isLoaded comes from the base fragment. The idle check is posted 500
                            // ms later so the new items have been laid out before fully visible
                            // positions are read.
                            if(isLoaded){
                                recycle_host_living.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        recycleScrollState(recycle_host_living,0) ;
                                    }
                                },500);
                            }
                        }else{
                            appbar_layout_recommend.setVisibility(View.GONE);
                            emptyViewRecommend.setVisibility(View.VISIBLE);
                        }
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        // A failed refresh shows the no-network view only when nothing is loaded
                        // yet, so content from an earlier success stays on screen.
                        if(mListDataRecommendLive.size()==0&&mListDataFleetQuick.size()==0&& mListDataFriends.size()==0) {
                            rl_no_net.setVisibility(View.VISIBLE);
                            appbar_layout_recommend.setVisibility(View.GONE);
                        }
                        pb_first_reflush.setVisibility(View.GONE);
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Builds a muted, aspect-fill preview player with a 3000 ms network timeout, one retry, and
     * the frame cleared on stop. On error the player only detaches itself from its container; it
     * stays in aliyunPlayerList until dealScrollEvent or releaseAliyun destroys it.
     */
    private AliyunHomeliveingPlayerView createVideoPlay(Context context) {
        AliyunHomeliveingPlayerView aliyunPlayer = new AliyunHomeliveingPlayerView(context);
        aliyunPlayer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        aliyunPlayer.setAllowDoubleClick(false);//双击
        aliyunPlayer.initBtnClick();
        PlayerConfig config = aliyunPlayer.getPlayerConfig();
        config.mNetworkTimeout = 3000;
        config.mNetworkRetryCount = 1;
        config.mClearFrameWhenStop = true;
        aliyunPlayer.setMute(true);
        aliyunPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        aliyunPlayer.setPlayerConfig(config);
        aliyunPlayer.setOnErrorListener(errorInfo -> {
            ViewGroup parent = (ViewGroup) aliyunPlayer.getParent();
            if (parent != null) {
                parent.removeView(aliyunPlayer);
            }
            Log.e("shellray", "setOnErrorListener " + errorInfo.getMsg());
        });
        // The container was set to INVISIBLE, or GONE by releaseAliyun, and becomes VISIBLE only
        // once the first frame has been rendered.
        aliyunPlayer.setOnFirstFrameStartListener(() -> {
            ViewGroup viewGroup = (ViewGroup) aliyunPlayer.getParent();
            if (viewGroup != null) {
                viewGroup.setVisibility(View.VISIBLE);
            }
        });
        return aliyunPlayer;
    }

    private void initQuickEnterRoom()
    {
        // A horizontal grid with two rows, where item 0 spans both rows. The result is one tall
        // first tile followed by columns of two stacked tiles.
        GridLayoutManager layoutManagerFleetQuick = new GridLayoutManager(mCurActivity,2, RecyclerView.HORIZONTAL,false);
        layoutManagerFleetQuick.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if(i == 0){
                    return 2 ;
                }else{
                    return 1 ;
                }
            }
        });
        commonAdapterFleetQuick = new CommonHomeAdapter<AppNewGangUpBean.DataBean.NavBean>(mCurActivity, R.layout.cl_item_gang_up_quick_fleet, mListDataFleetQuick) {
            @Override
            protected void convert(ViewHolder holder, AppNewGangUpBean.DataBean.NavBean navBean, int position) {
                // Sizes are set on every bind because holders are recycled between position 0 and
                // the other positions. The first tile takes its full width and the parent's height
                // with a 75-dimension icon; the others take a fixed dimen_66 height with a
                // 50-dimension icon.
                View flGangUpRoom = holder.getView(R.id.rl_gang_up_room);
                ViewGroup.LayoutParams layoutParams = flGangUpRoom.getLayoutParams();
                if(position==0) {//第一个
                    layoutParams.width = widthFirstGangUp;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }else{//其他
                    layoutParams.width = widthOtherGangUp;
                    layoutParams.height = (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_66);
                }
                flGangUpRoom.setLayoutParams(layoutParams);
                View view = holder.getView(R.id.iv_gang_up_game_icon);
                ViewGroup.LayoutParams layoutParamsImg = view.getLayoutParams();
                if(position==0) {//第一个
                    layoutParamsImg.width = (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_75);
                    layoutParamsImg.height =(int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_75);
                }else{//其他
                    layoutParamsImg.width = (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_50);
                    layoutParamsImg.height = (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_50);
                }
                view.setLayoutParams(layoutParamsImg);
                holder.setText(R.id.tv_gang_up_room_title, navBean.getTitle());
                holder.setText(R.id.tv_gang_up_room_persons,navBean.getNum()+"");
                // Icon and background load only for non-empty URLs.
                if(!TextUtils.isEmpty(navBean.getIcon())) {
                    GlideTools.loadImageCenterCrop(mContext, navBean.getIcon(), (ImageView)holder.getView(R.id.iv_gang_up_game_icon), 0, -1);
                }
                if(!TextUtils.isEmpty(navBean.getBackground_pic())) {
                    GlideTools.loadImageCenterCrop(mContext, navBean.getBackground_pic(), (ImageView)holder.getView(R.id.iv_gang_up_bg), 0, -1);
                }
            }
        };
        commonAdapterFleetQuick.setOnItemClickListener(new MultiItemHomeTypeAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A tile click fetches the room details for the tile's id; quickEnterRoom decides
                // where to go from the response.
                if(mListDataFleetQuick.size()>position){
                    AppNewGangUpBean.DataBean.NavBean navBean = mListDataFleetQuick.get(position) ;
                    quickEnterRoom(navBean.getId());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recycle_fleet_quick.setLayoutManager(layoutManagerFleetQuick);
        recycle_fleet_quick.setItemAnimator(new DefaultItemAnimator());
        recycle_fleet_quick.addItemDecoration(new GangUpQuickSpacesItemDecoration());
        recycle_fleet_quick.setAdapter(commonAdapterFleetQuick);
    }

    /**
     * Resolves a tile id on the server and routes the returned data. Types 1 and 2 follow the same
     * rules as the list clicks. Type 3 enters a game, but only when the activity is still alive.
     * AppUtil.isNewJoinGame chooses between joinGame with JoinGameBean and onGameInfoCheck with a
     * JSON-serialized JoinCocosRoomBean. Any other type, or null data, does nothing.
     */
    private void quickEnterRoom(int id) {
        CommonServiceFactory.getInstance()
                .createService(CommonListService.class)
                .getIndexNavData(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AppNewGangUpQuickBean>() {
                    @Override
                    public void onNext(AppNewGangUpQuickBean appNewGangUpQuickBean) {
                        super.onNext(appNewGangUpQuickBean);
                        AppNewGangUpQuickBean.DataBean data = appNewGangUpQuickBean.getData();
                        if (data == null) {
                            return;
                        }
                        if (data.getData_type() == 1) {//房间聊天//不带直播间跳转
                            JoinInChatRoom(data.getTypeid(),data.getChannel_name(),0);
                        } else if(data.getData_type() == 2){//房间聊天 带直播间跳转
                            if(data.getTypeid() == 27||data.getTypeid() ==30||data.getTypeid() ==31){
                                JoinInChatRoom(data.getFleet_typeid(), data.getFleet_channel_name(),data.getLive());
                            }else{
                                if (ARouterUtil.navigationChatRoomService() != null) {
                                    ARouterUtil.navigationChatRoomService().jumpToTeamFleetRoom(
                                            mCurActivity, data.getFleet_channel_name());
                                }
                            }
                        }else if (data.getData_type() == 3) {//cocos房间聊天
                            if ( mCurActivity != null&&!mCurActivity.isFinishing() ) {
                                if (ARouterUtil.navigationChatRoomService() != null) {
                                    int fid = data.getFid();
                                    int isU3d = data.getIs_u3d();
                                    if(AppUtil.isNewJoinGame()){
                                        ARouterUtil.navigationChatRoomService().joinGame(mCurActivity, JoinGameBean.configGameEntryParamsByFid(fid).isU3d(isU3d));
                                    }else{
                                        JoinCocosRoomBean joinCocosRoomBean
                                                = new JoinCocosRoomBean(fid, -1,
                                                0, -1, "");
                                        joinCocosRoomBean.setIs_u3d(isU3d) ;
                                        ARouterUtil.navigationChatRoomService().onGameInfoCheck(mCurActivity,
                                                GsonUtil.toJson(joinCocosRoomBean),
                                                null, -1, true);
                                    }
                                }
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * The live flag is copied into the bean only when typeId is 5; for any other type the passed
     * value is ignored. The bean goes to the chat-room service as a JSON string built by GsonUtil.
     */
    private void JoinInChatRoom(int typeId,String channel_name,int live) {
        if(ARouterUtil.navigationChatRoomService()!=null){
            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(typeId, channel_name, 0, true);
            if(typeId==5){//带视频直播
                joinInRoomBean.setLive(live) ;
            }
            ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(mCurActivity, null, GsonUtil.toJson(joinInRoomBean));
        }
    }

    /**
     * Hides the skeleton and no-network views; they stay hidden until a refresh fails with all
     * lists empty.
     */
    private void initNavigation() {
        rl_loading.setVisibility(View.GONE);
        rl_no_net.setVisibility(View.GONE);
    }

    /**
     * Callback from RoomClickItemInter. It always enters the room without a live flag and ignores
     * position.
     */
    @Override
    public void clickItemRoom(AppNewListBean.DataBean dataBean, int position) {
        clickDataBean = dataBean;
        if(ARouterUtil.navigationChatRoomService()!=null) {
            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(clickDataBean.getTypeid(), clickDataBean.getChannel_name(), 0, true);
            ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(mCurActivity, null, GsonUtil.toJson(joinInRoomBean));
        }
    }

    @Override
    public void finishFlush() {
        mRefreshLayout.finishRefresh();
    }

    /**
     * isCanShow must be true before the delayed idle check runs, because dealScrollEvent starts
     * nothing without it. The 500 ms delay gives the row time to lay out after resuming.
     */
    @Override
    public void onResume() {
        super.onResume();
        isCanShow = true ;
        recycle_host_living.postDelayed(new Runnable() {
            @Override
            public void run() {
                recycleScrollState(recycle_host_living,0) ;
            }
        },500);
        startFlipping() ;
    }

    /**
     * Clearing isCanShow first means stream responses still in flight are dropped in startVideo,
     * and then every player is destroyed.
     */
    @Override
    public void onPause() {
        super.onPause();
        isCanShow = false ;
        releaseAliyun() ;
    }

    /**
     * Broadcast flipping stops only in onStop; during onPause the texts keep rotating.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopFlipping();
    }

    /**
     * Each player is paused, stopped and destroyed, and its container is set to GONE and emptied.
     * startVideo later sets new containers to INVISIBLE, and the first-frame listener shows them.
     */
    private void releaseAliyun() {
        for(int i=0;i<aliyunPlayerList.size();i++){
            AliyunHomeliveingPlayerView videoView = aliyunPlayerList.get(i) ;
            ViewGroup parent = (ViewGroup) videoView.getParent();
            videoView.onPause();
            videoView.onStop();
            videoView.onDestroy();
            if(parent!=null){
                parent.setVisibility(View.GONE);
                parent.removeView(videoView);
            }
        }
        aliyunPlayerList.clear();
    }

    /**
     * Flipping runs only with at least two texts. Removing any queued runnableFlip before posting
     * means repeated calls leave at most one tick pending, three seconds out.
     */
    public void startFlipping(){
        if (mWarningTextList.size()>1 ) {
            handler.removeCallbacks(runnableFlip);
            isFlipping = true;
            handler.postDelayed(runnableFlip, 3000);
        }
    }

    /**
     * The same size test as startFlipping, so with one text or none, isFlipping and the queue are
     * left as they are.
     */
    public void stopFlipping(){
        if (mWarningTextList.size()>1) {
            isFlipping = false;
            handler.removeCallbacks(runnableFlip);
        }
    }

    /**
     * Trace with three texts: index 0 becomes 1 and shows text 1, then text 2; at 3 it shows 3 % 3
     * = text 0 and resets to 0. The modulo keeps the read inside the list if it shrank between
     * ticks. Rescheduling goes through startFlipping, so the cycle ends by itself once fewer than
     * two texts remain.
     */
    private Runnable runnableFlip = new Runnable() {
        @Override
        public void run() {
            // the list may have been emptied by a refresh while flipping was scheduled
            if (!isFlipping || mWarningTextList.isEmpty()) {
                return;
            }
            index++;
            tsGangUpBroadcast.setText(mWarningTextList.get(index % mWarningTextList.size()));
            if(index == mWarningTextList.size()){
                index = 0 ;
            }
            startFlipping() ;
        }
    };

    /**
     * One text is shown at once. With several, the first text appears after one second with index
     * reset to 0, and startFlipping queues the first switch three seconds after the call. An empty
     * list changes nothing.
     */
    private void setData(){
        if (mWarningTextList.size() == 1 ) {
            tsGangUpBroadcast.setText(mWarningTextList.get(0));
            index = 0 ;
        }
        if(mWarningTextList.size()>1){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tsGangUpBroadcast.setText(mWarningTextList.get(0));
                    index = 0 ;
                }
            },1000);
            startFlipping() ;
        }
    }

    /**
     * Stores the listener that the "more live" link calls; null is allowed and turns the click
     * into a no-op.
     */
    public void setCallBackClickLive(CallBackClickLive callBackClickLive) {
        this.callBackClickLive = callBackClickLive ;
    }

    public interface CallBackClickLive{
        void clickLiveMore() ;
    }

    /**
     * With no recommended users there is nothing to page from, so load-more ends at once.
     * Otherwise the known positive uids are joined with a leading comma, so uids 12 and 34 give
     * ",12,34", and page currentPage + 1 is requested with that list. A non-empty page is appended
     * and currentPage advances. An empty page marks the footer as having no more data, and an
     * error just finishes loading so it can be retried.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if(mListDataFriends.size()==0){
            mRefreshLayout.finishLoadMore();
        }else{
            String uid_group = "" ;
            for(int i =0 ;i<mListDataFriends.size();i++){
                if(mListDataFriends.get(i)!=null && mListDataFriends.get(i).getUid()>0){
                    uid_group = uid_group + "," + mListDataFriends.get(i).getUid() ;
                }
            }

            CommonServiceFactory
                    .getInstance()
                    .createService(CommonListService.class)
                    .getAppNewRecGangUpRecList(currentPage + 1, uid_group)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<BaseListBean1<AppNewGangUpBean.DataBean.RecommendBean>>() {
                        @Override
                        public void onNext(BaseListBean1<AppNewGangUpBean.DataBean.RecommendBean> roomListBean) {
                            super.onNext(roomListBean);
                            if(roomListBean.data!=null&&roomListBean.data.size()>0){
                                mListDataFriends.addAll(roomListBean.data);
                                commonAdapterRecommendHost.notifyDataSetChanged();
                                currentPage+=1;
                                mRefreshLayout.finishLoadMore();
                            }else{
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mRefreshLayout.finishLoadMore();
                        }
                    });
        }
    }
}
