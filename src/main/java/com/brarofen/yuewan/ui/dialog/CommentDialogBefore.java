/*
 * Bottom-anchored, full-width comment input dialog that passes the trimmed text to a listener when
 * send is tapped and closes itself when the soft keyboard hides. onCreate inflates the layout,
 * sizes the window and wires both handlers. The listener is read at tap time, so it can be set
 * before or after showing. The dialog neither clears nor closes after sending, so the caller
 * decides that with clearText and dismiss.
 */
package com.brarofen.yuewan.ui.dialog;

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

import com.brarofen.nim.utils.SoftKeyBoardListener;
import com.brarofen.yuewan.R;

public class CommentDialogBefore extends Dialog {

    private Context mContext;
    private EditText editText;
    OnTextCallBackListener onTextCallBackListener;

    public CommentDialogBefore(Context context) {
        super(context, R.style.comment_dialog);
        this.mContext = context;
    }

    public CommentDialogBefore(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected CommentDialogBefore(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment_imp_before);
        getWindow().setGravity(Gravity.BOTTOM);
        // ADJUST_RESIZE resizes the window content above the keyboard so the input stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //宽充满全屏 显示在底部
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度为屏幕宽度
        getWindow().setAttributes(p);

        editText = findViewById(R.id.et_text);
        TextView tvSend = findViewById(R.id.tv_send);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTextCallBackListener != null) {
                    // The trimmed text can be an empty string, because no check is made here.
                    onTextCallBackListener.onText(editText.getText().toString().trim());
                }
            }
        });

        // The context must be an Activity; otherwise this cast throws a ClassCastException in
        // onCreate.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener((Activity) mContext);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Closing as soon as the keyboard hides keeps the input from staying open without
                // a keyboard.
                CommentDialogBefore.this.dismiss();
            }
        });

    }

    public OnTextCallBackListener getOnTextCallBackListener() {
        return onTextCallBackListener;
    }

    public void setOnTextCallBackListener(OnTextCallBackListener onTextCallBackListener) {
        this.onTextCallBackListener = onTextCallBackListener;
    }

    /**
     * Does nothing until onCreate has bound editText.
     */
    public void clearText() {
        if (editText != null) {
            editText.setText("");
        }
    }


    public interface OnTextCallBackListener {
        void onText(String text);
    }
}
