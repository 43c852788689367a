/*
 * Shows a tip bubble with a description and an arrow, over a transparent background, with 200 ms
 * slide animations. Each time the popup library lays the window out, onPopupLayout reads which
 * side of the anchor the popup landed on and moves the arrow, using the viewWidth passed to the
 * constructor. Focus is turned off once the bubble is showing. bindUid is an int the caller can
 * attach and read back; the layout code never uses it.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.DimensionUtil;

import razerdp.basepopup.BasePopupWindow;
import razerdp.basepopup.PopupWindowProxy;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseWheatMonitorTipPop extends BasePopupWindow {
    private ImageView ivArrow;
    private TextView tvDesc;
    /**
     * This is used as a pixel width in the arrow margin arithmetic, alongside dp2px results.
     */
    private final int viewWidth;
    private int bindUid;

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_wheat_monitor_tip);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toDismiss();
    }

    public BaseWheatMonitorTipPop(Context context, int viewWidth) {
        super(context);
        this.viewWidth = viewWidth;
        // The transparent background means the screen behind is not dimmed.
        setBackground(R.color.base_transparent);
        initView();
    }

    private void initView() {
        ivArrow = findViewById(com.brarofen.chatroom.R.id.iv_arrow);
        tvDesc = findViewById(com.brarofen.chatroom.R.id.tv_desc);
    }


    /**
     * 调整layout位置回调
     *
     * @param popupRect   popup窗口的测量rect
     * @param anchorRect  目标rect
     */
    @Override
    public void onPopupLayout(Rect popupRect, Rect anchorRect) {
        // computeGravity reports where the popup sits relative to the anchor; only the horizontal
        // bits choose the arrow placement.
        int gravity = computeGravity(popupRect, anchorRect);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivArrow.getLayoutParams();
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                // In the centre case, right alignment is dropped and both margins are zeroed, so
                // the arrow sits in the middle.
                params.removeRule(RelativeLayout.ALIGN_RIGHT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.rightMargin = 0;
                params.leftMargin = 0;
                ivArrow.setLayoutParams(params);
                break;
            case Gravity.LEFT:
                params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_RIGHT, com.brarofen.chatroom.R.id.tv_desc);
                // The arrow is aligned to tv_desc's right edge and inset from it. For example,
                // viewWidth 200, dp2px(4) of 12 and an arrow width of 30 give 100-12-15 = 73 px.
                // Before the arrow has been laid out, getWidth() is 0.
                params.rightMargin = viewWidth/2-DimensionUtil.dp2px(4)-ivArrow.getWidth()/2;
                ivArrow.setLayoutParams(params);
                break;
            case Gravity.RIGHT:
                params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                params.removeRule(RelativeLayout.ALIGN_RIGHT);
                params.rightMargin = 0;
                // With both rules removed the arrow sits at the start edge and the left margin
                // pushes it in. The same example gives 100-15-12 = 73 px.
                params.leftMargin = viewWidth/2-ivArrow.getWidth()/2-DimensionUtil.dp2px(4);
                ivArrow.setLayoutParams(params);
                break;
        }
    }

    @Override
    public void onShowing() {
        super.onShowing();
        // The window is made non-focusable after it appears, on both the PopupWindow and its
        // PopupWindowProxy cast, so input focus stays with the window behind. The cast assumes the
        // library returns a PopupWindowProxy.
        getPopupWindow().setFocusable(false);
        ((PopupWindowProxy) getPopupWindow()).updateFocusable(false);
    }

    public int getBindUid() {
        return bindUid;
    }

    public void setBindUid(int bindUid) {
        this.bindUid = bindUid;
    }

    /**
     * This reads the live text of tvDesc, which is only set after construction.
     */
    public String getDesContent() {
        return tvDesc.getText().toString();
    }

    /**
     * Replaces the bubble text; the arrow is positioned again on the next layout pass.
     */
    public void updateDesContent(String content) {
        tvDesc.setText(content);
    }
}
