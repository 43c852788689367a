/*
 * Shows a centered confirm popup with a user's avatar, name and sex icon, a message, and cancel
 * and confirm buttons, and reports the pressed button through BaseSureBack. Callers construct it,
 * fill it with updataUi and then show it. Both buttons dismiss before calling back, while the
 * close icon only dismisses.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseGameInvitePop extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private TextView tv_queding, tv_quxiao;
    private TextView tv_content;
    private ImageView ivClose;
    private ImageView ivUserSex;
    private ImageView ivUserHeader;
    private TextView tvUserName;
    private BaseSureBack mBaseSureBack;
    private String tag;

    /**
     * Uses the given background resource, ignores outside touches and disables the back key, so
     * the popup closes from its own controls.
     */
    public BaseGameInvitePop(Context context, int drawableIds, BaseSureBack baseSureBack) {
        super(context);
        this.mContext = context;
        this.mBaseSureBack = baseSureBack;

        setPopupGravity(Gravity.CENTER);
        setBackground(drawableIds);
        setOutSideDismiss(false);
        setBackPressEnable(false);
        initView();
        initListener();
    }

    /**
     * isDis decides whether an outside touch closes the popup, and the back key keeps the library
     * default.
     */
    public BaseGameInvitePop(Context context, boolean isDis, BaseSureBack baseSureBack) {
        super(context);
        this.mContext = context;
        this.mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(isDis);
        initView();
        initListener();
    }

    public BaseGameInvitePop(Context context, BaseSureBack baseSureBack) {
        // Same as the first constructor with the translucent dark background.
        this(context, R.color.room_80000000, baseSureBack);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Grows from 10% to full size around the center over 360 ms when shown.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(360)).toShow();
    }

    @Override
    public View onCreateContentView() {
        int resId;
        String platform = PlatformUtil.getPlatform();
        // The platform string selects one of two layouts. initListener sets listeners without null
        // checks, so both layouts need the button and close ids.
        if ("124".equals(platform)) {
            resId = R.layout.pop_game_ly_invite;
        } else {
            resId = R.layout.pop_game_wolf_invite;
        }
        return createPopupById(resId);
    }

    private void initView() {
        ivClose = findViewById(R.id.ivClose);
        ivUserSex = findViewById(R.id.ivUserSex);
        ivUserHeader = findViewById(R.id.ivUserHeader);
        tvUserName = findViewById(R.id.tvUserName);
        tv_quxiao = findViewById(R.id.tv_quxiao);
        tv_queding = findViewById(R.id.tv_queding);
        tv_content = findViewById(R.id.tv_content);

    }

    private void initListener() {
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_quxiao) {
            // Each button dismisses first and then calls back, so mBaseSureBack must be non-null
            // for either button.
            dismiss();
            mBaseSureBack.clickNo();
        } else if (i == R.id.tv_queding) {
            dismiss();
            mBaseSureBack.clickSure();
        } else if (i == R.id.ivClose) {
            dismiss();
        }
    }

    public interface BaseSureBack {
        void clickSure();

        void clickNo();
    }

    public void updataUi(String nickName, String avator, int sex, CharSequence content, String content1, String content2) {
        // content1 becomes the cancel button text and content2 the confirm text, and sex 1 shows
        // the boy icon while any other value shows the girl icon.
        tvUserName.setText(nickName);
        GlideTools.loadImageCenterCrop(mContext, avator, ivUserHeader, 1, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
        ivUserSex.setImageResource(sex == 1 ? R.drawable.icon_boy_team : R.drawable.icon_girl_team);
        tv_content.setText(content);
        tv_quxiao.setText(content1);
        tv_queding.setText(content2);

    }

    /**
     * Holds a label set by the caller; nothing in this class reads it.
     */
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
