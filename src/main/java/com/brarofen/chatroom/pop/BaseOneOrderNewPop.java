/*
 * Shows a centered recharge image with a close button over a dimmed background. Tapping the image
 * records a flag in MMKV, reports the bean's money amount to the caller and closes the popup. The
 * constructor binds views, listeners and the image in that order, because initData resizes the
 * view that initViews looks up.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.yuewan.entity.DianDanBean;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseOneOrderNewPop extends BasePopupWindow implements View.OnClickListener {

    private String mChannelName;


    private Context mContext;
    private ImageView iv_imageview,iv_close_pop;
    private DianDanBean dianDanBean;
    private ClickItemOneOrderRecharge clickItemOneOrderRecharge;
    /**
     * Shared load options: a transparent placeholder, error and fallback, fitCenter so the whole
     * picture shows, immediate priority, and full disk caching.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.color.room_transparent)
            .error(R.color.room_transparent)
            .fallback(R.color.room_transparent)
            .fitCenter()
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    public BaseOneOrderNewPop(Context context, DianDanBean dianDanBean,ClickItemOneOrderRecharge clickItemOneOrderRecharge) {
        super(context);
        mContext = context;
        this.dianDanBean = dianDanBean;
        this.clickItemOneOrderRecharge = clickItemOneOrderRecharge;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_b3000000);
        initViews();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360))
                .toShow();

    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_one_order_new);
    }

    public void initViews() {
        iv_imageview = (ImageView) findViewById(R.id.iv_imageview);
        iv_close_pop = (ImageView) findViewById(R.id.iv_close_pop);
    }

    private void initListener() {
        iv_close_pop.setOnClickListener(this);
        iv_imageview.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        int screenWidth = DimensionUtil.screenWidth();
        int screenHeight = DimensionUtil.screenHeight();
        // Landscape or wide screens: limit the image to half the screen width
        if (screenWidth >= screenHeight || (float)screenWidth/(float)screenHeight >= 0.75){
            // The cast requires iv_imageview's parent in pop_one_order_new to be a RelativeLayout.
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) iv_imageview.getLayoutParams();
            linearParams.width = screenWidth/2;
            iv_imageview.setLayoutParams(linearParams);
        }
        GlideTools.glideLoadeCrossFade300(mContext,dianDanBean.getPic(),iv_imageview,options);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close_pop) {
            dismiss();
        } else if (id == R.id.iv_imageview) {
            String key = "click_recharge_item";
            // The flag is written before the callback runs, and the popup closes right after the
            // callback returns.
            MmkvDataUtils.getInstance().writeBoolean(key, true);
            // The discount argument is always 0 here; only the bean's money_num varies.
            clickItemOneOrderRecharge.clickItemOneOrderRecharge(dianDanBean.getMoney_num(), 0);
            dismiss();
        }
    }

    /**
     * 充值图片点击回调
     */
    public interface ClickItemOneOrderRecharge {
        /**
         * Takes the amount as an Integer plus a float discount; this popup always passes 0 for the
         * discount.
         */
        void clickItemOneOrderRecharge(Integer rmb, float zhekou);
    }

    public void setChannelName(String channelName) {
        this.mChannelName = channelName;
    }
}
