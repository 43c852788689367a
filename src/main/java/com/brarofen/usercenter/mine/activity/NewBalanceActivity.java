/*
 * Shows the user's balance and a server-provided list of recharge options, in one of two modes
 * chosen by the "rechargeType" intent extra: top-up packages paid through WeChat or Alipay, or
 * coin packages bought with another in-app currency. initData picks the mode's list fetch, which
 * fills listData, sets the balance header and renders the HTML explanation. Tapping a package or
 * confirming a custom amount opens BaseRechargePayPop, which calls back into rechargePayBack with
 * the chosen channel. The channel method asks the server for an order and hands it to PayManager.
 * A successful payment or coin purchase then calls reflushYuE, which re-reads only the balance and
 * hint.
 */
package com.brarofen.usercenter.mine.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.network.NetResponseInterceptorUtil;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.KeyboardUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.pay.IPayCallback;
import com.brarofen.pay.PayManager;
import com.brarofen.pay.WeChatPayData;
import com.brarofen.usercenter.ARouterUtil;
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.entity.AlipayBean;
import com.brarofen.usercenter.mine.entity.AlipayRecharge;
import com.brarofen.usercenter.mine.entity.PayPopListBean;
import com.brarofen.usercenter.mine.popwindow.BaseRechargePayPop;
import com.brarofen.usercenter.setting.activity.BalanceHistoryActivity;
import com.brarofen.usercenter.shop.commonshop.pop.CommonGoosPayResultPop;
import com.brarofen.usercenter.shop.entity.GoldRecharge;
import com.brarofen.usercenter.util.UrlSpanLinkMovementMethod;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Registers itself as the click listener for the title bar and custom-amount button, and as the
 * RechargePayBack that BaseRechargePayPop reports the chosen payment channel to.
 */
