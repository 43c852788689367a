/*
 * Shows box-gift images flying from the middle of the screen to a target point, inside a
 * RelativeLayout overlay. openMineBox takes the first gift of the first group and picks its image.
 * It computes a fallback target near the gift button and hands both to startAnimation.
 * startAnimation adds a 70dp ImageView, tracked in listImage, and runs a fade-in and grow phase
 * followed by a move and shrink phase. When the set ends, work posted through handlerBoxGift may
 * send an EventBus event and then removes the oldest tracked image. release empties the list and
 * drops any posted end-of-animation work.
 */
package com.brarofen.nim.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarofen.android.R;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.nim.gift.bean.BoxItemGiftBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName MsgCommonChatBoxView
 * @Description 聊天界面通用宝箱视图
 */
public class MsgCommonChatBoxView extends RelativeLayout {

    public MsgCommonChatBoxView(Context context) {
        super(context);
    }

    public MsgCommonChatBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgCommonChatBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Images are added in start order and the end handler always removes index 0, the oldest one
     * still shown.
     */
    private final List<ImageView> listImage = new ArrayList<>(); // 用于管理生成的ImageView
    private final int durationToPacket = 500; //飞到礼品箱的时间300+200

    /**
     * Bound to the looper of the thread that builds the view; end work goes through it so release
     * can cancel it with removeCallbacksAndMessages.
     */
    private final Handler handlerBoxGift = new Handler();

    /**
     * Returns without drawing when there is no context or when both the explicit target and the
     * gift-button location are null.
     */
    private void startAnimation(int[] toPointLocation, String imagePath, boolean needAnimLocation, final int Id, int[] giftIconLocation) {
        if (getContext() == null || toPointLocation == null && giftIconLocation == null)
            return;
        // Falls back to a copy of the gift-button location, so later code never writes into the
        // caller's array.
        if (toPointLocation == null) {
            toPointLocation = new int[]{giftIconLocation[0], giftIconLocation[1]};
        }
        final int[] finalToPointLocation = toPointLocation;
        final ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(DimensionUtil.dp2px(70),
                DimensionUtil.dp2px(70)));
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.addView(imageView);

        listImage.add(imageView);
        GlideTools.loadImageCenterCrop(getContext(), imagePath, imageView, 0, R.color.base_transparent,
                R.color.base_transparent, R.color.base_transparent);
        // Centres the image on the screen; for example, with a 1080px width and 70dp equal to
        // 210px, x = (1080 - 210) / 2 = 435.
        int dpi = DimensionUtil.screenHeight();
        imageView.setX((DimensionUtil.screenWidth() - DimensionUtil.dp2px(70)) / 2);
        imageView.setY((dpi - DimensionUtil.dp2px(70)) / 2);

        // Read right after addView and used as the start value for both translations.
        int[] startPointLocation = new int[2];
        imageView.getLocationInWindow(startPointLocation);
        ObjectAnimator startAlpha = ObjectAnimator.ofFloat(imageView, "alpha", 0.4f, 1.0f)
                .setDuration(500);
        ObjectAnimator scaleBX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 1.5f)
                .setDuration(500);
        ObjectAnimator scaleBY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 1.5f)
                .setDuration(500);
        // Each target is shifted 16dp left and up from the given point.
        ObjectAnimator endX = ObjectAnimator
                .ofFloat(imageView, "translationX", startPointLocation[0], finalToPointLocation[0] - DimensionUtil.dp2px(16));
        ObjectAnimator endY = ObjectAnimator.ofFloat(imageView, "translationY", startPointLocation[1],
                finalToPointLocation[1] - DimensionUtil.dp2px(16));
        ObjectAnimator scaleEX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.5f, 0.53f);
        ObjectAnimator scaleEY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.5f, 0.53f);
        // Holds alpha at 1 through the move so the image stays fully visible.
        ObjectAnimator stilAlpha = ObjectAnimator.ofFloat(imageView, "alpha", 1.0f, 1.0f);
        // With before(), this group starts when the 500ms first phase ends, plus a 300ms delay, so
        // it runs from 800ms to 1300ms.
        endX.setStartDelay(300);
        endY.setStartDelay(300);
        scaleEX.setStartDelay(300);
        scaleEY.setStartDelay(300);
        stilAlpha.setStartDelay(300);
        endX.setDuration(500);
        endY.setDuration(500);
        scaleEX.setDuration(500);
        scaleEY.setDuration(500);
        stilAlpha.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(startAlpha).with(scaleBX).with(scaleBY).before(endX)
                .before(endY).before(scaleEX).before(scaleEY)
                .before(stilAlpha);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                handlerBoxGift.post(() -> {
                    // The 5100-tagged event carries the gift id and is sent only when the gift
                    // asks for it; the image is removed in either case.
                    if (needAnimLocation) {
                        BaseEvenTagBean evenTagBean = new BaseEvenTagBean(5100);
                        evenTagBean.setValue(Id);
                        EventBus.getDefault().post(evenTagBean);
                    }
                    if (listImage.size() > 0) {
                        // 移除页面上的数据
                        removeView(listImage.get(0));
                        listImage.remove(0);
                    }
                });
            }
        });
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
    }

    /**
     * 获取礼物按钮的位置  从中间飞出
     */
    private int[] getGiftIconLocation(View view) {
        // Returns null for a missing view, and startAnimation then needs an explicit target. x is
        // the view's horizontal centre minus 18dp, and y is the view's top in the window.
        if (view == null)
            return null;
        int width = view.getMeasuredWidth();
        int[] giftIconLocation = new int[2];
        view.getLocationInWindow(giftIconLocation); // 获取在当前窗口内的绝对坐标
        int x = giftIconLocation[0] + width / 2 - DimensionUtil.dp2px(18);
        giftIconLocation[0] = x;
        return giftIconLocation;
    }


    /**
     * Clears the tracking list and cancels pending end callbacks.
     */
    public void release() {
        listImage.clear();
        if (handlerBoxGift != null) {
            handlerBoxGift.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 打开我的宝箱
     */
    public void openMineBox(List<List<BoxItemGiftBean>> datas, View giftIcon) {
        // The gift-button location is computed even when datas is empty.
        int[] giftIconLocation = getGiftIconLocation(giftIcon);
        if (datas != null && datas.size() > 0) {
            // The loop runs only for index 0, so only the first group is ever used.
            for (int i = 0; i < 1; i++) {
                List<BoxItemGiftBean> responses = datas.get(i);
                if (responses.size() > 0) {
                    {
                        final BoxItemGiftBean boxGiftBean = responses.get(0);
                        // Only a gift whose getBoxnum() is 1 gets the fly-in; any other value
                        // shows nothing.
                        if (boxGiftBean.getBoxnum() == 1) {
                            String imagePath = boxGiftBean.getGold_pic();
                            // Uses the gif picture when the gold picture path is null or empty.
                            if (TextUtils.isEmpty(imagePath)) {
                                imagePath = boxGiftBean.getGifPic();
                            }
                            // 展示飞入一次
                            startAnimation(boxGiftBean.getToPointLocation(), imagePath,
                                    boxGiftBean.isNeedAnimLocation(), boxGiftBean.getGiftId(),
                                    giftIconLocation);
                        }
                    }
                }
            }
        }
    }
}
