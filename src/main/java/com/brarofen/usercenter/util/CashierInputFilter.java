/*
 * Filters edits to an amount field so the text stays a "￥" prefix followed by digits, capped at
 * MAX_VALUE (20000 unless setRechargeMax changes it). Android calls filter on each edit with the
 * new text and the current text, and the returned value is inserted instead. Some branches also
 * rewrite the EditText directly. Deletions, characters outside the pattern, a leading zero and
 * amounts over the cap each take their own branch before the prefix is added.
 */
package com.brarofen.usercenter.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.brarofen.android.uitl.BaseToastUtils;

import java.util.regex.Pattern;

/**
 * 柜台输入过滤器
 */
public class CashierInputFilter implements InputFilter {

    /**
     * The field this filter writes back to; it must be the field the filter is attached to.
     */
    EditText etCustomInput;
    /**
     * 最高充值
     */
    private int MAX_VALUE = 20000;
    Pattern mPattern;

    public CashierInputFilter(EditText editText) {
        etCustomInput = editText;
        // 只允许数字和￥
        String regEx = "([0-9]|￥)*";
        // Matches only a whole string made of digits and "￥", including the empty string.
        mPattern = Pattern.compile(regEx);
    }

    /**
     * @param source 新输入的/新删除的
     * @param dest   已存在的字符串
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        //过滤出输入框新输入的字符串
        String newInput = source.toString();
        //已在输入框内的字符串
        String newDest = dest.toString();
        // An empty source means characters are being deleted.
        if (TextUtils.isEmpty(newInput)) { // back key
            if (TextUtils.isEmpty(newDest)) {
                return "";
            }
            // Deleting from a one-character text puts "￥" back, so the prefix survives a
            // backspace.
            if (newDest.length() == 1) {
                return "￥";
            }

            // Deleting exactly the first character (the prefix) resets the field to its existing
            // text, which keeps the prefix in place.
            if (!TextUtils.isEmpty(newDest) && newDest.length() >= 1 && dstart == 0 && dend == 1) {
                etCustomInput.setText(newDest);
                return "";
            }

            // Deleting right after the prefix: if the remaining digits parse to 0, or fail to
            // parse, the field is reset to "￥". For example, deleting "5" from "￥50" leaves "0",
            // so the field becomes "￥".
            if (!TextUtils.isEmpty(newDest) && newDest.length() > 2 && dstart == 1) {
                // 阿拉伯数字
                String leftStr = newDest.substring(dend, newDest.length());
                double left = 0;
                try {
                    left = Double.parseDouble(leftStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (left == 0) {
                    etCustomInput.setText("￥");
                    return "￥";
                }
            }
            return "";
        } else if (!mPattern.matcher(source).matches()) {
            // A rejected character is dropped when text exists; in an empty field it becomes "￥".
            if (!TextUtils.isEmpty(newDest)) {
                return "";
            }
            return "￥";
        }
        // When only the prefix exists, a typed "0" returns the replaced range unchanged, which
        // blocks a leading zero such as "￥0".
        if (!TextUtils.isEmpty(newDest) && newDest.length() == 1 && "0".contentEquals(source)) {
            return dest.subSequence(dstart, dend);
        }

        if (newDest.length() > 0 && "￥".contentEquals(source)) {
            return ""; // 已有内容时不允许再输入￥
        }
        // Builds the text as it would read after the edit, then strips "￥" to get the bare number.
        String op = newDest.substring(0, dstart) + newInput + newDest.substring(dend);
        op = op.replaceAll("￥", "");
        if (TextUtils.isEmpty(op)) {
            return newDest + newInput;
        }
        // Example with cap 20000: typing "1" after "￥2000" gives op "20001", so the field becomes
        // "￥20000", the cursor moves to the end, and a toast is shown.
        if (Double.parseDouble(op) > MAX_VALUE) {
            String text = "￥" + MAX_VALUE;
            etCustomInput.setText(text);
            etCustomInput.setSelection(text.length());
            BaseToastUtils.getInstance().showToast("最高充值" + text + "，已为您自动调整");
            return ""; // 超过上限时已改为最高值
        }
        // The prefix is added only when neither the surrounding text nor the input already starts
        // with "￥". Typing "8" into an empty field returns "￥8".
        if ((newDest.substring(0, dstart) + newDest.substring(dend)).startsWith("￥") || newInput.startsWith("￥")) {
            return newInput;
        } else {
            return "￥" + newInput;
        }
    }

    /**
     * The new cap applies from the next filter call; text already in the field is not checked
     * again.
     */
    public void setRechargeMax(int rechargeMax) {
        MAX_VALUE = rechargeMax;
    }
}
