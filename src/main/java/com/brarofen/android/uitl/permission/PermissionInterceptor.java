package com.brarofen.android.uitl.permission;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brarofen.android.databinding.PermissionDescriptionPopupBinding;
import com.brarofen.android.databinding.PermissionDescriptionPopupLandBinding;
import com.brarofen.android.uitl.BaseToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * Shows why the permissions are needed (the description given) at the top of the screen while
 * the system asks for them, and removes it when the request ends. A denial the user made final
 * ("don't ask again") is answered with a hint to grant it in the settings.
 */
public class PermissionInterceptor implements IPermissionInterceptor {
    private final String mDescription;
    private PopupWindow mPopup;

    public PermissionInterceptor(String description) {
        mDescription = description;
    }

    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions,
                                        OnPermissionCallback callback) {
        showDescription(activity);
        IPermissionInterceptor.super.launchPermissionRequest(activity, allPermissions, callback);
    }

    @Override
    public void deniedPermissionRequest(Activity activity, List<String> allPermissions,
                                        List<String> deniedPermissions, boolean doNotAskAgain,
                                        OnPermissionCallback callback) {
        IPermissionInterceptor.super.deniedPermissionRequest(activity, allPermissions, deniedPermissions,
                doNotAskAgain, callback);
        if (doNotAskAgain) {
            BaseToastUtils.getInstance().showToast("权限已被拒绝，请在系统设置中手动开启");
        }
    }

    @Override
    public void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest,
                                        OnPermissionCallback callback) {
        dismissDescription();
    }

    private void showDescription(Activity activity) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(mDescription)) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        boolean land = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        View content;
        if (land) {
            PermissionDescriptionPopupLandBinding binding = PermissionDescriptionPopupLandBinding.inflate(activity.getLayoutInflater());
            binding.tvPermissionDescriptionMessage.setText(mDescription);
            content = binding.getRoot();
        } else {
            PermissionDescriptionPopupBinding binding = PermissionDescriptionPopupBinding.inflate(activity.getLayoutInflater());
            binding.tvPermissionDescriptionMessage.setText(mDescription);
            content = binding.getRoot();
        }
        mPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopup.setTouchable(false);
        decor.post(() -> {
            if (mPopup != null && !activity.isFinishing() && decor.getWindowToken() != null) {
                mPopup.showAtLocation(decor, Gravity.TOP, 0, 0);
            }
        });
    }

    private void dismissDescription() {
        if (mPopup != null) {
            if (mPopup.isShowing()) {
                mPopup.dismiss();
            }
            mPopup = null;
        }
    }
}
