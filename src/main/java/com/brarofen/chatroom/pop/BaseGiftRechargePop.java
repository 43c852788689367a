/*
 * Shows a bottom popup of recharge packages fetched from the server and passes the chosen package
 * on for payment. On every show, onShowing calls initData, which decides whether the diamond tab
 * appears, builds a fresh adapter over listData and calls getPopList. The network reply refills
 * listData and sets the title, hint and balance on the main thread. A tap goes to the
 * RechargeClickItem callback; if there is none and typeId is positive, it opens a
 * BaseHomeRechargePayPop with the same dialog, result callback, recharge type and price.
 * setRechargeType and setCreateWolfNeedDiamond feed values read during showing, so call both
 * before showing.
 */
package com.brarofen.chatroom.pop;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.chatroom.R;
import com.brarofen.yuewan.entity.PayPopListBean;
import com.brarofen.yuewan.entity.PayPopListBean.DataBean.ListBean;
import com.brarofen.chatroom.inter.RechargePayResultBack;
import com.brarofen.chatroom.service.ChatRoomService;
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
    /**
     * Null when the popup is built from a Context. Otherwise it holds the dialog the popup was
     * built on, which is reused for the follow-up pay popup.
     */
    private final Dialog dialog;
    private TextView tv_tital;
    private TextView tv_tital_hint;
    private ProgressBar mProgressBar;
    private RecyclerView rv_recycler;
    private CommonAdapter mAdapter;
    /**
     * Shared with the adapter. getPopList clears and refills it in place, so the adapter sees the
     * new items after notifyDataSetChanged.
     */
    public List<ListBean> listData = new ArrayList<>();
    private final RechargeClickItem rechargeClickItem;
    /**
     * Activity id from the last successful list response. It stays 0 until a response arrives.
     */
    public int actid = 0;
    private RechargePayResultBack resultBack;
    /**
     * Balance passed through unchanged to the click callback or the pay popup. The balance row
     * instead shows the value returned by the server.
     */
    private final float yue;
    private TextView tvBalance;
    /**
     * Only a positive value lets a tap open the pay popup when no RechargeClickItem is given. The
     * short constructor sets it to -1.
     */
    public int typeId;
    //是否展示兔币购买狼币
    private boolean selfWolfTab;
    //自己兔币为狼币所需的量
    private int rechargeDiamonds;

    private LinearLayout ll_diamond_self_tab;
    private TextView tv_diamond_self_tab;

    //充值的资源  1、紫晶 ； 其他、钻石
    private int rechargeType;

    private ImageView ivRechargeIcon;

    public BaseGiftRechargePop(Context context, RechargeClickItem rechargeClickItem, RechargePayResultBack resultBack,
                               float yue, int typeId) {
        super(context);
        this.mContext = context;
        // With no dialog, a tap that opens the pay popup uses the Context-based constructor.
        this.dialog = null;
        this.rechargeClickItem = rechargeClickItem;
        this.yue = yue;
        this.typeId = typeId;
        this.resultBack = resultBack;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.room_80000000);
        initView();
        initListener();
    }

    public BaseGiftRechargePop(Context context, Dialog dialog, RechargeClickItem rechargeClickItem,
                               RechargePayResultBack resultBack, float yue, int typeId) {
        // Builds the popup on the dialog instead of the context. The dialog is kept so the pay
        // popup opened later is built the same way.
        super(dialog);
        this.mContext = context;
        this.dialog = dialog;
        this.rechargeClickItem = rechargeClickItem;
        this.yue = yue;
        this.typeId = typeId;
        this.resultBack = resultBack;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.room_80000000);
        initView();
        initListener();
    }

    public BaseGiftRechargePop(Context context, RechargeClickItem rechargeClickItem, float yue) {
        // Passes no result callback and a typeId of -1, so if rechargeClickItem is null, a tap
        // only dismisses the popup.
        this(context, rechargeClickItem, null, yue, -1);
    }

    /**
     * 设置充值的资源类型，1 为紫晶
     */
    public void setRechargeType(int rechargeType) {
        // Read in initView, the row binding, the click handler and getPopList. The last three run
        // once the popup shows, so set this value before showing.
        this.rechargeType = rechargeType;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow();
    }

    @Override
    public View onCreateContentView() {
        // Landscape screens get a separate horizontal layout, and both layouts must provide every
        // id looked up in initView.
        return createPopupById(SystemUtil.isHorizontalScreen() ? R.layout.pop_gift_recharge_horizontal
                : R.layout.pop_gift_recharge);
    }

    /**
     * 初始化组件
     */
    private void initView() {
        tv_tital = findViewById(R.id.tv_tital);
        tv_tital_hint = findViewById(R.id.tv_tital_hint);
        mProgressBar = findViewById(R.id.cash_added_progress_bar);
        tvBalance = findViewById(R.id.tvBalance);
        rv_recycler = findViewById(R.id.rv_recycler);
        ll_diamond_self_tab = findViewById(R.id.ll_diamond_self_tab);
        tv_diamond_self_tab = findViewById(R.id.tv_diamond_self_tab);
        ivRechargeIcon = findViewById(R.id.ivRechargeIcon);
        LinearLayout llBalance = findViewById(R.id.llBalance);
        // In purple-crystal mode this swaps in the small purple icon and hides the balance row.
        if (1 == rechargeType) {
            ivRechargeIcon.setImageResource(R.drawable.icon_purple_small);
            llBalance.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化listener
     */
    private void initListener() {
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // A positive diamond requirement turns the tab on and labels it; for example, 300 shows
        // "300钻石".
        if (rechargeDiamonds > 0) {
            selfWolfTab = true;//是否展示兔币购买狼币
            tv_diamond_self_tab.setText(rechargeDiamonds + "钻石");
        }

        // If no requirement was set and the flag was never raised, the tab stays hidden.
        ll_diamond_self_tab.setVisibility(selfWolfTab ? View.VISIBLE : View.GONE);
        mAdapter = new CommonAdapter<ListBean>(mContext, R.layout.item_pop_gift_recharge, listData) {
            @Override
            protected void convert(ViewHolder holder, ListBean item, final int position) {
                // In wolf recharge mode, or while the tab is shown, the left label is the price
                // times 10 plus the unit; otherwise the server title is used. For example, price 6
                // with rechargeType 0 gives "60钻石" and a "￥6" button.
                if (PlatformUtil.userWolfRechargeMode() || selfWolfTab) {
                    if (1 == rechargeType) {
                        holder.setImageResource(R.id.riv_icon_round, R.drawable.icon_purple_small);
                    } else {
                        holder.setImageResource(R.id.riv_icon_round, R.drawable.room_ic_mine_wallet_small);
                    }
                    String rechargeStr = "紫晶";
                    if (1 != rechargeType) {
                        rechargeStr = "钻石";
                    }
                    holder.setText(R.id.tv_item_left_price, item.getPrice() * 10 + rechargeStr);
                } else {
                    holder.setText(R.id.tv_item_left_price, item.getTitle());
                }
                holder.setText(R.id.tv_item_left_dec, item.getDesc());
                holder.setText(R.id.tv_pay_button, "￥" + item.getPrice());

                // A null or empty extra list hides the extra line. Otherwise all extra titles are
                // joined with no separator, so "A" and "B" give "AB".
                if (item.getExtraData() == null || item.getExtraData().isEmpty()) {
                    holder.setVisible(R.id.tv_item_add_dec, false);
                } else {
                    holder.setVisible(R.id.tv_item_add_dec, true);
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < item.getExtraData().size(); i++) {
                        builder.append(item.getExtraData().get(i).getTitle());
                    }
                    holder.setText(R.id.tv_item_add_dec, builder.toString());
                }
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                if (rechargeClickItem != null) {
                    // The third argument is 999 when the diamond tab is shown and 0 otherwise,
                    // matching the interface documentation.
                    rechargeClickItem.clickRechargeItem(listData.get(position).getPrice(), yue, selfWolfTab ? 999 : 0);

                } else {
                    // Without a callback, only a positive typeId leads anywhere; any other value
                    // makes the tap just dismiss.
                    if (typeId > 0) {
                        BaseHomeRechargePayPop pop;
                        if (dialog == null) {
                            pop = new BaseHomeRechargePayPop(getContext(), null, resultBack, selfWolfTab ? 999 : 0, typeId);
                        } else {
                            pop = new BaseHomeRechargePayPop(getContext(), dialog, null, resultBack, selfWolfTab ? 999 : 0, typeId);
                        }
                        // Before it is shown, the pay popup receives the same recharge type, the
                        // chosen price and the passed-in balance.
                        pop.setRechargeType(rechargeType);
                        pop.setData(listData.get(position).getPrice(), yue);
                        pop.showPopupWindow();
                    }
                }
                // Dismiss runs on every tap, after whichever branch was taken.
                dismiss();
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

    /**
     * Implemented by the caller to take over payment for the tapped package.
     */
    public interface RechargeClickItem {

        /**
         * @param price        支付金额
         * @param yue          我的余额
         * @param wolfDiamonds 展示钻石购买时为 999，否则为 0
         */
        void clickRechargeItem(Integer price, float yue, int wolfDiamonds);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    /**
     * @param rechargeDiamonds 所需的钻石数量
     */
    public void setCreateWolfNeedDiamond(int rechargeDiamonds) {
        // initData reads this on the next show. A value of 0 or less leaves the tab flag as it
        // was.
        this.rechargeDiamonds = rechargeDiamonds;
    }

    @Override
    public void onShowing() {
        super.onShowing();
        // Runs on every show, so each show rebuilds the adapter, reattaches it and requests the
        // list again.
        initData();
    }

    /**
     * 获取充值列表
     */
    public void getPopList() {
        // Requests the list on a single background scheduler and handles the reply on the main
        // thread, where the views are updated. The last argument is 2 when rechargeType is 1 and 1
        // otherwise; the other three are fixed.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getPayPopList(4, 1, 1, (rechargeType == 1 ? 2 : 1))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<PayPopListBean>() {
                    @Override
                    public void onNext(PayPopListBean payPopListBean) {
                        super.onNext(payPopListBean);
                        // Only a response with data and a list replaces the items. If any level is
                        // missing, the old items stay and the title shows a no-network message.
                        if (payPopListBean != null && payPopListBean.getData() != null
                                && payPopListBean.getData().getList() != null) {
                            actid = payPopListBean.getData().getActid();
                            listData.clear();
                            listData.addAll(payPopListBean.getData().getList());
                            mAdapter.notifyDataSetChanged();
                            tv_tital.setText(payPopListBean.getData().getTitle());
                            tv_tital_hint.setText(payPopListBean.getData().getDesc());
                            tvBalance.setText(payPopListBean.getData().getBalance() + "");
                        } else {
                            tv_tital.setText("暂无网络");
                        }
                        // The progress bar is hidden whether or not the response contained a list.
                        mProgressBar.setVisibility(View.GONE);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list keeps its previous items, and the title and hint
                        // show no-network messages.
                        super.onError(e);
                        tv_tital.setText("暂无网络");
                        tv_tital_hint.setText("请检查网络连接...");
                        mProgressBar.setVisibility(View.GONE);
                    }
                });
    }

}
