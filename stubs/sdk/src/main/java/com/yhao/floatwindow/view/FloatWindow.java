/*
 * Stand-in for the FloatWindow library (com.yhao.floatwindow), used because no reachable registry serves it.
 * One floating view at a time, added to the WindowManager as an overlay window; it can be dragged and, for a
 * move type other than 0, slides back to the nearer screen edge when let go. Width and height are in dp,
 * x in pixels, y as a share of the screen height.
 */
package com.yhao.floatwindow.view;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

public final class FloatWindow {
    private static Impl sWindow;

    private FloatWindow() {
    }

    public static B with(Context context) {
        return new B(context);
    }

    public static IFloatWindow get() {
        return sWindow;
    }

    public static void destroy() {
        if (sWindow != null) {
            sWindow.remove();
            sWindow = null;
        }
    }

    public static final class B {
        final Context context;
        View view;
        int widthDp = WindowManager.LayoutParams.WRAP_CONTENT;
        int heightDp = WindowManager.LayoutParams.WRAP_CONTENT;
        int x;
        float yRatio;
        int moveType;
        long moveDuration = 300;
        TimeInterpolator interpolator;
        boolean desktopShow;

        B(Context context) {
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        public B setWidth(int widthDp) {
            this.widthDp = widthDp;
            return this;
        }

        public B setHeight(int heightDp) {
            this.heightDp = heightDp;
            return this;
        }

        public B setX(int x) {
            this.x = x;
            return this;
        }

        public B setY(int type, float ratio) {
            this.yRatio = ratio;
            return this;
        }

        public B setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            this.moveType = moveType;
            return this;
        }

        public B setMoveType1(int moveType) {
            this.moveType = moveType;
            return this;
        }

        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.moveDuration = duration;
            this.interpolator = interpolator;
            return this;
        }

        /** The stand-in shows the window on every screen; the filter is accepted and not applied. */
        public B setFilter(boolean show, Class<?>... activities) {
            return this;
        }

        public B setDesktopShow(boolean show) {
            this.desktopShow = show;
            return this;
        }

        public void build() {
            destroy();
            if (view != null) {
                sWindow = new Impl(this);
            }
        }
    }

    private static final class Impl implements IFloatWindow {
        private final B b;
        private final WindowManager wm;
        private final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        private boolean added;

        @SuppressLint("ClickableViewAccessibility")
        Impl(B b) {
            this.b = b;
            this.wm = (WindowManager) b.context.getSystemService(Context.WINDOW_SERVICE);
            float density = b.context.getResources().getDisplayMetrics().density;
            lp.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            lp.format = PixelFormat.RGBA_8888;
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            lp.gravity = android.view.Gravity.START | android.view.Gravity.TOP;
            lp.width = b.widthDp > 0 ? Math.round(b.widthDp * density) : b.widthDp;
            lp.height = b.heightDp > 0 ? Math.round(b.heightDp * density) : b.heightDp;
            lp.x = b.x;
            lp.y = Math.round(screenHeight() * b.yRatio);
            final int slop = ViewConfiguration.get(b.context).getScaledTouchSlop();
            b.view.setOnTouchListener(new View.OnTouchListener() {
                float downX, downY;
                int startX, startY;
                boolean dragging;

                @Override
                public boolean onTouch(View v, MotionEvent e) {
                    switch (e.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = e.getRawX();
                            downY = e.getRawY();
                            startX = lp.x;
                            startY = lp.y;
                            dragging = false;
                            return false;
                        case MotionEvent.ACTION_MOVE:
                            float dx = e.getRawX() - downX, dy = e.getRawY() - downY;
                            if (!dragging && Math.hypot(dx, dy) > slop) {
                                dragging = true;
                            }
                            if (dragging) {
                                lp.x = startX + (int) dx;
                                lp.y = startY + (int) dy;
                                update();
                            }
                            return dragging;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            if (dragging && Impl.this.b.moveType != 0) {
                                slideToEdge();
                            }
                            return dragging;
                        default:
                            return false;
                    }
                }
            });
        }

        private int screenHeight() {
            return b.context.getResources().getDisplayMetrics().heightPixels;
        }

        private void slideToEdge() {
            int screenW = b.context.getResources().getDisplayMetrics().widthPixels;
            int w = b.view.getWidth();
            int target = lp.x + w / 2 < screenW / 2 ? 0 : screenW - w;
            ValueAnimator a = ValueAnimator.ofInt(lp.x, target).setDuration(b.moveDuration);
            if (b.interpolator != null) {
                a.setInterpolator(b.interpolator);
            }
            a.addUpdateListener(anim -> {
                lp.x = (int) anim.getAnimatedValue();
                update();
            });
            a.start();
        }

        private void update() {
            if (added) {
                wm.updateViewLayout(b.view, lp);
            }
        }

        @Override
        public void showByUser() {
            if (!added) {
                try {
                    wm.addView(b.view, lp);
                    added = true;
                } catch (RuntimeException e) {
                    // no overlay permission: nothing is shown
                    added = false;
                }
            }
            b.view.setVisibility(View.VISIBLE);
        }

        @Override
        public void hideByUser() {
            b.view.setVisibility(View.GONE);
        }

        @Override
        public boolean isShowing() {
            return added && b.view.getVisibility() == View.VISIBLE;
        }

        @Override
        public void updateX(int x) {
            lp.x = x;
            update();
        }

        @Override
        public void updateY(int type, float ratio) {
            lp.y = Math.round(screenHeight() * ratio);
            update();
        }

        void remove() {
            if (added) {
                try {
                    wm.removeViewImmediate(b.view);
                } catch (RuntimeException ignored) {
                    // already gone
                }
                added = false;
            }
        }
    }
}
