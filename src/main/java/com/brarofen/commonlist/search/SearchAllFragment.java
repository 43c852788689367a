/*
 * Shows one screen of search content in a RecyclerView: with source 1 it loads recommendations,
 * otherwise it runs a search for the keyword kw. initViews reads source, kw and searchType from
 * the arguments, and initData then sets up the refresh layout and the adapter before any request
 * starts, because both response handlers append to mListData and notify mAdapter. Each response is
 * flattened into mListData as SearchRvItemType entries, with one entry built with type 9 ahead of
 * each non-empty group, followed by that group's items, for the item delegates registered in
 * initRecyclerView. Video playback through VideoViewManager is stopped whenever the fragment is
 * paused or hidden.
 */
package com.brarofen.commonlist.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.brarofen.android.ui.fragment.BaseAppFragment;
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
import com.brarofen.commonlist.search.entity.SearchRespTypeEntity;
import com.brarofen.commonlist.search.entity.SearchRvItemType;
import com.brarofen.commonlist.search.multi.MediaMoreMutiSearchPostListItem;
import com.brarofen.commonlist.search.multi.MediaSingleMutiSearchPostListItem;
import com.brarofen.commonlist.search.multi.MusicVideoMutiSearchItem;
import com.brarofen.commonlist.search.multi.SearchDataTitleItem;
import com.brarofen.commonlist.search.multi.SearchGroupItem;
import com.brarofen.commonlist.search.multi.SearchRoomItem;
import com.brarofen.commonlist.search.multi.SearchUserItem;
import com.brarofen.commonlist.search.multi.TextMutiSearchPostListItem;
import com.brarofen.commonlist.search.multi.VideoSingleMutiSearchPostListItem;
import com.brarofen.commonlist.search.multi.VoiceSingleMutiSearchPostListItem;
import com.brarofen.commonlist.utils.CommonListUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.mediaplayer.player.VideoViewManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchAllFragment extends BaseAppFragment {
    /**
     * Handed to the adapter's constructor. The deal methods only append to it before notifying
     * mAdapter, and nothing in this class clears it, so a second successful request adds its
     * entries after the first ones.
     */
    private List<SearchRvItemType> mListData = new ArrayList<>();
    /**
     * Built in initRecyclerView, which initData runs before any request; the deal methods still
     * check for null and build it if it is absent.
     */
    private MultiItemTypeExtendAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mRecyclerView;
    /**
     * Hidden in every success and error callback of getRecommendData.
     */
    private ProgressBar progressBar;

    // 来源，1 为推荐页
    private int source;
    /**
     * Search keyword from the "kw" argument; it is sent only on the path where source is not 1,
     * and it stays null when no arguments are set.
     */
    private String kw;
    /**
     * Only the platform "64" search call sends this value.
     */
    private int searchType;

    @Override
    protected int getContentViewId() {
        return R.layout.cl_fragment_search_all;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Views are looked up here because initData needs mRefreshLayout and mRecyclerView.
        // Arguments are read here too, so source is set before initRecyclerView passes it to the
        // post delegates.
        mRefreshLayout = rootView.findViewById(R.id.srl_data_detail);
        mRecyclerView = rootView.findViewById(R.id.rl_data_detail);
        progressBar = rootView.findViewById(R.id.pb_loading);
        // Without arguments, source and searchType stay 0 and kw stays null, so the fragment takes
        // the keyword search path rather than the source 1 recommendation path.
        if (getArguments() != null) {
            source = getArguments().getInt("source");
            kw = getArguments().getString("kw");
            searchType = getArguments().getInt("searchType");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initData() {
        initSmartRefreshLayout();
        // The adapter must exist before the offline branch below calls notifyDataSetChanged(9999)
        // on it.
        initRecyclerView();
        // When offline, no request is made: the dialog is dismissed and the adapter gets 9999 in
        // place of data. The onExtendItemClick handler registered in initRecyclerView can later
        // start the request once the network is back.
        if (!NetworkUtil.isAvailable(getFragmentActivity())) {
            CommonDialog.cancelDialog();
            mAdapter.notifyDataSetChanged(9999);
        } else {
            getRecommendData();
        }
    }

    /**
     * 初始化SmartRefreshLayout
     */
    private void initSmartRefreshLayout() {
        ((NewClassicsFooter) mRefreshLayout.getRefreshFooter())
                .setSpinnerStyle(SpinnerStyle.Translate);

        // Footer height and a finish duration of 0 are set even though load more is switched off
        // just below.
        mRefreshLayout.setFooterHeight(48);
        ((NewClassicsFooter) mRefreshLayout.getRefreshFooter()).setFinishDuration(0);

        // Refresh and load more are both off, so the list is filled only through getRecommendData.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }


    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        //初始化适配器
        mAdapter = new MultiItemTypeExtendAdapter<>(getFragmentActivity(), mListData);
        // Each delegate gets the fragment's activity, and the post-type delegates also get source,
        // which must already be read from the arguments.
        SearchRoomItem roomItem = new SearchRoomItem(getFragmentActivity());
        SearchGroupItem groupItem = new SearchGroupItem(getFragmentActivity());
        SearchUserItem userItem = new SearchUserItem(getFragmentActivity());
        SearchDataTitleItem titleItem = new SearchDataTitleItem(getFragmentActivity());
        TextMutiSearchPostListItem textItem = new TextMutiSearchPostListItem(getFragmentActivity(), source);
        VideoSingleMutiSearchPostListItem videoSingleItem = new VideoSingleMutiSearchPostListItem(getFragmentActivity(), source);
        VoiceSingleMutiSearchPostListItem voiceSingleItem = new VoiceSingleMutiSearchPostListItem(getFragmentActivity(), source);
        MediaSingleMutiSearchPostListItem mediaSingletem = new MediaSingleMutiSearchPostListItem(getFragmentActivity(), source);
        MediaMoreMutiSearchPostListItem mediaMoreItem = new MediaMoreMutiSearchPostListItem(getFragmentActivity(), source);
        mAdapter.addItemViewDelegate(roomItem);
        mAdapter.addItemViewDelegate(groupItem);
        mAdapter.addItemViewDelegate(userItem);
        mAdapter.addItemViewDelegate(titleItem);
        mAdapter.addItemViewDelegate(textItem);
        mAdapter.addItemViewDelegate(mediaSingletem);
        mAdapter.addItemViewDelegate(mediaMoreItem);
        mAdapter.addItemViewDelegate(videoSingleItem);
        mAdapter.addItemViewDelegate(voiceSingleItem);
        //增加音频软件的显示
        MusicVideoMutiSearchItem musicVideoSingleItem = new MusicVideoMutiSearchItem(getFragmentActivity(), source);
        mAdapter.addItemViewDelegate(musicVideoSingleItem);
        // Only onExtendItemClick does anything: it reruns getRecommendData when the network is
        // available and shows a toast otherwise. Plain taps are ignored, and long presses return
        // false so they are not consumed.
        mAdapter.setOnItemClickListener(new MultiItemTypeExtendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onExtendItemClick(View view, int position) {
                if (!NetworkUtil.isAvailable(getFragmentActivity())) {
                    BaseToastUtils.getInstance().showToast(getResources().getString(R.string.cl_network_is_not_available));
                } else {
                    getRecommendData();
                }
            }

        });
        // A vertical LinearLayoutManager is set here; nested scrolling is turned off.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getFragmentActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setNestedScrollingEnabled(false);
        //将适配器与rv关联
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 获取推荐或搜索数据
     */
    private void getRecommendData() {
        // Returns early when the activity is null or destroyed, because the callbacks below change
        // views and the adapter.
        if (getFragmentActivity() == null || getFragmentActivity().isDestroyed()) {
            return;
        }
        // A service instance is requested from the factory on each call.
        CommonListService commonService = CommonServiceFactory.getInstance().createService(CommonListService.class);
        Observable<BaseResp<SearchRecRespEntity>> observable;
        // Chooses the recommendation endpoint by platform string: "64" uses the music home call,
        // and "24", "124" or "4" use the Go call only when CommonListUtils.isNeedGoWeb() returns
        // true. Every other case uses the default call. This observable is subscribed only when
        // source is 1.
        String platformInfo = PlatformUtil.getPlatform();
        if ("64".equals(platformInfo)) {
            observable = commonService.getMusicsearchHome();
        } else if (("24".equals(platformInfo) || "124".equals(platformInfo) || "4".equals(platformInfo)) && CommonListUtils.isNeedGoWeb()) {
            observable = commonService.getSearchRecommendDataForGo();
        } else {
            observable = commonService.getSearchRecommendData();
        }
        // Recommendation path: the dialog is dismissed before subscribing. The request runs on the
        // io scheduler and delivers on the main thread, so the callbacks can touch views.
        if (source == 1) {//推荐页
            CommonDialog.cancelDialog();
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<BaseResp<SearchRecRespEntity>>() {
                        @Override
                        public void onNext(BaseResp<SearchRecRespEntity> baseBean) {
                            super.onNext(baseBean);
                            progressBar.setVisibility(View.GONE);
                            onLoginDone();
                            // Code 0 with data fills the list, and code 0 without data notifies
                            // 9998. Any other code only shows the server message when one is
                            // present, and the list is left as it was.
                            if (baseBean.getCode() == 0) {
                                if (baseBean.getData() != null) {
                                    dealSearchRecommendData(baseBean.getData());
                                } else {
                                    mAdapter.notifyDataSetChanged(9998);
                                }
                            } else {
                                if (!TextUtils.isEmpty(baseBean.getMessage())) {
                                    BaseToastUtils.getInstance().showToast(baseBean.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            progressBar.setVisibility(View.GONE);
                            onLoginDone();
                        }
                    });
        } else {//其它来源直接搜索内容
            // Search path: the endpoint choice matches the one above except that "124" is not
            // among the Go platforms, and only the "64" call sends searchType.
            Observable<BaseResp<SearchRespTypeEntity>> searchObservable;
            if ("64".equals(platformInfo)) {
                searchObservable = commonService.getMusicSearchRecommendDataByType(kw, searchType);
            } else if (("24".equals(platformInfo) || "4".equals(platformInfo)) && CommonListUtils.isNeedGoWeb()) {
                searchObservable = commonService.getSearchRecommendDataByTypeForGo(kw);
            } else {
                searchObservable = commonService.getSearchRecommendDataByType(kw);
            }
            searchObservable
                    .compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseResp<SearchRespTypeEntity>>() {
                @Override
                public void onNext(BaseResp<SearchRespTypeEntity> baseBean) {
                    super.onNext(baseBean);
                    progressBar.setVisibility(View.GONE);
                    onLoginDone();
                    // Unlike the recommendation path, a null response is handled here, and a fixed
                    // toast covers a missing message.
                    if (baseBean != null && baseBean.getCode() == 0) {
                        if (baseBean.getData() != null) {
                            dealSearchAllBean(baseBean.getData());
                        } else {
                            mAdapter.notifyDataSetChanged(9998);
                        }
                    } else {
                        if (baseBean != null && !TextUtils.isEmpty(baseBean.getMessage())) {
                            BaseToastUtils.getInstance().showToast(baseBean.getMessage());
                        } else {
                            BaseToastUtils.getInstance().showToast("搜索结果出错");
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    progressBar.setVisibility(View.GONE);
                    // Any failure shows a fixed toast as well as hiding the progress bar and
                    // dismissing the dialog.
                    BaseToastUtils.getInstance().showToast("搜索结果异常");
                    onLoginDone();
                }
            });
        }
    }

    /**
     * 处理搜索结果数据
     */
    private void dealSearchAllBean(SearchRespTypeEntity mSearchAllBean) {
        // Appends the groups in a fixed order: rooms, users, posts, post comments, groups. Each
        // non-empty group gets a type-9 entry with source == 1 and a group number (4, 3, 1, 1, 2),
        // then one entry per item carrying its index inside the group. Example: 2 rooms and 1 user
        // append 5 entries: 9/4, room 0, room 1, 9/3, user 0.
        if (mSearchAllBean.getRooms() != null && mSearchAllBean.getRooms().getRooms() != null && mSearchAllBean.getRooms().getRooms().size() > 0) {
            mListData.add(new SearchRvItemType(9, source == 1, 4));
            for (int i = 0; i < mSearchAllBean.getRooms().getRooms().size(); i++) {
                mListData.add(new SearchRvItemType(6, i, source == 1, mSearchAllBean.getRooms().getRooms().get(i)));
            }
        }
        if (mSearchAllBean.getUsers() != null && mSearchAllBean.getUsers().getUsers() != null && mSearchAllBean.getUsers().getUsers().size() > 0) {
            mListData.add(new SearchRvItemType(9, source == 1, 3));
            for (int i = 0; i < mSearchAllBean.getUsers().getUsers().size(); i++) {
                // User entries use the constructor without the source flag, unlike rooms and
                // groups.
                mListData.add(new SearchRvItemType(7, i, mSearchAllBean.getUsers().getUsers().get(i)));
            }
        }

        if (mSearchAllBean.getPosts() != null && mSearchAllBean.getPosts().getPosts() != null && mSearchAllBean.getPosts().getPosts().size() > 0) {
            // 动态
            mListData.add(new SearchRvItemType(9, source == 1, 1));
            for (int i = 0; i < mSearchAllBean.getPosts().getPosts().size(); i++) {
                // Null posts are skipped, but the index still counts them, so posts [a, null, b]
                // produce entries with indexes 0 and 2.
                if (mSearchAllBean.getPosts().getPosts().get(i) != null) {
                    mListData.add(createSearchResult2Bean(i, mSearchAllBean.getPosts().getPosts().get(i)));
                }
            }
        }
        if (mSearchAllBean.getPostComments() != null && mSearchAllBean.getPostComments().getPostComments() != null && mSearchAllBean.getPostComments().getPostComments().size() > 0) {
            // 动态评论
            mListData.add(new SearchRvItemType(9, source == 1, 1));
            for (int i = 0; i < mSearchAllBean.getPostComments().getPostComments().size(); i++) {
                if (mSearchAllBean.getPostComments().getPostComments().get(i) != null) {
                    mListData.add(createSearchResult2Bean(i, mSearchAllBean.getPostComments().getPostComments().get(i)));
                }
            }
        }

        if (mSearchAllBean.getGroups() != null && mSearchAllBean.getGroups().getGroups() != null && mSearchAllBean.getGroups().getGroups().size() > 0) {
            mListData.add(new SearchRvItemType(9, source == 1, 2));
            for (int i = 0; i < mSearchAllBean.getGroups().getGroups().size(); i++) {
                mListData.add(new SearchRvItemType(8, i, source == 1, mSearchAllBean.getGroups().getGroups().get(i)));
            }
        }
        // 9998 is sent only when mListData is still empty after all the appends; any entry leads
        // to the plain notify.
        if (mAdapter != null) {
            if (mListData.size() > 0) {
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.notifyDataSetChanged(9998);
            }

        } else {
            // When the adapter is missing, it is built now from mListData, which already holds the
            // new entries.
            initRecyclerView();
        }

    }

    /**
     * 数据加载完成
     */
    private void onLoginDone() {
        // Called from every success and error callback once the response has arrived.
        CommonDialog.cancelDialog();
    }

    /**
     * 处理推荐数据
     */
    private void dealSearchRecommendData(SearchRecRespEntity mSearchRecommendBean) {
        // A non-empty fleet list takes the place of rooms. Fleets use item type 6 like rooms, but
        // under group number 5, and rooms are then skipped. Example: 1 fleet and 3 rooms yield
        // only 9/5 and fleet 0.
        if (mSearchRecommendBean.getFleets() != null && !mSearchRecommendBean.getFleets().isEmpty()) {
            mListData.add(new SearchRvItemType(9, source == 1, 5));
            for (int i = 0; i < mSearchRecommendBean.getFleets().size(); i++) {
                mListData.add(new SearchRvItemType(6, i, source == 1, mSearchRecommendBean.getFleets().get(i)));
            }
        } else if (mSearchRecommendBean.getRooms() != null && mSearchRecommendBean.getRooms().size() > 0) {
            mListData.add(new SearchRvItemType(9, source == 1, 4));
            for (int i = 0; i < mSearchRecommendBean.getRooms().size(); i++) {
                mListData.add(new SearchRvItemType(6, i, source == 1, mSearchRecommendBean.getRooms().get(i)));
            }
        }

        // Users, posts and groups follow, in the same form as in dealSearchAllBean, with post
        // indexes likewise keeping gaps for skipped nulls.
        if (mSearchRecommendBean.getUsers() != null && mSearchRecommendBean.getUsers().size() > 0) {
            mListData.add(new SearchRvItemType(9, source == 1, 3));
            for (int i = 0; i < mSearchRecommendBean.getUsers().size(); i++) {
                mListData.add(new SearchRvItemType(7, i, mSearchRecommendBean.getUsers().get(i)));
            }
        }

        if (mSearchRecommendBean.getPosts() != null && mSearchRecommendBean.getPosts().size() > 0) {
            //动态
            mListData.add(new SearchRvItemType(9, source == 1, 1));
            for (int i = 0; i < mSearchRecommendBean.getPosts().size(); i++) {
                if (mSearchRecommendBean.getPosts().get(i) != null) {
                    mListData.add(createSearchResult2Bean(i, mSearchRecommendBean.getPosts().get(i)));
                }
            }
        }
        if (mSearchRecommendBean.getGroups() != null && mSearchRecommendBean.getGroups().size() > 0) {
            mListData.add(new SearchRvItemType(9, source == 1, 2));
            for (int i = 0; i < mSearchRecommendBean.getGroups().size(); i++) {
                mListData.add(new SearchRvItemType(8, i, source == 1, mSearchRecommendBean.getGroups().get(i)));
            }
        }
        // 音乐搜索
        if (source != 1 && "64".equals(PlatformUtil.getPlatform())) {
            if (mSearchRecommendBean.getUsers() != null && mSearchRecommendBean.getUsers().size() > 0) {
                mListData.add(new SearchRvItemType(9, source == 1, 3));
                for (int i = 0; i < mSearchRecommendBean.getUsers().size(); i++) {
                    mListData.add(new SearchRvItemType(7, i, mSearchRecommendBean.getUsers().get(i)));
                }
            }
        }

        if (source != 1 && "64".equals(PlatformUtil.getPlatform())) {
            if (mSearchRecommendBean.getPostComments() != null && mSearchRecommendBean.getPostComments().size() > 0) {
                mListData.add(new SearchRvItemType(9, source == 1, 1));
                for (int i = 0; i < mSearchRecommendBean.getPostComments().size(); i++) {
                    if (mSearchRecommendBean.getPostComments().get(i) != null) {
                        // Post comments go through the NewsInfoEntity overload, which tags them
                        // only on platform "64".
                        mListData.add(createSearchResult2Bean(i, mSearchRecommendBean.getPostComments().get(i)));
                    }
                }
            }
        }
        if (mAdapter != null) {
            if (mListData.size() > 0) {
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.notifyDataSetChanged(9998);
            }
        } else {
            initRecyclerView();
        }
    }

    /**
     * 处理动态数据
     */
    private SearchRvItemType createSearchResult2Bean(int index, SearchPostEntity postInfoBean) {
        // The tag comes from the attachments: exactly one attachment copies its file type, more
        // than one gives 5, and a null or empty list gives 0. Example: two attachments give tag 5
        // whatever their types. A null post gets no tag, though the callers in this class skip
        // nulls.
        SearchRvItemType mSearchRvItemType = new SearchRvItemType();
        mSearchRvItemType.setIndex(index);
        mSearchRvItemType.setPostInfoBean(postInfoBean);
        if (postInfoBean != null) {
            if (postInfoBean.getAttachments() != null && postInfoBean.getAttachments().size() == 1) {
                mSearchRvItemType.setTag(postInfoBean.getAttachments().get(0).getFileType());
            } else if (postInfoBean.getAttachments() != null && postInfoBean.getAttachments().size() > 1) {
                mSearchRvItemType.setTag(5);
            } else {
                mSearchRvItemType.setTag(0);
            }
        }
        return mSearchRvItemType;
    }

    /**
     * 处理动态评论数据
     */
    private SearchRvItemType createSearchResult2Bean(int index, NewsInfoEntity postCommentsBean) {
        SearchRvItemType mSearchRvItemType = new SearchRvItemType();
        mSearchRvItemType.setIndex(index);
        mSearchRvItemType.setNewsInfoBean(postCommentsBean);
        // Tag 13 is set only on platform "64"; on other platforms setTag is never called for
        // comment entries.
        if (postCommentsBean != null && "64".equals(PlatformUtil.getPlatform())) {
            mSearchRvItemType.setTag(13);
        }

        return mSearchRvItemType;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment stops being visible to the user, the shared VideoViewManager playback
        // is stopped, so playback does not continue while it is hidden.
        if (!isVisibleToUser) {
            VideoViewManager.instance().stopPlayback();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback on every pause, whether or not the fragment is visible.
        VideoViewManager.instance().stopPlayback();
    }
}
