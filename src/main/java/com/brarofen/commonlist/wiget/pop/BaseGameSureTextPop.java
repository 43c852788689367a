/*
 * Shows a centred confirmation popup, built on the BasePopupWindow library, with a content text, a
 * cancel button and a confirm button. Each button dismisses the popup and then reports clickNo or
 * clickSure to the supplied callback. When outside dismissal is allowed, a touch outside also
 * dismisses and counts as clickNo. updataUi rewrites the texts after construction.
 */
package com.brarofen.commonlist.wiget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseGameSureTextPop extends BasePopupWindow implements View.OnClickListener {


    private Context mContext;
    /**
     * Called directly without a null check, so it must be non-null.
     */
    private BaseSureBack mBaseSureBack;


    /**
     * clickNo fires for the cancel button and for an allowed outside touch; clickSure fires only
     * for confirm.
     */
    public interface BaseSureBack {
        void clickNo();

        void clickSure();
    }

    private TextView tv_hint;
    private TextView tv_quxiao;
    private TextView tv_queding;
    private TextView tv_content;


    /**
     * This constructor always disables dismissal by an outside touch.
     */
    public BaseGameSureTextPop(Context context, BaseSureBack baseSureBack) {
        super(context);
        mContext = context;
        mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        setOutSideDismiss(false);
        // initView must run before initListener, because initListener attaches listeners to the
        // fields it fills.
        initView();
        initListener();
    }


    /**
     * idCanTouch sets outside dismissal, which onOutSideTouch checks.
     */
    public BaseGameSureTextPop(Context context, boolean idCanTouch, BaseSureBack baseSureBack) {
        super(context);
        mContext = context;
        mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        setOutSideDismiss(idCanTouch);
        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Scales about the centre from 10% to full size over 360 ms.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.commonlist.R.layout.cl_pop_sure_text);
    }

    private void initView() {
        tv_hint = findViewById(com.brarofen.commonlist.R.id.tv_hint);
        tv_quxiao = findViewById(com.brarofen.commonlist.R.id.tv_quxiao);
        tv_queding = findViewById(com.brarofen.commonlist.R.id.tv_queding);
        tv_content = findViewById(com.brarofen.commonlist.R.id.tv_content);
    }

    private void initListener() {
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
    }

    /**
     * When allowed, it dismisses, reports a cancel and returns true so the touch is consumed.
     * Otherwise the library default applies.
     */
    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean touchBlankViewDismiss) {
        if (isAllowDismissWhenTouchOutside()) {
            dismiss();
            mBaseSureBack.clickNo();
            return true;
        }
        return super.onOutSideTouch(event, touchBlankViewDismiss);
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss before invoking the callback; other ids are ignored.
        int id1 = v.getId();
        if (id1 == com.brarofen.commonlist.R.id.tv_quxiao) {
            dismiss();
            mBaseSureBack.clickNo();

        } else if (id1 == com.brarofen.commonlist.R.id.tv_queding) {
            dismiss();
            mBaseSureBack.clickSure();

        }
    }

    /**
     * Leaves the hint text untouched.
     */
    public void updataUi(String text, String quxiao, String queding) {
        tv_content.setText(text);
        tv_quxiao.setText(quxiao);
        tv_queding.setText(queding);

    }

    public void updataUi(String hint, String text, String quxiao, String queding) {
        // TextUtils.isEmpty covers both null and "", so either keeps the layout's current hint.
        if (!TextUtils.isEmpty(hint)) {
            tv_hint.setText(hint);
        }

        tv_content.setText(text);
        tv_quxiao.setText(quxiao);
        tv_queding.setText(queding);

    }
}
