/*
 * Shows a full-window input dialog anchored at the bottom for submitting auction text. onCreate
 * sizes the window, binds the views, wires the listeners and asks for the soft keyboard. The send
 * button posts the trimmed text, with the id and cid given to setParam, through setActionContent,
 * so setParam must be called before the user sends. A response with error 0 closes the dialog, and
 * a nonzero one toasts the server message if there is one. A network error toasts a retry prompt,
 * and on any failure the dialog stays open so the text can be sent again.
 */
package com.brarofen.chatroom.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.AuctionUpdateBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AuctionInputDialog extends Dialog implements DialogInterface.OnKeyListener {


    private Context mContext;
    private EditText editText;
    private TextView tvSend;
    private View contentView;
    /**最后一次输入文本内容*/
    private String lastInputStr;
    /**
     * Request parameters for setActionContent; both stay 0 until setParam is called.
     */
    private int id;
    private int cid;


    /**
     * Only this constructor sets mActivity; dialogs built with the other two keep it null, so
     * showKeybord returns without opening the keyboard.
     */
    public AuctionInputDialog(Context context) {
        super(context, R.style.comment_dialog);
        mContext = context;
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    public AuctionInputDialog(Context context, int themeResId) {
        super(context, R.style.comment_dialog);
        mContext = context;
    }

    protected AuctionInputDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Used only by showKeybord, to reach the decor view and the input method service.
     */
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_auction_input);
        getWindow().setGravity(Gravity.BOTTOM);
        //获取对话框所在的窗体
        Window dialogWindow = this.getWindow();
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the bottom-anchored input
        // stays above it.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //获得窗体的属性
        Display d = getWindow().getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams lp = getWindow().getAttributes();  //获取对话框当前的参数
        // Takes the display width in pixels, so the dialog spans the screen.
        lp.width = d.getWidth(); //宽度占满
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; //高度占满
        //设置窗体的属性
        getWindow().setAttributes(lp);
        editText = (EditText) findViewById(R.id.et_text);
        tvSend = (TextView) findViewById(R.id.tv_send);
        contentView = findViewById(R.id.contentView);
        editText.setText(lastInputStr);

        initLIstener();
        showKeybord(editText,mActivity);


    }

    private void initLIstener() {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true, consuming the action, only when it comes from an Enter key event;
                // IME actions delivered without a KeyEvent return false and get default handling.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps send disabled while the field is empty, e.g. after clearText.
                if (TextUtils.isEmpty(s.toString())) {
                    tvSend.setEnabled(false);
                } else {
                    tvSend.setEnabled(true);
                }
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trims the text, so leading and trailing spaces never reach the server.
                String content = editText.getText().toString().trim();
                sendAuctionContent(content);

            }
        });
        /*点击空白处关闭对话框*/
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        });
        // Routes key presses on the dialog to onKey below.
        setOnKeyListener(this);

    }
    public void setParam(int id,int cid){
        this.id = id;
        this.cid = cid;
    }

    /**
     * Runs the request on an IO thread and handles the result on the main thread, where dismiss
     * and toasts must run.
     */
    private void sendAuctionContent(String content){
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .setActionContent(id,cid,content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AuctionUpdateBean>(){
                    @Override
                    public void onNext(AuctionUpdateBean auctionUpdateBean) {
                        super.onNext(auctionUpdateBean);
                        if(auctionUpdateBean.getError() == 0){
                            dismiss();
                        }else{
                            if (!TextUtils.isEmpty(auctionUpdateBean.getMessage())){
                                BaseToastUtils.getInstance().showToast(auctionUpdateBean.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("提交失败,请重试");
                    }
                });
    }


    /**
     * 输入框获取焦点后弹出输入法
     * @param mEditText
     * @param activity
     */
    public  void showKeybord(final EditText mEditText,final Activity activity) {
        // Also returns for a destroyed activity, whose window can no longer show the keyboard.
        if ((activity==null)||activity.isDestroyed()){
            return;
        }
        mEditText.requestFocus();
        //设置可获得焦点
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                InputMethodManager mInputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

                mInputMethodManager.showSoftInput(mEditText,0);
            }
        };
        // The 200 ms delay gives the dialog window time to attach and the field time to take focus
        // before showSoftInput is called.
        activity.getWindow().getDecorView().postDelayed(runnable,200);
    }

    /**
     * editText exists only after onCreate, so calling this earlier does nothing.
     */
    public void clearText(){
        if (editText != null) {
            editText.setText("");
        }
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Fires for both key down and key up, so dismiss runs for each; returning false also lets
        // the dialog's own back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return false;
    }


}
