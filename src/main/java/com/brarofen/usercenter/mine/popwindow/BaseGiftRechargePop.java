/*
 * Shows a bottom-anchored recharge sheet that loads a list of priced options from the user-center
 * service and passes the tapped option's price back through RechargeClickItem. The constructor
 * looks up the views, builds the adapter and then starts the load. getPopList replaces listData in
 * place, stores the server's actid and fills the two title labels on the main thread. Tapping an
 * option forwards its price, the yue value given at construction and actid, then dismisses the
 * sheet. Until a load has stored a non-zero actid, a tap only shows a toast and starts the load
 * again.
 */
package com.brarofen.usercenter.mine.popwindow;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.entity.PayPopListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseGiftRechargePop extends BasePopupWindow implements View.OnClickListener {

    /**
     * Receives the chosen option; the sheet calls it just before it dismisses itself.
     */
    private final RechargeClickItem rechargeClickItem;
    private final Context mContext;
    /**
     * Passed through unchanged to clickRechargeItem; nothing else in this class reads it.
     */
    private final float yue;
    private ProgressBar mProgressBar ;

    private TextView tv_tital, tv_tital_hint;
    private RecyclerView rv_recycler ;

    private List<Integer> list = new ArrayList<>();
    /**
     * Backs the adapter; getPopList clears and refills this same list, so the adapter keeps a
     * valid reference and only needs notifyDataSetChanged.
     */
    public List<PayPopListBean.DataBean.ListBean> listData = new ArrayList<>();
    private CommonAdapter mAdapter;
    /**
     * Zero means no usable load yet, and the click handler treats it as not ready. It is
     * overwritten by every reply that has data and a list, so a reply carrying 0 keeps the sheet
     * in that state.
     */
    public int actid = 0;
    public BaseGiftRechargePop(Context mContext, RechargeClickItem rechargeClickItem, float yue) {
        super(mContext);
        this.mContext = mContext;
        this.rechargeClickItem = rechargeClickItem;
        this.yue = yue;

        setPopupGravity(Gravity.BOTTOM);

        setBackground(R.color.uc_color_80000000);

        // Order matters: initData attaches the adapter to rv_recycler, and its load updates
        // tv_tital and mProgressBar, so initView must run first.
        initView();
        initListener();
        initData();

    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.uc_pop_gift_recharge_yuewan);
    }

    private void initView() {

        tv_tital = findViewById(R.id.tv_tital);
        tv_tital_hint = findViewById(R.id.tv_tital_hint);

        mProgressBar = findViewById(R.id.cash_added_progress_bar);

        rv_recycler = findViewById(R.id.rv_recycler);

    }

    private void initData() {

        (mAdapter = new CommonAdapter<PayPopListBean.DataBean.ListBean>(mContext,
                R.layout.uc_item_pop_gift_recharge_yuewan, listData) {
            @Override
            protected void convert(ViewHolder holder, PayPopListBean.DataBean.ListBean listBean, int position) {

                // In wolf recharge mode the left label shows the price times ten plus a fixed
                // suffix, so a price of 6 shows 60. In the other mode it shows the server's title
                // instead.
                if (PlatformUtil.userWolfRechargeMode()) {
                    holder.setText(R.id.tv_item_left_price, listData.get(position).getPrice() * 10 + "钻石");

                } else {
                    holder.setText(R.id.tv_item_left_price, listData.get(position).getTitle() );

                }


                holder.setText(R.id.tv_item_left_dec, listData.get(position).getDesc());
                // The pay button always shows the raw price after a currency sign, so in wolf mode
                // a price of 6 shows 60 on the left and 6 on the button.
                holder.setText(R.id.tv_pay_button, "￥" + listData.get(position).getPrice());
                if (PlatformUtil.userWolfRechargeMode()) {
                    holder.setImageResource(R.id.riv_icon_round, R.drawable.uc_ic_mine_wallet_small);

                }

            }
        }).setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {

                // With actid still 0 the tap sends nothing to the caller; it shows a toast and
                // requests the list again, and the sheet stays open.
                if (actid != 0) {
                    rechargeClickItem.clickRechargeItem(listData.get(pos).getPrice(), yue, actid);
                    Log.d( "actid","actid : " + actid);
                    dismiss();
                } else {
                    BaseToastUtils.getInstance().showToast("数据加载异常" );
                    getPopList();
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        rv_recycler.setItemAnimator(new DefaultItemAnimator());
        rv_recycler.setNestedScrollingEnabled(false);
        rv_recycler.setAdapter(mAdapter);
        // The first load starts as soon as the adapter is attached; the progress bar stays visible
        // until a reply or an error arrives.
        getPopList();
    }

    private void initListener() {


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }

    }


    /**
     * 获取充值弹窗
     */
    public void getPopList() {

        // The request runs on the single-thread scheduler and results are delivered on the main
        // thread, which the view updates in both callbacks need.
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .getPayPopList(4, 1, 1)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<PayPopListBean>() {
                    @Override
                    public void onNext(PayPopListBean payPopListBean) {
                        super.onNext(payPopListBean);

                        // Only a reply that has data and a list replaces the items. Otherwise the
                        // old items, actid and hint stay as they were, and only the title changes
                        // to fixed text.
                        if (payPopListBean != null && payPopListBean.getData() != null && payPopListBean.getData().getList() != null) {

                            actid = payPopListBean.getData().getActid();
                            listData.clear();
                            listData.addAll(payPopListBean.getData().getList());

                            mAdapter.notifyDataSetChanged();
                            tv_tital.setText(payPopListBean.getData().getTitle());
                            tv_tital_hint.setText(payPopListBean.getData().getDesc());

                        } else {
                            tv_tital.setText("暂无网络");

                        }
                        // Hidden after every reply, whether or not it carried data.
                        mProgressBar.setVisibility(View.GONE);

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        tv_tital.setText("暂无网络");
                        tv_tital_hint.setText("请检查网络连接...");

                        mProgressBar.setVisibility(View.GONE);
                    }
                });
    }


    public interface RechargeClickItem {
        void clickRechargeItem(Integer price, float yue, int actid);

    }

}
