/*
 * Shows a centred confirmation dialog with a message and two buttons, reporting the choice through
 * BaseSureBack. Outside taps and the back key are disabled, so the popup closes only through one
 * of its buttons, and each button dismisses it before calling its callback.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.chatroom.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 确认对话框的pop
 */

public class BaseLyConfirmationPop extends BasePopupWindow implements View.OnClickListener {

    private TextView messageText, negativeBtn, positiveBtn;
    private String desMessage;
    private Context mContext;
    private BaseSureBack mBaseSureBack;

    public BaseLyConfirmationPop(Context context, String desMessage, BaseSureBack baseSureBack) {
        super(context);
        this.mContext = context;
        this.desMessage = desMessage;
        this.mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        // Together with disabling the back key, this forces the user to pick one of the two
        // buttons.
        setOutSideDismiss(false);

        setBackPressEnable(false);
        initView();
        initListener();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_ly_confirmation);
    }

    private void initView() {
        messageText = findViewById(R.id.messageText);
        negativeBtn = findViewById(R.id.negativeBtn);
        positiveBtn = findViewById(R.id.positiveBtn);
        messageText.setText(desMessage);
    }

    private void initListener() {
        negativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.negativeBtn) {
            // Dismissal happens before the callback, so the handler may safely open another popup.
            dismiss();
            mBaseSureBack.clickNo();
        } else if (id == R.id.positiveBtn) {
            dismiss();
            mBaseSureBack.clickSure();
        }
    }

    public interface BaseSureBack {
        public void clickNo();

        public void clickSure();
    }
}
