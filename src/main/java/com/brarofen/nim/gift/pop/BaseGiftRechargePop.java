/*
 * Shows a bottom sheet of recharge options loaded from the IM service, reports the tapped option
 * through RechargeClickItem and then closes. The constructor finds the views, builds the adapter
 * over listData and starts the first list request. setRechargeType switches the type, toggles the
 * balance row and requests the list again. A response is applied only if rechargeType still equals
 * the type it was requested for, and it replaces listData, actid and the header texts together. A
 * tap is accepted only after a response has set a nonzero actid; otherwise the list is requested
 * again.
 */
package com.brarofen.nim.gift.pop;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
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
import com.brarofen.nim.R;
import com.brarofen.nim.constant.ImConstants;
import com.brarofen.yuewan.entity.PayPopListBean;
import com.brarofen.nim.service.BrarofenImService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 自定义充值金额选UI
 */
public class BaseGiftRechargePop extends BasePopupWindow implements View.OnClickListener {
    private final Context mContext;
    /**
     * Recharge type sent with each list request and passed back on a tap. 1 hides the balance row
     * and, in wolf recharge mode, picks the "紫晶" unit and the purple icon; any other value gets
     * the "钻石" unit and the diamond icon. It stays 0 until setRechargeType is called.
     */
    private int rechargeType;
    /**
     * Backing list for the adapter. getPopList clears and refills this same list object in place
     * rather than replacing it, so the list handed to the adapter in initData stays current.
     */
    public List<PayPopListBean.DataBean.ListBean> listData = new ArrayList<>();
    private final RechargeClickItem rechargeClickItem;//接口回调 点击选择好充值的金额
    private CommonAdapter mAdapter;//RecyclerView - adapter
    //view
    private TextView tv_tital, tv_tital_hint, tvBalance;
    private ProgressBar mProgressBar;
    private RecyclerView rv_recycler;
    /**
     * Balance passed in by the caller and forwarded unchanged with every tap. tvBalance instead
     * shows the balance from the latest response.
     */
    private final float yue;
    /**
     * Activity id from the last accepted response. 0 means no list has been applied yet, and the
     * item click refuses to report a choice in that case.
     */
    public int actid = 0;

    public interface RechargeClickItem {
        /**
         * 接口回调 点击选择好充值的金额
         *
         * @param price    金额 价格
         * @param yue      余额
         * @param actId    活动id
         * @param pretType 充值类型
         */
        void clickRechargeItem(Integer price, float yue, int actId, int pretType);
    }

