/*
 * Shows a room's gift ranking as a pop-up page with two boards, a 7-day one and a 30-day one, each
 * requested with a limit of 20 entries. clickDays records the chosen board in daysTag, restyles
 * the two tabs and requests the list. The response handler drops answers for a board that is no
 * longer chosen. For an accepted answer it keeps the whole response in mFlowerListBean, puts the
 * first three entries on the podium views and the rest in the RecyclerView. A tap on a podium slot
 * or a row looks up that entry's user and hands the result to the callback given at construction.
 */
package com.brarofen.chatroom.pop.popfragment;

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
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.FlowerListBean;
import com.brarofen.chatroom.pop.XPopUserList;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe：送礼-排行榜
 */
public class RankingFragment extends BaseAppFragment {
    /**
     * Room id sent with each ranking request; it stays 0 when the no-argument constructor is used.
     */
    private int mCid = 0;
    /**
     * Selected board: 1 means the 7-day list and 2 the 30-day list; onNext compares each answer's
     * day count against it.
     */
    private int daysTag = 1;
    /**
     * Picks the request's type string: 1 sends "custom" and any other value sends "devote". It is
     * only set here, so "devote" is always sent.
     */
    private int mType = 2;
    private TextView tv_zhoubang,tv_yuebang;
    private ImageView riv_one,riv_two,riv_three;
    private TextView tv_one_name,tv_one_values;
    private TextView tv_two_name,tv_two_values;
    private TextView tv_three_name,tv_three_values;
    private RecyclerView rv_jifen;
    private TextView tv_jifen_no_more_data;
    private CommonAdapter mAdapterFlower;
    /**
     * Rows shown in the RecyclerView, which are the response entries from index 3 onward. The
     * adapter holds this same list instance, so the list is cleared and refilled in place, never
     * replaced.
     */
    private List<FlowerListBean.DataBean> listFlowerData = new ArrayList<>();
    /**
     * Last accepted response. Clicks index into its full data list, podium entries included, not
     * into listFlowerData.
     */
    private FlowerListBean mFlowerListBean;
    /**
     * Image address drawn as the gift icon in every row, the same for all rows.
     */
    private String gifIcon;
    /**
     * Receives the user that is looked up when a podium slot or row is tapped; it stays null with
     * the no-argument constructor.
     */
    private XPopUserList.BaseXpopUserListClick baseXpopUserListClick;
    private android.widget.ImageView iv_one_level;
    private android.widget.ImageView iv_two_level;
    private android.widget.ImageView iv_three_level;
    private RelativeLayout rl_one;
    private RelativeLayout rl_two;
    private RelativeLayout rl_three;

    public RankingFragment(){

    }

    /**
     * Takes the room id, the gift icon address and the callback for user taps; the no-argument
     * constructor leaves all three unset.
     */
    public RankingFragment(int cid,String gifIcon, XPopUserList.BaseXpopUserListClick baseXpopUserListClick){
        mCid = cid;
        this.gifIcon = gifIcon;
        this.baseXpopUserListClick = baseXpopUserListClick;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_xpop_ranking;
    }

    @Override
    protected void initViews() {
        super.initViews();
        tv_zhoubang = rootView.findViewById(R.id.tv_zhoubang);
        tv_yuebang = rootView.findViewById(R.id.tv_yuebang);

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
        super.initData();
        initRecyclerView();

        // Opens on the 7-day board. clickDays is called directly because onClick skips a tab that
        // is already selected, and daysTag already starts at 1.
        clickDays(1);
    }

