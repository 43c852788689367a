/*
 * Shows a bottom popup for a mystery user with a send-gift button, a take-off-mic button and a
 * sex-based avatar. Views are looked up in onViewCreated rather than in the constructor. Callers
 * must call updataUi before showPopupWindow, because showing reads the stored ChatUserInfo to pick
 * the avatar. Each show re-lays out the buttons: the host sees the mic button with the gift button
 * on the right, and others see only a centered gift button. Both buttons dismiss first and then
 * pass the stored user to the callback.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 神秘人物信息
 */
public class BaseNewUserMysteryPop extends BasePopupWindow {
    private TextView tvMysterySendGift, tvMysteryDownMic;
    private RoundImageView rivMysteryHeader;
    /**
     * Set by updataUi and read on each showPopupWindow to choose the button layout.
     */
    private boolean mIfCurrentHost = false;
    private Context mContext;
    private int mTypeId;
    private ChatUserInfo mChatUserInfo;
    private BaseNewUserMysteryPopBack baseNewUserMysteryPopBack = null;
    private RelativeLayout rl_user_details_root;

    public BaseNewUserMysteryPop(Context context, BaseNewUserMysteryPopBack baseNewUserMysteryPopBack) {
        super(context);
        this.mContext = context;
        this.baseNewUserMysteryPopBack = baseNewUserMysteryPopBack;
    }


    public BaseNewUserMysteryPop(Context context, BaseNewUserMysteryPopBack baseNewUserMysteryPopBack, int typeId) {
        super(context);
        this.mTypeId = typeId;
        this.mContext = context;
        this.baseNewUserMysteryPopBack = baseNewUserMysteryPopBack;
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_new_user_mystery);
    }

    /**
     * Gravity, background and view lookups happen here, once the content view exists, so the
     * fields are null before this runs.
     */
    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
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


    private void initView() {
        tvMysterySendGift = (TextView) findViewById(R.id.tv_mystery_send_gift);
        tvMysteryDownMic = (TextView) findViewById(R.id.tv_mystery_down_mic);
        rivMysteryHeader = (RoundImageView) findViewById(R.id.riv_mystery_header);
        rl_user_details_root = (RelativeLayout) findViewById(R.id.rl_user_details_root);
    }


    private void initListener() {
        tvMysterySendGift.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Dismisses before calling back, then passes the user stored by updataUi, which is
                // null if updataUi was never called.
                dismiss();
                baseNewUserMysteryPopBack.sendUserDetailsGift(mChatUserInfo);
            }
        });

        tvMysteryDownMic.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                baseNewUserMysteryPopBack.downMysteryMic(mChatUserInfo);
            }
        });

        // Tapping the root layout outside the buttons closes the popup without any callback.
        rl_user_details_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    /**
     * Only stores the values; the layout and avatar change at the next showPopupWindow.
     */
    public void updataUi(ChatUserInfo chatUserInfo, boolean ifCurrentHost) {
        this.mChatUserInfo = chatUserInfo;
        this.mIfCurrentHost = ifCurrentHost;
    }


    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        if (tvMysteryDownMic != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvMysterySendGift.getLayoutParams();
            tvMysteryDownMic.setVisibility(mIfCurrentHost ? View.VISIBLE : View.GONE);
            // The layout params persist across shows, so passing 0 first clears the rule left by
            // the other mode before the new rule is added. For a host this clears
            // CENTER_HORIZONTAL and adds ALIGN_PARENT_RIGHT; for others it does the reverse.
            layoutParams.addRule(mIfCurrentHost ? RelativeLayout.CENTER_HORIZONTAL : RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            layoutParams.addRule(mIfCurrentHost ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.CENTER_HORIZONTAL);
            tvMysterySendGift.setLayoutParams(layoutParams);
        }
        if (rivMysteryHeader != null) {
            // Only sex == 1 gets the boy icon. This line requires a non-null mChatUserInfo.
            rivMysteryHeader.setImageDrawable(ResUtil.getDrawable(mChatUserInfo.getSex() == 1 ? R.drawable.mystery_boy_icon : R.drawable.mystery_girl_icon));
        }
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    public interface BaseNewUserMysteryPopBack {
        void sendUserDetailsGift(ChatUserInfo chatUserInfo);

        void downMysteryMic(ChatUserInfo chatUserInfo);
    }


}
