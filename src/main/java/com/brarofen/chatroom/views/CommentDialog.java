/*
 * Shows a full-width, top-anchored chat room comment dialog. Its text field is filled from MMKV
 * when created, and the trimmed text is saved back on dismiss. EmotionKeyboard swaps the soft
 * keyboard and an emoji panel, and SoftKeyBoardListener closes the dialog when the keyboard hides
 * without the panel taking its place. Send, picture, emoji-pick and emoji-fetch events all go to
 * one OnTextCallBackListener. That listener is read during onCreate, so it must be set before the
 * dialog is first shown.
 */
package com.brarofen.chatroom.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.chatroom.R;
import com.brarofen.common.bean.ChatEmotionBean;
import com.brarofen.nim.utils.EmotionKeyboard;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.nim.utils.SoftKeyBoardListener;

/**
 * 底部评论弹窗
 */
public class CommentDialog extends Dialog {

    /**
     * Kept for building MessageChatRoomEmojiView in onCreate.
     */
    private Context mContext;
    private EditText editText;
    private MessageChatRoomEmojiView messageChatRoomEmojiView;
    private RelativeLayout rlInput;
    private RelativeLayout openPic;
    private RelativeLayout openEmoji;
    /**
     * Holds the emoji panel; EmotionKeyboard is bound to it, and onDismiss sets it to GONE.
     */
    public FrameLayout mContentContainer;
    private View contentView;
    private EmotionKeyboard emotionKeyboard;
    /**
     * Text read from MMKV in onCreate; onDismiss compares against it to skip a write when nothing
     * changed, and it is never updated afterwards.
     */
    private String lastInputStr;
    /**
     * Set only when the given context is an Activity; onCreate and getSoftButtonsBarHeight pass it
     * on or call through it.
     */
    private Activity mActivity;

    public CommentDialog(Context context) {
        super(context, R.style.comment_dialog);
        mContext = context;
        // This constructor sets mActivity, which onCreate passes to EmotionKeyboard and
        // SoftKeyBoardListener.
        if(context instanceof Activity){
            mActivity = (Activity)context;
        }
    }

