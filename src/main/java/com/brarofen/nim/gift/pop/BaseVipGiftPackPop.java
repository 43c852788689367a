/*
 * Loads a VIP gift pack for the given platform, the current account and tid, shows it in a
 * centered popup, and lets the user buy it. The constructor finds the views, wires the clicks and
 * starts the load request on an IO thread, with results delivered on the main thread. A good
 * response goes through updateUi, which fills the list, creates the adapter on first use and
 * records the title, price and rule page URL. Buying sends a second request behind a progress
 * dialog. The result goes to GiftPackByCallBack either as success or as a request to recharge the
 * recorded price, and other failures show a toast.
 */
package com.brarofen.nim.gift.pop;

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
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.nim.R;
import com.brarofen.yuewan.entity.ErrorMsgBean;
import com.brarofen.nim.gift.bean.VipGiftPackBean;
import com.brarofen.nim.service.BrarofenImService;
import com.brarofen.nim.uikit.NimUIKit;
import com.brarofen.nim.utils.ARouterUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class BaseVipGiftPackPop extends BasePopupWindow implements View.OnClickListener {


    private Context context;

    private int platform;
    private int tid;

    private ImageView iv_close_pop;//关闭按钮
    private TextView tv_sure;
    private RecyclerView mRecyclerView;
    private FrameLayout fl_rule_desc;

    private TextView tv_gift_price;
    private TextView tv_title;

    /**
     * Set only when a response carries a positive price, so it stays 0 until then; it is also the
     * amount handed to rechargePop.
     */
    private float gift_pack_price;
    private String h5Url;//礼包说明网页
    private CommonAdapter mAdapter;
    /**
     * The adapter is bound to this list object, so updateUi refills it in place.
     */
    private List<VipGiftPackBean.DataBeanX.DataBean> mListData = new ArrayList<>();
    private GiftPackByCallBack giftPackByCallBack;

    public BaseVipGiftPackPop(Context context, int platform, int tid, GiftPackByCallBack giftPackByCallBack) {
        super(context);
        this.context = context;
        this.platform = platform;
        this.tid = tid;
        this.giftPackByCallBack = giftPackByCallBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.nim_bg_80000000);
        initViews();
        initListener();
        // initData runs last, because its callbacks write into views that initViews has already
        // found. No adapter exists until the first good response arrives.
        initData();

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.nim_pop_vip_gift_pack);
    }

    private void initViews() {


        iv_close_pop = findViewById(R.id.iv_close_pop);
        tv_title = findViewById(R.id.tv_title);

        tv_sure = findViewById(R.id.tv_sure);
        fl_rule_desc = findViewById(R.id.fl_rule_desc);
        tv_gift_price = findViewById(R.id.tv_gift_price);
        mRecyclerView = findViewById(R.id.recyclerView);

    }

    /**
     * Called only from updateUi while mAdapter is null, so the first list to load fixes the column
     * count; later loads only notify.
     */
    private void initRecyclerView() {


        mAdapter = new CommonAdapter(context, R.layout.nim_item_vip_gift_pack, mListData) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                VipGiftPackBean.DataBeanX.DataBean dataBean = mListData.get(position);
                holder.setText(R.id.tv_item_tital, dataBean.getTitle());
                ImageView iv_item_pic = (ImageView) holder.getView(R.id.iv_item_pic);
                // Gift images use fit-center, unlike the center-crop used by the notify popups.
                GlideTools.loadImageCenterFitCenter(context, dataBean.getImg(), iv_item_pic, 0,0);
            }

        };


        // Six or fewer items give 3 columns, so 6 items fill two rows of 3. Seven items switch to
        // 4 columns and fill rows of 4 and 3.
        if (mListData.size() <= 6) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        } else {
            mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        }
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);

    }


    private void initListener() {
        iv_close_pop.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        fl_rule_desc.setOnClickListener(this);


    }

    private void initData() {
        //获取礼包信息
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .getVipGiftPack(platform, NimUIKit.getAccount(), tid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<VipGiftPackBean>() {

                    @Override
                    public void onNext(VipGiftPackBean vipGiftPackBean) {
                        super.onNext(vipGiftPackBean);
                        String errTxt = "至尊礼包加载失败";
                        if (vipGiftPackBean != null) {
                            // A response counts as good only when error is 0 and data is non-null.
                            // Otherwise the server's error_msg is shown, or the fixed load-failure
                            // text if error_msg is empty.
                            if (vipGiftPackBean.getError() == 0 && vipGiftPackBean.getData() != null) {
                                updateUi(vipGiftPackBean.getData());
                            } else {
                                BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(vipGiftPackBean.getError_msg()) ? vipGiftPackBean.getError_msg() : errTxt);
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast("至尊礼包加载失败");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport or parsing failures show the same fixed load-failure text.
                        BaseToastUtils.getInstance().showToast("至尊礼包加载失败");
                    }
                });


    }


    /*更新recycler */
    public void updateUi(VipGiftPackBean.DataBeanX dataBeanX) {

        if (mListData == null) {
            mListData = new ArrayList<>();
        }

        mListData.clear();
        // A null or empty item list leaves the grid empty, but the title, price and URL below are
        // still applied.
        if (dataBeanX.getData() != null && dataBeanX.getData().size() > 0) {
            mListData.addAll(dataBeanX.getData());
        }


        if (this.mAdapter != null) {
            this.mAdapter.notifyDataSetChanged();
        } else {
            initRecyclerView();
        }
        // An empty title keeps the text already in the view.
        if (!TextUtils.isEmpty(dataBeanX.getTitle())) {
            tv_title.setText(dataBeanX.getTitle());
        }
        // A price of 0 or less leaves both the field and the shown price unchanged.
        if (dataBeanX.getPrice() > 0) {
            gift_pack_price = dataBeanX.getPrice();
            // This trims a whole-number price: 99.0 prints as "99.0", ends with ".0" and shows
            // "99", while 99.5 shows "99.5".
            if (("" + gift_pack_price).endsWith(".0")) {
                tv_gift_price.setText("" + (int) gift_pack_price);
            } else {
                tv_gift_price.setText("" + gift_pack_price);
            }

        }
        // Stored even when null or empty; the rule-page click checks it before navigating.
        h5Url = dataBeanX.getH5();

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close_pop) {
            dismiss();
        } else if (id == R.id.fl_rule_desc) {

            //跳转到规则网页
            if (!TextUtils.isEmpty(h5Url) && ARouterUtil.navigationChatRoomService() != null) {
                // The page opens only when a URL arrived and the chat room service resolves;
                // otherwise the tap does nothing.
                ARouterUtil.navigationChatRoomService().startWebActivity(h5Url, false);
            }

        } else if (id == R.id.tv_sure) {

            //购买礼包
            buyVipGiftPack();
        }
    }

    private void buyVipGiftPack() {
        // The dialog shows before the request, and both onNext and onError cancel it first so it
        // never outlives the call.
        CommonDialog.show(context, "", false, null);
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .vipGiftPackpay(platform, NimUIKit.getAccount(), tid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {


                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);

                        CommonDialog.cancelDialog();
                        // Error 0 means the purchase succeeded: the callback runs, a success toast
                        // shows and the popup closes.
                        if (errorMsgBean != null && errorMsgBean.getError() == 0) {


                            if (giftPackByCallBack != null) {
                                giftPackByCallBack.onSuccess();
                            }
                            BaseToastUtils.getInstance().showToast("购买成功，礼物已发放到包裹");
                            dismiss();

                        } else if (errorMsgBean != null && errorMsgBean.getError() == -2) {
                            // Error -2 closes this popup and then asks the caller to recharge
                            // gift_pack_price, which is still 0 if no positive price was loaded.
                            dismiss();//充值
                            if (giftPackByCallBack != null) {
                                giftPackByCallBack.rechargePop(gift_pack_price);
                            }

                        } else {
                            // Any other error code, or a null body, shows the server message if
                            // there is one and the fixed purchase-failure text otherwise; the
                            // popup stays open.
                            BaseToastUtils.getInstance().showToast(errorMsgBean != null && !TextUtils.isEmpty(errorMsgBean.getError_msg()) ? errorMsgBean.getError_msg() : "至尊礼包购买失败");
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
     * onSuccess follows a purchase with error 0, and rechargePop follows a purchase with error -2,
     * receiving the recorded pack price.
     */
    public interface GiftPackByCallBack {
        void onSuccess();

        void rechargePop(float game_cost);
    }


}