    private void initRecyclerView() {
        // Binds rows from listFlowerData. Adapter position p holds response entry p + 3, so the
        // row shows rank p + 4: position 0 shows 4.
        mAdapterFlower = new CommonAdapter<FlowerListBean.DataBean>(getFragmentContext(), R.layout.item_pop_room_flowers_list, listFlowerData) {
            @Override
            protected void convert(ViewHolder holder, FlowerListBean.DataBean dataBean, int position) {
                GlideTools.loadImageCenterCrop(getFragmentContext(), gifIcon, (ImageView) holder.getView(R.id.iv_icon_gift), 2, -1);
                holder.setText(R.id.tv_item_num, (position + 4) + "");
                GlideTools.loadImageCenterCrop(getFragmentContext(), listFlowerData.get(position).getAvatar(), (ImageView) holder.getView(R.id.riv_item_header), 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                holder.setText(R.id.tv_user_name, listFlowerData.get(position).getNickname());
                // Sex 1 gets the boy icon; every other value gets the girl icon.
                if (listFlowerData.get(position).getSex() == 1) {
                    //男
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_boy_team));
                } else {
                    //女
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_girl_team));
                }
                GlideTools.loadImageCenterCrop(getFragmentContext(), listFlowerData.get(position).getVipicon(), (ImageView) holder.getView(R.id.iv_level), 0,0);
                // The medal view is hidden for a null or empty medal address, so a recycled row
                // does not keep a medal from an earlier entry.
                if (TextUtils.isEmpty(listFlowerData.get(position).getMedal() )){
                    holder.setVisible(R.id.iv_biao,false);
                }else {
                    holder.setVisible(R.id.iv_biao,true);
                    GlideTools.loadImageCenterCrop(getFragmentContext(), listFlowerData.get(position).getMedal(), (ImageView) holder.getView(R.id.iv_biao), 0,0);
                }
                holder.setText(R.id.tv_sogo, listFlowerData.get(position).getScore() + "");
            }
        };
        mAdapterFlower.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Turns the row position back into an index in the full response, so row 0 maps to
                // entry 3.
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

    /**
     * A tab tap reloads only when the tapped board differs from daysTag. Podium taps map to
     * response indices by layout: rl_two shows entry 0, rl_one shows entry 1 and rl_three shows
     * entry 2, matching updataTopThree.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_zhoubang) {
            if (daysTag != 1) {
                clickDays(1);
            }
        } else if (id == R.id.tv_yuebang) {
            if (daysTag != 2) {
                clickDays(2);
            }
        } else if (id == R.id.rl_one) {
            onClickItemJiFen(1);
        } else if (id == R.id.rl_two) {
            onClickItemJiFen(0);
        } else if (id == R.id.rl_three) {
            onClickItemJiFen(2);
        }
    }
    /**
     * Sets daysTag before the request so that onNext can tell the new answer from one still in
     * flight for the other board. Tag 1 asks for 7 days and any other value for 30, both with a
     * limit of 20.
     */
    private void clickDays(int tag) {
        if (tag == 1) {
            //title 变化
            daysTag = 1;
            tv_yuebang.setBackground(null);
            tv_zhoubang.setBackground(ResUtil.getDrawable(R.drawable.room_4154ff_noline_round14));
            tv_yuebang.setTextColor(ResUtil.getColor(R.color.room_33ffffff));
            tv_zhoubang.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
            getFlowersList(mCid, 7, 20);
        } else {
            //title 变化
            daysTag = 2;
            tv_zhoubang.setBackground(null);
            tv_yuebang.setBackground(ResUtil.getDrawable(R.drawable.room_4154ff_noline_round14));
            tv_zhoubang.setTextColor(ResUtil.getColor(R.color.room_33ffffff));
            tv_yuebang.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
            getFlowersList(mCid, 30, 20);
        }
    }

    /**
     * position indexes mFlowerListBean's full data list. A tap before any answer has arrived, or
     * on an index past the end, does nothing. The lookup is asynchronous, and the callback fires
     * only on success.
     */
    private void onClickItemJiFen(int position) {
        if (listFlowerData == null || mFlowerListBean == null || mFlowerListBean.getData() == null || mFlowerListBean.getData().size() <= position) {
            return;
        }
        // The uid is passed as a string, with true as the second argument.
        RoomUtils.getUsersInfo((mFlowerListBean.getData().get(position).getUid()) + "", true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);
                baseXpopUserListClick.userListItemClick(chatUserInfo);
            }
        });
    }

    /**
     * Fills the podium from the first three entries. The "two" views take entry 0, the "one" views
     * entry 1 and the "three" views entry 2. A slot with no entry shows placeholder text, "--" as
     * its score, a hidden level icon and the default round avatar. With two entries, for example,
     * slots two and one are filled and slot three shows the placeholder.
     */
    private void updataTopThree(List<FlowerListBean.DataBean> list) {
        if (list.size() > 0) {
            tv_two_name.setText(list.get(0).getNickname());
            tv_two_values.setText(list.get(0).getScore() + "");
            iv_two_level.setVisibility(View.VISIBLE);
            GlideTools.loadImageCenterCrop(getFragmentContext(), list.get(0).getVipicon(), iv_two_level,0,0);
            GlideTools.loadImageCenterCrop(getFragmentContext(), list.get(0).getAvatar(), riv_two, 1, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round);
        } else {
            // INVISIBLE rather than GONE keeps the level icon's space in the layout, so the slot
            // does not shift when it is empty.
            iv_two_level.setVisibility(View.INVISIBLE);
            tv_two_name.setText("需已待位");
            tv_two_values.setText("--");
            // The avatar is reloaded with the default round drawable arguments, so the previous
            // board's avatar is replaced.
            GlideTools.loadImageCenterCrop(getFragmentContext(), "" , riv_two, 1, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round);
        }

        if (list.size() > 1) {
            iv_one_level.setVisibility(View.VISIBLE);
            tv_one_name.setText(list.get(1).getNickname());
            tv_one_values.setText(list.get(1).getScore() + "");
            GlideTools.loadImageCenterCrop(getFragmentContext(), list.get(1).getVipicon(), iv_one_level,0,0);
            GlideTools.loadImageCenterCrop(getFragmentContext(), list.get(1).getAvatar(), riv_one, 1, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round);
        } else {
            iv_one_level.setVisibility(View.INVISIBLE);
            tv_one_name.setText("需已待位");
            tv_one_values.setText("--");
            GlideTools.loadImageCenterCrop(getFragmentContext(), "" , riv_one, 1, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round);
        }

        if (list.size() > 2) {
            iv_three_level.setVisibility(View.VISIBLE);
            tv_three_name.setText(list.get(2).getNickname());
            tv_three_values.setText(list.get(2).getScore() + "");
            GlideTools.loadImageCenterCrop(getFragmentContext(), list.get(2).getVipicon(), iv_three_level,0,0);
            GlideTools.loadImageCenterCrop(getFragmentContext(), list.get(2).getAvatar(), riv_three, 1, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round);
        } else {
            iv_three_level.setVisibility(View.INVISIBLE);
            tv_three_name.setText("需已待位");
            tv_three_values.setText("--");
            GlideTools.loadImageCenterCrop(getFragmentContext(),   "", riv_three, 1, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round);
        }
    }
    /**
     * Requests the ranking off the main thread and handles the answer on the main thread. day is
     * captured so the handler can check it against daysTag, and limit caps the number of entries.
     */
    public void getFlowersList(int cid, int day, int limit) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class) //创建服务接口
                .getFlowerList(cid, day, limit, "json", mType == 1 ? "custom" : "devote") //请求接口
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<FlowerListBean>() {
                    @Override
                    public void onNext(FlowerListBean flowerListBean) {
                        super.onNext(flowerListBean);
                        // A late answer for the board no longer selected is ignored.
                        if (day != (daysTag == 1 ? 7 : 30)) {
                            return;
                        }
                        // The response is stored even when it is short, so podium taps can still
                        // reach its entries.
                        mFlowerListBean = flowerListBean;
                        listFlowerData.clear();
                        // Three or fewer entries leave nothing beyond the podium, so the list is
                        // emptied and hidden and the no-more-data text is shown.
                        if (flowerListBean == null || flowerListBean.getData() == null || flowerListBean.getData().size() <= 3) {
                            rv_jifen.setVisibility(View.GONE);
                            listFlowerData.clear();
                            mAdapterFlower.notifyDataSetChanged();
                            tv_jifen_no_more_data.setVisibility(View.VISIBLE);
                            // A null data list is replaced with an empty one, so updataTopThree
                            // shows all three placeholders.
                            if (flowerListBean.getData() == null) {
                                List<FlowerListBean.DataBean> list = new ArrayList<>();
                                updataTopThree(list);
                            } else {
                                updataTopThree(flowerListBean.getData());
                            }
                            return;
                        }
                        tv_jifen_no_more_data.setVisibility(View.GONE);
                        updataTopThree(flowerListBean.getData());

                        // Copies the entries from index 3 on. With 20 entries, listFlowerData gets
                        // 17, shown as ranks 4 to 20.
                        for (int i = 0; i < flowerListBean.getData().size(); i++) {
                            if (i > 2) {
                                listFlowerData.add(flowerListBean.getData().get(i));
                            }
                        }
                        mAdapterFlower.notifyDataSetChanged();
                        rv_jifen.setVisibility(View.VISIBLE);

                        // Scrolls back to the top so that switching boards does not keep the old
                        // scroll offset.
                        if (listFlowerData.size() > 0) {
                            rv_jifen.scrollToPosition(0);
                        }
                    }

                    // On failure only the base handling runs, and the views keep whatever board
                    // was shown before.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

}
