/*
 * Shows a centered text confirmation popup in one of two forms: two buttons (cancel and confirm)
 * or a single confirm button. Each constructor stores its strings, then calls initView with 2 for
 * the two-button forms or 1 for the single-button form, then attaches listeners and writes the
 * texts. Both confirm views lead to clickSureByNewBaseSureTextPop and cancel leads to
 * clickNoByNewBaseSureTextPop. The popup dismisses itself before either call. Taps outside the
 * popup do not close it.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.PopClickInter;

import razerdp.basepopup.BasePopupWindow;

public class BaseSureKtvRoomTextPop extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private TextView tv_quxiao;
    private String strTital;
    private String strContent;
    private TextView tv_queding;
    private String strQuXiao = "";
    private String strQueDing = "";
    private boolean ifShowTital;
    private TextView tv_hint;
    private TextView tv_content;
    private TextView tv_confirm;
    private String strConfirm = "";
    private PopClickInter popClickInter;


    public BaseSureKtvRoomTextPop(Context context, String strTital, String strContent, String strQuXiao, String strQueDing, boolean ifShowTital, PopClickInter popClickInter) {
        super(context);
        this.mContext = context;
        this.strTital = strTital;
        this.strContent = strContent;
        this.strQuXiao = strQuXiao;
        this.strQueDing = strQueDing;
        this.ifShowTital = ifShowTital;
        this.popClickInter = popClickInter;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(false);
        initView(2);
        initListener();
        initData();
    }

    /**
     * Same as the first constructor, but the popup is attached through the given Fragment. The
     * Context is only stored.
     */
    public BaseSureKtvRoomTextPop(Context context, Fragment fragment, String strTital, String strContent, String strQuXiao, String strQueDing, boolean ifShowTital, PopClickInter popClickInter) {
        super(fragment);
        this.mContext = context;
        this.strTital = strTital;
        this.strContent = strContent;
        this.strQuXiao = strQuXiao;
        this.strQueDing = strQueDing;
        this.ifShowTital = ifShowTital;
        this.popClickInter = popClickInter;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(false);
        initView(2);
        initListener();
        initData();
    }

    /**
     * Single-button form: initView(1) hides cancel and confirm and shows tv_confirm labelled with
     * strConfirm.
     */
    public BaseSureKtvRoomTextPop(Context context, String strTital, String strContent, String strConfirm, boolean ifShowTital, PopClickInter popClickInter) {
        super(context);
        this.mContext = context;
        this.strTital = strTital;
        this.strContent = strContent;
        this.strConfirm = strConfirm;
        this.ifShowTital = ifShowTital;
        this.popClickInter = popClickInter;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(false);
        initView(1);
        initListener();
        initData();
    }

    /**
     * Writes all four texts in either form. Labels for the hidden buttons are set but never seen.
     */
    private void initData() {
        tv_content.setText(strContent);
        tv_quxiao.setText(strQuXiao);
        tv_queding.setText(strQueDing);
        tv_confirm.setText(strConfirm);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_sure_ktv_room_text);
    }

    private void initView(int popType) {
        tv_hint = findViewById(R.id.tv_hint);
        tv_content = findViewById(R.id.tv_content);
        tv_quxiao = findViewById(R.id.tv_quxiao);
        tv_queding = findViewById(R.id.tv_queding);
        tv_confirm = findViewById(R.id.tv_confirm);
        // popType 1 shows only tv_confirm. Any other value, here always 2, shows tv_quxiao and
        // tv_queding and hides tv_confirm.
        tv_quxiao.setVisibility(popType == 1 ? View.GONE : View.VISIBLE);
        tv_queding.setVisibility(popType == 1 ? View.GONE : View.VISIBLE);
        tv_confirm.setVisibility(popType == 1 ? View.VISIBLE : View.GONE);
        // INVISIBLE, unlike GONE, keeps the title's space in the layout while it is hidden, so the
        // content does not shift up.
        tv_hint.setVisibility(ifShowTital ? View.VISIBLE : View.INVISIBLE);
        tv_hint.setText(strTital);
    }

    private void initListener() {
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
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

    /**
     * Replaces the callback. With null, the buttons only dismiss, because onClick checks for null
     * before calling.
     */
    public void setPopClickInter(PopClickInter popClickInter) {
        this.popClickInter = popClickInter;
    }

    public void updateContent(String content) {
        // The view is left alone when the text is unchanged. content must not be null, since
        // equals is called on it.
        if (!content.equals(strContent)) {
            strContent = content;
            if (tv_content != null) {
                tv_content.setText(content);
            }
        }
    }
}
