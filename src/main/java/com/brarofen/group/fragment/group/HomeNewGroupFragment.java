/*
 * Hosts the square home screen. It loads the list of post categories, builds one recommendation
 * page per category in a tabbed ViewPager, and shows a status bar for a post being published.
 * initData registers with EventBus and defers the category request until the main thread is idle;
 * a failed or empty response shows the network error view, whose retry loads the categories again.
 * Because every page stays alive, the fragment itself calls onResume and onPause on the child
 * pages when tabs change or when it is paused or resumed, gated by flags set from EventBus tags.
 * Upload progress arrives as EvenReleseBean events and is drawn into the upload bar, whose close
 * and retry buttons drive the shared upload task.
 */
package com.brarofen.group.fragment.group;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.activity.ReleaseNewsActivity;
import com.brarofen.common.adapter.viewpager.TabFragmentPagerAdapter;
import com.brarofen.group.bean.EvenReleseBean;
import com.brarofen.group.bean.GroupParentIdListBean;
import com.brarofen.group.service.GroupService;
import com.brarofen.group.utils.ARouterUtil;
import com.brarofen.group.utils.UploadAttachmentsAndPublishUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeNewGroupFragment extends BaseAppFragment {

    private EmptyStatusView psv_page;

    private RelativeLayout rl_search, rl_upload_status;
    private ImageView iv_release;
    private TwTabLayout tl_home_type;
    private ViewPager vp_home_type;
    private TextView tv_upload_status, tv_upload_progress, tv_upload_try_again, tv_upload_close;

    /**
     * Kept index-aligned with tabFragmentList: entry i is the title of page i, and both lists are
     * cleared and refilled together.
     */
    private List<String> tabNameList = new ArrayList<>();
    private List<Fragment> tabFragmentList = new ArrayList<>();

    // 当前频道流数据页
    private int curentHomePagerPosition = 1;
    //在resume方法中是否允许回复视频播放的标记
    private boolean allowInResume = true;

    @Override
    protected int getContentViewId() {
        // Platforms "164" and "14" get their own layouts; every id looked up in initViews has to
        // exist in all three layouts, or the later calls on those views fail.
        if ("164".equals(PlatformUtil.getPlatform())) {
            return R.layout.fragment_group_home_txc;
        } else if ("14".equals(PlatformUtil.getPlatform())) {
            return R.layout.fragment_group_home_new_twj;
        }
        return R.layout.fragment_group_home_new;
    }

    @Override
    protected void initViews() {
        super.initViews();
        psv_page = rootView.findViewById(R.id.psv_page);
        rl_search = rootView.findViewById(R.id.rl_search);
        iv_release = rootView.findViewById(R.id.iv_release);
        tl_home_type = rootView.findViewById(R.id.tl_home_type);
        vp_home_type = rootView.findViewById(R.id.vp_home_type);
        rl_upload_status = rootView.findViewById(R.id.rl_upload_status);
        tv_upload_status = rootView.findViewById(R.id.tv_upload_status);
        tv_upload_progress = rootView.findViewById(R.id.tv_upload_progress);
        tv_upload_try_again = rootView.findViewById(R.id.tv_upload_try_again);
        tv_upload_close = rootView.findViewById(R.id.tv_upload_close);
    }

    @Override
    protected void initListener() {
        super.initListener();
        rl_search.setOnClickListener(this);
        iv_release.setOnClickListener(this);
        tv_upload_close.setOnClickListener(this);
        tv_upload_try_again.setOnClickListener(this);

        // Retry from the error view only re-requests the category list; the null return just
        // satisfies the callback's signature.
        psv_page.setRetryLoadListener(() -> {
            getTabTypeData();
            return null;
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        // Close ends the current upload task and posts tag 5036, which this fragment's own
        // subscriber receives in order to hide the upload bar.
        if (viewId == R.id.tv_upload_close) {
            UploadAttachmentsAndPublishUtils.getInstance().finishCurrentTask();
            EventBus.getDefault().post(new BaseEvenTagBean(5036));
        } else if (viewId == R.id.tv_upload_try_again) {
            UploadAttachmentsAndPublishUtils.getInstance().reLoadCurrentTask(getFragmentActivity());
        } else if (viewId == R.id.iv_release) {
            Intent intent2 = new Intent(getActivity(), ReleaseNewsActivity.class);
            intent2.putExtra("group_id", -1);
            intent2.putExtra("release_from", 1);
            startActivity(intent2);
        } else if (viewId == R.id.rl_search) {
            // Search opens only when the common list route service is found; otherwise the tap
            // does nothing.
            if (ARouterUtil.navigationCommonListService() != null) {
                ARouterUtil.navigationCommonListService().routerToSearchPage();
            }
        }
    }

    @Override
    protected void initData() {
        // The isRegistered check stops a repeated initData from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // With no network at start the error view is shown and nothing is requested until the user
        // retries.
        if (NetworkUtil.isAvailable(getFragmentContext())) {
            //网络刚开始的时候进入页面 网络请求数据
            psv_page.hideAllView();
            // 请求帖子分类
            Looper.myQueue().addIdleHandler(() -> {
                // The idle handler runs once, when the main queue has no pending work, because
                // returning false removes it.
                getTabTypeData();
                return false;
            });
        } else {
            psv_page.showNetErrorView();
        }
    }

    // 获取顶部动态种类
    private void getTabTypeData() {
        CommonServiceFactory.getInstance().createCommonService(GroupService.class).getGroupParentIdList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GroupParentIdListBean>() {
                    @Override
                    public void onNext(GroupParentIdListBean commentBean) {
                        super.onNext(commentBean);
                        // Checks the host activity field and skips all view updates once it is
                        // finishing or destroyed.
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        // A non-zero code, missing data or an empty list all show the error view,
                        // so the pager is only built with at least one tab.
                        if (commentBean.getCode() != 0 || commentBean.getData() == null || commentBean.getData().getList().isEmpty()) {
                            psv_page.showNetErrorView();
                            return;
                        }
                        initViewPager(commentBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        psv_page.showNetErrorView();
                    }
                });
    }

    // 频道tab adapter
    private void initViewPager(GroupParentIdListBean commentBean) {
        // Returns when the fragment is not added, since getChildFragmentManager needs an attached
        // host.
        if (!isAdded()) {
            return;
        }
        // Clearing first makes a second load rebuild the tabs rather than append to the old ones.
        tabNameList.clear();
        tabFragmentList.clear();
        // 获取默认的分类位置
        int defaultPosition = 0;
        // The default tab is the index of the last item whose parentId equals defaultId, or 0 if
        // none does; parent ids [3, 7, 9] with defaultId 7 give position 1.
        int defaultId = commentBean.getData().getDefaultId();

        for (int i = 0; i < commentBean.getData().getList().size(); i++) {
            GroupParentIdListBean.GroupData.GroupItemData groupItemData = commentBean.getData().getList().get(i);
            // 如果这个tab的ID等于默认的正在访问tabId 则记录在viewPager下的位置 在初始化时设置当前位置
            if (groupItemData.getParentId() == defaultId) {
                defaultPosition = i;
            }
            tabNameList.add(groupItemData.getTitle());
            HomeNewGroupRecommendFragment recommendFragment = new HomeNewGroupRecommendFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("secondLabelId", -1);
            // Each page gets its category's parentId as firstLabelId and -1 as secondLabelId.
            bundle.putInt("firstLabelId", groupItemData.getParentId());
            recommendFragment.setArguments(bundle);
            tabFragmentList.add(recommendFragment);
        }
        // An offscreen limit equal to the tab count keeps every page alive, which is why the
        // visible page is resumed and paused by hand here and in the lifecycle methods.
        vp_home_type.setOffscreenPageLimit(tabFragmentList.size());
        vp_home_type.setAdapter(new TabFragmentPagerAdapter(getChildFragmentManager(), tabFragmentList, tabNameList));
        tl_home_type.setViewPager(vp_home_type);
        // 设置当前位置
        tl_home_type.setCurrentTab(defaultPosition);
        vp_home_type.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resumes only the selected page, pauses every other one, then reports a "dynamic"
                // switch.
                for (int i = 0; i < tabFragmentList.size(); i++) {
                    HomeNewGroupRecommendFragment recommendFragment1 = (HomeNewGroupRecommendFragment) tabFragmentList.get(i);
                    if (position == i) {
                        //为当前fragment就显示帖子v
                        recommendFragment1.onResume();
                    } else {
                        recommendFragment1.onPause();
                    }
                }
                addReport("dynamic");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (vp_home_type != null) {
            // Before the categories load, the list is empty and nothing is paused.
            int currentPosition = vp_home_type.getCurrentItem();
            for (int i = 0; i < tabFragmentList.size(); i++) {
                if (currentPosition == i) {
                    // 暂停当前显示的fragment
                    HomeNewGroupRecommendFragment recommendFragment1 = (HomeNewGroupRecommendFragment) tabFragmentList.get(i);
                    recommendFragment1.onPause();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the visible page only while the stored section value is 1 and no tag 5080 has
        // cleared allowInResume; the page name "square" is reported on every resume.
        int currentPosition = vp_home_type.getCurrentItem();
        for (int i = 0; i < tabFragmentList.size(); i++) {
            // 当前是否在广场页面
            boolean isSquar = curentHomePagerPosition == 1;
            if (isSquar && allowInResume && (currentPosition == i)) {
                //为当前fragment就显示帖子
                HomeNewGroupRecommendFragment recommendFragment1 = (HomeNewGroupRecommendFragment) tabFragmentList.get(i);
                recommendFragment1.onResume();
            }
        }
        ReportEvenUtils.setPageNameAndReport("square");
    }

    /**
     * This method and baseTagBeanMessage take the same event type, so EventBus calls both for
     * every BaseEvenTagBean, and each reacts only to its own tags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean even) {
        if (even == null) {
            return;
        }
        if (even.getTag() == 5010) {
            // Tag 5010 scrolls the visible page back to the top.
            int currentPosition = vp_home_type.getCurrentItem();
            for (int i = 0; i < tabFragmentList.size(); i++) {
                if (currentPosition == i) {
                    // 当前fragment滚动到顶部
                    HomeNewGroupRecommendFragment recommendFragment1 = (HomeNewGroupRecommendFragment) tabFragmentList.get(i);
                    recommendFragment1.scrollTop();
                }
            }
        } else if (even.getTag() == 5036) {
            // Tag 5036 hides the upload bar, whether it was posted by this fragment's close button
            // or by another sender.
            rl_upload_status.setVisibility(View.GONE);
        } else if (even.getTag() == 5050) {
            // 记录当前滑到了哪一个分区
            curentHomePagerPosition = even.getValue();
        }
    }

    // 收到5080事件后 4秒内不允许在onResume中恢复播放
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void baseTagBeanMessage(BaseEvenTagBean baseEvenTagBean) {
        if (baseEvenTagBean == null) {
            return;
        }
        if (baseEvenTagBean.getTag() == 5080) {
            if (rl_search != null) {
                // The flag is cleared only when rl_search exists, because that view's postDelayed
                // is what sets it back to true after 4000 ms.
                allowInResume = false;
                rl_search.postDelayed(() -> allowInResume = true, 4000);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(EvenReleseBean evenTagBean) {
        // Only events with layout_type 1 update this bar; all others are ignored.
        if (evenTagBean == null || evenTagBean.getLayout_type() != 1) {
            return;
        }

        if (evenTagBean.getEvenCode() == 5015) {
            // 5015 marks the start of publishing: 0% in blue, with close shown and retry hidden.
            rl_upload_status.setVisibility(View.VISIBLE);
            tv_upload_status.setText("发布中");
            tv_upload_progress.setText("0%");
            tv_upload_close.setVisibility(View.VISIBLE);
            tv_upload_try_again.setVisibility(View.GONE);
            tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_4f9eff));

        } else if (evenTagBean.getEvenCode() == 5016) {
            rl_upload_status.setVisibility(View.VISIBLE);
            tv_upload_status.setText("发布中");
            tv_upload_close.setVisibility(View.VISIBLE);
            tv_upload_try_again.setVisibility(View.GONE);
            // 5016 keeps the colour set by 5015 and shows one tenth of the progress value as the
            // percentage.
            tv_upload_progress.setText(evenTagBean.getCurrentProgressValues() / 10 + "%");

        } else if (evenTagBean.getEvenCode() == 5017) {
            rl_upload_status.setVisibility(View.VISIBLE);
            // 5017 is a failure: the progress text is cleared, and both close and retry are
            // offered, in pink.
            tv_upload_status.setText("发布失败");
            tv_upload_progress.setText("");
            tv_upload_close.setVisibility(View.VISIBLE);
            tv_upload_try_again.setVisibility(View.VISIBLE);
            tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_ff6691));

        } else if (evenTagBean.getEvenCode() == 5019) {
            //发布成功
            rl_upload_status.setVisibility(View.VISIBLE);
            // 5019 is success: green at 100% with no buttons, and the bar hides itself after 1000
            // ms.
            tv_upload_status.setText("发布成功");
            tv_upload_progress.setText("100%");
            tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_2ddb83));
            tv_upload_close.setVisibility(View.GONE);
            tv_upload_try_again.setVisibility(View.GONE);
            rl_upload_status.postDelayed(() -> rl_upload_status.setVisibility(View.GONE), 1000);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in initData, so the bus stops delivering events to a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 埋点上报
     *
     * @param type type
     */
    public void addReport(String type) {
        // Any failure while reporting is printed and swallowed, so a page switch never breaks
        // because of the report.
        try {
            HashMap<String, String> param = new HashMap<>();
            param.put("action", "switch");
            param.put("type", type);
            ReportEvenUtils.reportEven(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
