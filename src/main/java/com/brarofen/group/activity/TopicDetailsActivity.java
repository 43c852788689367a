/*
 * Shows a topic's detail page: it fetches the topic description for the label id passed in the
 * intent and uses it to fill the collapsing header with picture, name, post count and a foldable
 * description. It then fetches the topic's tab list and builds one recommend fragment per tab
 * inside a ViewPager bound to the tab bar. The two requests run in sequence, and the tab request
 * is made only after the description succeeds, because the parent label id and the activity
 * picture and link it stores are copied into the fragments' arguments. A network error on either
 * request, or a description response with no data, closes the page. As the app bar collapses, the
 * compact title and header card fade in by the scrolled fraction, and the release button opens the
 * post editor preset with the current label ids.
 */
package com.brarofen.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.brarofen.android.ui.activity.BaseMvpAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.AdapterViewPager;
import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.bean.LableTabsBean;
import com.brarofen.group.bean.TopicDescBean;
import com.brarofen.group.fragment.group.HomeNewGroupRecommendFragment;
import com.brarofen.group.model.TopicDetailsContract;
import com.brarofen.group.presenter.TopicDetailsPresent;
import com.brarofen.group.service.GroupService;
import com.brarofen.chatroom.utils.MoonUtil;
import com.brarofen.group.view.PageStatusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 话题详情页
 */
public class TopicDetailsActivity extends BaseMvpAppActivity<TopicDetailsContract.View, TopicDetailsPresent> implements TopicDetailsContract.View, AppBarLayout.OnOffsetChangedListener {

    private ImageView ivBack;
    private ImageView ivRelease;
    private ImageView ivHeaderTopBg;
    private ImageView iv_header;
    private ImageView iv_header_top;
    private CardView cvCardviewHeaderTop;
    private TextView tvTitalGroupTop;
    private TextView tvTitalName;
    private TextView tvTopicPostNum;
    private SpannableFoldTextView tvTopicDesc;
    private AppBarLayout appBarLayout;
    private TwTabLayout tlTopic;
    private ViewPager mVpTopic;
    private PageStatusView psvPage;

    /**
     * Parent label id taken from the description response; it stays -1 until that response
     * arrives, so a release tap before then passes -1.
     */
    private int firstLabelId = -1;
    /**
     * Topic id every request here is keyed on; initExtra sets it from the intent.
     */
    private int secondLabelId = -1;
    private String topicPic = "";
    /**
     * Activity picture and link from the description response; initViewPager passes them only to
     * the first tab's fragment.
     */
    private String topicActivityPic = "";
    private String topicActivityUrl = "";
    /**
     * Tab titles kept in the same order as mFragments, so index i of each list describes the same
     * page.
     */
    private List<String> mTitles = new ArrayList<>();
    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected TopicDetailsPresent createPresenter() {
        return new TopicDetailsPresent(this);
    }

    @Override
    protected int setBarType() {
        return TYPE_BAR_WHITE;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // When the intent has no secondLabelId extra, 1 is used, so the -1 initial value never
        // reaches a request.
        secondLabelId = getIntent().getIntExtra("secondLabelId", 1);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ivBack = findViewById(R.id.iv_icon_white);
        ivHeaderTopBg = findViewById(R.id.iv_header_top_bg);
        iv_header = findViewById(R.id.iv_header);
        iv_header_top = findViewById(R.id.iv_header_top);
        cvCardviewHeaderTop = findViewById(R.id.cv_cardview_header_top);
        tvTitalGroupTop = findViewById(R.id.tv_tital_group_top);
        tvTitalName = findViewById(R.id.tv_tital_name);
        tvTopicPostNum = findViewById(R.id.tv_topic_post_num);
        tvTopicDesc = findViewById(R.id.tv_group_dec);
        ivRelease = findViewById(R.id.iv_release);
        appBarLayout = findViewById(R.id.appbar_layout);
        tlTopic = findViewById(R.id.tl_groups_details);
        mVpTopic = findViewById(R.id.vp_groups_details);
        psvPage = findViewById(R.id.psv_page);
    }

