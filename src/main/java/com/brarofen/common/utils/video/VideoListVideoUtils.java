/*
 * Holds one process-wide player view and URL source in static fields, built lazily by getInstance
 * with the Context of whichever call finds no player. The player is muted, 150dp wide and filling
 * its parent's height, with a network timeout of 3000 and one retry. Its error listener detaches
 * it from its container, and its first-frame listener makes the container visible, pairing with
 * callers that hide the container before setting a source. onDestroy tears the player down and
 * nulls it so the next getInstance creates a new one.
 */
package com.brarofen.common.utils.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.brarofen.aliplayer.type.homeliveing.AliyunHomeliveingPlayerView;
import com.brarofen.android.uitl.DimensionUtil;

public class VideoListVideoUtils {
    private static UrlSource urlSource;
    /**
     * Static, so every caller shares this one view; it can sit in only one container at a time.
     */
    private static AliyunHomeliveingPlayerView player;
    private static VideoListVideoUtils videoListVideoUtils = new VideoListVideoUtils();

    /**
     * Class lock keeps two concurrent calls from building two players; only the Context of the
     * call that creates the player is used.
     */
    public static VideoListVideoUtils getInstance(Context context) {
        synchronized (VideoListVideoUtils.class) {
            if (videoListVideoUtils == null) {
                videoListVideoUtils = new VideoListVideoUtils();
            }
            if (player == null) {
                initVideoPlay(context);
            }
            return videoListVideoUtils;
        }
    }

    private static void initVideoPlay(Context context) {
        player = new AliyunHomeliveingPlayerView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DimensionUtil.dp2px(150.0F), ViewGroup.LayoutParams.MATCH_PARENT);
        player.setLayoutParams(layoutParams);
        urlSource = new UrlSource();
        player.setAllowDoubleClick(false);
        player.initBtnClick();

        PlayerConfig config = player.getPlayerConfig();
        config.mNetworkTimeout = 3000;
        config.mNetworkRetryCount = 1;
        config.mClearFrameWhenStop = true;
        player.setMute(true);
        player.setPlayerConfig(config);

        //错误回调
        player.setOnErrorListener(errorInfo -> {
            // Detaching leaves the row without the player; the scroll helper's playingPosition is
            // not changed here.
            ViewGroup vg = ((ViewGroup)player.getParent());
            if (vg != null) {
                vg.removeView(player);
            }
        });

        //首帧渲染观察
        player.setOnFirstFrameStartListener(() -> {
            ViewGroup vg = ((ViewGroup)player.getParent());
            if (vg != null) {
               vg.setVisibility(View.VISIBLE);
            }
        });


    }

    public AliyunHomeliveingPlayerView getPlayer() { return player; }

    public UrlSource getUrlSource() { return urlSource; }

    /**
     * After this, getPlayer returns null until getInstance is called again.
     */
    public void onDestroy(){
        if (player != null) {
            player.onPause();
            player.onStop();
            player.onDestroy();
            player = null;
        }
    }

}
