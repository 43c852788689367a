/*
 * Picks a video in a RecyclerView to auto-play once scrolling stops. onScroll caches the visible
 * child count, and the idle state in onScrollStateChanged calls playVideo. playVideo finds the
 * first fully visible child holding a view with id playId and, if that player is idle, errored or
 * finished, posts a PlayRunnable 400 ms later. The runnable starts playback only if the view's
 * vertical center on screen lies between rangeTop and rangeBottom, and records its tag so a repeat
 * request for the same video is dropped.
 */
package com.brarofen.group.utils.video;

import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.mediaplayer.player.IjkVideoView;

import java.lang.ref.WeakReference;

public class ScrollCalculatorHelper {
    private int firstVisible = 0;
    private int lastVisible = 0;
    private int visibleCount = 0;
    /**
     * rangeTop and rangeBottom are screen coordinates, compared with getLocationOnScreen values in
     * PlayRunnable.
     */
    private int rangeTop = 0;//播放的范围top
    private int rangeBottom = 0;//播放的范围bottom
    private int playId = 0;
    private Handler playHandler = new Handler();
    private PlayRunnable runnable;

    /**
     * Compared against the current view's tag ignoring case; updated only after a play actually
     * starts.
     */
    private String lastVideoViewTag;//当前播放的视频view标记

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
        firstVisible = RecyclerView.NO_POSITION;
        lastVideoViewTag = "ScrollCalculatorHelper";
    }


    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                //拖动滚动
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                //惯性滚动
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                //停止滚动
                playVideo(recyclerView);
                break;

        }
    }

    /**
     * playVideo loops over the count cached here, so this must be called on scroll before the idle
     * state arrives.
     */
    public void onScroll(RecyclerView recyclerView, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        //可见范围未变化，不必重复计算
        if (firstVisible == firstVisibleItem && visibleItemCount == visibleCount) {
            return;
        }

        firstVisible = firstVisibleItem;
        lastVisible = lastVisibleItem;
        visibleCount = visibleItemCount;
    }

    void playVideo(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        IjkVideoView videoView = null;
        //遍历可见的子view
        boolean findVideoView = false;//当前界面已找到可播放的videoView
        // i indexes attached child views of the layout manager, not adapter positions.
        for (int i = 0; i < visibleCount; i++) {
            if (layoutManager.getChildAt(i) == null) {
                continue;
            }
            if (layoutManager.getChildAt(i).findViewById(playId) == null) continue;
            videoView = layoutManager.getChildAt(i).findViewById(playId);
            Rect r = new Rect();
            videoView.getLocalVisibleRect(r);
            int videoHeight = videoView.getHeight();
            // Fully visible means the local visible rect spans the whole height; for a 300 px view
            // r must run from 0 to 300.
            if (r.top == 0 && r.bottom == videoHeight) {
                //仅在未播放、出错或播放完成时才重新播放
                if (videoView.getCurrentPlayState() == 0
                        || videoView.getCurrentPlayState() == -1
                        || videoView.getCurrentPlayState() == 5) {
                    findVideoView = true;
                }
                // The loop stops at the first fully visible video even when it is already playing,
                // in which case nothing is scheduled.
                break;
            }
        }
        //符合播放条件
        if (videoView != null && findVideoView) {
            if (runnable != null) {
                IjkVideoView videoViewTmp = runnable.ijkVideoViewWeakReference.get();
                playHandler.removeCallbacks(runnable);
                runnable = null;
                // Tags are compared by reference; after cancelling the pending run this returns
                // without posting, so no play is scheduled.
                if (videoViewTmp != null && videoViewTmp.getTag() != null
                        && videoViewTmp.getTag() == videoView.getTag()
                        && videoView.getTag().toString().equalsIgnoreCase(lastVideoViewTag)) {
                    return;
                }
            }
            runnable = new PlayRunnable(videoView);
            // A later idle state within 400 ms cancels this post above and replaces it.
            playHandler.postDelayed(runnable, 400);
        }
    }

    private class PlayRunnable implements Runnable {
        WeakReference<IjkVideoView> ijkVideoViewWeakReference;

        public PlayRunnable(IjkVideoView ijkVideoView) {
            ijkVideoViewWeakReference = new WeakReference<>(ijkVideoView);
        }

        @Override
        public void run() {
            IjkVideoView videoView = ijkVideoViewWeakReference.get();
            if (videoView == null) return;
            int[] ints = new int[2];
            videoView.getLocationOnScreen(ints);
            int itemTop = ints[1];
            // Uses the view's vertical center; a top at 500 with height 400 gives 700, which must
            // lie within the range.
            int tops = videoView.getHeight() / 2;

            int topTop = tops + itemTop;
            //播放满足在规定的范围内
            if (topTop >= rangeTop && topTop <= rangeBottom) {
                videoView.startPlay();
                if (videoView.getVideoController() != null && videoView.getVideoController() instanceof StandardVideoControllerNewsList) {
                    ((StandardVideoControllerNewsList) videoView.getVideoController()).setPlayMode(true);
                }
                // A null or empty tag is stored as "", which the equalsIgnoreCase check can still
                // match against an empty tag.
                lastVideoViewTag = videoView.getTag() != null
                        && (!TextUtils.isEmpty(videoView.getTag().toString()))
                        ? videoView.getTag().toString() : "";
            } else {
                ijkVideoViewWeakReference.clear();
            }
        }
    }
}
