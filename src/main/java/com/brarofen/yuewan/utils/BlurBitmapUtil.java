/*
 * Singleton helper that blurs a bitmap with RenderScript's intrinsic blur after scaling it to the
 * requested width and height. Each call creates and destroys its own RenderScript context and
 * allocations, so no RenderScript resources are kept between calls.
 */
package com.brarofen.yuewan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBitmapUtil {

    private static BlurBitmapUtil sInstance;

    private BlurBitmapUtil() {
    }

    public static BlurBitmapUtil instance() {
        if (sInstance == null) {
            synchronized (BlurBitmapUtil.class) {
                if (sInstance == null) {
                    sInstance = new BlurBitmapUtil();
                }
            }
        }
        return sInstance;
    }

    public Bitmap blurBitmap(Context context, Bitmap image, float blurFactor,int with,int hgihit) {
        // Scaling first sets the output size; a smaller target also means fewer pixels to blur.
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, with, hgihit, false);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        RenderScript rs = RenderScript.create(context);
        // U8_4 is four 8-bit channels per pixel, matching the RGBA layout of the bitmaps being
        // blurred.
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        //设置渲染的模糊程度, 25f是最大模糊度
        blur.setRadius(blurFactor);
        blur.setInput(tmpIn);
        // forEach writes the blurred pixels into tmpOut, and copyTo then moves them into
        // outputBitmap.
        blur.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        // All RenderScript objects are destroyed before returning, so only the returned bitmap
        // outlives the call.
        tmpIn.destroy();
        tmpOut.destroy();
        blur.destroy();
        rs.destroy();
        return outputBitmap;
    }
}
