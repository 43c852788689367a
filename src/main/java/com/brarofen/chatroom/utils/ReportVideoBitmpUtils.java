/*
 * Reads a local video's size, rotation and length through one shared MediaMetadataRetriever, then
 * pulls evenly spaced frames from it on an AsyncTask. Each getVideoThumb call reinitialises the
 * retriever, which fills the size, rotation and duration fields. It then cancels any earlier task
 * and starts one that reads those fields and the listener. Each frame goes to the listener on the
 * background thread as it is decoded, and the full list arrives on the main thread at the end.
 * releaseTask releases the retriever, cancels the task and recycles the bitmaps held in the field.
 */
package com.brarofen.chatroom.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.brarofen.android.uitl.BaseToastUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ReportVideoBitmpUtils {
    private int videoWidth;
    private int videoHeight;
    /**
     * Display-oriented size: the raw size, or the raw size swapped for a 90 or 270 degree
     * rotation.
     */
    private int realVideoWidth;
    private int realVideoHeight;
    private String uploadVideoPath;

    /**
     * Raw rotation metadata text, which may be null; it is parsed again for every frame.
     */
    private String rotation;

    private Activity activity;
    private MediaMetadataRetriever mediaRetriever;

    private int bitmapCount;
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();
    private long videoTime;
    private ThumbAsyncTask mVideoThumbTask;

    /**
     * Starts at -1. The five-argument getVideoThumb sets it to 1, after which further calls to
     * that method finish the activity instead of loading.
     */
    private int position = -1;
    // 获取获得单张缩略图回调
    private GetVideoThumbListener thumbListener;

    public interface GetVideoThumbListener {
        /**
         * 获得图片的回调事件
         *
         * @param thumbBitmap 缩略图
         */
        void getThumbs(ArrayList<Bitmap> thumbBitmap);

        /**
         * 获得一帧图片的回调事件
         *
         * @param tumbBitmap 缩略图
         * @param index      当前张数（对应的时间间隔）
         */
        void getCurrTimeBitmap(Bitmap tumbBitmap, int index);
    }

    // 单例
    private static ReportVideoBitmpUtils sInstance;

    private ReportVideoBitmpUtils() {
    }

    /**
     * 获取ReportVideoBitmpUtils实例 ,单例模式
     */
    public static ReportVideoBitmpUtils getInstance() {
        // Lazily creates the single shared instance and locks only while it is still null.
        if (sInstance == null) {
            synchronized (ReportVideoBitmpUtils.class) {
                if (sInstance == null) {
                    sInstance = new ReportVideoBitmpUtils();
                }
            }
        }
        return sInstance;
    }


    public boolean initMediaRetriever(String uploadVideoPath){
        // Releases any earlier retriever before opening the new path, so one video is held at a
        // time.
        releaseMediaRetriever();
        mediaRetriever = new MediaMetadataRetriever();
        mediaRetriever.setDataSource(uploadVideoPath);// videoPath 本地视频的路径
        mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
        mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        String widthString = mediaRetriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String heightString = mediaRetriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        rotation = mediaRetriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

        // Sizes are parsed as floats, then truncated. Missing sizes show a toast and return false.
        if (widthString != null && heightString != null) {
            videoWidth = (int) Float.parseFloat(widthString);
            videoHeight = (int) Float.parseFloat(heightString);
        }else{
            BaseToastUtils.getInstance().showToast("选择的视频不存在");
            return false;
        }

        // Width and height swap for a rotated recording: 1920x1080 with rotation "90" reports
        // 1080x1920.
        if ("90".equals(rotation)||"270".equals(rotation)) {
            realVideoWidth = videoHeight;
            realVideoHeight = videoWidth;
        } else {
            realVideoWidth = videoWidth;
            realVideoHeight = videoHeight;
        }

        // 获取视频总时长
        String durationString = mediaRetriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // Duration is in milliseconds. Missing or non-numeric text leaves it at 0, because
        // parseLong throws NumberFormatException for null too.
        videoTime = 0;

        try {
            videoTime = Long.parseLong(durationString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return true;
    }
    private int scale;

    /**
     * This overload keeps whatever listener an earlier call set; bitmapCount becomes the task's
     * frame count.
     */
    public void getVideoThumb(Activity mActivity, String filePath, int bitmapCount) {
        this.activity = mActivity;

        if(!initMediaRetriever(filePath)){
            return;
        }

        if (mVideoThumbTask != null) {
            mVideoThumbTask.cancel();
        }
        mVideoThumbTask = new ThumbAsyncTask(activity, bitmapCount);
        mVideoThumbTask.execute();

    }

    /**
     * 异步加载缩略图
     */
    private class ThumbAsyncTask extends AsyncTask<Void, Void, ArrayList<Bitmap>> {
        private final Object mLock = new Object();
        private WeakReference<Activity> mActivity;
        private int thumbCount;

        ThumbAsyncTask(Activity activity, int thumbCount) {
            // The activity is held weakly so the task can skip its work once the activity is gone
            // or destroyed.
            mActivity = new WeakReference<Activity>(activity);
            this.thumbCount = thumbCount;
        }

        void cancel() {
            this.cancel(true);
        }

        @Override
        protected void onPreExecute() {
            Activity activity = mActivity.get();
            if (activity == null || activity.isDestroyed()) {
                return;
            }

        }

        @Override
        protected ArrayList<Bitmap> doInBackground(Void... arg0) {
            Activity activity = mActivity.get();
            // With no live activity the task returns null, which onPostExecute passes on to
            // getThumbs.
            if (activity == null || activity.isDestroyed()) {
                return null;
            }
            ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
            try {
                bitmaps.clear();
                int i;
                // 获得每张的间隔
                float value =  videoTime / thumbCount;
                // 循环获取，时间单位为微秒
                for (i = 0; i < thumbCount; i++) {
                    long frameTime = (long) ((i + 1) * value * 1000);
                    Bitmap bitmap = getCurrTimeBitMap(frameTime);
                    if(bitmap != null){
                        bitmaps.add(bitmap);
                        // 每获取成功一张就回调一次
                        if (thumbListener != null) {
                            // Called on the background thread, not the main thread.
                            thumbListener.getCurrTimeBitmap(bitmap, i);
                        }
                    }else{
                        // 如果获取不成功，往后推1000微秒
                        bitmap = getCurrTimeBitMap(frameTime + 1000);
                        if(bitmap != null){
                            bitmaps.add(bitmap);
                            if (thumbListener != null) {
                                thumbListener.getCurrTimeBitmap(bitmap, i);
                            }
                        }else if (thumbListener != null && bitmaps.size() > 0) {
                            // 如果后边还不成功退一帧
                            bitmap = bitmaps.get(bitmaps.size()-1);
                            thumbListener.getCurrTimeBitmap(bitmap, i);
                        }
                    }
                }
            }catch (Exception e){

            }

            return bitmaps;
        }

        @Override
        protected void onPostExecute(ArrayList<Bitmap> result) {
            // Runs on the main thread, and is not called once the task has been cancelled.
            if (thumbListener != null) {
                thumbListener.getThumbs(result);
            }
        }

    }

    /**
     * 获取视频的宽
     */
    public int getVideoWidth() {
        return realVideoWidth;
    }

    /**
     * 获取视频的高
     */
    public int getVideoHeight() {
        return realVideoHeight;
    }

    public void releaseMediaRetriever() {
        if (mediaRetriever != null) {
            try {
                // release can throw IOException, which is only printed.
                mediaRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Recycles only the bitmaps held in the field; lists already handed to the listener are left
     * as they are.
     */
    public void releaseTask() {
        releaseMediaRetriever();
        if (mVideoThumbTask != null) {
            mVideoThumbTask.cancel();
            mVideoThumbTask = null;
        }
        if(bitmaps != null && bitmaps.size() > 0){
            for (int i = 0; i <bitmaps.size(); i++){
                bitmaps.get(i).recycle();
            }
            bitmaps.clear();
        }
    }

    /**
     * 获取某一时刻的缩略图
     *
     * @param currentTime 当前的时间微秒数
     * @return 缩略图
     */
    private Bitmap getCurrTimeBitMap(long currentTime) {
        Bitmap bitmap;
        // Tries the nearest sync frame first, and the exact closest frame only when that gives
        // null.
        bitmap = mediaRetriever.getFrameAtTime(currentTime, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        if (bitmap == null) {
            bitmap = mediaRetriever.getFrameAtTime(currentTime, MediaMetadataRetriever.OPTION_CLOSEST);
        }
        /**
         * 通过旋转角度对Bitmap进行了一次处理，如果没有旋转过就不做任何操作，旋转过就旋转回来
         */
        int rotationInt = 0;
        // A null or non-numeric rotation parses as 0 and leaves the frame as decoded. Any other
        // angle turns the frame to match how the video is shown.
        try {
            rotationInt = Integer.parseInt(rotation);
        } catch (Exception e) {

        }
        if (rotationInt != 0) {
            bitmap = rotaingImageView(rotationInt, bitmap);
        }
        return bitmap;
    }


    /**
     * 旋转Bitmap
     *
     * @return Bitmap
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        // 创建新的图片
        Bitmap resizedBitmap = null;
        //旋转图片 动作
        try {
            // Makes a filtered, rotated copy, or returns the original on OutOfMemoryError. When a
            // copy is made the input is recycled, so callers must use only the result. A null
            // input fails at getWidth, the exception is printed, and null is returned.
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            try {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                        width, height, matrix, true);
            } catch (OutOfMemoryError e) {
            }
            if (resizedBitmap == null) {
                resizedBitmap = bitmap;
            }
            if (bitmap != resizedBitmap) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resizedBitmap;

    }

    public String getVideoRotation() {
        return rotation;
    }

    public void getVideoThumb(Activity mActivity, String filePath, int thumbCount, GetVideoThumbListener thumbListener) {
        this.activity = mActivity;
        this.thumbListener = thumbListener;
        this.uploadVideoPath = filePath;


        if(!initMediaRetriever(uploadVideoPath)){
            return;
        }

        if (mVideoThumbTask != null) {
            mVideoThumbTask.cancel();
        }
        mVideoThumbTask = new ThumbAsyncTask(activity, thumbCount);
        mVideoThumbTask.execute();
    }

    public void getVideoThumb(Activity mActivity, String filePath, int bitmapCount,
                              int scale, GetVideoThumbListener thumbListener) {
        this.activity = mActivity;
        this.bitmapCount = bitmapCount;
        this.scale = scale;
        this.thumbListener = thumbListener;

        // && short-circuits, so initMediaRetriever runs only after the wrapper step reports true.
        boolean success = initMediaMetadataRetrieverWrapper(filePath) && initMediaRetriever(filePath);

        // These checks read the size and duration fields last filled by initMediaRetriever. A
        // video of 4000ms or less, or one with no size, shows a toast and finishes the activity if
        // it is still alive.
        if (videoWidth > 0 && videoHeight > 0) {
            if (videoTime <= 4 * 1000) {
                BaseToastUtils.getInstance().showToast("选择的视频长度不能小于4s");
                if (activity!= null && !activity.isDestroyed()) {
                    activity.finish();
                }
                return;
            }
        } else {
            BaseToastUtils.getInstance().showToast("选择的视频有误");
            if (activity != null && !activity.isDestroyed()) {
                activity.finish();
            }
            return;
        }

        if(!success || position > 0){
            if (activity != null && !activity.isDestroyed()) {
                activity.finish();
            }
            return;
        }

        position = 1;

        if(bitmaps == null){
            bitmaps = new ArrayList<>();
        }
        bitmaps.clear();

        getBitmaps();
    }

    private void getBitmaps() {
        long interval = videoTime / bitmapCount;
    }

    private boolean initMediaMetadataRetrieverWrapper(String uploadVideoPath) {
        return false;
    }

}
