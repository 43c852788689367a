/*
 * Shows a room's score ranking as a podium of the top three plus a scrolling list from fourth
 * place down, with week and month tabs. initData builds the row adapter and then selects the week
 * tab. Each tab switch recolors the tabs and calls getFlowersList for 7 or 30 days, which either
 * reuses a cached FlowerListBean from mapData or requests one on an IO thread and handles the
 * reply on the main thread. flushData splits a reply between the podium (updataTopThree) and
 * listFlowerData, the list the adapter reads. Tapping a podium slot or a row maps back to an index
 * in the shown reply and hands that user's ChatUserInfo to the listener passed in.
 */
package com.brarofen.chatroom.pop.popfragment;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseLazyFragment;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.FlowerListBean;
import com.brarofen.chatroom.pop.XPopChatUserList;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * XPopup
 * 房间内积分榜
 */
public class ChatRankingFragment extends BaseLazyFragment {
    private TextView
            tv_zhoubang,
            tv_yuebang,
            tv_two_name,
            tv_one_name,
            tv_three_name,
            tv_two_values,
            tv_one_values,
            tv_three_values,
            tv_jifen_no_more_data,
            tv_rule;

    private ImageView
            riv_one,
            riv_two,
            riv_three,
            iv_one_level,
            iv_two_level,
            iv_three_level;

    private RecyclerView rv_jifen;
    private CommonAdapter mAdapterFlower;
    private RelativeLayout
            rl_one,
            rl_two,
            rl_three;
    /**
     * Room id sent with every ranking request and report; it stays 0 when the no-argument
     * constructor is used.
     */
    private int
            mCid = 0;
    /**
     * Selected tab: 1 means week (7-day data), 2 means month (30-day data). The reply handler and
     * addReport both read it, so it must be set before a request goes out, as clickDays does.
     */
    private int daysTag = 1;
    /**
     * Ranking type passed to the server with each request; addReport also sends it, except that
     * "custom" is reported as "contribute".
     */
    private String mType = "custom";
    private String platform = PlatformUtil.getPlatform();
    /**
     * Reply currently on screen; onClickItemJiFen resolves taps against its data list, so it is
     * only replaced together with a flushData call.
     */
    private FlowerListBean mFlowerListBean;
    /**
     * Replies cached by day count (7 or 30), so going back to a tab already loaded shows it again
     * without a new request. Entries are only added, never removed, while the fragment lives.
     */
    private Map<Integer, FlowerListBean> mapData = new HashMap<>();
    /**
     * Entries ranked 4 and below from the shown reply; the row adapter reads it by position, so it
     * is cleared and refilled in place rather than replaced.
     */
    private List<FlowerListBean.DataBean> listFlowerData = new ArrayList<>();
    private String gifIcon;
    private XPopChatUserList.BaseXpopChatUserListClick baseXpopUserListClick;

    public ChatRankingFragment() {
    }


    /**
     * Stores the room id, ranking type and tap listener used by later requests, reports and
     * clicks; nothing is loaded until initData runs.
     */
    public ChatRankingFragment(int cid, String gifIcon, String type, XPopChatUserList.BaseXpopChatUserListClick baseXpopUserListClick) {
        this.mCid = cid;
        this.gifIcon = gifIcon;
        this.mType = type;
        this.baseXpopUserListClick = baseXpopUserListClick;
    }

