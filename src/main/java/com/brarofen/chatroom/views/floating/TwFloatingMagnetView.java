/*
 * A draggable FrameLayout that follows the finger and, on release, glides to the left or right
 * edge of its parent. onTouchEvent drives the cycle. ACTION_DOWN records the start position and
 * time, refreshes the parent bounds and stops any running glide. ACTION_MOVE repositions the view
 * only while the intercepted flag is set. ACTION_UP or ACTION_CANCEL picks the target edge and
 * starts MoveAnimator, which steps toward it on the main thread over 400 ms. Vertical placement is
 * limited by the status bar, the parent height and an optional range set through
 * setFloatViewRange, and clicks are reported to a TwMagnetViewListener through dealClickEvent.
 */
package com.brarofen.chatroom.views.floating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.imuxuan.floatingview.utils.SystemUtils;

/**
 * Desc   使用拖动时候上下左右移动
 * <p>
 * 有区分点击和长按的判断方法
 */
public class TwFloatingMagnetView extends FrameLayout {
    /**
     * 用于保存拖动前的坐标
     */
    private float mOriginalRawX;
    private float mOriginalRawY;
    private float mOriginalX;
    private float mOriginalY;
    /**
     * Wall-clock time of the last ACTION_DOWN; the click and long-press checks measure from it.
     */
    private long mLastTouchDownTime;
    protected MoveAnimator mMoveAnimator;

    /**
     * Parent width minus this view's width, which is the largest X that keeps the view inside the
     * parent; it is also the X target for the right edge.
     */
    protected int mScreenWidth;
    /**
     * Optional vertical bounds set by setFloatViewRange. floatViewMaxY is stored already reduced
     * by the view height. In the non-snapping clamp, a bound of 0 is ignored.
     */
    private int floatViewMinY;
    private int floatViewMaxY;
    /**
     * Full parent height, not reduced by the view height; the code subtracts getHeight() wherever
     * it needs the lowest allowed Y.
     */
    private int mScreenHeight;
    private int mStatusBarHeight;
    /**
     * 是否拦截触摸事件，拦截时拖动会更新位置
     */
    private boolean intercepted = false;
    /**
     * 是否允许靠边，默认靠边
     */
    private boolean allowMoveToEdge = true;
    /**
     * 横屏时保存的Y坐标，如果该值不为 0 ，则靠边时使用该 Y 坐标
     */
    private float mPortraitY;
    /**
     * 是否最靠近左边
     */
    private boolean isNearestLeft = true;
    /**
     * 是否设置Y轴可以自动吸附
     */
    private boolean isNearestTopOrBottom;
    /**
     * 点击和移除的回调
     */
    private TwMagnetViewListener mMagnetViewListener;
    /**
     * 是否只靠一边，默认否
     */
    private boolean isOnlyLeft;



    public TwFloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setMagnetViewListener(TwMagnetViewListener magnetViewListener) {
        mMagnetViewListener = magnetViewListener;
    }

    public TwFloatingMagnetView(Context context) {
        this(context, null);
    }

    public TwFloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        mMoveAnimator = new MoveAnimator();
        // Status bar height is read once at construction and is the smallest Y a drag can reach.
        mStatusBarHeight = SystemUtils.getStatusBarHeight(getContext());
        setClickable(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        // 是否允许靠边，如果不允许靠边则不让其设置手势
        if (!allowMoveToEdge) {
            // With edge snapping turned off, touches are ignored here entirely, so no drag or snap
            // happens.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 按钮按下的时候的坐标
            changeOriginalTouchParams(event);
            // 更新浮动窗口位置参数
            updateSize();
            // Stopping the animator on press keeps a glide that is still running from moving the
            // view against the finger.
            mMoveAnimator.stop();

        } else if (event.getAction() == MotionEvent.ACTION_MOVE
                && intercepted) {
            updateViewPosition(event);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // 清空保存坐标
            clearPortraitY();
            moveToEdge();
            onUpEventCall();
        }
        // Every branch returns false, whatever the action.
        return false;
    }

