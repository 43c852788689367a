/*
 * Shows a popup list of teams for a room, picking one of three header styles from the type id,
 * game id and title image, and filling a RecyclerView through a multi-type adapter built over one
 * list, listDataAll. The constructor copies its settings from the bean, then builds the views, the
 * click handlers and the adapter, in that order. Callers push fresh team data through reflushData,
 * which retags and reorders entries, then either rebuilds the list or applies a DiffUtil diff.
 * Short lists are padded with a type 5 row and with recommendation rows fetched from the server
 * and cached in orderRecBean. Taps on rows, recommendations and close areas go to
 * baseTeamListPopBack, or start a server join request for some rows.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.adapter.AdapterTeamListDiffCallBack;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.NewMusicTeamListBean;
import com.brarofen.chatroom.bean.OrderRecBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid20Bean;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey;
import com.brarofen.chatroom.multiltem.music.ItemBlockHeadTeamItem;
import com.brarofen.chatroom.multiltem.music.ItemNoTeamItem;
import com.brarofen.chatroom.multiltem.music.ItemTeamItem;
import com.brarofen.chatroom.multiltem.music.ItemTeamJccItem;
import com.brarofen.chatroom.multiltem.music.ItemTeamSquadronItem;
import com.brarofen.chatroom.multiltem.music.ItemTitalItem;
import com.brarofen.chatroom.multiltem.music.ItemTuiJianlItem;
import com.brarofen.chatroom.pop.teamlist.BaseTeamListPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.key.RoomCacheKey;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.RvFleetListBackToTopUtil;
import com.brarofen.chatroom.utils.smoba.SmobaManager;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for its own close areas and as the recommendation callback for
 * ItemTuiJianlItem, which receives this instance in initData.
 */
public class BaseNewMusicTeamListPop extends BaseTeamListPop implements View.OnClickListener, ItemTuiJianlItem.ClickTuiJian {

    private RecyclerView rv_team_list;
    private View view_bottom;
    private View view_top;
    private ImageView iv_close;
    private RelativeLayout rl_nomal_top;
    private RelativeLayout rl_music_top;
    private ImageView iv_close_music;
    private ImageView iv_center;
    private TextView tv_tital_pop;
    private ItemTeamItem itemTeamItem;
    private ItemTeamJccItem itemTeamJccItem;
    private ItemTitalItem itemTitalItem;

    private ItemTeamSquadronItem itemSquadronTeamItem;
    private ItemBlockHeadTeamItem itemBlockHeadItem;
    private RelativeLayout rl_drawroom_top;
    private ImageView iv_close_drawroom;
    private ImageView iv_center_drawroom;
    //立即加入
    private ItemNoTeamItem itemNoTeamItem;
    //系统推荐
    private ItemTuiJianlItem itemTuiJianlItem;

    private MultiItemTypeAdapter mAdapter;
    private Context mContext;
    private int previousCid;
    private TextView tvBackToTop;

    /**
     * Receives the user actions that leave this popup: joining or creating a team, and clicks on
     * recommendation rows.
     */
    private BaseNewKingTeamListPop.BaseTeamListPopBack baseTeamListPopBack;

    private int mCid;
    private int mTypeid;

    /**
     * The default of 18 is always overwritten in the constructor; initView reads it only when the
     * type id is 39.
     */
    private int gameid = 18;
    private int pListType;
    private boolean isAdminUser = false;
    /**
     * When non-empty and the type id is not 39, this image URL is loaded into the drawroom header
     * instead of showing the normal header.
     */
    private final String fleetTitleImg;
    /**
     * Rows shown by the adapter. The list is changed in place with clear, add and addAll and never
     * reassigned, so it stays the same object that was passed to the adapter in initData.
     */
    private List<PcTeamTypeid18Bean.DataBean> listDataAll = new ArrayList<>();
    /**
     * True when the current user is host. Hosts get a toast instead of joining or creating a team,
     * and the flag is passed to the team and squadron delegates.
     */
    private boolean currentIfHost = false;
    /**
     * When true, a refresh that finds no cached recommendations skips the getOrderRec request.
     */
    private boolean mSameChannelChange;
    /**
     * Entries with mode above 0 are put at the top of the list only when this is true; otherwise
     * they are dropped.
     */
    private boolean mShowWelcomeFleet;

