/*
 * Holds shared Glide RequestOptions presets and the context check that each GlideTools method runs
 * before touching Glide. ifAllow decides whether a request may start for a given context. It
 * unwraps ContextWrapper layers to find any Activity in the chain and to check whether that
 * Activity is still alive.
 */
package com.brarofen.android.uitl.bitmap;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideToolsUtils {

    //直角图片的加载配置
    public static RequestOptions zhiJiaoOptions = new RequestOptions()
            .centerCrop()
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    //圆型的图片加载配置
    public static RequestOptions yuanXingOptions = new RequestOptions()
            .centerCrop()
            .transform(new CircleCrop())
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL);


    //直角图片的加载配置
    public static RequestOptions zhiJiaoFitCenterOptions = new RequestOptions()
            .fitCenter()
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    //圆形的图片加载配置
    public static RequestOptions yuanXingFitCenterOptions = new RequestOptions()
            .fitCenter()
            .transform(new CircleCrop())
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    //定义不许改变图片头像的加载
    public static RequestOptions roundOptions = new RequestOptions()
            .centerCrop()
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    //定义不许改变的圆角配置
    public static RequestOptions centerRoundedCrop = new RequestOptions()
            .centerCrop()
            .transform(new RoundedCorners(8))
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * Shrinks the image to fit without cropping, at HIGH rather than IMMEDIATE priority; these are
     * the same settings loadImageFitXy uses, minus its placeholders.
     */
    public static RequestOptions rectangleOptionsFitXy = new RequestOptions()
            .centerInside()
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * 描述：校验context
     */
    //检验context的合法性
    public static boolean ifAllow(Context context) {
        // Any exception during the walk counts as not allowed.
        try {
            //如果是application直接允许
            if (context instanceof Application) {
                // An Application context is not tied to an Activity lifecycle, so no destroyed
                // check applies.
                return true;
            }
            if (context instanceof ContextWrapper) {
                // Walks inward through the base contexts, keeping the innermost Activity it meets.
                // For example, a ContextThemeWrapper around a live Activity passes, while a
                // Service context (a ContextWrapper with no Activity inside) fails.
                Context base = context;
                Activity activity = null;
                //如果它是一个contextWrapper,就去获取它的baseContext
                while (base instanceof ContextWrapper) {
                    //如果baseContext是一个Activity，那么最后的baseContext我们要,这个Activity
                    if (base instanceof Activity) {
                        activity = (Activity) base;
                    }
                    //提取baseContext
                    base = ((ContextWrapper) base).getBaseContext();
                }
                // Allowed only when the chain ends on a non-null base context and the Activity
                // found is not destroyed.
                return base != null && activity != null && !activity.isDestroyed();
            }
        } catch (Exception e) {
            return false;
        }
        // Reached for null and for any context that is neither an Application nor a
        // ContextWrapper.
        return false;
    }
}
