/*
 * Shows a bottom sheet with one action and a cancel button. The action label depends on popType
 * and can be replaced later with updateUI. A click on the action reports popType to
 * ClickItemInter, and every click, cancel included, then dismisses the popup.
 */
package com.brarofen.group.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.group.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 一个选项的选择弹框
 */
public class BaseSingleSelectorPop extends BasePopupWindow implements View.OnClickListener {
    /**
     * popType value that labels the action "保存到相册". Other values keep the layout's own text.
     */
    public static final int IMAGEORPHOTOTYPE = 1;
    private Context mContext;
    private TextView tv_one_selected;
    private TextView tv_dialog_cancel;
    private BaseSingleSelectorPop.ClickItemInter mClickItemInter;
    /**
     * Passed back unchanged to clickOneSelected so one callback can tell several popups apart.
     */
    private int popType; //弹框类型，主要用于有多个弹框是传不同的值便于区分
    public BaseSingleSelectorPop(Context context,int popType, BaseSingleSelectorPop.ClickItemInter clickItemInterInter) {
        super(context);
        mContext = context;
        mClickItemInter = clickItemInterInter;
        this.popType = popType;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.group_bg_0dffffff);
        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper
                .asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.group_pop_single_selector);
    }


    private void initView() {
        tv_one_selected = findViewById(R.id.tv_one);
        tv_dialog_cancel = findViewById(R.id.tv_dialog_cancel);
        if(popType == IMAGEORPHOTOTYPE){
            tv_one_selected.setText("保存到相册");
        }

    }

    /**
     * 更新ui
     */
    public void updateUI(String tvOneStr){
        // Overrides the label chosen by popType, and does nothing if the action view was not
        // found.
        if(tv_one_selected != null){
            tv_one_selected.setText(tvOneStr);
        }
    }

    private void initListener() {
        tv_one_selected.setOnClickListener(this);
        tv_dialog_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the action view reaches the callback. Cancel and any other view go straight to
        // dismiss, which also runs after the callback.
        int id = v.getId();
        if(id == R.id.tv_one){
            mClickItemInter.clickOneSelected(popType);
        }
        dismiss();
    }

    public interface ClickItemInter{
        void clickOneSelected(int popType);
    }

}
