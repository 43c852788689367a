/*
 * Shows a paged list of balance records for one record type inside a pull-to-refresh layout. The
 * type comes from the fragment arguments, initData loads page 1, and the refresh/load-more
 * listener either resets the page counter to 1 or raises it before calling getListData. Each
 * response either replaces the adapter's rows (page 1), appends them (later pages), or goes to
 * loadFailed, which shows the empty view or rolls the counter back. The nested adapter turns each
 * record into a title, a date, a coloured signed amount and an optional balance line.
 */
package com.brarofen.usercenter.setting.frament;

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
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.setting.entity.BalanceHistoryBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WolfBalanceHistoryFragment extends BaseAppFragment {


    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout ll_nodata;
    /**
     * Record type sent with every request.
     */
    private int type_id;
    /**
     * Page of the newest request; it starts at 1 and is changed only by the two listeners and by
     * loadFailed.
     */
    private int page = 1;
    private RecyclerView rv_list;
    private ItemAdapter itemAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.uc_fragment_wolf_balance_history;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        Bundle bundle = getArguments();
        // A missing type_id key yields -1, which is then sent to the server as is.
        type_id = bundle.getInt("type_id",-1);
    }

    @Override
    protected void initViews() {
        super.initViews();
        rv_list = rootView.findViewById(R.id.rv_list);
        smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        ll_nodata = rootView.findViewById(R.id.ll_nodata);
        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load asks for page 1, matching the field's start value, so the first load-more
        // asks for page 2.
        getListData(1);
    }

    @Override
    protected void initListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is raised before the request, so a failed load has to lower it
                // again; loadFailed does that.
                page += 1;
                getListData(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, whose result replaces the adapter's rows instead
                // of adding to them.
                page = 1;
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
     * The parameter shadows the field, so every callback below works with the page this request
     * was made for, even if the field has moved on by the time the response arrives.
     */
    private void getListData(final int page) {

        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where the views and the adapter are touched.
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class).getPayRecordList(type_id, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BalanceHistoryBean>() {

                    @Override
                    public void onNext(BalanceHistoryBean balanceHistoryBean) {
                        super.onNext(balanceHistoryBean);

                        // A null body, a non-zero error or null data lead to the empty view on
                        // page 1. On a later page the loaded rows stay and the counter steps back.
                        if (balanceHistoryBean == null
                                || balanceHistoryBean.getError() != 0
                                || balanceHistoryBean.getData() == null) {
                            loadFailed(page);
                        } else {

                            if (page == 1) {
                                // On page 1 an empty list counts as no data; showNoData also
                                // finishes both spinners.
                                if (balanceHistoryBean.getData().size() == 0) {
                                    showNoData();
                                } else {
                                    // The list is made visible first, so it reappears after an
                                    // earlier empty result.
                                    showData();
                                    smartRefreshLayout.finishRefresh();
                                    smartRefreshLayout.finishLoadMore();
                                    // setNewInstance replaces every row, dropping what earlier
                                    // pages added.
                                    itemAdapter.setNewInstance(balanceHistoryBean.getData());
                                }
                            } else {
                                // Later pages are appended even when empty, and the visibility of
                                // the list and the empty view is left unchanged.
                                itemAdapter.addData(balanceHistoryBean.getData());
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadMore();
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network and parsing errors take the same path as a bad response body.
                        loadFailed(page);
                    }
                });

    }

    /**
     * A failure on page 1 shows the empty view. A failure on a later page keeps the loaded rows and
     * steps the counter back so it can be retried.
     */
    private void loadFailed(int page) {
        if (page == 1) {
            showNoData();
        } else {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            // Roll back only if no newer request has moved the counter. Example: page 3 fails
            // while the field is still 3, so it becomes 2 and the next load-more asks for page 3
            // again; if a refresh has already set it to 1, it stays 1.
            if (this.page == page) {
                this.page = page - 1;
            }
        }
    }

    /**
     * Finishes both spinners and swaps the list for the empty view; the adapter's rows are not
     * cleared.
     */
    private void showNoData() {

        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        ll_nodata.setVisibility(View.VISIBLE);
        rv_list.setVisibility(View.GONE);

    }

    private void showData() {

        ll_nodata.setVisibility(View.GONE);
        rv_list.setVisibility(View.VISIBLE);

    }

    /**
     * Binds one balance record per row using the row layout; mode 1 is treated as income and any
     * other mode as spending.
     */
    private static class ItemAdapter extends BaseQuickAdapter<BalanceHistoryBean.DataBean, BaseViewHolder> {

        public ItemAdapter() {
            super(R.layout.uc_wolf_item_balance_history);
        }

        @Override
        protected void convert(BaseViewHolder holder, BalanceHistoryBean.DataBean data) {

            try {
                holder.setText(R.id.tv_tital_item, data.getTitle());
                holder.setText(R.id.order_record_item_price, data.getDate());

                // The remark and the signed amount share one TextView. Example: remark A, price 10
                // and mode 1 give "A +10" with the amount in red; any other mode gives "A -10" in
                // green.
                String htmlStr;

                if(data.getMode() == 1) {//收入
                    htmlStr = "<font color='#3F3D2F'>" + data.getRemark() + " </font> "
                            + "<font color='#E1444D'>" + "+" + data.getPrice() + "</font>";
                }else {//支出
                    htmlStr = "<font color='#3F3D2F'>" + data.getRemark() + " </font> "
                            + "<font color='#1CAB6C'>" + "-" + data.getPrice() + "</font>";

                }

                TextView textView = (TextView) holder.getView(R.id.tv_money_num);
                // Html.fromHtml turns the font tags into coloured spans, so the two colours can
                // sit in a single view.
                textView.setText(Html.fromHtml(htmlStr));

                // A missing balance or "-1" hides the balance line. Any other value shows the unit
                // and then the balance.
                if(data.getBalance() == null || data.getBalance().equals("-1")){
                    holder.setVisible(R.id.tv_shengyu,false);
                }else{
                    holder.setVisible(R.id.tv_shengyu,true);
                    holder.setText(R.id.tv_shengyu, "交易后" + data.getUnit() + "  " + data.getBalance());
                }
            } catch (Exception e) {

            }
        }
    }

}
