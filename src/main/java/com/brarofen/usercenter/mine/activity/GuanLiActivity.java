/*
 * Screen that loads a list of categories from the user-center service and shows one pager tab and
 * fragment per category, with a red dot per tab. initViews must run before initListener and
 * initData, since both use the views it finds. initData starts getData when a network is
 * available; a successful response with a non-empty nav list builds the pager in initViewPager, an
 * empty one shows the empty view, and a failure shows the network-error view whose retry calls
 * getData again. Tab position is the shared key between mTitles, list and tabRedDataMap; page
 * switches and the IRefreshRedDot refresh callback update dots and trigger behaviour reports and
 * delayed dot reports.
 */
package com.brarofen.usercenter.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.adapter.TabFragmentPagerAdapter;
import com.brarofen.usercenter.mine.entity.RedDot;
import com.brarofen.usercenter.mine.entity.ZuoQiListBean;
import com.brarofen.usercenter.mine.fragment.IRefreshRedDot;
import com.brarofen.usercenter.mine.fragment.BrarofenGuanliFragment;
import com.brarofen.usercenter.widget.UcRedAnimSlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

public class GuanLiActivity extends BaseAppActivity implements View.OnClickListener, IRefreshRedDot {
    private ImageView iv_titlebar_back;
    private TextView tv_tital;
    private ViewPager vp_viewpager;
    /**
     * Filled together by initViewPager so that list.get(i) is the fragment for tab title
     * mTitles.get(i).
     */
    private List<Fragment> list = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private UcRedAnimSlidingTabLayout tabLayout;
    private EmptyStatusView emptyStatusView;
    /**
     * Tab position to dot flag and typeId; null until the first successful load, which is why each
     * reader checks it.
     */
    private HashMap<Integer, RedDot> tabRedDataMap;


    @Override
    protected int getContentViewId() {
        return R.layout.uc_activity_guanli;
    }

    @Override
    protected void initViews() {
        super.initViews();
        iv_titlebar_back = (ImageView) findViewById(R.id.iv_titlebar_back);
        tv_tital = (TextView) findViewById(R.id.tv_tital);
        vp_viewpager = (ViewPager) findViewById(R.id.vp_viewpager);
        tabLayout = (UcRedAnimSlidingTabLayout) findViewById(R.id.tabLayout);
        emptyStatusView = (EmptyStatusView) findViewById(R.id.empty_status_view);
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_titlebar_back.setOnClickListener(this);
        // Retry re-runs the whole request; Unit.INSTANCE is returned to satisfy the Kotlin
        // function type the listener takes.
        emptyStatusView.setRetryLoadListener(() -> {
            getData();
            return Unit.INSTANCE;
        });
        vp_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                addReport("switch", position);
                if (tabRedDataMap == null || tabRedDataMap.isEmpty()) {
                    return;
                }
                // Other tabs with a pending dot show it, and every other entry hides the selected
                // position. With dots on tabs 1 and 2, selecting 1 gives: entry 0 hides 1, entry 1
                // hides 1, entry 2 shows 2.
                for (Map.Entry<Integer, RedDot> entry : tabRedDataMap.entrySet()) {
                    if (position != entry.getKey() && entry.getValue().isRedDot()) {
                        tabLayout.showDot(entry.getKey());
                    } else {
                        tabLayout.hideMsg(position);
                    }
                }
                // A still-set flag on the selected tab leads to a delayed report of its typeId;
                // only refresh clears the flag.
                RedDot redDot = tabRedDataMap.get(position);
                if (redDot != null && redDot.isRedDot()) {
                    reportRedDot(redDot.getTypeId());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        tv_tital.setText("个性装扮");
        // Without a network no request is attempted; the error view's retry is the way to load
        // later.
        if (NetworkUtil.isAvailable(this)) {
            getData();
        } else {
            emptyStatusView.showNetErrorView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ReportEvenUtils.setPageName("personalized_dress");
        // Skipped before tabs exist; after loading, each resume reports the current tab with no
        // action.
        if (mTitles != null && mTitles.size() > 0) {
            addReport("", vp_viewpager.getCurrentItem());
        }
    }

    private void initViewPager(List<ZuoQiListBean.DataNavBean> data) {
        tabRedDataMap = new HashMap<>();

        for (int i = 0; i < data.size(); i++) {
            ZuoQiListBean.DataNavBean tabTypeBean = data.get(i);
            mTitles.add(tabTypeBean.getName());
            Fragment fragment = BrarofenGuanliFragment.Companion.instance(tabTypeBean.getType(),tabTypeBean.getPay_id(),tabTypeBean.getName(),i);
            list.add(fragment);
            tabRedDataMap.put(i, new RedDot(tabTypeBean.isRedDot(), tabTypeBean.getTypeId()));
        }

        vp_viewpager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), list, mTitles));
        // A limit equal to the tab count keeps every fragment alive instead of rebuilding pages
        // out of range.
        vp_viewpager.setOffscreenPageLimit(mTitles.size());
        vp_viewpager.setCurrentItem(0);
        tabLayout.setViewPager(vp_viewpager);

