/*
 * A floating FrameLayout that follows drags and, on release, glides to the left or right edge of
 * its parent within a vertical range. Touch-down records the start positions and the parent size
 * and stops any running glide. Moves shift the view only while interception is on. Up or cancel
 * picks the target in moveToEdge, and MoveAnimator steps toward it on the main thread.
 */
package com.brarofen.android.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TwFloatingMagnetView extends FrameLayout {

    /**
     * Dragging follows the finger only while this is true; setTnterceptedEvent sets it.
     */
    private boolean intercepted = false;
    private float mOriginalRawX;
    private float mOriginalRawY;
    private float mOriginalX;
    private float mOriginalY;
    /**
     * Parent width minus this view's width, i.e. the largest x and the right-edge target;
     * refreshed only on touch-down.
     */
    protected int mScreenWidth;
    private int mScreenHeight;
    protected MoveAnimator mMoveAnimator;
    private TwMagnetViewListener mMagnetViewListener;
    private long mLastTouchDownTime;


    private int mStatusBarHeight;

    private boolean allowMoveToEdge = true;


    private boolean isNearestLeft = true;
    private boolean isNearestTopOrBottom;
    /**
     * A saved y that moveToEdge prefers over the current y; 0 means nothing is saved, so a saved y
     * of exactly 0 is ignored.
     */
    private float mPortraitY;

    private boolean isOnlyLeft;


    public void setMagnetViewListener(TwMagnetViewListener magnetViewListener){
        this.mMagnetViewListener = magnetViewListener;
    }

    public TwFloatingMagnetView(Context context) {
        this(context, null);
    }

    public TwFloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwFloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mMoveAnimator = new MoveAnimator();
        mStatusBarHeight = 0;
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event == null) return false;

        if(allowMoveToEdge){
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                changeOriginalTouchParams(event);
                updateSize();
                mMoveAnimator.stop();
            }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                clearPortraitY();
                moveToEdge();
                onUpEventCall();

            }else if(event.getAction() == MotionEvent.ACTION_MOVE){
                if(intercepted){
                    updateViewPosition(event);
                }
            }
        }

        return false;
    }

    protected void dealClickEvent(){
        if(mMagnetViewListener != null){
            mMagnetViewListener.onClick(this);
        }
    }


    /**
     * Under 150ms since the last touch-down counts as a click and over 500ms as a long click;
     * times in between are neither.
     */
    protected boolean isOnClickEvent() {
        return System.currentTimeMillis() - mLastTouchDownTime < 150;
    }

    protected boolean isLongClickEvent(){
        return System.currentTimeMillis() - mLastTouchDownTime > 500L;
    }

    public void setTnterceptedEvent(boolean listener){
        this.intercepted = listener;
    }

    public void setAllowMoveToEdge(boolean allowMoveToEdge){
        this.allowMoveToEdge = allowMoveToEdge;
    }


    public void updateViewPosition(MotionEvent event) {
        // x is not clamped, so the view can be dragged past the side edges until moveToEdge pulls
        // it back.
        setX(mOriginalX + event.getRawX() - mOriginalRawX);

        float moveY = mOriginalY + event.getRawY() - mOriginalRawY;
        if(moveY < mStatusBarHeight){
            moveY = mStatusBarHeight;
        }
        // This runs after the top clamp, so it wins when the view is taller than the parent; e.g.
        // parent 2000, view 200, dragged to 1900 gives 1800.
        if(moveY > mScreenHeight - getHeight()){
            moveY = mScreenHeight - getHeight();
        }
        setY(moveY);

    }


    public void changeOriginalTouchParams(MotionEvent event) {
        mOriginalX = getX();
        mOriginalY = getY();
        mOriginalRawX = event.getRawX();
        mOriginalRawY = event.getRawY();
        mLastTouchDownTime = System.currentTimeMillis();
    }

    public void updateSize() {
        ViewGroup parent = (ViewGroup) getParent();
        if(parent != null) {
            mScreenWidth = parent.getWidth() - getWidth();
            mScreenHeight = parent.getHeight();
        }
    }


    public void moveToEdge() {
        // With isOnlyLeft set, the target is x = mScreenWidth, the right edge, whichever side is
        // nearer.
        if(isOnlyLeft){
            moveToEdge(false, false);
        }else{
            moveToEdge(isNearestLeft(), false);
        }
    }

    public void moveToEdge(boolean moveToLeft, boolean moveTo0){
        float moveDistance = moveToLeft ? 0 : mScreenWidth;
        float originalY = getY();
        // A saved y overrides the current one once and is then cleared; moveTo0 = true skips it
        // and leaves it saved.
        if (!moveTo0 && mPortraitY != 0) {
            originalY = mPortraitY;
            clearPortraitY();
        }

        float endY;
        if(isNearestTopOrBottom){
            // Snaps to the range end on the same side of half the usable height; parent 2000 and
            // view 200 give 900, so y 500 goes to floatViewMinY.
            if(originalY < (mScreenHeight - getHeight())/2){
                endY = floatViewMinY;
            }else{
                endY = floatViewMaxY;
            }
        }else{
            // Otherwise clamp into the parent, then into the range; a bound of 0 counts as unset,
            // and the min is checked only when the max did not apply.
            endY = Math.min(Math.max(0, originalY), mScreenHeight - getHeight());
            if(floatViewMaxY > 0 && endY > floatViewMaxY){
                endY = floatViewMaxY;
            }else{
                if(endY < floatViewMinY && floatViewMinY > 0){
                    endY = floatViewMinY;
                }
            }
        }

        mMoveAnimator.start(moveDistance,endY);
        // Runs right after the glide is posted, before it has moved the view; a hook for
        // subclasses.
        moveToEdgeFinish(moveToLeft);
    }

    public void moveToEdgeFinish(boolean moveToLeft) {
    }

    public void clearPortraitY() {
        mPortraitY = 0;
    }

    protected boolean isNearestLeft() {
        // The midpoint is half the travel range, not of the parent: parent 1080 and view 180 give
        // 450, so x 400 is nearer left.
        int middle = mScreenWidth / 2;
        float x = getX();
        isNearestLeft = x < middle;
        return isNearestLeft;
    }

    protected void setNearestTopOrBottom(boolean topOrBottom){
        this.isNearestTopOrBottom = topOrBottom;
    }

    public class MoveAnimator implements Runnable {

        private Handler handler = new Handler(Looper.getMainLooper());
        private float destinationX;
        private float destinationY;
        private long startingTime;

        protected MoveAnimator() {}

        void start(float x, float y) {
            this.destinationX = x;
            this.destinationY = y;
            startingTime = System.currentTimeMillis();
            handler.post(this);
        }

        @Override
        public void run() {
            // Once the hierarchy is detached, the glide stops without reposting.
            if (getRootView() == null || getRootView().getParent() == null) {
                return;
            }
            // Each frame covers the fraction progress of the remaining gap; at 100ms it moves a
            // quarter of what is left, and the first frame at or after 400ms lands exactly on the
            // target.
            float progress = Math.min(1, (System.currentTimeMillis() - startingTime) / 400f);
            float deltaX = (destinationX - getX()) * progress;
            float deltaY = (destinationY - getY()) * progress;
            move(deltaX, deltaY);
            if (progress < 1) {
                handler.post(this);
            }

        }

        public void stop() {
            handler.removeCallbacks(this);
        }
    }

    public void onUpEventCall(){}

    public void onRemove(){
        if(mMagnetViewListener != null){
            mMagnetViewListener.onRemove(this);
        }
    }

    public void setOnlyLeft(boolean onlyLeft){
        this.isOnlyLeft = onlyLeft;
    }


    private int floatViewMinY;
    private int floatViewMaxY;
    public void setFloatViewRange(int _minY, int _maxY){
        this.floatViewMinY = _minY;
        // Height is read after layout; _maxY 1800 and height 200 store 1600 as the largest top.
        // Until then floatViewMaxY keeps its old value, 0 at first, which moveToEdge treats as no
        // limit.
        post(()->{
            floatViewMaxY = _maxY - getHeight();
        });
    }

    private void move(float deltaX, float deltaY) {
        setX(getX() + deltaX);
        setY(getY() + deltaY);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void markPortraitY(boolean markPortraitY) {
        if (markPortraitY) {
            mPortraitY = getY();
        }
    }
}
