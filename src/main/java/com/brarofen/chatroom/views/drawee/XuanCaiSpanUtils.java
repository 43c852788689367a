/*
 * Supplies the gradient span and the color table it shares. getInstance returns a new object on
 * each call. isXuancai is an exact, case-sensitive match on the span's hex base color, so null or
 * different casing returns false.
 */
package com.brarofen.chatroom.views.drawee;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

public class XuanCaiSpanUtils  {
    private XuanCaiSpanUtils() {
    }

    public static XuanCaiSpanUtils getInstance() {
        return new XuanCaiSpanUtils();
    }

    public ForegroundColorSpan getXuanCaiSpan() {
        return new BrarofenForegroundColorSpan(Color.parseColor("#ffe14c"));
    }


    public static boolean isXuancai(String nameColor){
        if("#ffe14c".equals(nameColor)){
            return true;
        }

        return false;
    }

    /**
     * Paired index by index with position; LinearGradient needs both arrays to be the same length,
     * here 11.
     */
    public static final int [] colors = new int[]{
            -7602205, -3670145, -589934, -11374, -21358, -28014, -23562, -1986049, -5000705, -5126145, -7612929
    };

    public static final float [] position = new float[]{
            0.0f, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f,0.9f, 1.0f
    };
}
