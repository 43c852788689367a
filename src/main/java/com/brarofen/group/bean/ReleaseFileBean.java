/*
 * Serializable record of one media file picked for a new post: a file type code, a size, and three
 * optional holders for an image, a voice clip or a video clip. Nothing here ties fileType to which
 * holder is filled, so callers set the matching holder themselves and read the type before
 * choosing a getter. Each holder keeps a path plus a width and height. The audio and video holders
 * also carry a duration and a separate image path with its own size.
 */
package com.brarofen.group.bean;

import java.io.Serializable;

/**
 * 发帖选择的资源文件
 */
public class ReleaseFileBean implements Serializable {
    /**
     * Int code with no checks; the no-arg constructor leaves it 0.
     */
    private int fileType;
    private ImageFile imageFile;
    /**
     * Long with no unit fixed by this class; 0 until setSize.
     */
    private long size;
    private VoiceFile voiceFile;
    private VideoFile videoFile;

    /**
     * Leaves every field at its default: fileType 0, size 0 and all three holders null.
     */
    public ReleaseFileBean() {
    }

    public ReleaseFileBean(int fileType) {
        this.fileType = fileType;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public ImageFile getImageFile() {
        return imageFile;
    }

    public void setImageFile(ImageFile imageFile) {
        this.imageFile = imageFile;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public VoiceFile getVoiceFile() {
        return voiceFile;
    }

    public void setVoiceFile(VoiceFile voiceFile) {
        this.voiceFile = voiceFile;
    }

    public VideoFile getVideoFile() {
        return videoFile;
    }

    public void setVideoFile(VideoFile videoFile) {
        this.videoFile = videoFile;
    }

    /**
     * Serializable on its own, so it can travel inside the outer bean when that is serialized.
     */
    public static class ImageFile implements Serializable {
        //文件路径
        private String filePath;
        /**
         * Width and height are named widthFile and highFile here, unlike widthImage and highImage
         * in the other two holders.
         */
        private int widthFile;
        private int highFile;

        public int getWidthFile() {
            return widthFile;
        }

        public void setWidthFile(int widthFile) {
            this.widthFile = widthFile;
        }

        public int getHighFile() {
            return highFile;
        }

        public void setHighFile(int highFile) {
            this.highFile = highFile;
        }

        /**
         * There is no no-arg constructor, so every instance has a path from the start; width and
         * height stay 0 until set.
         */
        public ImageFile(String filePath) {
            this.filePath = filePath;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        /**
         * Prints the path and both sizes, e.g. ImageFile{filePath='a.jpg', widthFile=0,
         * highFile=0} for a new instance built with "a.jpg".
         */
        @Override
        public String toString() {
            return "ImageFile{" +
                    "filePath='" + filePath + '\'' +
                    ", widthFile=" + widthFile +
                    ", highFile=" + highFile +
                    '}';
        }
    }

    public static class VoiceFile implements Serializable {
        //文件路径
        private String filePath;
        //音频时长 毫秒数表示
        private long duration;
        /**
         * A second path, for an image tied to the clip and independent of filePath; its size lives
         * in widthImage and highImage.
         */
        private String imagePath;

        private int widthImage;
        private int highImage;
        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public int getWidthImage() {
            return widthImage;
        }

        public void setWidthImage(int widthImage) {
            this.widthImage = widthImage;
        }

        public int getHighImage() {
            return highImage;
        }

        public void setHighImage(int highImage) {
            this.highImage = highImage;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

    }

    /**
     * Same fields and accessors as VoiceFile but a distinct type, so one cannot be passed for the
     * other; neither overrides toString.
     */
    public static class VideoFile implements Serializable {
        //文件路径
        private String filePath;
        //视频时长 毫秒数表示
        private long duration;
        private String imagePath;

        private int widthImage;
        private int highImage;

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public int getWidthImage() {
            return widthImage;
        }

        public void setWidthImage(int widthImage) {
            this.widthImage = widthImage;
        }

        public int getHighImage() {
            return highImage;
        }

        public void setHighImage(int highImage) {
            this.highImage = highImage;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
