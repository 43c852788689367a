package com.brarofen.group.utils.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarofen.group.R;
import com.brarofen.mediaplayer.controller.StandardVideoController;

/**
 * The video controls of the music group list: the standard controls in the music layout, with
 * the post's title over the video and a callback when the play button is tapped.
 */
public class StandardVideoControllerMusic extends StandardVideoController {
    private TextView mVideoTitle;
    private View.OnClickListener mPlayBtnClickListener;

    public StandardVideoControllerMusic(@NonNull Context context) {
        super(context);
    }

    public StandardVideoControllerMusic(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.group_layout_standard_controller_music;
    }

    @Override
    protected void initView() {
        super.initView();
        mVideoTitle = mControllerView.findViewById(R.id.tv_video_title);
    }

    public void setVideoTitle(String title) {
        if (mVideoTitle != null) {
            mVideoTitle.setText(title);
        }
    }

    public void setPlayBtnClickListener(View.OnClickListener listener) {
        mPlayBtnClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.start_play && mPlayBtnClickListener != null) {
            mPlayBtnClickListener.onClick(v);
        }
        super.onClick(v);
    }
}