    public BaseGiftRechargePop(Context context, RechargeClickItem rechargeClickItem, float yue) {
        super(context);
        mContext = context;
        this.rechargeClickItem = rechargeClickItem;
        this.yue = yue;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.nim_bg_80000000);
        // initView, initData and the first getPopList all run here, before setRechargeType can be
        // called, so they see rechargeType as 0. A later setRechargeType updates the balance row
        // and requests the list again for the new type.
        initView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from the bottom over 200 ms, matching the BOTTOM gravity set in the
        // constructor.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.nim_pop_gift_recharge);
    }

    /**
     * views
     */
    private void initView() {
        tv_tital = findViewById(R.id.tv_tital);
        tv_tital_hint = findViewById(R.id.tv_tital_hint);
        mProgressBar = findViewById(R.id.cash_added_progress_bar);
        rv_recycler = findViewById(R.id.rv_recycler);
        tvBalance = findViewById(R.id.tvBalance);
        LinearLayout llBalance = findViewById(R.id.llBalance);
        // This check runs only once, from the constructor; setRechargeType updates the balance
        // row afterwards.
        if (1 == rechargeType) {
            llBalance.setVisibility(View.GONE);
        }
    }

    /**
     * listeners
     */
    private void initListener() {

    }

    /**
     * datas
     */
    private void initData() {
        mAdapter = new CommonAdapter<PayPopListBean.DataBean.ListBean>(mContext, R.layout.nim_item_pop_gift_recharge, listData) {
            @Override
            protected void convert(ViewHolder holder, PayPopListBean.DataBean.ListBean data, int position) {
                // In wolf recharge mode the left label is the price times ten plus the unit, so
                // price 6 with type 1 gives "60紫晶". Otherwise the server's title is shown as it
                // is.
                if (PlatformUtil.userWolfRechargeMode()) {
                    String text = rechargeType == 1 ? "紫晶" : "钻石";
                    holder.setText(R.id.tv_item_left_price, listData.get(position).getPrice() * 10 + text);
                } else {
                    holder.setText(R.id.tv_item_left_price, listData.get(position).getTitle());
                }
                holder.setText(R.id.tv_item_left_dec, listData.get(position).getDesc());
                // The pay button always shows the raw price, so the same row with price 6 reads
                // "￥6".
                holder.setText(R.id.tv_pay_button, "￥" + listData.get(position).getPrice());
                if (PlatformUtil.userWolfRechargeMode()) {
                    if (rechargeType == 1) {
                        holder.setImageResource(R.id.riv_icon_round, R.drawable.nim_ic_purple_small);
                    } else {
                        holder.setImageResource(R.id.riv_icon_round, R.drawable.nim_ic_daimon_small);
                    }
                }
                // Extra-data titles are joined with no separator into one line. With null or empty
                // extras the line is hidden explicitly, so a reused row holder does not keep text
                // from an earlier row.
                if (data.getExtraData() != null && !data.getExtraData().isEmpty()) {
                    holder.setVisible(R.id.tv_item_add_dec, true);
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < data.getExtraData().size(); i++) {
                        builder.append(data.getExtraData().get(i).getTitle());
                    }
                    holder.setText(R.id.tv_item_add_dec, builder.toString());
                } else {
                    holder.setVisible(R.id.tv_item_add_dec, false);
                }
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A nonzero actid shows that a response has been applied, so price, balance, actid
                // and type go to the callback and the sheet closes. Before that, a toast is shown
                // and the list is requested again instead.
                if (actid != 0) {
                    rechargeClickItem.clickRechargeItem(listData.get(position).getPrice(), yue, actid, rechargeType);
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
        int viewId = view.getId();
    }

    public void setRechargeType(int type) {
        rechargeType = type;
        // Unlike initView, which only saw the initial type, this sets the balance row both ways,
        // so switching back from type 1 shows it again.
        findViewById(R.id.llBalance).setVisibility(1 == type ? View.GONE : View.VISIBLE);
        getPopList();
    }

    public void getPopList() {
        // Captures the type at request time. Both callbacks compare it with rechargeType and drop
        // the result if setRechargeType changed it meanwhile. For example, if the constructor's
        // type-0 request finishes after setRechargeType(1), it does not overwrite the type-1 list.
        // A dropped result also leaves the progress bar alone for the newer request to hide.
        final int requestType = rechargeType;
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .getPayPopList(ImConstants.APP_PLATFORM, 1, 1, requestType)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<PayPopListBean>() {
                    @Override
                    public void onNext(PayPopListBean payPopListBean) {
                        super.onNext(payPopListBean);
                        if (requestType != rechargeType) {
                            return;
                        }
                        // Only a response with data and a non-null list changes state, and then
                        // actid, rows and header texts change together. Anything else keeps the
                        // previous rows and actid and only sets the title to the no-network text.
                        if (payPopListBean != null && payPopListBean.getData() != null && payPopListBean.getData().getList() != null) {
                            actid = payPopListBean.getData().getActid();
                            listData.clear();
                            listData.addAll(payPopListBean.getData().getList());
                            mAdapter.notifyDataSetChanged();
                            tv_tital.setText(payPopListBean.getData().getTitle());
                            tv_tital_hint.setText(payPopListBean.getData().getDesc());
                            tvBalance.setText("" + payPopListBean.getData().getBalance());
                        } else {
                            tv_tital.setText("暂无网络");
                        }
                        // Hidden after any accepted response, whether or not it carried a list.
                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (requestType != rechargeType) {
                            return;
                        }
                        // When the current request fails, the header shows the no-network texts,
                        // and rows and actid from an earlier response are kept.
                        tv_tital.setText("暂无网络");
                        tv_tital_hint.setText("请检查网络连接...");
                        mProgressBar.setVisibility(View.GONE);
                    }
                });
    }
}
