/*
 * Displays one image in a zoomable PhotoView, loading it with Glide from a local path or a remote
 * URL and zooming to twice its size once shown. It also keeps a mutable ARGB_8888 copy of the
 * bitmap, with a Canvas and Paint for drawing on it. The Glide target in initData is where
 * mBmp_new1, canvas and paint are created. The tap listener reads mBmp_new1 to turn PhotoView's
 * relative tap position into bitmap pixels for logging, and sets the paint color. A long press
 * opens a selector popup that, after external-storage write permission is granted, saves
 * filesImagePath through BitmapUtil and reports the outcome by toast.
 */
package com.brarofen.group.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.BitmapUtil;
import com.brarofen.android.uitl.bitmap.OnResultCallback;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.group.R;
import com.brarofen.group.popup.BaseSingleSelectorPop;

import java.util.List;

public class FilesImageFragment2 extends BaseAppFragment {
    private PhotoView pv_image;
    private String filesImagePath;
    private Context mContext;
    /**
     * Mutable copy of the loaded bitmap; it stays null until onResourceReady receives a
     * BitmapDrawable.
     */
    private Bitmap mBmp_new1;
    /**
     * Draws into mBmp_new1 and is created together with it.
     */
    private Canvas canvas;
    /**
     * Paint for that canvas; its color is set on each photo tap.
     */
    private Paint paint;
    private int currentPosition;
    private boolean ifLocation;
    private String thumbnailUrl;

    /**
     * Leaves every field at its default: null paths and bitmap objects, and ifLocation false.
     */
    public FilesImageFragment2() {

    }

    public FilesImageFragment2(Context context, String filesImagePath, int currentPosition, boolean ifLocation) {
        mContext = context;
        this.filesImagePath = filesImagePath;
        this.currentPosition = currentPosition;
        this.ifLocation = ifLocation;
    }

    public FilesImageFragment2(Context context, String thumbnailUrl, String filesImagePath, int currentPosition, boolean ifLocation) {
        mContext = context;
        this.filesImagePath = filesImagePath;
        this.thumbnailUrl = thumbnailUrl;
        this.currentPosition = currentPosition;
        this.ifLocation = ifLocation;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_files_image;
    }

    @Override
    protected void initViews() {
        super.initViews();
        pv_image = rootView.findViewById(R.id.pv_image);
    }

    @Override
    protected void initListener() {
        super.initListener();
        pv_image.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // PhotoView passes x and y as fractions of the displayed photo, so multiplying by
                // the bitmap size gives pixels: x of 0.25 on an 800-pixel-wide bitmap logs 200.
                // mBmp_new1 and paint must already exist here, and only a loaded BitmapDrawable
                // creates them.
                Log.i("onPhotoTap", "widthx:"+view.getWidth()+"__height:"+view.getHeight());
                Log.i("onPhotoTap", "x:"+x+"__widthx:"+mBmp_new1.getWidth()*x+"————y:"+y+"__height:"+mBmp_new1.getHeight()*y);
                paint.setColor(ResUtil.getColor(com.brarofen.aliplayer.R.color.alivc_red));
            }
        });
        pv_image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new BaseSingleSelectorPop(getActivity(), 1, new BaseSingleSelectorPop.ClickItemInter() {
                    @Override
                    public void clickOneSelected(int popType) {
                        XXPermissions.with(FilesImageFragment2.this)
                                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean allGranted) {
                                        // With only one permission requested, a false allGranted
                                        // means it was refused and nothing is saved.
                                        if (!allGranted) {
                                            return;
                                        }
                                        saveImage();
                                    }
                                });
                    }
                }).showPopupWindow();
                // Returning false leaves the long click unconsumed by this listener.
                return false;
            }
        });
    }

    /**
     * save picture
     */
    private void saveImage() {
        // The outcome arrives through the callback, which shows a success toast or a failure
        // toast.
        BitmapUtil.saveImageRes2AlbumByNetUrl(filesImagePath, new OnResultCallback() {
            @Override
            public void onSuccess() {
                BaseToastUtils.getInstance().showToast("保存成功！");
            }

            @Override
            public void onFailure() {
                BaseToastUtils.getInstance().showToast("保存失败！");
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Glide.with(mContext)
                .asDrawable()
                .load(ifLocation ? "file://" + filesImagePath : filesImagePath)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        pv_image.setImageDrawable(resource);
                        // Posted so the 2x zoom runs in a later pass on the UI thread, after the
                        // view has handled setImageDrawable.
                        pv_image.post(()->pv_image.setScale(2.0f));
                        // Other drawable types, such as an animated image, skip the copy and leave
                        // mBmp_new1, canvas and paint null.
                        if (resource instanceof BitmapDrawable) {
                            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                            Log.i("onPhotoTap", "bitmapwdth:"+bitmap.getWidth()+"__height:"+bitmap.getHeight());
                            // Copied as mutable because a Canvas can only draw into a mutable
                            // bitmap, so drawing never touches the bitmap Glide manages.
                            mBmp_new1 = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                            canvas = new Canvas( mBmp_new1 );
                            paint = new Paint();
                            Log.i("onPhotoTap", "bitmapwdth2:"+mBmp_new1.getWidth()+"__height2:"+mBmp_new1.getHeight());
                        }
                    }
                });
    }


}
