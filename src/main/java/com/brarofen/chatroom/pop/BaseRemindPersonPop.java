/*
 * Bottom sheet of room actions: leave, report, follow, share, background music, notice and voice
 * change. It slides in from and out to the bottom over a dimmed background. Each button sends the
 * caller a RemindPersonBean holding 0 and that button's own displayed text, then closes. Because
 * the number is always 0, the caller can tell the actions apart only by that text.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.RemindPersonBean;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 直播间其他功能弹框
 */
public class BaseRemindPersonPop extends BasePopupWindow {
    /**
     * Must be non-null; every button calls it before dismissing.
     */
    private BaseRemindPersonBack baseRemindPersonBack;

    public interface BaseRemindPersonBack {
        void remindPersonBack(RemindPersonBean str);
    }

    private Context mContext;
    private TextView tv_loginout_room;
    private TextView tv_jubao_room;
    private TextView tv_guanzhu_room;
    private TextView tv_shared_room;
    private TextView tv_bgm_room;
    private TextView tv_notify_room;
    private TextView tv_voice_change;

    /**
     * There is no data step; all button text comes from the layout.
     */
    public BaseRemindPersonPop(Context context, BaseRemindPersonBack baseRemindPersonBack) {
        super(context);
        this.mContext = context;
        this.baseRemindPersonBack = baseRemindPersonBack;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.room_80000000);
        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_chat_remind_person);
    }

    private void initView() {
        tv_loginout_room = (TextView) findViewById(R.id.tv_loginout_room);
        tv_jubao_room = findViewById(R.id.tv_jubao_room);//举报
        tv_guanzhu_room = findViewById(R.id.tv_guanzhu_room);//关注
        tv_shared_room = findViewById(R.id.tv_shared_room);//分享
        tv_bgm_room = findViewById(R.id.tv_bgm_room);//背景音乐
        tv_notify_room = findViewById(R.id.tv_notify_room);//通知
        tv_voice_change = findViewById(R.id.tv_voice_change);//变声
    }

    private void initListener() {
        // The callback runs before dismiss(), so the caller gets the click while the popup is
        // still showing. Changing a label in the layout changes the string the caller receives.
        tv_loginout_room.setOnClickListener((view) -> {
            baseRemindPersonBack.remindPersonBack(new RemindPersonBean(0, tv_loginout_room.getText().toString()));
            dismiss();

        });
        tv_jubao_room.setOnClickListener((view) -> {
            baseRemindPersonBack.remindPersonBack(new RemindPersonBean(0, tv_jubao_room.getText().toString()));
            dismiss();
        });
        tv_guanzhu_room.setOnClickListener((view) -> {
            baseRemindPersonBack.remindPersonBack(new RemindPersonBean(0, tv_guanzhu_room.getText().toString()));
            dismiss();
        });
        tv_shared_room.setOnClickListener((view) -> {
            baseRemindPersonBack.remindPersonBack(new RemindPersonBean(0, tv_shared_room.getText().toString()));
            dismiss();
        });
        tv_bgm_room.setOnClickListener((view) -> {
            baseRemindPersonBack.remindPersonBack(new RemindPersonBean(0, tv_bgm_room.getText().toString()));
            dismiss();
        });
        tv_notify_room.setOnClickListener((view) -> {
            baseRemindPersonBack.remindPersonBack(new RemindPersonBean(0, tv_notify_room.getText().toString()));
            dismiss();
        });
        tv_voice_change.setOnClickListener((view) -> {
            baseRemindPersonBack.remindPersonBack(new RemindPersonBean(0, tv_voice_change.getText().toString()));
            dismiss();
        });
    }
}
