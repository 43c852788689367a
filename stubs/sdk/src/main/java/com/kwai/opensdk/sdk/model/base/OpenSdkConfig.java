// Stand-in for the Kwai (Kuaishou) open SDK (com.kwai.opensdk / com.kwai.auth), used because no reachable registry serves it.
package com.kwai.opensdk.sdk.model.base;

/** How the Kwai app is opened for a request. */
public class OpenSdkConfig {
    public final boolean goToMarketAppNotInstall;
    public final boolean goToMarketAppVersionNotSupport;
    public final boolean newTaskFlag;
    public final boolean clearTaskFlag;
    public final boolean showDefaultLoading;

    private OpenSdkConfig(Builder b) {
        goToMarketAppNotInstall = b.goToMarketAppNotInstall;
        goToMarketAppVersionNotSupport = b.goToMarketAppVersionNotSupport;
        newTaskFlag = b.newTaskFlag;
        clearTaskFlag = b.clearTaskFlag;
        showDefaultLoading = b.showDefaultLoading;
    }

    public static class Builder {
        private boolean goToMarketAppNotInstall;
        private boolean goToMarketAppVersionNotSupport;
        private boolean newTaskFlag;
        private boolean clearTaskFlag;
        private boolean showDefaultLoading;

        public Builder setGoToMargetAppNotInstall(boolean v) {
            goToMarketAppNotInstall = v;
            return this;
        }

        public Builder setGoToMargetAppVersionNotSupport(boolean v) {
            goToMarketAppVersionNotSupport = v;
            return this;
        }

        public Builder setSetNewTaskFlag(boolean v) {
            newTaskFlag = v;
            return this;
        }

        public Builder setSetClearTaskFlag(boolean v) {
            clearTaskFlag = v;
            return this;
        }

        public Builder setShowDefaultLoading(boolean v) {
            showDefaultLoading = v;
            return this;
        }

        public OpenSdkConfig build() {
            return new OpenSdkConfig(this);
        }
    }
}
