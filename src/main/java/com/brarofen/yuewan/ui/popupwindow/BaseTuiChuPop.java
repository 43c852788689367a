/*
 * A bottom popup with a cancel button and a confirm button, which slides in from the bottom and
 * out again in 200 ms. Both buttons dismiss the popup. Only tv_queding then calls
 * BasePopupBack.sure(), and it does so after the dismiss. The constructor finds the two buttons
 * and attaches the listeners, so the popup is usable as soon as it is built.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 自定义PopUp
 */
public class BaseTuiChuPop extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    /**
     * Called with no null check, so it must be non-null before the confirm button is tapped.
     */
    private BasePopupBack basePopupBack;
    private TextView tv_quxiao, tv_queding;

    /**
     * The single callback, run only when the confirm button is tapped; a cancel tap gives no
     * notice.
     */
    public interface BasePopupBack {
        void sure();
    }

    public BaseTuiChuPop(Context context, BasePopupBack back) {
        super(context);
        mContext = context;
        this.basePopupBack = back;
        setPopupGravity(Gravity.BOTTOM);//←设置Popup显示的位置
        setBackground(R.color.base_50black);//←设置Popup背景颜色
        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(
                        TranslationConfig.FROM_BOTTOM
                                .duration(200)
                )
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(
                        TranslationConfig.TO_BOTTOM
                                .duration(200)
                )
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_base_tuichu);
    }

    /**
     * Both ids must exist in pop_base_tuichu, or initListener throws on a null view.
     */
    private void initView() {
        tv_quxiao = findViewById(com.brarofen.yuewan.R.id.tv_quxiao);
        tv_queding = findViewById(com.brarofen.yuewan.R.id.tv_queding);
    }

    private void initListener() {
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.brarofen.yuewan.R.id.tv_quxiao) {
            dismiss();
        } else if (view.getId() == com.brarofen.yuewan.R.id.tv_queding) {
            // dismiss is called before sure(), so the callback runs while the exit animation
            // starts.
            dismiss();
            //确定退出逻辑
            basePopupBack.sure();
        }
    }

}