    /**
     * 手指离开时候的逻辑
     */
    public void onUpEventCall() {

    }

    /**
     * 处理点击事件
     */
    protected void dealClickEvent() {
        if (mMagnetViewListener != null) {
            mMagnetViewListener.onClick(this);
        }
    }

    /**
     * 是否点击了事件
     *
     * @return
     */
    protected boolean isOnClickEvent() {
        // A tap is a press released within 150 ms of ACTION_DOWN, and a long press lasts more than
        // 500 ms; anything in between counts as neither.
        return System.currentTimeMillis() - mLastTouchDownTime < 150L;
    }

    /**
     * 是否长按了
     *
     * @return
     */
    protected boolean isLongClickEvent() {
        return System.currentTimeMillis() - mLastTouchDownTime > 500L;
    }

    public void setTnterceptedEvent(boolean intercepted) {
        this.intercepted = intercepted;
    }

    public void setAllowMoveToEdge(boolean allowMoveToEdge) {
        this.allowMoveToEdge = allowMoveToEdge;
    }

    public void updateViewPosition(MotionEvent event) {
        //更新浮标位置
        setX(mOriginalX + event.getRawX() - mOriginalRawX);
        // X follows the finger freely, but Y is clamped between the status bar height and the
        // parent height minus the view height; for example, a 1920 parent with a 200 view allows Y
        // up to 1720.
        float desY = mOriginalY + event.getRawY() - mOriginalRawY;
        if(desY < mStatusBarHeight){
            desY = mStatusBarHeight;
        }
        if(desY > mScreenHeight - getHeight()){
            desY = (mScreenHeight - getHeight());
        }
        //设置最大数值
        setY(desY);
    }

    public void changeOriginalTouchParams(MotionEvent event) {
        mOriginalX = getX();
        mOriginalY = getY();
        mOriginalRawX = event.getRawX();
        mOriginalRawY = event.getRawY();
        mLastTouchDownTime = System.currentTimeMillis();
    }

