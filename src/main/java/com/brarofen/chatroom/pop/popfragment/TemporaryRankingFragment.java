/*
 * Shows a gift-score ranking for the room id mCid. The first three entries of the response fill
 * fixed podium views, and the remaining entries fill a RecyclerView. initData builds the adapter
 * and requests the list with a limit of 20. The whole response is kept in mGiftUserBean, while
 * listFlowerData holds only the entries from index 3 on. Taps on the podium or on a list row are
 * mapped back to an index in mGiftUserBean and resolved to a ChatUserInfo, either from the room's
 * joined-user map or by a user-info fetch. That ChatUserInfo is then handed to the callback passed
 * in the constructor.
 */
package com.brarofen.chatroom.pop.popfragment;

import android.os.Bundle;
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
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.GiftUserBean;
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

public class TemporaryRankingFragment extends BaseAppFragment {

    /**
     * Room id sent with the ranking request and the report map; it stays 0 if neither the
     * constructor nor the arguments supply it.
     */
    private int mCid = 0;

    /**
     * The last response, kept whole so that tap handlers can index every entry, including the
     * three shown on the podium.
     */
    private GiftUserBean mGiftUserBean;

    private TextView tv_rule;
    private ImageView riv_one,riv_two,riv_three,iv_one_level,iv_two_level,iv_three_level;
    private TextView tv_one_name,tv_two_name,tv_three_name,tv_one_values,tv_two_values,tv_three_values;
    private RelativeLayout rl_one,rl_two,rl_three;
    private RecyclerView rv_jifen;
    private TextView tv_jifen_no_more_data;
    private CommonAdapter mAdapterFlower;

    private XPopChatUserList.BaseXpopChatUserListClick baseXpopUserListClick;//采用自定义的回调方式 (为了把点击事件传出去)

    /**
     * Entries from index 3 onward of the response; a row's adapter position p corresponds to index
     * p + 3 of mGiftUserBean's data.
     */
    private List<GiftUserBean.DataBean> listFlowerData = new ArrayList<>();

    public TemporaryRankingFragment() {

        // Required empty public constructor
    }

    /**
     * baseXpopUserListClick receives a tapped ranked entry. The no-argument constructor (the system
     * recreating the fragment) leaves it null, so taps do nothing; mCid comes back from the
     * arguments in initExtra.
     */
    public TemporaryRankingFragment(int cid,
                                    XPopChatUserList.BaseXpopChatUserListClick baseXpopUserListClick) {
        this.mCid = cid;
        this.baseXpopUserListClick = baseXpopUserListClick;
        // Storing cid in the arguments lets initExtra recover it when the fragment is recreated
        // through the no-argument constructor.
        Bundle args = new Bundle();
        args.putInt("cid", cid);
        setArguments(args);
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        if (getArguments() != null) {
            // Falls back to the current mCid when the key is absent.
            mCid = getArguments().getInt("cid", mCid);
        }
    }



    @Override
    protected int getContentViewId() {
        // A platform value of "124" selects an alternate layout; initRecyclerView applies the same
        // check to the row layout.
        if ("124".equals(PlatformUtil.getPlatform())) {
            return R.layout.fragment_ly_xpop_ranking_temporary;
        }
        return R.layout.fragment_xpop_ranking_temporary;
    }


    @Override
    protected void initViews() {
        super.initViews();

        riv_one = rootView.findViewById(R.id.riv_one);
        iv_one_level = rootView.findViewById(R.id.iv_one_level);
        tv_one_name = rootView.findViewById(R.id.tv_one_name);
        tv_one_values = rootView.findViewById(R.id.tv_one_values);
        riv_two = rootView.findViewById(R.id.riv_two);
        iv_two_level = rootView.findViewById(R.id.iv_two_level);
        tv_two_name = rootView.findViewById(R.id.tv_two_name);
        tv_two_values = rootView.findViewById(R.id.tv_two_values);
        riv_three = rootView.findViewById(R.id.riv_three);
        iv_three_level = rootView.findViewById(R.id.iv_three_level);
        tv_three_name = rootView.findViewById(R.id.tv_three_name);
        tv_three_values = rootView.findViewById(R.id.tv_three_values);
        rv_jifen = rootView.findViewById(R.id.rv_jifen);
        tv_jifen_no_more_data = rootView.findViewById(R.id.tv_jifen_no_more_data);
        rl_one = rootView.findViewById(R.id.rl_one);
        rl_two = rootView.findViewById(R.id.rl_two);
        rl_three = rootView.findViewById(R.id.rl_three);
        tv_rule = rootView.findViewById(R.id.tv_rule);

    }

    @Override
    protected void initListener() {
        super.initListener();
        rl_one.setOnClickListener(this);
        rl_two.setOnClickListener(this);
        rl_three.setOnClickListener(this);
        rl_one.setOnClickListener(this);
        rl_two.setOnClickListener(this);
        rl_three.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a context neither the adapter nor the request is set up, which leaves
        // mAdapterFlower null.
        if (getFragmentContext() == null) {
            return;
        }
        initRecyclerView();
        getFlowersList(mCid, 20);
    }

