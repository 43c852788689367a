/*
 * Shows a server-backed list in a RecyclerView inside a SmartRefreshLayout, configured entirely
 * through the nested Builder, which holds the adapter, URL, request parameters, converter and
 * callbacks and is handed to the fragment by build(). On first view creation the fragment wires
 * the layout manager, a game-entry header, the empty view and listeners, then requests page one;
 * pull-to-refresh, load-more and an optional preload scroll listener all feed getListData with a
 * page number. getListData sends a GET or form POST through the shared OkHttp client, converts the
 * body on the network thread, and after a 400 ms delay on the main thread replaces or appends
 * adapter data and updates the page counters. The isLoading, mCurPager, mOldPager and
 * dataLoadComplete fields together keep requests from overlapping or repeating. A separate Rx call
 * fills a two-slot header whose taps pass a game entry to the chat room service.
 */
package com.brarofen.commonlist;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.commonlist.entity.HomeTabEnterItem;
import com.brarofen.commonlist.entity.JoinCocosRoomBean;
import com.brarofen.commonlist.utils.ARouterUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonservice.chartroom.ChatRoomService;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: This is CommonListFragment.
 * 公共的列表fragment，包含刷新功能，加载更多功能.
 */
public class CommonListFragment extends BaseAppFragment {
    /**
     * <p>由外部提供mBuilder.</p>
     */
    private CommonListFragment.Builder mBuilder;
    /**
     * Taken from the inflated view in onViewCreated; getListData assumes it is set, which holds
     * because the first request is only made after these lookups.
     */
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mConRvList;
    /**
     * Stays null until initNet runs, and getListData does nothing while it is null, so no request
     * can go out before setup finishes.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Bound to the main looper so that results arriving on OkHttp's background threads are applied
     * to views on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Page currently shown; load-more and preload both ask for mCurPager + 1, and a refresh resets
     * it to 1.
     */
    private int mCurPager = 1;
    /**
     * Last page that was loaded successfully; getListData refuses a later page equal to it, so a
     * page already appended is not requested and appended twice.
     */
    private int mOldPager = 1;
    /**
     * Set once a later page returns an empty list; it stops the preload scroll listener from
     * asking again, and a pull-to-refresh clears it.
     */
    private boolean dataLoadComplete = false;
    /**
     * Passed on to the delegate as the "isNewUser" string after page one loads.
     */
    private boolean isNewUser = false;
    /**
     * Copied from the "navid" and "tagid" request parameters in build(); the event handler uses
     * both to decide whether this list reacts to a refresh event.
     */
    private String tabParentId = null;
    private String tabSubId = null;
    private int lastVisibleItemPosition;
    /**
     * True from the moment a request is enqueued until its callback runs; a second getListData
     * call in that window returns without sending anything.
     */
    private boolean isLoading = false;
    private View mBpLoadingView;
    /**
     * Guards the one-time setup in onViewCreated, since the cached rootView keeps its wiring when
     * the view is created again.
     */
    private boolean hasInitData;
    /**
     * Header inflated in onViewCreated and filled later by getTabGameEnterInfo; its content stays
     * hidden or blank until that call succeeds.
     */
    private View gameHeaderView;

    /**
     * 创建一个Builder.
     *
     * @param activity in
     */
    public static CommonListFragment.Builder builder(Context activity) {
        // Entry point for callers: every fragment that actually loads data must come from
        // Builder.build(), because that is the only place mBuilder is set.
        return new CommonListFragment.Builder(activity);
    }