    @Override
    protected int getLayoutResId() {
        // Platform "124" gets its own layout; both layouts must define every view id looked up in
        // initView, or the later calls on those views fail.
        if("124".equals(platform)){
            return R.layout.fragment_ly_xpop_ranking;
        }
        return R.layout.fragment_xpop_ranking;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_zhoubang = (TextView) rootView.findViewById(R.id.tv_zhoubang);
        tv_yuebang = (TextView) rootView.findViewById(R.id.tv_yuebang);
        riv_one = (ImageView) rootView.findViewById(R.id.riv_one);
        iv_one_level = (ImageView) rootView.findViewById(R.id.iv_one_level);
        tv_one_name = (TextView) rootView.findViewById(R.id.tv_one_name);
        tv_one_values = (TextView) rootView.findViewById(R.id.tv_one_values);
        riv_two = (ImageView) rootView.findViewById(R.id.riv_two);
        iv_two_level = (ImageView) rootView.findViewById(R.id.iv_two_level);
        tv_two_name = (TextView) rootView.findViewById(R.id.tv_two_name);
        tv_two_values = (TextView) rootView.findViewById(R.id.tv_two_values);
        riv_three = (ImageView) rootView.findViewById(R.id.riv_three);
        iv_three_level = (ImageView) rootView.findViewById(R.id.iv_three_level);
        tv_three_name = (TextView) rootView.findViewById(R.id.tv_three_name);
        tv_three_values = (TextView) rootView.findViewById(R.id.tv_three_values);
        rv_jifen = (RecyclerView) rootView.findViewById(R.id.rv_jifen);
        tv_jifen_no_more_data = (TextView) rootView.findViewById(R.id.tv_jifen_no_more_data);
        rl_one = (RelativeLayout) rootView.findViewById(R.id.rl_one);
        rl_two = (RelativeLayout) rootView.findViewById(R.id.rl_two);
        rl_three = (RelativeLayout) rootView.findViewById(R.id.rl_three);
        tv_rule = rootView.findViewById(R.id.tv_rule);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_zhoubang.setOnClickListener(this);
        tv_yuebang.setOnClickListener(this);
        rl_one.setOnClickListener(this);
        rl_two.setOnClickListener(this);
        rl_three.setOnClickListener(this);

        rl_one.setOnClickListener(this);
        rl_two.setOnClickListener(this);
        rl_three.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Without a context nothing is loaded. The adapter must exist before clickDays(1), because
        // a cached reply is flushed at once and flushData notifies the adapter.
        if (getFragmentContext() != null) {
            initRecyclerView();
            clickDays(1);
        }
    }

