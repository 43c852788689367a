/*
 * Static helpers that build Glide requests for an ImageView. Each one first checks the context
 * with GlideToolsUtils.ifAllow and returns without loading if that check fails. It then picks a
 * scale type, an optional shape (through the private mode helper or a transform), placeholder,
 * error and fallback resources and an optional 300 ms cross-fade, and finally calls into. Several
 * methods share the four-colour drawableIn palette and the shared random generator for their
 * placeholders, while the two memory methods forward system memory callbacks to Glide.
 */
package com.brarofen.android.uitl.bitmap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.brarofen.android.R;
import com.brarofen.android.uitl.glide.GlideApp;
import com.brarofen.android.uitl.glide.CustomGlideExtension;
import com.bumptech.glide.RequestBuilder;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;

import java.util.Random;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideTools {


    /**
     * Shared by every method and call; it is used only when a caller passes -1 to get a random
     * palette colour.
     */
    public static Random random = new Random();
    /**
     * Four placeholder colours; a placeholder argument from 0 to 3 is an index into this array, so
     * 2 shows base_f9eded, and -1 picks one of the four at random.
     */
    public static Integer[] drawableIn = {R.color.base_faf3ed, R.color.base_eefaee, R.color.base_f9eded, R.color.base_f5edfa};

    /*************************************************矩形加载******************************************************/


    public static void loadImageCenterCrop(Context context, String photoUrl, ImageView iv, int roundMode, int placeDrawableIndex) {
        // Skips the load entirely when the context is not usable, e.g. when its Activity is
        // destroyed, so no request is started.
        if (!GlideToolsUtils.ifAllow(context)) {
            return;
        }

        // Modes outside 0 to 2 load nothing and leave the view as it is.
        if (roundMode == 0 || roundMode == 1 || roundMode == 2) {
            RequestBuilder<Drawable> glide = GlideApp.with(context).load(photoUrl);

            // Values from -1 to 3 select from the palette; any other value is taken as a drawable
            // or colour resource id and used as is, so resource ids cannot be passed in that
            // range.
            if (placeDrawableIndex >= -1 && placeDrawableIndex <= 3) {
                if (placeDrawableIndex == -1) {
                    placeDrawableIndex = random.nextInt(drawableIn.length);
                }
                glide = mode(glide, roundMode);
                // One colour covers all three states: while loading, on failure, and when photoUrl
                // is null (the fallback).
                glide = glide.placeholder(drawableIn[placeDrawableIndex]).error(drawableIn[placeDrawableIndex]).fallback(drawableIn[placeDrawableIndex]);
            } else {
                glide = mode(glide, roundMode);
                glide = glide.placeholder(placeDrawableIndex).error(placeDrawableIndex).fallback(placeDrawableIndex);
            }
            if (glide != null) {
                glide.into(iv);
            }
        }
    }

    public static void loadImageCenterCrop(Context context, String photoUrl, ImageView iv, boolean isAnimation, int roundMode, int placeDrawableIndex) {
        if (!GlideToolsUtils.ifAllow(context)) {
            return;
        }

        if (roundMode == 0 || roundMode == 1 || roundMode == 2) {
            RequestBuilder<Drawable> glide = GlideApp.with(context).load(photoUrl);

            if (placeDrawableIndex >= -1 && placeDrawableIndex <= 3) {
                if (placeDrawableIndex == -1) {
                    placeDrawableIndex = random.nextInt(drawableIn.length);
                }
                glide = mode(glide, roundMode);
                glide = glide.placeholder(drawableIn[placeDrawableIndex]).error(drawableIn[placeDrawableIndex]).fallback(drawableIn[placeDrawableIndex]);
            } else {
                glide = mode(glide, roundMode);
                glide = glide.placeholder(placeDrawableIndex).error(placeDrawableIndex).fallback(placeDrawableIndex);
            }
            // A 300 ms cross-fade with cross-fading enabled, so the placeholder fades out while
            // the loaded image fades in instead of the image simply being drawn over it.
            if (isAnimation) {
                glide.transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(iv);
            } else {
                glide.into(iv);
            }
        }
    }

    public static void loadGiftBitmap(Context context, String photoUrl, ImageView iv, int placeDrawableIndex) {
        if (!GlideToolsUtils.ifAllow(context)) {
            return;
        }
        // Always uses shape mode 2 and decodes to a Bitmap rather than a Drawable; the placeholder
        // rule matches the other overloads, but no mode choice or cross-fade is offered.
        RequestBuilder<Bitmap> glide = mode(GlideApp.with(context).asBitmap().load(photoUrl), 2);

        if (placeDrawableIndex >= -1 && placeDrawableIndex <= 3) {
            if (placeDrawableIndex == -1) {
                placeDrawableIndex = random.nextInt(drawableIn.length);
            }
            glide = glide.placeholder(drawableIn[placeDrawableIndex]).error(drawableIn[placeDrawableIndex]).fallback(drawableIn[placeDrawableIndex]);
        } else {
            glide = glide.placeholder(placeDrawableIndex).error(placeDrawableIndex).fallback(placeDrawableIndex);
        }
        if (glide != null) {
            glide.into(iv);
        }
    }

    public static void loadImageCenterCrop(Context context, String photoUrl, ImageView iv, int roundMode, int placeDrawableIndex, int errorDrawableIndex, int fallbackDrawableIndex) {
        if (!GlideToolsUtils.ifAllow(context)) {
            return;
        }

        if (roundMode == 0 || roundMode == 1 || roundMode == 2) {
            RequestBuilder<Drawable> glide = GlideApp.with(context).load(photoUrl);

            // Here the three resource arguments are passed straight through, and none of them is
            // read as a palette index.
            glide = mode(glide, roundMode);
            if (glide == null) {
                return;
            }

            glide.placeholder(placeDrawableIndex).error(errorDrawableIndex).fallback(fallbackDrawableIndex).into(iv);
        }
    }

    public static void glideLoadeCrossFade300(Context context, String photoUrl, ImageView iv, RequestOptions options) {
        if (!GlideToolsUtils.ifAllow(context)) {
            return;
        }
        // Uses plain Glide with caller-supplied options, such as the presets in GlideToolsUtils,
        // instead of the generated API, with a fixed 300 ms cross-fade.
        Glide.with(context)
                .load(photoUrl)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(iv);
    }

    /*************************************************fixXY加载******************************************************/
    public static void loadImageFitXy(Context context, String photoUrl, ImageView iv) {
        if (!GlideToolsUtils.ifAllow(context)) {
            return;
        }
        // Scales with centerInside, which shrinks the image to fit the view without cropping and
        // does not enlarge it. White covers loading, error and a null URL, and
        // DiskCacheStrategy.ALL keeps both the source and the transformed result on disk.
        GlideApp.with(context)
                .load(photoUrl)
                .placeholder(R.color.base_ffffff)
                .error(R.color.base_ffffff)
                .fallback(R.color.base_ffffff)
                .centerInside()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv);
    }


    public static void loadImageFitXyByColor(Context context, String photoUrl, ImageView iv, int color, int errorColor, int fallBackColor) {
        if (!GlideToolsUtils.ifAllow(context)) {
            return;
        }
        // Same request as loadImageFitXy, but the caller chooses the resources for the three
        // states.
        GlideApp.with(context)
                .load(photoUrl)
                .placeholder(color)
                .error(errorColor)
                .fallback(fallBackColor)
                .centerInside()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv);
    }


    public static void glideLoadeTop(Context context, String photoUrl, ImageView iv, int dp, int color, int errorColor, int fallBackColor) {
        if (!GlideToolsUtils.ifAllow(context)) {
            return;
        }
        // Only the top two corners are rounded; dp is passed unconverted as the radius, and the
        // margin is 0. IMMEDIATE puts this request ahead of HIGH-priority loads.
        GlideApp.with(context)
                .load(photoUrl)
                .placeholder(color)
                .error(errorColor)
                .fallback(fallBackColor)
                .centerInside()
                .priority(Priority.IMMEDIATE)
                .transform(new RoundedCornersTransformation(dp, 0, RoundedCornersTransformation.CornerType.TOP))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv);
    }

    public static void loadImageByRound(Context context, String photoUrl, ImageView iv, int dp, int color) {
        if (!GlideToolsUtils.ifAllow(context)) {
            return;
        }
        // The single color resource stands in for loading, error and a null URL, and the corner
        // shape comes from GlideRoundTransform, built from the context and dp.
        GlideApp.with(context)
                .load(photoUrl)
                .centerCrop()
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(color)
                .error(color)
                .fallback(color)
                .transform(new GlideRoundTransform(context, dp))
                .into(iv);
    }

    public static void onLowMemory(Context context) {
        if (!GlideToolsUtils.ifAllow(context)) {
            return;
        }
        // Any exception thrown by Glide here is swallowed, so the memory callback does not
        // propagate it to the caller.
        try {
            GlideApp.with(context).onLowMemory();
        }catch (Exception e) {
        }
    }

    public static void onTrimMemory(Context context, int level) {
        if (!GlideToolsUtils.ifAllow(context)) {
            return;
        }
        try {
            // level is the trim level from the system's onTrimMemory callback, forwarded
            // unchanged; failures are ignored as in onLowMemory.
            GlideApp.with(context).onTrimMemory(level);
        }catch (Exception e) {
        }
    }

    /*************************************************FitCenter加载*********************************************************/
    public static void loadImageCenterFitCenter(Context context, String photoUrl, ImageView iv, int roundMode, int placeDrawableIndex) {
        // Only modes 0 (rectangle) and 1 (circle) are handled, so 2 and anything else load
        // nothing; here the mode check runs before ifAllow.
        if (roundMode == 0 || roundMode == 1) {
            if (!GlideToolsUtils.ifAllow(context)) {
                return;
            }
            RequestBuilder<Drawable> glide = GlideApp.with(context).load(photoUrl);

            if (placeDrawableIndex >= -1 && placeDrawableIndex <= 3) {
                if (placeDrawableIndex == -1) {
                    placeDrawableIndex = random.nextInt(drawableIn.length);
                }
                // Circle mode applies CircleCrop directly instead of using the mode helper, and
                // rectangle mode adds no transform at this point.
                glide = roundMode == 1 ? glide.transform(new CircleCrop()) : glide;
                glide = glide.placeholder(drawableIn[placeDrawableIndex]).error(drawableIn[placeDrawableIndex]).fallback(drawableIn[placeDrawableIndex]);
            } else {
                glide = roundMode == 1 ? glide.transform(new CircleCrop()) : glide;
                glide = glide.placeholder(placeDrawableIndex).error(placeDrawableIndex).fallback(placeDrawableIndex);
            }
            // fitCenter (rect mode only), priority and cache strategy are added last, after the placeholders.
            (roundMode == 1 ? glide : glide.fitCenter())
                    .priority(Priority.IMMEDIATE)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv);
        }
    }

    public static void loadImageCenterFitCenterWithThumb(Context context, String beforeUrl, String afterUrl, ImageView iv, int roundMode, int placeDrawableIndex) {
        if (roundMode == 0 || roundMode == 1) {
            if (!GlideToolsUtils.ifAllow(context)) {
                return;
            }
            // afterUrl is the full image, and beforeUrl only ever feeds the thumbnail.
            RequestBuilder<Drawable> glide = GlideApp.with(context).load(afterUrl);

            if (placeDrawableIndex >= -1 && placeDrawableIndex <= 3) {
                if (placeDrawableIndex == -1) {
                    placeDrawableIndex = random.nextInt(drawableIn.length);
                }
                // Unlike loadImageCenterFitCenter, this sets fitCenter, priority and caching
                // before the placeholders, and it applies fitCenter in both modes.
                glide = roundMode == 1 ? glide.fitCenter().transform(new CircleCrop()).priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.ALL) : glide.fitCenter().priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.ALL);
                glide = glide.placeholder(drawableIn[placeDrawableIndex]).error(drawableIn[placeDrawableIndex]).fallback(drawableIn[placeDrawableIndex]);
            } else {
                glide = roundMode == 1 ? glide.fitCenter().transform(new CircleCrop()).priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.ALL) : glide.fitCenter().priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.ALL);
                glide = glide.placeholder(placeDrawableIndex).error(placeDrawableIndex).fallback(placeDrawableIndex);
            }
            // With no beforeUrl (null or empty), only afterUrl is loaded, with no thumbnail.
            if (TextUtils.isEmpty(beforeUrl)) {
                glide.into(iv);
            } else {
                // With the THUMBNAIL_SWITCH flag off, the thumbnail is afterUrl itself loaded at
                // 60 by 60 pixels as a quick low-resolution preview; with the flag on, beforeUrl
                // is the preview. Both thumbnail requests use plain Glide and carry none of the
                // main request's shape, placeholder or cache settings.
                if (!MmkvConfigUtils.getInstance().readBoolean("THUMBNAIL_SWITCH")) {
                    glide.thumbnail(Glide.with(context)
                            .load(afterUrl)
                            .override(60))
                            .into(iv);

                } else {
                    glide.thumbnail(Glide.with(context)
                            .load(beforeUrl))
                            .into(iv);
                }
            }
        }
    }

    /*************************************************默认加载*********************************************************/
    public static void loadImageCenterCropByDefault(Context context, String photoUrl, ImageView iv, int roundMode, int placeDrawableIndex) {
        // A destroyed Activity is rejected here before ifAllow runs; ifAllow would reject it as
        // well.
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        if (!GlideToolsUtils.ifAllow(context)) {
            return;
        }

        // Logs the check result and the URL under the test_picUrl tag; ifAllow is run a second
        // time just to build the message.
        Log.d("test_picUrl", "allowLoad：" + GlideToolsUtils.ifAllow(context) + "；url：" + photoUrl);
        RequestBuilder<Drawable> glide = GlideApp.with(context).load(photoUrl);
        // Only 1 gives a circle; every other value, including 2, falls back to rectangle mode.
        glide = mode(glide, roundMode == 1 ? 1 : 0);

        // Here placeDrawableIndex is a resource id, not a palette index.
        glide.placeholder(placeDrawableIndex).error(placeDrawableIndex).fallback(placeDrawableIndex).into(iv);
    }


    public static void loadImageBlurCenterCrop(Context context, String photoUrl, ImageView iv, int placeDrawableIndex, int blurArgus) {
        // A null context stops here before anything else; ifAllow would also return false for it.
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }

        Log.d("test_picUrl", "allowLoad：" + GlideToolsUtils.ifAllow(context) + "；url：" + photoUrl);
        if (!GlideToolsUtils.ifAllow(context)) {
            return;
        }
        // Only -1 is remapped; any value outside -1 to 3 would index past the four-entry palette
        // and throw ArrayIndexOutOfBoundsException.
        if (placeDrawableIndex == -1) {
            placeDrawableIndex = random.nextInt(drawableIn.length);
        }
        // blurArgus is passed to BlurTransformation as its blur radius, and no crop or shape
        // transform is added, so the blurred result is what gets disk-cached next to the source.
        GlideApp.with(context).load(photoUrl)
                .priority(Priority.IMMEDIATE)
                .placeholder(drawableIn[placeDrawableIndex])
                .error(drawableIn[placeDrawableIndex])
                .fallback(drawableIn[placeDrawableIndex])
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new BlurTransformation(blurArgus)).into(iv);
    }

    public static void loadImageBlurCenterCrop(Context context, String photoUrl, ImageView iv, boolean isAnimation, int placeDrawableIndex, int blurArgus) {
        if (!GlideToolsUtils.ifAllow(context)) {
            return;
        }

        // The same palette rule as the other blur overload applies, but the only context check
        // here is ifAllow.
        if (placeDrawableIndex == -1) {
            placeDrawableIndex = random.nextInt(drawableIn.length);
        }
        RequestBuilder<Drawable> glide = GlideApp.with(context).load(photoUrl)
                .priority(Priority.IMMEDIATE)
                .placeholder(drawableIn[placeDrawableIndex])
                .error(drawableIn[placeDrawableIndex])
                .fallback(drawableIn[placeDrawableIndex])
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new BlurTransformation(blurArgus));
        // An optional 300 ms cross-fade that fades the palette placeholder out as the blurred
        // image fades in.
        if (isAnimation) {
            glide.transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(iv);
        } else {
            glide.into(iv);
        }
    }

    /**
     * Applies the CustomGlideExtension image mode: 0 rectMode, 1 circleMode, anything else roundMode.
     */
    @SuppressWarnings("unchecked")
    private static <T> RequestBuilder<T> mode(RequestBuilder<T> glide, int roundMode) {
        // Casting back to RequestBuilder<T> lets both the Drawable requests and the Bitmap request
        // in loadGiftBitmap share this helper; for example, 5 or -1 both take the roundMode
        // branch.
        return (RequestBuilder<T>) (roundMode == 0 ? CustomGlideExtension.rectMode(glide)
                : (roundMode == 1 ? CustomGlideExtension.circleMode(glide) : CustomGlideExtension.roundMode(glide)));
    }
}
