/*
 * Shows groups in a pull-to-refresh list and keeps each row's follow state in step with other
 * screens. The arguments pick the data source. Source 1 or 2 loads the user's groups in one
 * unpaged request, and any other value loads the groups under group_id page by page with a cursor.
 * The presenter sends the requests and binds the rows, then calls back flushData or
 * getUserGroupData, which rewrite mListData in place and notify the adapter. Follow toggles go out
 * on EventBus with tag 5022, and every registered instance applies them, this one included.
 */
package com.brarofen.group.fragment;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseMvpFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.widget.refresh.NewClassicsFooter;
import com.brarofen.group.R;
import com.brarofen.usercenter.mine.adapter.CommonExtendAdapter;
import com.brarofen.usercenter.mine.adapter.MultiItemTypeExtendAdapter;
import com.brarofen.group.bean.GroupEvenTagBean;
import com.brarofen.group.bean.GroupSubGroupBean;
import com.brarofen.group.bean.GroupUserGroupBean;
import com.brarofen.group.model.GroupTypeItemContract;
import com.brarofen.group.presenter.GroupTypeItemPresent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏分类的子分类页面
 */
public class GroupTypeItemFragment extends BaseMvpFragment<GroupTypeItemContract.View, GroupTypeItemPresent> implements GroupTypeItemContract.View,OnRefreshLoadMoreListener {

    private CommonExtendAdapter mAdapter;
    private int group_id;
    private int source;
    private int userId;
    /**
     * Holds the cursor from the last non-empty paged response; it is reset to empty before every
     * refresh so paging restarts at the first page.
     */
    private String pageCursor = ""; //下一页的索引
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView rv_group;
    /**
     * The adapter is given this list at construction, so it is cleared and refilled in place and
     * never reassigned.
     */
    private List<GroupSubGroupBean.DataBean.GroupDTOListBean> mListData = new ArrayList<>();

    @Override
    protected GroupTypeItemPresent createPresenter() {
        return new GroupTypeItemPresent(getFragmentContext());
    }

    public static GroupTypeItemFragment getInstance() {
        return new GroupTypeItemFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_group_type_item;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // Each value falls back to -1 when absent. getArguments() must be non-null, and
        // getInstance attaches no arguments, so the caller has to set them.
        group_id = getArguments().getInt("group_id", -1);
        source = getArguments().getInt("source", -1);
        userId = getArguments().getInt("userId", -1);
    }

    @Override
    protected void initViews() {
        super.initViews();
        rv_group = rootView.findViewById(R.id.rv_group);
        mRefreshLayout = rootView.findViewById(R.id.srl_refresh);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The registration is guarded because EventBus throws when the same subscriber registers
        // twice; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initSmartRefreshLayout();
        initRecyclerView();
        // With no network no request is sent, and the adapter gets the code 9999 instead of data.
        if(NetworkUtil.isAvailable(getFragmentActivity())) {
            pageCursor = "";
            // The user-group request is unpaged, so load-more is switched off. The paged request
            // starts from the empty cursor with showType 1.
            if (source == 1 || source == 2) {
                mPresenter.getUserGroupsData(1, userId);
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mPresenter.getTypeData(group_id, pageCursor, 1);
                mRefreshLayout.setEnableLoadMore(true);
            }
        }else{
            mAdapter.notifyDataSetChanged(9999);
        }
    }
    /**
     * Both casts assume the layout's footer is a NewClassicsFooter; any other footer type throws
     * ClassCastException.
     */
    private void initSmartRefreshLayout() {
        ((NewClassicsFooter)mRefreshLayout.getRefreshFooter()).setSpinnerStyle(SpinnerStyle.Translate);
        mRefreshLayout.setFooterHeight(48);
        ((NewClassicsFooter)mRefreshLayout.getRefreshFooter()).setFinishDuration(0);
    }

