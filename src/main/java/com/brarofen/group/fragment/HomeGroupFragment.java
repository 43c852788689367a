/*
 * Shows the social home page as a tab strip over a ViewPager, with one child fragment per label
 * fetched from GroupService, and a status bar for the post currently being uploaded. initData
 * registers with EventBus and, when the network is up, calls getTabTypeData; a good response flows
 * into initViewPager, which fills three parallel lists and builds the adapter. The label with id 1
 * gets a HomeGroupChildGroupFragment and every other label gets a HomeGroupChildOtherFragment
 * carrying its id and sub-labels. Two EventBus handlers share these lists and views: one refetches
 * or scrolls the current tab to the top, and the other drives the upload status bar.
 */
package com.brarofen.group.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.activity.ReleaseNewsActivity;
import com.brarofen.common.adapter.viewpager.TabFragmentPagerAdapter;
import com.brarofen.group.bean.EvenReleseBean;
import com.brarofen.group.bean.HomeTabBean;
import com.brarofen.group.service.GroupService;
import com.brarofen.group.utils.ARouterUtil;
import com.brarofen.group.utils.UploadAttachmentsAndPublishUtils;
import com.brarofen.group.view.PageStatusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 社交——》首页，分组显示
 */
public class HomeGroupFragment extends BaseAppFragment {
    private PageStatusView psv_page;
    private RelativeLayout rl_search;
    private ImageView iv_release;
    private TwTabLayout tl_home_type;
    private ViewPager vp_home_type;
    /**
     * Holds the latest response even when its code is non-zero; the 5010 handler and onError test
     * it to decide whether any tab data exists.
     */
    private HomeTabBean homeTabBean;//接口返回的数据
    /**
     * Index i of tabIdsList, tabNameList and tabFragmentList always describes the same tab,
     * because initViewPager clears all three and appends to them together.
     */
    private List<Integer> tabIdsList = new ArrayList<>();
    private List<String> tabNameList = new ArrayList<>();
    private List<Fragment> tabFragmentList = new ArrayList<>();
    /**
     * Position of the tab whose label id is 1; it starts at -1, so no page position matches until
     * such a tab has been built.
     */
    private int groupIndex = -1;

