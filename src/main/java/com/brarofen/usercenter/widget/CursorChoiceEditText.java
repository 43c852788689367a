/*
 * Keeps the caret of this edit field off index 0 while it holds text: whenever the selection
 * starts or ends at 0, it is collapsed to a caret at index 1.
 */
package com.brarofen.usercenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

//通过监听此方法，对EditText的光标位置进行控制，如果始终处于首位置，则将光标设置到第2位.这样就保证了不会出现光标刚好处于只能删除不能前移的位置
public class CursorChoiceEditText extends EditText {
    public CursorChoiceEditText(Context context) {
        this(context, null);
    }

    public CursorChoiceEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CursorChoiceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (getText().length() > 0) {
            if (selStart == 0 || selEnd == 0) {
                // For text "abc", a tap before "a" or a selection (0,3) becomes a caret at 1; this
                // call re-enters the method with (1,1), which fails the check, so it does not
                // loop.
                setSelection(1);
            }
        }
    }
}
