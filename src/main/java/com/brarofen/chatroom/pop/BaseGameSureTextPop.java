/*
 * Shows a centred confirm dialog with a content text, an optional title hint and two buttons, and
 * reports the user's choice through BaseSureBack. Both constructors set the gravity, the dimmed
 * background and whether an outside touch may close the dialog, then find the views and attach the
 * click listeners. That order matters because initListener uses the fields initView fills. Each
 * way of closing (either button, or an outside touch when allowed) dismisses the popup first and
 * then calls exactly one callback method. Callers set the texts with updataUi after construction.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.chatroom.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseGameSureTextPop extends BasePopupWindow implements View.OnClickListener {
    private TextView tv_hint;
    private TextView tv_quxiao;
    private TextView tv_queding;
    private TextView tv_content;

    private Context mContext;
    private BaseSureBack mBaseSureBack;

    public interface BaseSureBack {
        void clickSure();

        void clickNo();
    }

    /**
     * isAllowAllTouch decides whether a touch outside closes the dialog; when it is true, such a
     * touch counts as a cancel and calls clickNo.
     */
    public BaseGameSureTextPop(Context context, boolean isAllowAllTouch, BaseSureBack baseSureBack) {
        super(context);
        mContext = context;
        mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(isAllowAllTouch);
        initView();
        initListener();
    }

    /**
     * Same setup as the other constructor, but outside touches never close the dialog, so only the
     * two buttons end it.
     */
    public BaseGameSureTextPop(Context context, BaseSureBack baseSureBack) {
        super(context);
        mContext = context;
        mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(false);
        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Grows the dialog from 10% to full size around its centre over 360 ms; the dismiss
        // animation runs the same scale from full size down to 10%.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER
                        .scale(0.1f, 1f)
                        .duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1f, 0.1f)
                        .duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        // Platform id "124" gets its own layout; both layouts need the four view ids looked up in
        // initView, or initListener and updataUi hit a null view.
        if ("124".equals(PlatformUtil.getPlatform())) {
            return createPopupById(R.layout.pop_ly_sure_text);
        } else {
            return createPopupById(R.layout.pop_sure_text);
        }
    }

    private void initView() {
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        tv_quxiao = (TextView) findViewById(R.id.tv_quxiao);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        tv_content = (TextView) findViewById(R.id.tv_content);
    }

    private void initListener() {
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
    }

    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean touchInBackground) {
        // Consumes the touch and treats it like the cancel button only when outside dismiss is
        // enabled; otherwise the library's default handling applies.
        if (isAllowDismissWhenTouchOutside()) {
            dismiss();
            mBaseSureBack.clickNo();
            return true;
        }
        return super.onOutSideTouch(event, touchInBackground);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // mBaseSureBack is called without a null check, so a callback must be passed to either
        // constructor.
        if (id == R.id.tv_quxiao) {
            dismiss();
            mBaseSureBack.clickNo();
        } else if (id == R.id.tv_queding) {
            dismiss();
            mBaseSureBack.clickSure();
        }
    }

    public void updataUi(String content, String quxiaoStr, String quedingStr) {
        tv_content.setText(content);
        tv_quxiao.setText(quxiaoStr);
        tv_queding.setText(quedingStr);
    }

    public void updataUi(String hintStr, String content, String quxiaoStr, String quedingStr) {
        // A null or empty hint leaves whatever title text the layout or an earlier call already
        // set.
        if (!TextUtils.isEmpty(hintStr)) {
            tv_hint.setText(hintStr);
        }
        tv_content.setText(content);
        tv_quxiao.setText(quxiaoStr);
        tv_queding.setText(quedingStr);
    }
}
