/*
 * A lazily created singleton that reads a local video's metadata with MediaMetadataRetriever and
 * extracts evenly spaced frame thumbnails. initMediaRetriever opens the file and records the
 * duration, the rotation, and a display size with width and height swapped for 90 or 270 degree
 * rotation. The getVideoThumb overloads call it and then start a ThumbAsyncTask. That task grabs
 * frames in the background through getCurrTimeBitMap, which turns each frame upright, and hands
 * each frame and then the whole list to the GetVideoThumbListener. The retriever, listener,
 * activity and task are instance state shared by all callers, so a new request replaces the
 * previous retriever and cancels the previous task, and releaseTask frees them.
 */
package com.brarofen.common.utils.video;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.common.utils.LogUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 获取视频信息类
 */

public class VideoBitmpUtils {

    private MediaMetadataRetriever mediaRetriever;
    private long videoTime;//视频长度
    private int videoWidth;
    private int videoHeight;
    private int realVideoWidth;
    private int realVideoHeight;
    private String rotation;
    /**
     * 一次性返回截取的图
     */
    private GetVideoThumbListener thumbListener;

    /**
     * 获得的截图列表
     */
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();
    private ThumbAsyncTask mVideoThumbTask;

    /**
     * Returns the width after the rotation swap, not the raw stream width; getVideoHeight does the
     * same for the height.
     */
    public int getVideoWidth() {
        return realVideoWidth;
    }

    public int getVideoHeight() {
        return realVideoHeight;
    }

    /**
     * Starts at -1. The five-argument getVideoThumb proceeds only while it is at or below 0 and
     * then sets it to 1.
     */
    private int position = -1;

    private static VideoBitmpUtils sInstance = null;
    private Activity activity;
    private String uploadVideoPath;

    private VideoBitmpUtils() {
    }

    /**
     * The instance is created on the first call and reused afterwards, so every caller shares one
     * retriever, listener and task.
     */
    public static VideoBitmpUtils getInstance() {
        if (sInstance == null) {
            synchronized (VideoBitmpUtils.class) {
                if (sInstance == null) {
                    sInstance = new VideoBitmpUtils();
                }
            }

        }
        return sInstance;
    }

    /**
     * Releases any previous retriever before opening the new path. A path the retriever cannot
     * open makes setDataSource throw, and that exception reaches the caller.
     */
    public boolean initMediaRetriever(String uploadVideoPath) {
        releaseMediaRetriever();
        mediaRetriever = new MediaMetadataRetriever();
        mediaRetriever.setDataSource(uploadVideoPath);

        String duration = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);


        String height = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String width = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        rotation = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

        if (width != null && height != null) {
            // Metadata values arrive as strings, are parsed as floats and then truncated: "1920"
            // gives 1920.
            videoWidth = (int) Float.parseFloat(width);
            videoHeight = (int) Float.parseFloat(height);
            // For example, a stream stored at 1920x1080 with rotation "90" is reported as
            // 1080x1920.
            if ("90".equals(rotation) || "270".equals(rotation)) {
                //竖屏
                realVideoWidth = videoHeight;
                realVideoHeight = videoWidth;
            } else {
                realVideoWidth = videoWidth;
                realVideoHeight = videoHeight;
            }
        } else {
            BaseToastUtils.getInstance().showToast("选择的视频不存在");
            return false;
        }

