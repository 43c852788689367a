/*
 * Shows the current user's fans as a list grouped under initial letters. initData first binds a
 * CommonAdapter to showUsers, then initFansData requests the fan list through CommonListService.
 * Each successful response rebuilds allUsers with a letter taken from each nickname's pinyin,
 * sorts it with CompareSort and copies it into showUsers before notifying the adapter. While
 * binding, the adapter uses getFirstLetterPosition so only the first row of each letter group
 * shows a header. Pull-to-refresh repeats the request when a network is available, and load-more
 * is disabled.
 */
package com.brarofen.commonlist.fragment.fans;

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
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.commonlist.CommonListService;
import com.brarofen.commonlist.R;
import com.brarofen.yuewan.entity.Follow;
import com.brarofen.yuewan.entity.FollowBean;
import com.brarofen.commonlist.utils.ARouterUtil;
import com.brarofen.commonlist.utils.ChineseToEnglish;
import com.brarofen.commonlist.utils.Cn2Spell;
import com.brarofen.commonlist.utils.UserLevelUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

public class FansFragment extends BaseAppFragment implements View.OnClickListener, OnRefreshListener {

    private RecyclerView rv_listview;
    /**
     * Empty-state view that replaces the list when a successful response holds no fans.
     */
    private View tv_default;
    private CommonAdapter adapter;
    /**
     * Sorted result of the latest successful response, rebuilt from scratch on each one.
     */
    private ArrayList<FollowBean> allUsers = new ArrayList<>();
    /**
     * The exact list instance given to the adapter, so it is cleared and refilled in place and
     * never reassigned; convert and getFirstLetterPosition read rows from it by position.
     */
    private ArrayList<FollowBean> showUsers = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;

    @Override
    protected int getContentViewId() {
        return R.layout.cl_fragment_home_fans;
    }

    @Override
    protected void initViews() {
        tv_default = rootView.findViewById(R.id.tv_default);
        rv_listview = rootView.findViewById(R.id.rv_listview);
        mRefreshLayout = rootView.findViewById(R.id.sm_item_flush);
        mRefreshLayout.setFooterHeight(48f);
        // This class has no paging, so only pull-to-refresh starts new requests.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // The adapter has to exist before the request starts, because the response handler calls
        // adapter.notifyDataSetChanged.
        initRecyclerView();
        initFansData();
    }

    @Override
    public void onClick(View v) {
    }


