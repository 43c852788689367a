/*
 * Lets the user pick a cover frame from the video at uploadVideoPath and returns it to the caller
 * as a saved image file. initData asks VideoBitmpUtils for 9 frames. Each frame arrives through
 * getCurrTimeBitmap and is appended to the non-scrolling strip, and the first frame also becomes
 * the preview and sizes the preview view to the video's aspect ratio. Dragging the ClipImageLayout
 * window over the strip puts the frame under it into selectBitmap. The complete button saves that
 * frame and returns it with result code 99 and the video size, and onDestroy releases the frame
 * task.
 */
package com.brarofen.group.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.BitmapUtil;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.group.R;
import com.brarofen.group.adapter.VideoThumbAdapter;
import com.brarofen.group.utils.video.VideoBitmpUtils;
import com.brarofen.group.view.ClipImageLayout;

import java.util.ArrayList;
import java.util.Calendar;

public class EditVideoThumbnailActivity extends BaseAppActivity {

    private LinearLayout mLlClose;
    private ImageView mIvVideoThumb;
    private TextView mTvComplete;
    private RecyclerView mRecyclerView;
    private ClipImageLayout mClipImageLayout;
    private LinearLayout mLlImgThumb;

    /**
     * Width in pixels for the preview and for each strip item: screen width minus 30dp. It is set
     * in initRecycleView before any frame callback reads it.
     */
    private int maxImgThubWidth;
    private VideoThumbAdapter videoThumbAdapter;
    /**
     * Frame currently chosen as cover. It is set by the first frame or by a drag, and recycled and
     * cleared only after a successful save.
     */
    private Bitmap selectBitmap;
    private String uploadVideoPath;
    /**
     * Video dimensions, read from VideoBitmpUtils when the first frame arrives and also returned
     * to the caller.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Together with lastClickViewId this debounces onClick: a second click on the same view within
     * MIN_CLICK_DELAY_TIME (800 ms) is ignored, while a click on a different view always passes.
     */
    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 800;
    private int lastClickViewId = -1;

    @Override
    protected int setBarType() {
        return TYPE_BAR_WHITE;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_video_thumb;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        uploadVideoPath = getIntent().getStringExtra("uploadVideoPath");
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (TextUtils.isEmpty(uploadVideoPath)) {
            BaseToastUtils.getInstance().showToast("选择的视频不存在");
            finish();
        }
        mLlClose = findViewById(R.id.ll_close);
        mTvComplete = findViewById(R.id.tv_complete);
        mIvVideoThumb = findViewById(R.id.iv_video_thumb);
        mRecyclerView = findViewById(R.id.recyclerView);
        mClipImageLayout = findViewById(R.id.clipImageLayout);
        mLlImgThumb = findViewById(R.id.ll_img_thumb);
    }

