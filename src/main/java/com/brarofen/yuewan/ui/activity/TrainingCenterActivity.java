/*
 * Builds the "my courses" training center screen: a summary header, a horizontal list of head
 * teachers, and a paged list of course videos. initData sets up the load-more footer and both
 * lists, then issues two independent requests whose results arrive on the main thread. getTopData
 * fills the header and teacher list, stores the summary bean for the live-row clicks, and shows a
 * purchase prompt when the user has no class. getVideoList appends one page per call, and
 * onLoadMore triggers it again. The shared pageNum decides which page is fetched, and load-more is
 * switched off after the last or an empty page.
 */
package com.brarofen.yuewan.ui.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.view.refreshview.NewClassicsFooter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.MyVideoListBean;
import com.brarofen.yuewan.entity.TrainingClassesCenterBean;
import com.brarofen.yuewan.multiitem.trainingcenter.MoreItemMultiItem;
import com.brarofen.yuewan.multiitem.trainingcenter.TeacherItemMultiItem;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.ui.popupwindow.BaseNoClassToastPop;
import com.brarofen.yuewan.utils.PopUitls;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own view clicks, the refresh layout's load-more events and the confirm and cancel
 * callbacks of the no-class popup.
 */
public class TrainingCenterActivity extends BaseAppActivity implements View.OnClickListener, OnLoadMoreListener, BaseNoClassToastPop.BaseSureBack {

    private RelativeLayout rl_all;
    private ImageView iv_titlebar_back;
    private TextView tv_yuyue_history;
    private TextView tv_titlebar_title;
    private TextView tv_tital_shengyu;
    private RecyclerView rv_teacher_list;//我的班主任的RecyclerView
    /**
     * Only load-more is wired on this layout, and its footer finishes or is disabled by the
     * video-page responses.
     */
    private SmartRefreshLayout srl_teacher_list;//视频列表加载更多的SmartRefreshLayout
    private RelativeLayout rl_novideo_list;
    private RelativeLayout rl_live_two;
    private RelativeLayout rl_live_three;
    private RecyclerView rv_video_list;//视频列表的RecyclerView
    private TextView tv_goto_buy;
    private TextView tv_tital_live_one;
    private TextView tv_tital_live_two;
    private TextView tv_more_video;
    /**
     * Created on the first no-class response and reused after that, so repeated responses show the
     * same popup.
     */
    public BaseNoClassToastPop baseNoClassToastPop;