    /**
     * The rootView field is inflated once and then reused, so scroll position and adapter wiring
     * survive when the fragment's view is torn down and created again.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.cl_fragment_common_list, null);
        }
        //缓存的rootView需要判断是否已经被加过parent，
        //如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Setup order matters: the views are looked up first, then the layout manager and adapter with
     * header and empty view, then listeners, and only after initNet is the first page requested,
     * because getListData needs both the client and the views.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Setup runs once per fragment instance. When the cached rootView is reused, its
        // listeners, adapter and header are already in place. A fragment the system recreates has
        // no builder and stays an empty page.
        if (!hasInitData && mBuilder != null) {
            mConRvList = view.findViewById(R.id.con_rv_list);
            mSmartRefreshLayout = view.findViewById(R.id.smart_refresh);
            mBpLoadingView = view.findViewById(R.id.pb_loading);

            // mBuilder is set only by Builder.build(), so only a fragment created through the
            // Builder gets here.
            if (mBuilder.mLayoutManager == null) {
                // Default when the builder has no layout manager: a vertical, non-reversed linear
                // list.
                mConRvList.setLayoutManager(new LinearLayoutManager(mBuilder.mContext, RecyclerView.VERTICAL, false));
            } else {
                mConRvList.setLayoutManager(mBuilder.mLayoutManager);
                //如果是grid类型的,需要在左右两端添加10dp间距
                if (mBuilder.mLayoutManager instanceof GridLayoutManager) {
                    // Ten dp of side padding is added only for grid layouts; linear lists keep the
                    // RecyclerView's own padding.
                    mConRvList.setPadding(DimensionUtil.dp2px(10.0F), 0, DimensionUtil.dp2px(10.0F), 0);
                }
            }
            if (mBuilder.mCallbackCurLinearLayoutManager != null) {
                // Receives the builder's manager as given, so it gets null when the default linear
                // manager was created above.
                mBuilder.mCallbackCurLinearLayoutManager.onCallback(mBuilder.mLayoutManager);
            }
            mConRvList.setAdapter(mBuilder.mRecyclerViewAdapter);
            gameHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.cl_rv_header_game_enter, mConRvList, false);
            // The adapter belongs to the builder and may already hold a header, so existing
            // headers are removed first to keep exactly one game-entry header.
            if (mBuilder.mRecyclerViewAdapter.hasHeaderLayout()) {
                mBuilder.mRecyclerViewAdapter.removeAllHeaderView();
            }
            mBuilder.mRecyclerViewAdapter.addHeaderView(gameHeaderView);
            if (getArguments() != null) {
                // An int "gameId" greater than zero in the fragment arguments is what turns on the
                // header request; with no arguments or a missing key the header stays empty.
                int gameId = getArguments().getInt("gameId", 0);
                if (gameId > 0) {
                    String navid = mBuilder.mRequestParamsMap.get("navid");
                    getTabGameEnterInfo(mBuilder.mRecyclerViewAdapter, navid);
                }
            }
            // Both empty-view forms may be configured; when both are, the View set further down is
            // applied last and replaces the layout id.
            if (mBuilder.mEmptyLayoutId != 0) {
                mBuilder.mRecyclerViewAdapter.setEmptyView(mBuilder.mEmptyLayoutId);
                // Turning the empty view off here keeps it hidden until page one comes back empty,
                // instead of flashing before the first response.
                mBuilder.mRecyclerViewAdapter.setUseEmpty(false);
                //发生回调.
                if (mBuilder.mIEmptyViewCallback != null) {
                    FrameLayout mEmptyLayout = mBuilder.mRecyclerViewAdapter.getEmptyLayout();
                    if (mEmptyLayout != null) {
                        mBuilder.mIEmptyViewCallback.onCallbackView(mEmptyLayout);
                    }
                }
            }
            if (mBuilder.mEmptyView != null) {
                mBuilder.mRecyclerViewAdapter.setEmptyView(mBuilder.mEmptyView);
                mBuilder.mRecyclerViewAdapter.setUseEmpty(false);
                //发生回调.
                if (mBuilder.mIEmptyViewCallback != null) {
                    FrameLayout mEmptyLayout = mBuilder.mRecyclerViewAdapter.getEmptyLayout();
                    if (mEmptyLayout != null) {
                        mBuilder.mIEmptyViewCallback.onCallbackView(mEmptyLayout);
                    }
                }
            }
            if (mBuilder.mOnItemTouchListener != null) {
                mConRvList.addOnItemTouchListener(mBuilder.mOnItemTouchListener);
            }
            if (mBuilder.mOnScrollListener != null) {
                mConRvList.addOnScrollListener(mBuilder.mOnScrollListener);
            }
            // Preloading is on only for a positive count, and the check below works only for
            // LinearLayoutManager and its subclasses such as GridLayoutManager.
            if (mBuilder.preloadCount > 0) {
                mConRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                            // Example: with 20 adapter items counting the header, last visible
                            // position 16 and preloadCount 3, 20 - 17 = 3 is at most 3, so page
                            // mCurPager + 1 is requested; isLoading and mOldPager in getListData
                            // absorb the repeated calls that each scroll event makes.
                            lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                            if (mBuilder.mRecyclerViewAdapter != null
                                    && mBuilder.mRecyclerViewAdapter.getItemCount() - (lastVisibleItemPosition + 1) <= mBuilder.preloadCount
                                    && !dataLoadComplete) {
                                getListData(mCurPager + 1);
                            }
                        }
                    }
                });
            }
            mSmartRefreshLayout.setEnableRefresh(mBuilder.mIsEnableRefresh);
            mSmartRefreshLayout.setEnableLoadMore(mBuilder.mIsEnableLoadMore);
            if (mBuilder.mIsEnableRefresh) {
                mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
                    // The counters are reset before the request so that a later page that was
                    // exhausted can be loaded again after the refresh.
                    mCurPager = 1;
                    dataLoadComplete = false;
                    getListData(mCurPager);

                    // On refresh the header is reloaded from the fragment parameter map, whose
                    // "gameId" and "navid" are strings, unlike the first load, which reads an int
                    // from the arguments and navid from the request map.
                    if (mBuilder.mFragmentParamsMap != null) {
                        String gameIdStr = mBuilder.mFragmentParamsMap.get("gameId");
                        int gameId = 0;
                        if (!TextUtils.isEmpty(gameIdStr)) {
                            gameId = Integer.parseInt(gameIdStr);
                        }
                        if (gameId > 0) {
                            String navid = mBuilder.mFragmentParamsMap.get("navid");
                            getTabGameEnterInfo(mBuilder.mRecyclerViewAdapter, navid);
                        }
                    }
                });
            }
            if (mBuilder.mIsEnableLoadMore) {
                mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
                    // With no network the load-more spinner is stopped right away instead of
                    // waiting on a request that getListData would also refuse.
                    if (NetworkUtil.isAvailable(AppContext.mAppContext)) {
                        getListData(mCurPager + 1);
                    } else {
                        mSmartRefreshLayout.finishLoadMore();
                    }
                });
            }
            initNet();
            // The progress view shown here is hidden on every completion path of getListData,
            // including the no-network return.
            mBpLoadingView.setVisibility(View.VISIBLE);
            dataLoadComplete = false;
            getListData(mCurPager);
            hasInitData = true;

            if (mBuilder.mFragmentDelegate != null) {
                mBuilder.mFragmentDelegate.onViewCreated(mBuilder.mContext, mConRvList, mBuilder.mRecyclerViewAdapter);
            }
            // Registration is checked because the same instance may reach this point after being
            // registered earlier; onDestroy unregisters it.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment recreated by the system has no builder, so each lifecycle forward checks
        // mBuilder before touching the delegate.
        if (mBuilder != null && mBuilder.mFragmentDelegate != null) {
            mBuilder.mFragmentDelegate.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBuilder != null && mBuilder.mFragmentDelegate != null) {
            mBuilder.mFragmentDelegate.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clearing scroll listeners also removes the preload listener, which holds a reference to
        // this fragment.
        if (mConRvList != null) {
            mConRvList.clearOnScrollListeners();
        }
        if (mBuilder != null && mBuilder.mFragmentDelegate != null) {
            mBuilder.mFragmentDelegate.onDestroy();
        }
    }

    /**
     * 初始化网络请求客户端,使用公共的{@link OkHttpClient}.
     */
    private void initNet() {
        // Reuses the client held by CommonServiceFactory rather than building one, so this list
        // shares its configuration with the rest of the network layer.
        mOkHttpClient = CommonServiceFactory.mOkHttpClient;
    }

