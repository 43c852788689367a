package com.brarofen.nim.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.brarofen.nim.R;
import com.brarofen.nim.utils.EmotionKeyboard;

import java.util.Arrays;

/**
 * The input bar of a chat: the text box and send button, the buttons for voice, pictures and
 * emoticons (each opens its panel in mContentContainer, switched by EmotionKeyboard), the extra tab
 * (gift, little game, team tools) and the WeChat-card strip.
 */
public class MessageBtmView extends LinearLayout {

    public EditText mEt;
    public com.flyco.roundview.RoundTextView mBtnSend;
    public ImageView mIvAddTab;
    public ImageView mIvAudio;
    public ImageView mIvPic;
    public ImageView mIvEmojy;
    public ImageView mIvCamera;
    public ImageView mIvGift;
    public ImageView mIvLittleGame;
    public ImageView ivTeamMeeting;
    public ImageView ivTeamFile;
    public ImageView ivTeamWorkInquiry;
    public ImageView ivImHelper;
    public LinearLayout llSecondTab;
    public LinearLayout ll_send_wxchat;
    public TextView tv_send_wx_or_bind_wx;
    public TextView tv_wx_toast;
    public ImageView iv_nim_delect_wx;
    public FrameLayout mContentContainer;
    public PicChild mChildpic;
    public AudioChild mChildAudio;
    public MessageBtmEmojiView mChildEmojy;
    public EmotionKeyboard mEmotionKeyboard;

    private boolean teamEstoppel;
    private boolean teamRemoved;

    public MessageBtmView(Context context) {
        this(context, null);
    }

