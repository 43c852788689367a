/*
 * Describes one file attached to a report. fileType says which kind it is, and one of three nested
 * holders (ImageFile, VoiceFile or VideoFile) carries the path and dimensions for that kind,
 * alongside a size value. Nothing here links fileType to the holder that is filled, so callers set
 * both and read the holder that matches fileType.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * A new instance has fileType 0, which matches none of the three kinds in the field comment, until
 * the one-argument constructor or setFileType supplies one.
 */
public class ReportFileBean implements Serializable {
    private int fileType;//举报文件类型 1:图片 2:语音 3:视频

    /**
     * Each holder is null until its setter is called; getting a holder that was never set returns
     * null.
     */
    private ImageFile imageFile;//举报图片文件
    private VideoFile videoFile;//举报视频文件
    private VoiceFile voiceFile;//举报语音文件

    /**
     * A long with no unit stated in this class; getSize and setSize pass it through unchanged.
     */
    private long size;

    public ReportFileBean() {

    }

    /**
     * Sets only fileType; for example, new ReportFileBean(2) gives a voice report whose voiceFile
     * is still null until setVoiceFile.
     */
    public ReportFileBean(int fileType) {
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
     * Image holder; its only constructor takes the path, so an ImageFile starts with the given
     * path and with width and height at 0 until set.
     */
    public static class ImageFile implements Serializable {
        private String filePath;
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

        public ImageFile(String filePath) {
            this.filePath = filePath;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        @Override
        public String toString() {
            return "ImageFile{" +
                    "filePath='" + filePath + '\'' +
                    ", widthFile=" + widthFile +
                    ", highFile=" + highFile +
                    '}';
        }
    }

    /**
     * Voice holder with a file path and duration plus an image path with its width and height;
     * every field has a getter and a setter and starts at its default.
     */
    public static class VoiceFile implements Serializable {
        private String filePath;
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

    /**
     * Has the same five fields as VoiceFile in a different order but is a separate type, so a
     * VideoFile cannot be passed where a VoiceFile is expected.
     */
    public static class VideoFile implements Serializable {
        private String filePath;
        private String imagePath;
        private long duration;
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
