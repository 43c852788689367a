/*
 * Presents a discounted coin package from a WolfOpenBoxData offer. The reward coins appear as
 * digit images, the original price is struck through, the selling price is the buy button, and
 * bonus gifts sit in a horizontal row. Tapping the price asks the server whether the balance can
 * pay. If it can, a BaseWolfConfirmPop is shown whose confirm runs payByTicket; if not,
 * createOrder places an order for the chat room service's coin purchase popup. The shared isPayIng
 * flag lets only one of these requests run at a time, and responses that arrive after the popup
 * has closed are ignored.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.entity.base.BaseBean2;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.usercenter.mine.adapter.CommonExtendAdapter;
import com.brarofen.common.bean.EmptyBean;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.WolfOpenBoxData;
import com.brarofen.yuewan.entity.WolfRechargeDataModel;
import com.brarofen.yuewan.entity.WolfRechargeModel;
import com.brarofen.yuewan.entity.WolfRewardGood;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/***
 * 狼人杀： 击杀开箱充值
 **/
public class BaseWolfGoldCoinRechargePop extends BasePopupWindow implements View.OnClickListener {

    private Context context;

    /**
     * Set to true when one of the three purchase requests starts and reset on every response and
     * error path; each request method returns at once while it is true.
     */
    private boolean isPayIng = false;

    private View ivClose;
    private LinearLayout llRewardNum;
    private RecyclerView rvSendGift;
    private TextView tvPriceOld;
    private TextView tvPrice;
    /**
     * Digit drawables indexed by value, so imgNums[d] is the image for digit d from 0 to 9.
     */
    private int[] imgNums = {R.drawable.ic_coin_num0, R.drawable.ic_coin_num1, R.drawable.ic_coin_num2, R.drawable.ic_coin_num3,
            R.drawable.ic_coin_num4, R.drawable.ic_coin_num5,
            R.drawable.ic_coin_num6, R.drawable.ic_coin_num7, R.drawable.ic_coin_num8, R.drawable.ic_coin_num9};

    private WolfOpenBoxData mWolfOpenBoxData;