        // Tab 0 is shown first, so its dot stays hidden even when set. Flags [true, false, true]
        // give hide 0, hide 1, show 2.
        for (Map.Entry<Integer, RedDot> entry : tabRedDataMap.entrySet()) {
            if (entry.getValue().isRedDot() && (entry.getKey() != 0)) {
                tabLayout.showDot(entry.getKey());
            } else {
                tabLayout.hideMsg(entry.getKey());
            }
        }
        if (tabRedDataMap != null && !tabRedDataMap.isEmpty()) {
            // The first page is treated like a selected tab: a pending dot on it is reported.
            RedDot redDot = tabRedDataMap.get(0);
            if (redDot != null && redDot.isRedDot()) {
                reportRedDot(redDot.getTypeId());
            }
        }
        addReport("", 0);
    }

    @Override
    public void refresh(int position) {
        // Clearing the flag stops later page switches from showing or reporting this tab's dot
        // again.
        if (tabRedDataMap != null && !tabRedDataMap.isEmpty()) {
            RedDot redDot = tabRedDataMap.get(position);
            if (redDot != null) {
                redDot.setRedDot(false);
                tabRedDataMap.put(position, redDot);
            }
        }
        if (null != tabLayout) {
            final int index = position;
            // The marker is hidden even when the map had no entry for this position.
            tabLayout.hideMsg(index);
        }
    }

    public void getData() {
        emptyStatusView.hideNetErrorView();
        emptyStatusView.hideEmptyDataView();
        if (NetworkUtil.isAvailable(this)) {
            // The loading dialog is shown only with a network; both onNext and onError cancel it.
            CommonDialog.show(this, "", true, null);
        }
        CommonServiceFactory.getInstance()
                .createService(ApiUserCenterService.class)
                .getUserWearAttr("json", null, 2)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<ZuoQiListBean>(){
                    @Override
                    public void onNext(ZuoQiListBean bean) {
                        super.onNext(bean);
                        CommonDialog.cancelDialog();
                        // Tabs are built only from a non-null data object whose nav list has at
                        // least one entry.
                        if (null != bean.getData() && bean.getData().getNav() != null && bean.getData().getNav().size() > 0) {
                            initViewPager(bean.getData().getNav());
                        } else { //请求成功，显示空布局
                            emptyStatusView.showEmptyDataView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        emptyStatusView.showNetErrorView();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_titlebar_back) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void addReport(String action, int position) {
        // Failures while building or sending the report are printed and swallowed, so reporting
        // cannot break the page flow.
        try {
            if (ReportUtils.isAppCanReport()) {
                HashMap<String, String> params = new HashMap<>();
                // An empty or null action leaves the key out, as for the resume and initial-load
                // reports.
                if (!TextUtils.isEmpty(action)) {
                    params.put("action", action);//切换
                }
                //页面名称
                if (mTitles.size() > position) {
                    params.put("personalised_type", mTitles.get(position));
                }
                ReportEvenUtils.reportEven(params);//行为上报
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportRedDot(int typeId) {
        if (null != iv_titlebar_back) {
            // Posted on the back icon 1500 ms later, and skipped if that view is not yet set; the
            // response gets only a plain CommonObserver.
            iv_titlebar_back.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommonServiceFactory.getInstance()
                            .createService(ApiUserCenterService.class)
                            .reportRed(typeId)
                            .compose(RxUtil.io_main())
                            .subscribe(new CommonObserver());
                }
            }, 1500);
        }
    }
}
