/*
 * Shows a centered confirmation popup that taps outside cannot close, with its layout and toggle
 * icons chosen by platform checks. Callers supply a BaseSureBack in the constructor and may fill
 * the text through updateContent. The tv_queding view closes the popup and reports the current
 * giftNotice flag through clickSure. The tv_quxiao view closes it and reports clickNo, and ivClose
 * only closes it. Tapping llChoosed flips giftNotice between 1 and 2 and swaps the ivChoosed
 * background to match.
 */
package com.brarofen.chatroom.pop.newgiftpanel;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.PlatformUtil;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseSendGiftAllConfirmPop extends BasePopupWindow implements View.OnClickListener {
    private View ivClose;
    private TextView tv_hint;
    private TextView tv_quxiao;
    private TextView tv_queding;
    private TextView tv_content;
    private ViewGroup llChoosed;
    private ImageView ivChoosed;
    /**
     * Only 1 or 2 in the shown code. It starts at 1, each llChoosed tap flips it, and clickSure
     * receives whatever value it holds at that moment.
     */
    private int giftNotice = 1;
    private BaseSureBack mBaseSureBack;
    private TextView tv_notice;
    private int popType = 0;

    /**
     * The views must be looked up before initListener, because initListener dereferences
     * tv_quxiao, tv_queding and llChoosed without null checks.
     */
    public BaseSendGiftAllConfirmPop(Context context, BaseSureBack sureBack) {
        super(context);
        this.mBaseSureBack = sureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        setOutSideDismiss(false);
        initView();
        initListener();
    }

    /**
     * The popup scales up from its center, from 10% to full size, over 360 ms.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper
                .asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1F, 1F).duration(360L))
                .toShow();
    }

    /**
     * The popup scales back down from full size to 10% around its center, also over 360 ms.
     */
    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper
                .asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1F, 0.1F).duration(360L))
                .toShow();
    }

    /**
     * The platform "124" check runs first, so it wins even when isUseNewWolfUiUMenCode is also
     * true. Every other case falls through to the default layout.
     */
    @Override
    public View onCreateContentView() {
        if ("124".equals(PlatformUtil.getPlatform())) {
            return createPopupById(com.brarofen.chatroom.R.layout.layout_pop_send_gift_confirm_ly);
        }

        if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            return createPopupById(com.brarofen.chatroom.R.layout.layout_pop_send_gift_confirm_wolf);
        }
        return createPopupById(com.brarofen.chatroom.R.layout.layout_pop_send_gift_confirm);
    }

    /**
     * Each field comes from whichever layout onCreateContentView chose, so an id missing from that
     * layout leaves the field null.
     */
    private void initView() {
        ivClose = findViewById(com.brarofen.chatroom.R.id.ivClose);
        tv_hint = (TextView) findViewById(com.brarofen.chatroom.R.id.tv_hint);
        tv_quxiao = (TextView) findViewById(com.brarofen.chatroom.R.id.tv_quxiao);
        tv_queding = (TextView) findViewById(com.brarofen.chatroom.R.id.tv_queding);
        tv_content = (TextView) findViewById(com.brarofen.chatroom.R.id.tv_content);
        llChoosed = (ViewGroup) findViewById(com.brarofen.chatroom.R.id.llChoosed);
        ivChoosed = (ImageView) findViewById(com.brarofen.chatroom.R.id.ivChoosed);
        tv_notice = (TextView) findViewById(com.brarofen.chatroom.R.id.tv_notice);
    }

    private void initListener() {
        // ivClose is the only view given a null guard, so layouts without an ivClose still work.
        // The other three views must exist in every layout.
        if (null != ivClose) {
            ivClose.setOnClickListener(this);
        }
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
        llChoosed.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The popup is dismissed before the callback runs, so a callback that reopens or replaces
        // it is not undone by a later dismiss.
        if (id == com.brarofen.chatroom.R.id.tv_quxiao) {
            dismiss();
            mBaseSureBack.clickNo();
        } else if (id == com.brarofen.chatroom.R.id.tv_queding) {
            dismiss();
            mBaseSureBack.clickSure(giftNotice);
        } else if (id == com.brarofen.chatroom.R.id.llChoosed) {
            // Example: the first tap turns 1 into 2 and shows the selected icon, and a second tap
            // turns 2 back into 1 and shows the unselected icon.
            if (1 == giftNotice) {
                giftNotice = 2;
                // The icon choice uses the same platform order as onCreateContentView, so each
                // drawable matches the layout that is showing.
                if ("124".equals(PlatformUtil.getPlatform())) {
                    ivChoosed.setBackgroundResource(com.brarofen.chatroom.R.drawable.icon_item_ly_select);
                } else if (PlatformUtil.isUseNewWolfUiUMenCode()) {
                    ivChoosed.setBackgroundResource(com.brarofen.chatroom.R.drawable.icon_item_wolf_select);
                } else {
                    ivChoosed.setBackgroundResource(com.brarofen.chatroom.R.drawable.room_pay_choose_private);
                }

            } else {
                giftNotice = 1;
                if ("124".equals(PlatformUtil.getPlatform())) {
                    ivChoosed.setBackgroundResource(com.brarofen.chatroom.R.drawable.icon_item_ly_unselect);
                } else if (PlatformUtil.isUseNewWolfUiUMenCode()) {
                    ivChoosed.setBackgroundResource(com.brarofen.chatroom.R.drawable.icon_item_wolf_unselect);
                } else {
                    ivChoosed.setBackgroundResource(com.brarofen.chatroom.R.drawable.ic_room_gift_send_notice_normal);
                }
            }
        } else if (id == com.brarofen.chatroom.R.id.ivClose) {
            dismiss();
        }
    }

    /**
     * A null or empty argument leaves that view's existing text unchanged. tipContent is rendered
     * as HTML markup, while tipNotice is shown as plain text.
     */
    public void updateContent(String tipContent, String tipNotice) {
        if (!TextUtils.isEmpty(tipContent)) {
            tv_content.setText(Html.fromHtml(tipContent));
        }
        if (!TextUtils.isEmpty(tipNotice)) {
            tv_notice.setText(tipNotice);
        }

    }

    /**
     * Callers receive either clickNo or clickSure(giftNotice) from tv_quxiao or tv_queding.
     * Closing through ivClose calls neither method.
     */
    public interface BaseSureBack {

        void clickNo();

        void clickSure(int giftNotice);
    }

}
