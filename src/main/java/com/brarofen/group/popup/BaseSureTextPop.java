/*
 * A centered popup with one button to confirm and one to cancel. Both constructors set the
 * gravity, the background and whether a touch outside closes it, then find the views and make this
 * class the click listener of the two buttons. onClick dismisses the popup and then calls the
 * matching BaseSureBack method. Callers set the texts afterwards through one of the updataUi
 * overloads. Showing and dismissing use a 360 ms scale animation about the center.
 */
package com.brarofen.group.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.group.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 带确定和取消弹窗
 */
public class BaseSureTextPop extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private TextView tv_hint;
    private TextView tv_queding;
    private TextView tv_quxiao;
    private TextView tv_content;
    /**
     * Receives the button results. onClick calls it without a null check, so it must be non-null.
     */
    private BaseSureBack mBaseSureBack;

    /**
     * Touches outside do not close a popup built through this constructor.
     */
    public BaseSureTextPop(Context context, BaseSureBack mBaseSureBack) {
        super(context);
        this.mContext = context;
        this.mBaseSureBack = mBaseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.group_bg_0dffffff);
        setAllowDismissWhenTouchOutside(false);
        // initView must run before initListener, because initListener sets listeners on the views
        // that initView found.
        initView();
        initListener();
    }

    /**
     * Same setup as the other constructor, except that isDismiss decides whether a touch outside
     * closes the popup.
     */
    public BaseSureTextPop(Context context, boolean isDismiss, BaseSureBack mBaseSureBack) {
        super(context);
        this.mContext = context;
        this.mBaseSureBack = mBaseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.group_bg_0dffffff);
        setAllowDismissWhenTouchOutside(isDismiss);
        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Grows from 10% to full size over 360 ms, scaled about the center.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(360)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Shrinks from full size to 10% over 360 ms, scaled about the center.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.group_pop_sure_text);
    }

    private void initView() {
        tv_hint = findViewById(R.id.tv_hint);
        tv_quxiao = findViewById(R.id.tv_quxiao);
        tv_queding = findViewById(R.id.tv_queding);
        tv_content = findViewById(R.id.tv_content);
    }

    private void initListener() {
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Picks the action by view id; a click from any other view does nothing.
        int i = view.getId();
        if (i == R.id.tv_quxiao) {
            // The popup is dismissed first and the choice is reported after.
            dismiss();
            mBaseSureBack.clickNo();
        } else if (i == R.id.tv_queding) {
            dismiss();
            mBaseSureBack.clickSure();
        }
    }


    /**
     * Sets the body text and both button labels and leaves the title as the layout defines it.
     */
    public void updataUi(String hintStr, String noStr, String sureStr) {
        tv_content.setText(hintStr);
        tv_quxiao.setText(noStr);
        tv_queding.setText(sureStr);
    }

    public void updataUi(String titleStr, String hintStr, String noStr, String sureStr) {
        // A null or empty title keeps the current title text, so updataUi("", body, no, sure)
        // changes only the body and the buttons.
        if (!TextUtils.isEmpty(titleStr)) tv_hint.setText(titleStr);
        tv_content.setText(hintStr);
        tv_quxiao.setText(noStr);
        tv_queding.setText(sureStr);
    }


    /**
     * Exactly one of these methods fires for each button click, after dismiss has been requested.
     */
    public interface BaseSureBack {
        void clickNo();

        void clickSure();
    }

}
