/*
 * Keeps one shared, muted player attached to at most one row of a RecyclerView list and picks
 * which row gets it when scrolling stops. onScrollStateChanged works out a range of visible rows
 * and asks the VideoListInter callback for an item in it. setOnItemTouchListener detaches the
 * player, cancels any pending request and fetches the room's stream info; startVideo then puts the
 * player into that row's container (id mVideoParentId) and sets its URL. playingPosition is the
 * shared state: -1 means nothing is playing or pending, and the failure paths reset it to -1.
 */
package com.brarofen.common.utils.video;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.common.CommonService;
import com.brarofen.common.bean.RoomLiveInfoBean;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VideoListScrollHelper {
    private int mVideoParentId;
    /**
     * Row that is playing or whose stream lookup is pending, or -1 for none; the async callback
     * compares against it to drop stale responses.
     */
    public int playingPosition = -1;
    private Context mContext;
    private VideoListInter videoListInter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * In-flight room-info request, disposed before a new one starts and on destroy so an old
     * response cannot attach the player.
     */
    private Disposable subscribe;

    public VideoListScrollHelper(Context mContext,LinearLayoutManager mLinearLayoutManager , int mVideoParentId,VideoListInter videoListInter) {
        this.mContext = mContext;
        this.mLinearLayoutManager = mLinearLayoutManager;
        this.mVideoParentId = mVideoParentId;
        this.videoListInter = videoListInter;
    }

    /**
     * Returns early when the row is already selected, so repeated selection does not refetch;
     * playingPosition is set before the request so the callback can see if selection moved on.
     */
    public void setOnItemTouchListener(int position, VideoItemBean videoItemBean){
        if (position == playingPosition){
            return;
        }
        playingPosition = position;
        // The player is a single View and can have only one parent, so it must leave its current
        // row before startVideo adds it elsewhere.
        ViewGroup wp = ((ViewGroup)VideoListVideoUtils.getInstance(mContext).getPlayer().getParent());
        if (wp != null) {
            wp.removeView(VideoListVideoUtils.getInstance(mContext).getPlayer());
        }
        if (subscribe != null){
            subscribe.dispose();
        }
        getVideoUrl(videoItemBean.getCid(), position);
    }

    //获取视频播放地址
    private void getVideoUrl(int cid,int position) {
        // Results arrive on the main thread because they touch views; the player is attached only
        // if this row is still selected and still between the first and last visible positions. On
        // error playingPosition is reset so the row can be chosen again.
        subscribe = CommonServiceFactory.getInstance().createService(CommonService.class).getLiveRoomInfo(cid,1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(roomLiveInfoBean -> {
            if (position == playingPosition){
                int firstPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                int lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                if (position >= firstPosition && position <= lastPosition){
                    startVideo( roomLiveInfoBean, position);
                }
            }
        }, throwable -> { Log.e("", ""); playingPosition = -1; });
    }

    private void startVideo(RoomLiveInfoBean infoBean, int position) {
        synchronized (this){
            if (infoBean.getData() != null && infoBean.getData().getStream() != null && !TextUtils.isEmpty(infoBean.getData().getStream().getUrl_recommend())) {
                // Any missing piece (URL, row view, container) resets playingPosition to -1 so a
                // later idle scroll can pick a row again.
                View searchviw = mLinearLayoutManager.findViewByPosition(position);
                if (searchviw == null) {
                    playingPosition = -1;
                    return;
                }
                FrameLayout vioParent = (FrameLayout) searchviw.findViewById(mVideoParentId);
                if (vioParent == null) {
                    playingPosition = -1;
                    return;
                }

                vioParent.addView(VideoListVideoUtils.getInstance(mContext).getPlayer());
                // Container stays hidden until VideoListVideoUtils' first-frame listener makes the
                // player's parent visible.
                vioParent.setVisibility(View.INVISIBLE);

                VideoListVideoUtils.getInstance(mContext).getUrlSource().setUri(infoBean.getData().getStream().getUrl_recommend());
                VideoListVideoUtils.getInstance(mContext).getPlayer().setLocalSource(VideoListVideoUtils.getInstance(mContext).getUrlSource());

            } else {
                playingPosition = -1;
            }
        }
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState){
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int yesRangeStart = mLinearLayoutManager.findFirstVisibleItemPosition();
            int yesRangeEnd = mLinearLayoutManager.findLastVisibleItemPosition();
            View searchview = mLinearLayoutManager.findViewByPosition(yesRangeStart);
            if (searchview != null && searchview.findViewById(mVideoParentId) != null) {
                FrameLayout vtm =  searchview.findViewById(mVideoParentId);
                Rect searchvtemRec = new Rect();
                vtm.getLocalVisibleRect(searchvtemRec);
                int searchheight = vtm.getHeight();
                // Drops a clipped first row when at least three rows are visible: with first=4,
                // last=7 and row 4 partly off screen, the range becomes 5..7; with first=4, last=5
                // it stays 4..5.
                if ((searchvtemRec.top != 0 || searchvtemRec.bottom != searchheight) && yesRangeEnd - yesRangeStart > 1) {
                    yesRangeStart += 1;
                }
                //正在播放的position不在屏幕里面
                if (playingPosition < yesRangeStart || playingPosition > yesRangeEnd) {
                    // Cleared first so setOnItemTouchListener does not return early for the same
                    // position.
                    playingPosition = -1;
                    ViewGroup wp = ((ViewGroup)VideoListVideoUtils.getInstance(mContext).getPlayer().getParent());
                    if (wp != null) {
                        wp.removeView(VideoListVideoUtils.getInstance(mContext).getPlayer());
                    }
                    VideoItemBean videoItemBean = videoListInter.getVideoItemInPager(yesRangeStart, yesRangeEnd);
                    if (videoItemBean != null) {
                        setOnItemTouchListener(videoItemBean.getPosition(),videoItemBean);
                    }
                }
            }
        }
    }

    /**
     * Pauses and detaches the player; the reset lets the next idle scroll pick a row again.
     */
    public void onPlayerPauseRemove(){
        //暂停之前的视频播放
        if (VideoListVideoUtils.getInstance(mContext).getPlayer() != null) {
            if (VideoListVideoUtils.getInstance(mContext).getPlayer().isPlaying()) {
                VideoListVideoUtils.getInstance(mContext).getPlayer().onPause();
            }
            ViewGroup wp = ((ViewGroup)VideoListVideoUtils.getInstance(mContext).getPlayer().getParent());
            if (wp != null) {
                wp.removeView(VideoListVideoUtils.getInstance(mContext).getPlayer());
            }
        }
        playingPosition = -1;
    }

    public void onDestory(){
        if (subscribe != null) {
            subscribe.dispose();
        }
        // Destroys the shared player; the next getInstance call builds a fresh one.
        VideoListVideoUtils.getInstance(mContext).onDestroy();
    }

    public interface VideoListInter{
        VideoItemBean getVideoItemInPager(int firstPosition,int lastPosition);
    }

}
