/*
 * Shows a gift pack for the given platform and tid, with its items in a grid, a title, a price, a
 * rules link and a buy button. Construction immediately requests the pack for the uid stored in
 * MMKV. updateUi then fills mListData, builds the grid on the first load and only refreshes it
 * afterwards, and stores the price and h5Url that onClick and the purchase flow use later. Buying
 * shows a loading dialog and calls vipGiftPackpay, and the dialog is cancelled on every outcome.
 * Error 0 reports success, -2 dismisses and asks the host to recharge with the loaded price, and
 * any other result shows a toast.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.R;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.nim.gift.bean.VipGiftPackBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 房间内vip至尊礼包弹窗
 */
public class BaseVipGiftPackPop extends BasePopupWindow implements View.OnClickListener {
    private ImageView iv_close_pop;
    private TextView tv_title;
    private TextView tv_gift_price;
    private TextView tv_sure;
    private FrameLayout fl_rule_desc;
    private RecyclerView mRecyclerView;
    private CommonAdapter mAdapter;
    /**
     * The adapter is built over this same instance, so updateUi clears and refills it in place
     * instead of replacing it.
     */
    private List<VipGiftPackBean.DataBeanX.DataBean> mListData = new ArrayList<>();
    private Context context;
    /**
     * Both are sent with the current uid on the load request and the purchase request.
     */
    private int platform, tid;
    private GiftPackByCallBack giftPackByCallBack;
    private String h5Url;
    /**
     * This is only updated from a positive loaded price, so it stays 0 until one arrives. It is
     * the value passed to rechargePop.
     */
    private float gift_pack_price;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_vip_gift_pack);
    }

    public BaseVipGiftPackPop(Context context, int platform, int tid, GiftPackByCallBack giftPackByCallBack) {
        super(context);
        this.context = context;
        this.platform = platform;
        this.tid = tid;
        this.giftPackByCallBack = giftPackByCallBack;

        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        initViews();
        initListener();
        // The request fires during construction, so the popup can be visible before data arrives.
        // The RecyclerView has no adapter until the first successful load.
        initData();
    }

    private void initViews() {
        iv_close_pop = findViewById(R.id.iv_close_pop);
        tv_title = findViewById(R.id.tv_title);
        tv_gift_price = findViewById(R.id.tv_gift_price);
        tv_sure = findViewById(R.id.tv_sure);
        fl_rule_desc = findViewById(R.id.fl_rule_desc);
        mRecyclerView = findViewById(R.id.recyclerView);
    }

    private void initRecyclerView() {

        mAdapter = new CommonAdapter(context, R.layout.item_vip_gift_pack, mListData) {
            @Override
            protected void convert(ViewHolder holder, final Object o, final int position) {
                // The item is taken from mListData by position rather than from the o argument.
                VipGiftPackBean.DataBeanX.DataBean dataBean = BaseVipGiftPackPop.this.mListData.get(position);
                holder.setText(R.id.tv_item_tital, dataBean.getTitle());
                ImageView iv_item_pic = holder.getView(R.id.iv_item_pic);
                GlideTools.loadImageCenterFitCenter(BaseVipGiftPackPop.this.context, dataBean.getImg(), iv_item_pic, 0, 0);
            }
        };
        int spanCount;
        // For example, 5 items give 3 columns and 8 items give 4. This only runs when the adapter
        // is first built, so later loads keep the first span count.
        if (mListData.size() <= 6) {
            spanCount = 3;
        } else {
            spanCount = 4;
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The grid does not take part in nested scrolling with a scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        iv_close_pop.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        fl_rule_desc.setOnClickListener(this);
    }

    private void initData() {
        // The uid is read from MMKV on each request, so each load and purchase uses the value
        // stored at that moment.
        int uid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getVipGiftPack(platform, uid, tid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<VipGiftPackBean>() {
                    @Override
                    public void onNext(VipGiftPackBean vipGiftPackBean) {
                        super.onNext(vipGiftPackBean);
                        String tip = "至尊礼包加载失败";
                        // A null response or a non-zero error shows the server's error_msg when it
                        // is non-empty, and the default tip otherwise.
                        if (vipGiftPackBean != null) {
                            if (vipGiftPackBean.getError() == 0 && vipGiftPackBean.getData() != null) {
                                updateUi(vipGiftPackBean.getData());
                            } else {
                                BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(vipGiftPackBean.getError_msg()) ? vipGiftPackBean.getError_msg() : tip);
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast("至尊礼包加载失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("至尊礼包加载失败");
                    }
                });
    }

    /**
     * 更新ui
     */
    public void updateUi(VipGiftPackBean.DataBeanX data) {
        if (mListData == null)
            mListData = new ArrayList<>();
        mListData.clear();
        // A null or empty item list leaves the list cleared, so the grid shows nothing.
        if (data.getData() != null && data.getData().size() > 0) {
            mListData.addAll(data.getData());
        }
        // The first successful load creates the grid; later loads only notify the existing
        // adapter.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        } else {
            initRecyclerView();
        }
        // An empty title keeps whatever text is already shown.
        if (!TextUtils.isEmpty(data.getTitle())) {
            tv_title.setText(data.getTitle());
        }
        if (data.getPrice() > 0) {
            gift_pack_price = data.getPrice();
            // For example, 30.0f becomes "30.0", which ends with ".0" and is shown as "30"; 29.9f
            // is shown as "29.9". A price of 0 or less leaves both the text and gift_pack_price
            // unchanged.
            if ((gift_pack_price + "").endsWith(".0")) {
                tv_gift_price.setText( + (int) gift_pack_price + "");
            } else {
                tv_gift_price.setText( + gift_pack_price + "");
            }
        }
        // This is overwritten on every load, even with null; the rules click does nothing while it
        // is empty.
        h5Url = data.getH5();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close_pop) {
            dismiss();
        } else if (id == R.id.fl_rule_desc) {
            if (!TextUtils.isEmpty(h5Url)) {
                ARouterUtil.startWebActivity(context, h5Url);
            }
        } else if (id == R.id.tv_sure) {
            buyVipGiftPack();
        }
    }

    /**
     * 购买vip至尊礼包
     */
    private void buyVipGiftPack() {
        // The loading dialog is cancelled in both onNext and onError, so every reply or failure
        // closes it.
        CommonDialog.show(context, "", false, null);
        int uid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .vipGiftPackpay(platform, uid, tid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        CommonDialog.cancelDialog();
                        // On success, onSuccess runs before the toast and the dismiss.
                        if (errorMsgBean != null && errorMsgBean.getError() == 0) {
                            if (giftPackByCallBack != null) {
                                giftPackByCallBack.onSuccess();
                            }
                            BaseToastUtils.getInstance().showToast("购买成功，礼物已发放到包裹");
                            dismiss();
                        } else if (errorMsgBean != null && errorMsgBean.getError() == -2) {
                            //余额不足
                            dismiss();
                            if (giftPackByCallBack != null) {
                                giftPackByCallBack.rechargePop(gift_pack_price);
                            }
                        } else {
                            String errorMsg = "至尊礼包购买失败";
                            // A null response or an empty error_msg falls back to the default
                            // failure text; the popup stays open.
                            BaseToastUtils.getInstance().showToast((errorMsgBean == null || TextUtils.isEmpty(errorMsgBean.getError_msg())) ? errorMsg : errorMsgBean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("至尊礼包购买失败");
                    }
                });
    }


    /**
     * 购买至尊礼包返回
     */
    public interface GiftPackByCallBack {
        /**
         * Called only after the server returns error 0 for the purchase.
         */
        void onSuccess();

        /**
         * Receives gift_pack_price, which is 0 if no positive price was ever loaded.
         */
        void rechargePop(float price);
    }
}
