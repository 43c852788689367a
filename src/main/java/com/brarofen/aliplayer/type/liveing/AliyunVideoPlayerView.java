package com.brarofen.aliplayer.type.liveing;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.brarofen.aliplayer.demo.interfaces.ViewAction;
import com.brarofen.aliplayer.demo.listener.OnScreenSingleTagListener;
import com.brarofen.aliplayer.type.ground.AliyunGroundVideoPlayerView;
import com.brarofen.aliplayer.type.inter.ScreenSwitchInter;
import com.brarofen.aliplayer.type.liveing.inter.ClickAttentionIconInter;
import com.brarofen.aliplayer.type.liveing.inter.ClickBackInter;
import com.brarofen.aliplayer.type.liveing.inter.ClickChatIconInter;
import com.brarofen.aliplayer.type.liveing.inter.ClickGiftIconInter;
import com.brarofen.aliplayer.type.liveing.inter.ClickImIconInter;
import com.brarofen.aliplayer.type.liveing.inter.ClickRoomDefinitionInter;
import com.brarofen.aliplayer.type.liveing.inter.ClickUpdateLiveInter;
import com.brarofen.mediaplayer.util.WindowUtil;

/**
 * The live player of the match rooms: the stream playing of AliyunGroundVideoPlayerView, with
 * the room's controls over the picture (LiveingControlView), a danmaku layer, full screen
 * (landscape, the player over the whole window) and a vertical drag that sets the screen
 * brightness. A tap on the picture shows or hides the controls.
 */
public class AliyunVideoPlayerView extends AliyunGroundVideoPlayerView {

    /** Brightness (0..100) chosen by the player's drag gesture. */
    public interface OnScreenBrightnessListener {
        void onScreenBrightness(int brightness);
    }

    private final LiveingControlView mControlView;
    private View mDanMuView;
    private boolean mBarrageOn = true;

    private ClickBackInter mClickBack;
    private ClickUpdateLiveInter mClickUpdateLive;
    private ClickGiftIconInter mClickGift;
    private ClickImIconInter mClickIm;
    private ClickChatIconInter mClickChat;
    private ClickAttentionIconInter mClickAttention;
    private ClickRoomDefinitionInter mClickDefinition;
    private ScreenSwitchInter mScreenSwitch;
    private OnScreenSingleTagListener mSingleTagListener;
    private OnScreenBrightnessListener mBrightnessListener;

    private int mScreenBrightness = 50;
    private final int mTouchSlop;
    private float mDragStartY;
    private int mDragStartBrightness;
    private boolean mDragging;

    private boolean mFullScreen;
    private ViewGroup mVideoParentView;
    private ViewGroup mHomeParent;
    private int mHomeIndex;
    private ViewGroup.LayoutParams mHomeParams;

    public AliyunVideoPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mControlView = new LiveingControlView(context);
        addView(mControlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mControlView.back.setOnClickListener(v -> {
            if (mFullScreen) {
                setVideoFullScreen(false);
            }
            if (mClickBack != null) {
                mClickBack.clickBackIcon();
            }
        });
        mControlView.refresh.setOnClickListener(v -> {
            if (mClickUpdateLive != null) {
                mClickUpdateLive.clickUpdateLive();
            }
        });
        mControlView.barrage.setOnClickListener(v -> {
            mBarrageOn = !mBarrageOn;
            mControlView.setBarrageOn(mBarrageOn);
            if (mDanMuView != null) {
                mDanMuView.setVisibility(mBarrageOn ? VISIBLE : INVISIBLE);
            }
        });
        mControlView.chat.setOnClickListener(v -> {
            if (mClickChat != null) {
                mClickChat.clickChatIcon();
            }
        });
        mControlView.gift.setOnClickListener(v -> {
            if (mClickGift != null) {
                mClickGift.clickGiftIcon();
            }
        });
        mControlView.im.setOnClickListener(v -> {
            if (mClickIm != null) {
                mClickIm.clickImIcon();
            }
        });
        mControlView.attention.setOnClickListener(v -> {
            if (mClickAttention != null) {
                mClickAttention.clickAttentIcon();
            }
        });
        mControlView.definition.setOnClickListener(v -> {
            if (mClickDefinition != null) {
                mClickDefinition.clickRoomDefinition();
            }
        });
        mControlView.fullScreen.setOnClickListener(v -> setVideoFullScreen(!mFullScreen));
        super.addClickSingleTab(this::onSingleTap);
    }

    /** A tap on the picture: the controls show or hide, then the listeners hear of it. */
    protected void onSingleTap() {
        if (mControlView.getVisibility() == VISIBLE) {
            mControlView.hide(ViewAction.HideType.Normal);
        } else {
            mControlView.show();
        }
        if (mSingleTagListener != null) {
            mSingleTagListener.onScreenSingleTag();
        }
    }

    /**
     * The container the player sits in on the page (the seat views show and hide it with the
     * stream); leaving full screen puts the player back into it. Unlike the ground view, it is
     * no failure view: the refresh button reloads.
     */
    @Override
    public void setVideoParentView(ViewGroup videoParentView) {
        mVideoParentView = videoParentView;
    }

