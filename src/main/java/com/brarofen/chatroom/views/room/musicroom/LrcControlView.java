package com.brarofen.chatroom.views.room.musicroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.ktvmusic.lrcview.LrcView;

/**
 * The LRC lyrics panel of the KTV seat (Type1006SeatView): idle, prepare and playing states, the
 * lyrics (LrcView) and, for the singer, the original-vocal switch and play/pause.
 */
public class LrcControlView extends FrameLayout {
    private View ilIDLE;
    private View ilPrepare;
    private View ilActive;
    private View clActive;
    private LrcView lrcView;
    private CheckBox cbOriginal;
    private Role mRole = Role.Listener;
    private OnLrcActionListener mOnLrcActionListener;

    public LrcControlView(Context context) {
        super(context);
        init(context);
    }

    public LrcControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LrcControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.ktv_layout_lrc_control_view, this);
        ilIDLE = view.findViewById(R.id.ilIDLE);
        ilPrepare = view.findViewById(R.id.ilPrepare);
        ilActive = view.findViewById(R.id.ilActive);
        clActive = view.findViewById(R.id.clActive);
        lrcView = view.findViewById(R.id.lrcView);
        cbOriginal = view.findViewById(R.id.cbOriginal);
        cbOriginal.setOnClickListener(v -> {
            if (mOnLrcActionListener != null) {
                mOnLrcActionListener.onSwitchOriginalClick();
            }
        });
        view.findViewById(R.id.btnLrcPlay).setOnClickListener(v -> {
            if (mOnLrcActionListener != null) {
                mOnLrcActionListener.onPlayClick();
            }
        });
        lrcView.setOnDragListener(new LrcView.OnDragListener() {
            @Override
            public void onStartDrag() {
                if (mOnLrcActionListener != null) {
                    mOnLrcActionListener.onStartTrackingTouch();
                }
            }

            @Override
            public void onDragTo(long time) {
                if (mOnLrcActionListener != null) {
                    mOnLrcActionListener.onProgressChanged(time);
                }
            }

            @Override
            public void onStopDrag() {
                if (mOnLrcActionListener != null) {
                    mOnLrcActionListener.onStopTrackingTouch();
                }
            }
        });
        onIdleStatus();
    }

    public LrcView getLrcView() {
        return lrcView;
    }

    public void setOnLrcClickListener(OnLrcActionListener listener) {
        mOnLrcActionListener = listener;
    }

    /** The singer gets the controls; a listener only sees the lyrics. */
    public void setRole(Role role) {
        mRole = role;
        ilActive.setVisibility(role == Role.Listener ? GONE : VISIBLE);
    }

    public void setSwitchOriginalChecked(boolean checked) {
        cbOriginal.setChecked(checked);
    }

    /** A new song: original vocal on, lyric cleared. */
    public void setMusic() {
        cbOriginal.setChecked(true);
        lrcView.reset();
    }

    public void onIdleStatus() {
        ilIDLE.setVisibility(VISIBLE);
        ilPrepare.setVisibility(GONE);
        clActive.setVisibility(GONE);
    }

    public void onPrepareStatus() {
        ilIDLE.setVisibility(GONE);
        ilPrepare.setVisibility(VISIBLE);
        clActive.setVisibility(GONE);
    }

    public void onPlayStatus() {
        ilIDLE.setVisibility(GONE);
        ilPrepare.setVisibility(GONE);
        clActive.setVisibility(VISIBLE);
        ilActive.setVisibility(mRole == Role.Listener ? GONE : VISIBLE);
    }

    /** Paused looks like playing. */
    public void onPauseStatus() {
        onPlayStatus();
    }

    public enum Role {
        Singer,
        Listener
    }

    public interface OnLrcActionListener {
        void onSwitchOriginalClick();

        void onStartTrackingTouch();

        void onStopTrackingTouch();

        /** The lyrics were dragged to time (ms). */
        void onProgressChanged(long time);

        void onMenuClick();

        void onPlayClick();

        void onChangeMusicClick();
    }
}
