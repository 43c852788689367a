/*
 * Shows an award page: a list with one title item for today's award followed by one item per task,
 * plus a bottom button labelled as yesterday's summary. initViews binds the views and sets up the
 * RecyclerView, whose adapter picks a title or a content delegate for each item. initData then
 * fetches the award list. Through OnBottomBtnClickListener the host learns of bottom button taps
 * and of each finished load, successful or not, but only while getUserVisibleHint is true.
 */
package com.brarofen.chatroom.pop.popfragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.AwardListBean;
import com.brarofen.chatroom.bean.AwardResultBean;
import com.brarofen.chatroom.multiltem.chattask.TaskAwardContentMutiItem;
import com.brarofen.chatroom.multiltem.chattask.TaskAwardTitleMutiItem;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe：奖励和昨日总结
 */
public class TaskAwardFragment extends BaseAppFragment {


    /**
     * Renders mListData with two delegates, one for type 1 title items and one for type 2 task
     * items.
     */
    private MultiItemTypeAdapter mAdapter;
    private List<AwardResultBean> mListData = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private TextView mtvTaskBottomCenter;
    private TextView mTvBottomStatus;
    private TextView mTvTaskBottomMoneyStatus;
    /**
     * Host callback; it is null with the no-argument constructor, so every use checks for null
     * first.
     */
    private OnBottomBtnClickListener listener;

    public TaskAwardFragment() {

    }

    public TaskAwardFragment(OnBottomBtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_common_task;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mtvTaskBottomCenter = rootView.findViewById(R.id.tv_task_bottom_center);
        mTvBottomStatus = rootView.findViewById(R.id.tv_task_bottom_status);
        mTvTaskBottomMoneyStatus = rootView.findViewById(R.id.tv_task_bottom_money_status);

        // The cast assumes the RecyclerView's layout params are RelativeLayout ones; with any
        // other parent it throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
        layoutParams.topMargin = DimensionUtil.dp2px(10.0F);
        mRecyclerView.setLayoutParams(layoutParams);

        mTvBottomStatus.setText("昨日总结");
        mTvBottomStatus.setTextColor(ResUtil.getColor(R.color.room_cccccc));
        // Hides the money status view, which is the same view already held in
        // mTvTaskBottomMoneyStatus.
        rootView.findViewById(R.id.tv_task_bottom_money_status).setVisibility(View.GONE);
        initRecycleView();
    }

    private void initRecycleView() {
        mAdapter = new MultiItemTypeAdapter<>(activity, mListData);
        mAdapter.addItemViewDelegate(new TaskAwardTitleMutiItem());
        mAdapter.addItemViewDelegate(new TaskAwardContentMutiItem());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // NoDoubleClickListener filters out repeated taps before clickBottomBtn reaches the host.
        mTvBottomStatus.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.clickBottomBtn();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getAwardListData();
    }

    /**
     * Asks for the award list with argument 1 off the main thread and builds items on the main
     * thread. Items are appended to mListData without clearing it, so a second call adds its items
     * after the first call's.
     */
    public void getAwardListData() {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .getAwardList(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AwardListBean>() {
                    @Override
                    public void onNext(AwardListBean data) {
                        super.onNext(data);
                        // An error code other than 0, missing data, or a null or destroyed
                        // activity ends the load without touching the list, but the host is still
                        // told that the load is over.
                        if (data == null || data.getError() != 0 || data.getData() == null || activity == null || activity.isDestroyed()) {
                            if (listener!=null&&getUserVisibleHint())
                                listener.onDataLoadComplete();
                            return;
                        }
                        if (data.getData().getToday_award() != null) {
                            AwardResultBean bean = new AwardResultBean(data.getData().getToday_award().getTitle(), data.getData().getToday_award().getText());
                            // 1：标题项
                            bean.setType(1);
                            mListData.add(bean);
                        }
                        // Each task becomes a type 2 item holding its title, text, progress and
                        // finish flag, kept in the server's order after the title item.
                        if (data.getData().getTask_list()!=null&&data.getData().getTask_list().size() > 0) {
                            for (int i = 0; i < data.getData().getTask_list().size(); i++) {
                                AwardResultBean bean = new AwardResultBean(data.getData().getTask_list().get(i).getTitle(), data.getData().getTask_list().get(i).getText(), data.getData().getTask_list().get(i).getProgress(), data.getData().getTask_list().get(i).getIs_finish());
                                // 2：任务项
                                bean.setType(2);
                                mListData.add(bean);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // onDataLoadComplete is sent only while getUserVisibleHint is true, so a
                        // load that finishes while the page is not visible reports nothing.
                        if (listener!=null&&getUserVisibleHint())
                            listener.onDataLoadComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request adds no items, but the host is still told that the load
                        // has ended.
                        super.onError(e);
                        if (listener!=null&&getUserVisibleHint())
                            listener.onDataLoadComplete();
                    }
                });
    }

    /**
     * Host hooks: clickBottomBtn for a tap on the bottom button, and onDataLoadComplete for the
     * end of a load.
     */
    public interface OnBottomBtnClickListener{
        public void clickBottomBtn();
        public void onDataLoadComplete();
    }
}