    @Override
    protected void initData() {
        super.initData();
        // Must run before the frame request, because the callbacks use both videoThumbAdapter and
        // maxImgThubWidth.
        initRecycleView();
        if (videoThumbAdapter != null) {
            videoThumbAdapter.getItemCount();
        }
        // The progress dialog stays up until getThumbs reports the finished batch.
        CommonDialog.show(this, "", false, null);
        // Asks for 9 frames; the drag handler's index formula multiplies by the same 9.
        VideoBitmpUtils.getInstance().getVideoThumb(this, uploadVideoPath, 9, new VideoBitmpUtils.GetVideoThumbListener() {
            @Override
            public void getThumbs(ArrayList<Bitmap> bitmaps) {
                CommonDialog.cancelDialog();
                Log.i("VideoBitmpUtils", "bitmaps times2:" + System.currentTimeMillis());
            }

            @Override
            public void getCurrTimeBitmap(final Bitmap bitmap, final int position) {
                // The callback may arrive off the main thread, so the view and adapter updates are
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first frame becomes the initial cover and decides the preview
                        // size; later frames only fill the strip.
                        if (position == 0) {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                            selectBitmap = bitmap;
                            mIvVideoThumb.setBackgroundDrawable(bitmapDrawable);
                            //获取width height 横竖屏判断
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvVideoThumb.getLayoutParams();
                            videoWidth = VideoBitmpUtils.getInstance().getVideoWidth();
                            videoHeight = VideoBitmpUtils.getInstance().getVideoHeight();
                            // The preview is bounded by the container's measured height and by
                            // maxImgThubWidth.
                            int maxHeight = mLlImgThumb.getMeasuredHeight();
                            // Landscape: fit the width first. Example: width limit 1000, video
                            // 1920x1080, maxHeight 800 gives 1000/1920*1080 = 562, which is under
                            // 800, so the preview is 1000x562. If it were taller than maxHeight,
                            // the height is capped and the width scaled instead.
                            if (videoWidth >= videoHeight) {//横屏判断
                                int scaledWidth = (int) (maxImgThubWidth / (videoWidth * 1.0f) * videoHeight);
                                if (scaledWidth < maxHeight) {
                                    layoutParams.width = maxImgThubWidth;
                                    layoutParams.height = scaledWidth;
                                } else {
                                    layoutParams.height = maxHeight;
                                    layoutParams.width = (int) (maxHeight / (videoHeight * 1.0f) * videoWidth);
                                }
                            } else {//竖屏判断
                                // Portrait: fit the height first. Example: maxHeight 800, video
                                // 1080x1920 gives 800/1920*1080 = 450, which is under the width
                                // limit, so the preview is 450x800; otherwise the width is capped
                                // and the height scaled.
                                int scaledWidth = (int) (maxHeight / (videoHeight * 1.0f) * videoWidth);
                                if (scaledWidth < maxImgThubWidth) {
                                    layoutParams.height = maxHeight;
                                    layoutParams.width = scaledWidth;
                                } else {
                                    layoutParams.width = maxImgThubWidth;
                                    layoutParams.height = (int) (maxImgThubWidth / (videoWidth * 1.0f) * videoHeight);
                                }
                            }
                            mIvVideoThumb.setLayoutParams(layoutParams);
                        }
                        // Every frame, including the first, is appended to the strip in arrival
                        // order.
                        videoThumbAdapter.addBitmap(bitmap);
                    }
                });
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        mLlClose.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mClipImageLayout.setEventUPListener(new ClipImageLayout.EventUPListener() {
            @Override
            public void onEventUPListener(final float leftX) {
                Log.i("onEventUPListener", "leftX " + leftX);
                int itemWidth = maxImgThubWidth;
                // map the clip window's center to a thumbnail index
                float downx = mClipImageLayout.getWidth() / 2;
                // Example: item width 1000, layout width 1000 (so downx is 500), leftX 100 gives
                // (900+500)/1000 = 1, the second frame. The int division in downx drops an odd
                // half pixel.
                int index = (int) ((leftX * 9 + downx) / itemWidth);
                // An index past the frames loaded so far is ignored, so the current selection
                // stays.
                if (videoThumbAdapter != null && index < videoThumbAdapter.getBitmap().size()) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(videoThumbAdapter.getBitmap().get(index));
                    mIvVideoThumb.setBackgroundDrawable(bitmapDrawable);
                    selectBitmap = videoThumbAdapter.getBitmap().get(index);
                }
            }
        });
    }

    private void initRecycleView() {
        // Scrolling is disabled so each item stays where the drag position maps it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        maxImgThubWidth = DimensionUtil.screenWidth() - DimensionUtil.dp2px(30);
        videoThumbAdapter = new VideoThumbAdapter(this, maxImgThubWidth);
        mRecyclerView.setAdapter(videoThumbAdapter);

        // Sizes the clip layout to the strip's width once it is laid out. The listener removes
        // itself only after a nonzero width, so it keeps running while the width is still 0.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = mRecyclerView.getWidth();
                Log.e("RDThumbnailAdapter", "RDThumbnailAdapter " + width);
                mClipImageLayout.getLayoutParams().width = width;
                mClipImageLayout.setwh();
                if (width != 0) {
                    mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int currentViewId = v.getId();
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        if (lastClickViewId == currentViewId && currentTimeMillis - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = currentTimeMillis;
        lastClickViewId = currentViewId;
        int i = v.getId();
        if (i == R.id.ll_close) {
            finish();

        } else if (i == R.id.tv_complete) {
            // Without a chosen frame only a toast is shown.
            if (selectBitmap == null) {
                BaseToastUtils.getInstance().showToast("请选择封面图");
                return;
            }
            try {
                // A null path leaves the activity open with nothing returned.
                String imgPathStr = BitmapUtil.saveFile(this, selectBitmap);
                if (imgPathStr != null) {
                    Intent intent = new Intent();
                    intent.putExtra("coverImgPath", imgPathStr);
                    intent.putExtra("realVideoWidth", videoWidth);
                    intent.putExtra("realVideoHeight", videoHeight);
                    // The caller receives coverImgPath, realVideoWidth and realVideoHeight under
                    // result code 99.
                    setResult(99, intent);
                    selectBitmap.recycle();
                    selectBitmap = null;
                    finish();
                }
            } catch (Exception e) {
                BaseToastUtils.getInstance().showToast("封面图保存出错");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoBitmpUtils.getInstance().releaseTask();
    }
}
