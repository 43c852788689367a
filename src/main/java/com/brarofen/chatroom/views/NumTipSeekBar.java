package com.brarofen.chatroom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The volume bar of the KTV mixer and chorus pops: a seek bar (0..100) that reports the value the user picks.
 */
public class NumTipSeekBar extends SeekBar {

    /** Told the new value whenever the user moves the bar. */
    public interface OnProgressChangeListener {
        void onChange(int progress);
    }

    private OnProgressChangeListener listener;

    public NumTipSeekBar(Context context) {
        this(context, null);
    }

    public NumTipSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public NumTipSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMax(100);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && listener != null) {
                    listener.onChange(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public int getSelectProgress() {
        return getProgress();
    }

    public void setSelectProgress(int progress) {
        setProgress(Math.max(0, Math.min(getMax(), progress)));
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }
}
