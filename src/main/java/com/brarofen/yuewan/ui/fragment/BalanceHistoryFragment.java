/*
 * Shows a paged list of balance transactions for one record type in a pull-to-refresh list. The
 * type comes from the fragment arguments. initData loads page 1, refresh reloads page 1 and
 * load-more asks for the next page, all through getListData. Page 1 results either replace the
 * adapter's rows or switch to the empty view, while later pages are appended, and loadFailed
 * decides how a failed page changes the page counter. Every outcome ends both the refresh and the
 * load-more indicators.
 */
package com.brarofen.yuewan.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.BalanceHistoryBean;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BalanceHistoryFragment extends BaseAppFragment {
    private RecyclerView rv_list;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout ll_nodata;

    /**
     * Record type sent to the server with each request; -1 when the argument is missing.
     */
    private int type_id;
    /**
     * Page counter kept by the listener; the requested page is also passed into getListData so
     * each response knows which page it answers.
     */
    private int page = 1;
    private ItemAdapter itemAdapter;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_balance_history;
    }

    //在此处获取上一个页面传过来的数据
    @Override
    protected void initExtra() {
        super.initExtra();
        // Assumes the fragment was created with arguments; getArguments returns null otherwise and
        // the next line throws.
        Bundle bundle = getArguments();
        type_id= bundle.getInt("type_id",-1);
    }

    @Override
    protected void initViews() {
        super.initViews();
        rv_list=rootView.findViewById(R.id.rv_list);
        smartRefreshLayout=rootView.findViewById(R.id.smartRefreshLayout);
        ll_nodata=rootView.findViewById(R.id.ll_nodata);
        initRecyclerView() ;
    }

    @Override
    protected void initData() {
        super.initData();
        getListData(1);
    }

    @Override
    protected void initListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page holds the last page requested, stepped back when its load fails. Refresh
                // resets it to 1.
                page++;
                getListData(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                getListData(page);
            }
        });
    }

    private void initRecyclerView() {
        itemAdapter = new ItemAdapter();
        rv_list.setAdapter(itemAdapter);
        rv_list.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * The page parameter shadows the field, so the callbacks see the page this request asked for
     * even if the field has changed since.
     */
    private void getListData(int page) {
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .getPayRecordList(type_id,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BalanceHistoryBean>(){
                    @Override
                    public void onNext(BalanceHistoryBean bean) {
                        super.onNext(bean);
                        // A failed or data-less response shows the empty view on page 1; on a later
                        // page the loaded rows stay shown.
                        if (bean==null||bean.getError()!=0||bean.getData()==null){
                            loadFailed(page);
                            return;
                        }
                        // Only page 1 chooses between the empty view and the list; an empty later
                        // page appends nothing and leaves the current rows.
                        if (page==1){
                            if (bean.getData().size()==0){
                                showNoData();
                                return;
                            }
                            showData();
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                            // setNewInstance replaces all rows, so a refresh drops any pages
                            // appended before it.
                            itemAdapter.setNewInstance(bean.getData());
                        }else {
                            itemAdapter.addData(bean.getData());
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadFailed(page);
                    }
                });
    }

    /**
     * A failure on page 1 shows the empty view. For a later page the counter steps back only if it
     * still equals that page, so a refresh that reset it to 1 in the meantime is not undone; e.g.
     * a failed page 3 with the field at 3 sets it to 2, and the next load-more asks for 3 again.
     */
    private void loadFailed(int page){
        if (page==1){
            showNoData();
            return;
        }
        if (this.page==page){
            this.page=page-1;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Ends both indicators before hiding the list, because an empty page-1 result can come from
     * either gesture.
     */
    private void showNoData(){
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        ll_nodata.setVisibility(View.VISIBLE);
        rv_list.setVisibility(View.GONE);
    }
    private void showData(){
        ll_nodata.setVisibility(View.GONE);
        rv_list.setVisibility(View.VISIBLE);
    }

    /**
     * Binds one transaction row: title, date, remark with signed amount, and the remaining
     * balance.
     */
    private static class ItemAdapter extends BaseQuickAdapter<BalanceHistoryBean.DataBean, BaseViewHolder> {

        public ItemAdapter() {
            super(R.layout.item_balance_history);


        }

        @Override
        protected void convert(BaseViewHolder helper, BalanceHistoryBean.DataBean bean) {
            helper.setText(R.id.tv_tital_item,bean.getTitle());
            helper.setText(R.id.order_record_item_price,bean.getDate());
            String str ;
            // Mode 1 is shown as an increase with a '+' prefix, and any other mode as a decrease
            // with '-'; each amount gets its own font color, rendered through Html.fromHtml.
            if (bean.getMode()==1){
                str = "<font color='#b8b8b8'>" + bean.getRemark()+" </font> <font color='#ef787e'>+" + bean.getPrice() + "</font>";
            }else {
                str = "<font color='#b8b8b8'>" + bean.getRemark()+" </font> <font color='#79d4b1'>-" + bean.getPrice() + "</font>";
            }

            TextView tv_money_num= helper.getView(R.id.tv_money_num);
            tv_money_num.setText(Html.fromHtml(str));

            // A null balance or the value "-1" hides the remaining-balance line.
            if (bean.getBalance()==null||bean.getBalance().equals("-1")){
                helper.setVisible(R.id.tv_shengyu,false);
            }else {
                helper.setVisible(R.id.tv_shengyu,true);
                helper.setText(R.id.tv_shengyu,"交易后点点币  "+bean.getBalance());
            }
        }
    }
}