    public LiveingControlView getLiveingControlView() {
        return mControlView;
    }

    public void addClickBack(ClickBackInter inter) {
        mClickBack = inter;
    }

    /** The refresh button calls it. */
    public void addClickUpdateLive(ClickUpdateLiveInter inter) {
        mClickUpdateLive = inter;
    }

    public void addClickGiftIcon(ClickGiftIconInter inter) {
        mClickGift = inter;
    }

    public void addClickIMIcon(ClickImIconInter inter) {
        mClickIm = inter;
    }

    public void addClickChatIcon(ClickChatIconInter inter) {
        mClickChat = inter;
    }

    public void addClickAttentionIcon(ClickAttentionIconInter inter) {
        mClickAttention = inter;
    }

    public void addClickClickRoomDefinitionInter(ClickRoomDefinitionInter inter) {
        mClickDefinition = inter;
    }

    public void setFullScreenInter(ScreenSwitchInter inter) {
        mScreenSwitch = inter;
    }

    public void setOnScreenSingleTagListener(OnScreenSingleTagListener listener) {
        mSingleTagListener = listener;
    }

    public void setOnScreenBrightness(OnScreenBrightnessListener listener) {
        mBrightnessListener = listener;
    }

    /** The brightness (0..100) the drag gesture starts from. */
    public void setScreenBrightness(int brightness) {
        mScreenBrightness = Math.max(0, Math.min(100, brightness));
    }

    /** The danmaku layer goes between the picture and the controls. */
    public void addDanMuView(View danMuView) {
        if (mDanMuView != null) {
            removeView(mDanMuView);
        }
        mDanMuView = danMuView;
        if (danMuView != null) {
            addView(danMuView, indexOfChild(mControlView),
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            danMuView.setVisibility(mBarrageOn ? VISIBLE : INVISIBLE);
        }
    }

    public void setRoomTitleCid(String title, String cid) {
        mControlView.setRoomTitleCid(title, cid);
    }

    public void setTeamName(String teamOne, String teamTwo) {
        mControlView.setTeamName(teamOne, teamTwo);
    }

    public void setTeamContentShow(boolean show) {
        mControlView.setTeamContentShow(show);
    }

    public void setAttentionState(boolean isAttention) {
        mControlView.setAttentionState(isAttention);
    }

    /** The name of the definition now playing, on the definition button. */
    public void setRoomDefinition(String definition) {
        mControlView.definition.setText(definition);
    }

    /** Opens the stream again. */
    public void reload() {
        reTry();
    }

    public void pause() {
        onPause();
    }

    /** Stops the stream (the ground view's onDestroy stops playing; a new source starts it again). */
    public void stop() {
        super.onDestroy();
    }

    @Override
    public void onDestroy() {
        setVideoFullScreen(false);
        super.onDestroy();
    }

    public boolean getVideoFullScreen() {
        return mFullScreen;
    }

    /**
     * Full screen turns the activity to landscape, hides the system bars and moves the player over
     * the whole window; leaving it puts the player back where it was.
     */
    public void setVideoFullScreen(boolean fullScreen) {
        Activity activity = WindowUtil.scanForActivity(getContext());
        if (activity == null || fullScreen == mFullScreen) {
            return;
        }
        mFullScreen = fullScreen;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        if (fullScreen) {
            if (getParent() instanceof ViewGroup) {
                mHomeParent = (ViewGroup) getParent();
                mHomeIndex = mHomeParent.indexOfChild(this);
                mHomeParams = getLayoutParams();
                mHomeParent.removeView(this);
            } else {
                mHomeParent = mVideoParentView;
                mHomeIndex = -1;
                mHomeParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            decorView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            WindowUtil.hideSystemBar(activity);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            decorView.removeView(this);
            if (mHomeParent != null) {
                mHomeParent.addView(this, mHomeIndex, mHomeParams);
                mHomeParent = null;
            }
            WindowUtil.showSystemBar(activity);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mControlView.setFullScreen(fullScreen);
        if (mScreenSwitch != null) {
            if (fullScreen) {
                mScreenSwitch.fullScreen();
            } else {
                mScreenSwitch.closeFullScreen();
            }
        }
    }

    /** A vertical drag over the picture sets the brightness: the full height is 100. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragStartY = event.getY();
                mDragStartBrightness = mScreenBrightness;
                mDragging = false;
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = mDragStartY - event.getY();
                if (!mDragging && Math.abs(dy) > mTouchSlop && getHeight() > 0) {
                    mDragging = true;
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    int brightness = Math.max(0, Math.min(100, mDragStartBrightness + Math.round(dy * 100 / getHeight())));
                    if (brightness != mScreenBrightness) {
                        mScreenBrightness = brightness;
                        if (mBrightnessListener != null) {
                            mBrightnessListener.onScreenBrightness(brightness);
                        }
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
