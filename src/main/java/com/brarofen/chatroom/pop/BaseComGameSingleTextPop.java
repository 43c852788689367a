/*
 * Shows a centered message popup with either one button or a cancel/confirm pair, and reports
 * which action was taken through BaseSureBack. The constructor's flag picks the button layout, and
 * a later updataUi call fills in the hint, the text and the button labels. The list form of
 * updataUi also tags each button with its type and keeps typeid and navid from the second button.
 * Any button press dismisses the popup first and then calls back. A button tagged with Integer 2
 * leads to clickConfirm, and any other button leads to clickSingleSure.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.chatroom.bean.GameRoomBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class BaseComGameSingleTextPop extends BasePopupWindow implements View.OnClickListener {

    private BaseSureBack mBaseSureBack;

    private TextView tv_queding;
    private TextView tv_content;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView tv_hint;
    private int typeid;
    private int navid;
    private ViewGroup ll_confirm_button;
    private View iv_close;

    public interface BaseSureBack {

        public void clickSingleSure();

        public void clickConfirm(int typeid, int navid);

    }

    public BaseComGameSingleTextPop(Context context, boolean mute_button, boolean isOutsideTouchable, BaseSureBack mBaseSureBack) {
        super(context);
        this.mContext = context;
        this.mBaseSureBack = mBaseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        // The caller decides whether a tap outside the popup closes it.
        setOutSideDismiss(isOutsideTouchable);
        initView(mute_button);
        initListener();
    }

    @Override
    public View onCreateContentView() {
        // One platform value selects an alternate layout. Because iv_close is null-checked later,
        // a layout may leave out the close view.
        if ("124".equals(PlatformUtil.getPlatform())) {
            return createPopupById(com.brarofen.chatroom.R.layout.pop_ly_com_single_sure_text_game);
        }
        return createPopupById(com.brarofen.chatroom.R.layout.pop_com_single_sure_text_game);
    }


    private Context mContext;


    private void initView(boolean mute_button) {
        iv_close = findViewById(com.brarofen.chatroom.R.id.iv_close);
        tv_hint = findViewById(com.brarofen.chatroom.R.id.tv_hint);
        tv_queding = findViewById(com.brarofen.chatroom.R.id.tv_queding);
        tv_content = findViewById(com.brarofen.chatroom.R.id.tv_content);
        tv_cancel = findViewById(com.brarofen.chatroom.R.id.tv_cancel);
        tv_confirm = findViewById(com.brarofen.chatroom.R.id.tv_confirm);
        ll_confirm_button = findViewById(com.brarofen.chatroom.R.id.ll_confirm_button);

        // Lets text longer than the view scroll inside the TextView itself.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Only one button layout is visible at a time: true shows the cancel/confirm pair, and
        // false shows the single button.
        if (mute_button) {
            ll_confirm_button.setVisibility(View.VISIBLE);
            tv_queding.setVisibility(View.GONE);
        } else {
            tv_queding.setVisibility(View.VISIBLE);
            ll_confirm_button.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        tv_queding.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        if (iv_close != null) {
            iv_close.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // All three buttons go through clickBtn, so the tag on the view, not its id, decides which
        // callback runs.
        if (v.getId() == com.brarofen.chatroom.R.id.tv_queding || v.getId() == com.brarofen.chatroom.R.id.tv_cancel) {
            clickBtn(v);

        } else if (v.getId() == com.brarofen.chatroom.R.id.tv_confirm) {
            clickBtn(v);
        } else if (v.getId() == com.brarofen.chatroom.R.id.iv_close) {
            dismiss();
        }
    }

    private void clickBtn(View btn) {
        // Tags are set only by the list form of updataUi. A button never tagged, or tagged with
        // anything other than Integer 2, takes the clickSingleSure path.
        if (btn.getTag() != null && btn.getTag() instanceof Integer && 2 == (Integer) btn.getTag()) {
            dismiss();
            if (mBaseSureBack != null) {
                mBaseSureBack.clickConfirm(typeid, navid);
            }
        } else {
            dismiss();
            if (mBaseSureBack != null) {
                mBaseSureBack.clickSingleSure();
            }
        }

    }

    public void updataUi(String content, String bt) {
        tv_content.setText(content);
        tv_queding.setText(bt);
    }

    /**
     * Empty or null hint, content or button text leaves the current text unchanged, but the
     * gravity is always applied.
     */
    public void updataUi(String hint, String content, int gravity, String bt) {
        if (!TextUtils.isEmpty(hint))
            tv_hint.setText(hint);
        if (!TextUtils.isEmpty(content))
            tv_content.setText(content);
        tv_content.setGravity(gravity);
        if (!TextUtils.isEmpty(bt))
            tv_queding.setText(bt);
    }

    public void updataUi(String hint, String content, int gravity, List<GameRoomBean.Button> button) {
        if (!TextUtils.isEmpty(hint))
            tv_hint.setText(hint);
        if (!TextUtils.isEmpty(content))
            tv_content.setText(content);
        tv_content.setGravity(gravity);
        if (button != null) {
            // A list of one entry labels the single button. A list of two labels cancel and
            // confirm, in that order. Any other size changes no button.
            if (button.size() == 1) {
                tv_queding.setText(button.get(0).getButton());
                tv_queding.setTag(button.get(0).getType());
            } else if (button.size() == 2) {
                tv_cancel.setText(button.get(0).getButton());
                tv_cancel.setTag(button.get(0).getType());
                tv_confirm.setText(button.get(1).getButton());
                tv_confirm.setTag(button.get(1).getType());
                // typeid and navid come only from the second button and stay at 0 until a
                // two-button list arrives. clickConfirm reports them.
                typeid = button.get(1).getTypeid();
                navid = button.get(1).getNavid();
            }
        }
    }

    public View getTvContentView() {
        return tv_content;
    }
}
