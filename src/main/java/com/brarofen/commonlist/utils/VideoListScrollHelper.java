/*
 * Drives autoplay of live-room previews in a RecyclerView list using the one shared player view
 * from VideoListVideoUtils. A touch or a settled scroll selects a position, and the helper then
 * fetches that room's live info. If the item is still selected and on screen, the helper moves the
 * player into the item's container and sets the stream URL. playingPosition and touchPosition are
 * state shared by all these calls. Only one room-info request is kept at a time: the previous one
 * is disposed before a new one starts. The host must forward scroll-state changes to
 * startFirstVisiableVideoPosition and call onDestory when done.
 */
package com.brarofen.commonlist.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.commonlist.CommonListService;
import com.brarofen.commonlist.entity.RoomLiveInfoBean;
import com.brarofen.commonlist.entity.VideoItemBean;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VideoListScrollHelper {
    /**
     * View id of the FrameLayout inside each item view that receives the player.
     */
    private final int mVideoParentId;
    private Context mContext;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Adapter position selected for playback, or -1 when none. It is set before the request
     * returns, so it also marks a pending selection.
     */
    public int playingPosition = -1;
    /**
     * Position recorded by the host through setTouchPosition; -1 when cleared.
     */
    private int touchPosition = -1;
    /**
     * Handle of the latest room-info request. It is disposed before a new request starts and on
     * destroy.
     */
    private Disposable subscribe;
    private VideoListInter videoListInter;

    public VideoListScrollHelper(Context context, LinearLayoutManager linearLayoutManager, int videoParentId, VideoListInter videoListInter) {
        mContext = context;
        mLinearLayoutManager = linearLayoutManager;
        mVideoParentId = videoParentId;
        this.videoListInter = videoListInter;
    }

    /**
     * item触屏 开始播放该item的视频
     *
     * @param position 位置
     */
    public void setOnItemTouchListener(int position, VideoItemBean bean) {
        // Touching the item already selected does nothing, so a repeat touch neither restarts the
        // request nor detaches the player.
        if (position == playingPosition) {
            return;
        }
        resetTouchPosition();//重置touch位置
        playingPosition = position;

        // The single player can have only one parent, so it is detached from the previous item
        // before the new selection.
        android.view.ViewParent parent = VideoListVideoUtils.getInstance(mContext).getPlayer().getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(VideoListVideoUtils.getInstance(mContext).getPlayer());
        }

        // Cancelling the earlier request keeps a slow answer for an old item from arriving after
        // this one.
        if (subscribe != null) {
            subscribe.dispose();
        }

        getVideoUrl(bean.getCid(), position);

    }

    /**
     * 获取直播地址
     *
     * @param cid      房间号
     * @param position list 位置
     */
    private void getVideoUrl(int cid, int position) {
        subscribe = CommonServiceFactory.getInstance()
                .createService(CommonListService.class)
                .getLiveRoomInfo(cid, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    // Drops stale answers. If item 3 was touched and then item 5 before 3's info
                    // arrived, playingPosition is 5 and the result for 3 is discarded.
                    if (position != playingPosition) {
                        resetTouchPosition();//重置touch位置
                        return;
                    }

                    // The item may have scrolled off screen while the request was pending, so it
                    // plays only if it is still within the visible range.
                    int firstPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                    int lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                    if (position >= firstPosition && position <= lastPosition) {
                        startVideo(t, position);
                    } else {
                        resetTouchPosition();//重置touch位置
                    }
                }, e -> {
                    // Clearing playingPosition lets a later touch on the same item retry the
                    // request instead of hitting the early return.
                    playingPosition = -1;
                    resetTouchPosition();
                });
    }

    /**
     * 开始播放
     *
     * @param t        直播间信息
     * @param position list 位置
     */
    private void startVideo(RoomLiveInfoBean t, int position) {
        synchronized (this) {
            if (t.getData() != null) {
                // Plays only when the state equals 1 and a non-empty recommended URL is present;
                // in every other case the selection is cleared.
                if (t.getData().getState() == 1 && t.getData().getStream() != null && !TextUtils.isEmpty(t.getData().getStream().getUrl_recommend())) {
                    // findViewByPosition returns null when the item is not laid out, and the
                    // selection is then dropped.
                    View itemView = mLinearLayoutManager.findViewByPosition(position);
                    if (itemView == null) {
                        playingPosition = -1;
                        return;
                    }
                    FrameLayout layParent = itemView.findViewById(mVideoParentId);
                    if (layParent == null) {
                        playingPosition = -1;
                        return;
                    }

                    layParent.addView(VideoListVideoUtils.getInstance(mContext).getPlayer());
                    // The container stays hidden until the first-frame listener in
                    // VideoListVideoUtils makes it visible, so it is shown only once a frame is
                    // rendered.
                    layParent.setVisibility(View.INVISIBLE);

                    // The shared UrlSource is updated in place and then handed to the player as
                    // its source.
                    VideoListVideoUtils.getInstance(mContext).getUrlSource().setUri(t.getData().getStream().getUrl_recommend());
                    VideoListVideoUtils.getInstance(mContext).getPlayer().setLocalSource(VideoListVideoUtils.getInstance(mContext).getUrlSource());

                } else {
                    playingPosition = -1;
                    resetTouchPosition();
                }
            } else {
                playingPosition = -1;
                resetTouchPosition();
            }
        }
    }

    /**
     * 开始处理视频
     *
     * @param newScrollState RecyclerView.OnScrollListener滑动状态
     */
    public void startFirstVisiableVideoPosition(RecyclerView mRecyclerView, int newScrollState) {

        // Acts only once scrolling settles, so a list still in motion triggers no requests.
        if (newScrollState == RecyclerView.SCROLL_STATE_IDLE) {

            int firstPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
            int lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();

            if (touchPosition > firstPosition || touchPosition < lastPosition) {
                resetTouchPosition();
                View itemView = mLinearLayoutManager.findViewByPosition(firstPosition);
                if (itemView == null) {
                    return;
                }

                View layParent = itemView.findViewById(mVideoParentId);
                if (layParent == null) {
                    return;
                }
                // If the selected item is still visible, playback continues. Otherwise the player
                // is detached and the host is asked for an item in the visible rows to play next.
                if (playingPosition < firstPosition || playingPosition > lastPosition) {
                    playingPosition = -1;
                    android.view.ViewParent parent = VideoListVideoUtils.getInstance(mContext).getPlayer().getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(VideoListVideoUtils.getInstance(mContext).getPlayer());
                    }
                    VideoItemBean videoItemInPager = videoListInter.getVideoItemInPager(firstPosition, lastPosition);
                    if (videoItemInPager != null) {
                        // The returned bean supplies its own list position, which becomes the new
                        // selection; a null bean leaves nothing playing.
                        setOnItemTouchListener(videoItemInPager.getPosition(), videoItemInPager);
                    }

                }
            }
        }
    }

    /**
     * 记录正在播放视频的点击item的位置
     *
     * @param touchPosition 列表滑动的位置
     */
    public void setTouchPosition(int touchPosition) {
        this.touchPosition = touchPosition;
    }

    /**
     * 重置touch位置
     */
    public void resetTouchPosition() {
        touchPosition = -1;
    }


    /**
     * 滑动中 暂停播放删除
     */
    public void onPlayerPauseRemove() {
        // Pauses the player only if it is playing, then detaches it. Resetting playingPosition
        // lets the same item be selected again later.
        if (VideoListVideoUtils.getInstance(mContext).getPlayer() != null) {
            if (VideoListVideoUtils.getInstance(mContext).getPlayer().isPlaying()) {
                VideoListVideoUtils.getInstance(mContext).getPlayer().onPause();
            }
            android.view.ViewParent parent = VideoListVideoUtils.getInstance(mContext).getPlayer().getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(VideoListVideoUtils.getInstance(mContext).getPlayer());
            }
        }
        playingPosition = -1;
    }

    public void onDestory() {
        // Disposes the pending request and destroys the shared player. A later getInstance call
        // builds a new player, because onDestroy sets player to null.
        if (subscribe != null) {
            subscribe.dispose();
        }
        VideoListVideoUtils.getInstance(mContext).onDestroy();
    }


    /**
     * Implemented by the host to pick the item in rows startRow to endRow (the visible range) that
     * should autoplay. A null return is handled by playing nothing.
     */
    public interface VideoListInter {
        VideoItemBean getVideoItemInPager(int startRow, int endRow);
    }

}
