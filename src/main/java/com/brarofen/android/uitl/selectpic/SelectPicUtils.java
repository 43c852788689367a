/*
 * Launches PictureSelector gallery, camera and video pickers configured from a SelectPicParameter,
 * and picks a usable file path out of each returned LocalMedia. Each gallery-based method chains
 * the style from isWeChatStyle, a Glide image engine and a permission interceptor onto a selection
 * model. Results go to the given listener or, when it is null, back through request code 188.
 * Every select method accepts a null parameter and then falls back to single-image defaults.
 * Cropping runs through uCrop via ImageFileCropEngine only when the parameter allows it.
 * Compression through Luban via ImageFileCompressEngine is attached only by selectPicByAvator and
 * selectMeida.
 */
package com.brarofen.android.uitl.selectpic;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.R;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.luck.picture.lib.utils.ToastUtils;
import com.brarofen.android.uitl.glide.GlideEngine;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * @description: 打开图片选择器
 */
public class SelectPicUtils {
    /**
     * 选择头像
     */
    public static void selectPicByAvator(Activity activity, SelectPicParameter selectPicParameter,
                                         OnResultCallbackListener onResultCallbackListener) {
        // The camera opens only when a parameter is given and asks for it; a null parameter always
        // falls through to the gallery branch. Here a recording limit of 0 becomes 60 seconds, and
        // compression is always on. getCropFileEngine may return null, which leaves the camera
        // result uncropped.
        if (selectPicParameter != null && selectPicParameter.isIfOpenCamera()) {
            PictureSelectionCameraModel pictureSelectionCameraModel = PictureSelector.create(activity).
                    openCamera(selectPicParameter.getGalleryMode())
                    .setCameraInterceptListener(null)
                    .isCameraForegroundService(selectPicParameter.isCameraForegroundService())
                    .setRecordVideoMaxSecond(selectPicParameter.getRecordVideoMaxSecond() == 0 ? 60 : selectPicParameter.getRecordVideoMaxSecond())
                    .setPermissionsInterceptListener(new OnPermissionsInterceptListenerImpl())
                    .setSelectLimitTipsListener(new MeOnSelectLimitTipsListener())
                    .setCropEngine(getCropFileEngine(selectPicParameter))
                    .setCompressEngine(getCompressFileEngine(true));
            // With no listener, the result is delivered as an activity result under request code
            // 188, which the caller's onActivityResult must handle.
            if (onResultCallbackListener != null) {
                pictureSelectionCameraModel.forResult(onResultCallbackListener);
            } else {
                pictureSelectionCameraModel.forResultActivity(188);
            }
        } else {
            // A null parameter defaults the gallery to images only, while a given parameter
            // supplies its own galleryMode.
            selectMeida(activity, (selectPicParameter == null ? SelectMimeType.ofImage() : selectPicParameter.getGalleryMode()), selectPicParameter, onResultCallbackListener);
        }
    }


    /**
     * Shared gallery launcher for selectPicByAvator and selectAlbum, with crop and compress
     * engines attached. With a null parameter, video preview is off, the foreground camera service
     * is off, and recording is capped at 60 seconds.
     */
    private static void selectMeida(Activity activity, int galleryMode, SelectPicParameter selectPicParameter,
                                    OnResultCallbackListener onResultCallbackListener) {
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(activity)
                .openGallery(galleryMode)
                .setSelectorUIStyle(isWeChatStyle(activity, true))
                .setImageEngine(GlideEngine.createGlideEngine())

                .setCropEngine(getCropFileEngine(selectPicParameter))
                .setCompressEngine(getCompressFileEngine(true))

                .setPermissionsInterceptListener(new OnPermissionsInterceptListenerImpl())
                .isPreviewAudio(false)
                .isCameraForegroundService(selectPicParameter == null ? false : selectPicParameter.isCameraForegroundService())
                .isPreviewVideo(selectPicParameter != null && selectPicParameter.isPreviewVideo())
                .setRecordVideoMaxSecond(selectPicParameter != null && selectPicParameter.getRecordVideoMaxSecond() != 0 ? selectPicParameter.getRecordVideoMaxSecond() : 60)
                .isFastSlidingSelect(true)
                .isWithSelectVideoImage(true)
                .isGif(true);
        // maxSelectNum is used only in mode 2. For example, mode 2 with maxSelectNum 9 allows 9,
        // but mode 1 with maxSelectNum 9 allows 1, and a null parameter gives mode 1 with a limit
        // of 1.
        pictureSelectionModel.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .setSelectionMode(selectPicParameter == null ? 1 : selectPicParameter.getSelectionMode())
                .setMaxSelectNum(selectPicParameter != null && 2 == selectPicParameter.getSelectionMode() ? selectPicParameter.getMaxSelectNum() : 1);
        if (onResultCallbackListener != null) {
            pictureSelectionModel.forResult(onResultCallbackListener);
        } else {
            pictureSelectionModel.forResult(188);
        }
    }

