/*
 * Shows one dtid's entries in a two-column grid, fetched 20 per page from mappV3List with fixed
 * filter fields. A refresh resets paging and replaces the list; a load more appends, and
 * onLoadMore stops it once pageNum passes the totalPage from the last answer. pageNum moves only
 * on a successful answer, so a failed request is simply retried with the same page. Each answer's
 * chat bean is kept for getChatData and sent to the host, and both host callbacks are null-checked
 * before use.
 */
package com.brarofen.yuewan.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.utils.PublicUtils;
import com.brarofen.common.view.refreshview.NewClassicsFooter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.MapListBean;
import com.brarofen.yuewan.entity.MapListV3Bean;
import com.brarofen.yuewan.inter.FlushChatIconInter;
import com.brarofen.yuewan.inter.HomeGameInter;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeItemGameFragment extends BaseAppFragment implements OnLoadMoreListener {

    private RecyclerView rv_recyclerview;
    //上拉加载更多的控件（SmartRefreshLayout）
    private SmartRefreshLayout mRefreshLayout;

    /**
     * 条目的type，和请求的链接中的参数一样
     */
    private int dtid = 0;
    private CommonAdapter adapter;

    private int widthPic;
    private ProgressBar pb_first_reflush;
    private FragmentManager fragmentManager;
    private String tabName;
    private HomeGameInter homeGameInter;
    //页码
    private int pageNum = 1;
    //总页数
    private int totalPageNum = 0;
    //请求类型
    //下拉刷新
    private final int REFLUSH_LIST = 0;
    //上拉加载更多
    private final int LOADMORE_LIST = 1;
    private int tagId = -1;
    /**
     * typeid, sex, grading and price go unchanged into every request; tagId is not sent.
     */
    private int typeid = 0;
    private int sex = 0;
    private int grading = 0;
    private int price = 0;

    /**
     * Rows given to CommonAdapter; convert reads entries from here by position.
     */
    private List<MapListBean.Data> mListData = new ArrayList<>();
    /**
     * This tab's index, passed back to the host with each chat bean.
     */
    private int position;
    private FlushChatIconInter flushChatIconInter;
    private MapListV3Bean.ChatBean mChatBean;

    /**
     * Used when the system recreates the fragment; initExtra takes dtid back from the arguments,
     * and the host's callbacks stay null.
     */
    public HomeItemGameFragment() {
    }

    /**
     * Only dtid is copied into the arguments, so it is the only value restored after recreation;
     * the others live only in this instance's fields.
     */
    public HomeItemGameFragment(FragmentManager fragmentManager,int dtid,String tabName,HomeGameInter homeGameInter,FlushChatIconInter flushChatIconInter,int position) {
        this.fragmentManager = fragmentManager;
        this.dtid = dtid;
        this.tabName = tabName;
        this.homeGameInter = homeGameInter;
        this.position = position;
        this.flushChatIconInter = flushChatIconInter;
        Bundle args = new Bundle();
        args.putInt("dtid", dtid);
        setArguments(args);
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        if (getArguments() != null) {
            // Falls back to the current dtid when the key is absent.
            dtid = getArguments().getInt("dtid", dtid);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home_item_game;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.sm_item_flush);
        rv_recyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        pb_first_reflush = (ProgressBar) rootView.findViewById(R.id.pb_first_reflush);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Float division before truncation: a 1080 px screen and a 33.5 px dimension give (1080 -
        // 33.5) / 2 = 523.25, stored as 523; this becomes the height of each cell's image.
        widthPic = (int)((DimensionUtil.screenWidth()- ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_33))/2f);
        pb_first_reflush.setVisibility(View.VISIBLE);
        initSmartRefreshLayout();
        initRecyclerView();
        // The first load runs in refresh mode with pageNum 1.
        getListData(0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        }
    }

    /**
     * 初始化刷新控件
     */
    private void initSmartRefreshLayout() {
        ((NewClassicsFooter) mRefreshLayout.getRefreshFooter()).setSpinnerStyle(SpinnerStyle.Translate);
        mRefreshLayout.setFooterHeight(48f);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if (NetworkUtil.isAvailable(getActivity())) {
            // totalPageNum 0 means no answer has arrived since the last refresh, so the request is
            // allowed. pageNum already points past the last loaded page, so with totalPage 3 and
            // pages 1-3 loaded, pageNum 4 stops further requests.
            if (totalPageNum == 0 || pageNum <= totalPageNum) {
                getListData(LOADMORE_LIST);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            BaseToastUtils.getInstance().showToast("暂无网络");
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 刷新
     */
    public void onRefresh() {
        // Null until initViews has run, so a refresh before that does nothing.
        if(mRefreshLayout!=null){
            mRefreshLayout.setNoMoreData(false);
            pageNum = 1;
            // Reset so onLoadMore allows requests until the new answer supplies the page count.
            totalPageNum = 0;
            getListData(REFLUSH_LIST);
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        adapter = new CommonAdapter<MapListBean.Data>(getActivity(), R.layout.item_home_game_item_fragment, mListData) {
            @Override
            protected void convert(ViewHolder holder, MapListBean.Data data, int position) {
                // Takes the row from mListData by position rather than using the item passed in.
                data = mListData.get(position);
                ImageView riv_item_image = (ImageView) holder.getView(R.id.riv_item_image);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) riv_item_image.getLayoutParams();
                // Only the image height is set, to widthPic; its width comes from the layout.
                lp.height = widthPic;
                riv_item_image.setLayoutParams(lp);
                GlideTools.loadImageCenterCrop(mContext,data.getAvatar(),riv_item_image,0,-1);
                // The grading tag shows only when the grading is not blank after trimming.
                if (!TextUtils.isEmpty(data.getGrading().trim())) {
                    holder.setText(R.id.riv_item_user_tag, data.getGrading());
                    holder.setVisible(R.id.riv_item_user_tag, true);
                }else{
                    holder.setVisible(R.id.riv_item_user_tag, false);
                }
                // Each ♕ in the nickname is replaced with the nianguan drawable by PublicUtils.
                // The result, like a plain nickname, is cut to its first 8 characters.
                if(data.getNickname().contains("♕")){
                    CharSequence cs = PublicUtils.replaceTextToPic(mContext,data.getNickname(), "♕", R.drawable.nianguan
                    );
                    if(cs.length() > 8){
                        cs = cs.subSequence(0,8);
                    }
                    ((TextView)holder.getView(R.id.tv_user_name)).setText(cs);
                }else{
                    String name = data.getNickname();
                    if(name.length()>8){
                        name = name.substring(0,8);
                    }
                    holder.setText(R.id.tv_user_name, name);
                }
                // Drops a trailing ".0" only, so 30.0 prints "30" and 30.5 stays "30.5", before
                // the unit is appended.
                String price = data.getPrice()+"";
                String end = price.substring(price.length() - 2,price.length());
                price = price.length()>2&&end.equals(".0")?(price.replace(".0","")):price;
                holder.setText(R.id.tv_order_price, price + "点点币/" + data.getUnit());
                holder.setText(R.id.tv_order_num, "接单" + data.getNum());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv_recyclerview.setItemAnimator(new DefaultItemAnimator());
        rv_recyclerview.setAdapter(adapter);
    }

    /**
     * 请求列表数据，requestType为0时刷新，否则加载更多
     * @param requestType
     */
    public void getListData(final int requestType) {
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .mappV3List("json", 0, typeid, dtid, sex, grading, price, pageNum, 20,"",2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<MapListV3Bean>() {
                    @Override
                    public void onNext(MapListV3Bean bean) {
                        if(mRefreshLayout!=null){
                            // Advances after every answer while the view exists, so after a
                            // refresh pageNum is 2 and the next load more asks for page 2.
                            pageNum++;
                        }
                        // Overwritten by every answer, refresh or load more.
                        totalPageNum = bean.getTotalPage();
                        List<MapListBean.Data>list = bean.getData();
                        if (requestType == REFLUSH_LIST) {
                            mListData.clear();
                            // A null list on refresh leaves the grid empty.
                            if (list!=null)
                                mListData.addAll(list);
                            adapter.notifyDataSetChanged();
                            if (homeGameInter != null) {
                                homeGameInter.finishFlush();
                            }
                            pb_first_reflush.setVisibility(View.GONE);
                        } else {
                            if (list!=null&&list.size()>0) {
                                // Insertion starts at the old size: 20 rows plus 20 new give start
                                // 20 and count 20.
                                int positionStart = mListData.size();
                                int itemCount = list.size();
                                mListData.addAll(list);
                                // A synthetic ACTION_CANCEL ends any touch sequence the list is
                                // tracking before the new rows are announced.
                                rv_recyclerview.dispatchTouchEvent(MotionEvent.obtain(SystemClock
                                        .uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                                adapter.notifyItemRangeInserted(positionStart,itemCount);
                            }
                            // The footer is closed normally even for an empty page; the no-more
                            // state comes only from the check in onLoadMore.
                            mRefreshLayout.finishLoadMore();
                            pb_first_reflush.setVisibility(View.GONE);
                        }
                     // Stored for getChatData and passed to the host with this tab's position
                     // after every response (a recreated fragment has no host callback).
                     mChatBean = bean.getChat();
                     if (flushChatIconInter != null) {
                         flushChatIconInter.flushChatIcon(bean.getChat(),position);
                     }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // pageNum is not changed on failure, so the same page is requested next
                        // time.
                        super.onError(e);
                        if (homeGameInter != null) {
                            homeGameInter.finishFlush();
                        }
                        mRefreshLayout.finishLoadMore();
                        pb_first_reflush.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Chat bean from the latest answer, or null before the first one.
     */
    public MapListV3Bean.ChatBean getChatData(){
        return mChatBean;
    }

    public void scrollTop() {
        // Does nothing before the views exist or while the list is empty.
        if(rv_recyclerview!=null&&mListData.size()>0){
            rv_recyclerview.scrollToPosition(0);
        }
    }
}
