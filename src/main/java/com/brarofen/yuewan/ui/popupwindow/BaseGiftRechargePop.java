/*
 * Shows a bottom-anchored popup that lists recharge options fetched from the server and hands the
 * chosen option to a caller-supplied callback. The constructor finds the views, binds an adapter
 * to the shared listData, and then starts getPopList. When a response with data arrives on the
 * main thread, it sets actid, refills listData, refreshes the rows and fills in the title texts.
 * The adapter and the item click listener read that same state. A click only reaches the callback
 * once actid is non-zero; until then the click shows a toast and repeats the request.
 */
package com.brarofen.yuewan.ui.popupwindow;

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

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.entity.PayPopListBean;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseGiftRechargePop extends BasePopupWindow implements View.OnClickListener {

    private final Context mContext;
    private TextView  tv_tital, tv_tital_hint;

    private ProgressBar mProgressBar;
    private RecyclerView rv_recycler;
    private CommonAdapter mAdapter;
    private List<Integer> list = new ArrayList<>();
    /**
     * Receives the tapped option's price together with yue and the loaded actid; yue is passed
     * through exactly as the constructor received it.
     */
    private final RechargeClickItem rechargeClickItem;
    private final float yue;



    /**
     * The order matters: initView must run before initData, because initData attaches the adapter
     * to rv_recycler and getPopList writes into the title views and the progress bar.
     */
    public BaseGiftRechargePop(Context mContext, RechargeClickItem rechargeClickItem, float yue) {
        super(mContext);
        this.mContext = mContext;
        this.rechargeClickItem = rechargeClickItem;
        this.yue = yue;
        setPopupGravity(Gravity.BOTTOM);//位置
        setBackground(R.color.base_50black);
        initView();
        initListener();
        initData();

    }


    /**
     * Slides the popup up from the bottom edge over 200 ms.
     */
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
        return createPopupById(com.brarofen.yuewan.R.layout.pop_gift_recharge_yuewan);
    }

    private void initView() {

        tv_tital = (TextView) findViewById(com.brarofen.yuewan.R.id.tv_tital);
        tv_tital_hint = (TextView) findViewById(com.brarofen.yuewan.R.id.tv_tital_hint);

        mProgressBar = (ProgressBar) findViewById(com.brarofen.yuewan.R.id.cash_added_progress_bar);
        rv_recycler = (RecyclerView) findViewById(com.brarofen.yuewan.R.id.rv_recycler);
    }


    private void initListener() {


    }


    private void initData() {

        // The adapter holds listData itself, so getPopList can clear and refill that list and call
        // notifyDataSetChanged to redraw the rows. convert reads each row from listData by
        // position rather than from listBean, and shows the price behind a yuan sign.
        mAdapter = new CommonAdapter<PayPopListBean.DataBean.ListBean>(mContext, com.brarofen.yuewan.R.layout.item_pop_gift_recharge_yuewan, listData) {
            @Override
            protected void convert(ViewHolder holder, PayPopListBean.DataBean.ListBean listBean, int position) {

                holder.setText(com.brarofen.yuewan.R.id.tv_item_left_price, listData.get(position).getTitle());
                holder.setText(com.brarofen.yuewan.R.id.tv_item_left_dec, listData.get(position).getDesc());
                holder.setText(com.brarofen.yuewan.R.id.tv_pay_button, "￥" + listData.get(position).getPrice());

            }

        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // An actid of 0 is the field's initial value, and it stays 0 until a response
                // carrying data arrives. A click in that state does not reach the callback;
                // instead it shows a toast and fetches the list again.
                if (actid != 0) {

                    // The popup is dismissed only after the callback has received the price, so
                    // the caller gets the choice before the popup closes.
                    rechargeClickItem.clickRechargeItem(listData.get(position).getPrice(), yue, actid);
                    Log.d("actid", "actid : " + actid);
                    dismiss();


                } else {

                    BaseToastUtils.getInstance().showToast("数据加载异常");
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


        getPopList();


    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            default:

                break;


        }

    }

    /**
     * Field initializers run after the super constructor returns but before the rest of the
     * constructor body, so listData already exists when initData hands it to the adapter.
     */
    public int actid = 0;
    public List<PayPopListBean.DataBean.ListBean> listData = new ArrayList<>();

    /**
     * The request asks for type 4, platform 1 and is_vip 1. It runs on the single-thread scheduler
     * and delivers to the main thread, so the view and list updates happen on the UI thread. It
     * can be called again from a click, and each successful response replaces the previous rows.
     */
    public void getPopList() {


        int type = 4;
        int platform = 1;
        int is_vip = 1;  //是否开通


        CommonServiceFactory.getInstance().createService(YueWanService.class).
                getPayPopList(type, platform, is_vip).subscribeOn(Schedulers.single()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<PayPopListBean>() {
            @Override
            public void onNext(PayPopListBean bean) {
                super.onNext(bean);
                // If the data or its list is missing, the earlier actid and rows are kept and only
                // the title changes to the no-network text. The progress bar is hidden on both
                // paths.
                if (bean != null && bean.getData() != null && bean.getData().getList() != null) {

                    actid = bean.getData().getActid();
                    listData.clear();
                    listData.addAll(bean.getData().getList());
                    mAdapter.notifyDataSetChanged();
                    tv_tital.setText(bean.getData().getTitle());
                    tv_tital_hint.setText(bean.getData().getDesc());

                } else {

                    tv_tital.setText("暂无网络");
                }

                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                tv_tital.setText("暂无网络");
                tv_tital_hint.setText("请检查网络连接...");
                mProgressBar.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Implemented by the caller that opens this popup; it is invoked once per accepted click, just
     * before the popup closes.
     */
    public interface RechargeClickItem {

        void clickRechargeItem(Integer price, float yue, int actid);
    }

}
