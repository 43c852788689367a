/*
 * Holds request addresses and key strings used by the chat room code. Most addresses are built
 * once, when the class is first loaded, by joining a base from DomainManager.fetchDomainUrl with a
 * fixed path, so later domain changes do not reach them. The key strings and pathFiles are
 * non-final statics that other code can reassign.
 */
package com.brarofen.chatroom.utils;

import com.brarofen.android.core.AppContext;
import com.brarofen.commonnet.DomainManager;

import java.io.File;

public class Urls {
    /**
     * Private, so only this class can call it. It recomputes the same path that the static
     * initializer already assigned.
     */
    private Urls() {
        pathFiles = new File(AppContext.mAppContext.getExternalCacheDir(), "appFiles").getAbsolutePath();
    }
    /**
     * The two key strings are non-final, so any code can replace them at runtime. The second one
     * carries \r separators inside the text.
     */
    public static String PUCLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvOu4FgejFeYZwEc64Tm3UYi0XONSaO0sv4rGCJZ11k8MG8LfbxWvuXAH9f5MlclvHuYVR4wXNby/gZB4c/CxlaHRzOsN3aU4WXcgkTSpnY7jHP2kHIon8d9F/b3j5vOBywNrx4b2hcURutgh7xxEjZga/O1jnju3mT6GxJvhG+zIQlnr/gQpnONM1/3Hxi0eEWloaCwbxxoswvWHbYM5Ud7Ty+v21uru4Gp5H5uvHG/MEI85czJSzvXeqKxUetFrg2nlLdylz2ZGMjaz0yo9j/euI2Cc+y7VMWP1rw4nqs7W8fgQ4DLc8lkAZaN6u7xRS/cOSrKcMVvOspbRh0pidQIDAQAB";
    public static String LOGIN_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA31gpMo2wFHhTxaudsFJn\rMBAh26I14M+7/S/H3zhnlIiU61n0XpSw4F719TLx0a9FRWMdQBNSHCxqsliri6Bn\r4e7nxTjzXa6zt4T5yIwGyOp7BfXVDwCom2LFYzAxA2558qfqSNfzaLRysBZLorJ1\r6Mj1nRElpJjTYjjtHS03yVeIsDfpvlWp9OLv/hPqvRVUozdgX1amMS9B+Bqbmlh7\rAQQAtk25Zx4gAmNMW/PMAXjNKpnTK3a2Q8tn9OwTSeYa9YnjcOffLIZPP3Uq/eo+\rO7P3e4KUla5KT5pTSKZfUAusjncWnj0g0PzrqwOAHK7xhMnRM0dUp78zAPAz4flk\r2wIDAQAB";

    /**
     * 上传聊天室图片
     */
    public static final  String CHATROOM_IMAGE  = DomainManager.fetchDomainUrl("BASE_URL_Y_API") + "User/uploadImage?format=json";
    /**
     * 消费记录 (the record list before Order/payRecordV2; query: format, page, type)
     */
    // 头像上传 (the user-centre form AddInformationActivity posts the picked picture here)
    public static final  String TITLERIMG  = DomainManager.fetchDomainUrl("BASE_URL_U") + "Avatar/upload?format=json";
    public static final  String MY_RECORD  = DomainManager.fetchDomainUrl("BASE_URL_Y_API") + "Order/payRecord";
    /**
     * Requires AppContext.mAppContext to be set before the class loads. If getExternalCacheDir
     * returns null, File uses "appFiles" alone and the path resolves relative to the process
     * working directory.
     */
    public static String pathFiles = new File(AppContext.mAppContext.getExternalCacheDir(), "appFiles").getAbsolutePath();
    /**
     * The next two values are fixed strings and do not depend on DomainManager.
     */
    public static final String AMETHY_URL = "https://y.chatroom.example/activity/340Cb43562m?v=1703303588331#/";
    public static final String LUCKY_MAGIC_URL = "https://y.chatroom.example/activity/36C33a2dem?v=1656553263108#/";

    /**
     * 盲盒详情连接
     */
    public static final  String GIFT_BLAND_BOX_DESC  =  DomainManager.fetchDomainUrl("BASE_URL_Y") + "activity/575C87d860m";

}
