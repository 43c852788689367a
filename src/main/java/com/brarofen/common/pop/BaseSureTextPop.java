/*
 * A centered confirmation dialog with an optional title hint, a message, and cancel and confirm
 * buttons. Each button dismisses the popup first, then calls the matching BaseSureBack method. By
 * default, tapping outside does not close it; the second constructor lets the caller choose. The
 * texts are filled in after construction through one of the updataUi overloads.
 */
package com.brarofen.common.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseSureTextPop extends BasePopupWindow implements View.OnClickListener {
    private TextView tv_hint,tv_quxiao,tv_queding,tv_content;
    private BaseSureBack mBaseSureBack;

    /**
     * Outside taps never dismiss in this variant, so the user must press one of the two buttons.
     */
    public BaseSureTextPop(Context context, BaseSureBack baseSureBack) {
        super(context);
        setContentView(onCreateContentView());
        this.mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        setOutSideDismiss(false);

        initView();
        initListener();
    }

    /**
     * Same setup as the first constructor, except that isOutSide decides whether tapping outside
     * closes the dialog.
     */
    public BaseSureTextPop(Context context, boolean isOutSide, BaseSureBack baseSureBack) {
        super(context);
        setContentView(onCreateContentView());
        this.mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        setOutSideDismiss(isOutSide);

        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().
                withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().
                withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360)).toShow();
    }

    public View onCreateContentView() {
        return createPopupById(com.brarofen.common.R.layout.pop_sure_text);
    }

    private void initView(){
        tv_hint = findViewById(com.brarofen.common.R.id.tv_hint);
        tv_quxiao = findViewById(com.brarofen.common.R.id.tv_quxiao);
        tv_queding = findViewById(com.brarofen.common.R.id.tv_queding);
        tv_content = findViewById(com.brarofen.common.R.id.tv_content);
    }

    private void initListener(){
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
    }

    /**
     * Dismissal comes before each callback, so the callback runs with the dialog already closing.
     * mBaseSureBack is called without a null check.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.brarofen.common.R.id.tv_quxiao) {
            dismiss();
            mBaseSureBack.clickNo();
        } else if (id == com.brarofen.common.R.id.tv_queding) {
            dismiss();
            mBaseSureBack.clickSure();
        }
    }


    /**
     * Sets all three texts unconditionally and leaves tv_hint as the layout defines it.
     */
    public void updataUi(String content,String cancel,String confirm) {
        tv_content.setText(content);
        tv_quxiao.setText(cancel);
        tv_queding.setText(confirm);
    }

    /**
     * The hint is replaced only when non-empty, while content and both button labels are always
     * set, even to null or empty values.
     */
    public void updataUi(String hint,String content,String cancel,String confirm) {
        if (!TextUtils.isEmpty(hint)) {
            tv_hint.setText(hint);
        }
        tv_content.setText(content);
        tv_quxiao.setText(cancel);
        tv_queding.setText(confirm);
    }

    public interface BaseSureBack {
        void clickSure();

        void clickNo();
    }

}
