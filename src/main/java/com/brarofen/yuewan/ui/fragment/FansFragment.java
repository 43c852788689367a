/*
 * Shows the user's fans as an alphabetically grouped list with pull-to-refresh. initViews binds
 * the views and configures the refresh layout, initListener registers this fragment as the refresh
 * listener, and initData creates the adapter before requesting the list, because the response
 * handler calls adapter.notifyDataSetChanged. Each server entry becomes a FollowBean with a
 * section letter taken from its nickname. The beans are sorted into allUsers and copied into
 * showUsers, the list the adapter binds from. Row binding calls getFirstLetterPosition on
 * showUsers to decide which rows open a letter section, and each refresh reruns the same request.
 */
package com.brarofen.yuewan.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.Follow;
import com.brarofen.yuewan.entity.FollowBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.commonlist.utils.ChineseToEnglish;
import com.brarofen.commonlist.utils.Cn2Spell;
import com.brarofen.yuewan.utils.CompareSort;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 功能：粉丝界面
 */
public class FansFragment extends BaseAppFragment implements View.OnClickListener, OnRefreshListener {

    /**
     * Placeholder view shown instead of the list when the response has no entries.
     */
    private View tv_default;
    /**
     * Sorted list rebuilt from each response; showUsers is refilled from it.
     */
    private ArrayList<FollowBean> allUsers = new ArrayList<>();
    /**
     * Backing list handed to the adapter; convert and the click handler index into it by adapter
     * position.
     */
    private ArrayList<FollowBean> showUsers = new ArrayList<>();
    private CommonAdapter adapter;
    private RecyclerView rv_listview;
    private SmartRefreshLayout mRefreshLayout;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home_fans;
    }

    @Override
    protected void initViews() {
        tv_default = rootView.findViewById(R.id.tv_default);
        rv_listview = rootView.findViewById(R.id.rv_listview);
        mRefreshLayout = rootView.findViewById(R.id.sm_item_flush);
        // Load-more is switched off because one request fetches the whole list, so only
        // pull-to-refresh reloads it.
        mRefreshLayout.setFooterHeight(48);
        mRefreshLayout.setEnableLoadMore(false);

    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        initRecyclerView();
        initFansData();
    }

    private void initRecyclerView() {
        adapter = new CommonAdapter(getFragmentContext(), R.layout.item_fans_new, showUsers) {
            @Override
            protected void convert(ViewHolder holder, Object followBeans, final int position) {
                // The row's bean is read from showUsers by position rather than from the
                // followBeans argument.
                FollowBean flasBean = showUsers.get(position);
                LinearLayout lly_follow_icon = holder.getView(R.id.lly_follow_icon);
                GlideTools.loadImageCenterCrop(getFragmentContext(), showUsers.get(position).getAvatar(), (RoundImageView) holder.getView(R.id.img_follow_icon), 0, -1);
                holder.setText(R.id.tv_follow_name, TextUtils.isEmpty(showUsers.get(position).getNickname()) ? "" : showUsers.get(position).getNickname());
                holder.setText(R.id.tv_follow_city, showUsers.get(position).getCity());
                holder.setText(R.id.tv_follow_old, "" + showUsers.get(position).getAge());
                // An online value of 0 gives the offline label and the first colour; any other
                // value gives the online label and the second colour.
                holder.setText(R.id.tv_follow_online, showUsers.get(position).getOnline() == 0 ? "离线" : "在线");
                holder.setTextColor(R.id.tv_follow_online, showUsers.get(position).getOnline() == 0 ? 0xFFC6C7CC : 0xFFFF6691);
                // A sex value of 1 selects the first background and icon pair, and every other
                // value selects the second.
                holder.setBackgroundRes(R.id.lly_follow_sex, showUsers.get(position).getSex() == 1 ? com.brarofen.common.R.drawable.bg_27b5fe_noline_round8 : com.brarofen.common.R.drawable.bg_ff94ab_noline_round8);
                holder.setImageResource(R.id.img_follow_sex, showUsers.get(position).getSex() == 1 ? R.drawable.man_icon_small : R.drawable.women_icon_small);
                // Visibility is set in both branches because row views are recycled, so a hidden
                // badge must be hidden again explicitly.
                if (showUsers.get(position).getVip() != 0) {
                    holder.setVisible(R.id.lly_follow_vip, true);
                    holder.setImageResource(R.id.img_follow_vip, getVip(showUsers.get(position).getVip()));
                } else {
                    holder.setVisible(R.id.lly_follow_vip, false);
                }
                // 动态添加。
                int miniIcon = lly_follow_icon.getChildCount();
                // Makes the recycled row hold exactly one ImageView per icon. Removal always takes
                // the child at index icons.size(), because children shift left after each removal;
                // for example, 5 children and 2 icons removes index 2 three times.
                if (miniIcon > flasBean.getIcons().size()) {
                    Glide.get(getFragmentContext()).clearMemory();
                    for (int i = flasBean.getIcons().size(); i < miniIcon; i++) {
                        lly_follow_icon.removeView(lly_follow_icon.getChildAt(flasBean.getIcons().size()));
                    }
                } else if (miniIcon < flasBean.getIcons().size()) {
                    // Each added view wraps its width, fills the row height and keeps a 3dp right
                    // margin so the icons are spaced apart.
                    for (int i = miniIcon; i < flasBean.getIcons().size(); i++) {
                        ImageView imageView = new ImageView(getFragmentContext());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(0, 0, DimensionUtil.dp2px(3), 0);
                        imageView.setLayoutParams(layoutParams);
                        lly_follow_icon.addView(imageView);
                    }
                }
                // After the count has been matched, child i shows icon i, and the anonymous icon
                // stands in while loading and on failure.
                for (int i = 0; i < flasBean.getIcons().size(); i++) {
                    ImageView imageView = (ImageView) lly_follow_icon.getChildAt(i);
                    Glide.with(getFragmentContext()).load(flasBean.getIcons().get(i)).apply(new RequestOptions().placeholder(R.drawable.anonymous_icon).error(R.drawable.anonymous_icon)).into(imageView);
                }

                // A header shows only on the first row carrying its letter. For example, letters
                // A, A, B put headers on positions 0 and 2.
                if ((position == getFirstLetterPosition(position)) && !showUsers.get(position).getLetter().equals("@")) {
                    holder.setVisible(R.id.tv_follow_title, true);
                    holder.setText(R.id.tv_follow_title, showUsers.get(position).getLetter().toUpperCase());
                    holder.setVisible(R.id.tv_follow_end, false);
                    View view = holder.getView(R.id.tv_follow_title);
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // The first row gets no top margin so the list starts flush; later headers
                    // reuse their bottom margin as the top margin.
                    if (position == 0 && layoutParams instanceof LinearLayout.LayoutParams) {
                        ((LinearLayout.LayoutParams) layoutParams).topMargin = 0;
                    } else {
                        ((LinearLayout.LayoutParams) layoutParams).topMargin = ((LinearLayout.LayoutParams) layoutParams).bottomMargin;
                    }
                } else {
                    holder.setVisible(R.id.tv_follow_end, false);
                    holder.setVisible(R.id.tv_follow_title, false);
                }

                // The listener captures the bind-time position and opens a one-to-one chat with
                // that fan's uid as a string.
                holder.setOnClickListener(R.id.lly_follow_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A zero uid or a missing router service makes the tap do nothing.
                        if (showUsers.get(position) != null && showUsers.get(position).getUid() != 0) {
                            if (ARouterUtil.navigationImService() != null) {
                                // The nickname is written under the key "namess" before the chat
                                // starts, so the next screen can read it.
                                MmkvDataUtils.getInstance().writeString("namess", showUsers.get(position).getNickname());
                                ARouterUtil.navigationImService().startP2PMessageActivity(false, showUsers.get(position).getUid() + "");
                            }
                        }
                    }
                });
            }
        };
        // Nested scrolling is off so the list scrolls inside the refresh layout without passing
        // scroll to any parent.
        rv_listview.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        rv_listview.setItemAnimator(new DefaultItemAnimator());
        rv_listview.setNestedScrollingEnabled(false);
        rv_listview.setAdapter(adapter);
    }

    private void initFansData() {
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .fansList_attention("json", 1, "1000", AppUtil.getVersionCode(getFragmentActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Follow>() {
                    @Override
                    public void onNext(Follow data) {
                        super.onNext(data);
                        // When the response or its data is null, the current lists stay as they
                        // were, but finishRefresh below still runs so the spinner stops.
                        if (data != null && data.getData() != null) {
                            // Both lists are cleared first so a refresh replaces the previous rows
                            // rather than appending to them.
                            allUsers.clear();
                            showUsers.clear();
                            for (int i = 0; i < data.getData().size(); i++) {
                                FollowBean followBean = new FollowBean();
                                followBean.setNickname(data.getData().get(i).getNickname());
                                followBean.setAge(data.getData().get(i).getAge());
                                followBean.setAvatar(data.getData().get(i).getAvatar());
                                followBean.setCity(data.getData().get(i).getCity());
                                followBean.setInitial(data.getData().get(i).getInitial());
                                followBean.setOnline(data.getData().get(i).getOnline());
                                followBean.setUid(data.getData().get(i).getUid());
                                followBean.setSex(data.getData().get(i).getSex());
                                followBean.setVip(data.getData().get(i).getVip());
                                followBean.setIcons(data.getData().get(i).getIcons());
                                followBean.setTid(data.getData().get(i).getTid());
                                // The section letter is the uppercased pinyin first letter only
                                // when it is exactly one character A–Z. Anything else, such as a
                                // nickname starting with a digit, or an empty nickname, gets "#".
                                if (!TextUtils.isEmpty(data.getData().get(i).getNickname())) {
                                    String firstWord = Cn2Spell.getPinYinFirstLetter(data.data.get(i).getNickname()).toUpperCase();
                                    String regex = "[A-Z]";
                                    if (firstWord.matches(regex)) {
                                        followBean.setLetter(firstWord);
                                    } else {
                                        followBean.setLetter("#");
                                    }
                                } else {
                                    followBean.setLetter("#");
                                }
                                allUsers.add(followBean);
                            }
                            // Asks for the legacy merge sort, which does not throw
                            // IllegalArgumentException if CompareSort's results are inconsistent.
                            // The property has to be set before the sort call.
                            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                            Collections.sort(allUsers, new CompareSort());
                            showUsers.addAll(allUsers);
                            adapter.notifyDataSetChanged();
                            // Switches between the list and the placeholder according to whether
                            // any entries arrived.
                            if (allUsers.size() < 1) {
                                rv_listview.setVisibility(View.GONE);
                                tv_default.setVisibility(View.VISIBLE);
                            } else {
                                tv_default.setVisibility(View.GONE);
                                rv_listview.setVisibility(View.VISIBLE);
                            }
                        }
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failures only stop the refresh animation, so whatever list was already
                        // shown stays on screen.
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Maps VIP levels 1 to 10 to their badge drawables and every other value to the default badge.
     * Level 0 never reaches here because binding hides the badge for it.
     */
    private int getVip(int vip) {
        if (vip == 1) {
            return R.drawable.knight2;
        } else if (vip == 2) {
            return R.drawable.baron2;
        } else if (vip == 3) {
            return R.drawable.viscount2;
        } else if (vip == 4) {
            return R.drawable.earl;
        } else if (vip == 5) {
            return R.drawable.marquis2;
        } else if (vip == 6) {
            return R.drawable.duke2;
        } else if (vip == 7) {
            return R.drawable.prince2;
        } else if (vip == 8) {
            return R.drawable.king1;
        } else if (vip == 9) {
            return R.drawable.king2;
        } else if (vip == 10) {
            return R.drawable.emperor2;
        } else {
            return R.drawable.commoner2;
        }
    }

    /* 返回与该位置首字母相同的第一个条目的位置，没有则返回 -1 */
    public int getFirstLetterPosition(int position) {
        // Returns -1 when position is outside showUsers. Otherwise it returns the first index
        // scanning from 0 whose letter's first character equals the getCnAscii value of this row's
        // uppercased first character.
        int pos = position;
        if (showUsers.size() > pos) {
            char item = showUsers.get(pos).getLetter().toUpperCase().charAt(0);
            int letter = ChineseToEnglish.getCnAscii(item);
            for (int i = 0; i < showUsers.size(); i++) {
                if (letter == (int) showUsers.get(i).getLetter().charAt(0)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Without a network the refresh is ended at once with a toast, so the spinner does not
        // hang waiting for a request that was never made.
        if (NetworkUtil.isAvailable(getFragmentContext())) {
            initFansData();
        } else {
            BaseToastUtils.getInstance().showToast("暂无网络");
            mRefreshLayout.finishRefresh();
        }
    }
}