    /**
     * Upload status bar views, updated only by the EvenReleseBean handler and the close and retry
     * clicks.
     */
    private RelativeLayout rl_upload_status;
    private TextView tv_upload_status;
    private TextView tv_upload_progress;
    private TextView tv_upload_try_again;
    private TextView tv_upload_close;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home_group;
    }

    @Override
    protected void initViews() {
        super.initViews();

        psv_page = rootView.findViewById(R.id.psv_page);
        rl_search = rootView.findViewById(R.id.rl_search);
        iv_release = rootView.findViewById(R.id.iv_release);
        tl_home_type = rootView.findViewById(R.id.tl_home_type);
        vp_home_type = rootView.findViewById(R.id.vp_home_type);
        rl_upload_status = (RelativeLayout) rootView.findViewById(R.id.rl_upload_status);
        tv_upload_status = (TextView) rootView.findViewById(R.id.tv_upload_status);
        tv_upload_progress = (TextView) rootView.findViewById(R.id.tv_upload_progress);
        tv_upload_try_again = (TextView) rootView.findViewById(R.id.tv_upload_try_again);
        tv_upload_close = (TextView) rootView.findViewById(R.id.tv_upload_close);
    }

    @Override
    protected void initListener() {
        super.initListener();

        rl_search.setOnClickListener(this);
        iv_release.setOnClickListener(this);
        tv_upload_close.setOnClickListener(this);
        tv_upload_try_again.setOnClickListener(this);

        // Both the no-network and the no-data retry simply repeat the label request.
        psv_page.setPageStatusListener(new PageStatusView.PageStatusInter() {
            @Override
            public void regetDataByNoNet() {
                getTabTypeData();
            }

            @Override
            public void regetDataByNoData() {
                getTabTypeData();
            }
        });

        vp_home_type.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the release button hidden while the group tab is showing.
                setIvReleaseShow(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Offline at start, the page shows the no-network layout, and its retry listener fetches
        // later.
        if (NetworkUtil.isAvailable(getFragmentContext())) {
            psv_page.hideLayout();
            getTabTypeData();
        } else {
            psv_page.noNetOnTheCurrentPage();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        // Ends the current upload task, then posts tag 5036, which this fragment also receives and
        // uses to hide the status bar.
        if (id == R.id.tv_upload_close) {
            UploadAttachmentsAndPublishUtils.getInstance().finishCurrentTask();
            EventBus.getDefault().post(new BaseEvenTagBean(5036));

        } else if (id == R.id.tv_upload_try_again) {
            // Retries the failed upload task through the shared uploader, using the host activity.
            UploadAttachmentsAndPublishUtils.getInstance().reLoadCurrentTask(getFragmentActivity());

        } else if (id == R.id.iv_release) {
            //发布动态
            Intent intent = new Intent(activity, ReleaseNewsActivity.class);
            // The release screen is opened with group id -1 and source 1.
            intent.putExtra("group_id", -1);
            intent.putExtra("release_from", 1);
            activity.startActivity(intent);

        } else if (id == R.id.rl_search) {
            //搜索
            if (ARouterUtil.navigationCommonListService() != null) {
                // The router lookup runs twice; when it returns null, the search click does
                // nothing.
                ARouterUtil.navigationCommonListService().routerToSearchPage();
            }
        }
    }

    //获取标签数据
    private void getTabTypeData() {
        // Fetches the label list off the main thread and handles the result on the main thread, so
        // the views can be touched directly in onNext and onError.
        CommonServiceFactory.getInstance()
                .createCommonService(GroupService.class)
                .getRecommendLabelsWithGo(1, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HomeTabBean>() {
                    @Override
                    public void onNext(HomeTabBean msg) {
                        super.onNext(msg);
                        homeTabBean = msg;
                        // The pager is built only for code 0 with a non-empty data list; any other
                        // reply shows a toast and leaves the current tabs as they are.
                        if (msg.getCode() == 0 && msg.getData() != null && !msg.getData().isEmpty()) {
                            //初始化ViewPager
                            initViewPager(msg);

                        } else {
                            BaseToastUtils.getInstance().showToast("标签数据获取异常");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("标签数据获取异常");
                        // The no-network page replaces the content only when nothing has ever
                        // loaded, so a failed refetch keeps existing tabs visible.
                        if (homeTabBean == null && tabIdsList.isEmpty()) {
                            psv_page.noNetOnTheCurrentPage();
                        }
                    }
                });
    }

    //初始化ViewPager
    private void initViewPager(HomeTabBean homeTabBean) {
        // A response can arrive after the fragment is detached, and getChildFragmentManager would
        // then fail, so the build is skipped.
        if (!isAdded()) {
            return;
        }

        // Clearing first lets a refetch rebuild the tabs without keeping entries from the previous
        // response.
        tabIdsList.clear();
        tabNameList.clear();
        tabFragmentList.clear();

        int selectTabIndex = 0;
        for (int i = 0; i < homeTabBean.getData().size(); i++) {
            tabIdsList.add(homeTabBean.getData().get(i).getId());
            tabNameList.add(homeTabBean.getData().get(i).getLabelName());

            //接口返回的分组标签,设置1，区别其他标签类型数据
            if (homeTabBean.getData().get(i).getId() == 1) {
                // The 5010 handler relies on this id-to-type mapping when it casts the current
                // fragment.
                groupIndex = i;
                tabFragmentList.add(new HomeGroupChildGroupFragment());
            } else {
                HomeGroupChildOtherFragment fragment = new HomeGroupChildOtherFragment();
                Bundle bundle = new Bundle();
                //接口返回的子标签
                if (homeTabBean.getData().get(i).getSubLabels() != null && homeTabBean.getData().get(i).getSubLabels().size() > 0) {
                    // Sub-labels are passed only when the list is non-empty, so the child sees no
                    // key at all for a label without them.
                    bundle.putSerializable("SubLabelsList", (Serializable) homeTabBean.getData().get(i).getSubLabels());
                }
                bundle.putInt("firstLabelId", homeTabBean.getData().get(i).getId());
                fragment.setArguments(bundle);
                tabFragmentList.add(fragment);
            }

            // The last label flagged 1 wins; for flags 0, 1, 0, 1 the pager opens on index 3, and
            // with no flag it opens on index 0.
            if (homeTabBean.getData().get(i).getSelect() == 1) {
                selectTabIndex = i;
            }
        }

        vp_home_type.setOffscreenPageLimit(1);
        vp_home_type.setAdapter(new TabFragmentPagerAdapter(getChildFragmentManager(), tabFragmentList, tabNameList));
        tl_home_type.setViewPager(vp_home_type);

        // The release button is set here explicitly, because the page listener may not fire when
        // the selected item is already 0.
        vp_home_type.setCurrentItem(selectTabIndex);
        setIvReleaseShow(selectTabIndex);
    }

    private void setIvReleaseShow(int currPosition) {
        if (currPosition == groupIndex) {
            iv_release.setVisibility(View.GONE);
        } else {
            iv_release.setVisibility(View.VISIBLE);
        }
    }

    //eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean eventTagBean) {
        if (eventTagBean != null) {
            // Tag 5010 refetches when no usable data exists; otherwise it asks the visible child
            // fragment to scroll to its top.
            if (eventTagBean.getTag() == 5010) {
                //无数据时重新请求，有数据时当前页回到顶部
                if (homeTabBean == null || homeTabBean.getData() == null || homeTabBean.getData().size() <= 0) {
                    //再次请求接口数据
                    if (NetworkUtil.isAvailable(getFragmentContext())) {
                        psv_page.hideLayout();
                        getTabTypeData();
                    } else {
                        BaseToastUtils.getInstance().showToast("暂无网络");
                    }
                } else {
                    if (vp_home_type != null) {
                        // The bounds check keeps the list lookups below from going out of range
                        // while the pager and the lists disagree in size.
                        if (vp_home_type.getCurrentItem() >= 0 && tabFragmentList.size() > vp_home_type.getCurrentItem()) {
                            // The label id chooses the cast: id 1 was built as
                            // HomeGroupChildGroupFragment and every other id as
                            // HomeGroupChildOtherFragment.
                            if (tabIdsList.get(vp_home_type.getCurrentItem()) == 1) {
                                ((HomeGroupChildGroupFragment) tabFragmentList.get(vp_home_type.getCurrentItem())).scrollTop();
                            } else {
                                ((HomeGroupChildOtherFragment) tabFragmentList.get(vp_home_type.getCurrentItem())).scrollTop();
                            }
                        }
                    }
                }

            } else if (eventTagBean.getTag() == 5036) {
                // Tag 5036 comes from the close button here, or from any other poster of that tag.
                rl_upload_status.setVisibility(View.GONE);
            }
        }
    }

    //eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(EvenReleseBean eventReleseBean) {
        if (eventReleseBean != null) {
            // Only events with layout type 1 update this bar; other types are ignored.
            if (eventReleseBean.getLayout_type() == 1) {
                if (eventReleseBean.getEvenCode() == 5015) {//开始上传并发布
                    rl_upload_status.setVisibility(View.VISIBLE);
                    tv_upload_status.setText("发布中");
                    tv_upload_progress.setText("0%");
                    tv_upload_close.setVisibility(View.VISIBLE);
                    tv_upload_try_again.setVisibility(View.GONE);
                    tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_4f9eff));
                } else if (eventReleseBean.getEvenCode() == 5016) {//上传附件时的进度
                    rl_upload_status.setVisibility(View.VISIBLE);
                    tv_upload_status.setText("发布中");
                    tv_upload_close.setVisibility(View.VISIBLE);
                    tv_upload_try_again.setVisibility(View.GONE);
                    // The reported value is divided by 10, so a progress of 750 shows as 75
                    // percent; the text color stays as the previous event set it.
                    tv_upload_progress.setText(eventReleseBean.getCurrentProgressValues() / 10 + "%");
                } else if (eventReleseBean.getEvenCode() == 5017) {//发布错误
                    rl_upload_status.setVisibility(View.VISIBLE);
                    tv_upload_status.setText("发布失败");
                    tv_upload_progress.setText("");
                    tv_upload_close.setVisibility(View.VISIBLE);
                    tv_upload_try_again.setVisibility(View.VISIBLE);
                    // On failure the retry and close buttons both show, and the empty progress
                    // text hides the percentage.
                    tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_ff6691));
                } else if (eventReleseBean.getEvenCode() == 5019) {//发布成功
                    rl_upload_status.setVisibility(View.VISIBLE);
                    tv_upload_status.setText("发布成功");
                    tv_upload_progress.setText("100%");
                    tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_2ddb83));
                    // Both buttons are hidden on success because the bar removes itself after a
                    // one-second delay posted on its own view.
                    tv_upload_close.setVisibility(View.GONE);
                    tv_upload_try_again.setVisibility(View.GONE);

                    //延迟1秒隐藏上传状态栏
                    rl_upload_status.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rl_upload_status.setVisibility(View.GONE);
                        }
                    }, 1000);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so that the bus keeps no reference to a
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