    private void initRecyclerView() {
        // Binds each row from showUsers: avatar, text fields, online state, sex and VIP badges, a
        // variable strip of icon images, the letter header and a tap that opens the user's page.
        adapter = new CommonAdapter<FollowBean>(getFragmentContext(), R.layout.cl_item_fans_new, showUsers) {

            @Override
            protected void convert(ViewHolder holder, FollowBean obj, int position) {
                // Rows are read from showUsers by position rather than from obj, and bean is also
                // captured by the click listener below.
                FollowBean bean = showUsers.get(position);
                LinearLayout lLayout = holder.getView(R.id.lly_follow_icon);
                GlideTools.loadImageCenterCrop(getFragmentContext(),showUsers.get(position).getAvatar(),(RoundImageView) holder.getView(R.id.img_follow_icon),
                        0,-1);

                holder.setText(R.id.tv_follow_name, TextUtils.isEmpty(showUsers.get(position).getNickname()) ? "" : showUsers.get(position).getNickname());
                holder.setText(R.id.tv_follow_city, showUsers.get(position).getCity());
                holder.setText(R.id.tv_follow_old, showUsers.get(position).getAge() + "");
                // An online value of 0 shows the offline text in grey; any other value shows the
                // online text in a colour chosen by whether the platform string is "54".
                holder.setText(R.id.tv_follow_online, showUsers.get(position).getOnline() == 0 ? "离线" : "在线");
                holder.setTextColor(R.id.tv_follow_online, showUsers.get(position).getOnline() == 0 ? 0xff8889a0 : "54".equals(PlatformUtil.getPlatform()) ? 0xff14b9cc : 0xffff6691);
                // The divider colour depends only on the platform string, not on the row.
                holder.setBackgroundColor(R.id.view_line, !"54".equals(PlatformUtil.getPlatform()) ? 0xff8889a0 : 0xff14b9cc);
                // Sex value 1 gets the man icon and its background; every other value gets the
                // women icon and background.
                holder.setBackgroundRes(R.id.lly_follow_sex, showUsers.get(position).getSex() == 1 ? R.drawable.cl_bg_27b5fe_noline_round8 : R.drawable.cl_bg_ff94ab_noline_round8);
                holder.setImageResource(R.id.img_follow_sex, showUsers.get(position).getSex() == 1 ? R.drawable.cl_icon_man : R.drawable.cl_icon_women);
                // A VIP value of 0 hides the badge; any other value is mapped to an icon by
                // UserLevelUtils.getVip.
                if (showUsers.get(position).getVip() != 0) {
                    holder.setVisible(R.id.lly_follow_vip, true);
                    holder.setImageResource(R.id.img_follow_vip, UserLevelUtils.getVip(showUsers.get(position).getVip()));
                } else {
                    holder.setVisible(R.id.lly_follow_vip, false);
                }

                // Recycled rows keep the icon views of their previous binding, so the child count
                // of the icon strip is first matched to the number of icons.
                int size = lLayout.getChildCount();

                //计算view的使用情况
                if (size > bean.getIcons().size()) {
                    Glide.get(getFragmentContext()).clearMemory();
                    for (int i = bean.getIcons().size(); i < size; i++) {
                        // Each pass removes the child at index icons.size() because removal shifts
                        // later children down; with 3 children and 1 icon the loop runs twice,
                        // removing index 1 both times and leaving 1 child.
                        lLayout.removeView(lLayout.getChildAt(bean.getIcons().size()));
                    }
                } else if (size < bean.getIcons().size()) {
                    // Missing slots are filled with new ImageViews of wrap-content width, full
                    // height and a 7dp right margin.
                    for (int i = size; i < bean.getIcons().size(); i++) {
                        ImageView itemView = new ImageView(getFragmentContext());
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        lp.setMargins(0, 0, DimensionUtil.dp2px(7), 0);
                        itemView.setLayoutParams(lp);
                        lLayout.addView(itemView);
                    }
                }

                // With the counts now equal, child i shows icon URL i, using the empty-picture
                // drawable while loading and on failure.
                for (int i = 0; i < bean.getIcons().size(); i++) {
                    ImageView childIV = (ImageView) lLayout.getChildAt(i);
                    Glide.with(getFragmentContext()).load(bean.getIcons().get(i)).apply(new RequestOptions().placeholder(R.drawable.cl_empty_pic).error(R.drawable.cl_empty_pic)).into(childIV);
                }

                // A header appears only when this row is the first row carrying its letter,
                // relying on the sorted order keeping each letter's rows together; rows lettered
                // "@" never get one.
                if (position == getFirstLetterPosition(position) && !showUsers.get(position).getLetter().equals("@")) {
                    holder.setVisible(R.id.tv_follow_title, true);
                    holder.setText(R.id.tv_follow_title, showUsers.get(position).getLetter().toUpperCase());
                    holder.setVisible(R.id.tv_follow_end, false);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.getView(R.id.tv_follow_title).getLayoutParams();
                    // The first row's header gets no top margin; later headers take their bottom
                    // margin as top margin to space the groups apart.
                    if (position == 0 && lp instanceof LinearLayout.LayoutParams) {
                        (lp).topMargin = 0;
                    } else {
                        (lp).topMargin = lp.bottomMargin;
                    }
                } else {
                    // Both views are hidden explicitly because a recycled holder may still show a
                    // header from an earlier row.
                    holder.setVisible(R.id.tv_follow_end, false);
                    holder.setVisible(R.id.tv_follow_title, false);
                }
                holder.setOnClickListener(R.id.lly_follow_item, view -> {
                    // Navigation happens only for a positive uid and when the user-center service
                    // can be obtained.
                    if (bean != null && bean.getUid() > 0 && ARouterUtil.navigationCommonUserCenterService() != null) {
                        ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(bean.getUid());
                    }
                });
            }
        };

        rv_listview.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        rv_listview.setItemAnimator(new DefaultItemAnimator());
        rv_listview.setNestedScrollingEnabled(false);
        rv_listview.setAdapter(adapter);
    }