    private void initRecyclerView() {
        int layout = R.layout.item_pop_room_flowers_list;
        if ("124".equals(PlatformUtil.getPlatform())) {
            layout = R.layout.item_ly_pop_room_flowers_list;
        }
        mAdapterFlower = new CommonAdapter(getFragmentContext(), layout, listFlowerData) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {

                // Ranks shown in the list start at 4, because places 1 to 3 sit on the podium; for
                // example, position 0 shows "4".
                holder.setText(R.id.tv_item_num, "" + (position + 4));

                GlideTools.loadImageCenterCrop(getFragmentContext(),
                        listFlowerData.get(position).getAvatar(),
                        (ImageView) holder.getView(R.id.riv_item_header),
                        1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                holder.setText(R.id.tv_user_name,
                        listFlowerData.get(position).getUsername());
                // A sex value of 1 shows the boy icon; every other value, including unknown ones,
                // shows the girl icon.
                if (listFlowerData.get(position).getSex() == 1) {
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_boy_team));
                } else {
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_girl_team));
                }

                GlideTools.loadImageCenterCrop(getFragmentContext(),
                        listFlowerData.get(position).getPlayicon(),
                        (ImageView) holder.getView(R.id.iv_level), 0, 0);

                // The medal view is hidden when there is no medal URL, and shown again for
                // recycled rows that do have one.
                if (TextUtils.isEmpty(listFlowerData.get(position).getMedal())) {
                    holder.setVisible(R.id.iv_biao, false);
                } else {
                    holder.setVisible(R.id.iv_biao, true);
                    GlideTools.loadImageCenterCrop(getFragmentContext(),
                            listFlowerData.get(position).getMedal(),
                            (ImageView) holder.getView(R.id.iv_biao), 0, 0);
                }
                // The score is turned into text by concatenation so that setText receives a string
                // and not an int.
                holder.setText(R.id.tv_sogo, "" + listFlowerData.get(position).getTotalScore());
            }
        };
        mAdapterFlower.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Converts the row position back to an index in the full response: for example,
                // row 0 (rank 4) becomes index 3.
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
    public void onClick(View view) {
        int id = view.getId();
        // The podium views do not follow data order: rl_two shows entry 0, rl_one shows entry 1
        // and rl_three shows entry 2, matching how updataTopThree fills them.
        if (id == R.id.rl_one) {
            onClickItemJiFen(1);
        } else if (id == R.id.rl_two) {
            onClickItemJiFen(0);
        } else if (id == R.id.rl_three) {
            onClickItemJiFen(2);
        }
    }
    /**
     * position indexes mGiftUserBean's full list, not listFlowerData. An index past its end,
     * missing data or a missing callback is ignored.
     */
    private void onClickItemJiFen(int position) {
        // Any missing callback, a missing response or list, or an index at or past the end of the
        // full list makes the tap do nothing; for example, with 2 entries, a tap on rl_three
        // (index 2) is ignored.
        if (this.baseXpopUserListClick == null || this.listFlowerData == null || this.mGiftUserBean == null || this.mGiftUserBean.getData() == null || this.mGiftUserBean.getData().size() <= position) {
            return;
        }
        int usersId = this.mGiftUserBean.getData().get(position).getUid();
        // The joined-user map is keyed by the uid as a string; a user already in it is passed
        // straight to the callback with no network call.
        if (RoomUsersHelp.getInstance().getUsersJoinedMap().containsKey("" + usersId)) {
            baseXpopUserListClick.userListItemClick(RoomUsersHelp.getInstance().getUsersJoinedMap().get("" + usersId));
        } else {
            // A dialog is shown before the asynchronous user-info lookup; the callback fires only
            // through getUserInfoSuccess, so a failed lookup never reaches it.
            CommonDialog.show(getFragmentContext(), "", false, null);
            RoomUtils.getUsersInfo("" + usersId, true, new GetUsersInter() {
                @Override
                public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                    super.getUserInfoSuccess(chatUserInfo);
                    baseXpopUserListClick.userListItemClick(chatUserInfo);
                }
            });
        }
    }


    /**
     * Fills the three podium slots from the first three entries: entry 0 goes to the "two" views,
     * entry 1 to the "one" views and entry 2 to the "three" views.
     */
    private void updataTopThree(List<GiftUserBean.DataBean> dataBeans){
        // Each slot checks the size on its own, so a list of one entry fills only the "two" slot
        // and the other two get the placeholder.
        if(dataBeans.size() > 0){
            iv_two_level.setVisibility(View.VISIBLE);
            tv_two_name.setText(dataBeans.get(0).getUsername());
            tv_two_values.setText(""+dataBeans.get(0).getTotalScore());
            GlideTools.loadImageCenterCrop(getFragmentContext(),
                    dataBeans.get(0).getPlayicon(),
                    iv_two_level, 0, 0);
            GlideTools.loadImageCenterCrop(this.getFragmentContext(), dataBeans.get(0).getAvatar(), riv_two, 1,
                    R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round);

        }else{
            // In an empty slot the level icon is made INVISIBLE, which keeps its space, the name
            // shows "需已待位", the score shows "--", and an empty URL is loaded so the default round
            // image shows.
            iv_two_level.setVisibility(View.INVISIBLE);
            tv_two_name.setText("需已待位");
            tv_two_values.setText("--");
            GlideTools.loadImageCenterCrop(this.getFragmentContext(), "", riv_two, 1,
                    R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round);
        }
        if(dataBeans.size() > 1){
            iv_one_level.setVisibility(View.VISIBLE);
            tv_one_name.setText(dataBeans.get(1).getUsername());
            tv_one_values.setText(""+dataBeans.get(1).getTotalScore());
            GlideTools.loadImageCenterCrop(getFragmentContext(),
                    dataBeans.get(1).getPlayicon(),
                    iv_one_level, 0, 0);
            GlideTools.loadImageCenterCrop(this.getFragmentContext(), dataBeans.get(1).getAvatar(), riv_one, 1,
                    R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round);

        }else{
            iv_one_level.setVisibility(View.INVISIBLE);
            tv_one_name.setText("需已待位");
            tv_one_values.setText("--");
            GlideTools.loadImageCenterCrop(this.getFragmentContext(), "", riv_one, 1,
                    R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round);
        }
        if(dataBeans.size() > 2){
            iv_three_level.setVisibility(View.VISIBLE);
            tv_three_name.setText(dataBeans.get(2).getUsername());
            tv_three_values.setText(""+dataBeans.get(2).getTotalScore());
            GlideTools.loadImageCenterCrop(getFragmentContext(),
                    dataBeans.get(2).getPlayicon(),
                    iv_three_level, 0, 0);
            GlideTools.loadImageCenterCrop(this.getFragmentContext(), dataBeans.get(2).getAvatar(), riv_three, 1,
                    R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round);
        }else{
            iv_three_level.setVisibility(View.INVISIBLE);
            tv_three_name.setText("需已待位");
            tv_three_values.setText("--");
            GlideTools.loadImageCenterCrop(this.getFragmentContext(), "", riv_three, 1,
                    R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round);
        }
    }

    /**
     * Requests the ranking for cid with the given limit on the IO thread and updates the podium,
     * the list and the rule text on the main thread.
     */
    public void getFlowersList(int cid, int limit) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getGiftUser("json", cid, limit).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GiftUserBean>() {
                    @Override
                    public void onNext(GiftUserBean giftUserBean) {
                        super.onNext(giftUserBean);
                        // The response is stored before it is checked, so the tap handlers always
                        // index the most recent response, even a rejected one.
                        mGiftUserBean = giftUserBean;

                        // More than three entries are needed to fill the list; with exactly three,
                        // all go to the podium and the "no more data" text is shown.
                        if(giftUserBean != null && giftUserBean.getData() != null && giftUserBean.getData().size() > 3){
                            tv_jifen_no_more_data.setVisibility(View.GONE);
                            updataTopThree(giftUserBean.getData());
                            // Appends only indices 3 and up; with 5 entries, indices 3 and 4 are
                            // added, and they show as ranks 4 and 5.
                            for (int i = 0; i < giftUserBean.getData().size(); i++) {
                                if (i > 2) {
                                    listFlowerData.add(giftUserBean.getData().get(i));
                                }
                            }
                            mAdapterFlower.notifyDataSetChanged();
                            rv_jifen.setVisibility(View.VISIBLE);
                            if (listFlowerData.size() > 0) {
                                // Scrolls back to the top so the list starts at rank 4 after new
                                // data is loaded.
                                rv_jifen.scrollToPosition(0);
                            }
                        }else{
                            rv_jifen.setVisibility(View.GONE);
                            listFlowerData.clear();
                            mAdapterFlower.notifyDataSetChanged();
                            tv_jifen_no_more_data.setVisibility(View.VISIBLE);
                            // Null data is replaced by an empty list so that updataTopThree shows
                            // placeholders in all three slots.
                            if(giftUserBean.getData() == null){
                                List<GiftUserBean.DataBean> dataBeans = new ArrayList<>();
                                updataTopThree(dataBeans);
                            }else{
                                updataTopThree(giftUserBean.getData());
                            }
                        }

                        // The rule view is always made visible, but its text changes only when the
                        // response has a non-empty rule description.
                        tv_rule.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(giftUserBean.getRule_desc())) {
                            tv_rule.setText(giftUserBean.getRule_desc());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }



    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Sends a custom report event with the room id and, when it is non-empty, the action; nothing
     * is sent when reporting is not allowed.
     */
    public void addReport(String action) {
        try {
            if (!ReportUtils.isAppCanReport()) {
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("room_id", mCid + "");
            map.put("type", "custom");
            if (!TextUtils.isEmpty(action)) {
                map.put("action", action);
            }
            // Any exception raised while building or sending the report is caught and printed, so
            // reporting cannot crash the caller.
            ReportEvenUtils.reportEven(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
