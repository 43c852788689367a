/*
 * Shows one tab of a group's posts in a RecyclerView with pull-to-refresh and load-more. Pages
 * come through the presenter and arrive in flushData. Paging is cursor-based: refresh clears
 * pageCursor and asks for type 1, load-more sends the stored cursor with type 2, and each
 * successful answer stores the next cursor. Before posts reach the adapter, dealPostInfoBeans
 * stamps each one with an attachment type used to pick a delegate layout. A PageStatusView shows
 * no-network and no-data states, and its retry callbacks rerun refresh. An EventBus subscriber,
 * registered in initData and unregistered in onDestroy, removes a post from the list when an event
 * with tag 5033 arrives.
 */
package com.brarofen.group.fragment;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.fragment.BaseMvpFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.widget.refresh.NewClassicsFooter;
import com.brarofen.group.R;
import com.brarofen.group.bean.Attachment;
import com.brarofen.group.bean.GroupPostListBean;
import com.brarofen.group.bean.PostInfoBean;
import com.brarofen.group.model.GroupDetailsItemContract;
import com.brarofen.group.multiItem.post.MediaMoreMutiPostListItem;
import com.brarofen.group.multiItem.post.MediaSingleMutiPostListItem;
import com.brarofen.group.multiItem.post.TextMutiPostListItem;
import com.brarofen.group.multiItem.post.VideoSingleMutiPostListItem;
import com.brarofen.group.multiItem.post.VoiceSingleMutiPostListItem1;
import com.brarofen.group.presenter.GroupDetailsItemPresent;
import com.brarofen.group.view.PageStatusView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupDetailsItemFragment extends BaseMvpFragment<GroupDetailsItemContract.View, GroupDetailsItemPresent> implements GroupDetailsItemContract.View, OnRefreshLoadMoreListener {
    /**
     * Next-page cursor from the server; the empty string asks for the first page.
     */
    private String pageCursor = "";
    private int tab;
    private int isAllowAddPost;
    private int isAllowDelPost;
    private int group_id;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView rv_group;
    private PageStatusView psv_page;

    private MultiItemTypeAdapter mAdapter;
    /**
     * Backing list owned by this fragment and shared with mAdapter, so every change must be
     * followed by a matching notify call.
     */
    private List<PostInfoBean> mListData = new ArrayList<>();

    @Override
    protected GroupDetailsItemPresent createPresenter() {
        return new GroupDetailsItemPresent(getFragmentContext());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_group_details_item;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // getArguments() must be non-null here; missing keys fall back to tab 1, group 1 and
        // permission flags 0.
        tab = getArguments().getInt("tab", 1);
        isAllowAddPost = getArguments().getInt("isAllowAddPost", 0);
        isAllowDelPost = getArguments().getInt("isAllowDelPost", 0);
        group_id = getArguments().getInt("group_id", 1);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRefreshLayout = rootView.findViewById(R.id.srl_refresh);
        rv_group = rootView.findViewById(R.id.rv_group);
        psv_page = rootView.findViewById(R.id.psv_page);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        psv_page.setPageStatusListener(new PageStatusView.PageStatusInter() {
            @Override
            public void regetDataByNoNet() {
                // Both retry callbacks refresh only when the network is up; otherwise they show
                // the no-network state again.
                if (NetworkUtil.isAvailable(getFragmentContext())) {
                    if (mRefreshLayout != null)
                        onRefresh(mRefreshLayout);
                } else
                    psv_page.noNetOnTheCurrentPage();
            }

            @Override
            public void regetDataByNoData() {
                if (NetworkUtil.isAvailable(getFragmentContext())) {
                    if (mRefreshLayout != null)
                        onRefresh(mRefreshLayout);
                } else
                    psv_page.noNetOnTheCurrentPage();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        initSmartRefreshLayout();
        initRecyclerView();
        // The first page is requested only after the refresh layout and adapter exist, because
        // flushData writes to both.
        if (NetworkUtil.isAvailable(getFragmentContext())) {
            psv_page.hideLayout();
            onRefresh(mRefreshLayout);
        }else
            psv_page.noNetOnTheCurrentPage();
    }

    /**
     * Casts assume the layout's footer is a NewClassicsFooter; a finish duration of 0 hides the
     * footer without delay once loading ends.
     */
    private void initSmartRefreshLayout() {
        ((NewClassicsFooter) mRefreshLayout.getRefreshFooter()).setSpinnerStyle(SpinnerStyle.Translate);
        mRefreshLayout.setFooterHeight(48.0F);
        ((NewClassicsFooter) mRefreshLayout.getRefreshFooter()).setFinishDuration(0);
    }

    private void initRecyclerView() {
        mAdapter = new MultiItemTypeAdapter<>(getActivity(), mListData);
        TextMutiPostListItem mTextMutiPostListItem = new TextMutiPostListItem(getFragmentActivity(), 7);
        // Every delegate gets the same permission flags read from the arguments.
        mTextMutiPostListItem.setConfig(isAllowAddPost, isAllowDelPost);

        VideoSingleMutiPostListItem mVideoSingleMutiPostListItem = new VideoSingleMutiPostListItem(getFragmentActivity(), 7);
        mVideoSingleMutiPostListItem.setConfig(isAllowAddPost, isAllowDelPost);

        VoiceSingleMutiPostListItem1 mVoiceSingleMutiPostListItem1 = new VoiceSingleMutiPostListItem1(getFragmentActivity(), 7);
        mVoiceSingleMutiPostListItem1.setConfig(isAllowAddPost, isAllowDelPost);

        MediaSingleMutiPostListItem mImgHTVideoSingleMutiPostListItem = new MediaSingleMutiPostListItem(getFragmentActivity(), 7);
        mImgHTVideoSingleMutiPostListItem.setConfig(isAllowAddPost, isAllowDelPost);

        MediaMoreMutiPostListItem mMediaMoreMutiPostListItem = new MediaMoreMutiPostListItem(getFragmentActivity(), 7);
        mMediaMoreMutiPostListItem.setConfig(isAllowAddPost, isAllowDelPost);

        mAdapter.addItemViewDelegate(mImgHTVideoSingleMutiPostListItem);
        mAdapter.addItemViewDelegate(mMediaMoreMutiPostListItem);
        mAdapter.addItemViewDelegate(mVideoSingleMutiPostListItem);
        mAdapter.addItemViewDelegate(mVoiceSingleMutiPostListItem1);
        mAdapter.addItemViewDelegate(mTextMutiPostListItem);

        rv_group.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_group.setItemAnimator(new DefaultItemAnimator());
        rv_group.setNestedScrollingEnabled(false);
        rv_group.setAdapter(mAdapter);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Without network the footer is finished at once so it does not keep spinning, and the
        // no-network page appears only when nothing is listed yet.
        if (NetworkUtil.isAvailable(getFragmentContext())) {
            mPresenter.getListData(tab, group_id, pageCursor, 2);
        } else {
            refreshLayout.finishLoadMore();

            if (mListData.size() == 0)
                psv_page.noNetOnTheCurrentPage();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (NetworkUtil.isAvailable(getFragmentContext())) {
            // Resetting the cursor makes the server start again from the first page; flushData
            // then replaces the list because the type is 1.
            pageCursor = "";
            mPresenter.getListData(tab, group_id, pageCursor, 1);
        } else {
            refreshLayout.finishRefresh();

            if (mListData.size() == 0)
                psv_page.noNetOnTheCurrentPage();
        }
    }

    /**
     * getDataType 1 means refresh, which replaces the list; any other value appends a page. A
     * response counts as successful only with a non-null model and data and flushSuccess true.
     */
    @Override
    public void flushData(boolean flushSuccess, GroupPostListBean model, int getDataType) {
        if (model != null
                && model.getData() != null
                && flushSuccess) {
            // The cursor advances on every successful response, even one that carries no posts.
            pageCursor = model.getData().getPageCursor();

            if (getDataType == 1) {
                mListData.clear();

                if (model.getData().getPostInfoBeans() != null
                        && model.getData().getPostInfoBeans().size() > 0) {
                    psv_page.hideLayout();

                    dealPostInfoBeans(model.getData().getPostInfoBeans());
                    mListData.addAll(model.getData().getPostInfoBeans());
                    mAdapter.notifyDataSetChanged();
                } else {
                    psv_page.noDataOnTheCurrentPage();
                }

                mRefreshLayout.finishRefresh();
            } else {
                if (model.getData().getPostInfoBeans() != null
                        && model.getData().getPostInfoBeans().size() > 0) {
                    List<PostInfoBean> listData = model.getData().getPostInfoBeans();
                    dealPostInfoBeans(listData);

                    // Inserting only the new range keeps existing rows in place; e.g. 20 shown and
                    // 10 received gives notifyItemRangeInserted(20, 10).
                    int originalCurrentListDataSize = mListData.size(); //刷新前当前数据集合大小
                    int currentAddDataSize = listData.size(); //导入新的数据后，当前一共增加的数据数量
                    mListData.addAll(listData);

                    // A synthetic ACTION_CANCEL is dispatched to the RecyclerView first, which
                    // ends any touch or scroll still under way before rows are inserted.
                    MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0);
                    rv_group.dispatchTouchEvent(event);
                    mAdapter.notifyItemRangeInserted(originalCurrentListDataSize, currentAddDataSize);
                }

                if (mListData.size() == 0)
                    psv_page.noDataOnTheCurrentPage();
                else
                    psv_page.hideLayout();

                // isMore false switches the footer to its no-more-data state, so further load-more
                // pulls are not offered.
                if (!model.getData().isMore()) {
                    //表示全部数据已经加载完毕
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        } else {
            // A failed refresh empties the list, while a failed load-more keeps it and ends the
            // footer in the no-more state only if the response says so.
            if (getDataType == 1) {
                mListData.clear();
                mAdapter.notifyDataSetChanged();
                mRefreshLayout.finishRefresh();
            } else {
                if (model != null && model.getData() != null && !model.getData().isMore()) {
                    //表示全部数据已经加载完毕
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }

            // Connectivity at this moment decides whether an empty list is shown as no data or as
            // no network.
            if (NetworkUtil.isAvailable(getFragmentContext())) {
                if (mListData.size() == 0)
                    psv_page.noDataOnTheCurrentPage();
                else
                    psv_page.hideLayout();
            } else {
                if (mListData.size() == 0)
                    psv_page.noNetOnTheCurrentPage();
                else
                    psv_page.hideLayout();
            }
        }
    }

    /**
     * 为返回数据加上类型，用于adapter的多条类型分辨
     */
    private void dealPostInfoBeans(List<PostInfoBean> dealPostInfoBeans) {
        // Works on the beans in place, skipping null entries: one attachment copies its file type,
        // more than one gives type 5, and none or a null list gives 0.
        if (dealPostInfoBeans == null || dealPostInfoBeans.size() == 0)
            return;

        for (int i = 0; i < dealPostInfoBeans.size(); i++) {
            if (dealPostInfoBeans.get(i) != null) {
                if (dealPostInfoBeans.get(i).getAttachments() != null
                        && dealPostInfoBeans.get(i).getAttachments().size() == 1) {
                    dealPostInfoBeans.get(i).setAttachmentType(dealPostInfoBeans.get(i).getAttachments().get(0).getFileType());
                } else if (dealPostInfoBeans.get(i).getAttachments() != null
                        && dealPostInfoBeans.get(i).getAttachments().size() > 1) {
                    dealPostInfoBeans.get(i).setAttachmentType(5);
                } else
                    dealPostInfoBeans.get(i).setAttachmentType(0);
            }
        }
    }

    /**
     * 提示
     */
    @Override
    public void toastMsg(String s) {
        // Null or empty messages show no toast.
        if (!TextUtils.isEmpty(s))
            BaseToastUtils.getInstance().showToast(s);
    }

    /**
     * EventBus回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean event) {
        if (event == null)
            return;

        // The event with tag 5033 carries a post id in its value, matched against
        // getPostCommentId; only positive ids match, and only the first matching row is removed.
        switch (event.getTag()) {
            case 5033:
                int postId = event.getValue();

                int position = -1;
                for (int i = 0; i < mListData.size(); i++) {
                    if (postId == mListData.get(i).getPostCommentId()
                            && postId > 0) {
                        position = i;
                        break;
                    }
                }

                if (position >= 0) {
                    mListData.remove(position);
                    // Delivered on the main thread, the same thread that changes the adapter, so
                    // removing the row and notifying it happen together.
                    mAdapter.notifyItemRemoved(position);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running when initData never registered this
        // instance.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
