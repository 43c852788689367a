/*
 * Models a login-device response: an error code and message wrap a DataBean that holds two
 * DeviceBean lists and an IsDel flag. Each DeviceBean carries one device's last login time,
 * address, location, login count and browser and local flags, plus type and title fields. All
 * state sits in private fields behind plain getters and setters that store and return values as
 * given, lists included, without copying them.
 */
package com.brarofen.usercenter.setting.entity;

import java.io.Serializable;
import java.util.List;

public class LoginDevicesBean implements Serializable {


    /**
     * data : {"UsualDevice":[],"UnUsualDevice":[],"IsDel":0}
     * error : 0
     * error_msg :
     */

    private DataBean data;
    /**
     * The sample payload above shows 0 here; the class itself gives no meaning to any other value.
     */
    private int error;
    private String error_msg;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    /**
     * Returns null until setData has been called, so check it before reading the device lists.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    /**
     * Groups devices into two lists that are each null until their setter runs, which is not the
     * same as an empty list.
     */
    public static class DataBean {
        /**
         * UsualDevice : []
         * UnUsualDevice : []
         * IsDel : 0
         */

        private int IsDel;
        private List<DeviceBean> UsualDevice;
        private List<DeviceBean> UnUsualDevice;

        public List<DeviceBean> getUsualDevice() {
            return UsualDevice;
        }

        /**
         * Stores the caller's list itself, so later changes to that list show through
         * getUsualDevice.
         */
        public void setUsualDevice(List<DeviceBean> usualDevice) {
            UsualDevice = usualDevice;
        }

        public List<DeviceBean> getUnUsualDevice() {
            return UnUsualDevice;
        }

        public void setUnUsualDevice(List<DeviceBean> unUsualDevice) {
            UnUsualDevice = unUsualDevice;
        }

        public int getIsDel() {
            return IsDel;
        }

        public void setIsDel(int IsDel) {
            this.IsDel = IsDel;
        }
    }

    /**
     * One device entry; each key in the sample payload maps to a field with the same name and
     * casing.
     */
    public static class DeviceBean {
        /**
         * LastTime : 2020-12-29 13:14:29
         * Mac : test
         * LoginCount : 6
         * BrowserType : 0
         * Device :
         * IP : 203.0.113.1
         * Country : 中国
         * Region : 广东
         * City : 深圳
         * IsLocal : 0
         */
        private int type;
        /**
         * Kept as text and never parsed or checked here.
         */
        private String LastTime;
        private String Mac;
        private int LoginCount;
        private int BrowserType;
        private String Device;
        private String IP;
        private String Country;
        private String Region;
        private String City;
        private int IsLocal;

        /**
         * title is absent from the sample payload and stays null until setTitle is called.
         */
        private String title;

        public String getLastTime() {
            return LastTime;
        }

        public void setLastTime(String LastTime) {
            this.LastTime = LastTime;
        }

        public String getMac() {
            return Mac;
        }

        public void setMac(String Mac) {
            this.Mac = Mac;
        }

        public int getLoginCount() {
            return LoginCount;
        }

        public void setLoginCount(int LoginCount) {
            this.LoginCount = LoginCount;
        }

        public int getBrowserType() {
            return BrowserType;
        }

        public void setBrowserType(int BrowserType) {
            this.BrowserType = BrowserType;
        }

        public String getDevice() {
            return Device;
        }

        public void setDevice(String Device) {
            this.Device = Device;
        }

        public String getIP() {
            return IP;
        }

        public void setIP(String IP) {
            this.IP = IP;
        }

        public String getCountry() {
            return Country;
        }

        public void setCountry(String Country) {
            this.Country = Country;
        }

        public String getRegion() {
            return Region;
        }

        public void setRegion(String Region) {
            this.Region = Region;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public int getIsLocal() {
            return IsLocal;
        }

        public void setIsLocal(int IsLocal) {
            this.IsLocal = IsLocal;
        }

        /**
         * type is absent from the sample payload too, so it stays 0 unless setType is called.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
