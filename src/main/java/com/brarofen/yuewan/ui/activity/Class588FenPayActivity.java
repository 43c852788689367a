/*
 * Shows an installment purchase plan fetched from the server for the id passed in the launching
 * intent, and lets the user pay for it by WeChat, Alipay or account balance. initViews binds the
 * views that initListener and initData use, so it must run before them. initData starts a request
 * through getData; its response fills the header and the installment list and enables the pay
 * button. A tap on the pay button opens BasePayPop, which calls classPayBack with the chosen
 * method. Each payment path ends the same way on success: the button label becomes "已购买", the
 * result is set to 10 and TrainingCenterActivity is started.
 */
package com.brarofen.yuewan.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.network.NetResponseInterceptorUtil;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.pay.IPayCallback;
import com.brarofen.pay.PayManager;
import com.brarofen.pay.WeChatPayData;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.AlipayBean;
import com.brarofen.yuewan.entity.AlipayRecharge;
import com.brarofen.yuewan.entity.FenQiBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.ui.popupwindow.BasePayPop;
import com.brarofen.yuewan.utils.PopUitls;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Class588FenPayActivity extends BaseAppActivity implements View.OnClickListener, BasePayPop.ClassPayBack {

    private static final int SDK_PAY_FLAG = 1;
    private ImageView iv_titlebar_back;
    private TextView tv_titlebar_title, tv_tital1, tv_crown, tv_pay;
    private RecyclerView rv_list;
    /**
     * Backing list for the installment adapter; initRecycler appends to it and never clears it.
     */
    private List<FenQiBean.InfoBean> mListData = new ArrayList<>();
    private CommonAdapter mAdapter;

    /**
     * Stays null until a non-null fenqiPay response arrives; onClick checks it, so the pay popup
     * cannot open before the plan has loaded.
     */
    private FenQiBean fenQiBean;
    /**
     * Sent unchanged to fenqiPay, and with "=3" appended in all three payment requests; if the
     * extra is absent this is null and the concatenation yields "null=3".
     */
    private String aidStr;
    private boolean canPay;
    private RelativeLayout root;
    private int popYSize;
    private int num;

    /**
     * Toast texts that paywx shows for WeChat failure codes 9001 and 9002.
     */
    private static final String WX_PAY_ERRMSG_1 = "您没有安装微信...";
    private static final String WX_PAY_ERRMSG_2 = "当前版本不支持支付功能...";

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_class558_fen_play;
    }

    @Override
    protected void initExtra() {
        aidStr = getIntent().getStringExtra("aidStr");
        // getIntExtra falls back to 0 when the launching intent has no "num" extra.
        num = getIntent().getIntExtra("num", 0);
    }

    @Override
    protected void initViews() {

        popYSize = PopUitls.getNavigationBarHeight(this);

        iv_titlebar_back = (ImageView) findViewById(R.id.iv_titlebar_back);
        tv_titlebar_title = (TextView) findViewById(R.id.tv_titlebar_title);
        tv_tital1 = (TextView) findViewById(R.id.tv_tital1);
        tv_crown = (TextView) findViewById(R.id.tv_crown);
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        root = (RelativeLayout) findViewById(R.id.root);


    }

    @Override
    protected void initListener() {
        iv_titlebar_back.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_titlebar_title.setText("购买课程");
        // The title is set before the request starts, so it shows while the plan is still loading.
        getData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_titlebar_back) {
            finish();
        } else if (id == R.id.tv_pay) {
            // The pay button works only while its label is "立即支付"; every success path relabels it
            // "已购买", so a second popup cannot be opened after a purchase.
            if (fenQiBean != null && tv_pay.getText().equals("立即支付")) {
                BasePayPop pop = new BasePayPop(this, this);
                // The popup is given the plan's total price and reports the user's choice back
                // through classPayBack.
                pop.setData(fenQiBean.getPrice());
                pop.showPopupWindow();
            }
        }
    }

    private void getData() {

        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .fenqiPay(aidStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<FenQiBean>() {

                    @Override
                    public void onNext(FenQiBean fenQiBean) {
                        // A null response is ignored, so fenQiBean stays null and the pay button
                        // stays inert.
                        if (fenQiBean != null) {
                            Class588FenPayActivity.this.fenQiBean = fenQiBean;
                            tv_tital1.setText(fenQiBean.getTitle());
                            // initRecycler reads the field assigned just above, so it has to be
                            // called after that assignment.
                            initRecycler();
                            tv_crown.setText(fenQiBean.getTishi());
                        }


                    }


                    // No handling is added beyond CommonObserver's own; after a failure the list
                    // stays empty and paying stays disabled.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void initRecycler() {

        mListData.addAll(fenQiBean.getInfo());
        mAdapter = new CommonAdapter<FenQiBean.InfoBean>(this, R.layout.item_pay_fenqi, mListData) {
            @Override
            protected void convert(ViewHolder holder, FenQiBean.InfoBean infoBeans, int position) {
                // Installment numbers are 1-based, so the row at position 0 reads "第1期" and the
                // row at position 2 reads "第3期".
                holder.setText(R.id.tv_item1, "第" + (position + 1) + "期");
                holder.setText(R.id.tv_item2, mListData.get(position).getStr());
                holder.setText(R.id.tv_item3, "¥" + mListData.get(position).getPrice());
                // Each row also shows the handling fee that is included in that installment's
                // price.
                holder.setText(R.id.tv_item4, "（含¥" + mListData.get(position).getSxf() + "点点币手续费）");
            }
        };

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setItemAnimator(new DefaultItemAnimator());
        rv_list.setNestedScrollingEnabled(false);
        rv_list.setAdapter(mAdapter);
    }

    @Override
    public void classPayBack(int type, float price) {
        if (type == 1) {
            weChatPay(price);
        } else if (type == 2) {
            serviceAlipay(price);
        } else if (type == 3) {
            yuePay();
        }


    }

    /**
     * Balance payment: the server handles the purchase directly and no third-party SDK is
     * involved.
     */
    private void yuePay() {


        CommonServiceFactory.getInstance()
                .createService(YueWanService.class)
                .buyTrainingYuE(aidStr + "=3", 1007)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {
                    @Override
                    public void onNext(ErrorBean bean) {
                        super.onNext(bean);
                        // The dialog is cancelled in both onNext and onError, so it closes however
                        // the request ends.
                        CommonDialog.cancelDialog();
                        // 0 means success; -6 shows the "点点币不足" toast; any other code shows a
                        // generic failure toast.
                        if (bean.getError() == 0) {
                            tv_pay.setText("已购买");
                            BaseToastUtils.getInstance().showToast("支付成功");
                            // The result code 10 is left for the caller. This activity is not
                            // finished, so it stays beneath TrainingCenterActivity with its "已购买"
                            // label.
                            setResult(10);
                            Intent intent = new Intent(Class588FenPayActivity.this, TrainingCenterActivity.class);
                            startActivity(intent);


                        } else if (bean.getError() == -6) {//点点币不足
                            BaseToastUtils.getInstance().showToast("点点币不足");
                        } else {
                            BaseToastUtils.getInstance().showToast("支付失败");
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
     * 微信支付
     *
     * @param price
     */
    private void weChatPay(float price) {


        // The server creates the WeChat order, and its signed fields are passed on to paywx.
        CommonServiceFactory.getInstance()
                .createService(YueWanService.class)
                .wxpay("json", aidStr + "=3", 1007, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayRecharge>() {
                    @Override
                    public void onNext(AlipayRecharge alipayRecharges) {
                        super.onNext(alipayRecharges);
                        CommonDialog.cancelDialog();

                        // If NetResponseInterceptorUtil.intercept returns true, the method stops
                        // here, without a toast and without starting payment.
                        if (NetResponseInterceptorUtil.intercept(alipayRecharges)) {
                            return;
                        }

                        if (alipayRecharges.getError() == 0) {
                            paywx(alipayRecharges.getData());
                        } else {
                            // The server's error_msg is shown when it is present; otherwise the
                            // generic "支付失败" text is used.
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(alipayRecharges.getError_msg()) ? "支付失败" : alipayRecharges.getError_msg());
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
     * Copies the server's prepay fields into WeChatPayData in the order its constructor takes
     * them, and hands them to PayManager to start the WeChat client.
     */
    private void paywx(AlipayRecharge.DataBean data) {
        PayManager.payWeChat(this,
                new WeChatPayData(data.getNoncestr(),
                        data.getAppid(),
                        data.getSign(),
                        data.getPartnerid(),
                        data.getPrepayid(),
                        data.getTimestamp(),
                        data.getPackageX()),
                new IPayCallback() {
                    @Override
                    public void onSuccess() {
                        // This success path matches the balance and Alipay ones; only the order of
                        // the toast and the relabel differs.
                        BaseToastUtils.getInstance().showToast("支付成功");
                        tv_pay.setText("已购买");
                        setResult(10);
                        Intent intent = new Intent(Class588FenPayActivity.this, TrainingCenterActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Only 9001 and 9002 get specific messages; every other failure code falls
                        // through to the retry toast.
                        if (code == 9001) {
                            BaseToastUtils.getInstance().showToast(WX_PAY_ERRMSG_1);
                        } else if (code == 9002) {
                            BaseToastUtils.getInstance().showToast(WX_PAY_ERRMSG_2);
                        } else {
                            BaseToastUtils.getInstance().showToast("支付失败请重试...");
                        }
                    }

                });

    }


    /**
     * 支付宝支付
     *
     * @param price
     */
    private void serviceAlipay(float price) {
        // Same flow as weChatPay, but the response carries a single order string instead of
        // separate fields.
        CommonServiceFactory.getInstance()
                .createService(YueWanService.class)
                .aliapppay("json", aidStr + "=3", 1007, 4, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayBean>() {
                    @Override
                    public void onNext(AlipayBean alipayBean) {
                        super.onNext(alipayBean);
                        CommonDialog.cancelDialog();

                        if (NetResponseInterceptorUtil.intercept(alipayBean)) {
                            return;
                        }

                        if (alipayBean.getError() == 0) {
                            // The data string is passed unchanged to payV2 as the Alipay order.
                            payV2(alipayBean.data);
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(alipayBean.getError_msg()) ? "支付失败" : alipayBean.getError_msg());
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
     * Hands the server-built order string to PayManager.payAli. Success finishes the purchase the
     * same way as the other methods, and any failure shows one generic toast whatever its code.
     */
    public void payV2(String msg) {
        PayManager.payAli(this, msg, new IPayCallback() {
            @Override
            public void onSuccess() {
                tv_pay.setText("已购买");
                BaseToastUtils.getInstance().showToast("支付成功");
                setResult(10);
                Intent intent = new Intent(Class588FenPayActivity.this, TrainingCenterActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFailure(int code, String msg) {
                BaseToastUtils.getInstance().showToast("支付失败");
            }
        });

    }
}
