/*
 * Centered recharge popup showing one recommended offer image. Tapping the image records a flag in
 * MMKV storage, passes the offer's amount to the caller's callback and closes the popup, while the
 * close icon only dismisses. The constructor stores the bean and callback before initViews,
 * initListener and initData, because initData sizes the image view and loads the bean's picture
 * through Glide. The bean must be non-null, as initData reads its picture without a check.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brarofen.android.R;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.yuewan.entity.DianDanBean;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

//订单充值弹窗
public class BaseOneOrderNewPop extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private ImageView iv_imageview;
    private ImageView iv_close_pop;
    //点击充值项
    private ClickItemOneOrderRecharge clickItemOneOrderRecharge;
    //推荐充值数据
    private DianDanBean dianDanBean;
    //频道
    private String mChannelName;
    /**
     * A transparent placeholder, error and fallback keep the box empty if loading fails; the image
     * is fit-centered, fetched at top priority and fully disk-cached.
     */
    private RequestOptions options = new RequestOptions().
            placeholder(R.color.base_transparent).
            error(R.color.base_transparent).
            fallback(R.color.base_transparent).
            fitCenter().
            priority(Priority.IMMEDIATE).
            diskCacheStrategy(DiskCacheStrategy.ALL);

    public BaseOneOrderNewPop(Context context, DianDanBean bean, ClickItemOneOrderRecharge clickItemOneOrderRecharge) {
        super(context);
        mContext = context;
        dianDanBean = bean;
        this.clickItemOneOrderRecharge = clickItemOneOrderRecharge;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_70black);
        initViews();
        initListener();
        initData();
    }


    @Override
    protected Animation onCreateShowAnimation() {
        // Scales from 10% to full size around the center over 360 ms; dismissal reverses the
        // scale.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(360)).toShow();
    }


    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1.0f, 0.1f).duration(360)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_one_order_new_yuewan);
    }

    public void initViews() {
        iv_imageview = findViewById(com.brarofen.yuewan.R.id.iv_imageview);
        iv_close_pop = findViewById(com.brarofen.yuewan.R.id.iv_close_pop);
    }

    private void initListener() {
        iv_close_pop.setOnClickListener(this);
        iv_imageview.setOnClickListener(this);
    }

    private void initData() {
        int width = DimensionUtil.screenWidth();
        int height = DimensionUtil.screenHeight();
        // Only the width is adjusted, to half the screen, for landscape or square screens and for
        // portrait screens at least 0.75 as wide as tall; narrower portrait screens keep the
        // layout's own width. A 1080x1920 phone gives 0.5625, so nothing changes; a 1536x2048
        // tablet gives 0.75, so the width becomes 768.
        if (width < height) {
            if ((float) width / (float) height >= 0.75) {
                //设置固弹窗占位为屏幕宽度一半
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_imageview.getLayoutParams();
                params.width = width / 2;
                iv_imageview.setLayoutParams(params);
            }
        } else {
            //设置固弹窗占位为屏幕宽度一半
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_imageview.getLayoutParams();
            params.width = width / 2;
            iv_imageview.setLayoutParams(params);
        }


        GlideTools.glideLoadeCrossFade300(mContext, dianDanBean.getPic(), iv_imageview, options);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.brarofen.yuewan.R.id.iv_close_pop) {
            dismiss();
        } else if (id == com.brarofen.yuewan.R.id.iv_imageview) {
            //记录已点击充值项并回调充值
            MmkvDataUtils.getInstance().writeBoolean("click_recharge_item", true);
            // The flag is written before the callback runs. The callback gets the offer's
            // money_num and a fixed 0 for the second amount, and then the popup closes.
            clickItemOneOrderRecharge.clickItemOneOrderRecharge(dianDanBean.getMoney_num(), 0f);
            dismiss();
        }
    }

    public interface ClickItemOneOrderRecharge {
        //弹窗点击充值
        void clickItemOneOrderRecharge(Integer M, float funds_m);
    }

    public void setChannelName(String channelName) {
        mChannelName = channelName;
    }
}
