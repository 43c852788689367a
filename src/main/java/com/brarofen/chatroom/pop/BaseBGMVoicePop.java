/*
 * Shows a vertical slider that sets the mixing volume of background music on the current room
 * channel. The last value is kept in MMKV under the AudioVolume key and restored when the popup is
 * built, with 70 used when nothing has been saved. Each slider move both stores the value and
 * applies it through AudioHelper.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.View;

import com.brarofen.android.R;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.views.VerticalSeekBar;

import razerdp.basepopup.BasePopupWindow;

public class BaseBGMVoicePop extends BasePopupWindow {

    private VerticalSeekBar seekBar;
    private int source;
    /**
     * Read once when the popup is constructed, so a popup kept across a channel change keeps
     * adjusting the channel it started with.
     */
    private String curentRoomChannel = "";

    public BaseBGMVoicePop(Context context) {
        super(context);
        setBackground(R.color.base_transparent);

        initView();
        initListener();
        initData();

    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_bgm_voice);
    }

    private void initView() {
        curentRoomChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);

        seekBar = findViewById(com.brarofen.chatroom.R.id.seekBar);
    }

    private void initListener() {
        seekBar.setOnSlideChangeListener(new VerticalSeekBar.SlideChangeListener() {
            @Override
            public void onStart(VerticalSeekBar slideView, int progress) {

            }

            @Override
            public void onProgress(VerticalSeekBar slideView, int progress) {
                // Written on every progress change, not only when the drag stops, so the stored
                // value always matches the last one applied to the mixer.
                MmkvDataUtils.getInstance().writeInt("AudioVolume", progress);
                AudioHelper.getInstance().adjustAudioMixingVolume(curentRoomChannel, progress);
            }

            @Override
            public void onStop(VerticalSeekBar slideView, int progress) {

            }
        });
    }

    private void initData() {
        seekBar.setOrientation(0);
        seekBar.setUnSelectColor(ResUtil.getColor(com.brarofen.chatroom.R.color.room_eef1f8));
        seekBar.setSelectColor(ResUtil.getColor(com.brarofen.chatroom.R.color.room_ff6691));
        seekBar.setmInnerProgressWidth(6);
        seekBar.setThumb(com.brarofen.chatroom.R.drawable.icon_music_volume2);
        seekBar.setThumbSize(26, 26);

        // -1 marks a missing entry; a saved 0 is kept as 0 rather than replaced by 70.
        int progress = MmkvDataUtils.getInstance().readInt("AudioVolume", -1);
        if (progress == -1) progress = 70;
        seekBar.setProgress(progress);
    }

}
