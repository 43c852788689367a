/*
 * Shows one image full-screen in a zoomable PhotoView, loaded through GlideTools from a local file
 * path or a remote URL, with an optional thumbnail URL passed alongside. The constructor arguments
 * set the paths and the ifLocation flag that initData reads. initViews binds pv_image, and
 * initListener then wires two gestures: a tap that closes the host activity, and a long press that
 * opens a selector popup. Choosing in that popup requests external-storage write permission. Only
 * when the permission is granted does saveImage hand the path to BitmapUtil, which reports the
 * outcome by toast.
 */
package com.brarofen.group.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.BitmapUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.bitmap.OnResultCallback;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.group.R;
import com.brarofen.group.popup.BaseSingleSelectorPop;

import java.util.List;

public class FilesImageFragment extends BaseAppFragment {
    private PhotoView pv_image;
    private String filesImagePath;
    private Context mContext;
    private int currentPosition;
    private boolean ifLocation;
    private String thumbnailUrl;

    /**
     * Leaves every field at its default, so filesImagePath and thumbnailUrl are null and
     * ifLocation is false.
     */
    public FilesImageFragment() {

    }

    /**
     * Without a thumbnail argument, thumbnailUrl stays null when it is passed to GlideTools in
     * initData.
     */
    public FilesImageFragment(Context context, String filesImagePath, int currentPosition, boolean ifLocation) {
        mContext = context;
        this.filesImagePath = filesImagePath;
        this.currentPosition = currentPosition;
        this.ifLocation = ifLocation;
    }

    public FilesImageFragment(Context context, String thumbnailUrl, String filesImagePath, int currentPosition, boolean ifLocation) {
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
        // initListener dereferences pv_image, so this binding must happen before listeners are
        // set.
        pv_image = rootView.findViewById(R.id.pv_image);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The tap position is ignored; any tap on the photo finishes the host activity, closing
        // the viewer.
        pv_image.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                getActivity().finish();
            }
        });
        // Returning false leaves the long click unconsumed by this listener.
        pv_image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new BaseSingleSelectorPop(getActivity(), 1, new BaseSingleSelectorPop.ClickItemInter() {
                    @Override
                    public void clickOneSelected(int popType) {
                        XXPermissions.with(FilesImageFragment.this)
                                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean allGranted) {
                                        // Only WRITE_EXTERNAL_STORAGE is requested, so a false
                                        // allGranted means it was refused, and then nothing is
                                        // saved.
                                        if (!allGranted) {
                                            return;
                                        }
                                        saveImage();
                                    }
                                });
                    }
                }).showPopupWindow();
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
        if (ifLocation) {
            GlideTools.loadImageCenterFitCenterWithThumb(
                    mContext,
                    thumbnailUrl,
                    "file://" + filesImagePath,
                    pv_image,
                    0,
                    -1);
        } else {
            GlideTools.loadImageCenterFitCenterWithThumb(
                    mContext,
                    thumbnailUrl,
                    filesImagePath,
                    pv_image,
                    0,
                    -1);
        }
    }


}