    /**
     * wolfOpenBoxData is the source of prices, package id, reward name and gifts for the whole
     * life of the popup. initData must run after initView, because it fills the views that
     * initView looks up.
     */
    public BaseWolfGoldCoinRechargePop(Context ctx, WolfOpenBoxData wolfOpenBoxData) {
        super(ctx);
        context = ctx;
        mWolfOpenBoxData = wolfOpenBoxData;
        setPopupGravity(Gravity.CENTER);
        setBackground(com.brarofen.android.R.color.base_50black);
        initView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Only a show animation is defined, loaded from the popup's own animation resource.
        return AnimationUtils.loadAnimation(context, R.anim.wolf_coin_pop_show);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_wolf_gold_coin_recharge);
    }

    private void initView() {
        ivClose = findViewById(R.id.iv_close);
        llRewardNum = findViewById(R.id.ll_reward_num);
        rvSendGift = findViewById(R.id.rv_send_gift);
        tvPriceOld = findViewById(R.id.tv_price_old);
        tvPrice = findViewById(R.id.tv_price);
        initRecycleView();
    }

    /**
     * Gifts scroll horizontally; nested scrolling is turned off, so the list does not take part in
     * nested scrolling with its parents.
     */
    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        rvSendGift.setLayoutManager(layoutManager);
        rvSendGift.setItemAnimator(new DefaultItemAnimator());
        rvSendGift.setNestedScrollingEnabled(false);
    }

    private void initListener() {
        ivClose.setOnClickListener(this);
        // NoDoubleClickListener filters rapid repeat taps, and isPayIng also blocks a new check
        // while any purchase request is still running.
        tvPrice.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                canPayedByTicket(mWolfOpenBoxData.getPackageId());
            }
        });
    }

    private void initData() {
        // The offer is filled in only when it has at least one gift; otherwise every view keeps
        // its layout defaults.
        if (mWolfOpenBoxData != null && mWolfOpenBoxData.getGoodsSet() != null && mWolfOpenBoxData.getGoodsSet().size() > 0) {
            addRewardNumView(llRewardNum, mWolfOpenBoxData.getRewardCoins());
            tvPriceOld.setText("原价" + (mWolfOpenBoxData.getPriceOriginal()) + "元");
            tvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvPriceOld.invalidate();
            // If the selling price has a fraction, the int cast drops it: 6.9 shows as 6元购买, while
            // the original price above is printed unchanged.
            tvPrice.setText((int) mWolfOpenBoxData.getPriceSelling() + "元购买");
            // Each row item shows the gift count as text and loads the gift's small icon through
            // GlideTools.
            rvSendGift.setAdapter(new CommonExtendAdapter<WolfRewardGood>(context, R.layout.layout_wolf_send_gift_item, mWolfOpenBoxData.getGoodsSet()) {
                @Override
                protected void convert(ViewHolder holder, WolfRewardGood wolfRewardGood, int position) {
                    holder.setText(R.id.tv_item_gift_name, "" + wolfRewardGood.getNum());
                    GlideTools.loadImageCenterFitCenter(BaseWolfGoldCoinRechargePop.this.context, wolfRewardGood.getMinIcon(), holder.getView(R.id.iv_gift_icon), 0, com.brarofen.android.R.color.base_transparent);
                }
            });
        }
    }

    /**
     * Splits rewardCoins into decimal digits, most significant first, and adds one ImageView per
     * digit. For 305, the loop inserts 5 and then 0 at the front while dividing down to 3, which
     * is inserted last, giving [3, 0, 5]. Zero gives a single 0 image. A negative value would
     * index imgNums out of range, so rewardCoins must not be negative. Views are only appended, so
     * a second call would add a second set.
     */
    private void addRewardNumView(LinearLayout numLinearLayout, int rewardCoins) {
        List<Integer> numList = new ArrayList<>();
        while (rewardCoins >= 10) {
            numList.add(0, rewardCoins % 10);
            rewardCoins = rewardCoins / 10;
        }
        numList.add(0, rewardCoins);
        for (int i = 0; i < numList.size(); i++) {
            // Each digit image wraps its width and fills the row height.
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            ImageView view = new ImageView(context);
            view.setImageResource(imgNums[numList.get(i)]);
            numLinearLayout.addView(view, lparams);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * 判断是否能通过余额支付
     **/
    private void canPayedByTicket(final int goodsId) {
        // The flag is taken before the network call starts, so a second tap while this check is
        // running does nothing.
        if (isPayIng)
            return;
        isPayIng = true;
        CommonServiceFactory.getInstance().createService(YueWanService.class).canPayedByTicket(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean2<EmptyBean>>() {
                    @Override
                    public void onNext(BaseBean2<EmptyBean> bean) {
                        super.onNext(bean);
                        // If the popup closed while the check was running, the result is dropped
                        // and the flag is released.
                        if (!isShowing()) {
                            isPayIng = false;
                            return;
                        }
                        // Code 0 means the balance can cover the package. The confirm dialog's
                        // callback starts payByTicket with the same package id, and the flag is
                        // released here so that call is not blocked.
                        if (bean != null && bean.code == 0) {
                            // 能使用余额购买
                            BaseWolfConfirmPop confirmPop = new BaseWolfConfirmPop(context, () -> payByTicket(goodsId));
                            confirmPop.updataUi("确认使用余额购买？");
                            confirmPop.showPopupWindow();
                            isPayIng = false;
                        } else {
                            // 不能使用余额购买
                            isPayIng = false;
                            // The flag is cleared just above because createOrder checks it too and
                            // would otherwise return at once.
                            createOrder(goodsId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isPayIng = false;
                        BaseToastUtils.getInstance().showToast("购买失败");
                    }
                });
    }

    /**
     * 下单购买金币
     **/

    private void createOrder(int goodId) {
        if (isPayIng)
            return;
        isPayIng = true;
        CommonServiceFactory.getInstance().createService(YueWanService.class).createOrder(goodId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean2<WolfRechargeModel>>() {
                    @Override
                    public void onNext(BaseBean2<WolfRechargeModel> objectBaseBean2) {
                        super.onNext(objectBaseBean2);
                        // The flag is released before the visibility check, so a response that
                        // arrives late still frees it.
                        isPayIng = false;
                        if (!isShowing()) {
                            return;
                        }
                        // The order is passed on only when the chat room service is available and
                        // the context is an Activity; in either other case this popup simply stays
                        // open.
                        if (objectBaseBean2 != null && objectBaseBean2.isOk()) {
                            if (ARouterUtil.navigationChatRoomService() != null) {
                                if (context instanceof Activity) {
                                    // The response data gets the selling price and reward name
                                    // attached, then is turned into JSON for the chat room
                                    // service's coin purchase popup.
                                    objectBaseBean2.data.setData(new WolfRechargeDataModel(mWolfOpenBoxData.getPriceSelling(), mWolfOpenBoxData.getRewardName()));
                                    ARouterUtil.navigationChatRoomService().showWolfCoinBuyPop((Activity) context, GsonUtil.toJson(objectBaseBean2.data));
                                }
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast(objectBaseBean2 != null && !TextUtils.isEmpty(objectBaseBean2.message) ? objectBaseBean2.message : "购买失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isPayIng = false;
                        BaseToastUtils.getInstance().showToast("购买失败");
                    }
                });
    }

    private void payByTicket(int goodsId) {
        if (isPayIng)
            return;
        isPayIng = true;
        // Shows a progress dialog while the balance payment runs; the response and error handlers
        // below cancel it.
        CommonDialog.show(context, "", false, null);
        CommonServiceFactory.getInstance().createService(YueWanService.class).payByTicket(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean2<EmptyBean>>() {
                    @Override
                    public void onNext(BaseBean2<EmptyBean> bean) {
                        super.onNext(bean);
                        isPayIng = false;
                        if (!isShowing())
                            return;
                        CommonDialog.cancelDialog();
                        // Code 0 means the balance payment succeeded. A BaseEvenTagBean tagged
                        // gameRefreshBalance is posted on the default EventBus so subscribers can
                        // refresh the balance they show, then the popup closes.
                        if (bean != null && bean.code == 0) {
                            BaseEvenTagBean baseEvenTagBean = new BaseEvenTagBean();
                            baseEvenTagBean.setMessageStr("gameRefreshBalance");
                            EventBus.getDefault().post(baseEvenTagBean);
                            BaseToastUtils.getInstance().showToast("购买成功");
                            dismiss();
                        } else {
                            // On failure the popup stays open and shows the server's message if
                            // there is one, otherwise the generic text.
                            BaseToastUtils.getInstance().showToast(bean != null && !TextUtils.isEmpty(bean.message) ? bean.message : "购买失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isPayIng = false;
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("购买失败");
                    }
                });
    }
}
