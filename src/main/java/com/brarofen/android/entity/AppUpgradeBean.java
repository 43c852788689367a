package com.brarofen.android.entity;

import java.io.Serializable;

/**
 * The app-upgrade notice handed to CommonUserCenterService.appUpdataDialog as JSON: whether an
 * update is offered (isUpdate 1), whether it is forced (force 1), the new version name, its notes,
 * the apk's download url and the apk's MD5.
 */
public class AppUpgradeBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int isUpdate;
        private int force;
        private String ver;
        private String intro;
        private String url;
        private String apk_md5;

        public int getIsUpdate() {
            return isUpdate;
        }

        public int getForce() {
            return force;
        }

        public String getVer() {
            return ver;
        }

        public String getIntro() {
            return intro;
        }

        public String getUrl() {
            return url;
        }

        public String getApk_md5() {
            return apk_md5;
        }
    }
}