    @Override
    protected void initListener() {
        super.initListener();
        ivBack.setOnClickListener(this);
        ivRelease.setOnClickListener(this);
        appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The status view is hidden before loading; failures are reported by toast and finish
        // rather than through it.
        psvPage.hideLayout();
        getTopicDesc();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_icon_white) {
            finish();

        } else if (id == R.id.iv_release) {
            //去发动态
            Intent intent = new Intent(this, ReleaseNewsActivity.class);
            // The editor receives -1 as the group id and 1 as the release source, together with
            // the current first and second label ids.
            intent.putExtra("group_id", -1);
            intent.putExtra("release_from", 1);
            intent.putExtra("defaultFirstLableId", firstLabelId);
            intent.putExtra("defaultSecondLableId", secondLabelId);
            startActivity(intent);

        }
    }

    /**
     * 话题id查看详情
     */
    private void getTopicDesc() {
        // Network work runs on the io scheduler and results are delivered on the main thread, so
        // the callbacks below can touch views directly.
        CommonServiceFactory.getInstance().createService(GroupService.class).getTopicDesc(secondLabelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<TopicDescBean>() {
                    @Override
                    public void onNext(TopicDescBean topicDescBean) {
                        super.onNext(topicDescBean);
                        // A response without data cannot fill the header, so the page shows a
                        // toast and closes instead of staying half empty.
                        if (topicDescBean.getData() == null) {
                            BaseToastUtils.getInstance().showToast("话题数据异常");
                            finish();
                        } else {
                            // These fields must be stored before getTopicTabs is called, because
                            // initViewPager reads them when it builds the fragment arguments.
                            firstLabelId = topicDescBean.getData().getParentId();
                            topicPic = topicDescBean.getData().getLabelPic();
                            topicActivityPic = topicDescBean.getData().getUrl();
                            topicActivityUrl = topicDescBean.getData().getActiveUrl();
                            // The same topic picture goes into three image views; only the blurred
                            // background gets a placeholder color, the others pass -1.
                            GlideTools.loadImageCenterCrop(TopicDetailsActivity.this, topicPic, ivHeaderTopBg, 0, R.color.group_bg_8889a0);
                            GlideTools.loadImageCenterCrop(TopicDetailsActivity.this, topicPic, iv_header, 0, -1);
                            GlideTools.loadImageCenterCrop(TopicDetailsActivity.this, topicPic, iv_header_top, 0, -1);
                            tvTitalGroupTop.setText(topicDescBean.getData().getLabelName());
                            tvTitalName.setText("#" + topicDescBean.getData().getLabelName());
                            // The fold tip color and label are set and the expand state is reset
                            // before the text is assigned, so the new description starts from a
                            // fresh fold state.
                            tvTopicDesc.setTipColor(ResUtil.getColor(R.color.group_bg_ff6f99));
                            tvTopicDesc.setFoldText("全文");
                            tvTopicDesc.reSetExpand();
                            //包含可展开折叠的话题内容文本和表情
                            MoonUtil.identifyFaceExpression(TopicDetailsActivity.this, tvTopicDesc, topicDescBean.getData().getLabelDesc(), 0);
                            // The post count is concatenated directly, so a count of 12 shows as
                            // "12个动态".
                            tvTopicPostNum.setText(topicDescBean.getData().getPostNum() + "个动态");
                            // The tab request is chained here, so it runs only after a successful
                            // description response.
                            getTopicTabs();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("网络异常");
                        finish();
                    }
                });
    }

    /**
     * 获取话题分类标签tab
     */
    private void getTopicTabs() {
        CommonServiceFactory.getInstance().createService(GroupService.class).getLabelTabs(secondLabelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<LableTabsBean>() {
                    @Override
                    public void onNext(LableTabsBean lableTabsBean) {
                        super.onNext(lableTabsBean);
                        // The pager is built only when code is 0, data is present and the list is
                        // not empty; otherwise a toast is shown but, unlike onError, the page
                        // stays open with the header only.
                        if (lableTabsBean.getCode() == 0 && lableTabsBean.getData() != null && !lableTabsBean.getData().getList().isEmpty()) {
                            initViewPager(lableTabsBean.getData().getList());
                        } else {
                            BaseToastUtils.getInstance().showToast("话题标签分类获取失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("网络异常");
                        finish();
                    }
                });
    }


    /**
     * Builds one HomeNewGroupRecommendFragment per tab, each given its tab id and both label ids.
     * For example, three tabs give three fragments and three titles, and only the fragment at
     * index 0 also gets the activity picture and link.
     */
    private void initViewPager(List<LableTabsBean.DataBean.ItemTabBean> titlesList) {
        for (int i = 0; i < titlesList.size(); i++) {
            mTitles.add(titlesList.get(i).getTitle());
            HomeNewGroupRecommendFragment expressionFragment = new HomeNewGroupRecommendFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("labelTabId", titlesList.get(i).getId());
            bundle.putInt("secondLabelId", secondLabelId);
            bundle.putInt("firstLabelId", firstLabelId);
            if (i == 0) {
                //顶部活动图
                bundle.putString("topicPic", topicActivityPic);
                bundle.putString("topicPicUrl", topicActivityUrl);
            }
            expressionFragment.setArguments(bundle);
            mFragments.add(expressionFragment);
        }
        //左右滑动的时候 预加载页面个数
        mVpTopic.setOffscreenPageLimit(mFragments.size());
        // Titles are turned into an array in the same order as mFragments, so the adapter pairs
        // page i with title i.
        mVpTopic.setAdapter(new AdapterViewPager(getSupportFragmentManager(), mFragments, mTitles.toArray(new String[mTitles.size()])));
        tlTopic.setViewPager(mVpTopic);
        mVpTopic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the bar is fully expanded and minus the total scroll range when
        // fully collapsed, so percent runs from 0 to 1; with a range of 400 and an offset of -100
        // the alpha is 0.25.
        float percent = (float) (-verticalOffset / (appBarLayout.getTotalScrollRange() * 1.0));
        if (tvTitalGroupTop != null) {
            tvTitalGroupTop.setAlpha(percent);
        }
        if (cvCardviewHeaderTop != null) {
            cvCardviewHeaderTop.setAlpha(percent);
        }
    }
}
