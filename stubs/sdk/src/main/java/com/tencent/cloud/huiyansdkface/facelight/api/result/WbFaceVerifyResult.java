// Stand-in for the Tencent Cloud face verification SDK (WbCloudFaceVerifySdk), used because no reachable
// registry serves it. Face verification is a cloud identity service that cannot be had here: this plain
// stand-in cannot log in to the service, so initSdk reports a login failure and no face check starts.
package com.tencent.cloud.huiyansdkface.facelight.api.result;

import java.io.Serializable;

public class WbFaceVerifyResult implements Serializable {
    private final boolean success;
    private final WbFaceError error;

    public WbFaceVerifyResult(boolean success, WbFaceError error) {
        this.success = success;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public WbFaceError getError() {
        return error;
    }
}
