/*
 * Holds the URLs of the agreement, privacy and child-protection pages as static strings. Four of
 * them carry the platform and the UM channel code as query parameters. Every value is computed
 * once when the class is first loaded, so PlatformUtil, AppUtil and DomainManager must already
 * give correct values by then. The fields are not final and can be reassigned at runtime.
 */
package com.brarofen.usercenter.util;

import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.commonnet.DomainManager;

public class UrlConfig {

    public static String PrivacyAgreementUrl = "https://y.app.example/tuwanrules2";  //隐私政策 【url】
    public static String UserAgreementUrl = "https://y.app.example/tuwanrules1";
    public static String ChildPrivacyAgreementUrl = "https://y.app.example/childxieyi?platform=" + PlatformUtil.getPlatform() + "&umencode=" + AppUtil.getUMChannelCode();  //儿童隐私规定 【url】

    public static String InfoCollectListUrl = "https://y.app.example/userInfoCollectList?platform=" + PlatformUtil.getPlatform() + "&umencode=" + AppUtil.getUMChannelCode();//信息收集清单 【url】

    public static String InfoShareListUrl = "https://y.app.example/thirdsdk?platform=" + PlatformUtil.getPlatform() + "&umencode=" + AppUtil.getUMChannelCode();   //信息共享清单 【url】
    public static String ChildProtectedPlan = "https://y.app.example/childbaohu?platform=" + PlatformUtil.getPlatform() + "&umencode=" + AppUtil.getUMChannelCode();   //未成年人保护计划    【url】
    /**
     * The base URL stored under "BASE_URL_Y" is joined to "jueweim" with no separator, so any
     * slash between them must come from that base.
     */
    public static String JueweiUrl = DomainManager.fetchDomainUrl("BASE_URL_Y") + "jueweim?platform=" + PlatformUtil.getPlatform() + "&umencode=" + AppUtil.getUMChannelCode();   //绝微 【url】
}
