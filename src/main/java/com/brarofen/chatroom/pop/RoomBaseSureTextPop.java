/*
 * Centered confirm popup with an optional title and a content text, built either as a
 * single-button dialog or as a cancel/confirm pair. Each constructor stores the texts and calls
 * initView with popType 1 or 2 to choose which buttons are visible. It then wires the clicks and
 * fills in the texts. Every button dismisses the popup first and then reports through
 * PopClickInter, which may be null.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.PopClickInter;

import razerdp.basepopup.BasePopupWindow;

public class RoomBaseSureTextPop extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    /**
     * The "" defaults leave the buttons of the unused variant empty when initData writes all
     * three.
     */
    private String strQuXiao = "", strQueDing = "", strTital, strContent, strConfirm = "";
    private boolean ifShowTital;
    private TextView tv_hint, tv_content, tv_quxiao, tv_queding, tv_confirm;
    private PopClickInter popClickInter;

    /**
     * 单按钮弹窗，第四个参数为确认按钮文字
     *
     * @param context
     * @param strTital
     * @param strContent
     * @param strQueDing
     * @param ifShowTital
     * @param clickInter
     */
    public RoomBaseSureTextPop(Context context, String strTital,
                               String strContent, String strQueDing, boolean ifShowTital, PopClickInter clickInter) {
        super(context);
        mContext = context;
        this.strTital = strTital;
        this.strContent = strContent;
        // The strQueDing argument is stored as strConfirm, the text of the lone confirm button.
        this.strConfirm = strQueDing;
        this.ifShowTital = ifShowTital;
        popClickInter = clickInter;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(false);
        initView(1);
        initListener();
        initData();
    }

    public RoomBaseSureTextPop(Context context, String strTital, String strContent, String strQuXiao, String strQueDing,
                               boolean ifShowTital, PopClickInter clickInter) {
        super(context);
        mContext = context;
        this.strTital = strTital;
        this.strContent = strContent;
        this.strQuXiao = strQuXiao;
        this.strQueDing = strQueDing;
        this.ifShowTital = ifShowTital;
        popClickInter = clickInter;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(false);
        // popType 2 shows tv_quxiao and tv_queding and hides tv_confirm.
        initView(2);
        initListener();
        initData();
    }

    private void initData() {
        tv_content.setText(strContent);
        tv_quxiao.setText(strQuXiao);
        tv_queding.setText(strQueDing);
        tv_confirm.setText(strConfirm);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_pop_sure_text);
    }

    private void initView(int popType) {
        tv_hint = findViewById(R.id.tv_hint);
        tv_content = findViewById(R.id.tv_content);
        tv_quxiao = findViewById(R.id.tv_quxiao);
        tv_queding = findViewById(R.id.tv_queding);
        tv_confirm = findViewById(R.id.tv_confirm);
        // popType 1 shows only tv_confirm; any other value shows the cancel and confirm pair.
        tv_quxiao.setVisibility(popType == 1 ? View.GONE : View.VISIBLE);
        tv_queding.setVisibility(popType == 1 ? View.GONE : View.VISIBLE);
        tv_confirm.setVisibility(popType == 1 ? View.VISIBLE : View.GONE);
        // The title text is set in both cases but shown only when ifShowTital is true.
        tv_hint.setVisibility(ifShowTital ? View.VISIBLE : View.GONE);
        tv_hint.setText(strTital);
    }

    private void initListener() {
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_quxiao) {
            dismiss();
            if (popClickInter != null) {
                popClickInter.clickNoByNewBaseSureTextPop();
            }
        } else if (id == R.id.tv_queding || id == R.id.tv_confirm) {
            dismiss();
            if (popClickInter != null) {
                popClickInter.clickSureByNewBaseSureTextPop();
            }
        }
    }

    public void setPopClickInter(PopClickInter popClickInter) {
        this.popClickInter = popClickInter;
    }

    /**
     * content must not be null. The view is rewritten only when the text differs from the stored
     * one, and tv_content is null-checked before the write.
     */
    public void updateContent(String content) {

        if (!content.equals(this.strContent)) {
            this.strContent = content;
            if (null != tv_content) {
                tv_content.setText(content);
            }
        }
    }
}
