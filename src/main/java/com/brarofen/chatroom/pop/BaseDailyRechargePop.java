/*
 * A centered promotional popup shows one image, scaled from the picture size given in PlayAppBean,
 * and a close button. The constructor sets up the views, then the listeners, then the data;
 * initData dismisses at once when the bean has no data. Tapping the image passes the bean's money
 * either to the ClickItemOneOrderRecharge callback or to a new BaseHomeRechargePayPop, and then
 * dismisses. Show and dismiss scale from the center over 360 ms.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.PlayAppBean;
import com.brarofen.chatroom.inter.RechargePayResultBack;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseDailyRechargePop extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private PlayAppBean playAppBean;
    private ImageView iv_imageview, iv_close_pop;
    private BaseOneOrderNewPop.ClickItemOneOrderRecharge clickItemOneOrderRecharge;
    private RechargePayResultBack resultBack;
    public int typeId;

    /**
     * With no resultBack and typeId -1, the image click can only reach the callback path; the
     * BaseHomeRechargePayPop path needs a positive typeId.
     */
    public BaseDailyRechargePop(Context context, PlayAppBean playAppBean, BaseOneOrderNewPop.ClickItemOneOrderRecharge clickItemOneOrderRecharge) {
        this(context, playAppBean, clickItemOneOrderRecharge, null, -1);
    }

    public BaseDailyRechargePop(Context context, PlayAppBean playAppBean, BaseOneOrderNewPop.ClickItemOneOrderRecharge clickItemOneOrderRecharge, RechargePayResultBack resultBack, int typeId) {
        super(context);
        mContext = context;
        this.playAppBean = playAppBean;
        this.clickItemOneOrderRecharge = clickItemOneOrderRecharge;
        this.resultBack = resultBack;
        this.typeId = typeId;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_b3000000);
        initViews();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Grows from 10% to full size around the center.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Shrinks from full size to 10% around the center.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1.0f, 0.1f).duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_daily_recharge);
    }

    public void initViews() {
        iv_imageview = findViewById(R.id.iv_imageview);
        iv_close_pop = findViewById(R.id.iv_close_pop);
    }

    private void initListener() {
        iv_close_pop.setOnClickListener(this);
        iv_imageview.setOnClickListener(this);
        // In landscape a tap anywhere on the content view dismisses the popup. The catch swallows
        // any exception so that listener setup cannot stop construction.
        try {
            if (SystemUtil.isHorizontalScreen()){
                getContentView().setOnClickListener(view -> {
                    dismiss();
                });
                //横屏
            }
        } catch (Exception e) {
        }

    }

    private void initData() {
        if (playAppBean == null || playAppBean.getData() == null) {
            dismiss();
            return;
        }
        int width;
        // Portrait screens narrower than 3:4 use the screen width minus 50dp; all other screens
        // use half the width. For example, 1080x2340 gives a ratio of 0.46 and the first branch,
        // while 2340x1080 gives 1170.
        if (DimensionUtil.screenWidth() < DimensionUtil.screenHeight() && (float) DimensionUtil.screenWidth()/(float) DimensionUtil.screenHeight() < 0.75) {
            width = DimensionUtil.screenWidth() - DimensionUtil.dp2px(50);
        } else {
            width = DimensionUtil.screenWidth()/2;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_imageview.getLayoutParams();
        layoutParams.width = width;
        // Height keeps the picture's aspect ratio by multiplying before the integer division, e.g.
        // width 1000 with a 600x800 picture gives 1333. This requires a non-zero picture width.
        layoutParams.height = width * playAppBean.getData().getPic_heigth() / playAppBean.getData().getPic_width();
        iv_imageview.setLayoutParams(layoutParams);
        GlideTools.loadImageCenterCrop(mContext, playAppBean.getData().getPic(), iv_imageview,
                0, R.color.room_transparent);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close_pop) {
            dismiss();
        } else if (id == R.id.iv_imageview) {
            // The bean is checked again because initData's dismiss does not stop the image from
            // being clicked before the popup closes.
            if (playAppBean == null || playAppBean.getData() == null) {
                dismiss();
                return;
            }
            // Without a callback, a positive typeId opens a new payment popup for the bean's
            // money. With a callback, the money goes to it instead. If neither holds, nothing is
            // paid, but the popup still dismisses below.
            if (clickItemOneOrderRecharge == null && typeId > 0) {
                BaseHomeRechargePayPop baseRechargePayPop = new BaseHomeRechargePayPop(getContext(), null, resultBack,
                        0, typeId);
                baseRechargePayPop.setData(playAppBean.getData().getMoney(), 0);
                baseRechargePayPop.showPopupWindow();
            } else if (clickItemOneOrderRecharge != null) {
                clickItemOneOrderRecharge.clickItemOneOrderRecharge(playAppBean.getData().getMoney(), 0);
            }
            this.dismiss();
        }
    }
}
