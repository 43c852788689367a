/*
 * Builds one combined avatar by drawing one to four bitmaps onto a new white ARGB_8888 bitmap of
 * size w by h, chosen by list size. One image fills the canvas, two sit side by side, three put
 * one on the left and two stacked on the right, and four form a 2x2 grid. A white gap of
 * marginWhiteWidth pixels separates the tiles, and any other list size returns the plain white
 * bitmap.
 */
package com.brarofen.nim.ui.contactselector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.List;

/**
 * 合并头像
 */
public class AvatarUtil {
    /**
     * Gap width in pixels; each tile gives up half of it on the side facing the gap, so with 4
     * each tile loses 2 pixels.
     */
    private static final int marginWhiteWidth = 4;// 留白

    /**
     * 获取1到4个头像拼接的头像
     */
    public static Bitmap getAvatar(List<Bitmap> list, int w, int h) {
        Bitmap bto = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bto);
        canvas.drawColor(Color.parseColor("#FFFFFF"));
        switch (list.size()) {
            case 1: {
                Bitmap b1 = list.get(0);
                b1 = Bitmap.createScaledBitmap(b1, w, h, false);
                canvas.drawBitmap(b1, 0, 0, null);
                break;
            }
            case 2: {
                Bitmap b1 = list.get(0);
                b1 = Bitmap.createScaledBitmap(b1, w, h, false);
                Bitmap b2 = list.get(1);
                b2 = Bitmap.createScaledBitmap(b2, w, h, false);

                // For w = 100, each half is 48 wide and the right half is drawn from x = 52, which
                // leaves a 4 pixel gap.
                int marginWhiteWidth2 = w / 2 - marginWhiteWidth / 2;
                // Crops the middle of the full-size scaled image: for w = 100 the crop starts at x
                // = 27 and keeps columns 27 to 74.
                int marginWhiteX = w / 4 + marginWhiteWidth / 2;

                b1 = Bitmap.createBitmap(b1, marginWhiteX, 0, marginWhiteWidth2, h);
                b2 = Bitmap.createBitmap(b2, marginWhiteX, 0, marginWhiteWidth2, h);

                canvas.drawBitmap(b1, 0, 0, null);
                canvas.drawBitmap(b2, w / 2 + marginWhiteWidth / 2, 0, null);

                break;
            }
            case 3: {
                Bitmap b1 = list.get(0);
                b1 = Bitmap.createScaledBitmap(b1, w, h, false);
                Bitmap b2 = list.get(1);
                b2 = Bitmap.createScaledBitmap(b2, w / 2 - marginWhiteWidth / 2, h / 2 - marginWhiteWidth / 2, false);
                Bitmap b3 = list.get(2);
                b3 = Bitmap.createScaledBitmap(b3, w / 2 - marginWhiteWidth / 2, h / 2 - marginWhiteWidth / 2, false);

                int marginWhiteWidth2 = w / 2 - marginWhiteWidth / 2;

                int marginWhiteX = w / 4 + marginWhiteWidth / 2;

                // The left image uses the same centre crop as the two-image case, while the right
                // images are scaled straight to quarter tiles without cropping.
                b1 = Bitmap.createBitmap(b1, marginWhiteX, 0, marginWhiteWidth2, h);

                canvas.drawBitmap(b1, 0, 0, null);
                canvas.drawBitmap(b2, w / 2 + marginWhiteWidth / 2, 0, null);
                canvas.drawBitmap(b3, w / 2 + marginWhiteWidth / 2, h / 2 + marginWhiteWidth / 2, null);

                break;
            }
            case 4: {
                Bitmap b1 = list.get(0);
                // For w = h = 100, each tile is 48 by 48 and starts at 0 or 52 on each axis.
                b1 = Bitmap.createScaledBitmap(b1, w / 2 - marginWhiteWidth / 2, h / 2 - marginWhiteWidth / 2, false);
                Bitmap b2 = list.get(1);

                b2 = Bitmap.createScaledBitmap(b2, w / 2 - marginWhiteWidth / 2, h / 2 - marginWhiteWidth / 2, false);

                Bitmap b3 = list.get(2);
                b3 = Bitmap.createScaledBitmap(b3, w / 2 - marginWhiteWidth / 2, h / 2 - marginWhiteWidth / 2, false);

                Bitmap b4 = list.get(3);
                b4 = Bitmap.createScaledBitmap(b4, w / 2 - marginWhiteWidth / 2, h / 2 - marginWhiteWidth / 2, false);

                canvas.drawBitmap(b1, 0, 0, null);
                canvas.drawBitmap(b2, w / 2 + marginWhiteWidth / 2, 0, null);
                canvas.drawBitmap(b3, 0, h / 2 + marginWhiteWidth / 2, null);
                canvas.drawBitmap(b4, w / 2 + marginWhiteWidth / 2, h / 2 + marginWhiteWidth / 2, null);

                break;
            }
        }

        return bto;
    }
}
