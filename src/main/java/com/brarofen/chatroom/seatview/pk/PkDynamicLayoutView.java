package com.brarofen.chatroom.seatview.pk;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * One team's side of the team PK (room type 58): its guest seats and boss avatars are children of
 * this layout and float in the jbox2d world of a {@link PkDynamicView}, which this layout feeds
 * with its size, layout passes and draws.
 */
public class PkDynamicLayoutView extends FrameLayout {
    private final PkDynamicView pkDynamicView;

    public PkDynamicLayoutView(Context context) {
        this(context, null);
    }

    public PkDynamicLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkDynamicLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A FrameLayout skips onDraw unless told otherwise; the world steps from onDraw when the
        // handler loop is off.
        setWillNotDraw(false);
        pkDynamicView = new PkDynamicView(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pkDynamicView.onSizeChanged(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Children added since the last pass get their bodies here.
        pkDynamicView.onLayout(changed);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        pkDynamicView.onDraw(canvas);
    }

    /**
     * @param guestCount the guest seats on this side; 3, 5 and 7 are set on a circle, others on a grid
     */
    public void setGuestCount(int guestCount) {
        pkDynamicView.setGuestCount(guestCount);
    }

    /**
     * Fades out and removes the avatar whose uid tag is {@code uid}, together with its body.
     */
    public void removeDynamicViewByTag(int uid) {
        pkDynamicView.removeViewByTag(uid);
    }

    public void onDestroy() {
        pkDynamicView.onDestroy();
    }
}
