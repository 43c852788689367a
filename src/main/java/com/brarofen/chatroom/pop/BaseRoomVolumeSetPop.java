/*
 * A centered popup with two panels: one adjusts the room's voice recording volume and background
 * mixing volume, the other explains the phone sound card with an image and a description. The
 * constructor must find the views, then attach listeners, then restore saved values, so restored
 * slider positions reach the listeners. Each slider change re-reads the room channel from the
 * key-value store if it is still empty, sends the new level to AudioHelper, and stores it. A
 * footer button flips between the panels, and another opens a customer service page.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.utils.agora.AudioHelper;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 房间音量设置
 */
public class BaseRoomVolumeSetPop extends BasePopupWindow implements View.OnClickListener {

    /**
     * Kept for the image load in initData and for launching the customer service page.
     */
    private Context context;
    private String pic;
    private String desc;
    private TextView tv_tital;
    private FrameLayout flClose;
    private LinearLayout llVolumeAdjustView;
    private LinearLayout llSoundCardView;
    private SeekBar voiceSeekBar, bgmSeekBar;
    private ImageView ivSoundCard;
    private TextView tvSoundCard;
    private TextView tvFlipView;
    /**
     * True while the volume panel is visible; the constructor sets it to true and swashView
     * inverts it.
     */
    private boolean currentIsVoiceState;
    private TextView tvConnectService;
    /**
     * Read from the data store in initView; the listeners re-read it before each adjustment while
     * it is empty.
     */
    private String current_room_channel;

    /**
     * initView must run before initListener, or the listener calls hit null fields; initData runs
     * last, so its setProgress calls reach the new listeners. Tapping outside does not dismiss
     * this popup.
     */
    public BaseRoomVolumeSetPop(Context context, String pic, String desc) {
        super(context);
        this.context = context;
        this.pic = pic;
        this.desc = desc;
        this.currentIsVoiceState = true;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_transparent);
        setOutSideDismiss(false);
        initView();
        initListener();
        initData();
    }

    /**
     * The content grows from 10% to full size around its center over 360 ms.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER
                        .scale(0.1f, 1.0f)
                        .duration(360L))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER
                        .scale(1.0f, 0.1f)
                        .duration(360L))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_room_volume_set);
    }

    /**
     * Views are told apart by id; the service entry does nothing when the navigation service
     * lookup returns null.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == com.brarofen.chatroom.R.id.fl_close) {
            this.dismiss();
        } else if (viewId == com.brarofen.chatroom.R.id.tv_flip_view) {
            swashView();
        } else if (viewId == com.brarofen.chatroom.R.id.tv_connect_service) {
            if (ARouterUtil.navigationImService() != null) {
                ARouterUtil.navigationImService().launchQiYuKfPage(context, "我的客服");
            }
        }
    }

    /**
     * The flag is inverted first, so the branch shows the panel for the new state, and the title
     * and flip label swap with it; two calls bring back the starting view.
     */
    private void swashView() {
        this.currentIsVoiceState = !this.currentIsVoiceState;
        if (!this.currentIsVoiceState) {
            /*切换为声卡说明页面*/
            this.llVolumeAdjustView.setVisibility(View.GONE);
            this.llSoundCardView.setVisibility(View.VISIBLE);
            this.tv_tital.setText("手机声卡说明");
            this.tvFlipView.setText("返回音量调节");
        } else {
            /*切换为音量调节页面*/
            this.llVolumeAdjustView.setVisibility(View.VISIBLE);
            this.llSoundCardView.setVisibility(View.GONE);
            this.tv_tital.setText("音量调节");
            this.tvFlipView.setText("声卡使用者说明");
        }
    }

    private void initView() {
        // The channel is read once here; the slider listeners read it again only if this returns
        // empty.
        this.current_room_channel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
        this.tv_tital = findViewById(com.brarofen.chatroom.R.id.tv_tital);
        this.flClose = findViewById(com.brarofen.chatroom.R.id.fl_close);
        this.llVolumeAdjustView = findViewById(com.brarofen.chatroom.R.id.ll_volume_adjust_view);
        this.llSoundCardView = findViewById(com.brarofen.chatroom.R.id.ll_sound_card_view);
        this.voiceSeekBar = findViewById(com.brarofen.chatroom.R.id.voiceSeekBar);
        this.bgmSeekBar = findViewById(com.brarofen.chatroom.R.id.bgmSeekBar);
        this.ivSoundCard = findViewById(com.brarofen.chatroom.R.id.iv_sound_card);
        this.tvSoundCard = findViewById(com.brarofen.chatroom.R.id.tv_sound_card);
        this.tvFlipView = findViewById(com.brarofen.chatroom.R.id.tv_flip_view);
        this.tvConnectService = findViewById(com.brarofen.chatroom.R.id.tv_connect_service);
    }

    private void initListener() {
        this.flClose.setOnClickListener(this);
        this.tvFlipView.setOnClickListener(this);
        this.tvConnectService.setOnClickListener(this);
        voiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The slider covers only the part above a base of 100, so progress 50 becomes
                // level 150 and progress 0 becomes 100.
                int tempPro = 100 + progress;
                if (TextUtils.isEmpty(current_room_channel)) {
                    current_room_channel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
                }
                int result = AudioHelper.getInstance().adjustRecordingSignalVolume(current_room_channel, tempPro);
                // A result of 0 counts as success; the level is saved only then, so a level the
                // engine rejected is not restored next time.
                if (result == 0) {
                    MmkvConfigUtils.getInstance().writeInt("room_voice_location", tempPro);
                } else {
                    BaseToastUtils.getInstance().showToast("设置失败");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        bgmSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (TextUtils.isEmpty(current_room_channel)) {
                    current_room_channel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
                }
                // The raw progress is saved before the engine call and no result is checked, so it
                // is stored even if the mix adjustment fails.
                MmkvDataUtils.getInstance().writeInt("AudioVolume", progress);
                AudioHelper.getInstance().adjustAudioMixingVolume(current_room_channel, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    /**
     * This runs after initListener, so if a restored progress differs from the bar's current
     * value, the change listener applies it to the audio engine again.
     */
    private void initData() {
//        声卡图片
        GlideTools.loadImageByRound(this.context, this.pic, this.ivSoundCard, 10, R.color.base_white);
        this.tvSoundCard.setText(this.desc);
//       声音调节
        int room_voice_location = MmkvConfigUtils.getInstance().readInt("room_voice_location", 100);
        // This reverses the +100 offset: a saved 150 moves the bar to 50, and the default of 100
        // moves it to 0.
        voiceSeekBar.setProgress(room_voice_location - 100);
        int AudioVolume = MmkvDataUtils.getInstance().readInt("AudioVolume", -1);
        // -1 means no background volume was ever saved, so the bar starts at 70.
        if (AudioVolume == -1) {
            AudioVolume = 70;
        }
        bgmSeekBar.setProgress( AudioVolume);
    }

}
