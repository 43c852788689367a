/*
 * Shows a popup listing team rows for one channel id and, when fewer than three teams exist,
 * appends recommended entries fetched from ChatRoomService.getOrderRec. The constructor stores its
 * arguments, then builds the header, the click handlers and a multi-type adapter, all bound to one
 * shared list, listDataAll. The caller pushes data through reflushData, updataItem and setIfHost;
 * each changes that list or the team row delegate and then notifies the adapter. Row taps and
 * recommendation taps go to a BaseTeamListPopBack supplied by the caller, while the close controls
 * and mask areas dismiss the popup.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.OrderRecBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid20Bean;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.multiltem.kingteam.ItemNoTeamItem;
import com.brarofen.chatroom.multiltem.kingteam.ItemTeamItem;
import com.brarofen.chatroom.multiltem.kingteam.ItemTitalItem;
import com.brarofen.chatroom.multiltem.kingteam.ItemTuiJianlItem;
import com.brarofen.chatroom.pop.teamlist.BaseTeamListPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.key.RoomCacheKey;
import com.brarofen.chatroom.utils.RvFleetListBackToTopUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版王者阵容列表
 */
public class BaseNewKingTeamListPop extends BaseTeamListPop implements View.OnClickListener, ItemTuiJianlItem.ClickTuiJian {
    /**
     * Field initializers such as listDataAll have already run when this body starts. The
     * assignments must come before initView, which reads fleetTitleImg, and before initData, which
     * reads mCid and totalSeats.
     */
    public BaseNewKingTeamListPop(Context context, BaseTeamListPopBack teamListPopBack, int cId, int totalSeats, String fleetTitleImg, boolean sameChannelChange) {
        super(context);
        this.mContext = context;
        this.baseTeamListPopBack = teamListPopBack;
        this.mCid = cId;
        this.totalSeats = totalSeats;
        this.fleetTitleImg = fleetTitleImg;
        this.mSameChannelChange = sameChannelChange;
        setBackground(R.color.room_transparent);
        initView();
        initListener();
        initData();
    }

    private int mCid;
    private Context mContext;
    private ImageView iv_close;
    private RelativeLayout rl_close;
    private RecyclerView rv_team_list;
    private TextView tvBackToTop;
    private ItemTeamItem itemTeamItem;
    private ItemTitalItem itemTitalItem;
    private ItemNoTeamItem itemNoTeamItem;
    private ItemTuiJianlItem itemTuiJianlItem;
    /**
     * When true, a refresh that has no cached recommendation does not fetch one.
     */
    private boolean mSameChannelChange;
    private MultiItemTypeAdapter mAdapter;
    /**
     * Default that the constructor always overwrites; initData passes it to the team row delegate.
     */
    private int totalSeats = 5;
    private BaseTeamListPopBack baseTeamListPopBack;
    /**
     * Backing list for mAdapter, which holds this same instance. Rows are told apart by getType():
     * 0 is a team row, 3 leads to creatItemTeam, 5 is the empty placeholder, 1 is the
     * recommendation heading and 2 is a recommended entry.
     */
    private List<PcTeamTypeid18Bean.DataBean> listDataAll = new ArrayList<>();
    private View view_top, view_bottom;
    /**
     * Last host flag given to setIfHost; starts false and is reapplied to the team delegate on
     * every refresh.
     */
    private boolean currentIfHost = false;
    /**
     * Recommendation reply kept after the first successful fetch, so later refreshes reuse it
     * instead of calling the service again.
     */
    private OrderRecBean orderRecBean;
    private RelativeLayout rlTopTital;
    private RelativeLayout rlImgTop;
    private ImageView ivImgView, ivCloseImg;
    private String fleetTitleImg;

    /**
     * Callbacks to the owner for a team row tap, a type 3 row tap, and the two actions on a
     * recommended entry.
     */
    public interface BaseTeamListPopBack {
        void clickItemTeamList(PcTeamTypeid18Bean.DataBean dataBean);

        void creatItemTeam();

        void clickTuiJianOrder(ChatUserInfo userInfo);

