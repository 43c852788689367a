/*
 * Shows a bottom sheet where the user picks one of three payment rows for a fixed price, then
 * passes the choice to a caller-supplied ClassPayBack. On construction it finds the views, wires
 * the clicks and starts a request for the user's balance. When the balance arrives it is shown,
 * and if it covers the current price the balance row is preselected. The int tag holds the
 * selection: row clicks set it to 1, 2 or 3, the balance response may set it to 3, and the submit
 * button reads it. The caller sets the price through setData.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.entity.YuEBean;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BasePayPop extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private ClassPayBack classPayBack;
    private LinearLayout cvLlyPayWeiXin;
    private LinearLayout cvLlyPayZhiFuBao;
    private LinearLayout cvLlyPayYuE;
    private ImageView cvImgPayWeiXin;
    private ImageView cvImgPayZhiFuBao;
    private ImageView cvImgPayYuE;
    private TextView cv_tv_pay_yue;
    private TextView cvPrice;
    private TextView cvSure;
    /**
     * Only the three-argument constructor sets this. It must be assigned before initView reads it
     * to show or hide the cv_lly_pay_yue row.
     */
    private boolean isShowYue ;
    /**
     * Selected row: 1 for cv_lly_pay_weixin, 2 for cv_lly_pay_zhifubao, 3 for cv_lly_pay_yue. It
     * starts at 1 and is passed unchanged to the callback.
     */
    private int tag = 1;
    private float price =0;
    /**
     * Balance from the getYuE response. It stays 0 until the response arrives, so choosing tag 3
     * and submitting before then is refused whenever price is above 0.
     */
    private double mYuE =0;

    /**
     * Leaves isShowYue false, so initView hides the balance row.
     */
    public BasePayPop(Context context, ClassPayBack classPayBack) {
        super(context);
        this.mContext = context;
        this.classPayBack = classPayBack;

        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.base_50black);

        // initView must run first because initListener attaches to the views it finds and
        // initData's response writes to them.
        initView();
        initListener();
        initData();
    }

    public BasePayPop(Context context, ClassPayBack classPayBack,boolean isShowYue) {
        super(context);
        this.mContext = context;
        this.classPayBack = classPayBack;
        this.isShowYue = isShowYue;

        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.base_50black);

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
        return createPopupById(com.brarofen.yuewan.R.layout.pop_class_pay);
    }


    private void initView() {
        cvLlyPayWeiXin = (LinearLayout) findViewById(com.brarofen.yuewan.R.id.cv_lly_pay_weixin);
        cvLlyPayZhiFuBao = (LinearLayout) findViewById(com.brarofen.yuewan.R.id.cv_lly_pay_zhifubao);
        cvLlyPayYuE = (LinearLayout) findViewById(com.brarofen.yuewan.R.id.cv_lly_pay_yue);
        cvImgPayWeiXin = (ImageView) findViewById(com.brarofen.yuewan.R.id.cv_img_pay_weixin);
        cvImgPayZhiFuBao = (ImageView) findViewById(com.brarofen.yuewan.R.id.cv_img_pay_zhifubao);
        cvImgPayYuE = (ImageView) findViewById(com.brarofen.yuewan.R.id.cv_img_pay_yue);
        cv_tv_pay_yue = (TextView) findViewById(com.brarofen.yuewan.R.id.cv_tv_pay_yue);
        cvPrice = (TextView) findViewById(com.brarofen.yuewan.R.id.cv_tv_pay_price);
        cvSure = (TextView) findViewById(com.brarofen.yuewan.R.id.tv_pop_payment_submit);
        if(isShowYue){
            cvLlyPayYuE.setVisibility(View.VISIBLE);
        }else{
            cvLlyPayYuE.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        cvLlyPayWeiXin.setOnClickListener(this);
        cvLlyPayZhiFuBao.setOnClickListener(this);
        cvLlyPayYuE.setOnClickListener(this);
        cvSure.setOnClickListener(this);
    }

    /**
     * Fetches the balance on an IO thread and handles the result on the main thread, so the view
     * updates in onNext run on the UI thread.
     */
    private void initData() {
        CommonServiceFactory.getInstance().createService(YueWanService.class).getYuE("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<YuEBean>() {
                    @Override
                    public void onNext(YuEBean bean) {
                        super.onNext(bean);
                        if(bean != null && bean.getData() !=null){
                            mYuE = bean.getData().getCurrency();
                            cv_tv_pay_yue.setText("点点币支付  ("+bean.getData().getCurrency()+")");
                            // Compares against price as it stands when the response arrives. With
                            // price 10, a balance of 12 selects tag 3 and checks only the balance
                            // icon, while 8 leaves tag and icons unchanged. If setData has not run
                            // yet, price is 0 and any non-negative balance selects tag 3.
                            if(bean.getData().getCurrency() >= price){
                                tag =3;
                                cvImgPayWeiXin.setImageResource(com.brarofen.yuewan.R.drawable.orders_selected_normal);
                                cvImgPayZhiFuBao.setImageResource(com.brarofen.yuewan.R.drawable.orders_selected_normal);
                                cvImgPayYuE.setImageResource(com.brarofen.yuewan.R.drawable.orders_selected_checked);
                            }
                        }
                    }

                    // Failure only delegates, so tag keeps its value and mYuE stays 0.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * Each row click sets tag, gives that row the checked icon and gives the other rows the normal
     * icon, so one icon is checked at a time.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == com.brarofen.yuewan.R.id.cv_lly_pay_weixin) {
            tag = 1;
            cvImgPayWeiXin.setImageResource(com.brarofen.yuewan.R.drawable.orders_selected_checked);
            cvImgPayZhiFuBao.setImageResource(com.brarofen.yuewan.R.drawable.orders_selected_normal);
            cvImgPayYuE.setImageResource(com.brarofen.yuewan.R.drawable.orders_selected_normal);
        } else if (view.getId() == com.brarofen.yuewan.R.id.cv_lly_pay_zhifubao) {
            tag = 2;
            cvImgPayWeiXin.setImageResource(com.brarofen.yuewan.R.drawable.orders_selected_normal);
            cvImgPayZhiFuBao.setImageResource(com.brarofen.yuewan.R.drawable.orders_selected_checked);
            cvImgPayYuE.setImageResource(com.brarofen.yuewan.R.drawable.orders_selected_normal);
        } else if (view.getId() == com.brarofen.yuewan.R.id.cv_lly_pay_yue) {
            tag = 3;
            cvImgPayWeiXin.setImageResource(com.brarofen.yuewan.R.drawable.orders_selected_normal);
            cvImgPayZhiFuBao.setImageResource(com.brarofen.yuewan.R.drawable.orders_selected_normal);
            cvImgPayYuE.setImageResource(com.brarofen.yuewan.R.drawable.orders_selected_checked);
        } else if (view.getId() == com.brarofen.yuewan.R.id.tv_pop_payment_submit) {
            // Only the balance choice is checked against funds. With price 5 and mYuE 3, a toast
            // is shown and the sheet stays open; tags 1 and 2 go straight to the callback.
            if(tag == 3){
                if(mYuE < price){
                    BaseToastUtils.getInstance().showToast("点点币不足，请使用其他支付方式");
                    return ;
                }
            }
            // The sheet is dismissed before the caller receives the chosen tag and price.
            dismiss();
            classPayBack.classPayBack(tag, price);
        }
    }


    /**
     * Stores the price used by the balance check and the submit callback, and shows it followed by
     * the currency suffix. The views exist once the constructor returns, so this can be called any
     * time after it.
     */
    public void setData(float price) {
        this.price = price;
        cvPrice.setText(price + "点点币");
    }


    public interface ClassPayBack {
        void classPayBack(int tag, float price);
    }

}
