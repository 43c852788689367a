/*
 * Turns media picked through the picture-selector library's LocalMedia type into upload beans, and
 * turns those beans into FilesPlayBean items for display. There is one pair of methods for
 * ReleaseFileBean and a matching pair for JavaReleaseFileBean, and the two pairs differ only in
 * their bean types. Each LocalMedia is classed as image or video by its MIME type through
 * isPicByFilePath, and its path is resolved by getRealPath. For videos, the shared VideoBitmpUtils
 * retriever is opened, read for dimensions and released once per item. mikeBean3Map separately
 * turns mic-order data into a uid map.
 */
package com.brarofen.group.utils;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.brarofen.android.uitl.UriUtils;
import com.brarofen.group.bean.FilesPlayBean;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.group.bean.ReleaseFileBean;
import com.brarofen.group.utils.video.VideoBitmpUtils;
import com.brarofen.post.bean.JavaReleaseFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupUtils {
    /**
     * Builds one ReleaseFileBean per input item, keeping input order; an empty list gives an empty
     * list. Any item whose MIME type is not one of the image types in isPicByFilePath takes the
     * video branch and gets fileType 2. mContext is not read.
     */
    public static List<ReleaseFileBean> byLocalMediaToReleaseFileBeanList(List<LocalMedia> mediaIMGFile, Context mContext) {
        List<ReleaseFileBean> mReleaseFilesListData = new ArrayList<>();
        for (int i = 0; i < mediaIMGFile.size(); i++) {
            ReleaseFileBean itemBean = new ReleaseFileBean();
            // The MIME type must be non-null, because isPicByFilePath calls equalsIgnoreCase on
            // it.
            if (isPicByFilePath(mediaIMGFile.get(i).getMimeType())) {
                itemBean.setFileType(1);
                String filePath = getRealPath(mediaIMGFile.get(i));
                ReleaseFileBean.ImageFile imageFile = new ReleaseFileBean.ImageFile(filePath);
                imageFile.setHighFile(mediaIMGFile.get(i).getHeight());
                imageFile.setWidthFile(mediaIMGFile.get(i).getWidth());
                itemBean.setImageFile(imageFile);
                itemBean.setSize(mediaIMGFile.get(i).getSize());
            } else {
                itemBean.setFileType(2);
                ReleaseFileBean.VideoFile videoFile = new ReleaseFileBean.VideoFile();
                String filePath = getRealPath(mediaIMGFile.get(i));
                videoFile.setFilePath(filePath);
                // Integer division truncates the duration, so 12345 becomes 12 and 999 becomes 0.
                videoFile.setDuration(mediaIMGFile.get(i).getDuration()/1000);

                // The retriever is one shared singleton. It has to be initialized with this path
                // before height and width are read, and released before the next video initializes
                // it; that order keeps each video's dimensions from being read from another file.
                VideoBitmpUtils.getInstance().initMediaRetriever(filePath);
                videoFile.setHighImage(VideoBitmpUtils.getInstance().getVideoHeight());
                videoFile.setWidthImage(VideoBitmpUtils.getInstance().getVideoWidth());
                itemBean.setSize(mediaIMGFile.get(i).getSize());
                VideoBitmpUtils.getInstance().releaseMediaRetriever();
                itemBean.setVideoFile(videoFile);
            }
            mReleaseFilesListData.add(itemBean);
        }
        return mReleaseFilesListData;
    }

    private static String getRealPath(LocalMedia bean) {
        String path = bean.getPath();
        if (path != null) {
            // Uses contains rather than startsWith, so the scheme may appear anywhere in the
            // string.
            if (path.contains("content://")) {
                Uri uri = Uri.parse(path);
                final File file = UriUtils.uri2File(uri);
                if (file != null) {
                    return file.getAbsolutePath();
                }else {
                    return bean.getRealPath();
                }
            }
        }
        return bean.getRealPath();
    }


    /**
     * 1、判断文件是否图片
     * */
    public static boolean isPicByFilePath(String pictureType) {
        // Compares the whole string, ignoring case, against six image MIME types. For example,
        // "IMAGE/PNG" gives true, while "image/svg+xml" or "image/png; q=1" gives false.
        String jpeg = "image/jpeg";
        String gif = "image/gif";
        String png = "image/png";
        String bpm = "image/bmp";
        String webp = "image/webp";
        String jpg = "image/jpg";
        if (pictureType.equalsIgnoreCase(jpeg)) {
            return true;
        } else if (pictureType.equalsIgnoreCase(gif)) {
            return true;
        } else if (pictureType.equalsIgnoreCase(png)) {
            return true;
        } else if (pictureType.equalsIgnoreCase(bpm)) {
            return true;
        } else if (pictureType.equalsIgnoreCase(webp)) {
            return true;
        } else if (pictureType.equalsIgnoreCase(jpg)) {
            return true;
        }
        return false;
    }

    /**用于麦序数据转map*/
    public static Map<Integer,Integer> mikeBean3Map(MikePersonsBean mikePersonsListBean){

        // Both key and value are the uid, so the map works as a set of uids, and repeated uids
        // collapse into one entry. A null bean, null data or empty data returns an empty map,
        // never null.
        Map<Integer,Integer> uidMAp=new HashMap<>();
        if(mikePersonsListBean!=null&&mikePersonsListBean.getData()!=null&&mikePersonsListBean.getData().size()>0){
            for(int i=0;i<mikePersonsListBean.getData().size();i++){
               uidMAp.put(
                       mikePersonsListBean.getData().get(i).getUid(),
                       mikePersonsListBean.getData().get(i).getUid()
                        );
            }
        }


        return uidMAp;
    }


    /**
     * Produces one FilesPlayBean per entry whose fileType is not 0, keeping order; for example,
     * types [1, 0, 2] give two beans. Types 1, 2 and 3 fill the picture, video or voice paths. Any
     * other nonzero type yields a bean with only its type and the location flag set.
     */
    public static List<FilesPlayBean> byReleaseFileToFilesPlay(List<ReleaseFileBean>  mReleaseFilesListData) {
        List<FilesPlayBean> list = new ArrayList<>();
        for (int i = 0; i < mReleaseFilesListData.size(); i++) {
            // The empty branch drops entries of fileType 0.
            if(mReleaseFilesListData.get(i).getFileType()==0){

            }else {
                FilesPlayBean filesPlayBean = new FilesPlayBean();
                filesPlayBean.setType(mReleaseFilesListData.get(i).getFileType());
                if (mReleaseFilesListData.get(i).getFileType() == 1) {
                    // A type-1 entry must carry a non-null ImageFile.
                    filesPlayBean.setPicImag(mReleaseFilesListData.get(i).getImageFile().getFilePath());
                } else if (mReleaseFilesListData.get(i).getFileType() == 2) {
                    ReleaseFileBean.VideoFile video = mReleaseFilesListData.get(i).getVideoFile();
                    filesPlayBean.setMediaPath(video.getFilePath());
                    // byLocalMediaToReleaseFileBeanList sets no image path on its videos, so for
                    // its output this picture comes from whatever VideoFile holds by default.
                    filesPlayBean.setPicImag(video.getImagePath());
                } else if (mReleaseFilesListData.get(i).getFileType() == 3) {
                    ReleaseFileBean.VoiceFile voiceFile = mReleaseFilesListData.get(i).getVoiceFile();
                    filesPlayBean.setVoicePath(voiceFile.getFilePath());
                    filesPlayBean.setPicImag(voiceFile.getImagePath());
                }
                // Every bean produced here gets setLocation(true).
                filesPlayBean.setLocation(true);
                list.add(filesPlayBean);
            }
        }
        return list;

    }


    /**
     * Same steps as byLocalMediaToReleaseFileBeanList, producing JavaReleaseFileBean. MIME types
     * must be non-null here as well, and mContext is unused.
     */
    public static List<JavaReleaseFileBean> byLocalMediaToJavaReleaseFileBeanList(List<LocalMedia> mediaIMGFile, Context mContext) {
        List<JavaReleaseFileBean> mReleaseFilesListData = new ArrayList<>();
        for (int i = 0; i < mediaIMGFile.size(); i++) {
            JavaReleaseFileBean itemBean = new JavaReleaseFileBean();
            if (isPicByFilePath(mediaIMGFile.get(i).getMimeType())) {
                itemBean.setFileType(1);
                String filePath = getRealPath(mediaIMGFile.get(i));
                JavaReleaseFileBean.ImageFile imageFile = new JavaReleaseFileBean.ImageFile(filePath);
                imageFile.setHighFile(mediaIMGFile.get(i).getHeight());
                imageFile.setWidthFile(mediaIMGFile.get(i).getWidth());
                itemBean.setImageFile(imageFile);
                itemBean.setSize(mediaIMGFile.get(i).getSize());
            } else {
                itemBean.setFileType(2);
                JavaReleaseFileBean.VideoFile videoFile = new JavaReleaseFileBean.VideoFile();
                String filePath = getRealPath(mediaIMGFile.get(i));
                videoFile.setFilePath(filePath);
                videoFile.setDuration(mediaIMGFile.get(i).getDuration()/1000);

                // The same init, read, release order on the shared retriever as in the
                // ReleaseFileBean version.
                VideoBitmpUtils.getInstance().initMediaRetriever(filePath);
                videoFile.setHighImage(VideoBitmpUtils.getInstance().getVideoHeight());
                videoFile.setWidthImage(VideoBitmpUtils.getInstance().getVideoWidth());
                itemBean.setSize(mediaIMGFile.get(i).getSize());
                VideoBitmpUtils.getInstance().releaseMediaRetriever();
                itemBean.setVideoFile(videoFile);
            }
            mReleaseFilesListData.add(itemBean);
        }
        return mReleaseFilesListData;
    }

    /**
     * Mirrors byReleaseFileToFilesPlay for JavaReleaseFileBean: type 0 is dropped, types 1 to 3
     * fill their paths, and each kept bean is flagged with setLocation(true).
     */
    public static List<FilesPlayBean> byJavaReleaseFileToFilesPlay(List<JavaReleaseFileBean>  mReleaseFilesListData) {
        List<FilesPlayBean> list = new ArrayList<>();
        for (int i = 0; i < mReleaseFilesListData.size(); i++) {
            if(mReleaseFilesListData.get(i).getFileType()==0){

            }else {
                FilesPlayBean filesPlayBean = new FilesPlayBean();
                filesPlayBean.setType(mReleaseFilesListData.get(i).getFileType());
                if (mReleaseFilesListData.get(i).getFileType() == 1) {
                    filesPlayBean.setPicImag(mReleaseFilesListData.get(i).getImageFile().getFilePath());
                } else if (mReleaseFilesListData.get(i).getFileType() == 2) {
                    JavaReleaseFileBean.VideoFile video = mReleaseFilesListData.get(i).getVideoFile();
                    filesPlayBean.setMediaPath(video.getFilePath());
                    filesPlayBean.setPicImag(video.getImagePath());
                } else if (mReleaseFilesListData.get(i).getFileType() == 3) {
                    JavaReleaseFileBean.VoiceFile voiceFile = mReleaseFilesListData.get(i).getVoiceFile();
                    filesPlayBean.setVoicePath(voiceFile.getFilePath());
                    filesPlayBean.setPicImag(voiceFile.getImagePath());
                }
                filesPlayBean.setLocation(true);
                list.add(filesPlayBean);
            }
        }
        return list;

    }
}
