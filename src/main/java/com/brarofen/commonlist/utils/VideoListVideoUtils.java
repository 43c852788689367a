/*
 * Holds the one process-wide player view and URL source that list items borrow in turn. Both are
 * static. They are created lazily on the first getInstance call, using that caller's Context, and
 * built again after onDestroy clears the player.
 */
package com.brarofen.commonlist.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.brarofen.aliplayer.type.homeliveing.AliyunHomeliveingPlayerView;

public class VideoListVideoUtils {
    private static AliyunHomeliveingPlayerView player;
    private static UrlSource urlSource;
    private static VideoListVideoUtils videoListVideoUtils;

    static {
        videoListVideoUtils = new VideoListVideoUtils();

    }

    /**
     * The class lock keeps the player from being built twice under concurrent calls. The Context
     * argument is used only when the player has to be built.
     */
    public static VideoListVideoUtils getInstance(Context mContext) {
        synchronized (VideoListVideoUtils.class) {
            if (videoListVideoUtils == null) {
                videoListVideoUtils = new VideoListVideoUtils();
            }
            if (player == null) {
                initVideoPlay(mContext);
            }
            return videoListVideoUtils;
        }
    }

    private static void initVideoPlay(Context mContext) {
        player = new AliyunHomeliveingPlayerView(mContext);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        player.setLayoutParams(layoutParams);

        urlSource = new UrlSource();

        player.setAllowDoubleClick(false);
        player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        player.initBtnClick();

        PlayerConfig config = player.getPlayerConfig();
        // Uses a 3000 ms network timeout with a single retry. Frames are cleared on stop, and the
        // preview is muted.
        config.mNetworkTimeout = 3000;
        config.mNetworkRetryCount = 1;
        config.mClearFrameWhenStop = true;
        player.setMute(true);
        player.setPlayerConfig(config);

        // on a playback error, detach the player from its container
        player.setOnErrorListener(errorInfo -> {
            ViewGroup viewParent = (ViewGroup) player.getParent();
            if (viewParent != null) {
                viewParent.removeView(player);
            }
        });

        // the container stays invisible until the first frame is rendered
        player.setOnFirstFrameStartListener(() -> {
            ViewGroup viewParent = (ViewGroup) player.getParent();
            if (viewParent != null) {
                viewParent.setVisibility(View.VISIBLE);
            }
        });
    }

    public AliyunHomeliveingPlayerView getPlayer() {
        return player;
    }

    public UrlSource getUrlSource() {
        return urlSource;
    }

    /**
     * Pauses, stops and destroys the player, then nulls it so the next getInstance builds a new
     * one. A fresh UrlSource is created at that point too.
     */
    public void onDestroy() {
        if (player != null) {
            player.onPause();
            player.onStop();
            player.onDestroy();
            player = null;
        }
    }

}
