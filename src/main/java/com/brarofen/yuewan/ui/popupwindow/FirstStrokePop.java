/*
 * Shows a centered promotional image popup loaded from imageBack, with a close area and a tap area
 * that notifies the caller. The constructor configures the popup, then finds views, wires clicks
 * and loads the image in that order, since the listeners and the load both use the views found
 * first. Tapping outside or on the close area just dismisses; the jump area calls the
 * ChongZhiPopBack callback and then dismisses.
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

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class FirstStrokePop extends BasePopupWindow implements View.OnClickListener{
    private ImageView iv_imageview;
    private RelativeLayout rl_close_pop;
    private View view_jump;
    private String imageBack;
    private Context mContext;
    /**
     * A transparent color is shown while loading, on error and for a null source; results are
     * cached on disk and requested at immediate priority.
     */
    private RequestOptions options = new RequestOptions().placeholder(R.color.base_transparent)
            .error(R.color.base_transparent)
            .fallback(R.color.base_transparent)
            .fitCenter()
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL);
    private ChongZhiPopBack chongZhiPopBack;

    public FirstStrokePop(Context context,String imageBack,ChongZhiPopBack chongZhiPopBack) {
        super(context);
        this.mContext = context;
        this.imageBack = imageBack;
        this.chongZhiPopBack = chongZhiPopBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_30black);
        setOutSideDismiss(true);
        initView();
        initListener();
        initData();
    }
    @Override
    protected Animation onCreateShowAnimation() {
        // Grows from 10% to full size around the center over 360 ms.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Shrinks from full size to 10% around the center over 360 ms.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_chongzhi);
    }
    public void initView() {
        iv_imageview = findViewById(com.brarofen.yuewan.R.id.iv_imageview);
        rl_close_pop = findViewById(com.brarofen.yuewan.R.id.rl_close_pop);
        view_jump = findViewById(com.brarofen.yuewan.R.id.view_jump);
        // The cast holds only while the image's parent in pop_chongzhi is a RelativeLayout; any
        // other parent type throws ClassCastException here.
        RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) iv_imageview.getLayoutParams();
        // Height is 1.31 times the screen width, truncated: a 1080-wide screen gives 1414 (from
        // 1414.8).
        linearParams.height =(int)(1.31*DimensionUtil.screenWidth());
        iv_imageview.setLayoutParams(linearParams);
    }
    private void initListener() {
        rl_close_pop.setOnClickListener(this);
        view_jump.setOnClickListener(this);
    }
    private void initData() {
        GlideTools.glideLoadeCrossFade300(mContext, imageBack, iv_imageview, options);
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == com.brarofen.yuewan.R.id.rl_close_pop){
            dismiss();
        }else if(v.getId() == com.brarofen.yuewan.R.id.view_jump){
            // The callback is called before dismiss and without a null check, so the constructor
            // must receive a non-null ChongZhiPopBack.
            chongZhiPopBack.clickChongZhiPop();
            dismiss();
        }
    }

    public interface ChongZhiPopBack{
        public void clickChongZhiPop();
    }
}
