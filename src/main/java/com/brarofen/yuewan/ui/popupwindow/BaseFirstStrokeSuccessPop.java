/*
 * Shows a centred popup with one image loaded from the URL passed to the constructor; it slides up
 * from the bottom on show and back down on dismiss, each in 200 ms. The image view's height is
 * tied to screen width. The Glide options keep the view transparent while loading, on failure, or
 * when the URL is null. Tapping rl_close_pop or the area outside only closes the popup, while
 * view_jump invokes the ClickJumpChatRoom callback and then closes it.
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
import razerdp.util.animation.TranslationConfig;

/**
 * 首冲 弹窗
 */
public class BaseFirstStrokeSuccessPop extends BasePopupWindow implements View.OnClickListener{
    private ImageView iv_imageview;
    private RelativeLayout rl_close_pop;
    private View view_jump;
    /**
     * fitCenter scales the whole image to fit inside the view without cropping. IMMEDIATE asks
     * Glide to run this load ahead of lower-priority requests. DiskCacheStrategy.ALL caches both
     * the source data and the transformed result.
     */
    private RequestOptions options = new RequestOptions().placeholder(R.color.base_transparent)//加载占位
            .error(R.color.base_transparent) //错误占位
            .fallback(R.color.base_transparent)//url为空的时候,显示的图片
            .fitCenter()
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL);


    private Context mContext;
    private String   imageBack;
    private ClickJumpChatRoom clickFirstChong;



    public BaseFirstStrokeSuccessPop(Context context , String imageBack, ClickJumpChatRoom clickFirstChong) {
        super(context);
        mContext=context;
        this.imageBack=imageBack;
        this.clickFirstChong=clickFirstChong;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        // A tap outside the content closes the popup without invoking the callback.
        setOutSideDismiss(true);
        initView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_chongzhi_success);
    }

    /**
     * 设置控件
     */
    public void initView() {
        iv_imageview= findViewById(com.brarofen.yuewan.R.id.iv_imageview);
        rl_close_pop= findViewById(com.brarofen.yuewan.R.id.rl_close_pop);
        view_jump= findViewById(com.brarofen.yuewan.R.id.view_jump);
        //设置控件高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)iv_imageview.getLayoutParams();
        // The height is 1.09 times the screen width, truncated: on a 1080 px wide screen, 1080 ×
        // 1.09 = 1177.2, which gives 1177 px. The view's layout params must be RelativeLayout
        // params, or the cast above throws.
        layoutParams.height= (int) (DimensionUtil.screenWidth() * 1.09);
        iv_imageview.setLayoutParams(layoutParams);

    }

    private void initListener() {
        rl_close_pop.setOnClickListener(this);
        view_jump.setOnClickListener(this);


    }
    //初始化数据
    private void initData() {
        GlideTools.glideLoadeCrossFade300(mContext, imageBack,iv_imageview, options);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == com.brarofen.yuewan.R.id.rl_close_pop) {
            dismiss();
        }
        else if(i == com.brarofen.yuewan.R.id.view_jump){
            // The callback runs before dismiss, so it fires while the popup is still showing.
            clickFirstChong.clickJumpChatRoom();
            dismiss();
        }
    }

    public interface  ClickJumpChatRoom{
        void clickJumpChatRoom();

    }

}
