/*
 * Shows a centered gift-pack image that grows in from 10% scale over 360 ms. Its height follows
 * the given aspect ratio from a 276 dp base. It is never shown when the image string is empty.
 * Tapping the image runs the callback and closes the popup, and tapping elsewhere in the content
 * only closes it. price, id and typeid are stored but not read here.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseNewcomerGiftPackPop extends BasePopupWindow {

    private final Context context;
    private final int id;
    private final int typeid;
    private final String imageStr;
    private final float aspectRatio;
    private final float price;
    private ImageView iv_back;
    private NewcomerGiftPackPopBack newcomerGiftPackPopBack;

    public BaseNewcomerGiftPackPop(Context context, String imageStr, float aspectRatio, float price, int id, int typeId, NewcomerGiftPackPopBack newcomerGiftPackPopBack) {
        super(context);
        this.context = context;
        this.imageStr = imageStr;
        this.aspectRatio = aspectRatio;
        this.price = price;
        this.id= id;
        this.typeid= typeId;
        this.newcomerGiftPackPopBack = newcomerGiftPackPopBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_4d000000);
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1.0f, 0.1f).duration(360))
                .toShow();
    }

    @Override
    public boolean onBeforeShow() {
        // Showing goes ahead only when the image string is non-empty and the popup base also
        // allows it.
        return !TextUtils.isEmpty(imageStr) && super.onBeforeShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_newcomer_gift_pack);
    }

    /**
     * The constructor calls initListener before initData because iv_back is looked up here and
     * initData reads its layout params.
     */
    private void initListener() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(view -> {
            // The callback runs before dismiss, so it is called while the popup is still showing.
            newcomerGiftPackPopBack.newcomerGiftPackPopBack();
            dismiss();
        });
        // A tap on the content outside the image closes the popup without the callback.
        getContentView().setOnClickListener(view -> {
            dismiss();
        });

    }

    private void initData() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_back.getLayoutParams();
        // Height is the 276 dp base in pixels times aspectRatio; a ratio of 1.5 gives the pixel
        // size of 414 dp. Width keeps its layout value.
        layoutParams.height = (int) (DimensionUtil.dp2px(276.0f) * aspectRatio);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        iv_back.setLayoutParams(layoutParams);
        // With no image string the popup is not shown.
        if (iv_back != null && !TextUtils.isEmpty(imageStr)) {
            GlideTools.loadImageFitXy(context, imageStr, iv_back);
        } else {
            dismiss();
        }

    }


    public interface NewcomerGiftPackPopBack {
        void newcomerGiftPackPopBack();
    }


}