    public BaseNewMusicTeamListPop(Context context, NewMusicTeamListBean newMusicTeamListBean) {
        super(context);
        mContext = context;
        baseTeamListPopBack = newMusicTeamListBean.getTeamListPopBack();
        mCid = newMusicTeamListBean.getCid();
        mTypeid = newMusicTeamListBean.getTypeid();
        pListType = newMusicTeamListBean.getpListType();
        gameid = newMusicTeamListBean.getGameid();
        isAdminUser = newMusicTeamListBean.isAdminUser();
        fleetTitleImg = newMusicTeamListBean.getFleetTitilImg();
        mSameChannelChange = newMusicTeamListBean.isSameChannelChange();
        mShowWelcomeFleet = newMusicTeamListBean.isShowWelcomeFleet();
        // The fields above must be set before initView and initData run, because those read
        // mTypeid, gameid, pListType, fleetTitleImg and mCid.
        setBackground(R.color.room_transparent);
        initView();
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_base_new_music_teamlist);
    }

    private void initView() {
        rl_nomal_top = (RelativeLayout) findViewById(R.id.rl_nomal_top);
        rl_music_top = (RelativeLayout) findViewById(R.id.rl_music_top);
        rl_drawroom_top = (RelativeLayout) findViewById(R.id.rl_drawroom_top);
        iv_center = (ImageView) findViewById(R.id.iv_center);
        iv_center_drawroom = (ImageView) findViewById(R.id.iv_center_drawroom);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close_music = (ImageView) findViewById(R.id.iv_close_music);
        iv_close_drawroom = (ImageView) findViewById(R.id.iv_close_drawroom);
        view_top = findViewById(R.id.view_top);
        view_bottom = findViewById(R.id.view_bottom);
        rv_team_list = (RecyclerView) findViewById(R.id.rv_team_list);
        tv_tital_pop = (TextView) findViewById(R.id.tv_tital_pop);
        tvBackToTop = (TextView) findViewById(R.id.tvBackToTop);
        // Exactly one of the three header layouts is left visible. Type id 39 picks drawroom for
        // game id 20 and music otherwise; any other type id picks drawroom when fleetTitleImg is
        // set and normal when it is not.
        if (mTypeid == 39) {
            if (gameid ==20) {
                rl_drawroom_top.setBackgroundResource(R.drawable.icon_drawroom_teamlist_bg);
                iv_center_drawroom.setImageDrawable(ResUtil.getDrawable(R.drawable.icon_drawroom_teamlist_center));
                rl_drawroom_top.setVisibility(View.VISIBLE);
                rl_music_top.setVisibility(View.GONE);
                rl_nomal_top.setVisibility(View.GONE);
            }else {
                rl_music_top.setBackgroundResource(R.drawable.icon_music_teamlist_bg);
                iv_center.setImageDrawable(ResUtil.getDrawable(R.drawable.icon_music_teamlist_center));
                rl_music_top.setVisibility(View.VISIBLE);
                rl_drawroom_top.setVisibility(View.GONE);
                rl_nomal_top.setVisibility(View.GONE);
            }
        } else {
            // The list's top margin is set in both branches because the image header pulls the
            // list up by 5 dp, while the normal header needs no overlap.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rv_team_list.getLayoutParams();
            if (!TextUtils.isEmpty(fleetTitleImg)) {
                layoutParams.topMargin = (int) -dipToPx(5.0F);
                rl_drawroom_top.setVisibility(View.VISIBLE);
                rl_music_top.setVisibility(View.GONE);
                rl_nomal_top.setVisibility(View.GONE);
                GlideTools.loadImageCenterCrop(getContext(), fleetTitleImg, iv_center_drawroom,
                        0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);
            } else {
                layoutParams.topMargin = 0;
                rl_nomal_top.setVisibility(View.VISIBLE);
                rl_music_top.setVisibility(View.GONE);
                rl_drawroom_top.setVisibility(View.GONE);
            }
            rv_team_list.setLayoutParams(layoutParams);
        }
        // The title becomes "Fleet list" only for type id 30 outside list type 2; every other case
        // keeps the layout's text.
        if (mTypeid == 30) {
            if (pListType != 2) {
                tv_tital_pop.setText("车队列表");
            }

        }
    }

    private void initListener() {
        view_bottom.setOnClickListener(this);
        view_top.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        iv_close_music.setOnClickListener(this);
        iv_close_drawroom.setOnClickListener(this);
        // tvBackToTop is registered here, but onClick takes no action for its id; initData also
        // hands the same view to RvFleetListBackToTopUtil.
        tvBackToTop.setOnClickListener(this);
    }

    private void initData() {
        // Seven delegates are registered on one adapter. Each row's type field, set in reflushData
        // and setTuiJianData, is what the click handler below checks.
        mAdapter = new MultiItemTypeAdapter(mContext, listDataAll);

        itemTeamItem = new ItemTeamItem(mContext, mCid, mTypeid, pListType, isAdminUser);
        itemSquadronTeamItem = new ItemTeamSquadronItem(mContext, mCid, mTypeid, pListType, isAdminUser);
        itemTitalItem = new ItemTitalItem(mContext);
        itemNoTeamItem = new ItemNoTeamItem(mContext, mTypeid, pListType);
        itemTuiJianlItem = new ItemTuiJianlItem(mContext, this);
        itemBlockHeadItem = new ItemBlockHeadTeamItem(mContext, mCid, mTypeid, pListType);
        itemTeamJccItem = new ItemTeamJccItem(mContext, mCid, mTypeid, pListType);
        mAdapter.addItemViewDelegate(itemTeamItem);
        mAdapter.addItemViewDelegate(itemSquadronTeamItem);
        mAdapter.addItemViewDelegate(itemTitalItem);
        mAdapter.addItemViewDelegate(itemTuiJianlItem);
        mAdapter.addItemViewDelegate(itemNoTeamItem);
        mAdapter.addItemViewDelegate(itemBlockHeadItem);
        mAdapter.addItemViewDelegate(itemTeamJccItem);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (listDataAll.size() > position) {
                    PcTeamTypeid18Bean.DataBean bean = listDataAll.get(position);
                    // Types 0, 4 and 6 are joinable rows: reflushData sets 4 for deskType style1
                    // and 6 for jcc_type 1, and type 5 is the row added when no team is listed.
                    // Other types, such as the type 1 and type 2 recommendation rows, do nothing
                    // here.
                    if (bean.getType() == 0 || bean.getType() == 4 || bean.getType() == 6) {
                        if (currentIfHost) {
                            BaseToastUtils.getInstance().showToast("主持人无法加入车队");
                            return;
                        }
                        // A row with jcc_type 1 and live 22 or 23 goes through joinJccRoomInfo
                        // rather than the callback, and the popup stays open until that request
                        // succeeds.
                        if (bean.getJcc_type() ==1 && (22 == bean.getLive() || 23 == bean.getLive())) {
                            joinJccRoomInfo(bean.getLive());
                            return;
                        }
                        baseTeamListPopBack.clickItemTeamList(listDataAll.get(position));
                    } else if (bean.getType() == 5) {
                        if (currentIfHost) {
                            BaseToastUtils.getInstance().showToast("主持人无法加入车队");
                            return;
                        }
                        // Creating a team closes the popup right away, unlike the joinable-row
                        // path, which does not dismiss here.
                        baseTeamListPopBack.creatItemTeam();
                        dismiss();
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rv_team_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_team_list.setItemAnimator(new DefaultItemAnimator());
        rv_team_list.setNestedScrollingEnabled(false);
        rv_team_list.setAdapter(mAdapter);
        RvFleetListBackToTopUtil.setBackToTop(rv_team_list, tvBackToTop);
    }
    //加入晋级赛房间(live为23时走joinKingMatch, 否则走joinJccPromoted)
    private void joinJccRoomInfo(int live) {
        // Both requests send "json" and the room's mCid and return the same response type, so one
        // observer handles either.
        Observable<BaseBean1<WebRoomDetailsBean.DataBean>> observable;
        if (23 == live) {
            observable = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).joinKingMatch("json", mCid);
        } else {
            observable = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).joinJccPromoted("json", mCid);
        }
        // The request runs on the io scheduler, and the result is handled on the main thread,
        // where the toasts, popups and dismiss calls happen.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean1<WebRoomDetailsBean.DataBean>>() {

                    @Override
                    public void onNext(BaseBean1<WebRoomDetailsBean.DataBean> response) {
                        super.onNext(response);
                        // On success the room is entered with the typeid, channel and live
                        // returned by the server, not those of the clicked row, and then this
                        // popup closes.
                        if (response != null && response.isOk() && response.data !=null) {
                           JoinInRoomBean joinInRoomBean = new JoinInRoomBean(response.data.getTypeid(),response.data.getChannel(),0,false);
                           joinInRoomBean.setLive(response.data.getLive());
                           JoinInRoomUtils.clickJoinRoom(getContext(), joinInRoomBean);
                           dismiss();
                        } else {
                            if (response != null && !TextUtils.isEmpty(response.error_msg)) {
                                // Error codes 10 and 11 are acted on only for live 23. Code 10
                                // opens account binding through SmobaManager; code 11 opens the
                                // returned H5 page when one is given. The server's error_msg is
                                // still toasted in both cases.
                                if (23 == live && 10 == response.error) {
                                    //跳转到赛宝账号绑定
                                    if (mContext != null) {
                                        SmobaManager.saiBaoBindAccount(mContext);
                                    }
                                }else if (23 == live && 11 == response.error) {
                                    if (mContext != null && response.data!=null && !TextUtils.isEmpty(response.data.getH5())) {
                                        H5OtherOperateBean h5OtherOperateBean = new H5OtherOperateBean();
                                        BaseCommonH5Pop baseCommonH5Pop = new BaseCommonH5Pop(mContext, response.data.getH5(), h5OtherOperateBean);
                                        baseCommonH5Pop.showPopupWindow();
                                    }
                                }
                                BaseToastUtils.getInstance().showToast(response.error_msg);
                            } else {
                                // Without a response or an error message, a fixed failure toast is
                                // shown; onError shows the same text.
                                BaseToastUtils.getInstance().showToast("加入晋级赛失败");
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("加入晋级赛失败");
                    }

                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only these five ids dismiss the popup; any other id does nothing here.
        if (id == R.id.iv_close || id == R.id.iv_close_music || id == R.id.view_top
                || id == R.id.view_bottom || id == R.id.iv_close_drawroom) {
            dismiss();
        }
    }

    @Override
    public void reflushData(PcTeamTypeid18Bean pcTeamTypeid18Bean) {
        try {
            // The stored previous cid. A positive cid that matches it moves that team to the top
            // of the list.
            int readInt = MmkvInfoUtils.getInstance().readInt(MmkvCocosKey.DIANDIAN_TEAM_PREVIOUS_CID);
            // Type id 39 takes a simpler path. The host flag on both delegates is forced off, the
            // list is rebuilt with a full notify, and no placeholder, recommendation or diff step
            // runs.
            if (mTypeid == 39) {
                listDataAll.clear();
                itemTeamItem.setIfHost(false);
                itemSquadronTeamItem.setIfHost(false);
                if (pcTeamTypeid18Bean != null && pcTeamTypeid18Bean.getData() != null && !pcTeamTypeid18Bean.getData().isEmpty()) {
                    for (int i = 0; i < pcTeamTypeid18Bean.getData().size(); i++) {
                        PcTeamTypeid18Bean.DataBean dataBean = pcTeamTypeid18Bean.getData().get(i);
                        // deskType style1 is checked first, so a style1 row with jcc_type 1
                        // becomes type 4, not 6.
                        if ("style1".equals(dataBean.getDeskType())) {
                            dataBean.setType(4);
                        }else if (1 == dataBean.getJcc_type()){
                            dataBean.setType(6);
                        }
                        // Each front insert uses index 0, so later front entries land above
                        // earlier ones. For data [A with mode 1, B with the stored cid, C] and
                        // mShowWelcomeFleet true, the list grows [A], then [B, A], then [B, A, C].
                        if (dataBean.getMode() > 0) {
                            if (mShowWelcomeFleet) {
                                listDataAll.add(0, dataBean);
                            }
                        } else if (dataBean.getCid() > 0 && dataBean.getCid() == readInt) {
                            //把上次所在的车队放到第一个
                            listDataAll.add(0, dataBean);
                        } else {
                            listDataAll.add(dataBean);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                return;
            }
            // Other type ids pass the current host flag to both delegates before the rows are
            // rebuilt.
            if (itemTeamItem != null) {
                itemTeamItem.setIfHost(currentIfHost);
            }
            if (itemSquadronTeamItem != null) {
                itemSquadronTeamItem.setIfHost(currentIfHost);
            }
            // The new rows are built in a separate list so that the old contents stay available to
            // DiffUtil as the "before" state.
            ArrayList<PcTeamTypeid18Bean.DataBean> currentList = new ArrayList<>();
            if (pcTeamTypeid18Bean != null && pcTeamTypeid18Bean.getData() != null) {
                for (int i = 0; i < pcTeamTypeid18Bean.getData().size(); i++) {
                    PcTeamTypeid18Bean.DataBean dataBean = pcTeamTypeid18Bean.getData().get(i);
                    if ("style1".equals(dataBean.getDeskType())) {
                        dataBean.setType(4);
                    }else if (1 == dataBean.getJcc_type()){
                        dataBean.setType(6);
                    }
                    // Same ordering rules as the type id 39 branch: mode entries go first only
                    // when mShowWelcomeFleet is set, the previous cid comes next, and everything
                    // else is appended.
                    if (dataBean.getMode() > 0) {
                        if (mShowWelcomeFleet) {
                            currentList.add(0, dataBean);
                        }
                    } else if (dataBean.getCid() > 0 && dataBean.getCid() == readInt) {
                            currentList.add(0, dataBean);
                    } else {
                        currentList.add(dataBean);
                    }
                }
            }
            //当前的列表数据至少大于等于3条数据的时候需要使用Diff进行差异化刷新(剩余的用notify)
            if (listDataAll == null || listDataAll.size() < 3) {
                // The size check uses the old list, and recommendation rows appended earlier count
                // toward it. A placeholder plus a header and three recommendations makes 5 rows,
                // so the next refresh takes the diff path and those rows leave with the diff.
                listDataAll.clear();
                listDataAll.addAll(currentList);
                if (listDataAll == null || listDataAll.size() == 0) {
                    // An empty result is shown as a single type 5 row, which the click handler
                    // treats as a request to create a team.
                    PcTeamTypeid18Bean.DataBean dataBean = new PcTeamTypeid18Bean.DataBean(5, null);
                    listDataAll.add(dataBean);
                    mAdapter.notifyDataSetChanged();
                }
                // While orderRecBean is null, a recommendation fetch is requested. After the first
                // successful fetch, the cached copy is reused on each short-list refresh without a
                // request.
                if (orderRecBean == null) {
                    mAdapter.notifyDataSetChanged();
                    //相同频道切换时不请求推荐接口
                    if (!mSameChannelChange) {
                        getTuiJian();
                    }
                }else {
                    setTuiJianData(orderRecBean);
                }
            } else {
                if (listDataAll.isEmpty()) {
                    listDataAll.addAll(currentList);
                    mAdapter.notifyDataSetChanged();
                } else if (currentList.isEmpty()) {
                    listDataAll.clear();
                    listDataAll.add(new PcTeamTypeid18Bean.DataBean(5, null));
                    mAdapter.notifyDataSetChanged();
                } else {
                    // The diff compares the old rows with currentList and sends item-level change
                    // events to the adapter; listDataAll is then refilled in place with the new
                    // rows. The cast holds because listDataAll is created as an ArrayList and
                    // never reassigned.
                    DiffUtil.calculateDiff(new AdapterTeamListDiffCallBack((ArrayList<PcTeamTypeid18Bean.DataBean>) listDataAll, currentList)).dispatchUpdatesTo(mAdapter);
                    listDataAll.clear();
                    listDataAll.addAll(currentList);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void updataItem(AppTeamTypeid20Bean.DataBean dataBean, int fid) {
        // Every row whose fid matches gets the new num and uids. position ends at the last match,
        // so only that row is redrawn, and nothing is notified when no row matches.
        int position = -1;
        for (int i = 0; i < listDataAll.size(); i++) {
            if (listDataAll.get(i).getFid() == fid) {
                listDataAll.get(i).setNum(dataBean.getNum());
                listDataAll.get(i).setUids(dataBean.getUids());
                position = i;
            }
        }
        if (-1 != position) {
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void clickOrder(ChatUserInfo chatUserInfo) {
        // Recommendation clicks from ItemTuiJianlItem go straight to the callback, without the
        // host check used for team rows.
        baseTeamListPopBack.clickTuiJianOrder(chatUserInfo);
    }

    @Override
    public void clickTeacherHeader(ChatUserInfo chatUserInfo) {
        baseTeamListPopBack.clickTuiJianHeader(chatUserInfo);
    }

    private void getTuiJian() {
                // A non-null response is stored in RoomListEvenBusUtils under
                // MAP_NEW_MUSIC_TUIJIAN and in orderRecBean, then merged into the list. Errors
                // leave orderRecBean null, so a later short-list refresh asks again.
                CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getOrderRec("json", mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<OrderRecBean>() {
                    @Override
                    public void onNext(OrderRecBean orderRecBean) {
                        super.onNext(orderRecBean);
                        if (orderRecBean != null) {
                            RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_NEW_MUSIC_TUIJIAN, orderRecBean);
                            BaseNewMusicTeamListPop.this.orderRecBean = orderRecBean;
                            setTuiJianData(orderRecBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * Cached recommendation response, null until getTuiJian succeeds; it is set only there, and
     * reflushData reads it to choose between fetching and reusing.
     */
    private OrderRecBean orderRecBean;

    private void setTuiJianData(OrderRecBean orderRecBean) {
        try {
            // Recommendations are added only when the response has at least three entries and the
            // list has fewer than four rows, so a list of three real teams still gets a header.
            if (orderRecBean != null && orderRecBean.getData() != null && orderRecBean.getData().size() >= 3) {
                if (listDataAll != null && listDataAll.size() < 4) {
                    // listSize is the row count before the header is added, and fewer rows let
                    // more recommendations in: 0 or 1 rows add three, 2 rows add two, 3 rows add
                    // one. The lone type 5 row gives listSize 1, so the list becomes that row, a
                    // type 1 header and three type 2 rows.
                    int listSize = listDataAll == null ? 0 : listDataAll.size();
                    PcTeamTypeid18Bean.DataBean info = new PcTeamTypeid18Bean.DataBean(1, null);
                    listDataAll.add(info);

                    if(listSize <= 3) {
                        PcTeamTypeid18Bean.DataBean member1 = new PcTeamTypeid18Bean.DataBean(2, orderRecBean.getData().get(0));
                        listDataAll.add(member1);
                    }

                    if(listSize <= 2){
                        PcTeamTypeid18Bean.DataBean member2 = new PcTeamTypeid18Bean.DataBean(2, orderRecBean.getData().get(1));
                        listDataAll.add(member2);
                    }

                    if(listSize <= 1){
                        PcTeamTypeid18Bean.DataBean member3 = new PcTeamTypeid18Bean.DataBean(2, orderRecBean.getData().get(2));
                        listDataAll.add(member3);
                    }
                }
            }
            // The adapter is notified even when nothing was added.
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    @Override
    public void setIfHost(boolean ifHost) {
        // A repeated call with an unchanged value does nothing, which avoids a full redraw.
        if (currentIfHost != ifHost) {
            currentIfHost = ifHost;
            itemTeamItem.setIfHost(ifHost);
            itemSquadronTeamItem.setIfHost(currentIfHost);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setTopAndBottom(int topHeight, int bottomHeight) {
        // view_top dismisses the popup on tap, so its height sets how much of the space above the
        // list closes the popup.
        if (view_top != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_top.getLayoutParams();
            layoutParams.height = topHeight;
            view_top.setLayoutParams(layoutParams);
        }
    }

    @Override
    public PcTeamTypeid18Bean.DataBean getItemTeamByFid(int fid) {
        try {
            if (listDataAll == null || listDataAll.size() <= 0) {
                return null;
            }
            PcTeamTypeid18Bean.DataBean itemBean = null;
            for (int i = 0; i < listDataAll.size(); i++) {
                // Only type 0 rows match, so rows retagged as 4 or 6 are never returned. With
                // several matches the last one wins, and null comes back for an empty list or no
                // match.
                if (listDataAll.get(i).getFid() == fid && listDataAll.get(i).getType() == 0) {
                    itemBean = listDataAll.get(i);
                }
            }
            return itemBean;
        } catch (Exception e) {
        }
        return null;
    }
}