    /**
     * 从服务端获取数据.
     *
     * @param pager in
     */
    private void getListData(int pager) {
        // Requests are refused, in order, when there is no network, when one is already in flight,
        // and when a page other than the first equals the last page loaded; each refusal ends the
        // matching animation so the layout is not left spinning.
        if (mOkHttpClient != null) {
            if (!NetworkUtil.isAvailable(AppContext.mAppContext)) {
                mBpLoadingView.setVisibility(View.GONE);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                return;
            }
            if (isLoading) {
                // Only the refresh animation is stopped here; a load-more that loses the race
                // leaves its footer running until the request in flight finishes.
                if (pager == 1) {
                    mSmartRefreshLayout.finishRefresh();
                }
                return;
            }
            if (pager != 1 && pager == mOldPager) {
                return;
            }
            final CommonListFragment.Builder builder = mBuilder;
            Request.Builder requestBuilder = new Request.Builder();
            //目前需求支持两种类型的get or post
            Map<String, String> mRequestParamsMap = builder.mRequestParamsMap;
            // The builder's map is shared and reused, so "page" overwrites the value from the
            // previous call, and the pre-request callback below sees and may edit the very map
            // that is sent.
            mRequestParamsMap.put("page", "" + pager);
            if (builder.mIRreRequestCallback != null) {
                builder.mIRreRequestCallback.onPreParamsHandle((pager == 1), mRequestParamsMap);
            }
            if (builder.isGetRequest) {
                // Builds "?k=v&k=v" in the map's iteration order; index counts entries so the "&"
                // goes between pairs only, e.g. {page=2, navid=5} becomes "?page=2&navid=5" or the
                // reverse, depending on HashMap order.
                int index = 0;
                //get的话，就将所有的参数拼接在后面即可.
                StringBuilder stringBuffer = new StringBuilder();
                //先进行数据的校验操作.
                if (mRequestParamsMap != null && !mRequestParamsMap.isEmpty()) {
                    stringBuffer.append("?");
                    int size = mRequestParamsMap.size();
                    Set<String> keys = mRequestParamsMap.keySet();
                    for (String key : keys) {
                        stringBuffer.append(key).append("=").append(mRequestParamsMap.get(key));
                        if (index != size - 1) {
                            stringBuffer.append("&");
                        }
                        index++;
                    }
                }
                // An empty map leaves the query string empty, so the bare URL is requested.
                requestBuilder.url(builder.requestUrl + stringBuffer.toString()).get();
            } else {
                //post的话，是将所有的参数放在body中.
                if (mRequestParamsMap != null) {
                    //构建参数RequestBody数据，将拼接的数据添加到表单中.
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    Set<String> keys = mRequestParamsMap.keySet();
                    for (String key : keys) {
                        // Every parameter, including "page", becomes a form field in the POST
                        // body.
                        formBuilder.add(key, mRequestParamsMap.get(key));
                    }
                    requestBuilder.url(builder.requestUrl).post(formBuilder.build());
                }
            }
            // Set just before enqueueing; both callback paths clear it, failures included, so a
            // broken request does not block later ones.
            isLoading = true;
            mOkHttpClient.newCall(requestBuilder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // On failure this listener runs directly on OkHttp's callback thread, not
                    // through mHandler, unlike the success path.
                    if (builder.mOnRefreshFinishListener != null) {
                        builder.mOnRefreshFinishListener.onFinish();
                    }
                    mHandler.post(() -> {
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        mBpLoadingView.setVisibility(View.GONE);
                    });
                    isLoading = false;
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Cleared before the body is read and converted, so another request may start
                    // while this response is still being turned into list data.
                    isLoading = false;
                    if (response.isSuccessful()) {
                        ResponseBody mResponseBody = response.body();
                        if (mResponseBody != null) {
                            List tDataList = null;
                            // string() reads the whole body on the callback thread; conversion
                            // happens here too so the main thread only receives the finished list.
                            String responseStr = mResponseBody.string();
                            // Without a converter, or when it throws, the list stays null and the
                            // delayed step below only stops the animations and leaves the adapter
                            // as it was.
                            if (builder.mDataCovert != null) {
                                try {
                                    //数据转换在子线程中执行.
                                    tDataList = builder.mDataCovert.convert(responseStr);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            //为了能够让刷新的动画流畅些,这里延迟处理.
                            final List fTDataList = tDataList;
                            // The 400 ms delay lets the refresh animation play out before the data
                            // changes; all view and adapter work happens inside this main-thread
                            // runnable.
                            mHandler.postDelayed(() -> {
                                //为了适配SmartRefreshLayout,这里必须调用完成刷新的方法.
                                if (fTDataList == null) {
                                    mBpLoadingView.setVisibility(View.GONE);
                                    mSmartRefreshLayout.finishRefresh();
                                    mSmartRefreshLayout.finishLoadMore();
                                } else {
                                    mBpLoadingView.setVisibility(View.GONE);
                                    if (pager == 1) {
                                        // An empty first page turns the empty view on;
                                        // setNewInstance then replaces the whole list, so a
                                        // refresh discards any pages appended earlier.
                                        if (fTDataList.isEmpty()) {
                                            //首页没有数据，需要显示空数据的view.
                                            builder.mRecyclerViewAdapter.setUseEmpty(true);
                                        }
                                        builder.mRecyclerViewAdapter.setNewInstance(fTDataList);
                                        mSmartRefreshLayout.finishRefresh();
                                        // Fragment parameters go to the delegate only after page
                                        // one is loaded, not after later pages.
                                        setDelegateData();
                                        mCurPager = 1;
                                        mOldPager = 1;
                                    } else {
                                        // A later page with items is appended; an empty one marks
                                        // the end and appends nothing, yet the page counters still
                                        // move to this page, so an immediate retry of it is
                                        // refused by the mOldPager check.
                                        if (fTDataList.size() != 0) {
                                            //加载更多的操作, 以及设置当前的页码，这里有个特别需要注意的点，就是刷新只有当pager="1"的时候才需要去刷新，否则直接finish掉即可.
                                            builder.mRecyclerViewAdapter.addData(fTDataList);
                                        } else {
                                            //切换状态，不再进行网络请求.
                                            dataLoadComplete = true;
                                        }
                                        mSmartRefreshLayout.finishLoadMore();
                                        mCurPager = pager;
                                        mOldPager = pager;
                                    }
                                    // Both finish callbacks run only when conversion produced a
                                    // list; a null list or a non-success status skips them.
                                    if (builder.mFragmentDelegate != null) {
                                        builder.mFragmentDelegate.onFinishRefresh();
                                    }
                                    if (builder.mOnRefreshFinishListener != null) {
                                        builder.mOnRefreshFinishListener.onFinish();
                                    }
                                }
                            }, 400);
                        }
                    } else {
                        // A non-success status closes the response without reading it and only
                        // stops the animations; the list and the page counters are left unchanged.
                        response.close();
                        mHandler.post(() -> {
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                            mBpLoadingView.setVisibility(View.GONE);
                        });
                    }
                }
            });
        }
    }

