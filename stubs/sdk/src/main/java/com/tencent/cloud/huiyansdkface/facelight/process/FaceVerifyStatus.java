// Stand-in for the Tencent Cloud face verification SDK (WbCloudFaceVerifySdk), used because no reachable
// registry serves it. Face verification is a cloud identity service that cannot be had here: this plain
// stand-in cannot log in to the service, so initSdk reports a login failure and no face check starts.
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {
    public enum Mode {
        GRADE, REFLECTION, ACT
    }
}
