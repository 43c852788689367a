/*
 * Picks which video player in a RecyclerView list to autoplay once scrolling stops. The caller
 * feeds onScroll the visible item window and forwards scroll-state changes, and an idle state runs
 * playVideo. playVideo scans the visible children for the first fully visible player with id
 * playId and, if that player is in one of a few play states, posts a PlayRunnable after a 400 ms
 * delay. The runnable plays the view muted only if its on-screen vertical centre lies between
 * rangeTop and rangeBottom, then records the view's tag. At most one runnable is kept pending, in
 * the runnable field, and a new one replaces it.
 */
package com.brarofen.common.utils.video;

import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.mediaplayer.player.IjkVideoView;

import java.lang.ref.WeakReference;

public class ScrollCalculatorHelper {
    //视频在屏幕中显示范围
    private int rangeTop;
    private int rangeBottom;
    //播放器控件的id
    private int playId;
    //记录当前第一个可见视频条目下标位置
    private int firstVisible = 0;
    //记录当前最后一个可见视频条目下标位置
    private int lastVisible = 0;
    private int visibleCount = 0;
    private Handler playHandler;
    private String lastVideoViewTag;

    /**
     * The no-argument Handler binds to the calling thread's Looper, so the helper must be built on
     * a thread that has one, such as the main thread. rangeTop and rangeBottom are screen y
     * coordinates in pixels, compared with getLocationOnScreen in PlayRunnable. firstVisible
     * starts at -1 so that the first onScroll call records its values.
     */
    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        playHandler = new Handler();
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
        this.firstVisible = -1;
        lastVideoViewTag = "ScrollCalculatorHelper";
    }


    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                playVideo(recyclerView);
                break;
            default:
                break;
        }
    }

    /**
     * The stored window changes only when the first index or the count differs. A call where only
     * lastVisibleBanner changes, with the same first index and count, leaves all three fields as
     * they were.
     */
    public void onScroll(RecyclerView recyclerView, int firstVisibleItem, int lastVisibleBanner,
                         int visibleItemCount) {
        if (!(firstVisible == firstVisibleItem && visibleItemCount == visibleCount)) {
            firstVisible = firstVisibleItem;
            lastVisible = lastVisibleBanner;
            visibleCount = visibleItemCount;
        }
    }

    void playVideo(RecyclerView recyclerView) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            boolean statusChange = false;
            IjkVideoView ijkVideoView = null;
            // The loop bound comes from the last onScroll call, and getChildAt indexes attached
            // child views, not adapter positions. If onScroll was never called, visibleCount is 0
            // and nothing is scheduled.
            for (int i = 0; i < visibleCount; i++) {
                // 找到屏幕可视范围内的所有播放器
                if (manager.getChildAt(i) != null && manager.getChildAt(i).findViewById(playId) != null) {
                    ijkVideoView =
                            (IjkVideoView) manager.getChildAt(i).findViewById(playId);
                    Rect rect = new Rect();
                    ijkVideoView.getLocalVisibleRect(rect);
                    int height = ijkVideoView.getHeight();
                    // 播放器完整可见时判断其播放状态
                    if (rect.top == 0 && rect.bottom == height) {
                        // Only a play state of 0, -1 or 5 lets the player be scheduled. With any
                        // other state the loop still breaks, and nothing is posted.
                        statusChange = (ijkVideoView.getCurrentPlayState() == 0 || ijkVideoView.getCurrentPlayState() == -1
                                || ijkVideoView.getCurrentPlayState() == 5);
                        break;
                    }
                }
            }
            //找到符合条件的视频
            if (ijkVideoView != null && statusChange) {

                // Any pending runnable is removed first, so at most one play is ever queued. If
                // that runnable targeted a view whose tag is the same object as the new view's
                // tag, and that tag's text matches the last played tag (ignoring case), the method
                // returns and queues nothing.
                if (runnable != null) {
                    IjkVideoView cacheIjkVideoView = runnable.ijkVideoViewWeakReference.get();
                    playHandler.removeCallbacks(runnable);
                    runnable = null;
                    if (cacheIjkVideoView != null) {
                        if (cacheIjkVideoView.getTag()!=null && (cacheIjkVideoView.getTag() == ijkVideoView.getTag()) && (ijkVideoView.getTag().toString().equalsIgnoreCase(lastVideoViewTag))){
                            return;
                        }
                    }
                }

                /* 每次进来创建一个新的执行 */
                runnable = new PlayRunnable(ijkVideoView);
                //延时一段时间后执行该逻辑
                playHandler.postDelayed(runnable, 400);

            }
        }

    }

    private PlayRunnable runnable;

    /**
     * 找到了适合播放的视频执行的Runnable
     */
    private class PlayRunnable implements Runnable {

        /**
         * A weak reference keeps a queued runnable from holding a list item view alive after it is
         * detached.
         */
        WeakReference<IjkVideoView> ijkVideoViewWeakReference;

        public PlayRunnable(IjkVideoView ijkVideoView) {
            this.ijkVideoViewWeakReference = new WeakReference<>(ijkVideoView);
        }

        @Override
        public void run() {
            IjkVideoView ijkVideoView = ijkVideoViewWeakReference.get();
            if (ijkVideoView != null) {
                /*再次判断视频中心是否在播放范围内*/
                int[] location = new int[2];
                ijkVideoView.getLocationOnScreen(location);
                // y is the player's vertical centre on screen. For example, top 500 with height
                // 300 gives y = 650, which plays only if rangeTop ≤ 650 ≤ rangeBottom.
                int y = location[1] + ijkVideoView.getHeight() / 2;
                float range_1 = rangeTop;
                float range_2 = rangeBottom;
                if (y >= range_1 && y <= range_2) {
                    // 符合条件的视频开启播放
                    ijkVideoView.startPlay();
                    ijkVideoView.setMute(true);
                    // getTag() must be non-null here, or toString throws. The stored text is
                    // compared in playVideo to skip rescheduling the player that was just started.
                    lastVideoViewTag = TextUtils.isEmpty(ijkVideoView.getTag().toString()) ? "" : ijkVideoView.getTag().toString();
                } else {
                    // Out of range, the reference is cleared and the view is neither started nor
                    // retried.
                    ijkVideoViewWeakReference.clear();
                }
            }
        }
    }



}
