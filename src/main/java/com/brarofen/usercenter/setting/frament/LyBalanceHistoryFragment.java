/*
 * Shows a paged list of balance records for one type_id, using its own layouts and row text
 * colour. Views are found in initViews, page 1 is requested in initData, and refresh or load-more
 * set the shared page counter and call getListData. Requests run on the io scheduler and report on
 * the main thread; page 1 replaces the rows or shows the empty view, and later pages append. Any
 * failure on a later page sets the counter to one below the failed page, whatever the counter
 * holds by then.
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

public class LyBalanceHistoryFragment extends BaseAppFragment {
    private LinearLayout ll_nodata;

    private RecyclerView rv_list;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Read from the arguments, -1 if the key is absent, and sent with every request.
     */
    private int type_id;
    /**
     * Last page requested; both the listener and loadFailed write it on the main thread.
     */
    private int page = 1;
    private ItemAdapter itemAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.uc_fragment_leyuan_balance_history;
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
        // Needs smartRefreshLayout from initViews, so initViews must run before this.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is not rolled back when this request returns no rows.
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
            super(R.layout.uc_ly_item_balance_history);
        }

        @Override
        protected void convert(BaseViewHolder helper, BalanceHistoryBean.DataBean dataBean) {
            // A null balance hides the after-trade line, the same as "-1".
            try {
                // If any call throws, the empty catch below resets nothing, so views set after the
                // failing call keep the recycled row's earlier values.
                helper.setText(R.id.tv_tital_item, dataBean.getTitle());
                helper.setText(R.id.order_record_item_price, dataBean.getDate());

                String html;
                // Mode 1 prefixes the price with a + in one colour; any other mode uses a - and
                // another colour.
                if (dataBean.getMode() == 1) {
                    html = "<font color='#4d4945'>" + dataBean.getRemark() + " </font> <font color='#ef787e'>+" + dataBean.getPrice() + "</font>";
                } else {
                    html = "<font color='#4d4945'>" + dataBean.getRemark() + " </font> <font color='#79d4b1'>-" + dataBean.getPrice() + "</font>";

                }

                ((TextView) helper.getView(R.id.tv_money_num)).setText(Html.fromHtml(html));

                // Null is checked first, so hiding the line never depends on an exception.
                if (dataBean.getBalance() == null || dataBean.getBalance().equals("-1")) {
                    helper.setVisible(R.id.tv_shengyu, false);
                } else {
                    helper.setVisible(R.id.tv_shengyu, true);
                    helper.setText(R.id.tv_shengyu, "交易后" + dataBean.getUnit() + "  " + dataBean.getBalance());
                }
            } catch (Exception e) {

            }

        }

    }

    /**
     * The page argument hides the field, so the callbacks use the value this request was made for.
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
                        // Null data, a non-zero error or a null list switch to the empty view on
                        // page 1; on a later page the loaded rows stay and page is rolled back.
                        if (data == null || data.getError() != 0 || data.getData() == null) {
                            loadFailed(page);
                        } else {
                            if (page == 1) {
                                // An empty first page shows the empty view without clearing the
                                // adapter, whose earlier rows stay hidden.
                                if (data.getData().size() == 0) {
                                    showNoData();
                                } else {
                                    showData();
                                    smartRefreshLayout.finishRefresh();
                                    smartRefreshLayout.finishLoadMore();
                                    // Replaces the rows wholesale, dropping any earlier pages.
                                    itemAdapter.setNewInstance(data.getData());
                                }
                            } else {
                                // Adds after the existing rows; an empty list adds none.
                                itemAdapter.addData(data.getData());
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadMore();
                            }
                        }
                    }

                    // Every stream error is handled the same way as a bad response.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadFailed(page);
                    }
                });


    }

    /**
     * Example: page 3 fails after a refresh has set the field to 1; this sets it to 2, so the next
     * load-more asks for page 3 again. On page 1 the empty view is shown instead.
     */
    private void loadFailed(int page) {
        if (page == 1) {
            showNoData();
        } else {
            this.page = page - 1;
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Stops both spinners before hiding the list, so the empty state never leaves one running.
     */
    private void showNoData() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        ll_nodata.setVisibility(View.VISIBLE);
        rv_list.setVisibility(View.GONE);
    }

    /**
     * Only swaps visibility; callers stop the spinners after it.
     */
    private void showData() {
        ll_nodata.setVisibility(View.GONE);
        rv_list.setVisibility(View.VISIBLE);
    }
}
