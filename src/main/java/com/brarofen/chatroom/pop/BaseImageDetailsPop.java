/*
 * Centered popup that shows one image in a zoomable PhotoView, loaded from mUrl through Glide, and
 * closes when the photo or the area around it is tapped. The save button asks for storage
 * permissions and, once all are granted, downloads mUrl into the album. Type 1 hides the collect
 * button and saves with a loading dialog, closing the popup on success. The collect button sends
 * imgThumbUrl to ChatRoomService.addCollectEmotion and, on success, posts an EvenTagBean carrying
 * that URL on the default EventBus.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.BitmapUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.bitmap.OnResultCallback;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.EvenTagBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseImageDetailsPop extends BasePopupWindow {
    private Activity mContext;
    /**
     * Transparent placeholder, error and fallback images keep the view see-through while loading
     * or on failure; the image is fitted inside the view, loaded at immediate priority and cached
     * on disk with every strategy.
     */
    private RequestOptions options = new RequestOptions().placeholder(R.color.base_transparent).error(R.color.base_transparent).fallback(R.color.base_transparent).centerInside().priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.ALL);
    private String mUrl, imgThumbUrl;
    private PhotoView img_apply;
    private int type;//1：不显示收藏按钮
    private ImageView iv_img_save, iv_img_collect;

    /**
     * Leaves type at 0, so the collect button stays visible and saving takes the direct path.
     */
    public BaseImageDetailsPop(Activity context, String url, String imgThumbUrl) {
        super(context);
        this.mContext = context;
        this.mUrl = url;
        this.imgThumbUrl = imgThumbUrl;
        setPopupGravity(Gravity.CENTER);
        setBackground(com.brarofen.chatroom.R.color.room_transparent);
        initView();
        initListener();
        initData();
    }

    public BaseImageDetailsPop(Activity context, String url, String imgThumbUrl, int type) {
        super(context);
        this.mContext = context;
        // type is assigned before initView, which reads it to hide the collect button.
        this.type = type;
        this.mUrl = url;
        this.imgThumbUrl = imgThumbUrl;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_transparent);
        initView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_image_details);
    }

    private void initView() {
        img_apply = findViewById(com.brarofen.chatroom.R.id.img_apply);
        iv_img_collect = findViewById(com.brarofen.chatroom.R.id.iv_img_collect);
        iv_img_save = findViewById(com.brarofen.chatroom.R.id.iv_img_save);
        if (type == 1) iv_img_collect.setVisibility(View.GONE);
    }

    private void initListener() {
        img_apply.setOnPhotoTapListener((view, x, y) -> {
            dismiss();
        });

        img_apply.setOnOutsidePhotoTapListener(photoView -> dismiss());

        // Returning false leaves the long press unconsumed.
        img_apply.setOnLongClickListener(view -> {
            return false;
        });

        iv_img_save.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mContext == null) return;
                ArrayList<String> permisssionsList = new ArrayList<>();
                permisssionsList.add(Permission.WRITE_EXTERNAL_STORAGE);
                permisssionsList.add(Permission.READ_EXTERNAL_STORAGE);
                // mContext must be a FragmentActivity for this cast; the interceptor is given the
                // storage permission description.
                XXPermissions.with(((FragmentActivity) mContext))
                        .permission(permisssionsList)
                        .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                // Saving starts only if every requested permission was granted; a
                                // partial grant does nothing here.
                                if (allGranted) {
                                    savePicture();
                                }

                            }
                        });
            }
        });

        iv_img_collect.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Collecting uses the thumbnail URL, not mUrl, so an empty thumbnail blocks it
                // even when the full image is shown.
                if (TextUtils.isEmpty(imgThumbUrl)) {
                    BaseToastUtils.getInstance().showToast("图片资源有误");
                    return;
                }
                addEmotionCollect();
            }
        });
    }

    private void savePicture() {
        if (TextUtils.isEmpty(mUrl)) {
            BaseToastUtils.getInstance().showToast("图片资源有误");
            return;
        }

        if (type == 1) {
            saveImg(mUrl);
            return;
        }

        // Default path: toasts straight from the callback, shows no loading dialog and leaves the
        // popup open.
        BitmapUtil.saveImageRes2AlbumByNetUrl(mUrl, new OnResultCallback() {
            @Override
            public void onSuccess() {
                BaseToastUtils.getInstance().showToast("保存成功");
            }

            @Override
            public void onFailure() {
                BaseToastUtils.getInstance().showToast("保存失败");
            }
        });
    }

    private void initData() {
        // Loads the full image, not the thumbnail, with the options above.
        GlideTools.glideLoadeCrossFade300(mContext, mUrl, img_apply, options);
    }

    /**
     * Shows a non-cancelable loading dialog and handles the result through runOnUiThread; on
     * success it also dismisses the popup, on failure the popup stays open.
     */
    private void saveImg(String mUrl) {
        CommonDialog.show(mContext, "", false, null);
        BitmapUtil.saveImageRes2AlbumByNetUrl(mUrl, new OnResultCallback() {
            @Override
            public void onSuccess() {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseToastUtils.getInstance().showToast("图片保存成功！");
                        CommonDialog.cancelDialog();
                        dismiss();
                    }
                });

            }

            @Override
            public void onFailure() {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseToastUtils.getInstance().showToast("图片保存失败！");
                        CommonDialog.cancelDialog();
                    }
                });
            }
        });
    }

    /**
     * 添加表情图片
     */
    private void addEmotionCollect() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).addCollectEmotion("json", imgThumbUrl).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        if (errorMsgBean.getError() == 0) {
                            BaseToastUtils.getInstance().showToast("添加表情成功");

                            // Posts an event tagged 5040 whose data is the thumbnail URL that was
                            // just added.
                            EvenTagBean evenTagBean = new EvenTagBean(5040);
                            evenTagBean.setData(imgThumbUrl);
                            EventBus.getDefault().post(evenTagBean);
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(errorMsgBean.getError_msg()) ? "添加表情失败" : errorMsgBean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors show a fixed message rather than one from the server.
                        BaseToastUtils.getInstance().showToast("添加表情失败");
                    }
                });
    }
}