    /**
     * 相册
     */
    public static void selectAlbum(Activity activity, SelectPicParameter selectPicParameter,
                                   OnResultCallbackListener onResultCallbackListener) {
        // Forces SelectMimeType.ofAll() whatever galleryMode the parameter holds; every other
        // option still comes from the parameter through selectMeida.
        selectMeida(activity, SelectMimeType.ofAll(), selectPicParameter, onResultCallbackListener);
    }

    /**
     * 获取返回图片的文件路径
     */
    public static String getResultPicPath(LocalMedia media, Context context) {
        // Paths are tried in order: available path, then cut path, then real path. For example, an
        // empty available path and a cut path of /a.jpg give /a.jpg. media must be non-null,
        // because it is dereferenced at once.
        String pathFile = "";

        if (!TextUtils.isEmpty(media.getAvailablePath())) {
            pathFile = media.getAvailablePath();
        } else if (!TextUtils.isEmpty(media.getCutPath())) {
            pathFile = media.getCutPath();
        } else {
            pathFile = media.getRealPath();
        }

        // Whichever branch was taken, an empty result still falls back to the original path.
        if (TextUtils.isEmpty(pathFile)) {
            pathFile = media.getPath();
        }
        return pathFile;
    }

    /**
     * 清除下缓存
     */
    public static void clearCache(Activity activity, int mediaType) {
        // The cache for the given media type is cleared first, then every cache directory. Only
        // Error subclasses are caught here, so an Exception from either call reaches the caller.
        try {
            PictureFileUtils.deleteCacheDirFile(activity, mediaType);
            PictureFileUtils.deleteAllCacheDirFile(activity);
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择视频
     */
    public static void selectVideo(Activity activity, SelectPicParameter selectPicParameter,
                                   OnResultCallbackListener onResultCallbackListener) {
        // Defaults for a null parameter: 1 video, no overall limit (0) and no video preview.
        int maxVideoNum = selectPicParameter != null ? selectPicParameter.getMaxVideoNum() : 1;
        int maxSelectNum = selectPicParameter != null ? selectPicParameter.getMaxSelectNum() : 0;
        boolean previewVideo = selectPicParameter != null ? selectPicParameter.isPreviewVideo() : false;

        // When maxSelectNum is 0 or less, the overall limit falls back to maxVideoNum; with 0 and
        // 3, the limit is 3. The size filter is 1000L for a null parameter, otherwise videoMaxSize
        // times 1024, so the default videoMaxSize of 0 passes 0. No crop or compress engine is
        // attached.
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofVideo())
                .setSelectorUIStyle(isWeChatStyle(activity, true))
                .setImageEngine(GlideEngine.createGlideEngine())
                .setPermissionsInterceptListener(new OnPermissionsInterceptListenerImpl())
                .setMaxVideoSelectNum(maxVideoNum)
                .setMaxSelectNum(maxSelectNum > 0 ? maxSelectNum : maxVideoNum)
                .isPreviewVideo(previewVideo)
                .setFilterMaxFileSize(selectPicParameter == null ? 1000L : selectPicParameter.getVideoMaxSize() * 1024L);

        pictureSelectionModel.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        if (onResultCallbackListener != null) {
            pictureSelectionModel.forResult(onResultCallbackListener);
        } else {
            pictureSelectionModel.forResult(188);
        }
    }

    /**
     * 获取返回视频的文件路径
     */
    public static String getResultVideoPath(LocalMedia media) {
        String pathFile = "";

        if (!TextUtils.isEmpty(media.getAvailablePath())) {
            pathFile = media.getAvailablePath();
        } else {
            pathFile = media.getRealPath();
        }

        if (TextUtils.isEmpty(pathFile)) {
            pathFile = media.getPath();
        }
        return pathFile;
    }

    /**
     * 选择文件
     */
    public static void selectFile(Activity activity, SelectPicParameter selectPicParameter,
                                  OnResultCallbackListener onResultCallbackListener) {
        // Opens the parameter's galleryMode with video preview on and no crop or compress engine.
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(activity)
                .openGallery(selectPicParameter != null ? selectPicParameter.getGalleryMode() : SelectMimeType.ofImage())
                .setSelectorUIStyle(isWeChatStyle(activity, true))
                .setImageEngine(GlideEngine.createGlideEngine())
                .setPermissionsInterceptListener(new OnPermissionsInterceptListenerImpl())
                .isPreviewVideo(true)
                .isWithSelectVideoImage(true);

        // In mode 2, maxSelectNum caps both the overall count and the video count, and maxVideoNum
        // is not read; any other mode caps both at 1.
        pictureSelectionModel.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .setSelectionMode(selectPicParameter == null ? 1 : selectPicParameter.getSelectionMode())
                .setMaxSelectNum(selectPicParameter != null && 2 == selectPicParameter.getSelectionMode() ? selectPicParameter.getMaxSelectNum() : 1)
                .setMaxVideoSelectNum(selectPicParameter != null && 2 == selectPicParameter.getSelectionMode() ? selectPicParameter.getMaxSelectNum() : 1)
                .setFilterMaxFileSize(selectPicParameter == null ? 1000L : selectPicParameter.getVideoMaxSize() * 1024L);
        if (onResultCallbackListener != null) {
            pictureSelectionModel.forResult(onResultCallbackListener);
        } else {
            pictureSelectionModel.forResult(188);
        }
    }

    /**
     * 选择照片或者视频
     */
    public static void selectPhotoWallFile(Activity activity, SelectPicParameter selectPicParameter,
                                           OnResultCallbackListener onResultCallbackListener) {
        // Unlike selectFile, the limits are passed whatever the selection mode: maxSelectNum for
        // the overall count and maxVideoNum for videos, with 1 for each when the parameter is
        // null.
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(activity)
                .openGallery(selectPicParameter != null ? selectPicParameter.getGalleryMode() : SelectMimeType.ofImage())
                .setSelectorUIStyle(isWeChatStyle(activity, true))
                .setImageEngine(GlideEngine.createGlideEngine())
                .isPreviewVideo(true)
                .setPermissionsInterceptListener(new OnPermissionsInterceptListenerImpl())
                .setSelectionMode(selectPicParameter == null ? 1 : selectPicParameter.getSelectionMode())
                .setMaxVideoSelectNum(selectPicParameter != null ? selectPicParameter.getMaxVideoNum() : 1)
                .setMaxSelectNum(selectPicParameter != null ? selectPicParameter.getMaxSelectNum() : 1)
                .setFilterMaxFileSize(selectPicParameter == null ? 1000L : selectPicParameter.getVideoMaxSize() * 1024L)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        if (onResultCallbackListener != null) {
            pictureSelectionModel.forResult(onResultCallbackListener);
        } else {
            pictureSelectionModel.forResult(188);
        }
    }

    /**
     * Attached only on the camera path of selectPicByAvator. For limit type 13 it shows its own
     * "unsupported selection type" toast and returns true to mark the tip as handled; any other
     * type returns false and leaves the tip to the selector.
     */
    private static class MeOnSelectLimitTipsListener implements OnSelectLimitTipsListener {

        @Override
        public boolean onSelectLimitTips(Context context, LocalMedia media, SelectorConfig config, int limitType) {
            if (limitType == 13) {
                ToastUtils.showToast(context, "暂不支持的选择类型");
                return true;
            }
            return false;
        }
    }

    /**
     * Builds a main, title bar and bottom bar style from picture-library resources, with sizes
     * given in dp and converted to pixels for this context's density, such as 52 dp for preview
     * gallery items. Every caller here passes true.
     */
    public static PictureSelectorStyle isWeChatStyle(Context context, boolean isChinese) {
        PictureSelectorStyle mSelectorUIStyle = new PictureSelectorStyle();

        // 主题样式设置
        SelectMainStyle mainStyle = new SelectMainStyle();
        mainStyle.setSelectNumberStyle(true);
        mainStyle.setPreviewSelectNumberStyle(false);
        mainStyle.setPreviewDisplaySelectGallery(true);
        mainStyle.setSelectBackground(R.drawable.ps_default_num_selector);
        mainStyle.setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector);
        mainStyle.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg);
        mainStyle.setSelectNormalTextColor(ContextCompat.getColor(context, R.color.ps_color_53575e));
        mainStyle.setSelectNormalText(context.getString(R.string.ps_send));
        mainStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg);
        mainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(context, 52));
        mainStyle.setPreviewSelectText(context.getString(R.string.ps_select));
        mainStyle.setPreviewSelectTextSize(14);
        mainStyle.setPreviewSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_white));
        mainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(context, 6));
        mainStyle.setSelectBackgroundResources(R.drawable.ps_select_complete_bg);
        mainStyle.setSelectText(context.getString(R.string.ps_send_num));
        mainStyle.setSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_white));
        mainStyle.setMainListBackgroundColor(ContextCompat.getColor(context, R.color.ps_color_black));
        mainStyle.setCompleteSelectRelativeTop(true);
        mainStyle.setPreviewSelectRelativeBottom(true);
        mainStyle.setAdapterItemIncludeEdge(false);

        // 头部TitleBar 样式
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setHideCancelButton(true);
        titleBarStyle.setAlbumTitleRelativeLeft(true);
        titleBarStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
        titleBarStyle.setPreviewTitleLeftBackResource(R.drawable.ps_ic_normal_back);

        // 底部NavBar 样式
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(context, R.color.ps_color_half_grey));
        bottomNavBarStyle.setBottomPreviewNormalText(context.getString(R.string.ps_preview));
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(context, R.color.ps_color_9b));
        bottomNavBarStyle.setBottomPreviewNormalTextSize(16);
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomPreviewSelectText(context.getString(R.string.ps_preview_num));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_white));

        // 设置TitleBar、NavBar和主题样式
        if (isChinese) {
            // When isChinese is false, none of the three styles is attached, and an empty
            // PictureSelectorStyle is returned.
            mSelectorUIStyle.setTitleBarStyle(titleBarStyle);
            mSelectorUIStyle.setBottomBarStyle(bottomNavBarStyle);
            mSelectorUIStyle.setSelectMainStyle(mainStyle);
        }
        return mSelectorUIStyle;
    }

    /**
     * Compresses the picked images with Luban and reports one result per source through the
     * key-value callback. Sources below the ignoreBy(100) threshold are left uncompressed by
     * Luban.
     */
    private static class ImageFileCompressEngine implements CompressFileEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            Luban.with(context).load(source).ignoreBy(100).setRenameListener(new OnRenameListener() {
                @Override
                public String rename(String filePath) {
                    // Keeps the extension from the last dot and uses .jpg when the path has none;
                    // for example, /x/a.png becomes a CMP_-prefixed timestamp name ending in .png.
                    int indexOf = filePath.lastIndexOf(".");
                    String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                    return DateUtils.getCreateFileName("CMP_") + postfix;
                }
            }).setCompressListener(new OnNewCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String source, File compressFile) {
                    // Maps each source to the absolute path of its compressed file.
                    if (call != null) {
                        call.onCallback(source, compressFile.getAbsolutePath());
                    }
                }

                @Override
                public void onError(String source, Throwable e) {
                    // On failure the source is paired with null, so the callback still receives an
                    // entry for every source.
                    if (call != null) {
                        call.onCallback(source, null);
                    }
                }
            }).launch();
        }
    }

    /**
     * Holds the parameter rather than prebuilt options, so buildOptions reads the crop fields each
     * time a crop starts.
     */
    private static class ImageFileCropEngine implements CropFileEngine {
        private SelectPicParameter selectPicParameter;

        public ImageFileCropEngine(SelectPicParameter selectPicParameter) {
            this.selectPicParameter = selectPicParameter;
        }

        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            // Options are built and applied, and the image engine is set, before start; dataSource
            // lets uCrop work through several images in one session.
            UCrop.Options options = buildOptions(fragment.getContext(), selectPicParameter);
            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Skip loading when ActivityCompatHelper rejects the context.
                    if (!ActivityCompatHelper.assertValidRequest(context)) {
                        return;
                    }
                    // Thumbnails are decoded at no more than 180 by 180 pixels to keep the crop
                    // screen's memory use low.
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                    // The bitmap is decoded within uCrop's requested maxWidth and maxHeight.
                    Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.onCall(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            // When the load is cleared, the listener is handed null, so it still
                            // gets a call even though no bitmap is delivered.
                            if (call != null) {
                                call.onCall(null);
                            }
                        }
                    });
                }
            });
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // to an activity.
            uCrop.start(fragment.requireActivity(), fragment, requestCode);
        }
    }

    /**
     * 裁剪
     */
    public static ImageFileCropEngine getCropFileEngine(SelectPicParameter selectPicParameter) {
        // Returning null means no crop engine, so a null parameter or ifAllowCrop set to false
        // skips cropping.
        if (selectPicParameter != null && selectPicParameter.isIfAllowCrop()) {
            return new ImageFileCropEngine(selectPicParameter);
        } else {
            return null;
        }
    }

    /**
     * 压缩
     */
    public static ImageFileCompressEngine getCompressFileEngine(boolean ifCompress) {
        // Every caller here passes true, so compression is always attached where this is used.
        if (ifCompress) {
            return new ImageFileCompressEngine();
        } else {
            return null;
        }
    }

    /**
     * Turns the parameter into uCrop options; a null parameter gives -1 ratio values, no size
     * limit and no circular overlay. The size limit needs both dimensions above zero; for example,
     * 800 by 0 sets no limit. GIF and WebP are skipped, and in a multi-image crop each image may
     * be skipped.
     */
    private static UCrop.Options buildOptions(Context context, SelectPicParameter selectPicParameter) {
        UCrop.Options options = new UCrop.Options();
        // 隐藏底部工具
        options.setHideBottomControls(true);
        // 是否显示裁剪边框
        options.setShowCropFrame(true);
        // 是否显示裁剪边框网格 九宫格
        options.setShowCropGrid(true);

        // 设置裁剪比例
        options.withAspectRatio(selectPicParameter != null && selectPicParameter.isWithAspectRatio() ? 1f : -1, selectPicParameter != null && selectPicParameter.isWithAspectRatio() ? 1f : -1);
        // 设置最大裁剪宽高 单位px
        if (selectPicParameter != null && selectPicParameter.getCropWidth() > 0 && selectPicParameter.getCropHigh() > 0)
            options.withMaxResultSize(selectPicParameter.getCropWidth(), selectPicParameter.getCropHigh());
        // 圆形裁剪框
        options.setCircleDimmedLayer(selectPicParameter != null && selectPicParameter.isCircleDimmedLayer());
        // 裁剪过程中，图像是否移动至中心
        options.isCropDragSmoothToCenter(false);

        // 跳过裁剪的类型
        options.setSkipCropMimeType(getNotSupportCrop());
        // 禁止裁剪 Gif和WebP 类型格式图片
        options.isForbidCropGifWebp(true);

        // 多图裁剪时允许跳过
        options.isForbidSkipMultipleCrop(false);
        // Allows zooming up to 100 times the base scale while cropping.
        options.setMaxScaleMultiplier(100);

        // 裁剪的样式设置
        options.setStatusBarColor(ContextCompat.getColor(context, R.color.ps_color_grey));
        // The toolbar reuses the status bar's grey, with white widgets on top.
        options.setToolbarColor(ContextCompat.getColor(context, R.color.ps_color_grey));
        options.setToolbarWidgetColor(ContextCompat.getColor(context, R.color.ps_color_white));
        return options;
    }

    /**
     * 不支持的图片格式
     */
    private static String[] getNotSupportCrop() {
        // The GIF and WebP MIME types passed to setSkipCropMimeType, so media of these types
        // bypass the crop screen.
        return new String[]{PictureMimeType.ofGIF(), PictureMimeType.ofWEBP()};
    }
}
