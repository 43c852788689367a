/*
 * A foreground-color span that paints text with a repeating multi-stop linear gradient, using the
 * colors and stops from XuanCaiSpanUtils. Each updateDrawState call shifts the gradient 5 pixels
 * to the right, so repeated redraws move the colors across the text.
 */
package com.brarofen.chatroom.views.drawee;

import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

public class BrarofenForegroundColorSpan extends ForegroundColorSpan {
    private LinearGradient linearGradient;
    private final int step = 5;
    private int tranX = 0;

    public BrarofenForegroundColorSpan(int color) {
        super(color);
        linearGradient = new LinearGradient(0, 0, 300, 100, XuanCaiSpanUtils.colors,
                XuanCaiSpanUtils.position, Shader.TileMode.REPEAT);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The offset wraps back to 0 once it reaches 30000, which is after 6000 calls of 5 pixels
        // each, so the translation value stays small.
        if (tranX >= 30000) {
            tranX = 0;
        }
        tranX += step;
        Matrix matrix = new Matrix();
        matrix.setTranslate(tranX, 0);
        if(linearGradient == null) {
           linearGradient = new LinearGradient(0, 0, 300, 100, XuanCaiSpanUtils.colors,
                    XuanCaiSpanUtils.position, Shader.TileMode.REPEAT);
        }
        linearGradient.setLocalMatrix(matrix);
        ds.setShader(linearGradient);
        ds.setUnderlineText(false);
    }
}
