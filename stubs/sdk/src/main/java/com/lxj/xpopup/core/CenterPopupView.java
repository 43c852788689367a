// Stand-in for XPopup (com.lxj.xpopup), used because no reachable registry serves it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Shows getImplLayoutId() in the middle of the window, growing in. */
public class CenterPopupView extends BasePopupView {
    protected FrameLayout centerPopupContainer;

    public CenterPopupView(Context context) {
        super(context);
        centerPopupContainer = new FrameLayout(context);
        popupContentView = centerPopupContainer;
        addView(centerPopupContainer, new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected int getPopupLayoutId() {
        return 0;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        if (centerPopupContainer.getChildCount() == 0 && getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), centerPopupContainer, true);
        }
    }

    @Override
    protected void animateContent(View content, boolean show, Runnable end) {
        content.animate().cancel();
        content.setAlpha(show ? 0f : 1f);
        content.setScaleX(show ? 0.85f : 1f);
        content.setScaleY(show ? 0.85f : 1f);
        content.animate().alpha(show ? 1f : 0f).scaleX(show ? 1f : 0.85f).scaleY(show ? 1f : 0.85f)
                .setDuration(250).withEndAction(end).start();
    }
}