    public MessageBtmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_message_btm, this, true);
        mEt = findViewById(R.id.et_message_btm_input);
        mBtnSend = findViewById(R.id.btn_message_btm_send);
        mIvAddTab = findViewById(R.id.iv_message_btm_add);
        mIvAudio = findViewById(R.id.iv_message_btm_audio);
        mIvPic = findViewById(R.id.iv_message_btm_pic);
        mIvEmojy = findViewById(R.id.iv_message_btm_emojy);
        mIvCamera = findViewById(R.id.iv_message_btm_camera);
        mIvGift = findViewById(R.id.iv_message_btm_gift);
        mIvLittleGame = findViewById(R.id.iv_message_btm_little_game);
        ivTeamMeeting = findViewById(R.id.iv_message_btm_team_meeting);
        ivTeamFile = findViewById(R.id.iv_message_btm_team_file);
        ivTeamWorkInquiry = findViewById(R.id.iv_message_btm_team_work_inquiry);
        ivImHelper = findViewById(R.id.iv_message_btm_im_helper);
        llSecondTab = findViewById(R.id.ll_message_btm_second_tab);
        ll_send_wxchat = findViewById(R.id.ll_send_wxchat);
        tv_send_wx_or_bind_wx = findViewById(R.id.tv_send_wx_or_bind_wx);
        tv_wx_toast = findViewById(R.id.tv_wx_toast);
        iv_nim_delect_wx = findViewById(R.id.iv_nim_delect_wx);
        mContentContainer = findViewById(R.id.fl_emotionview_layout);
        mBtnSend.setVisibility(GONE);
    }

    /**
     * Sets up the switching between the keyboard and the panels; listContainer is the message list
     * area, kept at its height while they switch.
     */
    public void initData(Activity activity, View listContainer) {
        mEmotionKeyboard = EmotionKeyboard.with(activity)
                .bindToContent(listContainer)
                .bindToEditText(mEt)
                .setEmotionView(mContentContainer)
                .bindToShortcutButton(Arrays.<View>asList(mIvAudio, mIvPic, mIvEmojy), 2)
                .build();
    }

    /**
     * Makes the panels of a chat with account; team tools show in team chats only.
     */
    public void initChild(Activity activity, String account, String extra, FragmentManager fragmentManager,
                          SessionTypeEnum sessionType) {
        mChildpic = new PicChild(activity);
        mChildAudio = new AudioChild(activity);
        mChildEmojy = new MessageBtmEmojiView(activity, fragmentManager);
        mIvAudio.setTag(mChildAudio);
        mIvPic.setTag(mChildpic);
        mIvEmojy.setTag(mChildEmojy);
        boolean team = sessionType == SessionTypeEnum.Team;
        ivTeamMeeting.setVisibility(team ? VISIBLE : GONE);
        ivTeamFile.setVisibility(team ? VISIBLE : GONE);
        ivTeamWorkInquiry.setVisibility(team ? VISIBLE : GONE);
        ivImHelper.setVisibility(team ? GONE : VISIBLE);
    }

    private void showChild(View child, ImageView button) {
        mContentContainer.removeAllViews();
        mContentContainer.addView(child);
        mContentContainer.setVisibility(VISIBLE);
        llSecondTab.setVisibility(GONE);
        for (ImageView b : new ImageView[]{mIvAudio, mIvPic, mIvEmojy}) {
            b.setSelected(b == button);
        }
    }

    public void showAudio() {
        showChild(mChildAudio, mIvAudio);
    }

    public void showPic() {
        showChild(mChildpic, mIvPic);
    }

    public void showEmojy() {
        showChild(mChildEmojy, mIvEmojy);
    }

    public void showSecondTab() {
        mContentContainer.setVisibility(GONE);
        llSecondTab.setVisibility(VISIBLE);
    }

    /**
     * Closes the panels and the extra tab.
     */
    public void hiden() {
        mContentContainer.setVisibility(GONE);
        llSecondTab.setVisibility(GONE);
        mIvAudio.setSelected(false);
        mIvPic.setSelected(false);
        mIvEmojy.setSelected(false);
    }

    public void onSoftInputShow() {
        hiden();
    }

    /**
     * While recording the voice button's hint reads "松开 发送"; otherwise "按住 说话".
     */
    public void toggleAudioTop(boolean recording) {
        if (mChildAudio != null) {
            mChildAudio.tip.setText(recording ? "松开 发送" : "按住 说话");
        }
    }

    public void updateAudioCancel(boolean cancel) {
        if (mChildAudio != null) {
            mChildAudio.tip.setText(cancel ? "松开手指，取消发送" : "手指上滑，取消发送");
        }
    }

    /**
     * True while the gift panel is open over the bar.
     */
    public boolean isGiftTop() {
        return mIvGift.isSelected();
    }

    /**
     * Little games are played in rooms; from a chat the extra tab closes and the bar stays as it is.
     */
    public void enterLitterGame(String account) {
        hiden();
    }

    /**
     * A muted team member cannot type or send.
     */
    public void setTeamEstoppel(boolean estoppel) {
        teamEstoppel = estoppel;
        updateEnabled();
    }

    /**
     * A member removed from the team cannot type or send.
     */
    public void setTeamRemoved(boolean removed) {
        teamRemoved = removed;
        updateEnabled();
    }

    private void updateEnabled() {
        boolean enabled = !teamEstoppel && !teamRemoved;
        mEt.setEnabled(enabled);
        mEt.setHint(teamRemoved ? "你已不在该群" : teamEstoppel ? "全员禁言中" : "");
        mIvAudio.setEnabled(enabled);
        mIvPic.setEnabled(enabled);
        mIvEmojy.setEnabled(enabled);
        if (!enabled) {
            hiden();
        }
    }

    /**
     * The pictures panel: album and camera.
     */
    public static class PicChild extends LinearLayout {
        public final TextView mPic;
        public final TextView mCamare;

        public PicChild(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            mPic = button(context, "相册");
            mCamare = button(context, "拍照");
            addView(mPic);
            addView(mCamare);
        }

        private static TextView button(Context context, String text) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextSize(14);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            return tv;
        }

        public void show() {
            setVisibility(VISIBLE);
        }

        public void cleanSelected() {
            mPic.setSelected(false);
            mCamare.setSelected(false);
        }

        public void onDestory() {
            cleanSelected();
        }
    }

    /**
     * The voice panel: the press-to-talk button and its hint.
     */
    public static class AudioChild extends LinearLayout {
        public final ImageView mIvAudio;
        public final TextView tip;

        public AudioChild(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            tip = new TextView(context);
            tip.setText("按住 说话");
            tip.setTextSize(14);
            mIvAudio = new ImageView(context);
            mIvAudio.setImageResource(R.drawable.nim_ic_audio_nomal);
            int size = (int) (80 * context.getResources().getDisplayMetrics().density);
            addView(tip);
            addView(mIvAudio, new LayoutParams(size, size));
        }
    }
}
