/*
 * Shows a centred confirm dialog for taking an order: tv_close just dismisses it, while tv_sure
 * posts the order number to getMakeOrder. Only a response with code 0 closes the dialog and
 * reports the stored list position to the caller's ReceiverOrderBack. Other codes and failures
 * show a toast and keep the dialog open.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.entity.CodeEmptyBean;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseReceiveOrderPop extends BasePopupWindow implements View.OnClickListener {
    private TextView tv_close;
    private TextView tv_sure;
    private Context context;
    private int position;
    private ReceiverOrderBack receiverOrderBack;
    private String tradeno;
    /**
     * tradeno is sent with the request and position is handed back only on success; both stay
     * fixed for the life of the dialog.
     */
    public BaseReceiveOrderPop(Context context,String tradeno,int position,ReceiverOrderBack receiverOrderBack) {
        super(context);
        this.context = context;
        this.tradeno = tradeno;
        this.position = position;
        this.receiverOrderBack = receiverOrderBack;
        setPopupGravity(Gravity.CENTER);
        // Uses the darker 70black backdrop rather than the 50black of the pay sheets.
        setBackground(R.color.base_70black);

        initView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f,1.0f).duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1.0f,0.1f).duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_receiver_order);
    }

    private void initView(){
        tv_close = findViewById(com.brarofen.yuewan.R.id.tv_close);
        tv_sure = findViewById(com.brarofen.yuewan.R.id.tv_sure);
    }

    private void initListener(){
        tv_close.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    private void initData(){

    }

    public interface ReceiverOrderBack{
        void receiverOrderSuccess(int position);
    }

    @Override
    public void onClick(View view) {
        // Clicks are told apart by view id; ids other than these two do nothing.
        if (view.getId() == com.brarofen.yuewan.R.id.tv_close) {
            dismiss();
        }else if(view.getId() == com.brarofen.yuewan.R.id.tv_sure){
            // Each tv_sure click sends a request. It runs on an IO thread and the result is
            // handled on the main thread.
            CommonServiceFactory.getInstance().createService(YueWanService.class).getMakeOrder("json",tradeno)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<CodeEmptyBean>() {
                        @Override
                        public void onNext(CodeEmptyBean bean) {
                            super.onNext(bean);
                            // A null body counts as failure, like a nonzero code. On success the
                            // dialog is dismissed first, and then the caller gets the position.
                            if(bean != null && bean.getCode() == 0){
                                BaseToastUtils.getInstance().showToast("接单成功");
                                BaseReceiveOrderPop.this.dismiss();
                                receiverOrderBack.receiverOrderSuccess(position);
                            }else {
                                BaseToastUtils.getInstance().showToast("接单失败");
                            }
                        }

                        // Network or parse errors show the same failure text as a nonzero code.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            BaseToastUtils.getInstance().showToast("接单失败");
                        }
                    });
        }
    }
}
