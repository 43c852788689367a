/*
 * Loads images into ImageViews with Glide, choosing placeholder, error and fallback images per
 * call. Each method first asks GlideToolsUtils.ifAllow whether loading may go ahead for the
 * context, and returns silently if not. The pager loader takes one of four background colors,
 * chosen at random or by index, or a resource id from the caller. The other two loaders use a
 * transparent placeholder with an error image that is either supplied or fixed.
 */
package com.brarofen.common.utils.glidetools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarofen.android.uitl.bitmap.GlideToolsUtils;
import com.brarofen.common.R;

import java.util.Random;

public class GlideSpecialTools {

    /**
     * Shared by all callers to pick a random background color.
     */
    public static Random random = new Random();

    /**
     * The four placeholder colors that index values 0 to 3 select.
     */
    public static Integer drawableIn[] = new Integer[]{R.color.bg_faf3ed, R.color.bg_eefaee, R.color.bg_f9eded, R.color.bg_f5edfa};

    /**
     * 展示轮播图
     */
    public static void loadImageInImageViewPager(Context context, String url, ImageView iv, int allowType, int drawableIn) {
        // Only allowType 0 and 1 are handled; any other value loads nothing.
        if (!GlideToolsUtils.ifAllow(context) || (allowType != 0 && allowType != 1)) {
            return;
        }
        RequestOptions options = null;
        // Values below -1 or above 3 are used as a resource id as they stand. -1 means a random
        // color, and 0 to 3 index the color array, so 2 gives R.color.bg_f9eded.
        if (drawableIn < -1 || drawableIn > 3) {
            // allowType 1 builds on yuanXingFitCenterOptions and allowType 0 on
            // zhiJiaoFitCenterOptions.
            if (allowType == 1) {
                options = GlideToolsUtils.yuanXingFitCenterOptions
                    .placeholder(drawableIn)
                    .error(drawableIn)
                    .fallback(drawableIn);
            } else {
                options = GlideToolsUtils.zhiJiaoFitCenterOptions
                    .placeholder(drawableIn)
                    .error(drawableIn)
                    .fallback(drawableIn);
            }
        } else {
            if (drawableIn == -1) {
                // The parameter hides the static array, so the array is reached through the class
                // name; nextInt(4) yields 0 to 3.
                int index = random.nextInt(GlideSpecialTools.drawableIn.length);//[0-3]四个数字随机生成
                drawableIn = index;
            }
            if (allowType == 1) {
                options = GlideToolsUtils.yuanXingFitCenterOptions
                    .placeholder(GlideSpecialTools.drawableIn[drawableIn])
                    .error(GlideSpecialTools.drawableIn[drawableIn])
                    .fallback(GlideSpecialTools.drawableIn[drawableIn]);
            } else {
                options = GlideToolsUtils.zhiJiaoFitCenterOptions
                    .placeholder(GlideSpecialTools.drawableIn[drawableIn])
                    .error(GlideSpecialTools.drawableIn[drawableIn])
                    .fallback(GlideSpecialTools.drawableIn[drawableIn]);
            }

        }
        if (options != null) {
            Glide.with(context).load(url).apply(options).into(iv);
        }
    }

    /**
     * 直接按默认底图来展示图片
     *
     * @param context
     * @param url
     * @param iv
     * @param error
     */
    public static void loadImageByDefaultBackImage(Context context, String url, ImageView iv, int error) {
        if (!GlideToolsUtils.ifAllow(context)) {
            return;
        }
        // The transparent placeholder shows while loading; error is used both when loading fails
        // and, as Glide's fallback, when the url is null.
        RequestOptions options = GlideToolsUtils.zhiJiaoOptions
            .placeholder(com.brarofen.android.R.color.base_transparent)
            .error(error)
            .fallback(error);
        if (options != null) {
            Glide.with(context).load(url).apply(options).into(iv);
        }
    }


    /**
     * 展示滚动的图片
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void loadImageInFlushPager(Context context, String url, ImageView iv) {
        if (!GlideToolsUtils.ifAllow(context)) {
            return;
        }
        // Same scheme as loadImageByDefaultBackImage, but the launch-screen drawable is the fixed
        // error and fallback image.
        RequestOptions options = GlideToolsUtils.zhiJiaoOptions
            .placeholder(com.brarofen.android.R.color.base_transparent)
            .error(R.drawable.launchscreen2x)
            .fallback(R.drawable.launchscreen2x);
        if (options != null) {
            Glide.with(context).load(url).apply(options).into(iv);
        }
    }


}