    /**
     * 获取粉丝列表
     */
    private void initFansData() {
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the lists and views below are only changed on the UI thread; the fixed arguments are
        // sent as they stand.
        CommonServiceFactory.getInstance().createService(CommonListService.class)
                .fansList_attention("json", 1, "1000",
                        AppUtil.getVersionCode(getFragmentActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Follow>() {
                    @Override
                    public void onNext(Follow follow) {
                        super.onNext(follow);

                        // A null response or null data leaves the current list on screen, though
                        // the refresh still ends below.
                        if (follow != null && follow.getData() != null) {
                            // Both lists are cleared first so a refresh replaces the list instead
                            // of appending to it.
                            allUsers.clear();
                            showUsers.clear();
                            for (int i = 0; i < follow.getData().size(); i++) {
                                FollowBean bean = new FollowBean();
                                bean.setNickname(follow.getData().get(i).getNickname());
                                bean.setAge(follow.getData().get(i).getAge());
                                bean.setAvatar(follow.getData().get(i).getAvatar());
                                bean.setCity(follow.getData().get(i).getCity());
                                bean.setInitial(follow.getData().get(i).getInitial());
                                bean.setOnline(follow.getData().get(i).getOnline());
                                bean.setUid(follow.getData().get(i).getUid());
                                bean.setSex(follow.getData().get(i).getSex());
                                bean.setVip(follow.getData().get(i).getVip());
                                bean.setIcons(follow.getData().get(i).getIcons());
                                bean.setTid(follow.getData().get(i).getTid());
                                // The group letter is the upper-cased first pinyin letter of the
                                // nickname; any result that is not a single A to Z, such as "7" or
                                // an empty string, and any empty nickname, becomes "#".
                                if (!TextUtils.isEmpty(follow.getData().get(i).getNickname())) {
                                    String letter = Cn2Spell.getPinYinFirstLetter(follow.data.get(i).getNickname()).toUpperCase();
                                    bean.setLetter(letter.matches("[A-Z]") ? letter : "#");
                                } else {
                                    bean.setLetter("#");
                                }
                                allUsers.add(bean);
                            }

                            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                            // Sorting keeps rows with the same letter adjacent, which the header
                            // logic in convert depends on; CompareSort places "#" after the
                            // lettered groups.
                            Collections.sort(allUsers, new CompareSort());
                            showUsers.addAll(allUsers);
                            adapter.notifyDataSetChanged();

                            // An empty result swaps the list for the empty-state view, and a
                            // non-empty one swaps it back.
                            if (allUsers.size() < 1) {
                                rv_listview.setVisibility(View.GONE);
                                tv_default.setVisibility(View.VISIBLE);
                            } else {
                                tv_default.setVisibility(View.GONE);
                                rv_listview.setVisibility(View.VISIBLE);
                            }
                        }
                        // Runs for every response, including null data, so the refresh spinner
                        // always stops.
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the lists keep their previous contents and only the spinner
                        // is stopped.
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Returns the index of the first row whose letter's first character equals
     * ChineseToEnglish.getCnAscii of this row's upper-cased first character, or -1 when position
     * is out of range or nothing matches; it scans from the start, so each call takes time linear
     * in the list length.
     */
    public int getFirstLetterPosition(int position) {
        if (showUsers.size() > position) {
            int countLetter = ChineseToEnglish.getCnAscii(showUsers.get(position).getLetter().toUpperCase().charAt(0));
            for (int i = 0; i < showUsers.size(); i++) {
                if (countLetter == showUsers.get(i).getLetter().charAt(0)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Without a network the request is skipped, a no-network toast is shown and the refresh is
        // finished so the spinner does not stay open.
        if (NetworkUtil.isAvailable(getFragmentContext())) {
            initFansData();
        } else {
            BaseToastUtils.getInstance().showToast("暂无网络");
            mRefreshLayout.finishRefresh();
        }
    }
}
