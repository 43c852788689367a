/*
 * Shows the search results for a keyword and searchType as a paged, pull-to-refresh list that
 * mixes posts and post comments, each drawn by one of several registered row delegates. initView
 * reads the arguments and initData sets up the footer and adapter, then calls autoRefresh.
 * onRefresh and onLoadMore move the shared page counter and call getSearchData, which picks an
 * endpoint by platform. dealSearchBean turns a response's posts list and then its post-comments
 * list into SearchRvItemType rows, and the createSearchResult2Bean overloads set each row's tag
 * from the attachments or the platform. Video playback stops whenever the fragment becomes
 * invisible or pauses.
 */
package com.brarofen.commonlist.search;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brarofen.android.ui.fragment.BaseLazyFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.android.widget.refresh.NewClassicsFooter;
import com.brarofen.commonlist.CommonListService;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.search.adapter.MultiItemTypeExtendAdapter;
import com.brarofen.commonlist.search.entity.NewsInfoEntity;
import com.brarofen.commonlist.search.entity.SearchPostEntity;
import com.brarofen.commonlist.search.entity.SearchRecRespEntity;
import com.brarofen.commonlist.search.entity.SearchRvItemType;
import com.brarofen.commonlist.search.multi.MediaMoreMutiSearchPostListItem;
import com.brarofen.commonlist.search.multi.MediaSingleMutiSearchPostListItem;
import com.brarofen.commonlist.search.multi.MusicVideoMutiSearchItem;
import com.brarofen.commonlist.search.multi.TextMutiSearchPostListItem;
import com.brarofen.commonlist.search.multi.VideoSingleMutiSearchPostListItem;
import com.brarofen.commonlist.search.multi.VoiceSingleMutiSearchPostListItem;
import com.brarofen.commonlist.utils.CommonListUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.mediaplayer.player.VideoViewManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SearchPostFragment extends BaseLazyFragment implements OnRefreshLoadMoreListener {
    /**
     * Copied from the "searchType" argument; it stays 0 without arguments and is sent with every
     * page request.
     */
    private int searchType;
    /**
     * Copied from the "kw" argument; it stays null without arguments.
     */
    private String kw;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Shared by reference with mAdapter and changed only in place, so notifyDataSetChanged shows
     * the changes.
     */
    private List<SearchRvItemType> mListData = new ArrayList<>();
    private MultiItemTypeExtendAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.cl_fragment_search_child_result;
    }

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            kw = getArguments().getString("kw");
            searchType = getArguments().getInt("searchType");
        }

        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.srl_data_detail);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rl_data_detail);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        initSmartRefreshLayout();
        initRecyclerView();
        // Uses mRefreshLayout from initView and mAdapter from initRecyclerView; autoRefresh leads
        // to onRefresh and page 1.
        if (!NetworkUtil.isAvailable(getFragmentActivity())) {
            // 无网络状态
            mAdapter.notifyDataSetChanged(9999);
        } else {
            mRefreshLayout.autoRefresh();
        }
    }

    private void initSmartRefreshLayout() {
        // The cast assumes a NewClassicsFooter in the layout; a zero finish duration removes the
        // footer right after loading.
        NewClassicsFooter mClassicsFooter = (NewClassicsFooter) mRefreshLayout.getRefreshFooter();
        mClassicsFooter.setSpinnerStyle(SpinnerStyle.Translate);
        mRefreshLayout.setFooterHeight(48);
        mClassicsFooter.setFinishDuration(0);
    }

    private void initRecyclerView() {
        // The text, single-video, single-voice, single-media, multi-media and music-video
        // delegates all share this one adapter and the one click listener below.
        mAdapter = new MultiItemTypeExtendAdapter<>(getFragmentActivity(), mListData);

        TextMutiSearchPostListItem newFragmentItemTypeThreePic = new TextMutiSearchPostListItem(getFragmentActivity(), 1);
        VideoSingleMutiSearchPostListItem newFragmentItemTypeVideo = new VideoSingleMutiSearchPostListItem(getFragmentActivity(), 1);
        VoiceSingleMutiSearchPostListItem newFragmentItemTypeVoice = new VoiceSingleMutiSearchPostListItem(getFragmentActivity(), 1);
        MediaSingleMutiSearchPostListItem newFragmentItemTypeMediaSingle = new MediaSingleMutiSearchPostListItem(getFragmentActivity(), 1);
        MediaMoreMutiSearchPostListItem newFragmentItemTypeMediaMultiple = new MediaMoreMutiSearchPostListItem(getFragmentActivity(), 1);
        mAdapter.addItemViewDelegate(newFragmentItemTypeThreePic);
        mAdapter.addItemViewDelegate(newFragmentItemTypeMediaSingle);
        mAdapter.addItemViewDelegate(newFragmentItemTypeMediaMultiple);
        mAdapter.addItemViewDelegate(newFragmentItemTypeVideo);
        mAdapter.addItemViewDelegate(newFragmentItemTypeVoice);

        // 音乐视频推荐item
        MusicVideoMutiSearchItem musicVideoItem = new MusicVideoMutiSearchItem(getFragmentActivity(), 1);
        mAdapter.addItemViewDelegate(musicVideoItem);
        //添加点击事件
        mAdapter.setOnItemClickListener(new MultiItemTypeExtendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            // Reruns onRefresh, so a retry from an extend item reloads from page 1.
            @Override
            public void onExtendItemClick(View view, int position) {
                //加载刷新
                onRefresh(mRefreshLayout);

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getFragmentActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The page of the current request, starting at 1; it is reset by onRefresh, raised by
     * onLoadMore and stepped back on failure so a retry asks for the same page.
     */
    private int page;

    private void getSearchData() {
        // No request is made once the activity is null or destroyed, because the callbacks touch
        // its views.
        if (getFragmentActivity() == null || getFragmentActivity().isDestroyed()) {
            return;
        }
        CommonListService commonListService = CommonServiceFactory.getInstance().createService(CommonListService.class);
        Observable mObservable;
        // Platform "64" uses the music recommendation endpoint; "24" and "4" use the Go endpoint
        // only when isNeedGoWeb() is true; every other platform uses getSearchDataByType.
        if ("64".equals(PlatformUtil.getPlatform())) {
            mObservable = commonListService.getMusicSearchRecommendDataByType(kw, searchType, page);
        } else if ("24".equals(PlatformUtil.getPlatform()) || "4".equals(PlatformUtil.getPlatform())) {
            if (CommonListUtils.isNeedGoWeb()) {
                mObservable = commonListService.getSearchDataByTypeForGo(kw, searchType, page);
            } else {
                mObservable = commonListService.getSearchDataByType(kw, searchType, page);
            }
        } else {
            mObservable = commonListService.getSearchDataByType(kw, searchType, page);
        }
        // Thread switching is left to RxUtil.io_main() rather than explicit subscribeOn and
        // observeOn calls.
        mObservable.compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseResp<SearchRecRespEntity>>() {
            @Override
            public void onNext(BaseResp<SearchRecRespEntity> searchRecRespEntityBaseResp) {
                super.onNext(searchRecRespEntityBaseResp);
                onLoginDone();
                // The spinner ends before the code check, on both good and rejected responses;
                // later pages show no-more-data unless isMore() == 1.
                if (page == 1) {
                    mRefreshLayout.finishRefresh();
                } else {
                    if (null != searchRecRespEntityBaseResp && null != searchRecRespEntityBaseResp.getData() && searchRecRespEntityBaseResp.getData().isMore() == 1) {
                        mRefreshLayout.finishLoadMore();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                if (searchRecRespEntityBaseResp != null && searchRecRespEntityBaseResp.getCode() == 0) {
                    // Only a null data body counts as empty here; a body with no posts and no
                    // comments still reaches dealSearchBean, which shows the empty state itself
                    // when the list ends up empty.
                    if (null != searchRecRespEntityBaseResp.getData()) {
                        dealSearchBean(searchRecRespEntityBaseResp.getData());
                    } else {
                        // 空数据状态
                        mAdapter.notifyDataSetChanged(9998);
                    }
                } else {
                    if (null != searchRecRespEntityBaseResp && !TextUtils.isEmpty(searchRecRespEntityBaseResp.getMessage())) {
                        BaseToastUtils.getInstance().showToast(searchRecRespEntityBaseResp.getMessage());
                    } else {
                        BaseToastUtils.getInstance().showToast("搜索结果出错");
                    }
                    // Keeps page on the last page that loaded, e.g. a rejected page 4 sets page
                    // back to 3; page 1 is never stepped back.
                    if (page > 1) {
                        page -= 1;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                BaseToastUtils.getInstance().showToast("搜索结果异常");
                onLoginDone();
                // A thrown error on a later page drops page by one and ends load-more without the
                // no-more-data state.
                if (page == 1) {
                    mRefreshLayout.finishRefresh();
                } else {
                    page -= 1;
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void dealSearchBean(SearchRecRespEntity searchRecRespEntity) {
        // A first page replaces all rows; later pages are appended.
        if (page == 1) {
            mListData.clear();
        }
        //帖子
        if (null != searchRecRespEntity.getPosts() && searchRecRespEntity.getPosts().size() > 0) {
            // Null entries are skipped, but the stored index is the position in the source list,
            // so posts [a, null, b] give rows with index 0 and 2.
            for (int i = 0; i < searchRecRespEntity.getPosts().size(); i++) {
                if (null != searchRecRespEntity.getPosts().get(i)) {
                    mListData.add(createSearchResult2Bean(i, searchRecRespEntity.getPosts().get(i)));
                }
            }
        }
        //动态
        if (null != searchRecRespEntity.getPostComments() && searchRecRespEntity.getPostComments().size() > 0) {
            // Comments go after all the posts of the same page and their index starts again at 0,
            // so 2 posts and 3 comments give indices 0, 1, 0, 1, 2.
            for (int i = 0; i < searchRecRespEntity.getPostComments().size(); i++) {
                if (null != searchRecRespEntity.getPostComments().get(i)) {
                    mListData.add(createSearchResult2Bean(i, searchRecRespEntity.getPostComments().get(i)));
                }
            }
        }
        // The empty state shows only when no rows exist at all, so an empty later page keeps the
        // earlier results.
        if (null != mAdapter) {
            if (mListData.size() > 0) {
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.notifyDataSetChanged(9998);
            }
        }
    }

    /**
     * Tags a post row from its attachments: exactly one attachment gives that attachment's file
     * type, several give 5, and none or a null list give 0; e.g. a post with two images gets 5. A
     * null post gets no tag.
     */
    private SearchRvItemType createSearchResult2Bean(int index, SearchPostEntity searchPostEntity) {
        SearchRvItemType searchRvItemBean = new SearchRvItemType();
        searchRvItemBean.setIndex(index);
        searchRvItemBean.setPostInfoBean(searchPostEntity);
        if (null != searchPostEntity) {
            if (null != searchPostEntity.getAttachments() && searchPostEntity.getAttachments().size() == 1) {
                searchRvItemBean.setTag(searchPostEntity.getAttachments().get(0).getFileType());
            } else if (null != searchPostEntity.getAttachments() && searchPostEntity.getAttachments().size() > 1) {
                // 多附件
                searchRvItemBean.setTag(5);
            } else {
                // 纯文本
                searchRvItemBean.setTag(0);
            }
        }
        return searchRvItemBean;
    }

    /**
     * Only on platform "64" is the tag set, to the music-video type; on other platforms setTag is
     * never called, so the row keeps the tag a new SearchRvItemType starts with.
     */
    private SearchRvItemType createSearchResult2Bean(int index, NewsInfoEntity newsInfoEntity) {
        SearchRvItemType searchRvItemBean = new SearchRvItemType();
        searchRvItemBean.setIndex(index);
        searchRvItemBean.setNewsInfoBean(newsInfoEntity);
        if (null != newsInfoEntity) {
            if ("64".equals(PlatformUtil.getPlatform())) {
                // 音乐视频条目类型
                int type = 13;
                searchRvItemBean.setTag(type);
            }
        }
        return searchRvItemBean;
    }

    /**
     * Closes any open CommonDialog once the request ends.
     */
    private void onLoginDone() {
        CommonDialog.cancelDialog();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Without a network connection the footer stops and page is not raised.
        if (!NetworkUtil.isAvailable(getFragmentActivity())) {
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.cl_network_is_not_available));
            mRefreshLayout.finishLoadMore();
            return;
        }
        page += 1;
        getSearchData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Without a network connection the header stops and page keeps its old value.
        if (!NetworkUtil.isAvailable(getFragmentActivity())) {
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.cl_network_is_not_available));
            mRefreshLayout.finishRefresh();
            return;
        }
        page = 1;
        getSearchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            VideoViewManager.instance().stopPlayback();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoViewManager.instance().stopPlayback();
    }
}
