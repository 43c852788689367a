/*
 * Shows a one-line broadcast message in a popup anchored to the bottom of the screen over a dimmed
 * background. The constructor looks up the text view once, so setData can replace the message any
 * time after construction. The popup slides up from the bottom on show and back down on dismiss,
 * each over 200 ms.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.chatroom.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 播报窗口
 **/
public class BaseNotifyPop extends BasePopupWindow {
    private Context mContext;
    private TextView tv_notify_content;

    public BaseNotifyPop(Context context) {
        super(context);
        mContext = context;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.room_80000000);
        initView();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_notify);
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


    private void initView() {
        tv_notify_content = (TextView) findViewById(R.id.tv_notify_content);
    }


    /**
     * Replaces the whole message text; this works before or after the popup is shown.
     */
    public void setData(String data){
        tv_notify_content.setText(data);
    }



}
