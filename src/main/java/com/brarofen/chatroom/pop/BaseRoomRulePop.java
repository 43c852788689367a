/*
 * Centred pop-up that shows a room rule or introduction, made of a title and a body on a rounded
 * background, with the same 360 ms scale-in and scale-out from the centre as the other room
 * pop-ups. The constructor stores the arguments, looks up the views, and then applies the style
 * and text. initListener must run before initData because initData dereferences the views it
 * finds. typeId 33 uses a fixed title and a white background and ignores the title argument. Every
 * other value shows the given title with the alternate colour set. An empty body hides the text
 * and shows the rl_none placeholder instead.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundViewDelegate;
import com.brarofen.android.R;
import com.brarofen.android.uitl.ResUtil;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 功能描述: 房间规则相关弹窗
 */
public class BaseRoomRulePop extends BasePopupWindow implements View.OnClickListener {

    private TextView tv_tital,tv_content;
    private String tital;
    private String textContent;
    private RoundRelativeLayout rlBg;
    private RelativeLayout rl_none;
    /**
     * Chooses the style in initData; 33 is the only value treated specially, and every other value
     * shares the default branch.
     */
    private int typeId;
    private Context context;

    public BaseRoomRulePop(Context context, int type_id, String tital, String textContent) {
        super(context);
        this.typeId = type_id;
        this.context = context;
        this.tital = tital;
        this.textContent = textContent;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_transparent);
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(
                        ScaleConfig.CENTER
                                .scale(0.1F, 1F)
                                .duration(360)
                )
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(
                        ScaleConfig.CENTER
                                .scale(1F, 0.1F)
                                .duration(360)
                )
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_room_rule);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

    }

    /**
     * Only looks up the title, background, placeholder and content views; no listeners are
     * attached here.
     */
    private void initListener(){
        tv_tital = findViewById(com.brarofen.chatroom.R.id.tv_tital);
        rlBg = findViewById(com.brarofen.chatroom.R.id.rl_bg);
        rl_none = findViewById(com.brarofen.chatroom.R.id.rl_none);
        tv_content = findViewById(com.brarofen.chatroom.R.id.tv_content);
    }
    private void initData(){
        // The rounded layout's delegate owns its background colour, so the colour is set through
        // the delegate.
        RoundViewDelegate delegate = rlBg.getDelegate();
        // Type 33 ignores the tital argument and always shows 玩法介绍, on white with dark title and
        // body colours.
        if(typeId==33){
            delegate.setBackgroundColor(ResUtil.getColor(R.color.base_white));
            tv_tital.setText("玩法介绍");
            tv_tital.setTextColor(ResUtil.getColor(com.brarofen.chatroom.R.color.room_333333));
            tv_content.setTextColor(ResUtil.getColor(com.brarofen.chatroom.R.color.room_8c8c8c));
        }else {
            // Any other type shows the passed title as given, with white title text and the
            // alternate background and body colours.
            tv_tital.setText(tital);
            delegate.setBackgroundColor(ResUtil.getColor(com.brarofen.chatroom.R.color.room_f21f154c));
            tv_tital.setTextColor(ResUtil.getColor(R.color.base_white));
            tv_content.setTextColor(ResUtil.getColor(com.brarofen.chatroom.R.color.room_ccffffff));
        }
        // A null or empty body leaves tv_content untouched and shows rl_none. Otherwise the body
        // text is set and rl_none is hidden, so exactly one of the two is shown.
        if(TextUtils.isEmpty(textContent)){
            rl_none.setVisibility(View.VISIBLE);
        }else {
            tv_content.setText(textContent);
            rl_none.setVisibility(View.GONE);
        }

    }
}
