// Stand-in for BasePopup 2.x (razerdp.basepopup.BasePopupWindow), used because no reachable registry
// serves that version (Maven Central has only BasePopup 3.x, whose API differs).
package razerdp.basepopup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A popup that shows the view from {@link #onCreateContentView()} (or {@link #setContentView}) over
 * its host activity/dialog in a {@link PopupWindowProxy}. By default the window covers the host, dims
 * it with the background, places the content by the popup gravity (relative to the anchor when shown
 * at a view or point, else within the screen), dismisses on an outside touch and on back, and runs
 * the show/dismiss animations the subclass builds. With {@link #setOutSideTouchable(boolean) outside
 * touchable} the window only wraps the content, so touches elsewhere reach the host.
 */
public abstract class BasePopupWindow implements LifecycleEventObserver {

    /** How setPopupGravity's gravity is read when the popup is shown at an anchor. */
    public enum GravityMode {
        /** TOP puts the popup above the anchor, BOTTOM below, LEFT/RIGHT beside it. */
        RELATIVE_TO_ANCHOR
    }

    /** Told when the popup has been dismissed. */
    public abstract static class OnDismissListener {
        public abstract void onDismiss();
    }

    private static final int DEFAULT_BACKGROUND = 0x80000000;

    private final Context context;
    private final Fragment hostFragment;
    private final Dialog hostDialog;
    private final PopupWindowProxy window;
    private final PopupRoot root;
    private View mContentView;
    private boolean viewCreated;
    private boolean dismissing;

    private int mGravity = Gravity.CENTER;
    private Drawable mBackground = new ColorDrawable(DEFAULT_BACKGROUND);
    private boolean mOutSideDismiss = true;
    private boolean mOutSideTouchable;
    private boolean mBackPressEnable = true;
    private boolean mTouchable = true;
    private boolean mFitSize = true;
    private int mSoftInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    private int mOffsetX;
    private int mOffsetY;
    private int mWidth;
    private int mHeight;
    private int mMaxHeight;
    private View linkedView;
    private OnDismissListener mOnDismissListener;

    // where the current show places the content
    private View anchor;
    private boolean atPoint;
    private int pointX;
    private int pointY;
    private final Rect lastPopupRect = new Rect();
    private final Rect lastAnchorRect = new Rect();

    public BasePopupWindow(Context context) {
        this(context, null, null, false);
    }

    public BasePopupWindow(Fragment fragment) {
        this(fragment != null ? fragment.getContext() : null, fragment, null, false);
    }

    public BasePopupWindow(Dialog dialog) {
        this(dialog != null ? dialog.getContext() : null, null, dialog, false);
    }

    BasePopupWindow(Context context, Fragment fragment, Dialog dialog, boolean lazy) {
        if (context == null) {
            context = BasePopupSDK.getInstance().getAppContext();
        }
        this.context = context;
        this.hostFragment = fragment;
        this.hostDialog = dialog;
        this.window = new PopupWindowProxy(context, this);
        this.root = new PopupRoot(context);
        window.setBackgroundDrawable(null);
        window.setClippingEnabled(false);
        window.setOnDismissListener(this::onWindowClosed);
        // a touch outside a content-sized window: the popup decides, not the platform window
        window.setTouchInterceptor((v, ev) -> {
            if (ev.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
                onOutSideTouch(ev, false, true);
                return true;
            }
            return false;
        });
        Object owner = fragment != null ? fragment : context;
        if (owner instanceof LifecycleOwner) {
            ((LifecycleOwner) owner).getLifecycle().addObserver(this);
        }
        if (!lazy) {
            ensureContent();
        }
    }

    // ---- content ---------------------------------------------------------------------------

    /** The popup's content; a subclass returns {@code createPopupById(R.layout.x)} or sets it with setContentView. */
    public View onCreateContentView() {
        return null;
    }

    /**
     * Called once with the content view: as soon as onCreateContentView's view is made (in the
     * constructor; for a {@link BaseLazyPopupWindow} when first needed), so that the subclass's
     * views are found before its callers fill them; for a view given with setContentView, before
     * the popup first shows.
     */
    public void onViewCreated(View contentView) {
    }

    public View createPopupById(int layoutId) {
        if (layoutId == 0) {
            return null;
        }
        // inflated against a frame so the layout's own width/height are kept
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public void setContentView(View view) {
        if (view == mContentView) {
            return;
        }
        if (mContentView != null) {
            root.removeView(mContentView);
        }
        mContentView = view;
        if (view != null) {
            attachContent();
        }
    }

    public View getContentView() {
        ensureContent();
        return mContentView;
    }

    /** The view the show/dismiss animators move: the content view. */
    public View getDisplayAnimateView() {
        return getContentView();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        View v = getContentView();
        return v == null ? null : (T) v.findViewById(id);
    }

    /** The activity the popup shows over (null when its context holds none). */
    public Activity getContext() {
        if (hostFragment != null && hostFragment.getActivity() != null) {
            return hostFragment.getActivity();
        }
        if (hostDialog != null) {
            Activity owner = hostDialog.getOwnerActivity();
            if (owner != null) {
                return owner;
            }
        }
        return findActivity(context);
    }

    public android.widget.PopupWindow getPopupWindow() {
        return window;
    }

    private void ensureContent() {
        if (mContentView == null) {
            View v = onCreateContentView();
            if (v != null) {
                setContentView(v);
                if (!viewCreated) {
                    viewCreated = true;
                    onViewCreated(v);
                }
            }
        }
    }

    private void attachContent() {
        if (mContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        ViewGroup.LayoutParams given = mContentView.getLayoutParams();
        FrameLayout.LayoutParams lp = given != null
                ? new FrameLayout.LayoutParams(given)
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (given instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) given;
            lp.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
        }
        if (mWidth != 0) {
            lp.width = mWidth;
        }
        if (mHeight != 0) {
            lp.height = mHeight;
        }
        root.addView(mContentView, lp);
    }

    // ---- settings --------------------------------------------------------------------------

    public BasePopupWindow setPopupGravity(int gravity) {
        this.mGravity = gravity;
        root.requestLayout();
        return this;
    }

    public BasePopupWindow setPopupGravity(GravityMode mode, int gravity) {
        return setPopupGravity(gravity);
    }

    public int getPopupGravity() {
        return mGravity;
    }

    /** The dim behind the content: a colour or drawable resource, 0 for none. */
    public BasePopupWindow setBackground(int drawableRes) {
        mBackground = drawableRes == 0 ? null : context.getDrawable(drawableRes);
        root.setBackground(mBackground);
        return this;
    }

    public BasePopupWindow setBackgroundColor(int color) {
        mBackground = new ColorDrawable(color);
        root.setBackground(mBackground);
        return this;
    }

    /** Whether a touch outside the content dismisses the popup. */
    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        this.mOutSideDismiss = outSideDismiss;
        return this;
    }

    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean dismiss) {
        return setOutSideDismiss(dismiss);
    }

    public boolean isAllowDismissWhenTouchOutside() {
        return mOutSideDismiss;
    }

    public boolean isOutSideDismiss() {
        return mOutSideDismiss;
    }

    public boolean getOutSideDismiss() {
        return mOutSideDismiss;
    }

    /** Whether touches outside the content reach the host (the window then only wraps the content, with no dim). */
    public BasePopupWindow setOutSideTouchable(boolean touchable) {
        this.mOutSideTouchable = touchable;
        return this;
    }

    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        this.mBackPressEnable = backPressEnable;
        return this;
    }

    public boolean isBackPressEnable() {
        return mBackPressEnable;
    }

    public boolean getBackPressEnable() {
        return mBackPressEnable;
    }

    public BasePopupWindow setTouchable(boolean touchable) {
        this.mTouchable = touchable;
        window.setTouchable(mTouchable);
        return this;
    }

    /** Whether the popup makes room for the soft keyboard (its window resizes above it). */
    public BasePopupWindow setAdjustInputMethod(boolean adjust) {
        return setSoftInputMode(adjust ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    /** Makes room for the soft keyboard, so the given view of the content stays above it. */
    public BasePopupWindow setAdjustInputMode(int viewId, int flag) {
        return setAdjustInputMethod(true);
    }

    public BasePopupWindow setSoftInputMode(int mode) {
        this.mSoftInputMode = mode;
        window.setSoftInputMode(mode);
        return this;
    }

    public BasePopupWindow setOffsetX(int offsetX) {
        this.mOffsetX = offsetX;
        root.requestLayout();
        return this;
    }

    public int getOffsetX() {
        return mOffsetX;
    }

    public BasePopupWindow setOffsetY(int offsetY) {
        this.mOffsetY = offsetY;
        root.requestLayout();
        return this;
    }

    public int getOffsetY() {
        return mOffsetY;
    }

    public BasePopupWindow setWidth(int width) {
        this.mWidth = width;
        if (mContentView != null && mContentView.getLayoutParams() != null) {
            mContentView.getLayoutParams().width = mWidth;
            mContentView.requestLayout();
        }
        return this;
    }

    public int getWidth() {
        return mContentView != null && mContentView.getWidth() > 0 ? mContentView.getWidth() : mWidth;
    }

    public BasePopupWindow setHeight(int height) {
        this.mHeight = height;
        if (mContentView != null && mContentView.getLayoutParams() != null) {
            mContentView.getLayoutParams().height = mHeight;
            mContentView.requestLayout();
        }
        return this;
    }

    public int getHeight() {
        return mContentView != null && mContentView.getHeight() > 0 ? mContentView.getHeight() : mHeight;
    }

    public BasePopupWindow setMaxHeight(int maxHeight) {
        this.mMaxHeight = maxHeight;
        root.requestLayout();
        return this;
    }

    public BasePopupWindow setClipChildren(boolean clip) {
        root.setClipChildren(clip);
        root.setClipToPadding(clip);
        return this;
    }

    /** Whether the content is kept inside the screen when placed at an anchor. */
    public BasePopupWindow setFitSize(boolean enable) {
        this.mFitSize = enable;
        return this;
    }

    /** The view that a plain showPopupWindow() places the popup at. */
    public BasePopupWindow linkTo(View anchorView) {
        this.linkedView = anchorView;
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        this.mOnDismissListener = listener;
        return this;
    }

    public OnDismissListener getOnDismissListener() {
        return mOnDismissListener;
    }

    // ---- callbacks -------------------------------------------------------------------------

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    protected Animator onCreateShowAnimator() {
        return null;
    }

    protected Animator onCreateDismissAnimator() {
        return null;
    }

    /** Returns false to cancel this show. */
    public boolean onBeforeShow() {
        return true;
    }

    /** Called once the popup is on screen. */
    public void onShowing() {
    }

    /** Returns false to keep the popup open. */
    public boolean onBeforeDismiss() {
        return true;
    }

    /** Called after the popup has been dismissed. */
    public void onDismiss() {
    }

    /** Ends the popup: closes it at once (no animation) and stops following the host's lifecycle. */
    public void onDestroy() {
        if (window.isShowing()) {
            closeNow();
        }
        Object owner = hostFragment != null ? hostFragment : context;
        if (owner instanceof LifecycleOwner) {
            ((LifecycleOwner) owner).getLifecycle().removeObserver(this);
        }
    }

    /** Back pressed while showing; the default dismisses when back is enabled. Returns whether it was handled. */
    public boolean onBackPressed() {
        if (mBackPressEnable) {
            dismiss();
            return true;
        }
        return false;
    }

    /** A key reached the popup; returning true stops the default handling (back dismissal). */
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }

    /**
     * A touch outside the content. The default dismisses when outside dismissal is on. Returns
     * whether the touch was handled.
     */
    public boolean onOutSideTouch(MotionEvent event, boolean touchInBackground, boolean isPressed) {
        return onOutSideTouch(event, touchInBackground);
    }

    public boolean onOutSideTouch(MotionEvent event, boolean touchInBackground) {
        if (mOutSideDismiss) {
            dismiss();
            return true;
        }
        return false;
    }

    public void onWindowFocusChanged(View popupDecorView, boolean hasWindowFocus) {
    }

    /** The content has been placed at popupRect next to anchorRect (both in the popup's coordinates). */
    public void onPopupLayout(Rect popupRect, Rect anchorRect) {
    }

    /** On which side of the anchor the popup ended up: a horizontal and a vertical Gravity. */
    protected int computeGravity(Rect popupRect, Rect anchorRect) {
        int h;
        if (popupRect.centerX() == anchorRect.centerX()) {
            h = Gravity.CENTER_HORIZONTAL;
        } else {
            h = popupRect.centerX() < anchorRect.centerX() ? Gravity.LEFT : Gravity.RIGHT;
        }
        int v;
        if (popupRect.bottom <= anchorRect.top) {
            v = Gravity.TOP;
        } else if (popupRect.top >= anchorRect.bottom) {
            v = Gravity.BOTTOM;
        } else {
            v = Gravity.CENTER_VERTICAL;
        }
        return h | v;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            onDestroy();
        }
    }

    // ---- show / dismiss --------------------------------------------------------------------

    public boolean isShowing() {
        return window.isShowing();
    }

    public void showPopupWindow() {
        show(linkedView, false, 0, 0);
    }

    public void showPopupWindow(View anchorView) {
        show(anchorView, false, 0, 0);
    }

    /** Shows the popup at a point of the screen (the point acts as the anchor). */
    public void showPopupWindow(int x, int y) {
        show(null, true, x, y);
    }

    private void show(View anchorView, boolean point, int x, int y) {
        if (isShowing()) {
            return;
        }
        ensureContent();
        if (mContentView == null) {
            return;
        }
        if (!viewCreated) {
            viewCreated = true;
            onViewCreated(mContentView);
        }
        View parent = hostView(anchorView);
        if (parent == null) {
            return;
        }
        if (parent.getWindowToken() == null) {
            // the host window is not up yet (e.g. shown from onCreate): show once it is attached
            parent.post(() -> {
                if (parent.getWindowToken() != null) {
                    show(anchorView, point, x, y);
                }
            });
            return;
        }
        if (!onBeforeShow()) {
            return;
        }
        anchor = anchorView;
        atPoint = point;
        pointX = x;
        pointY = y;
        lastPopupRect.setEmpty();
        lastAnchorRect.setEmpty();
        dismissing = false;
        mContentView.clearAnimation();

        window.setContentView(root);
        window.setTouchable(mTouchable);
        window.setSoftInputMode(mSoftInputMode);
        window.setInputMethodMode(android.widget.PopupWindow.INPUT_METHOD_NEEDED);
        try {
            if (mOutSideTouchable) {
                // only the content is covered; outside touches go to the host
                root.setBackground(null);
                window.setFocusable(false);
                window.setOutsideTouchable(true);
                window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                int[] at = wrappedPosition(parent);
                window.showAtLocation(parent, Gravity.NO_GRAVITY, at[0], at[1]);
            } else {
                root.setBackground(mBackground);
                window.setFocusable(true);
                window.setOutsideTouchable(false);
                window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                window.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
            }
        } catch (RuntimeException e) {
            // the host window went away
            return;
        }
        Animation a = onCreateShowAnimation();
        if (a != null) {
            mContentView.startAnimation(a);
        } else {
            Animator animator = onCreateShowAnimator();
            if (animator != null) {
                animator.setTarget(mContentView);
                animator.start();
            }
        }
        onShowing();
    }

    public void dismiss() {
        if (!isShowing() || dismissing) {
            return;
        }
        if (!onBeforeDismiss()) {
            return;
        }
        dismissing = true;
        Animation a = onCreateDismissAnimation();
        if (a != null) {
            a.setFillAfter(true);
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    root.post(BasePopupWindow.this::closeNow);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mContentView.startAnimation(a);
            // an animation that never runs (window not drawn) still ends the popup
            root.postDelayed(() -> {
                if (dismissing) {
                    closeNow();
                }
            }, a.computeDurationHint() + 200);
            return;
        }
        Animator animator = onCreateDismissAnimator();
        if (animator != null) {
            animator.setTarget(mContentView);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    closeNow();
                }
            });
            animator.start();
            return;
        }
        closeNow();
    }

    private void closeNow() {
        dismissing = false;
        if (window.isShowing()) {
            window.close();
        }
    }

    /** The platform window closed (by us, or because its host went away). */
    private void onWindowClosed() {
        dismissing = false;
        if (mContentView != null) {
            mContentView.clearAnimation();
        }
        onDismiss();
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    /** The platform window asked to close itself: that is the back key here. */
    void onWindowDismissRequest() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        if (!onDispatchKeyEvent(back)) {
            onBackPressed();
        }
    }

    private View hostView(View anchorView) {
        if (hostDialog != null && hostDialog.getWindow() != null) {
            return hostDialog.getWindow().getDecorView();
        }
        Activity activity = null;
        if (hostFragment != null) {
            activity = hostFragment.getActivity();
        }
        if (activity == null) {
            activity = findActivity(context);
        }
        if (activity != null && !activity.isFinishing() && activity.getWindow() != null) {
            return activity.getWindow().getDecorView();
        }
        return anchorView != null ? anchorView.getRootView() : null;
    }

    private static Activity findActivity(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    // ---- placement -------------------------------------------------------------------------

    /** Screen position of a content-sized window. */
    private int[] wrappedPosition(View parent) {
        int[] parentAt = new int[2];
        parent.getLocationOnScreen(parentAt);
        Rect bounds = new Rect(parentAt[0], parentAt[1], parentAt[0] + parent.getWidth(), parentAt[1] + parent.getHeight());
        root.measure(View.MeasureSpec.makeMeasureSpec(bounds.width(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(bounds.height(), View.MeasureSpec.AT_MOST));
        Rect anchorRect = anchorRectOnScreen();
        Rect out = place(root.getMeasuredWidth(), root.getMeasuredHeight(), bounds, anchorRect);
        if (anchorRect != null) {
            onPopupLayout(new Rect(out), anchorRect);
        }
        return new int[]{out.left, out.top};
    }

    /** The anchor (or point) on screen, or null when the popup is placed within the screen. */
    private Rect anchorRectOnScreen() {
        if (atPoint) {
            return new Rect(pointX, pointY, pointX, pointY);
        }
        if (anchor != null && anchor.isAttachedToWindow()) {
            int[] at = new int[2];
            anchor.getLocationOnScreen(at);
            return new Rect(at[0], at[1], at[0] + anchor.getWidth(), at[1] + anchor.getHeight());
        }
        return null;
    }

    /** Where a w x h popup goes inside bounds, by gravity and offsets, next to anchorRect if given. */
    private Rect place(int w, int h, Rect bounds, Rect anchorRect) {
        Rect out = new Rect();
        if (anchorRect == null) {
            Gravity.apply(mGravity, w, h, bounds, mOffsetX, mOffsetY, out);
            return out;
        }
        int hg = mGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vg = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        int left;
        if (hg == Gravity.LEFT) {
            left = anchorRect.left - w;
        } else if (hg == Gravity.RIGHT) {
            left = anchorRect.right;
        } else {
            left = anchorRect.centerX() - w / 2;
        }
        int top;
        if (vg == Gravity.TOP) {
            top = anchorRect.top - h;
        } else if (vg == Gravity.BOTTOM || (vg == 0 && hg == 0)) {
            top = anchorRect.bottom;
        } else {
            top = anchorRect.centerY() - h / 2;
        }
        left += mOffsetX;
        top += mOffsetY;
        if (mFitSize) {
            left = Math.max(bounds.left, Math.min(left, bounds.right - w));
            top = Math.max(bounds.top, Math.min(top, bounds.bottom - h));
        }
        out.set(left, top, left + w, top + h);
        return out;
    }

    /** The popup window's view: holds the content, draws the dim, sees outside touches and keys. */
    private final class PopupRoot extends FrameLayout {

        PopupRoot(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (mContentView != null && mMaxHeight > 0 && mContentView.getMeasuredHeight() > mMaxHeight) {
                mContentView.measure(MeasureSpec.makeMeasureSpec(mContentView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.EXACTLY));
                if (mOutSideTouchable) {
                    setMeasuredDimension(getMeasuredWidth(), Math.min(getMeasuredHeight(), mMaxHeight));
                }
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            if (mContentView == null || mContentView.getParent() != this || mOutSideTouchable) {
                return;
            }
            int w = mContentView.getMeasuredWidth();
            int h = mContentView.getMeasuredHeight();
            Rect bounds = new Rect(0, 0, r - l, b - t);
            Rect anchorRect = anchorRectOnScreen();
            if (anchorRect != null) {
                int[] me = new int[2];
                getLocationOnScreen(me);
                anchorRect.offset(-me[0], -me[1]);
            }
            Rect popupRect = place(w, h, bounds, anchorRect);
            mContentView.layout(popupRect.left, popupRect.top, popupRect.right, popupRect.bottom);
            if (anchorRect != null && (!popupRect.equals(lastPopupRect) || !anchorRect.equals(lastAnchorRect))) {
                lastPopupRect.set(popupRect);
                lastAnchorRect.set(anchorRect);
                onPopupLayout(new Rect(popupRect), new Rect(anchorRect));
            }
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            if (!mOutSideTouchable && ev.getActionMasked() == MotionEvent.ACTION_DOWN && mContentView != null) {
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                boolean inside = x >= mContentView.getLeft() && x < mContentView.getRight()
                        && y >= mContentView.getTop() && y < mContentView.getBottom();
                if (!inside) {
                    onOutSideTouch(ev, true, true);
                    return true;
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // the rest of an outside gesture, and touches the content leaves, stop here
            return !mOutSideTouchable;
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (onDispatchKeyEvent(event)) {
                return true;
            }
            return super.dispatchKeyEvent(event);
        }

        @Override
        public void onWindowFocusChanged(boolean hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
            BasePopupWindow.this.onWindowFocusChanged(this, hasWindowFocus);
        }
    }
}
