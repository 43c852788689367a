/*
 * Hosts the release screen with two tabs, "video" and "pictures plus audio", in a pager switched
 * by two title buttons. initData always adds both tab names. It adds the second fragment only when
 * ARouterUtil yields the Alivc service, so the second button works only when that fragment exists.
 * initReleaseTypeTitle restyles both buttons and moves the pager. Activity results are forwarded
 * to whichever tab fragment is current.
 */
package com.brarofen.group.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.group.R;
import com.brarofen.common.adapter.viewpager.TabFragmentPagerAdapter;
import com.brarofen.group.fragment.group.music.MusicVideoReleaseFragment;
import com.brarofen.group.utils.ARouterUtil;
import com.brarofen.android.widget.ViewPagerFixed;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @类： 类型 类名称： 发布音乐视频、图
 */
public class ReleaseMusicVcActivity extends BaseAppActivity {
    //音乐视频标题
    private TextView tv_release_video, tv_release_alivc;
    //多媒体类型
    private ViewPagerFixed vpRelease;
    //标题集合
    private List<String> tabNameList = new ArrayList<>();
    //内容集合
    private List<Fragment> tabFragmentList = new ArrayList<>();

    @Override
    protected int setBarType() {
        // The bar type is one of BaseAppActivity's constants.
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_release_music_vcs;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
    }

    @Override
    protected void initViews() {
        super.initViews();
        tv_release_video = findViewById(R.id.tv_release_video);
        tv_release_alivc = findViewById(R.id.tv_release_alivc);
        vpRelease = (ViewPagerFixed) findViewById(R.id.vp_release);
    }

    /**
     * 初始化viewPager
     */
    private void initViewPager() {
        // setScanScroll(false) is applied before the adapter is attached.
        vpRelease.setScanScroll(false);
        // The adapter gets both lists; tabNameList always holds two names, while tabFragmentList
        // may hold only one.
        vpRelease.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), tabFragmentList, tabNameList));
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.ll_release_type).setOnClickListener(this);
        findViewById(R.id.rl_back_all).setOnClickListener(this);
        tv_release_video.setOnClickListener(this);
        tv_release_alivc.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        tabNameList.add("视频");
        tabNameList.add("图片+音频");
        tabFragmentList.add(new MusicVideoReleaseFragment());
        // The service is looked up twice, once for the null check and once to obtain the fragment.
        if (ARouterUtil.navigationAlivcService() != null) {
            tabFragmentList.add(ARouterUtil.navigationAlivcService().obtainPicsModeFragment());
        }
        // The pager is built only after both lists are filled, and tab 0 is then selected and
        // styled.
        initViewPager();
        initReleaseTypeTitle(0);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        final int resId = view.getId();
        if (resId == R.id.ll_release_type) {
            // The message carries only its string, with no tag set, for whatever EventBus
            // subscribers match on "hideReleaseSoft".
            BaseEvenTagBean eventBean = new BaseEvenTagBean();
            eventBean.setMessageStr("hideReleaseSoft");
            EventBus.getDefault().post(eventBean);
        } else if (resId == R.id.rl_back_all) {
            finish();
        } else if (resId == R.id.tv_release_video) {
            initReleaseTypeTitle(0);
        } else if (resId == R.id.tv_release_alivc && tabFragmentList.size() > 1) {
            initReleaseTypeTitle(1);
        }
    }

    /**
     * With pos 0 the video button gets the highlighted background and color and the other is
     * dimmed; any other pos reverses this. The pager is then moved to pos.
     */
    private void initReleaseTypeTitle(int pos) {
        tv_release_video.setBackgroundResource(pos == 0 ? R.drawable.group_bg_b270e0_line1_round10left : R.drawable.group_bg_eeeeee_line1_round10left);
        tv_release_video.setTextColor(Color.parseColor(pos == 0 ? "#b270e0" : "#33000000"));
        tv_release_alivc.setBackgroundResource(pos == 0 ? R.drawable.group_bg_eeeeee_line1_round10right : R.drawable.group_bg_b270e0_line1_round10right);
        tv_release_alivc.setTextColor(Color.parseColor(pos == 0 ? "#33000000" : "#b270e0"));
        vpRelease.setCurrentItem(pos);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This reports the page name on every resume, not only on first creation.
        ReportEvenUtils.setPageNameAndReport("publish");
    }

    /**
     * 转接生命周期事件
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the current tab's fragment gets the result. The size check skips forwarding if the
        // current index has no fragment.
        if (tabFragmentList.size() > vpRelease.getCurrentItem()) {
            tabFragmentList.get(vpRelease.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
    }
}
