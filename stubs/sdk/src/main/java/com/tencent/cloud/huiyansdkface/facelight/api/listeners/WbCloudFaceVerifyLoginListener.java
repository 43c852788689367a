// Stand-in for the Tencent Cloud face verification SDK (WbCloudFaceVerifySdk), used because no reachable
// registry serves it. Face verification is a cloud identity service that cannot be had here: this plain
// stand-in cannot log in to the service, so initSdk reports a login failure and no face check starts.
package com.tencent.cloud.huiyansdkface.facelight.api.listeners;

import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;

public interface WbCloudFaceVerifyLoginListener {
    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