    private void initRecyclerView() {
        int itemLayout = R.layout.item_pop_room_flowers_list;
        // Platform "124" uses its own row layout, matching the choice made in getLayoutResId.
        if("124".equals(PlatformUtil.getPlatform())){
            itemLayout = R.layout.item_ly_pop_room_flowers_list;
        }
        mAdapterFlower = new CommonAdapter<FlowerListBean.DataBean>(getFragmentContext()
                , itemLayout        //布局
                , listFlowerData) {                 //数据
            // Binds one row; the list starts after the podium, so position 0 is shown as rank 4.
            @Override
            protected void convert(ViewHolder holder, FlowerListBean.DataBean s, final int position) {
                //名次
                holder.setText(R.id.tv_item_num, "" + (position + 4));
                //头像
                GlideTools.loadImageCenterCrop(getFragmentContext()
                        , listFlowerData.get(position).getAvatar()
                        , (ImageView) holder.getView(R.id.riv_item_header)
                        , 1
                        , R.drawable.anim_header_loading
                        , R.drawable.ic_wheat_placeholer
                        , R.drawable.ic_wheat_placeholer);
                //姓名
                holder.setText(R.id.tv_user_name, listFlowerData.get(position).getNickname());
                //男女
                if (listFlowerData.get(position).getSex() == 1){
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_boy_team));
                } else {
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_girl_team));
                }

                //等级图标
                GlideTools.loadImageCenterCrop(getFragmentContext()
                        , listFlowerData.get(position).getVipicon()
                        , (ImageView) holder.getView(R.id.iv_level)
                        , 0
                        , 0);
                //勋章图标
                if (TextUtils.isEmpty(listFlowerData.get(position).getMedal())){
                    // The medal view is hidden when there is no medal URL and shown again
                    // otherwise, since a recycled row keeps its last visibility.
                    holder.setVisible(R.id.iv_biao, false);
                }else {
                    holder.setVisible(R.id.iv_biao, true);
                    //勋章图标
                    GlideTools.loadImageCenterCrop(getFragmentContext()
                            , listFlowerData.get(position).getMedal()
                            , (ImageView) holder.getView(R.id.iv_biao)
                            , 0
                            , 0);
                }
                //分数
                holder.setText(R.id.tv_sogo, "" + listFlowerData.get(position).getScore());
            }
        };
        mAdapterFlower.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Rows hold data from index 3 on, so row position p is data index p + 3; for
                // example row 0 (rank 4) opens the user at index 3.
                onClickItemJiFen(position + 3);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_jifen.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        rv_jifen.setItemAnimator(new DefaultItemAnimator());
        rv_jifen.setNestedScrollingEnabled(false);
        rv_jifen.setAdapter(mAdapterFlower);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_zhoubang) {
            // Tapping the tab that is already selected skips the reload, but the switch report is
            // still sent.
            if (daysTag != 1) {
                clickDays(1);
            }
            addReport("switch");
        } else if (id == R.id.tv_yuebang) {
            if (daysTag != 2) {
                clickDays(2);
            }
            addReport("switch");
        } else if (id == R.id.rl_one) {
            onClickItemJiFen(1);

        } else if (id == R.id.rl_two) {
            onClickItemJiFen(0);

        } else if (id == R.id.rl_three) {
            onClickItemJiFen(2);

        }
    }

    /**
     * Any position other than 1 selects the month tab. Colors and the selected background are
     * chosen per platform, then daysTag is set before the data is requested, so the reply handler
     * compares against the new tab.
     */
    private void clickDays(int position) {
        int selectColor = ResUtil.getColor(com.brarofen.android.R.color.base_white);
        int unSelectColor = ResUtil.getColor(R.color.room_4cffffff);
        if("124".equals(platform)){
            selectColor = ResUtil.getColor(R.color.room_color_5a5ab3);
            unSelectColor = ResUtil.getColor(R.color.room_color_e2daf2);
        }
        if (position == 1) {
            daysTag = 1;
            // 周
            tv_yuebang.setBackground(null);
            Drawable drawable = ResUtil.getDrawable(R.drawable.room_4154ff_noline_round14);
            if("124".equals(platform)){
                drawable = ResUtil.getDrawable(R.drawable.room_ly_rank_left);
            }
            tv_zhoubang.setBackground(drawable);
            tv_yuebang.setTextColor(unSelectColor);
            tv_zhoubang.setTextColor(selectColor);
            // The week tab loads 7 days of data, at most 50 entries.
            getFlowersList(mCid, 7, 50);
        } else {
            Drawable drawable = ResUtil.getDrawable(R.drawable.room_4154ff_noline_round14);
            if("124".equals(platform)){
                drawable = ResUtil.getDrawable(R.drawable.room_ly_rank_right);
            }
            daysTag = 2;
            // 月
            tv_zhoubang.setBackground(null);
            tv_yuebang.setBackground(drawable);
            tv_zhoubang.setTextColor(unSelectColor);
            tv_yuebang.setTextColor(selectColor);
            getFlowersList(mCid, 30, 50);

        }
    }


    /**
     * pos is an index into the shown reply's data list; missing data or an index past its end
     * makes the tap do nothing. A user already in the room's joined map is passed on at once;
     * otherwise a dialog is shown and the user is fetched by id through RoomUtils before the
     * listener is called.
     */
    private void onClickItemJiFen(final int pos) {
        if (listFlowerData != null && mFlowerListBean != null && mFlowerListBean.getData() != null && mFlowerListBean.getData().size() > pos) {
            int clickedUid = mFlowerListBean.getData().get(pos).getUid();
            // The joined map is keyed by the uid as a string.
            if (RoomUsersHelp.getInstance().getUsersJoinedMap().containsKey("" + clickedUid)) {
                baseXpopUserListClick.userListItemClick(RoomUsersHelp.getInstance().getUsersJoinedMap().get("" + clickedUid));
            } else {
                CommonDialog.show(getContext(), "", false, null);
                RoomUtils.getUsersInfo("" + clickedUid, true,new GetUsersInter(){
                    @Override
                    public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                        super.getUserInfoSuccess(chatUserInfo);
                        baseXpopUserListClick.userListItemClick(chatUserInfo);
                    }
                });
            }
        }
    }

    /**
     * 获取前三的数据更新
     */
    private void updataTopThree(List<FlowerListBean.DataBean> dataList) {
        // Index 0 (first place) fills the "two" views, index 1 the "one" views and index 2 the
        // "three" views. Each missing place gets a hidden level icon, placeholder name, "--" score
        // and default avatar, so a list of two entries leaves only the "three" slot empty.
        if (dataList.size() > 0) {
            tv_two_name.setText(dataList.get(0).getNickname());
            tv_two_values.setText("" + dataList.get(0).getScore());
            iv_two_level.setVisibility(View.VISIBLE);
            GlideTools.loadImageCenterCrop(getFragmentContext()
                    , dataList.get(0).getVipicon(), iv_two_level, 0, 0);
            GlideTools.loadImageCenterCrop(getFragmentContext()
                    , dataList.get(0).getAvatar()
                    , riv_two
                    , 1
                    , R.drawable.icon_jifen_default_round
                    , R.drawable.icon_jifen_default_round
                    , R.drawable.icon_jifen_default_round);



        } else {
            iv_two_level.setVisibility(View.INVISIBLE);
            tv_two_name.setText("需已待位");
            tv_two_values.setText("--");
            GlideTools.loadImageCenterCrop(getFragmentContext()
                    , ""
                    , riv_two
                    , 1
                    , R.drawable.icon_jifen_default_round
                    , R.drawable.icon_jifen_default_round
                    , R.drawable.icon_jifen_default_round);
        }
        if (dataList.size() > 1) {
            iv_one_level.setVisibility(View.VISIBLE);
            tv_one_name.setText(dataList.get(1).getNickname());
            tv_one_values.setText("" + dataList.get(1).getScore());
            GlideTools.loadImageCenterCrop(getFragmentContext()
                    , dataList.get(1).getVipicon(), iv_one_level, 0, 0);
            GlideTools.loadImageCenterCrop(getFragmentContext()
                    , dataList.get(1).getAvatar()
                    , riv_one
                    , 1
                    , R.drawable.icon_jifen_default_round
                    , R.drawable.icon_jifen_default_round
                    , R.drawable.icon_jifen_default_round);


        } else {
            iv_one_level.setVisibility(View.INVISIBLE);
            tv_one_name.setText("需已待位");
            tv_one_values.setText("--");
            GlideTools.loadImageCenterCrop(getFragmentContext()
                    , ""
                    , riv_one
                    , 1
                    , R.drawable.icon_jifen_default_round
                    , R.drawable.icon_jifen_default_round
                    , R.drawable.icon_jifen_default_round);
        }
        if (dataList.size() > 2) {
            iv_three_level.setVisibility(View.VISIBLE);
            tv_three_name.setText(dataList.get(2).getNickname());
            tv_three_values.setText("" + dataList.get(2).getScore());
            GlideTools.loadImageCenterCrop(getFragmentContext()
                    , dataList.get(2).getVipicon(), iv_three_level, 0, 0);
            GlideTools.loadImageCenterCrop(getFragmentContext()
                    , dataList.get(2).getAvatar()
                    , riv_three
                    , 1
                    , R.drawable.icon_jifen_default_round
                    , R.drawable.icon_jifen_default_round
                    , R.drawable.icon_jifen_default_round);


        } else {
            iv_three_level.setVisibility(View.INVISIBLE);
            tv_three_name.setText("需已待位");
            tv_three_values.setText("--");
            GlideTools.loadImageCenterCrop(getFragmentContext()
                    , ""
                    , riv_three
                    , 1
                    , R.drawable.icon_jifen_default_round
                    , R.drawable.icon_jifen_default_round
                    , R.drawable.icon_jifen_default_round);
        }
    }

    /**
     * 获取榜单数据，已加载过的天数直接使用缓存
     */
    public void getFlowersList(int cid, int day, int limit) {
        // Cache hit: the stored reply is shown at once and no request is made.
        if (mapData.containsKey(day) && mapData.get(day) != null) {
            this.mFlowerListBean = mapData.get(day);
            flushData(mFlowerListBean);
        } else {
            // The request runs on an IO thread and the reply is handled on the main thread, where
            // the views can be updated.
            CommonServiceFactory.getInstance()
                    .createCommonService(ChatRoomService.class)
                    .getFlowerList(cid, day, limit, "json",mType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<FlowerListBean>() {
                        @Override
                        public void onNext(FlowerListBean flowerListBean) {
                            super.onNext(flowerListBean);
                            // The reply is cached even when its tab is no longer selected, so
                            // switching to that tab later needs no request.
                            mapData.put(day, flowerListBean);
                            // The reply is shown only if its day count still matches the selected
                            // tab: if a week request (7) is pending and the user picks month,
                            // daysTag is 2, the expected value is 30, and the late week reply is
                            // only cached.
                            if (day == (daysTag == 1 ? 7 : 30)) {
                                mFlowerListBean = flowerListBean;
                                flushData(mFlowerListBean);
                            }
                        }

                        // Nothing is cached on error, so the next selection of that tab requests
                        // again.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    private void flushData(FlowerListBean flowerListBean) {
        listFlowerData.clear();

        // More than three entries fill both the podium and the list. With three or fewer, the list
        // is hidden, the empty-list text shows and the podium shows whatever entries exist.
        if (flowerListBean != null && flowerListBean.getData() != null && flowerListBean.getData().size() > 3) {
            tv_jifen_no_more_data.setVisibility(View.GONE);
            updataTopThree(flowerListBean.getData());
            // Copies entries from index 3 on; with 10 entries the list gets 7 rows, ranked 4 to
            // 10.
            for (int i = 0; i < flowerListBean.getData().size(); i++) {
                if (i > 2) {
                    listFlowerData.add(flowerListBean.getData().get(i));
                }
            }
            mAdapterFlower.notifyDataSetChanged();
            rv_jifen.setVisibility(View.VISIBLE);
            // Scrolls back to the top so a newly shown tab does not keep the previous scroll
            // offset.
            if (listFlowerData.size() > 0){
                rv_jifen.scrollToPosition(0);
            }
        } else {
            rv_jifen.setVisibility(View.GONE);
            listFlowerData.clear();
            mAdapterFlower.notifyDataSetChanged();
            tv_jifen_no_more_data.setVisibility(View.VISIBLE);
            // A null data list becomes an empty one, so every podium slot shows its placeholder.
            if (flowerListBean.getData() == null) {
                updataTopThree(new ArrayList<FlowerListBean.DataBean>());
            } else {
                updataTopThree(flowerListBean.getData());
            }
        }
        //规则文字
        tv_rule.setVisibility(View.VISIBLE);
        // The rule text is only replaced when the reply has one; otherwise the previous text
        // stays.
        if (!TextUtils.isEmpty(flowerListBean.getRule_desc())){
            tv_rule.setText(flowerListBean.getRule_desc());
        }
    }

    @Override

    public void onResume() {
        super.onResume();
    }

    /**
     * 上报
     */
    public void addReport(String action) {
        // Any exception while building or sending the report is caught and printed, so it never
        // reaches the click handler.
        try {
            if (ReportUtils.isAppCanReport()) {
                HashMap<String, String> map = new HashMap<>();
                map.put("room_id",mCid+"");

                // Ranking type "custom" is reported as "contribute"; any other type is sent as it
                // is.
                if(mType.equals("custom")){
                    map.put("type","contribute");

                }else{
                    map.put("type",mType);

                }
                if(!TextUtils.isEmpty(action)){
                    map.put("action", action);
                }
                // The ranking period comes from the selected tab: "month" when daysTag is 2,
                // otherwise "week".
                map.put("ranking_type", daysTag == 2 ? "month" : "week");

                ReportEvenUtils.reportEven(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
