/*
 * Loads one paged list from getGameGuanZhu1 into a two-column grid, and adds to it when the footer
 * is pulled. A refresh rebuilds the list from the getGlist rows (type 1). If getTlist is
 * non-empty, it then adds a type-3 row followed by the getTlist rows (type 2), and records in the
 * type field which group later pages extend. Every request carries the current pageNum and type;
 * onLoadMore raises pageNum first and onError lowers it again. The host hears finishFlush when a
 * refresh or failure ends, and a row delegate reports back through guanZhuSuccess.
 */
package com.brarofen.yuewan.ui.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.common.view.refreshview.NewClassicsFooter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.GameGZBean;
import com.brarofen.yuewan.entity.MapListBean;
import com.brarofen.yuewan.inter.HomeGameInter;
import com.brarofen.yuewan.multiitem.guanzhu.GZGuanZhuMultiItem;
import com.brarofen.yuewan.multiitem.guanzhu.GZTitalMultiItem;
import com.brarofen.yuewan.multiitem.guanzhu.GZTuiJianMultiItem;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeGuanZhuFragment extends BaseAppFragment implements OnLoadMoreListener, GZTuiJianMultiItem.GuanZhuSuccess {

    private RecyclerView rv_recyclerview;
    //上拉加载更多的控件（SmartRefreshLayout）
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Rows handed to the adapter at creation and read by the span lookup. Each entry carries the
     * type set when it is added: 1 for getGlist rows, 2 for getTlist rows, 3 for the row built in
     * front of the getTlist rows.
     */
    private List<MapListBean.Data> mListData = new ArrayList<>();

    private MultiItemTypeAdapter adapter;

    /**
     * Half of the screen width left after subtracting dimen_33, given to GZGuanZhuMultiItem; it is
     * set in initData before the RecyclerView is built.
     */
    private int widthPic;
    private ProgressBar pb_first_reflush;
    private FragmentManager fragmentManager;
    /**
     * Host callback told finishFlush after a refresh answer, a null answer or any error.
     */
    private HomeGameInter homeGameInter;
    //下拉刷新
    private final int REFLUSH_LIST = 0;
    //上拉加载更多
    private final int LOADMORE_LIST = 1;
    /**
     * Page to request next; starts at 1, is raised by onLoadMore before each load more, and is
     * lowered again if that request fails.
     */
    private int pageNum = 1;
    /**
     * Sent with every request. It is 0 until a refresh answer arrives, then 2 if that answer had
     * getTlist rows and 1 otherwise, which decides which group load more appends to.
     */
    private int type = 0;

    public HomeGuanZhuFragment(FragmentManager fragmentManager, HomeGameInter homeGameInter) {
        this.fragmentManager = fragmentManager;
        this.homeGameInter = homeGameInter;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home_item_guanzhu;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.sm_item_flush);
        pb_first_reflush = (ProgressBar) rootView.findViewById(R.id.pb_first_reflush);
        rv_recyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerView);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Integer arithmetic: the dimension is truncated to int and the difference halved with
        // truncation, so a 1080 px screen and a 33.5 px dimension give (1080 - 33) / 2 = 523.
        widthPic =(DimensionUtil.screenWidth()- (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_33))/2;
        pb_first_reflush.setVisibility(View.VISIBLE);
        initSmartRefreshLayout();
        initRecyclerView();
        // The first load runs in refresh mode with pageNum 1 and type 0, so it also fixes the type
        // used for later pages.
        getListData(0);
    }

    /**
     * 初始化刷新控件
     */
    private void initSmartRefreshLayout() {
        ((NewClassicsFooter) mRefreshLayout.getRefreshFooter()).setSpinnerStyle(SpinnerStyle.Translate);
        // With auto load more off, the footer has to be pulled to reach onLoadMore; the cast above
        // needs the layout's footer to be a NewClassicsFooter.
        mRefreshLayout.setFooterHeight(48f);
        mRefreshLayout.setEnableAutoLoadMore(false);
    }



    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        adapter = new MultiItemTypeAdapter<>(getActivity(), mListData);
        GZGuanZhuMultiItem gzGuanZhuMultiItem = new GZGuanZhuMultiItem(getContext(), widthPic);
        GZTitalMultiItem gzTitalMultiItem = new GZTitalMultiItem(getContext());
        // This delegate receives the fragment itself so that it can call guanZhuSuccess.
        GZTuiJianMultiItem gzTuiJianMultiItem = new GZTuiJianMultiItem(getContext(),this);
        adapter.addItemViewDelegate(gzGuanZhuMultiItem);
        adapter.addItemViewDelegate(gzTitalMultiItem);
        adapter.addItemViewDelegate(gzTuiJianMultiItem);

        GridLayoutManager  gm = new GridLayoutManager(getActivity(),2);
        gm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {//跨列计算规则
                // getGlist rows (type 1) take one of the two columns, so two sit side by side; the
                // type-3 row and getTlist rows fill the whole width. The lookup reads mListData by
                // position, so the list must stay in step with what the adapter was last told.
                if(mListData.get(position).getType()==1){
                    return 1;
                }else{
                    return 2;
                }
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_recyclerview.setLayoutManager(gm);
        rv_recyclerview.setItemAnimator(new DefaultItemAnimator());
        rv_recyclerview.setAdapter(adapter);
    }

    /**
     * 请求列表数据，status为0时刷新，否则加载更多
     */
    public void getListData(final int status) {
        // The request uses pageNum and type as they are at call time; status only decides how the
        // answer is applied.
        CommonServiceFactory.getInstance().createService(YueWanService.class).getGameGuanZhu1("json", pageNum,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GameGZBean>() {
                    @Override
                    public void onNext(GameGZBean g) {
                        Log.d("test","1:"+(g!=null?g.toString():""));
                        if (g != null) {
                            // Refresh replaces the whole list: getGlist rows first, then, only
                            // when getTlist has rows, the type-3 row and the getTlist rows. For
                            // example, 4 getGlist and 3 getTlist rows give 8 entries: positions
                            // 0-3 take one column and 4-7 take the full width.
                            if (status == REFLUSH_LIST) {
                                mListData.clear();
                                if(g.getTlist()!=null&&g.getTlist().size()>0){
                                    type = 2;
                                }else{
                                    type = 1;
                                }
                                if(g.getGlist()!=null&&g.getGlist().size()>0){
                                    for(int i = 0;i<g.getGlist().size();i++){
                                        MapListBean.Data dataG = g.getGlist().get(i);
                                        dataG.setType(1);
                                        mListData.add(dataG);
                                    }
                                }
                                if(g.getTlist()!=null&&g.getTlist().size()>0){
                                    MapListBean.Data data = new MapListBean.Data(3);
                                    mListData.add(data);
                                    for(int i = 0;i<g.getTlist().size();i++){
                                        MapListBean.Data dataG = g.getTlist().get(i);
                                        dataG.setType(2);
                                        mListData.add(dataG);
                                    }
                                }
                                // A full notify is needed because the list was cleared;
                                // finishFlush and hiding the progress bar end the refresh
                                // indicators.
                                adapter.notifyDataSetChanged();
                                homeGameInter.finishFlush();
                                pb_first_reflush.setVisibility(View.GONE);
                            } else {
                                // Load more only extends the group chosen at the last refresh;
                                // with type 0 nothing is appended and the footer is just closed.
                                if(type == 1){
                                    if (g.getGlist() != null && g.getGlist().size() > 0) {
                                        for(int i = 0;i<g.getGlist().size();i++){
                                            MapListBean.Data dataG = g.getGlist().get(i);
                                            dataG.setType(1);
                                            mListData.add(dataG);
                                        }
                                        // A synthetic ACTION_CANCEL is sent to the list first,
                                        // ending any touch sequence it is tracking before rows are
                                        // inserted.
                                        rv_recyclerview.dispatchTouchEvent(MotionEvent.obtain(SystemClock
                                                .uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                                        // The insert start is the size after appending minus the
                                        // added count: 10 rows plus 6 new give start 16 - 6 = 10
                                        // and count 6.
                                        adapter.notifyItemRangeInserted(mListData.size() - g.getGlist().size(), g.getGlist().size());
                                        mRefreshLayout.finishLoadMore();
                                    }else{
                                        // An empty or missing page puts the footer in its
                                        // no-more-data state until onRefresh clears it.
                                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }else if(type == 2){
                                    if(g.getTlist()!=null&&g.getTlist().size()>0){
                                        for(int i = 0;i<g.getTlist().size();i++){
                                            MapListBean.Data dataG = g.getTlist().get(i);
                                            dataG.setType(2);
                                            mListData.add(dataG);
                                        }
                                        rv_recyclerview.dispatchTouchEvent(MotionEvent.obtain(SystemClock
                                                .uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                                        adapter.notifyItemRangeInserted(mListData.size() - g.getTlist().size(), g.getTlist().size());
                                        mRefreshLayout.finishLoadMore();
                                    }else{
                                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }else{
                                    mRefreshLayout.finishLoadMore();
                                }
                                pb_first_reflush.setVisibility(View.GONE);
                            }
                        }else{
                            // A null answer ends every indicator whichever mode asked, and leaves
                            // the list and pageNum as they were.
                            homeGameInter.finishFlush();
                            mRefreshLayout.finishLoadMore();
                            pb_first_reflush.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.d("test","2:");
                        // Only a failed load more undoes onLoadMore's increment, so the next pull
                        // asks for the same page; a failed refresh leaves pageNum at 1.
                        if (status == LOADMORE_LIST && pageNum > 1) {
                            pageNum--;
                        }
                        homeGameInter.finishFlush();
                        mRefreshLayout.finishLoadMore();
                        pb_first_reflush.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Without a network, pageNum is left unchanged and the footer is closed after a toast.
        if (NetworkUtil.isAvailable(getActivity())) {
            pageNum++;
            getListData(LOADMORE_LIST);
        } else {
            BaseToastUtils.getInstance().showToast("暂无网络");
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 刷新
     */
    public void onRefresh() {
        // Clears the no-more state left by an earlier empty page, then resets paging and type so
        // the next answer rebuilds the list and picks the group again.
        mRefreshLayout.setNoMoreData(false);
        pageNum = 1;
        type = 0;
        getListData(REFLUSH_LIST);
    }

    @Override
    public void guanZhuSuccess(int pos) {
        // The size check makes an out-of-range position from a delegate do nothing; only the data
        // flag is set, and no adapter notification is made here.
        if(mListData.size()>pos&& mListData.get(pos)!=null){
            if(mListData.get(pos)!=null){
                mListData.get(pos).setIfGuanZhu(true);
            }

        }
    }

    public void scrollTop() {
        // Does nothing before the views exist or while the list is empty.
        if(rv_recyclerview!=null&&mListData.size()>0){
            rv_recyclerview.scrollToPosition(0);
        }
    }
}
