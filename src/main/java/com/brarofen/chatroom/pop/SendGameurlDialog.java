/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a text field for entering a
 * game URL. The send button passes the trimmed text to the callback, and the tutorial label calls
 * the callback's other method. When the soft keyboard hides, the dialog dismisses itself. All of
 * this is wired in onCreate, so the text field and listeners exist only once the dialog has been
 * shown. The callback can be set or replaced at any time; while it is null, taps do nothing.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.chatroom.R;
import com.brarofen.nim.utils.SoftKeyBoardListener;

public class SendGameurlDialog extends Dialog {
    private EditText editText;
    private TextView tv_jiaocheng;
    OnTextCallBackListener onTextCallBackListener;
    private Context mContext;

    /**
     * onCreate casts this context to Activity for the keyboard listener, so any other context type
     * throws ClassCastException when the dialog is shown.
     */
    public SendGameurlDialog(Context context) {
        super(context, R.style.comment_dialog);
        mContext = context;
    }

    public SendGameurlDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected SendGameurlDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_game_url);
        getWindow().setGravity(Gravity.BOTTOM);
        // With adjust-resize, the window shrinks when the keyboard opens, so the input row stays
        // above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is the display's width when the dialog is created, which makes the dialog span
        // the screen.
        lp.width = display.getWidth(); // 设置宽度
        getWindow().setAttributes(lp);

        editText = findViewById(R.id.et_text);
        tv_jiaocheng = findViewById(R.id.tv_jiaocheng);
        TextView send = findViewById(R.id.tv_send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTextCallBackListener != null) {
                    // An all-space entry arrives as an empty string. The dialog stays open after
                    // sending, so the caller decides whether to dismiss it or call clearText.
                    onTextCallBackListener.onText(editText.getText().toString().trim());
                }
            }
        });
        tv_jiaocheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTextCallBackListener != null) {
                    onTextCallBackListener.onJiaoCheng();
                }
            }
        });

        //输入法的监听
        new SoftKeyBoardListener((Activity) mContext).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Closing the soft keyboard, for example with the back key, also closes the
                // dialog.
                dismiss();
            }
        });
    }

    public OnTextCallBackListener getOnTextCallBackListener() {
        return onTextCallBackListener;
    }

    public void setOnTextCallBackListener(OnTextCallBackListener onTextCallBackListener) {
        this.onTextCallBackListener = onTextCallBackListener;
    }

    public void clearText() {
        // editText is set in onCreate, so calling this before the dialog is first shown does
        // nothing.
        if (editText != null) {
            editText.setText("");
        }
    }

    public interface OnTextCallBackListener {
        void onText(String text);

        void onJiaoCheng();
    }

}
