/*
 * Builds a home tab as one flat list of HomeDataBean rows in a two-column grid. The order is a
 * banner, a menu, then for each section a title, up to four items and a bottom row, and always a
 * final no-more row. initData shows the loading overlay. It then either fetches the data or,
 * without a network, shows the no-network view, whose retry button repeats the check.
 * Pull-to-refresh rebuilds the whole list from a fresh getHomeDataV3 response.
 * notifyServiceClickTeacher sends a request for a teacher uid and ignores the answer.
 */
package com.brarofen.yuewan.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.common.view.refreshview.NewClassicsFooter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.HomeDataBean;
import com.brarofen.yuewan.entity.NewHomeBean;
import com.brarofen.yuewan.multiitem.homev3.BannerMultiItem;
import com.brarofen.yuewan.multiitem.homev3.BottomMultiItem;
import com.brarofen.yuewan.multiitem.homev3.ItemDataMultiItem;
import com.brarofen.yuewan.multiitem.homev3.MenuMultiItem;
import com.brarofen.yuewan.multiitem.homev3.NoMoreMultiItem;
import com.brarofen.yuewan.multiitem.homev3.TitalMultiItem;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeV3ShengYouFragment extends BaseAppFragment implements OnRefreshListener {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private RelativeLayout rl_loading;
    private RelativeLayout rl_no_net;
    private Button bt_net_connect_home;
    private NewClassicsFooter mClassicsFooter;
    private MultiItemTypeAdapter mAdapter;
    /**
     * The flat row list. Each row's type code (1 to 6) decides both its delegate slot and its span
     * size.
     */
    private List<HomeDataBean> mListData = new ArrayList<>();


    @Override
    protected int getContentViewId() {
        return R.layout.cv_fragment_home_shengyou_v3;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRefreshLayout = rootView.findViewById(R.id.srl_home_shengyou);
        mRecyclerView = rootView.findViewById(R.id.rv_recycler_home_shengyou);
        rl_loading = rootView.findViewById(R.id.rl_loading1);
        rl_no_net = rootView.findViewById(R.id.rl_no_net);
        bt_net_connect_home = rootView.findViewById(R.id.bt_net_connect_home);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshListener(this);
        bt_net_connect_home.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading overlay is shown before the network check. The offline branch hides it
        // again, and the request callbacks hide it once they finish.
        rl_loading.setVisibility(View.VISIBLE);
        initSmartRefreshLayout();
        initRecyclerView();
        // Without a network no request is made, so the list stays empty until the retry button or
        // a pull.
        if (NetworkUtil.isAvailable(getActivity())) {
            rl_no_net.setVisibility(View.GONE);
            getHomeV3Data();
        } else {
            rl_no_net.setVisibility(View.VISIBLE);
            rl_loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The retry button fetches only if the network is back. Otherwise the no-network view
        // stays and nothing is sent.
        if (v.getId() == R.id.bt_net_connect_home) {
            if (NetworkUtil.isAvailable(getActivity())) {
                rl_no_net.setVisibility(View.GONE);
                rl_loading.setVisibility(View.VISIBLE);
                getHomeV3Data();
            } else {
                rl_no_net.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull reloads everything; onNext clears the old rows first, so sections are never
        // appended twice.
        getHomeV3Data();
    }

    /**
     * 初始化下拉刷新
     */
    private void initSmartRefreshLayout() {
        // The layout's footer must be a NewClassicsFooter for this cast. Translate makes the
        // footer move with the content instead of staying fixed behind it.
        mClassicsFooter = (NewClassicsFooter) mRefreshLayout.getRefreshFooter();
        mClassicsFooter.setSpinnerStyle(SpinnerStyle.Translate);
        mRefreshLayout.setFooterHeight(48);
    }

    /**
     * 初始化Recycler数据
     */
    private void initRecyclerView() {
        // Delegates are registered in the same order as the row types 1 to 6 that getHomeV3Data
        // assigns: banner, menu, title, item, bottom and no-more.
        mAdapter = new MultiItemTypeAdapter<HomeDataBean>(getActivity(), mListData);
        BannerMultiItem mBannerMultiItem = new BannerMultiItem(getActivity(), 1);
        MenuMultiItem mMenuMultiItem = new MenuMultiItem(getActivity(), 1);
        TitalMultiItem mTitalMultiItem = new TitalMultiItem(getActivity(), 1);
        ItemDataMultiItem mItemDataMultiItem = new ItemDataMultiItem(getActivity(), 1);
        BottomMultiItem mBottomMultiItem = new BottomMultiItem(getActivity(), 1);
        NoMoreMultiItem mNoMoreMultiItem = new NoMoreMultiItem(getActivity(), 1);
        mAdapter.addItemViewDelegate(mBannerMultiItem);
        mAdapter.addItemViewDelegate(mMenuMultiItem);
        mAdapter.addItemViewDelegate(mTitalMultiItem);
        mAdapter.addItemViewDelegate(mItemDataMultiItem);
        mAdapter.addItemViewDelegate(mBottomMultiItem);
        mAdapter.addItemViewDelegate(mNoMoreMultiItem);
        final GridLayoutManager mGridLayoutManager = new GridLayoutManager(activity, 2);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // With 2 spans per line, two item rows (type 4) share a line and every other row fills
            // one. For example, a section of 4 items takes a title line, two item lines and a
            // bottom line.
            @Override
            public int getSpanSize(int position) {
                // item rows (type 4) take half the width, everything else spans both columns
                if (mListData.get(position).getType() != 4) {
                    return 2;
                }
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    public void getHomeV3Data() {
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .getHomeDataV3("json", "v3", 2, AppUtil.getVersionName(), 4, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<NewHomeBean>() {
                    @Override
                    public void onNext(NewHomeBean newHomeBean) {
                        // The list is cleared before rebuilding. With a null response, only the
                        // no-more row remains.
                        mListData.clear();
                        if (newHomeBean != null && newHomeBean.getBanner() != null && newHomeBean.getBanner().size() > 0) {
                            HomeDataBean mHomeDataBean = new HomeDataBean(1);
                            mHomeDataBean.setBanner(newHomeBean.getBanner());
                            mListData.add(mHomeDataBean);
                        }
                        if (newHomeBean != null && newHomeBean.getMenu() != null && newHomeBean.getMenu().size() > 0) {
                            HomeDataBean mHomeDataBean = new HomeDataBean(2);
                            mHomeDataBean.setMenu(newHomeBean.getMenu());
                            mListData.add(mHomeDataBean);
                        }
                        if (newHomeBean != null && newHomeBean.getData() != null && newHomeBean.getData().size() > 0) {
                            // Each section adds a title, at most four items that keep a reference
                            // to their section and its title, and then a bottom row. For example,
                            // a banner, a menu and sections of 5 and 2 items give rows
                            // 1,2,3,4,4,4,4,5,3,4,4,5,6, which is 13 rows. Each section's
                            // getLists() must be non-null.
                            for (int i = 0; i < newHomeBean.getData().size(); i++) {
                                HomeDataBean mHomeDataBean = new HomeDataBean(3);
                                mHomeDataBean.setTital(newHomeBean.getData().get(i).getTitle());
                                mListData.add(mHomeDataBean);
                                // j < 4 caps each section at four item rows, even when more come
                                // back.
                                for (int j = 0; j < newHomeBean.getData().get(i).getLists().size() && j < 4; j++) {
                                    HomeDataBean mItemHomeDataBean = new HomeDataBean(4);
                                    mItemHomeDataBean.setItemdata(newHomeBean.getData().get(i).getLists().get(j));
                                    mItemHomeDataBean.setData(newHomeBean.getData().get(i));
                                    mItemHomeDataBean.setTital(newHomeBean.getData().get(i).getTitle());
                                    mListData.add(mItemHomeDataBean);
                                }
                                HomeDataBean mBottomHomeDataBean = new HomeDataBean(5);
                                mBottomHomeDataBean.setData(newHomeBean.getData().get(i));
                                mListData.add(mBottomHomeDataBean);
                            }
                        }
                        // The no-more row is always added last, whatever the response held.
                        HomeDataBean mNoMoreHomeDataBean = new HomeDataBean(6);
                        mListData.add(mNoMoreHomeDataBean);
                        rl_loading.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        rl_loading.setVisibility(View.GONE);
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    public void notifyServiceClickTeacher(int teacher_uid) {
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .notifyServiceClickTeacher("json", teacher_uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ErrorBean errorBean) {

                    }
                });
    }
}
