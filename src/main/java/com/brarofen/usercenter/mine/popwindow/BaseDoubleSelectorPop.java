/*
 * Slides a two-option chooser up from the bottom of the screen, with a cancel button. popType
 * picks the preset labels for both options and is passed back through ClickItemInter, so one
 * listener can serve several choosers; each option tap reports to the listener and then dismisses,
 * while cancel only dismisses.
 */
package com.brarofen.usercenter.mine.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.usercenter.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 双按钮选择界面
 */

public class BaseDoubleSelectorPop extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private TextView tv_one_selected;
    private TextView tv_two_selected;
    private TextView tv_dialog_cancel;
    /**
     * These constants equal the literals 1, 2 and 3 tested in initView, which set the photo
     * source, gender and reject/complain labels respectively.
     */
    public static final int IMAGEORPHOTOTYPE = 1;
    public static final int USERSEXTYPE = 2;
    public static final int ORDERCANCELORTOUSU = 3;
    private int popType;
    private ClickItemInter mClickItemInter;

    public BaseDoubleSelectorPop(Context mContext, int popType, ClickItemInter mClickItemInter) {
        super(mContext);
        this.mContext = mContext;
        this.mClickItemInter = mClickItemInter;
        this.popType = popType;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.uc_color_80000000);
        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Show and dismiss both use a 200 ms vertical slide, so the sheet enters from and leaves
        // to the bottom edge.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
                .toDismiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.uc_pop_double_selector);
    }

    private void initView() {
        tv_one_selected = findViewById(R.id.tv_one);
        tv_two_selected = findViewById(R.id.tv_two);
        tv_dialog_cancel = findViewById(R.id.tv_dialog_cancel);
        // Any popType other than 1, 2 or 3 leaves the labels from the layout untouched, though the
        // value is still passed to the listener.
        if (popType == 1){
            tv_one_selected.setText("相册");
            tv_two_selected.setText("拍照");
        } else if (popType == 2) {
            tv_one_selected.setText("女生");
            tv_two_selected.setText("男生");
        } else if (popType == 3){
            tv_one_selected.setText("拒绝");
            tv_two_selected.setText("投诉");
        }
    }
    /**
     * Replaces only the first option's label, overriding the preset set by initView; the second
     * option keeps its text.
     */
    public void updateUI(String content){
        if (tv_one_selected != null)
            tv_one_selected.setText(content);
    }

    private void initListener() {
        tv_one_selected.setOnClickListener(this);
        tv_two_selected.setOnClickListener(this);
        tv_dialog_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_one) {
            // The callback runs before dismiss, so it sees the popup still showing.
            mClickItemInter.clickOneSelected(popType);
            dismiss();
        } else if (id == R.id.tv_two) {
            mClickItemInter.clickTwoSelected(popType);
            dismiss();
        } else if (id == R.id.tv_dialog_cancel){
            dismiss();
        }
    }
    public interface ClickItemInter{
        void clickOneSelected(int popType);
        void clickTwoSelected(int popType);
    }
}