    public CommentDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        if(context instanceof Activity){
            mActivity = (Activity)context;
        }
    }

    protected CommentDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_comment_imp);
        // Top gravity with display width and MATCH_PARENT height makes the window cover the
        // screen, so taps on contentView outside the input row can close it.
        getWindow().setGravity(Gravity.TOP);
        //设置软件盘的模式
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = d.getWidth();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        editText = (EditText) findViewById(R.id.et_text);
        //获取上次输入框内容
        lastInputStr = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_LAST_INPUT);
        editText.setText(lastInputStr);
        rlInput = (RelativeLayout) findViewById(R.id.rl_input);
        openPic = (RelativeLayout) findViewById(R.id.rl_open_pic);
        openEmoji = (RelativeLayout) findViewById(R.id.rl_open_Emoji);
        mContentContainer = (FrameLayout) findViewById(R.id.fl_emotionview_layout);
        contentView = findViewById(R.id.content);
        // The emoji view is built from whatever emotion list RoomUsersHelp holds at this moment;
        // its click wiring is decided once, in setMessageRoomEmojiView.
        messageChatRoomEmojiView = new MessageChatRoomEmojiView(mContext, RoomUsersHelp.getInstance().getmListEmotion());
        setMessageRoomEmojiView();
        mContentContainer.removeAllViews();
        mContentContainer.addView(messageChatRoomEmojiView);
        // One builder chain ties the panel container, the content view, the edit text and the
        // emoji button together.
        emotionKeyboard = EmotionKeyboard.with(mActivity)
                .setEmotionView(mContentContainer)//绑定表情面板
                .bindToContent(contentView)//绑定内容view
                .bindToEditText2(editText)//判断绑定那种EditView
                .bindToEmotionButton(openEmoji)//绑定表情按钮
                .build();

        emotionKeyboard.setOnClickEmotionListener(new EmotionKeyboard.OnClickEmotionListener() {
            @Override
            public boolean onEmotionViewClick(View edit) {
                // With an empty emotion list this returns false, after a toast and a fetch
                // request; with any entries it returns true.
                if (RoomUsersHelp.getInstance().getmListEmotion().size() > 0) {
                    return true;
                } else {
                    // 弹出面板的时候重新拉取表情
                    BaseToastUtils.getInstance().showToast("表情数据加载中");
                    if (onTextCallBackListener != null) {
                        onTextCallBackListener.onGetEmoji();
                    }
                    return false;
                }
            }
        });

        TextView tvSend = (TextView) findViewById(R.id.tv_send);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTextCallBackListener != null) {
                    // Sends the trimmed text, possibly empty; the dialog neither clears nor
                    // dismisses itself, leaving clearText to the caller.
                    onTextCallBackListener.onText(editText.getText().toString().trim());
                }
            }
        });

        // The input row is revealed 200 ms after creation rather than at once.
        rlInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                rlInput.setVisibility(View.VISIBLE);
            }
        }, 200);

        openPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发布图片
                if (onTextCallBackListener != null) {
                    onTextCallBackListener.onPic();
                }
            }
        });

        new SoftKeyBoardListener(mActivity).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //显示监听事件
            }

            @Override
            public void keyBoardHide(int height) {
                //隐藏监听事件
                //将表情面板复位
                if (emotionKeyboard != null) {
                    emotionKeyboard.setEmotionButtonShow(true);
                }

                // The 200 ms wait lets the panel's visibility settle. Then the dialog closes only
                // if the input row is visible and the emoji panel is not, so a keyboard hide that
                // switches to the panel keeps it open.
                mContentContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (rlInput.isShown() && !mContentContainer.isShown()) {
                            dismiss();
                        }
                    }
                }, 200);
            }
        });
        // A tap on the content view outside the input row dismisses the dialog.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击空白处关闭
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (mContentContainer != null) {
                    mContentContainer.setVisibility(View.GONE);
                }
                if (rlInput != null) {
                    rlInput.setVisibility(View.GONE);
                }
                // Saving only a differing value means clearing the field to empty is stored, while
                // reopening without edits writes nothing.
                String inputStr = editText.getText().toString().trim();
                if (!inputStr.equals(lastInputStr)) {
                    //保存输入框内容
                    MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_LAST_INPUT, inputStr);
                }
            }
        });
    }


    /**
     * 设置表情
     */
    private void setMessageRoomEmojiView() {
        // The item listener is attached only if the list has entries at creation. Otherwise it
        // asks the callback to fetch, and emojis loaded later will have no click handling in this
        // instance.
        if (RoomUsersHelp.getInstance().getmListEmotion().size() > 0) {
            messageChatRoomEmojiView.setOnItemListner(new MessageChatRoomEmojiView.OnItemListner() {
                @Override //点击表情了
                public void clickItem(View view, int position, final ChatEmotionBean.DataBean emojiBean) {
                    if (onTextCallBackListener != null) {
                        onTextCallBackListener.onsendEmoji(emojiBean);
                    }
                }
            });
        } else {
            if (onTextCallBackListener != null) {
                onTextCallBackListener.onGetEmoji();
            }
        }
    }

    /**
     * May be null; every use is null-checked, so events are simply dropped without a listener.
     */
    OnTextCallBackListener onTextCallBackListener;

    public OnTextCallBackListener getOnTextCallBackListener() {
        return onTextCallBackListener;
    }

    public void setOnTextCallBackListener(OnTextCallBackListener onTextCallBackListener) {
        this.onTextCallBackListener = onTextCallBackListener;
    }

    /**
     * 输入框事件回调
     */
    public interface OnTextCallBackListener {
        /**
         * Fired by the picture button.
         */
        void onPic();

        /**
         * Receives trimmed field text on send.
         */
        void onText(String text);

        /**
         * Receives the tapped emoji bean.
         */
        void onsendEmoji(final ChatEmotionBean.DataBean emojiBean);

        /**
         * Requested when the emotion list is empty, both at creation and when the panel is opened.
         */
        void onGetEmoji();

    }

    /**
     * 清除输入框文字
     */
    public void clearText() {
        // Does nothing until onCreate has looked up the field.
        if (editText != null) {
            editText.setText("");
        }
    }

    /**
     * 获取底部虚拟按键高度
     */
    private int getSoftButtonsBarHeight() {
        // getMetrics reports the usable height without the navigation bar, and getRealMetrics the
        // full screen. For example, 2340 real minus 2210 usable gives 130; any result that is not
        // positive yields 0.
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics. heightPixels;
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        int navigationbarheight = 0;
        if (realHeight > usableHeight) {
            navigationbarheight = realHeight - usableHeight;
            return navigationbarheight;
        }
        return navigationbarheight;
    }

   
}
