/*
 * Paste handling in an EditText first cleans the clipboard text. When it contains U+200E
 * (left-to-right mark), every U+200E and U+2004 is removed from it. The default paste then inserts
 * the cleaned text.
 */
package com.brarofen.nim.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * @ClassName NimInputEditText
 */
public class NimInputEditText extends EditText {

    public NimInputEditText(Context context) {
        super(context);
    }

    public NimInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NimInputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) { // 粘贴
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null && cmb.getText() != null && !TextUtils.isEmpty(cmb.getText())) {
                // U+2004 is stripped only when U+200E is also present.
                if (cmb.getText().toString().contains("\u200E")) {
                    // The clipboard itself is rewritten, so the cleaned text stays there after the
                    // paste.
                    cmb.setText(cmb.getText().toString().replace("\u200E", "")
                            .replace("\u2004", ""));
                }
            }
        }
        return super.onTextContextMenuItem(id);
    }

}
