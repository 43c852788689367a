package org.lanbenex.giftlibrary;

import android.content.Context;
import android.view.ViewGroup;

import org.lanbenex.giftlibrary.widget.CustormAnim;
import org.lanbenex.giftlibrary.widget.GiftFrameLayout;
import org.lanbenex.giftlibrary.widget.GiftModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Shows left-side gifts in a fixed number of gift lines. A gift whose id is showing joins that
 * line's combo; otherwise it takes a free line, or waits in order until one is free.
 */
public class GiftControl implements GiftFrameLayout.OnFinishListener {

    private final Context mContext;
    private final LeftGiftBack mLeftGiftBack;
    private final List<GiftFrameLayout> mLayouts = new ArrayList<>();
    private final LinkedList<GiftModel> mQueue = new LinkedList<>();
    private boolean mHideMode = true;
    private CustormAnim mAnim = new CustormAnim();
    /** 1: new gifts take the top free line first; otherwise the bottom one. */
    private int mDisplayMode = 1;

    public GiftControl(Context context, LeftGiftBack leftGiftBack) {
        mContext = context;
        mLeftGiftBack = leftGiftBack;
    }

    /** Adds count gift lines to the parent. */
    public GiftControl setGiftLayout(ViewGroup parent, int count) {
        for (GiftFrameLayout layout : mLayouts) {
            parent.removeView(layout);
        }
        mLayouts.clear();
        for (int i = 0; i < count; i++) {
            GiftFrameLayout layout = new GiftFrameLayout(mContext);
            layout.setup(mHideMode, mAnim, this);
            parent.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mLayouts.add(layout);
        }
        return this;
    }

    /** true: idle lines take no space (GONE); false: they keep their place (INVISIBLE). */
    public GiftControl setHideMode(boolean hideMode) {
        mHideMode = hideMode;
        for (GiftFrameLayout layout : mLayouts) {
            layout.setup(hideMode, mAnim, this);
        }
        return this;
    }

    public GiftControl setCustormAnim(CustormAnim anim) {
        mAnim = anim == null ? new CustormAnim() : anim;
        for (GiftFrameLayout layout : mLayouts) {
            layout.setup(mHideMode, mAnim, this);
        }
        return this;
    }

    public void setDisplayMode(int displayMode) {
        mDisplayMode = displayMode;
    }

    public List<GiftFrameLayout> getShowingGiftLayouts() {
        List<GiftFrameLayout> showing = new ArrayList<>();
        for (GiftFrameLayout layout : mLayouts) {
            if (layout.isShowing()) {
                showing.add(layout);
            }
        }
        return showing;
    }

    /** Shows the gift; with supportCombo it joins a showing line of the same gift id. */
    public void loadGift(GiftModel model, boolean supportCombo) {
        if (model == null) {
            return;
        }
        if (supportCombo && model.getGiftId() != null) {
            for (GiftFrameLayout layout : mLayouts) {
                if (layout.isShowing() && model.getGiftId().equals(layout.getCurrentGiftId())) {
                    layout.addCombo(model);
                    return;
                }
            }
        }
        GiftFrameLayout free = freeLayout();
        if (free != null) {
            free.show(model);
        } else {
            mQueue.add(model);
        }
    }

    private GiftFrameLayout freeLayout() {
        int n = mLayouts.size();
        for (int i = 0; i < n; i++) {
            GiftFrameLayout layout = mLayouts.get(mDisplayMode == 1 ? i : n - 1 - i);
            if (!layout.isShowing()) {
                return layout;
            }
        }
        return null;
    }

    @Override
    public void onFinish(GiftFrameLayout layout) {
        if (mLeftGiftBack != null) {
            mLeftGiftBack.finishCurrentLeftGiftAnimation();
        }
        GiftModel next = mQueue.poll();
        if (next != null) {
            loadGift(next, true);
        }
    }
}
