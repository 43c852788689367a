package com.brarofen.mediaplayer.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.brarofen.mediaplayer.controller.BaseVideoController;
import com.brarofen.mediaplayer.controller.MediaPlayerControl;
import com.brarofen.mediaplayer.listener.PlayerEventListener;
import com.brarofen.mediaplayer.listener.VideoListener;
import com.brarofen.mediaplayer.util.WindowUtil;
import com.danikula.videocache.HttpProxyCacheServer;

import java.util.HashMap;
import java.util.Map;

/**
 * Video view: plays the url given with setUrl on its AbstractPlayer (an IjkPlayer unless the
 * PlayerConfig names another), draws it on a TextureView and shows a BaseVideoController on top.
 * Play states: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed,
 * 6 buffering, 7 buffered.
 */
public class IjkVideoView extends FrameLayout implements MediaPlayerControl, PlayerEventListener {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    public static final int SCREEN_SCALE_DEFAULT = 0;
    public static final int SCREEN_SCALE_16_9 = 1;
    public static final int SCREEN_SCALE_4_3 = 2;
    public static final int SCREEN_SCALE_MATCH_PARENT = 3;
    public static final int SCREEN_SCALE_ORIGINAL = 4;
    public static final int SCREEN_SCALE_CENTER_CROP = 5;

    protected AbstractPlayer mMediaPlayer;
    protected BaseVideoController mVideoController;
    protected PlayerConfig mPlayerConfig = new PlayerConfig.Builder().build();
    protected VideoListener mVideoListener;

    protected final FrameLayout mPlayerContainer;
    private ResizeTextureView mTextureView;
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;

    protected String mUrl;
    /** Where each url was left, for players configured with savingProgress (while the app runs). */
    private static final Map<String, Long> SAVED_PROGRESS = new HashMap<>();
    protected Map<String, String> mHeaders;
    protected String mTitle = "";
    protected int mCurrentPlayState = STATE_IDLE;
    protected int mCurrentPlayerState = PLAYER_NORMAL;
    protected boolean mIsFullScreen;
    protected boolean mIsLocked;
    protected boolean mIsMute;
    protected long mCurrentPosition;
    private int mScreenScale = SCREEN_SCALE_DEFAULT;
    private int mVideoWidth;
    private int mVideoHeight;

    public IjkVideoView(@NonNull Context context) {
        this(context, null);
    }

