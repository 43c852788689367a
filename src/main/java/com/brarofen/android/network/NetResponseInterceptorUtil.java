/*
 * Checks any response object for the real-name verification error and shows
 * UserVerifiedDialogFragment on the top activity when it appears.
 */
package com.brarofen.android.network;

import android.app.Activity;

import com.brarofen.android.base.AppManager;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.widget.dialogfragment.UserVerifiedDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class NetResponseInterceptorUtil {

    /**
     * 网络返回 拦截器 统一处理
     *
     * @return
     */
    public static <T> boolean intercept(T t) {
        try {
            String json = GsonUtil.toJson(t);
            JSONObject data = new JSONObject(json);
            // optInt gives 0 when error is missing, so responses that carry code instead, like
            // BaseBean2, never match -1006.
            int error = data.optInt("error");
            if (error == -1006) {
                //需要进行实名认证
                Activity topActivity = AppManager.getAppManager().getTopActivity();
                if (topActivity != null && !topActivity.isFinishing()) {
                    new UserVerifiedDialogFragment(topActivity).showDialog("userVerifiedDialogFragment");
                }
                // Returns true even when there was no live top activity to show the dialog.
                return true;
            }

        } catch (JSONException e) {
            // A response that serializes to a JSON array or a plain value lands here and yields
            // false.
            e.printStackTrace();
        }

        return false;
    }
}
