/*
 * A general dialog built from base_dialog, with an optional title, text content, a frame for a
 * custom view and up to three buttons. Views are looked up in onCreate, so the setters and
 * setContentView(View) work only after the dialog is created, e.g. after show(). The setters
 * return this so calls can be chained.
 */
package com.brarofen.chatroom.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.inter.OnItemListener;

/**
 * 对话框
 */
public class BaseDialog extends Dialog {

    private TextView title;
    private TextView content;
    private FrameLayout frameLayout;
    private TextView leftBtn;
    private TextView rightBtn;
    private TextView centerBtn;
    private View line1;
    private View line2;
    private View titleLine;
    private View titleLine2;

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This overload takes a layout id and is not the one overridden below, so it inflates the
        // whole dialog layout.
        setContentView(R.layout.base_dialog); // 内容布局

        frameLayout = (FrameLayout) findViewById(R.id.changed_view);
        title = (TextView) findViewById(R.id.title); // 标题
        content = (TextView) findViewById(R.id.content); // 内容
        leftBtn = (TextView) findViewById(R.id.left_btn); // 左按钮
        centerBtn = (TextView) findViewById(R.id.center_btn); // 中按钮
        rightBtn = (TextView) findViewById(R.id.right_btn); // 右按钮

        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        titleLine = findViewById(R.id.title_line);
        titleLine2 = findViewById(R.id.title_line2); //下面分割线
    }

    /**
     * Puts a non-null view inside the changed_view frame, replacing any earlier custom view but
     * keeping the rest of the layout; null goes to Dialog's own setContentView.
     */
    @Override
    public void setContentView(View view) {
        if (view != null) {
            frameLayout.setVisibility(View.VISIBLE);
            frameLayout.removeAllViews();
            frameLayout.addView(view);
        } else {
            super.setContentView(view);
        }
    }


    /**
     * 按钮1 按钮2 按钮3
     */
    public BaseDialog setBtnTexts(final OnItemListener listener, final String... btns) {
        // Shows the bottom divider by default and hides it only when no texts are given.
        titleLine2.setVisibility(View.VISIBLE);
        // One text uses the left button, two use left and right, and three use all three; a count
        // above three shows no button.
        if (btns.length == 1) {
            leftBtn.setVisibility(View.VISIBLE);
            leftBtn.setText(btns[0]);

        } else if (btns.length == 2) {
            leftBtn.setText(btns[0]);
            rightBtn.setText(btns[1]);
            leftBtn.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            rightBtn.setVisibility(View.VISIBLE);

        } else if (btns.length == 3) {
            leftBtn.setText(btns[0]);
            centerBtn.setText(btns[1]);
            rightBtn.setText(btns[2]);
            leftBtn.setVisibility(View.VISIBLE);
            centerBtn.setVisibility(View.VISIBLE);
            rightBtn.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        } else if (btns.length == 0) {
            titleLine2.setVisibility(View.GONE); //无按钮隐藏下面分割线
        }

        if (listener != null) {
            // One listener serves all three buttons and tells them apart by view id, passing a
            // position and the button text to onItemClick.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.left_btn) {
                        listener.onItemClick(v, 0, btns[0]);
                    } else if (v.getId() == R.id.center_btn) {
                        listener.onItemClick(v, 1, btns[1]);
                    } else if (v.getId() == R.id.right_btn) {
                        // The right button's position depends on the count: item 1 with two texts,
                        // item 2 with three; e.g. texts ("No","Yes") report "Yes" at position 1.
                        if (btns.length == 2) {
                            listener.onItemClick(v, 1, btns[1]);
                        } else if (btns.length == 3) {
                            listener.onItemClick(v, 2, btns[2]);
                        }
                    }
                }
            };
            leftBtn.setOnClickListener(clickListener);
            centerBtn.setOnClickListener(clickListener);
            rightBtn.setOnClickListener(clickListener);
        }
        return this;
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public BaseDialog setTitle(String title) {
        this.title.setVisibility(View.VISIBLE);
        this.title.setText(title);
        return this;
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public BaseDialog setTitleCharSequence(CharSequence title) {
        this.title.setVisibility(View.VISIBLE);
        this.title.setText(title);
        return this;
    }

    /**
     * 设置内容
     *
     * @param content 内容
     */
    public BaseDialog setContent(String content) {
        this.content.setVisibility(View.VISIBLE);
        this.content.setText(content);
        return this;
    }

    /**
     * 获取BaseDialog 内容View 用于自定义内容
     */
   public TextView getContent() {
       // Makes the content view visible before returning it, so callers can fill it with their own
       // text or spans.
       this.content.setVisibility(View.VISIBLE);
       return this.content;
   }

    /**
     * 设置标题下面横线的可见
     * @param visible
     * @return
     */
   public BaseDialog setTitleLineVisible(int visible){
       // Passes a View visibility constant such as View.GONE straight to the title divider.
       titleLine.setVisibility(visible);
       return this;
   }

}
