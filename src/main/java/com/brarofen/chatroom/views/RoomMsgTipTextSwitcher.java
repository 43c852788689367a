/*
 * A TextSwitcher that is its own view factory, so each child it switches between is a single-line
 * white TextView at size 14, limited to 18 characters, vertically centered and without padding.
 * Callers only set text; the switcher builds the children and animates between them.
 */
package com.brarofen.chatroom.views;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public class RoomMsgTipTextSwitcher  extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private Context mContext;
    public RoomMsgTipTextSwitcher(Context context) {
        this(context, null);
    }

    public RoomMsgTipTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The factory has to be set here, before any text is set, because setFactory is what
        // creates the switcher's two child views through makeView.
        setFactory(this);
    }

    @Override
    public View makeView() {
        TextView textView =new TextView(mContext);
        textView.setSingleLine();
        textView.setTextSize(14);// 设置字体大小
        // The length filter also applies to text set from code, so a 25-character tip is shown as
        // its first 18 characters.
        textView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });//显示的字数
        textView.setTextColor(Color.parseColor("#ffffff"));//字体颜色
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setIncludeFontPadding(false);
        // WRAP_CONTENT width with MATCH_PARENT height, plus vertical centering, keeps each line
        // centered in the switcher's height.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        param.gravity = Gravity.CENTER_VERTICAL;//垂直居中显示
        textView.setLayoutParams(param);
        textView.setPadding(0,0,0,0);
        return textView;
    }
}