        void clickTuiJianHeader(ChatUserInfo userInfo);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_base_new_king_teamlist);
    }

    private void initView() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        rlTopTital = (RelativeLayout) findViewById(R.id.rl_top_tital);
        view_top = findViewById(R.id.view_top);
        view_bottom = findViewById(R.id.view_bottom);
        rlImgTop = (RelativeLayout) findViewById(R.id.rl_img_top);
        ivImgView = (ImageView) findViewById(R.id.iv_img_view);
        ivCloseImg = (ImageView) findViewById(R.id.iv_close_img);
        rv_team_list = (RecyclerView) findViewById(R.id.rv_team_list);
        rl_close = (RelativeLayout) findViewById(R.id.rl_close);
        tvBackToTop = (TextView) findViewById(R.id.tvBackToTop);
        // With a title image, a top margin of minus 5 dp pulls the list up under the image header;
        // otherwise the text header is shown and the margin goes back to 0. The params are set
        // back on the list so the change takes effect.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rv_team_list.getLayoutParams();
        if (!TextUtils.isEmpty(fleetTitleImg)) {
            layoutParams.topMargin = (int) -dipToPx(5);
            rlTopTital.setVisibility(View.GONE);
            rlImgTop.setVisibility(View.VISIBLE);
            GlideTools.loadImageCenterCrop(getContext(),fleetTitleImg,ivImgView,0,com.brarofen.android.R.color.base_transparent,com.brarofen.android.R.color.base_transparent,com.brarofen.android.R.color.base_transparent);
        } else {
            rlTopTital.setVisibility(View.VISIBLE);
            rlImgTop.setVisibility(View.GONE);
            layoutParams.topMargin =  0;
        }
        rv_team_list.setLayoutParams(layoutParams);
    }

    private void initListener() {
        iv_close.setOnClickListener(this);
        view_top.setOnClickListener(this);
        view_bottom.setOnClickListener(this);
        ivCloseImg.setOnClickListener(this);
        rl_close.setOnClickListener(this);
    }


    private void initData() {
        // The adapter keeps listDataAll itself, so any later change to that list only needs a
        // notify call to appear.
        mAdapter = new MultiItemTypeAdapter<>(mContext, listDataAll);
        itemTeamItem = new ItemTeamItem(mContext, mCid, totalSeats);
        itemTitalItem = new ItemTitalItem(mContext);
        itemNoTeamItem = new ItemNoTeamItem(mContext);
        itemTuiJianlItem = new ItemTuiJianlItem(mContext, this);
        mAdapter.addItemViewDelegate(itemTeamItem);
        mAdapter.addItemViewDelegate(itemTitalItem);
        mAdapter.addItemViewDelegate(itemTuiJianlItem);
        mAdapter.addItemViewDelegate(itemNoTeamItem);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The size check guards against a stale position after the list was cleared; rows
                // of other types ignore taps here.
                if (listDataAll.size() > position && listDataAll.get(position).getType() == 0) {
                    baseTeamListPopBack.clickItemTeamList(listDataAll.get(position));
                } else if (listDataAll.size() > position && listDataAll.get(position).getType() == 3) {
                    // The popup is dismissed before the owner is told to create a team.
                    dismiss();
                    baseTeamListPopBack.creatItemTeam();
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

    @Override
    public void onClick(View view) {
        // Both mask views and all three close controls dismiss; other ids are ignored.
        int id = view.getId();
        if (id == R.id.view_top || id == R.id.view_bottom || id == R.id.rl_close || id == R.id.iv_close
                || id == R.id.iv_close_img) {
            dismiss();
        }
    }

    /**
     * 重新刷新数据
     *
     * @param pcTeamTypeid18Bean
     */
    @Override
    public void reflushData(PcTeamTypeid18Bean pcTeamTypeid18Bean) {
        try {
            // The list is rebuilt from scratch each time, which drops any recommendation rows
            // added earlier.
            listDataAll.clear();
            if (itemTeamItem != null) {
                // The item is given the current host flag here as well as in setIfHost.
                itemTeamItem.setIfHost(currentIfHost);
            }
            if (pcTeamTypeid18Bean != null && pcTeamTypeid18Bean.getData() != null) {
                listDataAll.addAll(pcTeamTypeid18Bean.getData());
            }
            // With three or more teams, no placeholder and no recommendations are added.
            if (listDataAll != null && listDataAll.size() >= 3) {
                mAdapter.notifyDataSetChanged();
                return;
            }
            // listDataAll is never null here; an empty result gets one type 5 row so the list is
            // not blank.
            if (listDataAll == null || listDataAll.isEmpty()) {
                PcTeamTypeid18Bean.DataBean dataBeanTitle = new PcTeamTypeid18Bean.DataBean(5, null);
                listDataAll.add(dataBeanTitle);
                mAdapter.notifyDataSetChanged();
            }
            //如果当前推荐为null，则调用接口推荐一次
            if (orderRecBean == null) {
                // Redraws the teams now. Fetched recommendations are appended later, on the main
                // thread, by getTuiJian.
                mAdapter.notifyDataSetChanged();
                //如果不是同频频道加入，首次进来加载一次推荐列表
                if (!mSameChannelChange) {
                    //需要先调用一次接单推荐接口
                    getTuiJian();
                }
            } else {
                // Cached recommendations are appended at once; for example, 2 teams get a heading
                // and 2 entries.
                setTuiJianData(orderRecBean);
            }
        } catch (Exception e) {

        }

    }

    /**
     * 单item更新
     *
     * @param dataBean
     * @param fid
     */
    @Override
    public void updataItem(AppTeamTypeid20Bean.DataBean dataBean, int fid) {
        // Scans every row for the fid and copies num and uids from the update. updataIndex keeps
        // the position of the last match, and -1 means no row has that fid, so nothing is redrawn.
        int updataIndex = -1;
        for (int i = 0; i < listDataAll.size(); i++) {
            if (listDataAll.get(i).getFid() == fid) {
                listDataAll.get(i).setNum(dataBean.getNum());
                listDataAll.get(i).setUids(dataBean.getUids());
                updataIndex = i;
            }
        }
        if (-1 != updataIndex) {
            // Only that one row is redrawn, not the whole list.
            mAdapter.notifyItemChanged(updataIndex);
        }
    }

    /**
     * 推荐接单
     */
    @Override
    public void clickOrder(ChatUserInfo chatUserInfo) {
        // Forwards the order tap on a recommended entry from ItemTuiJianlItem to the owner
        // unchanged.
        baseTeamListPopBack.clickTuiJianOrder(chatUserInfo);
    }

    /**
     * 点击进入关注弹窗(头像点击)
     *
     * @param chatUserInfo
     */
    @Override
    public void clickTeacherHeader(ChatUserInfo chatUserInfo) {
        baseTeamListPopBack.clickTuiJianHeader(chatUserInfo);
    }

    private void getTuiJian() {
        // Requests recommendations for mCid on the io scheduler and handles the reply on the main
        // thread, because the reply changes the adapter's list.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getOrderRec("json", mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<OrderRecBean>() {
                    @Override
                    public void onNext(OrderRecBean orderRecBean) {
                        super.onNext(orderRecBean);
                        if (orderRecBean != null) {
                            // A non-null reply is stored in the shared room cache under
                            // MAP_NEW_KING_TUIJIAN and in orderRecBean, then appended to whatever
                            // the list holds when the reply arrives.
                            RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_NEW_KING_TUIJIAN, orderRecBean);
                            BaseNewKingTeamListPop.this.orderRecBean = orderRecBean;
                            setTuiJianData(orderRecBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing is cached, so a later refresh without a cached reply
                        // can fetch again.
                        super.onError(e);
                    }
                });
    }

    private void setTuiJianData(OrderRecBean orderRecBean) {
        try {
            //如果当前推荐不足3条则不显示推荐
            if (orderRecBean != null && orderRecBean.getData() != null && orderRecBean.getData().size() >= 3) {
                //如果当前列表不足4条，则在末尾追加推荐接单
                if (listDataAll != null && listDataAll.size() < 4) {
                    // Each recommended entry is added only while currentSize is small enough, so
                    // the list ends with five rows. A size of 1 gets the heading plus entries 0, 1
                    // and 2; size 2 gets the heading plus 0 and 1; size 3 gets the heading plus 0.
                    // An empty list would get the heading plus three entries, four rows in all.
                    int currentSize = listDataAll == null ? 0 : listDataAll.size();
                    //首先添加推荐接单类型
                    PcTeamTypeid18Bean.DataBean dataBeanTitle = new PcTeamTypeid18Bean.DataBean(1, null);
                    listDataAll.add(dataBeanTitle);
                    //根据原有条数继续添加推荐的老师数据，首先添加第一条老师数据
                    if (currentSize <= 3) {
                        // Indexes 0 to 2 exist because the outer check requires at least three
                        // recommendations.
                        PcTeamTypeid18Bean.DataBean dataBeanDataFirst = new PcTeamTypeid18Bean.DataBean(2, orderRecBean.getData().get(0));
                        listDataAll.add(dataBeanDataFirst);
                    }
                    if (currentSize <= 2) {
                        PcTeamTypeid18Bean.DataBean dataBeanDataSecond = new PcTeamTypeid18Bean.DataBean(2, orderRecBean.getData().get(1));
                        listDataAll.add(dataBeanDataSecond);
                    }
                    if (currentSize <= 1) {
                        PcTeamTypeid18Bean.DataBean dataBeanDataThrid = new PcTeamTypeid18Bean.DataBean(2, orderRecBean.getData().get(2));
                        listDataAll.add(dataBeanDataThrid);
                    }
                }
            }
            // Notifies even when nothing was appended, so list changes the caller made just before
            // are still shown.
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }


    @Override
    public void setIfHost(boolean ifHost) {
        // Does nothing if the flag is unchanged; otherwise the team delegate gets the new flag and
        // all rows redraw.
        if (currentIfHost != ifHost) {
            currentIfHost = ifHost;
            if (itemTeamItem != null) {
                itemTeamItem.setIfHost(ifHost);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置顶部蒙版的高度，bottom未使用
     *
     * @param top    单位px
     * @param bottom 单位px
     */
    @Override
    public void setTopAndBottom(int top, int bottom) {
        if (view_top != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_top.getLayoutParams();
            // The height is set in pixels exactly as given; no dp conversion is applied.
            layoutParams.height = top;
            view_top.setLayoutParams(layoutParams);
        }
    }

    @Override
    public PcTeamTypeid18Bean.DataBean getItemTeamByFid(int fid) {
        // Returns the last row whose fid matches, or null if the list is empty, nothing matches,
        // or the lookup throws.
        try {
            if (listDataAll != null && listDataAll.size() > 0) {
                PcTeamTypeid18Bean.DataBean dataBeanTemp = null;
                for (int i = 0; i < listDataAll.size(); i++) {
                    if (listDataAll.get(i).getFid() == fid) {
                        dataBeanTemp = listDataAll.get(i);
                    }
                }
                return dataBeanTemp;
            }
        } catch (Exception e) {

        }
        return null;
    }

}
