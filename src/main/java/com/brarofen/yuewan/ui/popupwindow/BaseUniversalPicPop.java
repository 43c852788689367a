/*
 * A centred popup that shows one tappable image described by HomeTipsBean.DataBean. It scales from
 * 0.1 to full size over 360 ms, and tapping outside closes it. The constructor finds the views,
 * attaches the listeners and calls initData at once. initData sizes the image from the bean's
 * width and height and loads its pic URL through Glide, or dismisses the popup when the bean or
 * its data is null. Tapping the image forwards the bean to the callback and then dismisses, while
 * the close icon only dismisses.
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
import com.brarofen.yuewan.entity.HomeTipsBean;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 自定义PopUp
 */
public class BaseUniversalPicPop extends BasePopupWindow implements View.OnClickListener {

    private ImageView iv_imageview;
    private ImageView iv_close_pop;
    private BaseUniversalPicSureBack baseUniversalPicSureBack;
    private HomeTipsBean.DataBean dataBean;
    /**
     * Kept for the Glide load in initData.
     */
    private Context context;

    public interface BaseUniversalPicSureBack {
        void clickUniversalPicSure(HomeTipsBean.DataBean data);
    }


    /**
     * initData runs here, so the image is sized and its load starts before the caller shows the
     * popup.
     */
    public BaseUniversalPicPop(Context context, HomeTipsBean.DataBean data, BaseUniversalPicSureBack baseSureBack) {
        super(context);
        this.context = context;
        this.dataBean = data;
        this.baseUniversalPicSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);//←设置Popup显示的位置
        setBackground(R.color.base_30black);//←设置Popup背景颜色
        setOutSideDismiss(true);
        initView();
        initListener();
        initData();
    }

    /**
     * Scales from the centre, from 10% to full size in 360 ms; the dismiss animation reverses the
     * scale.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER
                        .scale(0.1f, 1f)
                        .duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER
                        .scale(1f, 0.1f)
                        .duration(360))
                .toShow();
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_universal_pic);
    }

    public void initView() {
        iv_imageview = findViewById(com.brarofen.yuewan.R.id.iv_imageview);
        iv_close_pop = findViewById(com.brarofen.yuewan.R.id.iv_close_pop);

    }

    /**
     * A field initializer, so it is assigned after super(context) returns and before initView,
     * initListener and initData run. It uses transparent placeholders, fit-centred images, top
     * priority and caching of all data on disk.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.color.base_transparent)
            .error(R.color.base_transparent)
            .fallback(R.color.base_transparent)
            .fitCenter()
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    private void initListener() {
        iv_close_pop.setOnClickListener(this);
        iv_imageview.setOnClickListener(this);
    }

    /**
     * The null check covers both the bean and its nested data before any size is read.
     */
    private void initData() {

        int screenWidth = DimensionUtil.screenWidth();
        int screenHeight = DimensionUtil.screenHeight();
        if (dataBean != null && dataBean.getData() != null) {
            // Portrait screens with width/height below 0.75, e.g. 720x1520 = 0.47, keep the layout
            // width. Their height becomes (720 - 100 dp) times the data's height/width ratio.
            if (screenWidth < screenHeight && ((float) screenWidth / (float) screenHeight >= 0.75) == false) {
                //图片适配宽 适配边距
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) iv_imageview.getLayoutParams();
                rlp.height = screenWidth - DimensionUtil.dp2px(100);
                rlp.height = (int) ((screenWidth - DimensionUtil.dp2px(100)) * (dataBean.getData().getHeight() * 1.0) / (dataBean.getData().getWidth()));
                iv_imageview.setLayoutParams(rlp);
            } else {
                //长方形 适配固定长度
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) iv_imageview.getLayoutParams();
                // Landscape or squarer screens get half the screen width. For example, a 2048 px
                // wide landscape screen gives 1024, and the height follows the data's h / w.
                rlp.width = screenWidth / 2;
                rlp.height = (int) ((screenWidth / 2) * (dataBean.getData().getHeight() * 1.0) / (dataBean.getData().getWidth()));
                iv_imageview.setLayoutParams(rlp);
            }
            GlideTools.glideLoadeCrossFade300(context, dataBean.getData().getPic(), iv_imageview, options);
        } else {
            // Runs from inside the constructor, before the popup has been shown.
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.brarofen.yuewan.R.id.iv_close_pop) {
            dismiss();
        } else if (view.getId() == com.brarofen.yuewan.R.id.iv_imageview) {
            // The callback is called without a null check, before the dismiss.
            baseUniversalPicSureBack.clickUniversalPicSure(dataBean);
            dismiss();
        }
    }

}
