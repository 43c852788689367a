package com.brarofen.nim.uikit.session.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * The picture of an image message on a black screen; a tap closes it.
 */
public class WatchMessagePictureActivity extends AppCompatActivity {

    private static final String INTENT_EXTRA_IMAGE = "INTENT_EXTRA_IMAGE";

    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent(context, WatchMessagePictureActivity.class);
        intent.putExtra(INTENT_EXTRA_IMAGE, message);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> finish());
        setContentView(image);
        IMMessage message = (IMMessage) getIntent().getSerializableExtra(INTENT_EXTRA_IMAGE);
        if (message == null || !(message.getAttachment() instanceof ImageAttachment)) {
            finish();
            return;
        }
        ImageAttachment attachment = (ImageAttachment) message.getAttachment();
        if (!TextUtils.isEmpty(attachment.getPath()) && new File(attachment.getPath()).exists()) {
            Glide.with(this).load(new File(attachment.getPath())).into(image);
        } else if (!TextUtils.isEmpty(attachment.getUrl())) {
            Glide.with(this).load(attachment.getUrl()).into(image);
        }
    }
}
