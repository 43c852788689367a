/*
 * Shows a tabbed feed of post lists fetched from a label service, plus a bar that follows the
 * progress of a post upload. initData registers on EventBus and, when the network is up, defers
 * getTabTypeData until the main queue is idle; a good response goes to initViewPager, which builds
 * one JavaPostListFragment per label and wires it into the ViewPager and tab layout. The pages
 * stay alive offscreen, so this fragment calls their onResume/onPause itself on page switches and
 * on its own lifecycle, gated by curentHomePagerPosition and allowInResume. EventBus events drive
 * the upload bar and the resume lock, and each page switch sends a report.
 */
package com.brarofen.group.fragment.group;

import android.content.Intent;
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
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.common.adapter.viewpager.TabFragmentPagerAdapter;
import com.brarofen.group.bean.EvenReleseBean;
import com.brarofen.group.bean.GroupParentIdListBean;
import com.brarofen.group.service.GroupService;
import com.brarofen.group.utils.ARouterUtil;
import com.brarofen.post.activity.JavaReleaseDynamicsActivity;
import com.brarofen.post.bean.JavaPostListTypeBean;
import com.brarofen.post.fragment.JavaPostListFragment;
import com.brarofen.post.utils.JavaUploadAttachmentsAndPublishUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeNewGroupTxcFragment extends BaseAppFragment {

    private RelativeLayout rl_upload_status;
    private RelativeLayout rl_search;
    private ImageView iv_release;

    private TextView tv_upload_status;
    private TextView tv_upload_progress;
    private TextView tv_upload_try_again;
    private TextView tv_upload_close;

    private TwTabLayout tl_home_type;
    private ViewPager vp_home_type;
    private EmptyStatusView psv_page;
    /**
     * Kept parallel to tabFragmentList: index i holds the title of the page at index i, and both
     * are rebuilt together in initViewPager.
     */
    private List<String> tabNameList = new ArrayList<>();
    private List<Fragment> tabFragmentList = new ArrayList<>();

    //当前fragment是否在当前界面被选中
    private int curentHomePagerPosition = 1;

    /*判断当前item切换是否需要请求数据*/
    private boolean allowInResume = true;
    /**
     * Parent id and title of the last page chosen by the user, kept so addSwitchReport can send
     * the same report again later.
     */
    private String selectId = "";
    private String selectName = "";

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_new_group_home_txc;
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

        // A retry from the error view refetches the labels directly. The lambda returns null only
        // to satisfy the listener's return type.
        psv_page.setRetryLoadListener(() -> {
            getTabTypeData();
            return null;
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();
        // Closing ends the current upload task and posts tag 5036, which this fragment also
        // receives in eventTagBeanMessage to hide the upload bar.
        if (vId == R.id.tv_upload_close) {
            JavaUploadAttachmentsAndPublishUtils.Companion.getInstance().finishCurrentTask();
            EventBus.getDefault().post(new BaseEvenTagBean(5036));
        } else if (vId == R.id.tv_upload_try_again) {
            JavaUploadAttachmentsAndPublishUtils.Companion.getInstance().reLoadCurrentTask(getFragmentActivity());
        } else if (vId == R.id.iv_release) {
            startActivity(new Intent(getActivity(), JavaReleaseDynamicsActivity.class));
        } else if (vId == R.id.rl_search) {
            // The route service is looked up twice, and the search page is opened only when the
            // first lookup returns a service.
            if (ARouterUtil.navigationCommonListService() != null) {
                ARouterUtil.navigationCommonListService().routerToSearchPage();
            }
        }
    }

    @Override
    protected void initData() {
        // The guard is needed because EventBus throws when the same subscriber registers twice,
        // for example if initData runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (NetworkUtil.isAvailable(getFragmentContext())) {
            psv_page.hideAllView();
            // The idle handler defers the request until the current thread's message queue has no
            // pending work. Returning false removes it after one run, so the fetch happens once.
            Looper.myQueue().addIdleHandler(() -> {
                getTabTypeData();
                return false;
            });
        } else {
            psv_page.showNetErrorView();
        }
    }

    /**
     * 获取txc类型
     */
    private void getTabTypeData() {
        CommonServiceFactory.getInstance().createCommonService(GroupService.class)
                .getTxcLabelList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GroupParentIdListBean>() {
                    @Override
                    public void onNext(GroupParentIdListBean commentBean) {
                        super.onNext(commentBean);
                        // The response can come back after the host activity has started
                        // finishing. Touching the views then is skipped.
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        // Only a zero code with a non-empty list builds the pages. Any other code
                        // or an empty list shows the same error view as a failed request.
                        if (commentBean.getCode() == 0 && commentBean.getData() != null
                                    && !commentBean.getData().getList().isEmpty()) {
                            initViewPager(commentBean);
                            return;
                        }
                        psv_page.showNetErrorView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (activity.isFinishing() || activity.isDestroyed()) return;
                        psv_page.showNetErrorView();
                    }
                });
    }

    private void initViewPager(GroupParentIdListBean commentBean) {
        // getChildFragmentManager needs an attached fragment, so a response that arrives after
        // detaching is dropped.
        if (!isAdded()) {
            return;
        }
        int defaultPosition = 0;
        tabNameList.clear();
        tabFragmentList.clear();
        // The default tab is the item whose parentId equals this id. For parent ids [3, 7, 9] and
        // default id 7, defaultPosition becomes 1. With no match it stays 0, and if several items
        // match, the last one wins.
        int defaultParentId = commentBean.getData().getDefaultId();

        for (int i = 0; i < commentBean.getData().getList().size(); i++) {
            GroupParentIdListBean.GroupData.GroupItemData data = commentBean.getData().getList().get(i);
            if (data.getParentId() == defaultParentId) {
                defaultPosition = i;
            }
            tabNameList.add(data.getTitle());

            // Each page gets its own settings bean whose post type is the label's parentId, so
            // each child list loads the posts for that label.
            JavaPostListTypeBean postListTypeBean = new JavaPostListTypeBean();
            postListTypeBean.setPostType(data.getParentId());
            postListTypeBean.setHideUserHeader(false);
            postListTypeBean.setHideHotComment(true);
            postListTypeBean.setAddRvScrollListener(true);
            postListTypeBean.setCancelRefresh(false);
            JavaPostListFragment postListFragment = JavaPostListFragment.Companion
                    .getInstance(postListTypeBean);
            tabFragmentList.add(postListFragment);
        }
        // The limit equals the page count, so every page is kept alive offscreen. That is why
        // visibility has to be signalled to the pages by hand below.
        vp_home_type.setOffscreenPageLimit(tabFragmentList.size());
        vp_home_type.setAdapter(new TabFragmentPagerAdapter(getChildFragmentManager(),
                tabFragmentList, tabNameList));
        tl_home_type.setViewPager(vp_home_type);
        tl_home_type.setCurrentTab(defaultPosition);
        vp_home_type.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                /*这里是控制item切换 处理fragment的 onpause和onresume*/
                for (int i = 0; i < tabFragmentList.size(); i++) {
                    JavaPostListFragment fragment = (JavaPostListFragment) tabFragmentList.get(i);
                    if (position == i) {
                        fragment.onResume();
                    } else {
                        fragment.onPause();
                    }
                }
                // The position matches the index in the response list, because tabs and fragments
                // were added in that same order.
                List<GroupParentIdListBean.GroupData.GroupItemData> list=commentBean.getData().getList();
                selectId=list.get(position).getParentId()+"";
                selectName=list.get(position).getTitle();
                addReport(selectId,selectName);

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
            int curPos = vp_home_type.getCurrentItem();
            //当前的tab在当前界面销毁时 让当前的fragment onPause
            for (int i = 0; i < tabFragmentList.size(); i++) {
                if (curPos == i) {
                    JavaPostListFragment fragment = (JavaPostListFragment) tabFragmentList.get(i);
                    fragment.onPause();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The current page is resumed only when curentHomePagerPosition is 1 and no tag-5080 lock
        // is active. Otherwise every child stays paused.
        int curPos = vp_home_type.getCurrentItem();
        //当选中了第二个tab是 让第二个tab的fragment重新 onResume
        for (int i = 0; i < tabFragmentList.size(); i++) {
            if (curentHomePagerPosition == 1 && allowInResume) {
                if (curPos == i) {
                    JavaPostListFragment fragment = (JavaPostListFragment) tabFragmentList.get(i);
                    fragment.onResume();
                }
            }
        }
    }

    public void onRefreshData() {
        //当选中了当前fragment时 刷新数据
        if (vp_home_type != null) {
            int curPos = vp_home_type.getCurrentItem();
            for (int i = 0; i < tabFragmentList.size(); i++) {
                if (curentHomePagerPosition == 1 && allowInResume) {
                    if (curPos == i) {
                        JavaPostListFragment fragment = (JavaPostListFragment) tabFragmentList.get(i);
                        fragment.callRefresh();
                    }
                }
            }
        }
    }

    /**
     * EventBus delivers every BaseEvenTagBean to both this method and baseTagBeanMessage, so each
     * method checks for its own tags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    public void eventTagBeanMessage(BaseEvenTagBean bean) {
        if(bean != null) {
            if(bean.getTag() == 5010) {
                int curPos = vp_home_type.getCurrentItem();
                for (int i = 0; i < tabFragmentList.size(); i++) {
                    if (curPos == i) {
                        JavaPostListFragment fragment = (JavaPostListFragment) tabFragmentList.get(i);
                    }
                }
            } else if (bean.getTag() == 5036) {
                rl_upload_status.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    public void baseTagBeanMessage(BaseEvenTagBean bean) {
        if(bean != null) {
            if(bean.getTag() == 5080) {
                if(rl_search != null) {
                    allowInResume = false;
                    // Each tag-5080 event posts its own timer, and the first timer to fire sets
                    // the flag back to true, even if a later event came in.
                    rl_search.postDelayed(() -> {
                        allowInResume = true;
                    }, 4000);
                }
            }
        }
    }

    public void setParentPosition(int parentPosition) {
        this.curentHomePagerPosition = parentPosition;
    }

    /**
     * Only events with layout_type 1 update this bar. The bar is shown in every case, and only the
     * failure state offers a retry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    public void eventTagBeanMessage(EvenReleseBean evenReleseBean) {
        if (evenReleseBean != null && evenReleseBean.getLayout_type() == 1) {
            //开始发布
            if (evenReleseBean.getEvenCode() == 70015) {
                rl_upload_status.setVisibility(View.VISIBLE);
                tv_upload_status.setText("发布中");
                tv_upload_progress.setText("0%");
                tv_upload_close.setVisibility(View.VISIBLE);
                tv_upload_try_again.setVisibility(View.GONE);
                // The progress colour is set on start, failure and success, but the progress case
                // leaves the current colour unchanged.
                tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_4f9eff));
            //发布进度
            } else if (evenReleseBean.getEvenCode() == 70016) {
                rl_upload_status.setVisibility(View.VISIBLE);
                tv_upload_status.setText("发布中");
                tv_upload_close.setVisibility(View.VISIBLE);
                tv_upload_try_again.setVisibility(View.GONE);
                // The reported value is divided by ten before the percent sign is added, so the
                // event value runs on a scale ten times the displayed percentage.
                tv_upload_progress.setText(evenReleseBean.getCurrentProgressValues() / 10 + "%");
            //发布失败
            } else if (evenReleseBean.getEvenCode() == 70017) {
                rl_upload_status.setVisibility(View.VISIBLE);
                tv_upload_status.setText("发布失败");
                tv_upload_progress.setText("");
                tv_upload_close.setVisibility(View.VISIBLE);
                tv_upload_try_again.setVisibility(View.VISIBLE);
                tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_ff6691));
            //发布成功
            } else if (evenReleseBean.getEvenCode() == 70019) {
                rl_upload_status.setVisibility(View.VISIBLE);
                tv_upload_status.setText("发布成功");
                tv_upload_progress.setText("100%");
                tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_2ddb83));
                tv_upload_close.setVisibility(View.GONE);
                tv_upload_try_again.setVisibility(View.GONE);
                // After success the bar stays visible for one second to show the result, then
                // hides itself.
                rl_upload_status.postDelayed(() -> rl_upload_status.setVisibility(View.GONE), 1000);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy to match the registration done in initData, so events stop
        // reaching this fragment once it is gone.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void addReport(String below_type_id,String below_type_title) {
        // The report is wrapped in a catch-all so a failure to report never breaks page switching.
        // The page-level keys are fixed, and the label-level keys come from the arguments.
        try {
            HashMap<String, String> parames = new HashMap<>();
            parames.put("action", "switch");
            parames.put("type_id", "2");
            parames.put("type_title", "广场");
            parames.put("below_type_id", below_type_id);
            parames.put("below_type_title", below_type_title);
            ReportEvenUtils.reportEven(parames);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the last stored selection again. Before any page has been selected, it reports the
     * initial values of selectId and selectName.
     */
    public void addSwitchReport(){
        addReport(selectId,selectName);
    }

}
