/*
 * Shows a centered dialog announcing what a gold box opening produced, filled from a single result
 * bean. The constructor looks up the views, wires the close button and fills in the data, in that
 * order. Filling in the data also starts a four-step pop-in animation on the box image. The hit
 * flag is set once from the bean and decides whether the critical-strike badge and price row
 * appear, as well as how large and how long the animation runs. Dismissing the dialog ends the
 * shared animator set.
 */
package com.brarofen.chatroom.pop;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.nim.gift.bean.OpenGoldProcessBean;

import razerdp.basepopup.BasePopupWindow;

public class BaseOpenGoldBoxSuccessPop extends BasePopupWindow implements View.OnClickListener {

    private Context context;

    /**
     * The result being shown; it is read only during construction, so later changes to it are not
     * reflected.
     */
    private OpenGoldProcessBean.DataBean dataBean;

    private ImageView iv_icon_gold_box;
    private TextView tv_bottom_hint;
    private TextView tv_open_box;
    private ImageView iv_critical_strike;
    private TextView tv_price;
    private RelativeLayout rl_price;

    /**
     * True only when the bean's hit value is exactly 1; it drives the badge, the price row and the
     * animation sizes.
     */
    private boolean hit = false;

    /**
     * Kept as a field so that onDismiss can end the sequence that startAnimation began.
     */
    private AnimatorSet animatorSet;

    public BaseOpenGoldBoxSuccessPop(Context context, OpenGoldProcessBean.DataBean dataBean) {
        super(context);
        this.context = context;
        this.dataBean = dataBean;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        // Order matters: initListener and initData use the views that initViews looks up, and
        // initData sets the hit flag before startAnimation reads it.
        initViews();
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_open_gold_box_success);
    }

    private void initViews() {

        iv_icon_gold_box = (ImageView) findViewById(R.id.iv_icon_gold_box);
        tv_bottom_hint = (TextView) findViewById(R.id.tv_bottom_hint);
        tv_open_box = (TextView) findViewById(R.id.tv_open_box);
        tv_price = (TextView) findViewById(R.id.tv_price);
        rl_price = (RelativeLayout) findViewById(R.id.rl_price);
        iv_critical_strike = (ImageView) findViewById(R.id.iv_critical_strike);
    }

    private void initListener() {
        tv_open_box.setOnClickListener(this);
    }

    private void initData() {
        hit = dataBean.getHit() == 1;

        String num = "";
        // Only the first uid entry's count is shown, and only when it is above 1: a count of 3
        // gives the suffix "x3", while a count of 1 or an empty or null list gives no suffix.
        if (dataBean.getUids() != null && dataBean.getUids().size() > 0) {
            if (dataBean.getUids().get(0).getNum() > 1)
                num = "x" + dataBean.getUids().get(0).getNum();
        }
        //success
        tv_bottom_hint.setText("恭喜您获得\"" + dataBean.getTitle() + "\"" + num);
        // The price row is shown only for a hit with a positive diamond value; otherwise it keeps
        // whatever visibility the layout gives it.
        if (hit) {
            iv_critical_strike.setVisibility(View.VISIBLE);
            if (dataBean.getDiamond() > 0) {
                rl_price.setVisibility(View.VISIBLE);
                tv_price.setText("价值：" + dataBean.getDiamond());
            }
        }
        GlideTools.loadImageCenterFitCenter(context, dataBean.getPic(), iv_icon_gold_box, 0, R.color.room_transparent);
        // The animation starts here, during construction, rather than when the popup is shown.
        startAnimation();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Only the open-box button is registered with this listener, so this branch closes the
        // popup.
        if (i == R.id.tv_open_box) {
            dismiss();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

        try {
            if (animatorSet != null) {
                // end() jumps the running animators to their final values, so the image is left at
                // full size and opacity.
                animatorSet.end();
            }
            if (iv_icon_gold_box != null) {
                iv_icon_gold_box.clearAnimation();
            }
        } catch (Exception e) {

        }

    }

    private void startAnimation() {
        // 伸缩动画
        animatorSet = new AnimatorSet();

        PropertyValuesHolder alphaProAnim = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        // Fades in while growing from zero to an overshoot of 1.7 for a hit or 1.2 otherwise.
        PropertyValuesHolder scaleXProAnim = PropertyValuesHolder.ofFloat("scaleX", 0f, hit ? 1.7f : 1.2f);
        PropertyValuesHolder scaleYProAnim = PropertyValuesHolder.ofFloat("scaleY", 0f, hit ? 1.7f : 1.2f);
        ObjectAnimator alpScaleAnim1 = ObjectAnimator.ofPropertyValuesHolder(iv_icon_gold_box, alphaProAnim, scaleXProAnim, scaleYProAnim);
        alpScaleAnim1.setDuration(hit ? 1000 : 500);

        // The next three steps bounce around the rest size, each starting where the previous one
        // ended: a hit goes 1.7 to 0.7 to 1.25 to 1, others go 1.2 to 0.9 to 1.05 to 1.
        PropertyValuesHolder scaleXProAnim3 = PropertyValuesHolder.ofFloat("scaleX", hit ? 1.7f : 1.2f, hit ? 0.7f : 0.9f);
        PropertyValuesHolder scaleYProAnim3 = PropertyValuesHolder.ofFloat("scaleY", hit ? 1.7f : 1.2f, hit ? 0.7f : 0.9f);
        ObjectAnimator alpScaleAnim3 = ObjectAnimator.ofPropertyValuesHolder(iv_icon_gold_box, scaleXProAnim3, scaleYProAnim3);
        alpScaleAnim3.setDuration(hit ? 750 : 350);
        PropertyValuesHolder scaleXProAnim31 = PropertyValuesHolder.ofFloat("scaleX", hit ? 0.7f : 0.9f, hit ? 1.25f : 1.05f);
        PropertyValuesHolder scaleYProAnim31 = PropertyValuesHolder.ofFloat("scaleY", hit ? 0.7f : 0.9f, hit ? 1.25f : 1.05f);
        ObjectAnimator alpScaleAnim31 = ObjectAnimator.ofPropertyValuesHolder(iv_icon_gold_box, scaleXProAnim31, scaleYProAnim31);
        alpScaleAnim31.setDuration( hit ? 375 : 250);
        PropertyValuesHolder scaleXProAnim32 = PropertyValuesHolder.ofFloat("scaleX", hit ? 1.25f : 1.05f, 1f);
        PropertyValuesHolder scaleYProAnim32 = PropertyValuesHolder.ofFloat("scaleY", hit ? 1.25f : 1.05f, 1f);
        ObjectAnimator alpScaleAnim32 = ObjectAnimator.ofPropertyValuesHolder(iv_icon_gold_box, scaleXProAnim32, scaleYProAnim32);
        alpScaleAnim32.setDuration(hit ? 125: 150);


        // Played in sequence, the steps total 1000+750+375+125 = 2250 ms for a hit and
        // 500+350+250+150 = 1250 ms otherwise.
        animatorSet.playSequentially(alpScaleAnim1, alpScaleAnim3, alpScaleAnim31, alpScaleAnim32);
        animatorSet.start();

    }

}