    /**
     * 返回顶部.
     */
    public void recyclerViewDataToTop() {
        CommonListFragment.Builder builder = mBuilder;
        // Scrolls only when the adapter holds data, so an empty list is left as it is.
        if (mConRvList != null && builder.mRecyclerViewAdapter != null && builder.mRecyclerViewAdapter.getData() != null && builder.mRecyclerViewAdapter.getData().size() > 0) {
            mConRvList.scrollToPosition(0);
        }
    }

    /**
     * Public hook that reloads page one, used by the event handler; while a request is in flight
     * it is refused by getListData and only the refresh animation is stopped.
     */
    public void refreshData() {
        mCurPager = 1;
        getListData(mCurPager);
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    /**
     * 刷新数据完成之后，设置一些参数给接口，方便做下一步的操作.
     */
    private void setDelegateData() {
        // Nothing is sent when the fragment parameter map was never set or is empty; otherwise
        // "isNewUser" is written as "true" or "false" into the builder's map and the whole map
        // goes to the delegate.
        if (mBuilder.mFragmentParamsMap != null && mBuilder.mFragmentParamsMap.size() > 0) {
            mBuilder.mFragmentParamsMap.put("isNewUser", "" + isNewUser);
            getFragmentDelegate().setInitData(mBuilder.mFragmentParamsMap);
        }
    }

    /**
     * Values come from build(); a fragment not created by the Builder keeps both null and so never
     * reacts to the refresh event.
     */
    private void setParentIdAndSubId(String parentId, String subId) {
        tabParentId = parentId;
        tabSubId = subId;
    }

    /**
     * 设置列表的配置.
     *
     * @param mBuilder in
     */
    private void setBuilder(CommonListFragment.Builder mBuilder) {
        // The builder is kept by reference, not copied, so later changes to it or its maps are
        // visible to this fragment.
        this.mBuilder = mBuilder;
    }

    /**
     * Gives null when no delegate was set on the builder.
     */
    public IFragmentDelegate getFragmentDelegate() {
        if (mBuilder.mFragmentDelegate != null) {
            return mBuilder.mFragmentDelegate;
        }
        return null;
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN; only a tag of 5053 on a list whose navid
     * is "1" and tagid is "108" triggers a reload, and every other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean baseEvenTagBean) {
        if (baseEvenTagBean != null) {
            int eventTag = baseEvenTagBean.getTag();
            if (eventTag == 5053) {
                if (!TextUtils.isEmpty(tabParentId) && !TextUtils.isEmpty(tabSubId)) {
                    if (tabParentId.equals("1") && tabSubId.equals("108")) {
                        refreshData();
                    }
                }
            }
        }
    }

    /**
     * 将服务端返回的字符串转换成列表数据.
     */
    public interface DataConvert<Data> {

        /**
         * Called on the OkHttp callback thread; returning null leaves the list untouched, while an
         * empty list on page one shows the empty view and on later pages marks the end of data.
         */
        List<Data> convert(String responseStr);
    }

    /**
     * Two ways to open a game entry, chosen by AppUtil.isNewJoinGame: one hands the chat room
     * service a JoinGameBean, the other a JSON-serialised JoinCocosRoomBean; both use entrance
     * type 29 and the tapped item's type id and is_u3d flag.
     */
    private void getGameEnterInfo(String typeId, String nav, int isU3D) {
        // With no chat room service available the tap does nothing.
        ChatRoomService chatRoomService = ARouterUtil.navigationChatRoomService();
        if (chatRoomService != null) {
            if (AppUtil.isNewJoinGame()) {
                int mNavId = 0;
                try {
                    // A navid that is not a number leaves mNavId at 0 rather than cancelling the
                    // launch.
                    mNavId = Integer.parseInt(nav);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                chatRoomService.joinGame(activity,
                        JoinGameBean.configGameEntryParams(-1, -1, 0)
                                .navid(mNavId)
                                .gameArea(typeId)
                                .isU3d(isU3D)
                                .entranceType(29));
            } else {
                // The older path keeps navid as the raw string, while the new path above needs it
                // parsed to an int.
                JoinCocosRoomBean mJoinCocosRoomBean = new JoinCocosRoomBean(-1, -1, 0, "");
                mJoinCocosRoomBean.setNavid(nav);
                mJoinCocosRoomBean.setGameArea(typeId);
                mJoinCocosRoomBean.is_u3d = isU3D;
                mJoinCocosRoomBean.setEntrance_type(29);
                String jsonStr = GsonUtil.toJson(mJoinCocosRoomBean);
                chatRoomService.onGameInfoCheck(activity, jsonStr, null, -1, true);
            }
        }
    }

    /**
     * Loads the two header entries for the given navid through Retrofit and Rx, with results
     * delivered on the main thread by RxUtil.io_main().
     */
    private void getTabGameEnterInfo(BaseQuickAdapter adapter, String navid) {
        CommonServiceFactory.getInstance().createService(CommonListService.class)
                .getHomeTabGameEnterInfo(navid).compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseResp<List<HomeTabEnterItem>>>() {
            @Override
            public void onNext(BaseResp<List<HomeTabEnterItem>> body) {
                super.onNext(body);
                // The header is created in onViewCreated; this check covers a response that
                // arrives when that setup has not run.
                if (gameHeaderView == null) {
                    return;
                }
                LinearLayout llText = gameHeaderView.findViewById(R.id.ll_text);
                TextView btnGameEntryOne = gameHeaderView.findViewById(R.id.btnGameEntryOne);
                TextView btnGameEntryTwo = gameHeaderView.findViewById(R.id.btnGameEntryTwo);
                ConstraintLayout clPic = gameHeaderView.findViewById(R.id.cl_pic);
                ImageView ivGameEntryOne = gameHeaderView.findViewById(R.id.ivGameEntryOne);
                ImageView ivGameEntryTwo = gameHeaderView.findViewById(R.id.ivGameEntryTwo);
                TextView tvGameEntryOne = gameHeaderView.findViewById(R.id.tvGameEntryOne);
                TextView tvGameEntryTwo = gameHeaderView.findViewById(R.id.tvGameEntryTwo);
                // The header is filled only when the code is 0 and exactly two items come back;
                // any other reply hides both the text row and the picture row.
                if (body.getCode() == 0 && body.getData() != null && body.getData().size() == 2) {
                    List<HomeTabEnterItem> items = body.getData();
                    // The first item's icon decides the style for both slots: without an icon both
                    // show as text buttons, with one both show as images.
                    boolean iconIsEmpty = TextUtils.isEmpty(items.get(0).getIcon());
                    for (int i = 0; i < items.size(); i++) {
                        if (i == 0) {
                            if (iconIsEmpty) {
                                btnGameEntryOne.setText(items.get(i).getTitle());
                            } else {
                                // In picture mode icon_type 2 puts the title under the image; any
                                // other type clears the caption so an old title does not stay
                                // visible.
                                if (items.get(i).getIcon_type() == 2) {
                                    tvGameEntryOne.setText(items.get(i).getTitle());
                                } else {
                                    tvGameEntryOne.setText("");
                                }
                                GlideTools.loadImageCenterCrop(activity, items.get(i).getIcon(), ivGameEntryOne, 0, -1);
                            }
                        } else if (i == 1) {
                            if (iconIsEmpty) {
                                btnGameEntryTwo.setText(items.get(i).getTitle());
                            } else {
                                if (items.get(i).getIcon_type() == 2) {
                                    tvGameEntryTwo.setText(items.get(i).getTitle());
                                } else {
                                    tvGameEntryTwo.setText("");
                                }
                                GlideTools.loadImageCenterCrop(activity, items.get(i).getIcon(), ivGameEntryTwo, 0, -1);
                            }
                        }
                    }
                    llText.setVisibility(iconIsEmpty ? View.VISIBLE : View.GONE);
                    clPic.setVisibility(iconIsEmpty ? View.GONE : View.VISIBLE);
                    // Button and image in each slot start the same entry, so whichever row is
                    // visible handles the tap; the size checks are redundant given the two-item
                    // check above, but harmless.
                    btnGameEntryOne.setOnClickListener(v -> {
                        if (!items.isEmpty()) {
                            getGameEnterInfo(items.get(0).getTypeid(), navid, items.get(0).is_u3d());
                        }
                    });
                    ivGameEntryOne.setOnClickListener(v -> {
                        if (!items.isEmpty()) {
                            getGameEnterInfo(items.get(0).getTypeid(), navid, items.get(0).is_u3d());
                        }
                    });
                    btnGameEntryTwo.setOnClickListener(v -> {
                        if (items.size() > 1) {
                            getGameEnterInfo(items.get(1).getTypeid(), navid, items.get(1).is_u3d());
                        }
                    });
                    ivGameEntryTwo.setOnClickListener(v -> {
                        if (items.size() > 1) {
                            getGameEnterInfo(items.get(1).getTypeid(), navid, items.get(1).is_u3d());
                        }
                    });
                } else {
                    clPic.setVisibility(View.GONE);
                    llText.setVisibility(View.GONE);
                }
            }

            // Errors are left to CommonObserver, so the header keeps whatever it showed before.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Holds all list configuration; build() passes this very object to the fragment, so its maps
     * keep living and changing, for example the "page" parameter, for as long as the fragment
     * loads data.
     */
    public static class Builder {
        /**
         * 上下文环境.
         */
        private final Context mContext;
        /**
         * get请求使用get，否则使用post.
         */
        private boolean isGetRequest = true;
        /**
         * fragment传入的参数.
         */
        private Map<String, String> mFragmentParamsMap;
        /**
         * 网络请求的链接.
         */
        private String requestUrl;
        /**
         * Required; build() throws when it is missing. It also hosts the header and empty view
         * added in onViewCreated.
         */
        private BaseQuickAdapter mRecyclerViewAdapter;
        /**
         * Optional; when null the fragment uses a vertical LinearLayoutManager.
         */
        private RecyclerView.LayoutManager mLayoutManager;
        /**
         * Converts each raw response into list items; without one no response is ever shown.
         */
        private CommonListFragment.DataConvert mDataCovert;
        /**
         * Receives lifecycle forwards, the onViewCreated arguments, the fragment parameters after
         * page one, and a notice after each successful load.
         */
        private IFragmentDelegate mFragmentDelegate;
        /**
         * 网络请求需要拼接的参数.
         */
        private Map<String, String> mRequestParamsMap;
        /**
         * 请求之前处理参数的回调.
         */
        private CommonListFragment.IRreRequestCallback mIRreRequestCallback;
        /**
         * 回调当前的LayoutManager.
         */
        private CommonListFragment.CallbackCurLinearLayoutManager mCallbackCurLinearLayoutManager;
        /**
         * Runs after each successful load on the main thread, and on network failure from the
         * OkHttp thread.
         */
        private CommonListFragment.OnRefreshFinishListener mOnRefreshFinishListener;
        private CommonListFragment.IEmptyViewCallback mIEmptyViewCallback;
        private RecyclerView.OnItemTouchListener mOnItemTouchListener;
        private RecyclerView.OnScrollListener mOnScrollListener;
        private View mEmptyView;
        /**
         * Layout id for the empty view; 0 means none.
         */
        private int mEmptyLayoutId;
        private boolean mIsEnableRefresh = true;
        private boolean mIsEnableLoadMore = true;
        /**
         * Remaining-item threshold for preloading; 0, the default, leaves the preload listener
         * off.
         */
        private int preloadCount = 0;
        /**
         * Handed to the fragment as-is by build(); an int "gameId" in it enables the header
         * request.
         */
        private Bundle arguments = null;


        public Builder(Context context) {
            mContext = context;
        }

        /**
         * 设置请求的url.
         *
         * @param requestUrl in
         * @return Builder
         */
        public Builder setNetUrl(String requestUrl) {
            this.requestUrl = requestUrl;
            return this;
        }

        /**
         * 设置列表的布局方式,可以选择 {@link LinearLayoutManager}、{@link GridLayoutManager}、
         * {@link RecyclerView.LayoutManager}等等.
         *
         * @param mLayoutManager in
         * @return Builder
         */
        public Builder setLayoutManager(RecyclerView.LayoutManager mLayoutManager) {
            this.mLayoutManager = mLayoutManager;
            return this;
        }

        /**
         * 添加请求参数.
         *
         * @param key   in
         * @param value in
         * @return CommonListFragment.Builder
         */
        public Builder addUrlParams(String key, String value) {
            // The map is created on first use, so a builder that never adds parameters leaves it
            // null.
            if (mRequestParamsMap == null) {
                mRequestParamsMap = new HashMap<>();
            }
            mRequestParamsMap.put(key, value);
            return this;
        }

        /**
         * 添加请求参数，是String的存储类型.
         *
         * @param key   in
         * @param value in
         * @return CommonListFragment.Builder
         */
        public Builder addUrlParams(String key, int value) {
            if (mRequestParamsMap == null) {
                mRequestParamsMap = new HashMap<>();
            }
            // The int is stored as its decimal string, e.g. 5 becomes "5", since all parameters
            // are sent as text.
            mRequestParamsMap.put(key, "" + value);
            return this;
        }

        /**
         * 设置参数集合.
         *
         * @param map in
         * @return Builder
         */
        public Builder addUrlParamsMap(Map<String, String> map) {
            if (mRequestParamsMap == null) {
                mRequestParamsMap = new HashMap<>();
            }
            // Replaces, not merges: earlier entries, including those from addUrlParams, are
            // dropped before the new ones are copied in.
            mRequestParamsMap.clear();
            mRequestParamsMap.putAll(map);
            return this;
        }

        /**
         * 添加Fragment请求的参数.
         *
         * @param map in
         * @return Builder
         */
        public Builder addFragmentParamsMap(Map<String, String> map) {
            if (mFragmentParamsMap == null) {
                mFragmentParamsMap = new HashMap<>();
            }
            // As with the request map, earlier fragment parameters are dropped, so only the last
            // map given survives.
            mFragmentParamsMap.clear();
            mFragmentParamsMap.putAll(map);
            return this;
        }

        /**
         * 设置一个请求之前的回调,这里提供了两个参数,isFirst和params,前者代表刷新操作，后者代表传递进来的参数.
         *
         * @param mIRreRequestCallback in
         * @return Builder
         */
        public Builder setPreRequestCallback(CommonListFragment.IRreRequestCallback mIRreRequestCallback) {
            // The callback's first argument is true only for page-one requests, which lets it
            // adjust parameters differently for refreshes.
            this.mIRreRequestCallback = mIRreRequestCallback;
            return this;
        }

        /**
         * 设置一个数据转换的回调，具体的数据处理交给它处理.
         *
         * @param mDataCovert in
         * @param <Data>      in
         * @return Builder
         */
        public <Data> Builder setDataCovert(CommonListFragment.DataConvert<Data> mDataCovert) {
            this.mDataCovert = mDataCovert;
            return this;
        }

        /**
         * 设置adapter.
         *
         * @param recyclerViewAdapter in
         * @return Builder
         */
        public Builder setAdapter(BaseQuickAdapter recyclerViewAdapter) {
            this.mRecyclerViewAdapter = recyclerViewAdapter;
            return this;
        }

        /**
         * 设置一个空布局的，主要适用于刷新数据之后的反馈，比如"没有数据"等等.
         *
         * @param mEmptyLayoutId in
         * @return Builder
         */
        public Builder setEmptyView(int mEmptyLayoutId) {
            // Calling this and the View overload together leaves the View in effect, because
            // onViewCreated applies it second.
            this.mEmptyLayoutId = mEmptyLayoutId;
            return this;
        }

        /**
         * 设置一个空布局的，主要适用于刷新数据之后的反馈，直接设置view,主要适用于封装好的已经存在的view.
         *
         * @param mEmptyView in
         * @return Builder
         */
        public Builder setEmptyView(View mEmptyView) {
            this.mEmptyView = mEmptyView;
            return this;
        }

        /**
         * 设置一个空数据的布局id.
         *
         * @param layoutId  in
         * @param mIEmptyViewCallback in
         * @return Builder
         */
        public Builder setEmptyView(int layoutId, CommonListFragment.IEmptyViewCallback mIEmptyViewCallback) {
            // The callback is given the adapter's empty container once, during setup, so the
            // caller can fill or style it.
            this.mEmptyLayoutId = layoutId;
            this.mIEmptyViewCallback = mIEmptyViewCallback;
            return this;
        }

        /**
         * 设置控制Fragment的生命周期，包括: onResume、onPause方法以及数据刷新操作.
         *
         * @param mFragmentDelegate in
         */
        public Builder setFragmentDelegate(IFragmentDelegate mFragmentDelegate) {
            this.mFragmentDelegate = mFragmentDelegate;
            return this;
        }

        /**
         * 回调设置当前的LinearLayoutManager.
         *
         * @param callbackCurLinearLayoutManager in
         * @return Builder
         */
        public Builder callbackLinearLayoutManager(CommonListFragment.CallbackCurLinearLayoutManager callbackCurLinearLayoutManager) {
            // Receives the layout manager given to setLayoutManager, which is null when none was
            // set.
            this.mCallbackCurLinearLayoutManager = callbackCurLinearLayoutManager;
            return this;
        }

        /**
         * 添加一个touch监听器.
         *
         * @param onItemTouchListener in
         * @return Builder
         */
        public Builder addRecyclerViewOnItemTouchListener(RecyclerView.OnItemTouchListener onItemTouchListener) {
            this.mOnItemTouchListener = onItemTouchListener;
            return this;
        }

        /**
         * 添加滚动监听回调.
         *
         * @param onScrollListener in
         * @return Builder
         */
        public Builder addRecyclerViewOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
            this.mOnScrollListener = onScrollListener;
            return this;
        }

        /**
         * 设置是否刷新.
         *
         * @param isEnableRefresh in
         * @return Builder
         */
        public Builder setEnableRefresh(boolean isEnableRefresh) {
            this.mIsEnableRefresh = isEnableRefresh;
            return this;
        }

        /**
         * 使用post请求.
         *
         * @return Builder
         */
        public Builder post() {
            // There is no way back to GET; once called, every request of this list is a form POST.
            this.isGetRequest = false;
            return this;
        }

        /**
         * 设置是否加载更多.
         *
         * @param isEnableLoadMore in
         * @return Builder
         */
        public Builder setEnableLoadMore(boolean isEnableLoadMore) {
            // When disabled the footer listener is never installed, but preloading, if configured,
            // still asks for more pages.
            this.mIsEnableLoadMore = isEnableLoadMore;
            return this;
        }

        /**
         * 当列表刷新完的回调.
         *
         * @param refreshFinishListener in
         * @return Builder
         */
        public Builder setOnRefreshFinishListener(CommonListFragment.OnRefreshFinishListener refreshFinishListener) {
            this.mOnRefreshFinishListener = refreshFinishListener;
            return this;
        }

        /**
         * 设置预加载数据的数量,当剩余的可见数据Item不多于preloadCount时就会请求新的数据.
         *
         * @param preloadCount in
         * @return CommonListFragment$Builder
         */
        public com.brarofen.commonlist.CommonListFragment.Builder preloadData(int preloadCount) {
            this.preloadCount = preloadCount;
            return this;
        }

        /**
         * Without this the fragment has no arguments and the header request on first load is
         * skipped.
         */
        public com.brarofen.commonlist.CommonListFragment.Builder setArguments(Bundle arguments) {
            this.arguments = arguments;
            return this;
        }

        /**
         * 构建并返回.
         *
         * @return CommonListFragment
         */
        public CommonListFragment build() {
            // Only the adapter and URL are checked; the other settings have defaults or are
            // skipped when absent.
            if (mRecyclerViewAdapter == null) {
                throw new IllegalArgumentException("recycler adapter not null !");
            }
            if (requestUrl == null) {
                throw new IllegalArgumentException("data url not null !");
            }
            CommonListFragment mCommonListFragment = new CommonListFragment();
            if (arguments != null) {
                mCommonListFragment.setArguments(arguments);
            }
            mCommonListFragment.setBuilder(this);
            // Reads "navid" and "tagid" from the request map to set up the event filter, so at
            // least one URL parameter must have been added before build().
            mCommonListFragment.setParentIdAndSubId(mRequestParamsMap.get("navid"), mRequestParamsMap.get("tagid"));
            return mCommonListFragment;
        }
    }

    /**
     * 回调当前的LayoutManager.
     */
    public interface CallbackCurLinearLayoutManager {

        /**
         * Gets the configured manager, or null when the default one is used.
         */
        void onCallback(RecyclerView.LayoutManager mLayoutManager);
    }

    public interface OnRefreshFinishListener {
        /**
         * 刷新完成的回调.
         */
        void onFinish();
    }

    public interface IRreRequestCallback {
        /**
         * isFirst is true for page one; the map passed is the live request map and already
         * contains the new "page" value.
         */
        void onPreParamsHandle(boolean isFirst, Map<String, String> mParamsMap);
    }

    public interface IEmptyViewCallback {

        /**
         * Gets the adapter's FrameLayout that wraps the empty view, not the inflated layout
         * itself.
         */
        void onCallbackView(View mEmptyView);
    }
}
