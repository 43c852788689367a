/*
 * Shows the room's current background-music track with previous, play/pause and next buttons. The
 * buttons only forward to a BGMChatRoomBack, so playback itself is handled by the caller. The
 * caller sends the track text and play state back through updataUI and can spin the header image
 * with startAnimation. The animation is loaded once at construction and reused on each start.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.chatroom.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * desc :房间播放音乐
 */
public class BaseChatRoomBGMPop extends BasePopupWindow implements View.OnClickListener {
    private ImageView iv_header_bgm;

    private RelativeLayout rl_next;
    private RelativeLayout rl_start_or_pause;
    private RelativeLayout rl_up;
    private ImageView iv_start_or_pause;
    private TextView tv_name_song;
    private TextView tv_author_song;

    private Animation animation;
    private Context context;
    /**
     * Must be non-null, because every button press calls into it.
     */
    private BGMChatRoomBack bgmChatRoomBack;
    private String pathLocation = "";

    public BaseChatRoomBGMPop(Context context, BGMChatRoomBack bgmChatRoomBack) {
        super(context);
        this.context = context;
        this.bgmChatRoomBack = bgmChatRoomBack;
        setBackground(R.color.room_transparent);
        initView();
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_chatroom_bgm);
    }


    private void initView() {
        iv_header_bgm = findViewById(R.id.iv_header_bgm);
        rl_next = findViewById(R.id.rl_next);
        rl_start_or_pause = findViewById(R.id.rl_start_or_pause);
        rl_up = findViewById(R.id.rl_up);
        iv_start_or_pause = findViewById(R.id.iv_start_or_pause);
        tv_name_song = findViewById(R.id.tv_name_song);
        tv_author_song = findViewById(R.id.tv_author_song);
    }

    private void initListener() {
        rl_next.setOnClickListener(this);
        rl_start_or_pause.setOnClickListener(this);
        rl_up.setOnClickListener(this);
    }

    private void initData() {
        // Loaded once here and shared by every startAnimation call; the linear interpolator keeps
        // its speed constant instead of easing in and out.
        animation = AnimationUtils.loadAnimation(context, R.anim.img_animation);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animation.setInterpolator(linearInterpolator);
    }

    /**
     * A statue of 1 shows the start icon, and any other value shows the pause icon. An empty name
     * shows a placeholder and an empty author shows blank text.
     */
    public void updataUI(String pathLocation, String songName, String songAuthor, int statue) {
        this.pathLocation = pathLocation;
        tv_name_song.setText(TextUtils.isEmpty(songName) ? "暂无播放" : songName);
        tv_author_song.setText(TextUtils.isEmpty(songAuthor) ? "" : songAuthor);
        iv_start_or_pause.setImageResource(statue != 1 ? R.drawable.icon_music_pause1 : R.drawable.icon_music_start1);

    }

    /**
     * Clearing first restarts the animation from its beginning even if it is already running.
     */
    public void startAnimation() {
        iv_header_bgm.clearAnimation();
        iv_header_bgm.startAnimation(animation);
    }

    /**
     * Each button maps to one callback; clickNextSongError is never triggered from here.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_next) {
            //下一首
            bgmChatRoomBack.clickNextSong();

        } else if (i == R.id.rl_start_or_pause) {
            //播放 / 停止
            bgmChatRoomBack.clickStopOrPause();

        } else if (i == R.id.rl_up) {
            bgmChatRoomBack.clickUpSong();
        }
    }

    public interface BGMChatRoomBack {
        void clickNextSongError();

        void clickNextSong();

        void clickStopOrPause();

        void clickUpSong();
    }
}
