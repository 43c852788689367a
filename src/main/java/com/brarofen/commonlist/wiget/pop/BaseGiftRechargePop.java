/*
 * A bottom-sheet popup that fetches recharge packages from CommonListService and shows each one as
 * a row with its title, description and price. The constructor builds the views, then initData
 * binds the adapter to listData and starts getPopList. Each response refills listData in place and
 * stores actid. Tapping a row passes that row's price, the yue value given at construction and
 * actid to the RechargeClickItem callback, then closes the popup. While actid is still 0, a tap
 * shows an error toast and fetches the list again instead.
 */
package com.brarofen.commonlist.wiget.pop;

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
import com.brarofen.commonlist.CommonListService;
import com.brarofen.commonlist.R;
import com.brarofen.yuewan.entity.PayPopListBean;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseGiftRechargePop extends BasePopupWindow implements View.OnClickListener {
    private final Context mContext;
    private final RechargeClickItem rechargeClickItem;
    private final float yue;
    private List<Integer> list = new ArrayList<>();
    /**
     * The adapter is built with this list, and convert reads rows from it directly. getPopList
     * clears and refills this same instance rather than reassigning the field, so the list the
     * adapter holds stays the one being updated.
     */
    public List<PayPopListBean.DataBean.ListBean> listData = new ArrayList<>();
    /**
     * This is the activity id from the last response that had a list. It stays 0 until such a
     * response arrives, and the row click treats 0 as "not loaded".
     */
    public int actid = 0;
    private RecyclerView rv_recycler;
    private TextView tv_tital, tv_tital_hint;
    private CommonAdapter mAdapter;
    private ProgressBar mProgressBar;


    /**
     * The order matters. initView must run before initData, because initData attaches the adapter
     * to rv_recycler and starts a request whose callbacks write to tv_tital and mProgressBar.
     */
    public BaseGiftRechargePop(Context context, RechargeClickItem rechargeClickItem, float yue) {
        super(context);
        this.mContext = context;
        this.rechargeClickItem = rechargeClickItem;
        this.yue = yue;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.cl_color_80000000);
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
        return createPopupById(R.layout.cl_pop_gift_recharge);
    }

    private void initView() {
        tv_tital = findViewById(R.id.tv_tital);
        tv_tital_hint = findViewById(R.id.tv_tital_hint);
        mProgressBar = findViewById(R.id.cash_added_progress_bar);
        rv_recycler = findViewById(R.id.rv_recycler);

    }

    private void initListener() {
    }

    private void initData() {
        mAdapter = new CommonAdapter(mContext, R.layout.cl_item_pop_gift_recharge, listData) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                // The row is looked up in listData by position, so the item argument is not used.
                holder.setText(R.id.tv_item_left_price, listData.get(position).getTitle());
                holder.setText(R.id.tv_item_left_dec, listData.get(position).getDesc());
                holder.setText(R.id.tv_pay_button, "￥" + listData.get(position).getPrice());

            }
        };

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // actid is only set by a response with a non-null list. A tap before the first
                // load, or after a failed one, therefore takes the retry branch and calls
                // getPopList again.
                if (actid != 0) {
                    rechargeClickItem.clickRechargeItem(listData.get(position).getPrice(), yue, actid);
                    Log.d("actid", "actid : " + actid);
                    dismiss();
                } else {
                    //显示错误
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
        view.getId();
    }

    public void getPopList() {
        // The request is subscribed on the single-thread scheduler and observed on the Android
        // main thread, so both callbacks may touch views directly. The arguments 4, 1, 1 are
        // fixed.
        CommonServiceFactory.getInstance().createCommonService(CommonListService.class).getPayPopList(4, 1, 1).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<PayPopListBean>() {
            @Override
            public void onNext(PayPopListBean giftPopListBean) {
                super.onNext(giftPopListBean);
                // If the bean, its data or its list is null, listData and actid keep their
                // previous values and only the title changes to a no-network message.
                if (giftPopListBean != null && giftPopListBean.getData() != null && giftPopListBean.getData().getList() != null) {
                    actid = giftPopListBean.getData().getActid();
                    listData.clear();
                    listData.addAll(giftPopListBean.getData().getList());
                    mAdapter.notifyDataSetChanged();

                    tv_tital.setText(giftPopListBean.getData().getTitle());
                    tv_tital_hint.setText(giftPopListBean.getData().getDesc());


                } else {
                    tv_tital.setText("暂无网络");

                }

                // The progress bar is hidden on both branches here and also in onError, so it goes
                // away after the first reply, whatever its outcome.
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
     * Implemented by the host. price is the tapped row's price, yueInt is the constructor's yue
     * passed through unchanged, and actid is nonzero whenever this is called.
     */
    public interface RechargeClickItem {
        void clickRechargeItem(Integer price, float yueInt, int actid);
    }


}