    public IjkVideoView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPlayerContainer = new FrameLayout(context);
        mPlayerContainer.setBackgroundColor(0xFF000000);
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        setUrl(url, null);
    }

    public void setUrl(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        mPlayerConfig = playerConfig == null ? new PlayerConfig.Builder().build() : playerConfig;
    }

    public void setVideoController(BaseVideoController videoController) {
        if (mVideoController != null) {
            mPlayerContainer.removeView(mVideoController);
        }
        mVideoController = videoController;
        if (videoController != null) {
            videoController.setMediaPlayer(this);
            mPlayerContainer.addView(videoController,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            videoController.setPlayState(mCurrentPlayState);
            videoController.setPlayerState(mCurrentPlayerState);
        }
    }

    public BaseVideoController getVideoController() {
        return mVideoController;
    }

    public void setVideoListener(VideoListener listener) {
        mVideoListener = listener;
    }

    public void setTitle(String title) {
        mTitle = title == null ? "" : title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    /** Starts playing: prepares the source when idle, else resumes. */
    @Override
    public void start() {
        if (mCurrentPlayState == STATE_IDLE || mCurrentPlayState == STATE_ERROR) {
            startPlay();
        } else if (isInPlaybackState() && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    /** Prepares the url from the start and plays it once prepared. */
    public void startPlay() {
        if (mUrl == null || mUrl.isEmpty()) {
            return;
        }
        if (mPlayerConfig.mAddToPlayerManager) {
            VideoViewManager.instance().setCurrentVideoPlayer(this);
        }
        if (mMediaPlayer == null) {
            mMediaPlayer = mPlayerConfig.mAbstractPlayer != null
                    ? mPlayerConfig.mAbstractPlayer : new IjkPlayer(getContext());
        }
        mMediaPlayer.bindVideoView(this);
        mMediaPlayer.initPlayer();
        mMediaPlayer.setEnableMediaCodec(mPlayerConfig.enableMediaCodec);
        mMediaPlayer.setLooping(mPlayerConfig.isLooping);
        addTextureView();
        if (mPlayerConfig.savingProgress && SAVED_PROGRESS.containsKey(mUrl)) {
            mCurrentPosition = SAVED_PROGRESS.get(mUrl);
        }
        mMediaPlayer.setDataSource(sourceUrl(), mHeaders == null ? new HashMap<>() : mHeaders);
        mMediaPlayer.prepareAsync();
        setPlayState(STATE_PREPARING);
        setKeepScreenOn(true);
    }

    private String sourceUrl() {
        if (mPlayerConfig.isCache && (mUrl.startsWith("http://") || mUrl.startsWith("https://"))) {
            HttpProxyCacheServer proxy = VideoCacheManager.getProxy(getContext());
            String proxyUrl = proxy.getProxyUrl(mUrl);
            if (proxyUrl != null && !proxyUrl.isEmpty()) {
                return proxyUrl;
            }
        }
        return mUrl;
    }

    private void addTextureView() {
        if (mTextureView != null) {
            mPlayerContainer.removeView(mTextureView);
            mTextureView = null;
        }
        mTextureView = new ResizeTextureView(getContext());
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
                if (mSurfaceTexture != null) {
                    mTextureView.setSurfaceTexture(mSurfaceTexture);
                } else {
                    mSurfaceTexture = surfaceTexture;
                    mSurface = new Surface(surfaceTexture);
                    if (mMediaPlayer != null) {
                        mMediaPlayer.setSurface(mSurface);
                    }
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                return mSurfaceTexture == null;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
            }
        });
        mPlayerContainer.addView(mTextureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    protected boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentPlayState != STATE_ERROR && mCurrentPlayState != STATE_IDLE
                && mCurrentPlayState != STATE_PREPARING;
    }

    @Override
    public void pause() {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
            setKeepScreenOn(false);
            if (mVideoListener != null) {
                mVideoListener.onVideoPaused();
            }
        }
    }

    /** Plays on after a pause. */
    public void resume() {
        if (isInPlaybackState() && !mMediaPlayer.isPlaying()
                && mCurrentPlayState != STATE_PLAYBACK_COMPLETED) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
            setKeepScreenOn(true);
        }
    }

    public void stopPlayback() {
        if (mMediaPlayer != null && isInPlaybackState()) {
            mMediaPlayer.stop();
        }
        release();
    }

    /** Resets the player to idle (it stays created, ready for a new source); the view keeps its surface. */
    public void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
        mCurrentPosition = 0;
        setPlayState(STATE_IDLE);
    }

    /** Releases the player and goes back to idle; setUrl's url stays for the next start. */
    public void release() {
        if (mPlayerConfig.savingProgress && mUrl != null && isInPlaybackState()) {
            // A video reopened (savingProgress) goes on where it was left; a finished one starts again.
            SAVED_PROGRESS.put(mUrl, mCurrentPlayState == STATE_PLAYBACK_COMPLETED ? 0L : mMediaPlayer.getCurrentPosition());
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = mPlayerConfig.mAbstractPlayer;
        }
        if (mTextureView != null) {
            mPlayerContainer.removeView(mTextureView);
            mTextureView = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        if (mIsFullScreen) {
            stopFullScreen();
        }
        mCurrentPosition = 0;
        setKeepScreenOn(false);
        VideoViewManager.instance().clearIf(this);
        setPlayState(STATE_IDLE);
    }

    protected void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
    }

    @Override
    public long getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        if (isInPlaybackState()) {
            mCurrentPosition = mMediaPlayer.getCurrentPosition();
        }
        return mCurrentPosition;
    }

    @Override
    public int getBufferPercentage() {
        return mMediaPlayer != null ? mMediaPlayer.getBufferedPercentage() : 0;
    }

    @Override
    public long getTcpSpeed() {
        return mMediaPlayer != null ? mMediaPlayer.getTcpSpeed() : 0;
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    /** Plays the url again from the start. */
    @Override
    public void refresh() {
        mCurrentPosition = 0;
        retry();
    }

    @Override
    public void seekTo(long time) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(time);
        }
    }

    @Override
    public void setLock(boolean isLocked) {
        mIsLocked = isLocked;
    }

    public boolean isLocked() {
        return mIsLocked;
    }

    /** Moves the player onto the activity's content view, over everything else. */
    @Override
    public void startFullScreen() {
        Activity activity = WindowUtil.scanForActivity(getContext());
        if (activity == null || mIsFullScreen) {
            return;
        }
        WindowUtil.hideSystemBar(activity);
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        removeView(mPlayerContainer);
        decorView.addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIsFullScreen = true;
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    @Override
    public void stopFullScreen() {
        Activity activity = WindowUtil.scanForActivity(getContext());
        if (activity == null || !mIsFullScreen) {
            return;
        }
        WindowUtil.showSystemBar(activity);
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.removeView(mPlayerContainer);
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIsFullScreen = false;
        setPlayerState(PLAYER_NORMAL);
    }

    private void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
        if (mVideoController != null) {
            mVideoController.setPlayerState(playerState);
        }
    }

    @Override
    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    /** Prepares again after an error, continuing from the last position. */
    @Override
    public void retry() {
        long position = mCurrentPosition;
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = mPlayerConfig.mAbstractPlayer;
        }
        setPlayState(STATE_IDLE);
        startPlay();
        mCurrentPosition = position;
    }

    @Override
    public void setMirrorRotation(boolean enable) {
        if (mTextureView != null) {
            mTextureView.setScaleX(enable ? -1f : 1f);
        }
    }

    @Override
    public void setScreenScale(int screenScaleType) {
        mScreenScale = screenScaleType;
        if (mTextureView != null) {
            mTextureView.requestLayout();
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (isInPlaybackState()) {
            mMediaPlayer.setSpeed(speed);
        }
    }

    @Override
    public void setMute(boolean mute) {
        mIsMute = mute;
        if (mMediaPlayer != null) {
            float volume = mute ? 0f : 1f;
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    /** Switches the sound on or off. */
    @Override
    public void setMute() {
        setMute(!mIsMute);
    }

    @Override
    public boolean isMute() {
        return mIsMute;
    }

    public boolean onBackPressed() {
        if (mIsFullScreen) {
            stopFullScreen();
            return true;
        }
        return false;
    }

    // ---- PlayerEventListener: the player's events ----

    @Override
    public void onError() {
        setPlayState(STATE_ERROR);
        setKeepScreenOn(false);
        if (mVideoListener != null) {
            mVideoListener.onError();
        }
    }

    @Override
    public void onCompletion() {
        mCurrentPosition = 0;
        setPlayState(STATE_PLAYBACK_COMPLETED);
        setKeepScreenOn(false);
        if (mVideoListener != null) {
            mVideoListener.onComplete();
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == 701) {
            setPlayState(STATE_BUFFERING);
        } else if (what == 702) {
            setPlayState(STATE_BUFFERED);
        } else if (what == 3) {
            setPlayState(STATE_PLAYING);
            if (mVideoListener != null) {
                mVideoListener.onVideoStarted();
            }
        }
        if (mVideoListener != null) {
            mVideoListener.onInfo(what, extra);
        }
    }

    @Override
    public void onPrepared() {
        setPlayState(STATE_PREPARED);
        if (mSurface != null) {
            mMediaPlayer.setSurface(mSurface);
        }
        if (mIsMute) {
            mMediaPlayer.setVolume(0f, 0f);
        }
        if (mVideoListener != null) {
            mVideoListener.onPrepared();
        }
        if (mCurrentPosition > 0) {
            mMediaPlayer.seekTo(mCurrentPosition);
        }
        mMediaPlayer.start();
        setPlayState(STATE_PLAYING);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        if (mTextureView != null) {
            mTextureView.requestLayout();
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!mIsFullScreen && mCurrentPlayState != STATE_IDLE) {
            release();
        }
    }

    /** Texture view that sizes itself to the video by the screen scale. */
    private class ResizeTextureView extends TextureView {
        ResizeTextureView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int vw = mVideoWidth;
            int vh = mVideoHeight;
            switch (mScreenScale) {
                case SCREEN_SCALE_16_9:
                    vw = 16;
                    vh = 9;
                    break;
                case SCREEN_SCALE_4_3:
                    vw = 4;
                    vh = 3;
                    break;
                default:
                    break;
            }
            if (mScreenScale == SCREEN_SCALE_MATCH_PARENT || vw <= 0 || vh <= 0 || width == 0 || height == 0) {
                setMeasuredDimension(width, height);
                return;
            }
            if (mScreenScale == SCREEN_SCALE_ORIGINAL) {
                setMeasuredDimension(mVideoWidth, mVideoHeight);
                return;
            }
            boolean wider = (long) vw * height > (long) vh * width;
            if (mScreenScale == SCREEN_SCALE_CENTER_CROP) {
                wider = !wider;
            }
            if (wider) {
                setMeasuredDimension(width, (int) ((long) width * vh / vw));
            } else {
                setMeasuredDimension((int) ((long) height * vw / vh), height);
            }
        }
    }
}
