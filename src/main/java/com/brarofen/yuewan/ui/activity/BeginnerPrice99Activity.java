/*
 * Shows a swipeable set of tabs, one page per price tag returned by the server, and covers the
 * screen with a no-network layer when the device is offline. initData and the retry button run the
 * same connectivity check: if online they hide the layer and request the tag list, otherwise they
 * show it. The request runs on the IO scheduler, and its result is delivered on the main thread. A
 * non-null response stores its price99 list in listTag, then buildData turns each entry into a
 * fragment and a title, and initFragment binds both lists to the ViewPager and the tab strip.
 */
package com.brarofen.yuewan.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.common.adapter.viewpager.TabFragmentPagerAdapter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.IndexDtidBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.ui.fragment.HomeTabItemFragment;
import com.flyco.tablayout.SlidingTabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BeginnerPrice99Activity extends BaseAppActivity implements View.OnClickListener {

    private ImageView mBackIcon;
    private ViewPager mViewPager;
    private SlidingTabLayout hstl_yuewan;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titalList = new ArrayList<>();
    private RelativeLayout rl_no_net;
    private Button bt_net_connect_home;
    private boolean ifHasNetWork = true;  //网络部分，无网络状态，自定义一层，遮盖住无网络情况。有网情况，加载出数据
    /**
     * Holds the price99 entries from the last response. It is null until a response arrives, and
     * buildData does nothing while it is null or empty.
     */
    private List<IndexDtidBean.PriceData> listTag;

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return (R.layout.cv_activity_beginnerprice);
    }

    @Override
    protected void initViews() {
        mBackIcon = findViewById(R.id.iv_titlebar_back);
        mViewPager = findViewById(R.id.vp_shengyou);
        hstl_yuewan = findViewById(R.id.hstl_shengyou);
        rl_no_net = findViewById(R.id.rl_no_net);
        bt_net_connect_home = findViewById(R.id.bt_net_connect_home);

    }

    @Override
    protected void initListener() {
        mBackIcon.setOnClickListener(this);
        bt_net_connect_home.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Only this connectivity check decides whether the request is sent; when offline, nothing
        // more happens until the retry button is tapped.
        if (NetworkUtil.isAvailable(this)) {
            ifHasNetWork = true;
            rl_no_net.setVisibility(View.GONE);
            getIndexDtidList();
        } else {
            ifHasNetWork = false;
            rl_no_net.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_titlebar_back) {
            finish();
        } else if (id == R.id.bt_net_connect_home) {
            //重新点击链接网络
            if (NetworkUtil.isAvailable(this)) {
                ifHasNetWork = true;
                rl_no_net.setVisibility(View.GONE);
                getIndexDtidList();
            } else {
                ifHasNetWork = false;
                rl_no_net.setVisibility(View.VISIBLE);
            }
        }
    }

    private void buildData() {
        if (listTag != null && listTag.size() > 0) {
            for (int i = 0; i < listTag.size(); i++) {

                // Each fragment gets the entry's dtid and tag plus the constant 1. Titles are
                // appended in the same loop, so index i of fragmentList always matches index i of
                // titalList, which the adapter pairs up.
                fragmentList.add(new HomeTabItemFragment(listTag.get(i).getDtid(), listTag.get(i).getTag(), 1));
                titalList.add(listTag.get(i).getTag());

            }

        }

    }

    //初始化viewpager的适配器
    private void initFragment() {

        // This must run after buildData, since the adapter is given the lists as they stand at
        // this point.
        mViewPager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titalList));
        // Keeps one page on each side of the current page alive when the user swipes.
        mViewPager.setOffscreenPageLimit(1);
        // The tab strip is attached after the adapter is set, because it builds its tabs from the
        // pager's adapter.
        hstl_yuewan.setViewPager(mViewPager);

    }

    private void getIndexDtidList() {
        // The request sends "json" and the channel code from ReportUtils.
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .mIndexDtidList("json", ReportUtils.getUMChannelCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<IndexDtidBean>() {
                    @Override
                    public void onNext(IndexDtidBean login) {
                        super.onNext(login);
                        // If the response or its data is null, a toast is shown instead and the
                        // pager is left without an adapter.
                        if (login != null && login.getData() != null) {
                            listTag = login.getData().getPrice99();
                            buildData();
                            initFragment();
                        } else {
                            BaseToastUtils.getInstance().showToast("");
                        }

                    }


                    @Override
                    public void onError(Throwable e) {
                        // Errors are only passed to CommonObserver, and the screen stays as it is.
                        super.onError(e);
                    }
                });

    }


}
