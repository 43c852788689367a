/*
 * Shows voice-check counts and a message pushed through the shared RoomListEvenBusUtils instance.
 * The listener is registered when the view attaches and removed when it detaches, so updates
 * arrive only while the view is on screen. A tap hides the view, stores a false flag so the report
 * stays closed, shows a toast and passes null to the shared instance.
 */
package com.brarofen.chatroom.views.room;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.VoiceCheckBean;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;

public class VoiceCheckView extends FrameLayout {

    public interface VoiceCheckInter {
        void changeVoiceCheck(VoiceCheckBean voiceCheckBean);
    }

    private VoiceCheckInter voiceCheckInter;


    public VoiceCheckView(@NonNull Context context) {
        this(context, null);
    }

    public VoiceCheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceCheckView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_voice_check_view, this, true);
        // Local fields captured by the listener below; they are null if the inflated layout lacks
        // these ids, which the listener checks.
        TextView tv_check_time = findViewById(R.id.tv_check_time);
        TextView tv_check_toast = findViewById(R.id.tv_check_toast);

        // The listener goes to the shared RoomListEvenBusUtils instance while attached and holds
        // references to this view's text fields.
        voiceCheckInter = voiceCheckBean -> {
            if (tv_check_time != null) {
                // Shows the count behind a fixed text label.
                tv_check_time.setText("收集次数：" + voiceCheckBean.getVoiceCount());
            }
            if (tv_check_toast != null) {
                tv_check_toast.setText(voiceCheckBean.getToastStr());
            }
        };

        setOnClickListener(view -> {
            setVisibility(View.GONE);
            // Persists the closed state under this key so other code reading it can keep the view
            // off.
            MmkvDataUtils.getInstance().writeBoolean("open_check_voice_report", false);
            BaseToastUtils.getInstance().showToast("已关闭音量视图");
            // Passes null in place of the listener registered on attach.
            RoomListEvenBusUtils.getInstanse().addVoiceCheckInter(null);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers the same listener instance that onDetachedFromWindow later removes, so both
        // calls must keep passing this field.
        RoomListEvenBusUtils.getInstanse().addVoiceCheckInter(voiceCheckInter);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only this view's own listener is dropped, so a view attached meanwhile (the next room)
        // keeps its updates.
        RoomListEvenBusUtils.getInstanse().removeVoiceCheckInter(voiceCheckInter);
        // Calls the superclass only after the listener is removed, which keeps it from reaching a
        // view that is already leaving the window.
        super.onDetachedFromWindow();
    }
}
