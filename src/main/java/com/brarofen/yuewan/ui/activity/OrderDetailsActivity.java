package com.brarofen.yuewan.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.im.IMService;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.databinding.ActivityOrderDetailsBinding;
import com.brarofen.yuewan.entity.OrderDetails;
import com.brarofen.yuewan.service.YueWanService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One order of the order center, opened with the extra "tradeno" (the order number; "teacherId"
 * and "sID" may come along from the order list). Shows the other side, the service, the time span,
 * the price and the state as the order list words them; "联系TA" opens the chat with the other side.
 */
public class OrderDetailsActivity extends BaseAppActivity {

    private ActivityOrderDetailsBinding binding;
    private String tradeno;
    private OrderDetails.DataBean order;

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        tradeno = getIntent().getStringExtra("tradeno");
    }

    @Override
    protected void initViews() {
        super.initViews();
        binding = ActivityOrderDetailsBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        binding.tvTitlebarTitle.setText("订单详情");
        binding.orderNumber.setText("订单号：" + (tradeno == null ? "" : tradeno));
        binding.comment.setVisibility(View.GONE);
        binding.contactKefu.setVisibility(View.GONE);
        binding.startOrder.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.toolbar.setOnClickListener(v -> finish());
        binding.contactUser.setOnClickListener(v -> {
            IMService imService = ARouterUtil.INSTANCE.navigationImService();
            if (order != null && order.getTeacherID() > 0 && imService != null) {
                imService.startP2PMessageActivity(false, String.valueOf(order.getTeacherID()));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        if (TextUtils.isEmpty(tradeno)) {
            BaseToastUtils.getInstance().showToast("订单不存在");
            return;
        }
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .getOrderDetailsApi("json", tradeno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<OrderDetails>() {
                    @Override
                    public void onNext(OrderDetails details) {
                        super.onNext(details);
                        if (isFinishing()) {
                            return;
                        }
                        if (details == null || details.getError() != 0 || details.getData() == null) {
                            BaseToastUtils.getInstance().showToast(details == null || TextUtils.isEmpty(details.getError_msg())
                                    ? "订单不存在" : details.getError_msg());
                            return;
                        }
                        showOrder(details.getData());
                    }
                });
    }

    private void showOrder(OrderDetails.DataBean data) {
        order = data;
        GlideTools.loadImageCenterCrop(this, data.getAvatar(), binding.detaiksIcon, 1, 0);
        binding.detaiksName.setText(data.getNickname() == null ? "" : data.getNickname());
        binding.detaiksHeader.setText(data.getDtidname() == null ? "" : data.getDtidname());
        binding.orderTime.setText(formatTime(data.getStartTime()) + "-" + formatTime(data.getEndTime()));
        // price comes in hundredths of a coin: 1250 is shown as 12.5
        String price = (data.getPrice() / 100f) + "点点币";
        binding.orderPrice.setText(price);
        binding.priceValue.setText(price);
        binding.orderStates.setText(stateText(data));
        if (!TextUtils.isEmpty(data.getComment())) {
            binding.comment.setVisibility(View.VISIBLE);
            binding.commentContent.setText(data.getComment());
        }
    }

    /** The order list's words for a state: -1/-2/-1001/-2001 cancelled, -2000 unpaid, 0 paid, 1 taken or running or done, 2 done. */
    private static String stateText(OrderDetails.DataBean data) {
        switch (data.getStatus()) {
            case -2000:
                return "未支付";
            case 0:
                return "已支付";
            case 1: {
                long now = System.currentTimeMillis() / 1000;
                if (data.getStartTime() > now) {
                    return "己接单";
                }
                return now < data.getEndTime() ? "进行中..." : "已完成";
            }
            case 2:
                return "已完成";
            default:
                return "已取消";
        }
    }

    private static String formatTime(int seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(seconds * 1000L));
    }
}
