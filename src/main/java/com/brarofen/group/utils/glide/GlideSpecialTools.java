/*
 * Loads a URL into an ImageView through Glide with a solid color or resource shown while loading,
 * on failure and for a null URL. loadImageInImageViewPager picks a square or round fit-center
 * option set and a color from a small palette, chosen by index or at random.
 * loadImageByDefaultBackImage loads with a transparent placeholder and a caller-given fallback.
 * Both do nothing unless GlideToolsUtils.ifAllow accepts the context.
 */
package com.brarofen.group.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarofen.android.R;
import com.brarofen.android.uitl.bitmap.GlideToolsUtils;

import java.util.Random;

/**
 * 返回的图片带默认背景色
 */
public class GlideSpecialTools {

    public static Random random = new Random();
    /**
     * 作为图片占位符和失败的时候的图片占位符
     */
    public static Integer[] drawableIn = new Integer[]{
            R.color.base_faf3ed,
            com.brarofen.group.R.color.group_bg_eefaee,
            com.brarofen.group.R.color.group_bg_f9eded,
            com.brarofen.group.R.color.group_bg_f5edfa};

    /**
     * @param imageType 0 直角  1 圆形
     * @param type      -1 随机背景色，0~3 指定背景色，其他值直接作为占位资源id
     */
    public static void loadImageInImageViewPager(Context context, String url, ImageView iv, int imageType, int type) {
        // Any imageType other than 0 or 1 skips loading, so the ImageView keeps whatever it showed
        // before.
        if (GlideToolsUtils.ifAllow(context) && (imageType == 0 || imageType == 1)) {
            RequestOptions options = null;
            // Values -1 to 3 index the palette; for example, type 2 uses group_bg_f9eded for
            // placeholder, error and fallback.
            if (type >= -1 && type <= 3) {
                if (type == -1) {
                    // With four entries nextInt returns 0 to 3, so every call may get a different
                    // background.
                    type = random.nextInt(drawableIn.length);
                }
                if (imageType == 1) {
                    options = GlideToolsUtils.yuanXingFitCenterOptions.placeholder(drawableIn[type]).error(drawableIn[type]).fallback(drawableIn[type]);
                } else {
                    options = GlideToolsUtils.zhiJiaoFitCenterOptions.placeholder(drawableIn[type]).error(drawableIn[type]).fallback(drawableIn[type]);
                }

            } else {
                // Outside -1 to 3, type is passed straight to Glide as a drawable resource id, so
                // it must be a real id.
                if (imageType == 1) {
                    options = GlideToolsUtils.yuanXingFitCenterOptions.placeholder(type).error(type).fallback(type);
                } else {
                    options = GlideToolsUtils.zhiJiaoFitCenterOptions.placeholder(type).error(type).fallback(type);
                }
            }
            if (options != null) {
                Glide.with(context).load(url).apply(options).into(iv);
            }

        }
    }

    /**
     * 占位透明，加载失败时显示传入的保底图
     */
    public static void loadImageByDefaultBackImage(Context context, String url, ImageView iv, int type) {
        if (GlideToolsUtils.ifAllow(context)) {
            // Only error and fallback show the given resource; while loading the view stays
            // transparent.
            RequestOptions options = GlideToolsUtils.zhiJiaoOptions.placeholder(com.brarofen.group.R.color.group_transparent).error(type).fallback(type);
            if (options != null) {
                Glide.with(context).load(url).apply(options).into(iv);
            }
        }
    }

}
