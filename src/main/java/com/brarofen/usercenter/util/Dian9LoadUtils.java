/*
 * Sets nine-patch images loaded from a URL as a view's background, caching decoded bitmaps by URL
 * in a static map. loadDian9Tu reuses a cached bitmap when one exists. Otherwise Glide downloads
 * the file, and it is decoded and passed to setNinePathImage. Only bitmaps with a valid nine-patch
 * chunk are applied and cached. clearDrawable recycles every cached bitmap and empties the map.
 */
package com.brarofen.usercenter.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Dian9LoadUtils {

    /**
     * Keyed by image URL. The map is static, so entries are shared across all callers and contexts
     * until clearDrawable runs.
     */
    private static HashMap<String, Bitmap> drawableHashMap = new HashMap<>();


    public static void clearDrawable() {
        if (drawableHashMap != null) {
            for (Map.Entry<String, Bitmap> entry : drawableHashMap.entrySet()) {
                // Recycling frees the pixel memory; a recycled bitmap can no longer be drawn.
                entry.getValue().recycle();
            }
            drawableHashMap.clear();
        }
    }

    /**
     * 加载.9图
     */
    public static void loadDian9Tu(Context context, View view, String imgUrl) {
        // Skips the load when the context is null or is an Activity that has been destroyed.
        if (!isContextAvaliable(context)) {
            return;
        }
        if (drawableHashMap != null && drawableHashMap.get(imgUrl) != null) {
            setNinePathImage(context, view, drawableHashMap.get(imgUrl), imgUrl);
        } else {
            // Glide fetches the raw file, and BitmapFactory decodes it below, so any nine-patch
            // chunk stored in the file is read here.
            Glide.with(context).asFile().load(imgUrl).into(new CustomTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    // The context is checked again because the Activity may have been destroyed
                    // while the download ran.
                    if (isContextAvaliable(context)) {
                        try {
                            FileInputStream fileInputStream = new FileInputStream(resource);
                            // decodeStream returns null for data it cannot decode, and
                            // setNinePathImage ignores a null bitmap.
                            Bitmap rawBitmap = BitmapFactory.decodeStream(fileInputStream);
                            setNinePathImage(context, view, rawBitmap, imgUrl);
                            fileInputStream.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });

        }
    }

    private static boolean isContextAvaliable(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return false;
        }
        return true;
    }


    /**
     * 设置.9图片
     */
    public static void setNinePathImage(Context context, View view, Bitmap rawBitmap,String imgUrl) {
        if (rawBitmap != null) {
            // If the chunk is missing or invalid, the view keeps its background and the bitmap is
            // not cached.
            byte[] chunk = rawBitmap.getNinePatchChunk();
            //判断是否为9.png
            if (NinePatch.isNinePatchChunk(chunk)) {
                // The empty Rect gives the drawable zero padding.
                NinePatchDrawable patchyDrawable = new NinePatchDrawable(context.getResources(), rawBitmap, chunk, new Rect(), null);
                view.setBackground(patchyDrawable);
                // Only the first bitmap stored for a URL is kept; a later decode of the same URL
                // is applied to the view but not cached.
                if (drawableHashMap != null && !drawableHashMap.containsKey(imgUrl)){
                    drawableHashMap.put(imgUrl,rawBitmap);
                }
            }
        }
    }

}
