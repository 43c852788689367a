/*
 * Shows a paged list of balance records for one type_id read from the fragment arguments.
 * initViews finds the views and attaches ItemAdapter, initData asks for page 1, and the refresh
 * layout's callbacks reset or advance the shared page counter before calling getListData. Each
 * request runs on the io scheduler and reports on the main thread, where page 1 replaces the rows
 * or shows the empty view and later pages append. A failed later page lowers the counter only if
 * no refresh has reset it in the meantime.
 */
package com.brarofen.usercenter.setting.frament;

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

public class BalanceHistoryFragment extends BaseAppFragment {
    private LinearLayout ll_nodata;

    private RecyclerView rv_list;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Taken from the arguments; it is -1 when the key is missing and is passed to the request
     * unchanged.
     */
    private int type_id;
    /**
     * Last page asked for; the listener and handleLoadFailure both write it, all on the main
     * thread.
     */
    private int page = 1;
    private ItemAdapter itemAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.uc_fragment_balance_history;
    }

    @Override
    protected void initExtra() {
        super.initExtra();

        type_id = getArguments().getInt("type_id", -1);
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

        getListData(1);


    }

    @Override
    protected void initListener() {
        // smartRefreshLayout is set in initViews, so this needs initViews to have run first.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is lowered again if the request fails; an empty page keeps it.
                page++;
                getListData(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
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

    private static class ItemAdapter extends BaseQuickAdapter<BalanceHistoryBean.DataBean, BaseViewHolder> {

        public ItemAdapter() {
            super(R.layout.uc_item_balance_history);
        }

        @Override
        protected void convert(BaseViewHolder helper, BalanceHistoryBean.DataBean dataBean) {
            // A null balance throws at equals below and is caught. tv_shengyu is then hidden so the
            // recycled row does not keep an earlier record's text.
            try {
                helper.setText(R.id.tv_tital_item, dataBean.getTitle());
                helper.setText(R.id.order_record_item_price, dataBean.getDate());

                String html;
                // Mode 1 shows a + before the price in one colour; every other mode, 0 included,
                // shows a - in another.
                if (dataBean.getMode() == 1) {
                    html = "<font color='#b8b8b8'>" + dataBean.getRemark() + " </font> <font color='#ef787e'>+" + dataBean.getPrice() + "</font>";
                } else {
                    html = "<font color='#b8b8b8'>" + dataBean.getRemark() + " </font> <font color='#79d4b1'>-" + dataBean.getPrice() + "</font>";

                }

                ((TextView) helper.getView(R.id.tv_money_num)).setText(Html.fromHtml(html));

                if (dataBean.getBalance().equals("-1")) {
                    helper.setVisible(R.id.tv_shengyu, false);
                } else {
                    helper.setVisible(R.id.tv_shengyu, true);
                    helper.setText(R.id.tv_shengyu, "交易后" + dataBean.getUnit() + "  " + dataBean.getBalance());
                }
            } catch (Exception e) {
                helper.setVisible(R.id.tv_shengyu, false);
            }

        }

    }

    /**
     * The page parameter hides the field, so the callbacks act on the page this call asked for
     * even if the field has moved on.
     */
    private void getListData(int page) {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .getPayRecordList(type_id, page).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new CommonObserver<BalanceHistoryBean>() {
                    @Override
                    public void onNext(BalanceHistoryBean data) {
                        super.onNext(data);
                        // A null body, non-zero error or null list shows the empty view on page 1;
                        // on a later page the loaded rows stay shown.
                        if (data == null || data.getError() != 0 || data.getData() == null) {
                            handleLoadFailure(page);
                        } else {
                            if (page == 1) {
                                // An empty page 1 shows the empty view but leaves the adapter's
                                // earlier rows in place, hidden.
                                if (data.getData().size() == 0) {
                                    showNoData();
                                } else {
                                    showData();
                                    smartRefreshLayout.finishRefresh();
                                    smartRefreshLayout.finishLoadMore();
                                    // Replaces all rows, so a refresh drops everything loaded
                                    // before.
                                    itemAdapter.setNewInstance(data.getData());
                                }
                            } else {
                                // Appends after the rows already shown, then stops both spinners.
                                itemAdapter.addData(data.getData());
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadMore();
                            }
                        }
                    }

                    // Any error from the stream takes the same path as a bad response.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleLoadFailure(page);
                    }
                });


    }

    /**
     * Example: load-more raises page to 3 and that request fails; if page is still 3 it drops to
     * 2, but if a refresh set it to 1 meanwhile it stays 1. A failed page 1 shows the empty view.
     */
    private void handleLoadFailure(int page) {
        if (page > 1) {
            if (this.page == page) {
                this.page = page - 1;
            }
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        } else {
            showNoData();
        }
    }

    /**
     * Stops both spinners before swapping views, so the empty state never leaves a spinner
     * running.
     */
    private void showNoData() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        ll_nodata.setVisibility(View.VISIBLE);
        rv_list.setVisibility(View.GONE);
    }

    /**
     * Leaves the spinners to the caller, which stops them right after this.
     */
    private void showData() {
        ll_nodata.setVisibility(View.GONE);
        rv_list.setVisibility(View.VISIBLE);
    }
}
