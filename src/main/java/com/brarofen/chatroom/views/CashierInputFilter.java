/*
 * An Android InputFilter that keeps an amount field in the form ￥ followed by digits, capped at
 * MAX_VALUE. filter runs before each edit: returning "" drops inserted text or lets a deletion go
 * through, and any other return value replaces the inserted text. Some cases also rewrite the
 * whole field through etCustomInput.setText instead of only returning a value.
 */
package com.brarofen.chatroom.views;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.brarofen.android.uitl.BaseToastUtils;

import java.util.regex.Pattern;

/*
 * 名称：CashierInputFilter
 */
public class CashierInputFilter implements InputFilter {
    Pattern mPattern;
    EditText etCustomInput;
    /**
     * Per instance, so setRechargeMax changes the cap of this filter only.
     */
    private int MAX_VALUE = 20000;//默认有限额充值是2万

    public CashierInputFilter(EditText etCustomInput) {
        this.etCustomInput = etCustomInput;
        // Matches only runs of digits and ￥ signs, including the empty run.
        mPattern = Pattern.compile("([0-9]|\\￥)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        //删除字符的情况
        if (TextUtils.isEmpty(sourceText)) {
            // Deleting the last remaining character puts a ￥ in its place, so backspace never
            // empties the field.
            if (!TextUtils.isEmpty(destText) && destText.length() == 1) {//只剩一位时保留￥
                return "￥";
            } else if (!TextUtils.isEmpty(destText) && destText.length() >= 1 && dstart == 0 && dend == 1) {//删除第一位时恢复原文本

                etCustomInput.setText(destText);
                return "";
            } else if (!TextUtils.isEmpty(destText) && destText.length() > 2 && dstart == 1) {//字符串中间情况
                String end1 = destText.substring(dend, destText.length());
                double digit = 0;
                try {
                    digit = Double.parseDouble(end1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (digit == 0) {//剩余金额为0时只保留 ￥
                    etCustomInput.setText("￥");
                    return "￥";
                }
            }
            return "";
        }
        if (!mPattern.matcher(source).matches()) {//非数字
            if (TextUtils.isEmpty(destText)) {
                return "￥";
            } else {
                return "";
            }
        }
        // Blocks a leading zero: with only ￥ in the field, typing "0" returns the replaced range,
        // which is empty for a plain insert.
        if (!TextUtils.isEmpty(destText) && destText.length() == 1 && "0".contentEquals(source)) { //只有一位时不接受输入0
            return dest.subSequence(dstart, dend);
        }
        // Never inserts a second ￥ once the field has text.
        if (destText.length() > 0 && "￥".contentEquals(source)) {
            return "";
        }

        //最大值处理
        String cashierContentTemp = (destText.substring(0, dstart) + sourceText + destText.substring(dend)).replaceAll("￥", "");
        if (TextUtils.isEmpty(cashierContentTemp)) {
            return destText + sourceText;
        } else if (Double.parseDouble(cashierContentTemp) > MAX_VALUE) {
            String maxString = "￥" + MAX_VALUE;
            etCustomInput.setText("￥" + MAX_VALUE);
            etCustomInput.setSelection(maxString.length());
            BaseToastUtils.getInstance().showToast("最高充值" + maxString + "，已为您自动调整");
            return "";
        }

        //没有 ￥ 前缀时补上
        if ((destText.substring(0, dstart) + destText.substring(dend)).startsWith("￥") || sourceText.startsWith("￥")) {
            return sourceText;
        } else {
            return "￥" + sourceText;
        }

    }

    /**
     * Applies from the next edit on; text already in the field is not checked again.
     */
    public void setRechargeMax(int rechargeMax) {
        MAX_VALUE = rechargeMax;
    }
}