public class NewBalanceActivity extends BaseAppActivity implements View.OnClickListener ,
        BaseRechargePayPop.RechargePayBack {

    private ImageView iv_titlebar_back;
    private TextView tv_top_right, tv_top_yue, tv_top_yue_icon, tv_top_hint;
    private TextView tv_zidingyi_sure, tv_attention_tip;
    private EditText et_zidingyi;
    private RecyclerView rv_recycler;
    /**
     * Holds the rows for both modes; each full fetch clears and refills it and then notifies
     * mAdapter, and the item callbacks index into it by adapter position.
     */
    public  List<PayPopListBean.DataBean.ListBean> listData = new ArrayList<>();
    private CommonAdapter mAdapter;
    /**
     * Balance rounded to two decimals by the pay-list fetch; it is passed to the pay pop as the
     * balance for list items, while the custom-amount path passes 0 instead.
     */
    private double yuE = 0;
    /**
     * Campaign id from the pay-list response; it stays 0 until that response arrives, and while it
     * is 0 the custom-amount button only shows the load-error toast.
     */
    public int actid = 0;

    /**
     * Together with lastClickTime, this lets onClick drop a second tap on the same view that comes
     * too soon after the first.
     */
    private int lastClickViewId;
    private long lastClickTime = 0;
    private TextView tvExplain;
    /**
     * Set once in initExtra before the views are built; every mode branch below compares it with
     * 1, so any value other than 1 behaves as the top-up mode.
     */
    private int rechargeType = 0;

    @Override
    protected void initExtra() {
        super.initExtra();
        rechargeType = getIntent().getIntExtra("rechargeType", 0);//0 充值点点币  1 充值金币
    }

    @Override
    protected int getContentViewId() {
        return R.layout.uc_activity_balance_new;
    }

    @Override
    protected void initViews() {
        super.initViews();
        iv_titlebar_back = findViewById(R.id.iv_titlebar_back);
        tv_top_right = findViewById(R.id.tv_top_right);
        tv_top_yue = findViewById(R.id.tv_top_yue);
        tv_top_yue_icon = findViewById(R.id.tv_top_yue_icon);
        tv_top_hint = findViewById(R.id.tv_top_hint);
        tv_zidingyi_sure = findViewById(R.id.tv_zidingyi_sure);
        et_zidingyi = findViewById(R.id.et_zidingyi);
        rv_recycler = findViewById(R.id.rv_recycler);
        tv_attention_tip = findViewById(R.id.tv_attention_tip);
        tvExplain = findViewById(R.id.tvExplain);
        ViewGroup rl_input = findViewById(R.id.rl_input);
        // Coin mode offers only the fixed packages, so the custom-amount input row is hidden.
        if ( 1 == rechargeType){
            rl_input.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_titlebar_back.setOnClickListener(this);
        tv_top_right.setOnClickListener(this);
        tv_zidingyi_sure.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        tv_attention_tip.setText("关注"+ PlatformUtil.getAppName() +"微信公众号，有惊喜哦~");
        // The adapter is built before the fetch so that mAdapter exists when the response callback
        // calls notifyDataSetChanged.
        initRecyclerView();
        // Only the first load passes false, which lets the coin-list response rebuild the rows;
        // refreshes pass true and update just the balance.
        if ( 1 == rechargeType){
            getGoldRechargeList(false);
        } else {
            getListData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page view is reported on every resume, not only on creation, and only when reporting
        // is allowed.
        if ( ReportUtils.isAppCanReport()) {
            ReportEvenUtils.setPageNameAndReport("recharge");
        }
    }

    @Override
    public void onClick(final View view) {
        final int id = view.getId();

        //防重复点击
        long now = Calendar.getInstance().getTimeInMillis();
        // The delay is only applied per view: tapping back and then the history button at once
        // passes, but two taps on the confirm button within MIN_CLICK_DELAY_TIME open a single
        // pop.
        if ((lastClickViewId == id)
                && ((now - lastClickTime) < NoDoubleClickListener.MIN_CLICK_DELAY_TIME)) {
            return;
        }
        lastClickViewId = id;
        lastClickTime = now;

        if (id == R.id.iv_titlebar_back) {
            finish();
        } else if (id == R.id.tv_top_right) {
            //充值明细
            startActivity(new Intent(this, BalanceHistoryActivity.class));
        } else if (id == R.id.tv_zidingyi_sure) {
            //自定义充值
            if (actid != 0) {

                // The keyboard is hidden before any validation, so it closes even when the input
                // is then rejected.
                KeyboardUtils.hideSoftInput(et_zidingyi);

                // An empty field stops here with a prompt, before parsing, and nothing is
                // reported.
                if (TextUtils.isEmpty(et_zidingyi.getText().toString())) {
                    BaseToastUtils.getInstance().showToast("请输入充值金额");
                    return;
                }
                String tip = et_zidingyi.getText().toString();
                try {
                    // Accepted range is 10 to 100000 inclusive. Text that does not parse as an
                    // int, such as "12.5" or a value past the int range, opens no pop, shows the
                    // maximum amount toast and is not reported.
                    int i = Integer.parseInt(tip);
                    if (i < 10) {
                        BaseToastUtils.getInstance().showToast("最少充值10点点币奥");
                    } else if (i > 100000) {
                        BaseToastUtils.getInstance().showToast("最大充值100000点点币奥");
                    } else {
                        //传进去 确认支付
                        BaseRechargePayPop pop = new BaseRechargePayPop(NewBalanceActivity.this, this, actid);
                        pop.setData(i, 0);
                        pop.showPopupWindow();
                    }

                } catch (Exception e) {
                    BaseToastUtils.getInstance().showToast("最大充值100000点点币奥");
                    return;
                }

                // Reached only when the text parsed as an int, so an out-of-range amount such as 5
                // or 200000 is still reported after its toast; the typed text is sent as both the
                // amount and the recharge_type value.
                addReport(""+tip, ""+tip);

            } else {
                // actid is still 0 here, so the pay-list response has not arrived or carried no
                // campaign id.
                BaseToastUtils.getInstance().showToast("数据加载异常");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void initRecyclerView() {
        int layoutId;
        // The two modes use different row layouts, and convert below fills different view ids for
        // each.
        if (1 == rechargeType) {
            layoutId = R.layout.uc_item_pop_coin_recharge_yuewan;
        } else {
            layoutId = R.layout.uc_item_pop_gift_recharge_yuewan;
        }

        mAdapter = new CommonAdapter(this, layoutId, listData) {
            @Override
            protected void convert(ViewHolder holder, final Object o, final int position) {
                // Rows are bound from listData by position rather than from the passed object;
                // coin rows show money with the coin unit and price with the diamond unit, while
                // top-up rows show title, description and a yuan-prefixed price.
                if (1 == rechargeType) {
                    holder.setText(R.id.tv_item_left_price, listData.get(position).getMoney() +"金币");
                    holder.setText(R.id.tv_pay_button, listData.get(position).getPrice() +"钻");
                } else {
                    holder.setText(R.id.tv_item_left_price, listData.get(position).getTitle());
                    holder.setText(R.id.tv_item_left_dec, listData.get(position).getDesc());
                    holder.setText(R.id.tv_pay_button, "￥" + listData.get(position).getPrice());
                }
            }
        };

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (1 == rechargeType) {
                    // In coin mode, a tap buys directly with no pay pop; the second argument is
                    // the item's price, which buyCoins sends to the server in its actid position.
                    buyCoins(listData.get(position).getMoney(), listData.get(position).getPrice());
                } else {
                    // For top-up rows, the price becomes the amount and the rounded balance is
                    // narrowed to float for the pay pop.
                    clickPayItem(listData.get(position).getPrice(), (float) yuE, actid);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rv_recycler.setLayoutManager(new LinearLayoutManager(this));
        rv_recycler.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off, so the list scrolls with its parent layout rather than
        // on its own.
        rv_recycler.setNestedScrollingEnabled(false);
        rv_recycler.setAdapter(mAdapter);
    }


    /**
     * 数据加载和刷新
     */
    private void getListData() {
        // The same request, with the same three arguments, is repeated in reflushYuE; this full
        // load also replaces the rows, actid and explanation text.
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .getPayPopList(4, 2,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<PayPopListBean>() {
                    @Override
                    public void onNext(PayPopListBean onLineList) {
                        super.onNext(onLineList);
                        // A response lacking data or a list changes nothing on screen, and actid
                        // stays at its previous value.
                        if (onLineList != null && onLineList.getData() != null && onLineList.getData().getList() != null) {
                            // actid is stored before the rows, so the custom-amount button becomes
                            // usable as soon as this response is handled.
                            actid = onLineList.getData().getActid();
                            listData.clear();
                            listData.addAll(onLineList.getData().getList());
                            mAdapter.notifyDataSetChanged();

                            // Rounded half-up to two places for display and for the pay pop, for
                            // example a balance of 7.125 becomes 7.13.
                            BigDecimal bigMax = new BigDecimal(onLineList.getData().getBalance());
                            yuE = bigMax.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            tv_top_yue.setText("" + yuE);
                            tv_top_yue_icon.setText("点点币");

                            // The hint line is hidden when the server sends no description, so an
                            // empty hint leaves no blank gap.
                            if (TextUtils.isEmpty(onLineList.getData().getDesc())) {
                                tv_top_hint.setVisibility(View.GONE);
                            } else {
                                tv_top_hint.setVisibility(View.VISIBLE);
                                tv_top_hint.setText(onLineList.getData().getDesc());
                            }

                            // The explanation is set only on this full load; reflushYuE leaves the
                            // text already shown.
                            setRechargeDesp(onLineList.getData().getExplain());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * isReflush false rebuilds the list from the response, and true only rewrites the coin
     * balance; an error toast appears in both cases.
     */
    private void getGoldRechargeList(final boolean isReflush) {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .getGoldRechargeList("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<GoldRecharge>>() {
                    @Override
                    public void onNext(BaseResp<GoldRecharge> coinConfig) {
                        super.onNext(coinConfig);
                        // Success needs code 0 plus a non-null data and list; any other response
                        // shows the server message, or a default failure text when the message is
                        // empty.
                        if (coinConfig.getCode() == 0 && coinConfig.getData() != null &&
                                coinConfig.getData().getList() != null) {
                            tv_top_yue.setText(coinConfig.getData().getCoin());
                            tv_top_yue_icon.setText("金币");

                            // Each server entry is copied into a PayPopListBean row, keeping its
                            // title, price and money, so both modes share listData and the
                            // adapter.
                            if (!isReflush) {
                                listData.clear();
                                for (int i = 0; i < coinConfig.getData().getList().size(); i++) {
                                    PayPopListBean.DataBean.ListBean bean = new PayPopListBean.DataBean.ListBean();
                                    bean.setTitle(coinConfig.getData().getList().get(i).getMoneyTitle());
                                    bean.setPrice(coinConfig.getData().getList().get(i).getPrice());
                                    bean.setMoney(coinConfig.getData().getList().get(i).getMoney());
                                    listData.add(bean);
                                }
                                mAdapter.notifyDataSetChanged();
                                setRechargeDesp(coinConfig.getData().getExplain());
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(
                                    coinConfig.getMessage()) ? "获取充值列表失败" : coinConfig.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlike the top-up fetches, a network error here is shown to the user.
                        BaseToastUtils.getInstance().showToast("获取充值列表失败");
                    }
                });

    }

    private void setRechargeDesp(String explainText) {

        // An empty explanation leaves tvExplain as it was, and no link handler is installed.
        if ( !TextUtils.isEmpty(explainText)) {
            tvExplain.setLinkTextColor(ResUtil.getColor(R.color.uc_color_3460ff));
            tvExplain.setText(Html.fromHtml(explainText));
            // The explanation is rendered as HTML, and its links are routed here instead of the
            // default link handling.
            tvExplain.setMovementMethod(new UrlSpanLinkMovementMethod() {
                @Override
                public void onLinkClicked(String link) {
                    if (link != null) {
                        // Any link containing "http" opens in the in-app web page, provided the
                        // chat-room service can be resolved.
                        if (link.contains("http")) {
                            if ( ARouterUtil.navigationChatRoomService() != null) {
                                ARouterUtil.navigationChatRoomService().startWebActivity(link, false);
                            }
                        } else if ("im1".equals(link)) {
                            if ( ARouterUtil.navigationImService() != null) {
                                ARouterUtil.navigationImService().launchQiYuKfPage(NewBalanceActivity.this,"我的客服");
                            }
                        } else if ("im2".equals(link)) {
                            if ( ARouterUtil.navigationImService() != null) {
                                ARouterUtil.navigationImService().launchQiYuKfPage(NewBalanceActivity.this, "未成年人专属客服");
                            }
                        }
                    }
                }
            });
        }
    }

    //刷新余额
    private void reflushYuE() {
        // Coin mode reuses the list fetch with isReflush true, so the rows stay while the balance
        // updates.
        if (1 == rechargeType) {
            getGoldRechargeList(true);
        } else {
            CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                    .getPayPopList(4, 2,1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<PayPopListBean>() {
                        @Override
                        public void onNext(PayPopListBean onLineList) {
                            super.onNext(onLineList);
                            // Only the balance and hint are refreshed here; rows, actid and the
                            // explanation are left as they are.
                            if (onLineList != null && onLineList.getData() != null && onLineList.getData().getList() != null) {
                                BigDecimal bigMax = new BigDecimal(onLineList.getData().getBalance());
                                yuE = bigMax.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                tv_top_yue.setText("" + yuE);
                                tv_top_yue_icon.setText("点点币");

                                if (TextUtils.isEmpty(onLineList.getData().getDesc())) {
                                    tv_top_hint.setVisibility(View.GONE);
                                } else {
                                    tv_top_hint.setVisibility(View.VISIBLE);
                                    tv_top_hint.setText(onLineList.getData().getDesc());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }


    /**
     * Every call reports the amount first, so a pick counts as a recharge report even if the pop
     * is then dismissed without paying.
     */
    public void clickPayItem(Integer money, float balance, int actid) {

        addReport(""+money, ""+money);

        // The pop gets this activity as its RechargePayBack, so the payment step comes back
        // through rechargePayBack.
        BaseRechargePayPop pop = new BaseRechargePayPop(NewBalanceActivity.this, this, actid);
        pop.setData(money, balance);
        pop.showPopupWindow();
    }


    @Override
    public void rechargePayBack(int payType, float money, int actid) {
        // Channel 1 is WeChat and 2 is Alipay; any other payType does nothing.
        if (payType == 1) {
            weChatPay(money, actid);
        } else if (payType == 2) {
            serviceAlipay(money, actid);
        }
    }

    //微信支付
    private void weChatPay(float money, int actid) {
        // The float amount is sent as a string by Java float formatting, so 30 becomes "30.0"; the
        // other numeric arguments are the same as in the Alipay request.
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .wxpay1("json", "" + money, 2001, 4, actid,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayRecharge>() {
                    @Override
                    public void onNext(AlipayRecharge alipayRecharge) {
                        // Any open CommonDialog is closed first, on every response, before the
                        // result is examined.
                        CommonDialog.cancelDialog();
                        // When the shared interceptor claims the response it is dropped here and
                        // no toast or payment follows.
                        if (!NetResponseInterceptorUtil.intercept(alipayRecharge)) {
                            if (alipayRecharge.getError() == 0) {
                                paywx(alipayRecharge.getData());
                            } else {
                                // Error 8 with data shows the recharge tips pop with the server's
                                // money value; error 8 without data, and any other error, falls
                                // back to a toast.
                                if (alipayRecharge.getError() == 8) {
                                    if (alipayRecharge.getData() == null) {
                                        BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(alipayRecharge.getError_msg())
                                                ?
                                                alipayRecharge.getError_msg() : "支付失败");
                                    } else {
                                        if ( ARouterUtil.navigationChatRoomService() != null) {
                                            ARouterUtil.navigationChatRoomService().showRechargeTipsPop(
                                                    NewBalanceActivity.this, alipayRecharge.getError_msg(),
                                                    alipayRecharge.getData().getMoney());
                                        }
                                    }
                                } else {
                                    BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(alipayRecharge.getError_msg())
                                            ?
                                            alipayRecharge.getError_msg() : "支付失败");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                    }
                });

    }

    // 调微信支付的方法
    private void paywx(AlipayRecharge.DataBean data) {
        // The server's prepay fields are copied one for one into WeChatPayData for the WeChat SDK
        // call.
        PayManager.payWeChat(this, new WeChatPayData(data.getNoncestr(), data.getAppid(), data.getSign(),
                data.getPartnerid(), data.getPrepayid(), data.getTimestamp(), data.getPackageX()), new IPayCallback() {


            @Override
            public void onSuccess() {
                // On success the custom input is cleared, so a finished custom payment leaves no
                // stale amount in the field.
                et_zidingyi.setText("");

                KeyboardUtils.hideSoftInput(et_zidingyi);

                // Only the balance is re-read after payment; the package list is not reloaded.
                reflushYuE();
                BaseToastUtils.getInstance().showToast("支付成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                // 9001 shows the WeChat not-installed message and 9002 the unsupported-version
                // message; any other code gives a generic retry message.
                if (code == 9001) {
                    BaseToastUtils.getInstance().showToast("您没有安装微信...");
                } else if (code == 9002) {
                    BaseToastUtils.getInstance().showToast("当前版本不支持支付功能...");
                } else {
                    BaseToastUtils.getInstance().showToast("支付失败请重试...");
                }

            }

        });
    }

    //支付宝支付
    private void serviceAlipay(float money, int actid) {
        // The Alipay order request takes the same arguments as the WeChat one; its data comes back
        // as a signed order string for payV2.
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .aliapppay1("json", "" + money, 2001, 4, actid,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayBean>() {
                    @Override
                    public void onNext(AlipayBean bean) {
                        CommonDialog.cancelDialog();
                        if (!NetResponseInterceptorUtil.intercept(bean)) {
                            if (bean.getError() == 0) {
                                payV2(bean.getData());
                            } else {
                                // For error 8, data is read as a JSON string and its "money" field
                                // goes to the tips pop; unparseable or empty data leaves money as
                                // "".
                                if (bean.getError() == 8) {
                                    String money = "";
                                    if (!TextUtils.isEmpty(bean.getData())) {
                                        try {
                                            money = new JSONObject(bean.getData()).optString("money");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // Unlike the WeChat path, a missing chat-room service falls
                                    // back to a toast, so error 8 always gives the user some
                                    // feedback.
                                    if ( ARouterUtil.navigationChatRoomService() != null) {
                                        ARouterUtil.navigationChatRoomService().showRechargeTipsPop(
                                                NewBalanceActivity.this, bean.getError_msg(), money);
                                    } else {
                                        BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(
                                                bean.getError_msg()) ? bean.getError_msg() : "支付失败");
                                    }
                                } else {
                                    BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(
                                            bean.getError_msg()) ? bean.getError_msg() : "支付失败");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                    }
                });
    }


    /**
     * 支付宝支付
     */
    public void payV2(String orderInfo) {
        // The order string from the server is passed unchanged to PayManager.payAli.
        PayManager.payAli(this, orderInfo, new IPayCallback() {
            @Override
            public void onSuccess() {
                et_zidingyi.setText("");
                KeyboardUtils.hideSoftInput(et_zidingyi);
                reflushYuE();
                BaseToastUtils.getInstance().showToast("支付成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                // Every failure code shows the same message here, unlike the WeChat callback.
                BaseToastUtils.getInstance().showToast("支付失败");
            }

        });

    }


    /**
     * 金币充值
     */
    private void buyCoins(final int money, int actid) {
        // The coin purchase is settled by the server with no third-party payment step, and its
        // response carries no data.
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .buyCoins("json", money, actid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> payGoodsBack) {
                        super.onNext(payGoodsBack);
                        // On code 0 the result pop, the balance refresh and the toast all use the
                        // requested money, for example 500 shows "500金币".
                        if (payGoodsBack.getCode() == 0) {

                            String title = money + "金币";
                            new CommonGoosPayResultPop(NewBalanceActivity.this, 1024, "",
                                    title, null).showPopupWindow();

                            reflushYuE();

                            BaseToastUtils.getInstance().showToast("恭喜获得" + money + "金币");
                        }else if(payGoodsBack.getCode()==-2
                                && ARouterUtil.navigationCommonUserCenterService() != null) {
                            // Code -2 opens the diamond page; if the user-center service cannot be
                            // resolved, -2 falls through to the failure toast instead.
                            ARouterUtil.navigationCommonUserCenterService().startDiamondActivity(0);
                        } else {
                            // Other codes show the server message, or the default coin-purchase
                            // failure text when that message is empty.
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(
                                    payGoodsBack.getMessage()) ? "金币充值失败" : payGoodsBack.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors get the same default failure text as an empty server
                        // message.
                        BaseToastUtils.getInstance().showToast("金币充值失败");
                    }
                });


    }


    /**
     * 充值上报
     */
    public void addReport(String amount, String rechargeType) {
        // Reporting is best effort: any exception is printed and dropped, so it never breaks the
        // recharge flow.
        try {
            // When reporting is not allowed, nothing is built or sent.
            if ( ReportUtils.isAppCanReport()) {
                HashMap<String, String> map = new HashMap<>();
                map.put("action", "recharge");
                map.put("amount", amount);
                map.put("recharge_type", rechargeType);
                ReportEvenUtils.reportEven(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