    private void initRecyclerView() {
        mAdapter = new CommonExtendAdapter(getFragmentContext(), R.layout.item_group_type, mListData) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                // The presenter binds each row. It gets the matching list item, or null when
                // position falls outside mListData, and the last flag is false only for source 2.
                mPresenter.convert(holder, item, position, mListData.size() > position && position >= 0 ? mListData.get(position) : null, source != 2 );
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeExtendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onExtendItemClick(View view, int status) {
                // Any extend-item click reruns a full refresh, whatever its status.
                onRefresh(mRefreshLayout);
            }
        });
        rv_group.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_group.setItemAnimator(new DefaultItemAnimator());
        rv_group.setAdapter(mAdapter);
    }

    /**
     * Flips isFollow between 1 and 0 based on its current value rather than on groupStatus, then
     * broadcasts tag 5022. For example, a row with id 7 and isFollow 1 becomes 0, and the event
     * carries 7 in value1 and 0 in value. Out-of-range positions are ignored. This fragment
     * receives the event too and applies the same value again.
     */
    @Override
    public void flushItemPosition(int position, int groupStatus) {
        if(mListData.size() > position && position >= 0){
            mListData.get(position).setIsFollow(mListData.get(position).getIsFollow() == 1 ? 0 : 1);//更新关注、取消关注的状态
            mAdapter.notifyItemChanged(position);
            GroupEvenTagBean groupEvenTagBean = new GroupEvenTagBean(5022);
            groupEvenTagBean.setValue1(mListData.get(position).getId());
            groupEvenTagBean.setValue(mListData.get(position).getIsFollow());
            EventBus.getDefault().post(groupEvenTagBean);
        }
    }

    /**
     * Always requests paged type data with showType 2. For sources 1 and 2, load-more is switched
     * off after each request.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (!NetworkUtil.isAvailable(getFragmentActivity())) {
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.network_is_not_available));
            mRefreshLayout.finishLoadMore();
        } else {
            mPresenter.getTypeData(group_id, pageCursor, 2);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if(!NetworkUtil.isAvailable(getFragmentActivity())) {
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.network_is_not_available));
            mRefreshLayout.finishRefresh();
            return;
        }
        // Clearing the cursor makes a paged refresh start again from the first page.
        pageCursor = "";
        if (source == 1 || source == 2) {
            mPresenter.getUserGroupsData(1, userId);
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mPresenter.getTypeData(group_id, pageCursor, 1);
            mRefreshLayout.setEnableLoadMore(true);
        }
    }


    /**
     * Handles both paged request kinds: showType 1 replaces the list and any other value appends
     * to it. The cursor and the load-more switch change only when result is true and data is
     * present, and an empty appended page keeps the old cursor.
     */
    @Override
    public void flushData(boolean result, GroupSubGroupBean groupSubGroupBean, int showType) {
        if (groupSubGroupBean != null && groupSubGroupBean.getData() != null) {
            if (result) {
                if (showType == 1) {//刷新页面
                    pageCursor = groupSubGroupBean.getData().getPageCursor();
                    mListData.clear();
                    // An empty first page leaves the list cleared and passes the code 9998 to the
                    // adapter.
                    if (groupSubGroupBean.getData().getGroupDTOList() != null && groupSubGroupBean.getData().getGroupDTOList().size() > 0) {
                        mListData.addAll(groupSubGroupBean.getData().getGroupDTOList());//刷新第一次获取数据
                        mAdapter.notifyDataSetChanged();
                    }else{
                        mAdapter.notifyDataSetChanged(9998);
                    }
                } else {//加载下一页的数据
                    if(groupSubGroupBean.getData().getGroupDTOList() != null && groupSubGroupBean.getData().getGroupDTOList().size() > 0){
                        pageCursor = groupSubGroupBean.getData().getPageCursor();
                        List<GroupSubGroupBean.DataBean.GroupDTOListBean> items = groupSubGroupBean.getData().getGroupDTOList();
                        // Example: with 20 rows shown and 10 arriving, rows 20 to 29 are reported
                        // as inserted, so only the new rows are bound.
                        int origin = mListData.size();
                        int length = items.size();
                        mListData.addAll(items);
                        // Dispatches a synthetic ACTION_CANCEL to the list so that any touch
                        // gesture in progress ends before the rows are inserted.
                        rv_group.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                        mAdapter.notifyItemRangeInserted(origin, length);
                    }
                }
                // The server's isMore flag decides whether the footer can trigger another load.
                mRefreshLayout.setEnableLoadMore(groupSubGroupBean.getData().isMore());
            }
        }
        // A refresh always ends the refresh animation here, whatever the response. A load-more
        // ends normally only when a non-empty page arrived. Otherwise, including on null or failed
        // responses, the footer is marked as having no more data.
        if (showType == 1) {
            mAdapter.notifyDataSetChanged(9998);
            mRefreshLayout.finishRefresh();
        } else if (groupSubGroupBean != null && groupSubGroupBean.getData() != null && groupSubGroupBean.getData().getGroupDTOList() != null && groupSubGroupBean.getData().getGroupDTOList().size() > 0) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void getUserGroupData(boolean result, GroupUserGroupBean groupUserGroupBean, int showType) {
        // Finishes the refresh first so the spinner stops even on a null or failed response. The
        // list is replaced only when result is true, showType is not read, and an empty list
        // passes 9998 as in flushData.
        mRefreshLayout.finishRefresh();
        if (groupUserGroupBean != null && groupUserGroupBean.getData()  != null){
            if(result) {//刷新页面
                mListData.clear();
                if (groupUserGroupBean.getData() != null && groupUserGroupBean.getData().size() > 0) {
                    mListData.addAll(groupUserGroupBean.getData());//刷新第一次获取数据
                    mAdapter.notifyDataSetChanged();
                }else{
                    mAdapter.notifyDataSetChanged(9998);
                }
            }
        }
    }

    @Override
    public void toastMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            BaseToastUtils.getInstance().showToast(msg);
        }
    }



    /**
     * Receives every BaseEvenTagBean, but handles only a GroupEvenTagBean with tag 5022. Every row
     * whose id equals value1 takes value as its follow state, so duplicate ids are all updated,
     * and each change is redrawn by position on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean baseEvenTagBean) {
        if (baseEvenTagBean != null && baseEvenTagBean instanceof GroupEvenTagBean) {
            switch (baseEvenTagBean.getTag()) {
                case 5022: {
                    if (mListData.size() > 0) {
                        GroupEvenTagBean groupEvenTagBean = (GroupEvenTagBean) baseEvenTagBean;
                        for (int i = 0; i < mListData.size(); i++) {
                            if (mListData.get(i).getId() == groupEvenTagBean.getValue1()) {//找到相关联的
                                mListData.get(i).setIsFollow(groupEvenTagBean.getValue());
                                mAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from calling the destroyed fragment.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