        // Missing or non-numeric duration text makes parseLong throw NumberFormatException, which
        // is logged. videoTime stays 0 and the method still returns true.
        videoTime = 0;
        try {
            videoTime = Long.parseLong(duration);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * 异步生成视频缩略图，通过已设置的 GetVideoThumbListener 返回数据
     *
     * @param uploadVideoPath 本地视频地址
     * @param acount          图片数量
     */
    public void getVideoThumb(Activity _activity, final String uploadVideoPath, final int acount) {

        activity = _activity;
        if (!initMediaRetriever(uploadVideoPath)) {
            return;
        }
        // Cancels the earlier task so that only one extraction runs at a time. This overload keeps
        // whatever thumbListener an earlier call set.
        if (mVideoThumbTask != null) {
            mVideoThumbTask.cancel();
        }
        LogUtil.e("bitmaps times1:" + System.currentTimeMillis());
        mVideoThumbTask = new ThumbAsyncTask(activity, acount);
        mVideoThumbTask.execute();

    }

    /**
     * 异步生成视频缩略图，通过 GetVideoThumbListener 返回数据
     *
     * @param uploadVideoPath 本地视频地址
     * @param acount          图片数量
     */
    public void getVideoThumb(Activity _activity, final String uploadVideoPath, final int acount, GetVideoThumbListener listener) {

        // Stores the listener before the task starts, because the task reads thumbListener each
        // time it reports a frame.
        this.activity = _activity;
        this.thumbListener = listener;
        this.uploadVideoPath = uploadVideoPath;
        if (!initMediaRetriever(uploadVideoPath)) {
            return;
        }
        if (mVideoThumbTask != null) {
            mVideoThumbTask.cancel();
        }
        mVideoThumbTask = new ThumbAsyncTask(activity, acount);
        mVideoThumbTask.execute();
    }

    /**
     * 校验视频并获取指定数量的截图，校验失败时关闭当前页面
     *
     * @param uploadVideoPath 本地视频地址
     * @param acount          图片数量
     */
    public void getVideoThumb(Activity _activity, final String uploadVideoPath, final int acount, int scale, GetVideoThumbListener listener) {
        // bitmapCount and scale are stored as fields rather than passed along. Every failure path
        // shows a toast and/or finishes the given activity.
        this.activity = _activity;
        this.bitmapCount = acount;
        this.scale = scale;
        this.thumbListener = listener;
        //获取视频相关属性
        boolean isSuccess = initMediaMetadataRetrieverWrapper(uploadVideoPath) && initMediaRetriever(uploadVideoPath);

        if (videoWidth > 0 && videoHeight > 0) {
            // The duration is in milliseconds, so any video of 4 s or less, for example 3500, is
            // rejected and the activity is finished.
            if (videoTime <= 4000) {
                BaseToastUtils.getInstance().showToast("选择的视频长度不能小于4s");
                // The isDestroyed check avoids calling finish on an activity that has already been
                // torn down.
                if (activity != null && !activity.isDestroyed()) {
                    activity.finish();
                }
                return;
            }
            // Continues only if both setup calls returned true and position is still 0 or less.
            // Because position becomes 1, a later call on the shared instance takes the finish
            // branch.
            if (isSuccess && position <= 0) {
                position = 1;
                if (bitmaps == null) {
                    bitmaps = new ArrayList<>();
                }
                //清空上次选中的视频图片
                bitmaps.clear();
                getBitmaps();
            } else {
                if (activity != null && !activity.isDestroyed()) {
                    activity.finish();
                }
            }
        } else {
            BaseToastUtils.getInstance().showToast("选择的视频有误");
            if (activity != null && !activity.isDestroyed()) {
                activity.finish();
            }
        }
    }

    private boolean initMediaMetadataRetrieverWrapper(String uploadVideoPath) {

        return false;
    }


    private int bitmapCount;//获取图片个数
    private int scale;//分辨率

    private void getBitmaps() {
        long gap = videoTime / bitmapCount;
    }


    /**
     * 释放资源
     */
    public void releaseMediaRetriever() {
        // release is declared to throw IOException, which is caught and logged here.
        if (mediaRetriever != null) {
            try {
                mediaRetriever.release();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Releases the retriever, cancels the task, then recycles every bitmap held in bitmaps, so
     * those bitmaps must not be drawn after this call.
     */
    public void releaseTask() {
        releaseMediaRetriever();

        if (mVideoThumbTask != null) {
            mVideoThumbTask.cancel();
            mVideoThumbTask = null;
        }
        if (bitmaps != null && bitmaps.size() > 0) {
            for (int i = 0; i < bitmaps.size(); i++) {
                bitmaps.get(i).recycle();
            }
            bitmaps.clear();
        }
    }


    /**
     * 获取指定时刻视频帧
     *
     * @param time 微秒
     * @return
     */
    private Bitmap getCurrTimeBitMap(long time) {

        // time is in microseconds. OPTION_CLOSEST_SYNC returns the nearest key frame, and the
        // OPTION_CLOSEST retry decodes the nearest frame of any kind.
        Bitmap bitmap = mediaRetriever.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        if (bitmap == null) {
            bitmap = mediaRetriever.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST);
        }
        //有旋转角度时按角度旋转图片
        int videoViewDegree;
        try {
            // A null or non-numeric rotation parses to 0, and the frame is returned unrotated.
            videoViewDegree = Integer.parseInt(rotation);
        } catch (Exception e) {
            videoViewDegree = 0;
        }

        if (videoViewDegree != 0) {
            bitmap = rotaingImageView(videoViewDegree, bitmap);
        }

        return bitmap;
    }

    /**
     * 按指定角度旋转图片
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        // On success the input is recycled and a new rotated bitmap is returned: angle 90 turns a
        // 1920x1080 frame into 1080x1920. On OutOfMemoryError the original bitmap is returned
        // unrotated. A null input throws NullPointerException at getWidth, which the outer catch
        // logs, and the method returns null.
        Bitmap returnBm = null;
        // 根据旋转角度，生成旋转矩阵
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            try {
                // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                returnBm = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                        matrix, true);
            } catch (OutOfMemoryError e) {
            }
            if (returnBm == null) {
                returnBm = bitmap;
            }
            if (bitmap != returnBm) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnBm;
    }


    /**
     * 异步取出视频缩略图
     */
    private class ThumbAsyncTask extends AsyncTask<Void, Void, ArrayList<Bitmap>> {
        private final Object mLock = new Object();
        /**
         * A weak reference, so a running task does not keep a closed activity alive. A missing or
         * destroyed activity makes doInBackground return null.
         */
        private WeakReference<Activity> mActivity;
        private int thumbCount;

        ThumbAsyncTask(Activity activity, int thumbCount) {
            mActivity = new WeakReference<>(activity);
            this.thumbCount = thumbCount;
        }

        void cancel() {
            cancel(true);
        }

        @Override
        protected void onPreExecute() {
            Activity activity = mActivity.get();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
        }

        @Override
        protected ArrayList<Bitmap> doInBackground(Void... supposedCount) {
            Activity activity = mActivity.get();
            if (activity == null || activity.isDestroyed()) {
                return null;
            }

            ArrayList<Bitmap> temp = new ArrayList<>();
            try {
                temp.clear();
                // videoTime / thumbCount is long integer division, done before the float
                // conversion. For 10000 ms and 4 thumbs, bm_time is 2500, and frames are taken at
                // 2500, 5000, 7500 and 10000 ms, times 1000 to give microseconds. A thumbCount of
                // 0 throws ArithmeticException, which the catch swallows, and an empty list is
                // returned.
                float bm_time = videoTime / thumbCount;
                for (int i = 0; i < thumbCount; i++) {
                    long time = (long) ((i + 1) * bm_time * 1000);

                    Bitmap currTimeBitmap = getCurrTimeBitMap(time);
                    if (currTimeBitmap == null) {
                        //如果当前时间点获取不到图，延后1秒再取一次
                        time += 1000;
                        currTimeBitmap = getCurrTimeBitMap(time);
                    }
                    if (currTimeBitmap != null) {
                        temp.add(currTimeBitmap);
                        // This callback runs on the AsyncTask background thread, not the main
                        // thread.
                        if (thumbListener != null) {
                            thumbListener.getCurrTimeBitmap(currTimeBitmap, i);
                        }
                    } else {
                        //如果还是没有截取到，拿上一个时刻的数据
                        if (thumbListener != null && temp.size() > 0) {
                            // The same Bitmap object is reported again under index i. temp holds
                            // it once, so temp can end up shorter than thumbCount.
                            thumbListener.getCurrTimeBitmap(temp.get(temp.size() - 1), i);
                        }
                    }
                }

            } catch (Exception e) {

            }

            return temp;
        }

        @Override
        protected void onPostExecute(ArrayList<Bitmap> bitmaps) {
            // Runs on the main thread after doInBackground and receives null when the activity was
            // gone. AsyncTask skips onPostExecute for a cancelled task.
            if (thumbListener != null) {
                thumbListener.getThumbs(bitmaps);
            }
        }
    }

    /**
     * Returns the raw rotation metadata string, which is null before any video is opened.
     */
    public String getVideoRotation() {
        return rotation;
    }


    /**
     * getCurrTimeBitmap fires once per index from the background thread; getThumbs fires once, on
     * the main thread, with the collected list.
     */
    public interface GetVideoThumbListener {
        void getCurrTimeBitmap(Bitmap bitmap, int index);

        void getThumbs(ArrayList<Bitmap> bitmap);
    }


}
