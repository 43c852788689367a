package com.brarofen.nim.uikit.session.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * Plays the video of a video message, with the system's play controls.
 */
public class WatchVideoActivity extends AppCompatActivity {

    private static final String INTENT_EXTRA_DATA = "EXTRA_DATA";

    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent(context, WatchVideoActivity.class);
        intent.putExtra(INTENT_EXTRA_DATA, message);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        VideoView video = new VideoView(this);
        root.addView(video, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        IMMessage message = (IMMessage) getIntent().getSerializableExtra(INTENT_EXTRA_DATA);
        if (message == null || !(message.getAttachment() instanceof VideoAttachment)) {
            finish();
            return;
        }
        VideoAttachment attachment = (VideoAttachment) message.getAttachment();
        if (!TextUtils.isEmpty(attachment.getPath()) && new File(attachment.getPath()).exists()) {
            video.setVideoURI(Uri.fromFile(new File(attachment.getPath())));
        } else if (!TextUtils.isEmpty(attachment.getUrl())) {
            video.setVideoURI(Uri.parse(attachment.getUrl()));
        } else {
            finish();
            return;
        }
        video.setMediaController(new MediaController(this));
        video.setOnCompletionListener(mp -> finish());
        video.start();
    }
}
