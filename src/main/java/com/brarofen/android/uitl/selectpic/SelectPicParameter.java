/*
 * Holds the options that the picker helpers in SelectPicUtils read when they build a
 * PictureSelector request: selection mode and count limits, crop switches and sizes, media type,
 * video limits and camera behaviour. It is a mutable bean with primitive fields, so it can be
 * serialized and passed between components. The helpers read most fields once, when the picker is
 * launched. ImageFileCropEngine keeps a reference and reads the crop fields again when cropping
 * starts, so later changes can still affect the crop.
 */
package com.brarofen.android.uitl.selectpic;

import com.luck.picture.lib.config.SelectMimeType;

import java.io.Serializable;

/**
 * @description: 选择图片参数
 */
public class SelectPicParameter implements Serializable {
    // 设置多个的时候的模式  图片多选SelectModeConfig.MULTIPLE 图片单选SelectModeConfig.SINGLE
    private int selectionMode = 1;
    //最多可选图片的数量
    private int maxSelectNum = 0;
    /**
     * Read by SelectPicUtils.getCropFileEngine: when false, no crop engine is attached to the
     * picker.
     */
    private boolean ifAllowCrop = true;
    /**
     * When true, buildOptions fixes the crop ratio at 1:1; when false, it passes -1 for both parts
     * of the ratio.
     */
    private boolean isWithAspectRatio = true;

    /**
     * Only selectPicByAvator reads this: when true it opens the camera directly instead of the
     * gallery.
     */
    private boolean ifOpenCamera = false;
    private boolean freeStyleCropEnabled = true;
    private boolean circleDimmedLayer = false;

    //裁剪后的 宽  单位：px
    private int cropWidth = 0;
    //裁剪后的 高  单位：px
    private int cropHigh = 0;
    private int resultcode = 188;

    //最多可选的视频数量
    private int maxVideoNum = 1;

    /**
     * 是否可以预览视频
     */
    private boolean isPreviewVideo = true;
    /**
     * Media type passed to openGallery or openCamera; selectAlbum and selectVideo ignore it and
     * set their own type.
     */
    private int galleryMode = SelectMimeType.ofImage();
    //可选视频的最大大小
    private int videoMaxSize = 0;
    //单位：秒
    private int recordVideoMaxSecond = 60;

    //选择项布局资源id
    private int photoItemSelectLayoutResId = 0;
    //拍照录视频的时候是否开启前台服务
    private boolean isCameraForegroundService = false;
    public int getPhotoItemSelectLayoutResId() {
        return photoItemSelectLayoutResId;
    }

    public int getGalleryMode() {
        return galleryMode;
    }

    public void setGalleryMode(int galleryMode) {
        this.galleryMode = galleryMode;
    }


    /**
     * Multiplied by 1024 in long arithmetic before it becomes the file-size filter, so 500 becomes
     * 512000.
     */
    public int getVideoMaxSize() {
        return videoMaxSize;
    }

    public void setVideoMaxSize(int videoMaxSize) {
        this.videoMaxSize = videoMaxSize;
    }

    public int getMaxVideoNum() {
        return maxVideoNum;
    }

    public void setMaxVideoNum(int maxVideoNum) {
        this.maxVideoNum = maxVideoNum;
    }

    public boolean isPreviewVideo() {
        return isPreviewVideo;
    }

    public void setPreviewVideo(boolean previewVideo) {
        isPreviewVideo = previewVideo;
    }

    /**
     * selectMeida and selectFile honour maxSelectNum only when this equals 2; with any other value
     * they cap the count at 1.
     */
    public int getSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
    }

    public int getMaxSelectNum() {
        return maxSelectNum;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public boolean isIfAllowCrop() {
        return ifAllowCrop;
    }

    public void setIfAllowCrop(boolean ifAllowCrop) {
        this.ifAllowCrop = ifAllowCrop;
    }


    public boolean isFreeStyleCropEnabled() {
        return freeStyleCropEnabled;
    }

    public void setFreeStyleCropEnabled(boolean freeStyleCropEnabled) {
        this.freeStyleCropEnabled = freeStyleCropEnabled;
    }

    public boolean isCircleDimmedLayer() {
        return circleDimmedLayer;
    }

    public void setCircleDimmedLayer(boolean circleDimmedLayer) {
        this.circleDimmedLayer = circleDimmedLayer;
    }

    /**
     * Applied as a crop size limit only when both cropWidth and cropHigh are above zero.
     */
    public int getCropWidth() {
        return cropWidth;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public int getCropHigh() {
        return cropHigh;
    }

    public void setCropHigh(int cropHigh) {
        this.cropHigh = cropHigh;
    }

    public int getResultcode() {
        return resultcode;
    }

    public void setResultcode(int resultcode) {
        this.resultcode = resultcode;
    }

    public boolean isIfOpenCamera() {
        return ifOpenCamera;
    }

    public void setIfOpenCamera(boolean ifOpenCamera) {
        this.ifOpenCamera = ifOpenCamera;
    }

    public boolean isWithAspectRatio() {
        return isWithAspectRatio;
    }

    public void setWithAspectRatio(boolean withAspectRatio) {
        isWithAspectRatio = withAspectRatio;
    }

    /**
     * A stored 0 is replaced by 60 seconds when the picker is built.
     */
    public int getRecordVideoMaxSecond() {
        return recordVideoMaxSecond;
    }

    public void setRecordVideoMaxSecond(int recordVideoMaxSecond) {
        this.recordVideoMaxSecond = recordVideoMaxSecond;
    }
    public void configPhotoItemSelectLayoutResId(int photoItemSelectLayoutResId) {
        this.photoItemSelectLayoutResId = photoItemSelectLayoutResId;
    }

    public boolean isCameraForegroundService() {
        return isCameraForegroundService;
    }

    public void setCameraForegroundService(boolean cameraForegroundService) {
        isCameraForegroundService = cameraForegroundService;
    }
}
