// Stand-in for XPopup (com.lxj.xpopup), used because no reachable registry serves it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Shows getImplLayoutId() as a full-height drawer at the left edge, sliding in. */
public class DrawerPopupView extends BasePopupView {
    protected FrameLayout drawerContentContainer;

    public DrawerPopupView(Context context) {
        super(context);
        drawerContentContainer = new FrameLayout(context);
        popupContentView = drawerContentContainer;
        addView(drawerContentContainer, new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
    }

    @Override
    protected int getPopupLayoutId() {
        return 0;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        if (drawerContentContainer.getChildCount() == 0 && getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), drawerContentContainer, true);
        }
    }

    @Override
    protected void animateContent(final View content, final boolean show, final Runnable end) {
        content.animate().cancel();
        content.post(() -> {
            float away = -(content.getWidth() > 0 ? content.getWidth() : getWidth());
            content.setTranslationX(show ? away : 0f);
            content.animate().translationX(show ? 0f : away).setDuration(250).withEndAction(end).start();
        });
    }
}
