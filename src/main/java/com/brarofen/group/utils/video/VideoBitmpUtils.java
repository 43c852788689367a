/*
 * Pulls evenly spaced frames from a video file as thumbnails, using one MediaMetadataRetriever
 * held by a process-wide singleton. A getVideoThumb call first reads width, height, rotation and
 * duration through initMediaRetriever. It then starts a ThumbAsyncTask, which grabs frames on a
 * background thread through getCurrTimeBitMap; that method turns each frame by the stored
 * rotation. The task reads the singleton's retriever, duration and listener, so each new call
 * cancels the running task first. releaseTask frees the retriever and cancels the task when the
 * caller is done.
 */
package com.brarofen.group.utils.video;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.brarofen.android.uitl.BaseToastUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class VideoBitmpUtils {
    private static VideoBitmpUtils sInstance;
    private int bitmapCount;
    private int scale;
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();

    private VideoBitmpUtils() {
    }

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

    private Activity activity;
    private MediaMetadataRetriever mediaRetriever;
    //视频宽高
    private int videoWidth;
    private int videoHeight;
    private String rotation;
    private long videoTime;
    private GetVideoThumbListener thumbListener;
    private String uploadVideoPath;

    /**
     * Releases any earlier retriever before opening the new source, so only one is held at a time.
     * After a toast it returns false when the width or height metadata is missing. Otherwise it
     * returns true, even when the duration cannot be parsed, and in that case videoTime stays 0.
     */
    public boolean initMediaRetriever(String uploadVideoPath) {
        releaseMediaRetriever();
        mediaRetriever = new MediaMetadataRetriever();
        mediaRetriever.setDataSource(uploadVideoPath);
        mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
        mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        String mw = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String mh = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        rotation = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        if (mw != null && mh != null) {
            videoWidth = (int) Float.parseFloat(mw);
            videoHeight = (int) Float.parseFloat(mh);
            // Rotation is kept as a string. For 90 or 270 degrees the picture is shown turned, so
            // width and height swap: a 1920x1080 stream tagged 90 reports 1080 wide and 1920 high
            // from getVideoWidth and getVideoHeight.
            if ("90".equals(rotation) || "270".equals(rotation)) {
                realVideoWidth = videoHeight;
                realVideoHeight = videoWidth;
            } else {
                realVideoWidth = videoWidth;
                realVideoHeight = videoHeight;
            }
            String dura = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//视频时长
            videoTime = 0;
            try {
                videoTime = Long.parseLong(dura);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            BaseToastUtils.getInstance().showToast("选择的视频不存在");
            return false;
        }
    }

    /**
     * Stores the activity, listener and path, then replaces any running thumbnail task with a new
     * one. Nothing starts when the metadata could not be read.
     */
    public void getVideoThumb(Activity mActivity, String uploadVideoPath, int thumbCount, GetVideoThumbListener thumbListener) {
        activity = mActivity;
        this.thumbListener = thumbListener;
        this.uploadVideoPath = uploadVideoPath;
        if (!initMediaRetriever(uploadVideoPath)) return; //初始化
        if (mVideoThumbTask != null) {
            mVideoThumbTask.cancel();
        }
        mVideoThumbTask = new ThumbAsyncTask(activity, thumbCount);
        mVideoThumbTask.execute();
    }

    /**
     * Same flow without a listener argument, so the task reports to whatever listener an earlier
     * call stored.
     */
    public void getVideoThumb(Activity mActivity, String uploadVideoPath, int thumbCount) {
        activity = mActivity;
        if (!initMediaRetriever(uploadVideoPath)) return; //初始化
        if (mVideoThumbTask != null) {
            mVideoThumbTask.cancel();
        }
        mVideoThumbTask = new ThumbAsyncTask(activity, thumbCount);
        mVideoThumbTask.execute();
    }

    public void getVideoThumb(Activity mActivity, String uploadVideoPath, int thumbCount, int scale, GetVideoThumbListener thumbListener) {
        this.activity = mActivity;
        this.bitmapCount = thumbCount;
        this.scale = scale;
        this.thumbListener = thumbListener;
        boolean initMediaMetadataRetriever = initMediaMetadataRetrieverWrapper(uploadVideoPath);
        boolean initMedia = false;
        if (initMediaMetadataRetriever) {
            initMedia = initMediaRetriever(uploadVideoPath);
        }
        if (videoWidth > 0 && videoHeight > 0) {
            // videoTime is in milliseconds, so 4000 is four seconds. A clip of exactly 4000 ms is
            // rejected as well, and the activity is closed.
            if (videoTime <= 4 * 1000) {//不超过4秒
                BaseToastUtils.getInstance().showToast("选择的视频长度不能小于4s");
                if (activity != null && !activity.isDestroyed()) {
                    activity.finish();
                }
                return;
            } else {
                if (initMedia && position <= 0) {
                    position = 1;
                    if (bitmaps == null) {
                        bitmaps = new ArrayList<>();
                    }
                    bitmaps.clear();
                    getBitmaps();
                    return;
                }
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

    private void getBitmaps() {
        final long oneSecond = videoTime / bitmapCount;
    }

    private int position = -1;


    public interface GetVideoThumbListener {
        public void getCurrTimeBitmap(Bitmap bitmap, int position);

        public void getThumbs(ArrayList<Bitmap> thumbnail);
    }

    private int realVideoWidth;
    private int realVideoHeight;

    //获取真实的视频宽
    public int getVideoWidth() {
        return realVideoWidth;
    }

    //获取真实的视频高
    public int getVideoHeight() {
        return realVideoHeight;
    }


    public void releaseMediaRetriever() {
        if (mediaRetriever != null) {
            try {
                mediaRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private ThumbAsyncTask mVideoThumbTask;

    /**
     * Releases the retriever, cancels the task and recycles the bitmaps in the shared list. Frames
     * built by ThumbAsyncTask live in the task's own list and go to the listener, so they are not
     * recycled here.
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
     * Grabs frames off the main thread. It holds the activity only through a weak reference and
     * returns null from doInBackground if the activity is gone or destroyed.
     */
    private class ThumbAsyncTask extends AsyncTask<Void, Void, ArrayList<Bitmap>> {
        private WeakReference<Activity> mActivity;
        private final Object mLock = new Object();
        private int thumbCount;

        ThumbAsyncTask(Activity activity, int thumbCount) {
            mActivity = new WeakReference<Activity>(activity);
            this.thumbCount = thumbCount;
        }

        /**
         * cancel(true) interrupts the worker if it is running. AsyncTask then calls onCancelled
         * instead of onPostExecute, so a replaced task does not deliver getThumbs.
         */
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
        protected ArrayList<Bitmap> doInBackground(Void... params) {
            Activity activity = mActivity.get();
            if (activity == null || activity.isDestroyed()) {
                return null;
            }
            ArrayList<Bitmap> m = new ArrayList<>();
            try {
                m.clear();
                // The long division runs before the float conversion, so fractions of a
                // millisecond are dropped: 10500 ms and 10 thumbs give 1050 ms steps. A thumbCount
                // of 0 throws ArithmeticException, which the catch below turns into an empty
                // result.
                float intervalTime = videoTime / thumbCount;

                for (int i = 0; i < thumbCount; i++) {
                    // getFrameAtTime takes microseconds, hence the factor 1000. With 1050 ms
                    // steps, frame i is taken at 1,050,000 * (i + 1) µs, so the last frame falls
                    // at the end of the clip and none is taken at time zero.
                    long syncTimeStamp = (long) (intervalTime * (i + 1) * 1000);
                    Bitmap bitmap = getCurrTimeBitMap(syncTimeStamp);
                    if (bitmap != null) {
                        m.add(bitmap);
                        if (thumbListener != null) {
                            // Runs on the background thread, once per frame found, with its index.
                            thumbListener.getCurrTimeBitmap(bitmap, i);
                        }
                    } else {
                        // Retries 1000 µs (1 ms) later when no frame came back at the exact time.
                        bitmap = getCurrTimeBitMap(syncTimeStamp + 1000);//换帧
                        if (bitmap != null) {
                            m.add(bitmap);
                            if (thumbListener != null) {
                                thumbListener.getCurrTimeBitmap(bitmap, i);
                            }
                        } else {
                            if (thumbListener != null) {
                                // When both tries fail, the last good frame is reported again for
                                // index i but is not added to the list, so the list can hold fewer
                                // than thumbCount bitmaps. Until some frame succeeds, nothing is
                                // reported.
                                if (m.size() > 0) {
                                    thumbListener.getCurrTimeBitmap(m.get(m.size() - 1), i);
                                }
                            }
                        }

                    }
                }
            } catch (Exception e) {
                // A failure partway through the loop returns the frames gathered so far instead of
                // dropping them.
                return m;
            }
            return m;
        }

        @Override
        protected void onPostExecute(ArrayList<Bitmap> result) {
            // Runs on the main thread with the collected list, which is null when the activity was
            // already gone at the start.
            if (thumbListener != null) {
                thumbListener.getThumbs(result);
            }
        }

    }

    private Bitmap getCurrTimeBitMap(long syncTimeStamp) {
        // OPTION_CLOSEST_SYNC picks the nearest key frame. OPTION_CLOSEST, which can land between
        // key frames, is tried only when that returns null.
        Bitmap bitmap = mediaRetriever.getFrameAtTime(syncTimeStamp, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);//获取指定时间
        if (bitmap == null) {
            bitmap = mediaRetriever.getFrameAtTime(syncTimeStamp, MediaMetadataRetriever.OPTION_CLOSEST);//获取指定时间
        }
        int degree = 0;
        try {
            // A null or non-numeric rotation leaves degree at 0, so the frame comes back
            // unrotated.
            degree = Integer.parseInt(rotation);
        } catch (Exception e) {

        }
        bitmap = degree == 0 ? bitmap : rotaingImageView(degree, bitmap);
        return bitmap;
    }

    /**
     * Returns a rotated copy, or the original bitmap when allocation runs out of memory or yields
     * null. The source is recycled only when a different bitmap is returned, so the result is
     * never one this method recycled. A null input fails inside the try and comes back as null.
     */
    public static Bitmap rotaingImageView(int angle, Bitmap originBitmap) {
        Bitmap returnBitmap = null;
        try {
            // 旋转图片 动作
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            // 创建新的图片
            try {
                returnBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError ex) {
                returnBitmap = originBitmap;
            }
            if (null == returnBitmap) {
                returnBitmap = originBitmap;
            }
            if (originBitmap != returnBitmap) {
                originBitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnBitmap;
    }

    public String getVideoRotation() {
        return rotation;
    }
}