    public void updateSize() {
        // With no parent, the previous bounds are kept, which are 0 before the first successful
        // call.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            mScreenWidth = parent.getWidth() - getWidth();
            mScreenHeight = parent.getHeight();
        }
    }

    /**
     * 移动到边缘
     */
    public void moveToEdge() {
        // In only-left mode the target is always the left edge; otherwise the side nearer to the
        // current X decides.
        if (isOnlyLeft) {
            moveToEdge(false, false);
        } else {
            moveToEdge(isNearestLeft(), false);
        }
    }

    /**
     * 靠边处理逻辑
     *
     * @param isLeft      是否左边
     * @param isRefreshY  为 false 时使用横屏保存的 Y 坐标
     */
    public void moveToEdge(boolean isLeft, boolean isRefreshY) {
        //X轴坐标
        float moveDistance = isLeft ? 0 : mScreenWidth;
        //Y轴坐标
        float desY = getY();
        // A non-zero saved Y replaces the current Y once and is then cleared. The touch path
        // clears it before calling here, so on that path it never applies.
        if (!isRefreshY) {
            if (mPortraitY != 0) {
                desY = mPortraitY;
                clearPortraitY();
            }
        }
        if (isNearestTopOrBottom) {
            // Snap mode sends the view to floatViewMinY or floatViewMaxY, depending on which half
            // of the usable height it is in; for example, a 1920 parent with a 200 view puts the
            // threshold at 860.
            if (desY < (mScreenHeight - getHeight()) / 2) {
                desY = floatViewMinY;
            } else {
                desY = floatViewMaxY;

            }
        } else {
            // Clamps to the parent first and then to the configured range; for example, with
            // floatViewMaxY 1500, a Y of 1600 becomes 1500.
            float y = Math.min(Math.max(0, desY), mScreenHeight - getHeight());
            if (floatViewMaxY > 0 && y > floatViewMaxY) {
                y = floatViewMaxY;
            } else if (y < floatViewMinY && floatViewMinY > 0) {
                y = floatViewMinY;
            }
            desY = y;
        }
        //x轴位置
        mMoveAnimator.start(moveDistance, desY);
        //靠近
        moveToEdgeFinish(isLeft);
    }

    /**
     * 清空保存的y坐标
     */
    public void clearPortraitY() {
        mPortraitY = 0;
    }

    /**
     * 开始靠边后的回调
     */
    public void moveToEdgeFinish(boolean isLeft) {


    }

    /**
     * 是否是最接近左边
     *
     * @return
     */
    protected boolean isNearestLeft() {
        //中心位置 = 全屏幕减去view的宽
        int middle = mScreenWidth / 2;
        //判断中间的位置是否大  x<最大的一半
        isNearestLeft = getX() < middle;
        // The result is also cached in isNearestLeft. For example, a 1080 parent with a 200 view
        // gives mScreenWidth 880 and a middle of 440, so X 300 is left and X 500 is right.
        return isNearestLeft;
    }

    /**
     * 设置上下自动吸附
     *
     * @param nearestTopOrBottom
     */
    protected void setNearestTopOrBottom(boolean nearestTopOrBottom) {
        isNearestTopOrBottom = nearestTopOrBottom;
    }

    /**
     * 移除
     */
    public void onRemove() {
        if (mMagnetViewListener != null)
            mMagnetViewListener.onRemove(this);
    }

    public void setOnlyLeft(boolean onlyLeft) {
        isOnlyLeft = onlyLeft;
    }

    /**
     * 设置Y轴范围
     *
     * @param floatViewMinY 上边
     * @param floatViewMaxY 下边
     */
    public void setFloatViewRange(int floatViewMinY, int floatViewMaxY) {
        this.floatViewMinY = floatViewMinY;
        // Posted so that getHeight() is read after layout; until the runnable runs, floatViewMaxY
        // keeps its previous value.
        post(() -> this.floatViewMaxY = floatViewMaxY - getHeight());
    }

    protected class MoveAnimator implements Runnable {
        /**
         * Bound to the main looper, so the setX and setY calls made through run() happen on the UI
         * thread.
         */
        private Handler handler = new Handler(Looper.getMainLooper());
        private float destinationX;
        private float destinationY;
        private long startingTime;

        MoveAnimator() {
        }

        void start(float x, float y) {
            destinationX = x;
            destinationY = y;
            // Progress is measured from this moment, so each start restarts the 400 ms clock.
            startingTime = System.currentTimeMillis();
            handler.post(this);
        }

        @Override
        public void run() {
            // Stops without moving once the view is no longer attached under a parent.
            if (getRootView() == null || getRootView().getParent() == null) {
                return;
            }
            //获取单位时长 = 当前时间-开始时间/最大时间【当前到重点，要多久】 0~1之间
            float progress = Math.min(1, (System.currentTimeMillis() - startingTime) / 400f);
            //在原来的基础上增加 x轴目标距离 - 当前距离
            float deltaX = (destinationX - getX()) * progress;
            // Each frame moves by the remaining gap times progress. For example, at 100 ms
            // progress is 0.25, so a 400 px gap shrinks by 100 px. At progress 1 the whole
            // remaining gap is covered, the view lands exactly on the target and no further frame
            // is posted.
            float deltaY = (destinationY - getY()) * progress;
            //移动
            move(deltaX, deltaY);
            //是否到最边缘了
            if (progress < 1) {
                handler.post(this);
            }
        }

        public void stop() {
            // Removes only pending posts of this runnable; the view stays wherever the last frame
            // left it.
            handler.removeCallbacks(this);
        }

    }

    private void move(float deltaX, float deltaY) {
        setX(getX() + deltaX);
        setY(getY() + deltaY);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    private void markPortraitY(boolean isLandscape) {
        if (isLandscape) {
            mPortraitY = getY();
        }
    }

}
