/*
 * Bottom-anchored full-screen dialog in which the user types a custom gift count, which is handed
 * as an int to the ClickSureOtherGiftNum callback. onCreate picks a layout, sizes the window,
 * binds views and listeners, then opens the soft keyboard. A text watcher caps typed values at
 * 99999, and the send button parses the text and delivers the number. The dialog closes on send,
 * on a tap on the surrounding content view, or whenever the soft keyboard hides, so it stays open
 * only while input is in progress.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.chatroom.R;
import com.brarofen.nim.utils.SoftKeyBoardListener;

/**
 * 自定义礼物数量弹窗
 */
public class OtherGiftNumDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives the confirmed count. It is called only from a successful send click and is not
     * null-checked.
     */
    private ClickSureOtherGiftNum clickSureOtherGiftNum;
    private Context mContext;
    /**
     * Stays null when the context is not an Activity, which makes showKeybord return without
     * opening the keyboard.
     */
    private Activity mActivity;

    private EditText et_text;
    private TextView tv_send;
    private View ll_content;

    public interface ClickSureOtherGiftNum {
        /**
         * 确认自定义礼物数量
         */
        void clickSureOtherGiftNum(int num);
    }

    public OtherGiftNumDialog(Context context, ClickSureOtherGiftNum clickSureOtherGiftNum) {
        super(context, R.style.comment_dialog);
        mContext = context;
        this.clickSureOtherGiftNum = clickSureOtherGiftNum;
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform id is compared as a string. Only "124" selects the alternate layout; any
        // other value, including null, uses the default one.
        if ("124".equals(PlatformUtil.getPlatform())) {
            setContentView(R.layout.xpop_chatroom_gift_other_num_ly);
        } else {
            setContentView(R.layout.xpop_chatroom_gift_other_num);
        }

        getWindow().setGravity(Gravity.BOTTOM);
        // ADJUST_RESIZE shrinks the window above the keyboard so the input row at the bottom stays
        // visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_RESIZE);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        // Full display width and match-parent height make the content view cover the whole screen,
        // so a tap outside the input area lands on ll_content and dismisses the dialog.
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);

        // Views must be bound before the listeners and the keyboard call use et_text.
        initView();
        initListener();
        initData();
        showKeybord(et_text, mActivity);

    }


    private void initView() {
        et_text = findViewById(R.id.et_text);
        tv_send = findViewById(R.id.tv_send);
        ll_content = findViewById(R.id.ll_content);
        // Keeps the IME from switching to its full-screen extract editor, so the dialog stays
        // visible while typing.
        et_text.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
    }

    private void initListener() {
        tv_send.setOnClickListener(this);
        ll_content.setOnClickListener(this);
        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writing "99999" back re-enters this watcher, but 99999 is not greater than the
                // cap, so the second pass ends without another change. Example: typing 123456
                // becomes 99999, with the caret moved to the end.
                if (!TextUtils.isEmpty(et_text.getText().toString())) {
                    //超过最大数量时显示最大值
                    try {
                        if (Integer.parseInt(et_text.getText().toString()) > 99999) {
                            et_text.setText("99999");
                            et_text.setSelection(et_text.getText().length());
                            BaseToastUtils.getInstance().showToast("礼物数量最大为99999");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        BaseToastUtils.getInstance().showToast("请输入数字");
                    }
                }
            }
        });

    }

    private void initData() {
        // Dismissing on keyboard hide ties the dialog's lifetime to the keyboard. mContext is cast
        // to Activity here.
        new SoftKeyBoardListener((Activity) mContext).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                dismiss();
            }
        });
    }

    /**
     * 显示输入法
     */
    public void showKeybord(final EditText mEditText, final Activity activity) {
        if (activity == null) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        // Focus is requested first so that the delayed showSoftInput targets a focused view.
        mEditText.requestFocus();
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        // The show request runs 200 ms later on the activity's decor view, after the focus calls
        // above have taken effect.
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEditText, 0);
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_send) {
            // This check runs on the raw text, so input of only spaces passes it and is then
            // rejected by the parse below after trimming.
            if (TextUtils.isEmpty(et_text.getText().toString())) {
                BaseToastUtils.getInstance().showToast("请输入自定义礼物数量");
                return;
            }
            // The text is trimmed before parsing. An empty field or text that is not an int is rejected here.
            int num;
            try {
                num = Integer.parseInt(et_text.getText().toString().trim());
            } catch (NumberFormatException e) {
                BaseToastUtils.getInstance().showToast("请输入数字");
                return;
            }
            // Delivers the value as parsed; the 99999 cap comes only from the text watcher.
            clickSureOtherGiftNum.clickSureOtherGiftNum(num);
            dismiss();
        } else if (id == R.id.ll_content) {
            // ll_content fills the screen around the input, so this branch is the tap-outside
            // dismissal.
            dismiss();
        }
    }
}
