/*
 * Static helpers for null-or-empty checks on lists and maps, and for turning picked LocalMedia
 * items into ReportFileBean entries. byLocalMediaToReportFileBeanList classifies each item by MIME
 * type with isPicByFilePath and resolves its path with getRealPath. For videos it reads the frame
 * size through the shared ReportVideoBitmpUtils instance and releases that instance before moving
 * to the next item.
 */
package com.brarofen.chatroom.utils;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.brarofen.android.uitl.UriUtils;
import com.brarofen.chatroom.bean.ReportFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSetUtils {

    /**
     * The throwing private constructor blocks instantiation, including through reflection.
     */
    private DataSetUtils() {
        throw new IllegalStateException("DataSetUtils class");
    }


    public static boolean isNullOrEmpty(List<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isNullOrEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }


    /**
     * The output keeps input order, with one entry per item. A null list throws
     * NullPointerException.
     */
    public static List<ReportFileBean> byLocalMediaToReportFileBeanList(List<LocalMedia> localMediaList, Context context) {
        List<ReportFileBean> reportFileBeanList = new ArrayList<>();
        for (int i = 0; i < localMediaList.size(); i++) {
            ReportFileBean reportFileBean = new ReportFileBean();
            // Any MIME type not recognised as an image takes the video branch, whatever it
            // actually is.
            if (isPicByFilePath(localMediaList.get(i).getMimeType())) {
                reportFileBean.setFileType(1);
                String filePath = getRealPath(localMediaList.get(i));
                ReportFileBean.ImageFile imageFile = new ReportFileBean.ImageFile(filePath);
                imageFile.setHighFile(localMediaList.get(i).getHeight());
                imageFile.setWidthFile(localMediaList.get(i).getWidth());
                reportFileBean.setImageFile(imageFile);
                reportFileBean.setSize(localMediaList.get(i).getSize());
            } else {

                reportFileBean.setFileType(2);
                ReportFileBean.VideoFile videoFile = new ReportFileBean.VideoFile();
                String filePath = getRealPath(localMediaList.get(i));
                videoFile.setFilePath(filePath);
                // The duration is divided by 1000 with whole-number division, so 2500 gives 2 and
                // any fraction is dropped.
                videoFile.setDuration(localMediaList.get(i).getDuration() / 1000);
                // The shared retriever must be initialised on this path before height and width
                // are read, and it is released afterwards, so each video gets its own setup.
                ReportVideoBitmpUtils.getInstance().initMediaRetriever(filePath);
                videoFile.setHighImage(ReportVideoBitmpUtils.getInstance().getVideoHeight());
                videoFile.setWidthImage(ReportVideoBitmpUtils.getInstance().getVideoWidth());
                reportFileBean.setSize(localMediaList.get(i).getSize());
                ReportVideoBitmpUtils.getInstance().releaseMediaRetriever();
                reportFileBean.setVideoFile(videoFile);
            }
            reportFileBeanList.add(reportFileBean);
        }
        return reportFileBeanList;
    }

    /**
     * The match is exact apart from case, against six image MIME types. A null argument throws
     * NullPointerException.
     */
    public static boolean isPicByFilePath(String fileStr) {
        if (fileStr.equalsIgnoreCase("image/jpeg"))
            return true;
        if (fileStr.equalsIgnoreCase("image/gif"))
            return true;
        if (fileStr.equalsIgnoreCase("image/png"))
            return true;
        if (fileStr.equalsIgnoreCase("image/bmp"))
            return true;
        if (fileStr.equalsIgnoreCase("image/webp"))
            return true;
        if (fileStr.equalsIgnoreCase("image/jpg"))
            return true;
        return false;
    }

    /**
     * 获取图片的路径
     */
    private static String getRealPath(LocalMedia media) {
        String path = media.getPath();
        if (path != null) {
            if (path.contains("content://")) {
                File file = UriUtils.uri2File(Uri.parse(path));
                if (file != null) {
                    return file.getAbsolutePath();
                }
                return media.getRealPath();
            }
            return media.getRealPath();
        }
        return media.getRealPath();
    }

}
