/*
 * Hosts a two-tab page with a search entry, a publish button and an upload-progress bar. initData
 * registers with EventBus and, when the network is available, defers tab building until the main
 * message queue is idle. Tab 0 is HomeNewGroupMatchFragmentStyleOne, whose callback sets the
 * publish button's visibility and the label biz type sent to ReleaseNewsActivity. Tab 1 comes from
 * the first available room-list service. EvenReleseBean events of layout type 1 update the upload
 * bar. A BaseEvenTagBean with tag 5036, which this fragment also posts when the bar is closed,
 * hides the bar.
 */
package com.brarofen.group.fragment.group.wolf;

import android.content.Intent;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.fragment.BaseLazyFragment;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.commonservice.commonlist.CommonListService;
import com.brarofen.group.R;
import com.brarofen.group.activity.ReleaseNewsActivity;
import com.brarofen.common.adapter.viewpager.TabFragmentPagerAdapter;
import com.brarofen.group.bean.EvenReleseBean;
import com.brarofen.group.inter.CallBackMatchRelease;
import com.brarofen.group.utils.ARouterUtil;
import com.brarofen.group.utils.UploadAttachmentsAndPublishUtils;
import com.brarofen.group.view.PageStatusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeWolfGroupFragment extends BaseLazyFragment {


    //页面状态展示
    private PageStatusView psv_page;
    //搜索
    private ViewGroup rl_search;

    //发布
    private ImageView iv_release;

    //tab
    private TwTabLayout tl_home_type;

    //ViewPager
    private ViewPager vp_home_type;


    //上传进度条
    private RelativeLayout rl_upload_status;
    //状态
    private TextView tv_upload_status;
    //进度
    private TextView tv_upload_progress;
    //关闭
    private TextView tv_upload_close;
    //重试
    private TextView tv_upload_try_again;


    /**
     * Tab titles, index-aligned with tabFragmentList; both are refilled on every rebuild.
     */
    private List<String> tabNameList = new ArrayList<>();
    private List<Fragment> tabFragmentList = new ArrayList<>();

    /**
     * A new instance is created on every initViewPager run, replacing the previous one.
     */
    private HomeNewGroupMatchFragmentStyleOne homeNewGroupMatchFragment;

    /**
     * Stays 0 until the match tab's callback reports a value, so a publish click before the first
     * match response sends 0.
     */
    private int mLabelBizType;

    /**
     * Kept so that a rebuild can remove the previous listener before adding a new one.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_group_home_wolf;
    }

    @Override
    protected void initView() {
        super.initView();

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

        // Both retry paths rebuild the whole tab set through getTabTypeData.
        psv_page.setPageStatusListener(new PageStatusView.PageStatusInter() {
            @Override
            public void regetDataByNoNet() {
                //重新加载网络数据
                getTabTypeData();
            }

            @Override
            public void regetDataByNoData() {
                //重新加载网络数据
                getTabTypeData();
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tv_upload_close) {
            // After finishing the task, the posted tag 5036 comes back to baseTagBeanMessage on
            // this same registered fragment, which hides the bar.
            UploadAttachmentsAndPublishUtils.getInstance().finishCurrentTask();
            EventBus.getDefault().post(new BaseEvenTagBean(5036));
        } else if (id == R.id.tv_upload_try_again) {
            UploadAttachmentsAndPublishUtils.getInstance().reLoadCurrentTask(getFragmentActivity());
        } else if (id == R.id.iv_release) {
            //去发布图文；
            Intent releseIntent = new Intent(getActivity(), ReleaseNewsActivity.class);
            // Opens the publish screen with group_id -1, release_from 4 and the label biz type
            // most recently reported by the match tab.
            releseIntent.putExtra("group_id", -1);
            releseIntent.putExtra("release_from", 4);
            releseIntent.putExtra("label_biz_Type",mLabelBizType);
            startActivity(releseIntent);
        } else if (id == R.id.rl_search) {
            //去搜索
            CommonListService commonListService = ARouterUtil.navigationCommonListService();
            // Search does nothing when the common list service cannot be obtained.
            if (commonListService != null)
                commonListService.routerToSearchPage();
        }
    }

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber registers twice, so this check lets initData run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        if (NetworkUtil.isAvailable(getFragmentContext())) {
            psv_page.hideLayout();
            // An idle handler that returns false is removed after its first run, so the tabs are
            // built once, after the work already queued on this looper has been handled.
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    getTabTypeData();
                    return false;
                }
            });
        } else {
            // With no network, no tabs are built until a retry from the status view.
            psv_page.noNetOnTheCurrentPage();
        }
    }

    private void getTabTypeData() {
        // The idle handler and both retry paths all end here.
        initViewPager();
    }

    private void initViewPager() {
        // The idle callback or a retry can run after the fragment has been removed, and
        // getChildFragmentManager needs an attached fragment.
        if (!isAdded()) {
            return;
        }
        tabNameList.clear();
        tabFragmentList.clear();

        tabNameList.clear();
        tabFragmentList.clear();
        tabNameList.add("赛事");
        tabNameList.add("推荐");
        homeNewGroupMatchFragment = new HomeNewGroupMatchFragmentStyleOne(new CallBackMatchRelease(){
            @Override
            public void callCanShowRelease(boolean canShowRelease,int labelBizType) {
                super.callCanShowRelease(canShowRelease,labelBizType);
                //赛事的Fragment
                mLabelBizType = labelBizType;
                iv_release.setVisibility(canShowRelease ? View.VISIBLE : View.GONE);
            }
        });
        tabFragmentList.add(homeNewGroupMatchFragment);
        // Services are checked in a fixed order and the first non-null one supplies the page. The
        // plain Fragment fallback keeps two pages for the two titles.
        if (ARouterUtil.navigationYuewanWolfService() != null) {
            tabFragmentList.add(ARouterUtil.navigationYuewanWolfService().obtainWolfRoomCommonListFragment(0,"9人局"));
        } else if (ARouterUtil.navigationYuewanNewWolfService() != null) {
            tabFragmentList.add(ARouterUtil.navigationYuewanNewWolfService().obtainWolfRoomCommonListFragment(0,"9人局"));
        } else if (ARouterUtil.navigationYuewanYJLDService() != null) {
            tabFragmentList.add(ARouterUtil.navigationYuewanYJLDService().obtainWolfRoomCommonListFragment(0,"9人局"));
        } else if (ARouterUtil.navigationYuewanLeYuanService() != null) {
            tabFragmentList.add(ARouterUtil.navigationYuewanLeYuanService().obtainWolfRoomCommonListFragment(0,"9人局"));
        } else {
            tabFragmentList.add(new Fragment());
        }

        // A limit of 4 is above the two pages, so both stay created while the user switches tabs.
        vp_home_type.setOffscreenPageLimit(4);
        vp_home_type.setAdapter(new TabFragmentPagerAdapter(getChildFragmentManager(), tabFragmentList, tabNameList));
        tl_home_type.setViewPager(vp_home_type);


        // Without this removal, each rebuild would add another listener and a single switch would
        // be reported several times.
        if (mPageChangeListener != null) {
            vp_home_type.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


                // Position 0 reports "dynamic"; any other position reports "activity".
                String type = position == 0 ? "dynamic" : "activity";
                addReport(type);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        vp_home_type.addOnPageChangeListener(mPageChangeListener);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is reported on every resume, not only the first.
        ReportEvenUtils.setPageNameAndReport("contest");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void baseTagBeanMessage(BaseEvenTagBean baseEvenTagBean) {
        // Ignores null events and any tag other than 5036.
        if (baseEvenTagBean != null) {
            if (baseEvenTagBean.getTag() == 5036) {
                rl_upload_status.setVisibility(View.GONE);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(EvenReleseBean evenTagBean) {
        if (evenTagBean == null) {
            return;
        }
        // Only layout type 1 events change the bar; all others are ignored.
        if (evenTagBean.getLayout_type() == 1) {
            if (evenTagBean.getEvenCode() == 5015) {
                // Shows the bar at 0% with close visible, retry hidden, and sets the progress
                // colour that the progress branch then keeps.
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
                // Integer division by 10, so a value of 555 shows "55%". The text colour is left
                // as an earlier branch set it.
                tv_upload_progress.setText((evenTagBean.getCurrentProgressValues() / 10) + "%");
            } else if (evenTagBean.getEvenCode() == 5017) {
                rl_upload_status.setVisibility(View.VISIBLE);
                // The failure state clears the percentage and shows both close and retry, so the
                // user can call reLoadCurrentTask or finishCurrentTask.
                tv_upload_status.setText("发布失败");
                tv_upload_progress.setText("");
                tv_upload_close.setVisibility(View.VISIBLE);
                tv_upload_try_again.setVisibility(View.VISIBLE);
                tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_ff6691));
            } else if (evenTagBean.getEvenCode() == 5019) {
                rl_upload_status.setVisibility(View.VISIBLE);
                tv_upload_status.setText("发布成功");
                tv_upload_progress.setText("100%");
                tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_2ddb83));
                tv_upload_close.setVisibility(View.GONE);
                tv_upload_try_again.setVisibility(View.GONE);
                // The success state hides the bar after 1000 ms; the delay is posted on the bar's
                // own view.
                rl_upload_status.postDelayed(() -> rl_upload_status.setVisibility(View.GONE), 1000);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so no events reach this fragment after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Same event as the match page's report, but without the "" + prefix, so a null type is stored
     * as null.
     */
    public void addReport(String type)  {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("action", "switch");
            map.put("type", type);
            ReportEvenUtils.reportEven(map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



}