    /**
     * Taken from the layout's own footer, so the layout XML must declare a NewClassicsFooter or
     * the cast in initSmartRefreshLayout fails.
     */
    private NewClassicsFooter mClassicsFooter;//底部LoadMore
    private MultiItemTypeAdapter mTeacherListAdapter;
    private CommonAdapter mVideoListAdapter;
    /**
     * Holds the teacher entries followed by one null sentinel that stands for the trailing "more"
     * item.
     */
    private List<TrainingClassesCenterBean.TeacherlistBean> mTeacherList = new ArrayList<>();//我的班主任
    /**
     * The next page to request, starting at 1; it advances only after a page that the server
     * reports is not the last.
     */
    private int pageNum = 1;//页码
    /**
     * Accumulates every loaded page; the video adapter binds directly from this list.
     */
    private List<MyVideoListBean.DataBean> mVideoListData = new ArrayList<>();//视频Lsit
    /**
     * Stays null until getTopData receives a response, and the two live-row click branches check
     * it before navigating.
     */
    private TrainingClassesCenterBean trainingClassesCenterBean;//顶部数据
    private int popYSize;

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_training_center;
    }

    @Override
    protected void initViews() {
        rl_all = findViewById(R.id.rl_all);
        iv_titlebar_back = findViewById(R.id.iv_titlebar_back);
        tv_titlebar_title = findViewById(R.id.tv_titlebar_title);
        tv_yuyue_history = findViewById(R.id.tv_yuyue_history);
        tv_tital_shengyu = findViewById(R.id.tv_tital_shengyu);
        rv_teacher_list = findViewById(R.id.rv_teacher_list);
        srl_teacher_list = findViewById(R.id.srl_teacher_list);
        rl_novideo_list = findViewById(R.id.rl_novideo_list);
        rl_live_two = findViewById(R.id.rl_live_two);
        rl_live_three = findViewById(R.id.rl_live_three);
        rv_video_list = findViewById(R.id.rv_video_list);
        tv_goto_buy = findViewById(R.id.tv_goto_buy);
        tv_tital_live_one = findViewById(R.id.tv_tital_live_one);
        tv_tital_live_two = findViewById(R.id.tv_tital_live_two);
        tv_more_video = findViewById(R.id.tv_more_video);

    }

    @Override
    protected void initListener() {
        tv_yuyue_history.setOnClickListener(this);
        iv_titlebar_back.setOnClickListener(this);
        tv_goto_buy.setOnClickListener(this);
        tv_more_video.setOnClickListener(this);
        rl_live_two.setOnClickListener(this);
        rl_live_three.setOnClickListener(this);
        srl_teacher_list.setOnLoadMoreListener(this);

    }

    @Override
    protected void initData() {

        // The lists and their adapters are set up before the two requests are issued, because both
        // response handlers call notifyDataSetChanged on those adapters.
        popYSize = PopUitls.getNavigationBarHeight(this);
        tv_titlebar_title.setText("我的课程");

        //初始化SmartRefreshLayout
        initSmartRefreshLayout();

        //初始化班主任的RecyclerView
        initTeacherRecyclerView();

        //初始化视屏列表的RecyclerView
        initVideoRecyclerView();

        //获取顶部数据
        getTopData();

        //获取视屏列表
        getVideoList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_titlebar_back) {
            finish();
        } else if (v.getId() == R.id.tv_yuyue_history) {//预约历史
            startActivity(new Intent(this, TrainingHistoryActivity.class));

        } else if (v.getId() == R.id.tv_goto_buy) {//去购买
            startActivity(new Intent(this, TrainingClassesListActivity.class));

        } else if (v.getId() == R.id.tv_more_video) {//更多直播
            startActivity(new Intent(this, TrainingClassesListActivity.class));

        } else if (v.getId() == R.id.rl_live_two) {//训练营直播

            // The live row only responds after the summary has loaded, and the routed chat-room
            // service is looked up again for the call, so a null service makes the tap do nothing.
            if (trainingClassesCenterBean != null) {
                if(ARouterUtil.navigationChatRoomService() == null){
                    return;
                }
                ARouterUtil.navigationChatRoomService().startWebActivity("https://t.example/mv2/lol/livelist/", false);
            }

        } else if (v.getId() == R.id.rl_live_three) {//训练营精彩视频

            // Also needs the last video, whose vid is appended after '#' in the web page address
            // so the page opens that video.
            if (trainingClassesCenterBean != null && trainingClassesCenterBean.getLastvideo() != null) {
                if(ARouterUtil.navigationChatRoomService() == null){
                    return;
                }
                ARouterUtil.navigationChatRoomService().startWebActivity("https://t.example/mv2/lol/video/#" + trainingClassesCenterBean.getLastvideo().getVid(), false);
            }
        }
    }

    /**
     * 1.初始化SmartRefreshLayout
     */
    private void initSmartRefreshLayout() {
        mClassicsFooter = (NewClassicsFooter) srl_teacher_list.getRefreshFooter();
        // Translate style moves the footer along with the content, and the height of 48 is in dp
        // as the layout API takes it.
        mClassicsFooter.setSpinnerStyle(SpinnerStyle.Translate);
        srl_teacher_list.setFooterHeight(48f);
    }

    /**
     * 2.初始化班主任的RecyclerView
     * 1）创建Adapter
     * 2.添加不同布局样式的ItemViewDelegate
     * 3.设置RecyclerView的布局
     * 4.设置RecyclerView的ItemAnimator
     * 5.设置RecyclerView的禁用滑动
     * 6.为RecyclerView设置Adapter
     */
    private void initTeacherRecyclerView() {
        //1）创建Adapter
        mTeacherListAdapter = new MultiItemTypeAdapter(this, mTeacherList);
        //2.添加不同布局样式的ItemViewDelegate
        TeacherItemMultiItem teacherItemMultiItem = new TeacherItemMultiItem(this);
        // Both delegates serve one list; the click handler below treats the trailing null entry as
        // the "more" item.
        MoreItemMultiItem moreItemMultiItem = new MoreItemMultiItem(this);
        mTeacherListAdapter.addItemViewDelegate(teacherItemMultiItem);
        mTeacherListAdapter.addItemViewDelegate(moreItemMultiItem);
        mTeacherListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only the null sentinel navigates, to the full teacher list; taps on real teacher
                // entries do nothing here.
                if (mTeacherList.get(position) == null) {
                    Intent intent = new Intent(TrainingCenterActivity.this, TrainingTeachersListActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        //3.设置RecyclerView的布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal, so teachers scroll sideways with the "more" item at the far end.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_teacher_list.setLayoutManager(linearLayoutManager);
        //4.设置RecyclerView的ItemAnimator
        rv_teacher_list.setItemAnimator(new DefaultItemAnimator());
        //5.设置RecyclerView的禁用滑动
        rv_teacher_list.setNestedScrollingEnabled(false);
        //6.为RecyclerView设置Adapter
        rv_teacher_list.setAdapter(mTeacherListAdapter);
    }


    /**
     * 4.初始化视屏列表的RecyclerView
     * 1）创建Adapter
     * 3.设置RecyclerView的布局
     * 4.设置RecyclerView的ItemAnimator
     * 5.设置RecyclerView的禁用滑动
     * 6.为RecyclerView设置Adapter
     */
    private void initVideoRecyclerView() {
        //1）创建Adapter
        mVideoListAdapter = new CommonAdapter<MyVideoListBean.DataBean>(this, R.layout.item_training_center_video, mVideoListData) {
            @Override
            protected void convert(ViewHolder holder, MyVideoListBean.DataBean dataBean, int position) {
                // Reads the item from mVideoListData by position, which is the same object as
                // dataBean; for example, a viewnum of 12 shows "12人正在观看".
                holder.setText(R.id.tv_look_num, mVideoListData.get(position).getViewnum() + "人正在观看");
                holder.setText(R.id.tv_look_num_finish, mVideoListData.get(position).getUsernum() + "人看完");
                GlideTools.loadImageCenterCrop(TrainingCenterActivity.this, mVideoListData.get(position).getImg_home(), ((ImageView) holder.getView(R.id.iv_item_video_image)), 0, -1);

                // A new listener is bound each time the row is bound, capturing that row's
                // position when it opens ClassVideoListActivity.
                holder.setOnClickListener(R.id.tv_item_look_video, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TrainingCenterActivity.this, ClassVideoListActivity.class);
                        // The course's id is passed under the key "id", as the string ClassVideoListActivity reads.
                        intent.putExtra("id", String.valueOf(mVideoListData.get(position).getId()));
                        startActivity(intent);
                    }
                });
            }
        };
        //3.设置RecyclerView的布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_video_list.setLayoutManager(linearLayoutManager);
        //4.设置RecyclerView的ItemAnimator
        rv_video_list.setItemAnimator(new DefaultItemAnimator());
        //5.设置RecyclerView的禁用滑动
        rv_video_list.setNestedScrollingEnabled(false);
        //6.为RecyclerView设置Adapter
        rv_video_list.setAdapter(mVideoListAdapter);
    }


    /**
     * 3.获取顶部数据
     */

    private void getTopData() {
        // Fetches the summary on an IO thread and delivers it on the main thread, so the views can
        // be touched directly in onNext.
        CommonServiceFactory
                .getInstance()
                .createService(YueWanService.class)
                .myClassCenter()
                //----线程调度
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<TrainingClassesCenterBean>() {
                    @Override
                    public void onNext(TrainingClassesCenterBean trainingClassesCenterBean) {
                        super.onNext(trainingClassesCenterBean);
                        try {
                            // Stored even when null, so the live-row clicks still see "not loaded"
                            // if the response body is empty.
                            TrainingCenterActivity.this.trainingClassesCenterBean = trainingClassesCenterBean;
                            if (trainingClassesCenterBean != null) {
                                // The remaining solo count is wrapped in a red font tag and
                                // rendered through Html.fromHtml; for example, a solo of 3 shows
                                // "剩 3 次" with the 3 in red.
                                tv_tital_shengyu.setText(Html.fromHtml("剩 <font color='#FF0000'>" + trainingClassesCenterBean.getSolo() + "</font> 次"));

                                mTeacherList.addAll(trainingClassesCenterBean.getTeacherlist());
                                // With two teachers the list becomes size 3, and position 2 holds
                                // the null that the "more" item and click handler rely on.
                                mTeacherList.add(null);
                                mTeacherListAdapter.notifyDataSetChanged();

                                // Both title lines read nested objects without null checks; any
                                // exception here is caught below and ignored, so the rest of the
                                // header stays unfilled.
                                tv_tital_live_one.setText(trainingClassesCenterBean.getRoom().getTitle());
                                tv_tital_live_two.setText(trainingClassesCenterBean.getLastvideo().getTitle());

                                //power :true:有班次；false：无班次
                                if (!trainingClassesCenterBean.isPower()) {
                                    // The response can arrive after the activity is destroyed, and
                                    // showing a popup then would attach it to a dead window.
                                    if(!isDestroyed()){
                                        if (baseNoClassToastPop == null) {
                                            baseNoClassToastPop = new BaseNoClassToastPop(TrainingCenterActivity.this, TrainingCenterActivity.this);
                                        }
                                        baseNoClassToastPop.showPopupWindow();
                                    }

                                }

                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Adds nothing beyond CommonObserver's own error handling.
                        super.onError(e);
                    }
                });
    }


    /**
     * 5.获取视屏列表
     */

    private void getVideoList() {
        // Requests the page in pageNum; the response appends to mVideoListData rather than
        // replacing it.
        CommonServiceFactory
                .getInstance()
                .createService(YueWanService.class)
                .getMyVideoList(pageNum)
                //----线程调度
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<MyVideoListBean>() {
                    @Override
                    public void onNext(MyVideoListBean myVideoListBean) {
                        super.onNext(myVideoListBean);
                        try {
                            // A null or empty page ends load-more for good and swaps the list for
                            // the empty-state view.
                            if (myVideoListBean.getData() == null || myVideoListBean.getData().size() == 0) {
                                srl_teacher_list.finishLoadMore();
                                srl_teacher_list.setEnableLoadMore(false);
                                rv_video_list.setVisibility(View.GONE);
                                rl_novideo_list.setVisibility(View.VISIBLE);
                            } else {
                                // getTotal is compared as a page count: with a total of 3, pages 1
                                // and 2 advance pageNum to 2 and 3, and page 3 appends its items
                                // and disables load-more while pageNum stays 3.
                                if (myVideoListBean.getTotal() > pageNum) {//当总页数>当前页码显示有下一页
                                    rv_video_list.setVisibility(View.VISIBLE);
                                    rl_novideo_list.setVisibility(View.GONE);

                                    mVideoListData.addAll(myVideoListBean.getData());
                                    mVideoListAdapter.notifyDataSetChanged();
                                    srl_teacher_list.finishLoadMore();
                                    pageNum = pageNum + 1;
                                } else {
                                    rv_video_list.setVisibility(View.VISIBLE);
                                    rl_novideo_list.setVisibility(View.GONE);

                                    mVideoListData.addAll(myVideoListBean.getData());
                                    mVideoListAdapter.notifyDataSetChanged();
                                    srl_teacher_list.finishLoadMore();
                                    srl_teacher_list.setEnableLoadMore(false);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only stops the footer spinner; pageNum is unchanged, so the next
                        // load-more retries the same page.
                        srl_teacher_list.finishLoadMore();
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Fetches whatever page pageNum currently points to.
        getVideoList();
    }

    @Override
    public void clickSure() {
        // Confirming the no-class prompt sends the user to the class list to buy one.
        startActivity(new Intent(this,TrainingClassesListActivity.class));
    }

    @Override
    public void clickNo() {

    }
}
