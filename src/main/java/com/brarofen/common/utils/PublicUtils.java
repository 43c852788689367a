/*
 * Static helpers for an Android app, grouped loosely: image size and text spans, keyboard and
 * permission calls, joining and splitting comma lists, reading persisted flags and the login
 * cookie, geometry for a fan-shaped menu, and network flows for joining rooms, checking new users
 * and sending analytics and conversion reports. Most state lives in the key-value stores reached
 * through the Mmkv and SP helpers rather than in this class. The cookie key is written by
 * simulatedAccountLogin and the old-store migration in getCookieStr, read by getCookieStr,
 * getSocketCookieStr and reportUmeng, and removed by clearCookieStr. Several readers copy a value
 * from the old SP store into MMKV the first time they find it only there. checkIsNewUser sends the
 * register report before it starts its own request.
 */
package com.brarofen.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bytedance.ads.convert.event.ConvertReportHelper;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.ThreadUtils;
import com.brarofen.android.uitl.md5.MD5Utils;
import com.brarofen.android.widget.MyImageSpan;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.common.CommonService;
import com.brarofen.commonlist.entity.AppNewListBean;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.common.bean.IsNewUserBean;
import com.brarofen.common.bean.ItemChatRoomInfoBean;
import com.brarofen.common.bean.JoinInRoomBean;
import com.brarofen.common.bean.QuitLoginBean;
import com.brarofen.common.net.cookies.MyCookieJarImpl;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvConfigKey;
import com.brarofen.common.utils.mmkv.key.MmkvDataKey;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.common.utils.sp.SPDataUtils;
import com.brarofen.common.utils.sp.SPInfosUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class PublicUtils {

    /**
     * The private constructor blocks instances; every member is static.
     */
    private PublicUtils() {

    }

    /**
     * 获取本地图片宽高的比
     *
     * @param path
     * @return
     */
    public static float getLoactionPicWH(String path) {
        // Any decode exception, or a height of zero, falls through to the 1.0 default below, so
        // callers always get a usable ratio.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and
            // allocates no pixels, so even a large image is cheap to measure.
            options.inJustDecodeBounds = true;//只解析图片边沿，获取宽高
            BitmapFactory.decodeFile(path, options);
            int w = options.outWidth;
            int h = options.outHeight;
            if (h != 0) {
                // The ratio is width over height. For example, 1080 by 1920 gives 0.5625.
                return (float) (1.0 * w / h);
            }
        } catch (Exception e) {
        }
        return 1.0f;
    }

    /**
     * 四舍五入,保留小数点后两位数字
     *
     * @param data 数字
     * @return float 保留2位小数点
     */
    public static float keepTwoPoint(float data) {
        // new BigDecimal(float) takes the exact binary value of the float, not its decimal text,
        // so a value stored just below a .5 boundary rounds down before HALF_UP applies.
        BigDecimal b = new BigDecimal(data);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 关闭键盘
     *
     * @param editText
     * @param context
     */
    public static void closeKeybord(EditText editText, Context context) {
        /** 隐藏软键盘 */
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The editText supplies only the window token; flags 0 hides the keyboard without any
        // extra conditions.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 是否是从应用市场点击进来的
     *
     * @return
     */
    public static boolean isApplicationMarket() {
        // Always returns false, whatever the install source.
        return false;
    }

    /**
     * 用指定的图片替换字符串中的某个字符
     *
     * @param context
     * @param oldText
     * @param str
     * @param resouce
     * @return
     */
    public static SpannableStringBuilder replaceTextToPic(Context context, String oldText, String str, int resouce) {
        // The text is kept unchanged; matched ranges are only covered by image spans, so the
        // characters stay in the string.
        SpannableStringBuilder sb = new SpannableStringBuilder(oldText); // oldText
        // str is compiled as a regex, so characters such as [ or . must be escaped to match
        // literally.
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(oldText);
        while (m.find()) {
            // A new span is created for each match because setting the same span object again on a
            // Spannable moves it rather than adding a second copy.
            MyImageSpan imageSpan = new MyImageSpan(context, resouce);
            sb.setSpan(imageSpan, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts the system
     * request and returns false at once; the user's answer comes later to the activity's
     * onRequestPermissionsResult with this requestCode.
     */
    public static boolean checkSelfPermission(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {//是否已获得该权限
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);//如果先前没有权限，申请权限
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks the markers "/0." to "/14." in ascending order and returns the first one found, with
     * 0 as the default. For example ".../icons/7.png" gives 7. "/10." does not contain "/1.", so
     * two-digit levels are not caught by the one-digit checks.
     */
    public static int getLevelFromUrl(String url) {
        if (url.contains("/0.")) {
            return 0;
        } else if (url.contains("/1.")) {
            return 1;
        } else if (url.contains("/2.")) {
            return 2;
        } else if (url.contains("/3.")) {
            return 3;
        } else if (url.contains("/4.")) {
            return 4;
        } else if (url.contains("/5.")) {
            return 5;
        } else if (url.contains("/6.")) {
            return 6;
        } else if (url.contains("/7.")) {
            return 7;
        } else if (url.contains("/8.")) {
            return 8;
        } else if (url.contains("/9.")) {
            return 9;
        } else if (url.contains("/10.")) {
            return 10;
        } else if (url.contains("/11.")) {
            return 11;
        } else if (url.contains("/12.")) {
            return 12;
        } else if (url.contains("/13.")) {
            return 13;
        } else if (url.contains("/14.")) {
            return 14;
        } else {
            return 0;
        }
    }

    /**
     * Maps a service name to a fixed demo image URL by exact, case-sensitive comparison. Two names
     * share one image, and any name not listed gets the default image at the end.
     */
    public static String getApplyForUrl(String gameName) {
        if (gameName.equals("线上LOL")) {
            return "https://res.example/static/servicedemo/onlinelol.jpg";
        } else if (gameName.equals("王者荣耀")) {
            return "https://res.example/static/servicedemo/wzry.jpg";
        } else if (gameName.equals("绝地求生")) {
            return "https://res.example/static/servicedemo/qdqs.jpg";
        } else if (gameName.equals("荒野行动")) {
            return "https://res.example/static/servicedemo/qdqs.jpg";
        } else if (gameName.equals("线上歌手")) {
            return "https://res.example/static/servicedemo/xsgs.jpg";
        } else if (gameName.equals("视频聊天")) {
            return "https://res.example/static/servicedemo/splt.jpg";
        } else if (gameName.equals("声优聊天")) {
            return "https://res.example/static/servicedemo/sylt.jpg";
        } else if (gameName.equals("ASMR")) {
            return "https://res.example/static/servicedemo/asmr.jpg";
        } else if (gameName.equals("虚拟恋人")) {
            return "https://res.example/static/servicedemo/xnlr.jpg";
        } else if (gameName.equals("哄睡觉")) {
            return "https://res.example/static/servicedemo/hsj.jpg";
        } else if (gameName.equals("叫醒")) {
            return "https://res.example/static/servicedemo/jx.jpg";
        } else {
            return "https://res.example/static/servicedemo/unlinelol.jpg";
        }
    }

    /**
     * 获取当前activity
     *
     * @param context
     * @return
     */
    public static Activity getAcitivityFromContext(Context context) {
        // Walks down the ContextWrapper chain and keeps overwriting result, so the Activity
        // nearest the base of the chain wins.
        Activity result = null;
        try {
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity)
                    result = (Activity) context;
                context = ((ContextWrapper) context).getBaseContext();
            }

            // When no Activity was found, the remaining context is not a ContextWrapper and so
            // cannot be an Activity. The cast then throws, the catch swallows it, and null is
            // returned.
            if (result == null)
                result = (Activity) context;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 将秒级时间戳转为:2017-08-03 10:20 格式
     *
     * @param strTime
     * @return
     */
    public static String chargeSecondsToNowTime(String strTime) {
        // The string is in seconds and is multiplied to milliseconds. A non-numeric string throws
        // NumberFormatException to the caller.
        long time = Long.parseLong(strTime) * 1000;
        // Formatting uses the device's default time zone, so "0" prints 1970-01-01 00:00 only on a
        // UTC device.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(time);
        return sdf.format(date);
    }

    /**
     * 获取订单时间
     *
     * @param endtime_new
     * @param orderTime
     * @return
     */
    public static String getOrderTimeStr(int endtime_new, int orderTime, String paiName) {
        // Returned unchanged (empty) if reparsing the formatted times fails.
        String str = "";
        try {
            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String timetime = chargeSecondsToNowTime(orderTime + "");
            String timeend = chargeSecondsToNowTime(endtime_new + "");
            // Both times are formatted to the minute and parsed back, so seconds are dropped
            // before the difference in milliseconds is taken.
            String qu = simpleDateFormat.parse(timeend).getTime() - simpleDateFormat.parse(timetime).getTime() + "";
            // Whole days are split off and only the leftover hours are printed. For example, 0 and
            // 90000 seconds (25 hours) give tianshu 1, time 3600000 and xiaoshi 1, so the suffix
            // is "(1" + paiName + ")".
            long tianshu = Long.valueOf(qu) / (24 * 60 * 60 * 1000);
            long time = Long.valueOf(qu) - tianshu * 24 * 60 * 60 * 1000;
            long xiaoshi = time / (60 * 60 * 1000);
            str = timetime + " - " + timeend + "(" + xiaoshi + paiName + ")";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }


    /**
     * 用逗号连接列表元素
     *
     * @param datas
     * @return
     */
    public static String getStrFromListByStr1(List<String> datas) {
        // Null or empty input gives "". Otherwise items are joined with commas and no trailing
        // comma, e.g. ["a","b"] gives "a,b".
        if (datas != null && datas.size() > 0) {
            String s = "";
            for (int i = 0; i < datas.size(); i++) {
                s = s + datas.get(i) + (i == datas.size() - 1 ? "" : ",");
            }
            return s;
        } else {
            return "";
        }
    }

    /**
     * 用逗号连接列表元素
     *
     * @param datas
     * @return
     */
    public static String getStrFromListByStr(List<Integer> datas) {
        // Same joining as the String version, with each Integer turned into text by concatenation,
        // e.g. [1,2,3] gives "1,2,3".
        if (datas != null && datas.size() > 0) {
            String s = "";
            for (int i = 0; i < datas.size(); i++) {
                s = s + datas.get(i) + (i == datas.size() - 1 ? "" : ",");
            }
            return "" + s;
        } else {
            return "";
        }
    }

    /**
     * 按逗号拆分成列表
     *
     * @param str
     * @return
     */
    public static List<String> getListFromStr(String str) {
        // Empty or null input returns a new mutable ArrayList.
        List<String> myStringList = new ArrayList<String>();
        if (TextUtils.isEmpty(str))
            return myStringList;
        // String.split drops trailing empty parts, so "a,b," gives [a, b] while ",a" keeps a
        // leading "".
        String arr[] = str.split(",");
        // For non-empty input the result is the fixed-size list from Arrays.asList, backed by the
        // split array; add or remove on it throws, unlike the empty-input case. The null check
        // below never sees null.
        List<String> list = Arrays.asList(arr);
        if (list != null)
            myStringList = list;
        else
            myStringList = new ArrayList<String>();
        return myStringList;
    }


    /**
     * 获取不带Tuwan_Passport的cookie 用于socket登录
     *
     * @return
     */
    public static String getSocketCookieStr() {
        // Reads the cookie directly from MMKV, so it does not use the old-store migration that
        // getCookieStr does.
        String cookie = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE);
        //cookie里面携带了<Brarofen_Passport> 导致socket登录失败
        if (cookie.contains("Brarofen_Passport=")) {
            // Only the name "Brarofen_Passport=" is removed, not its value, and replace removes
            // every occurrence. For example "Brarofen_Passport=abc" becomes "abc".
            cookie = cookie.replace("Brarofen_Passport=", "");
        }
        return cookie;
    }

    /**
     * 退出登录 清除Cookie
     */
    public static void clearCookieStr() {
        // Clears three places in turn: the HTTP cookie jar, the stored cookie string, and the
        // WebView cookies.
        MyCookieJarImpl.clearCookies();
        MmkvInfoUtils.getInstance().removeValueForKey(MmkvInfoKey.INFOKEY_COOKIE);
        // The WebView CookieManager calls run on a worker thread, so this method returns before
        // WebView cookies are gone.
        ThreadUtils.runOnSubThread(() -> {
            CookieManager cookieManager = CookieManager.getInstance();
            if (cookieManager != null) {
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
            }
        });
    }

    /**
     * 检查该位置是否有效
     *
     * @param position
     * @return
     */
    public static boolean ifAllowGetPositionData(int position, List<Fragment> fragments) {
        // True only for 0 <= position < size, so an index can be read from the fragment list
        // without going out of range.
        if (fragments != null && fragments.size() > 0) {
            if (position >= 0 && fragments.size() > position)
                return true;
            else
                return false;
        } else {
            return false;
        }
    }

    /**
     * 判断字符串是不是在字符链中
     *
     * @param str
     * @param strList
     * @return
     */
    public static boolean ifInStrList(String str, List<String> strList) {
        // Matches by equals on each element; a null str never matches and a null list gives false.
        if (strList != null) {
            for (int i = 0; i < strList.size(); i++) {
                if (strList.get(i).equals(str))
                    return true;
            }
            return false;
        } else {
            return false;
        }
    }


    /**
     * asSubclass succeeds when clasz is isSub itself, a subclass of it, or an implementer of it;
     * otherwise it throws ClassCastException, which is turned into false.
     */
    public static boolean isSubClass(Class clasz, Class isSub) {
        try {
            clasz.asSubclass(isSub);
            return true;
        } catch (ClassCastException e) {
            return false;
        }
    }

    /**
     * 是否同意条款（老版本的兼容）
     *
     * @return
     */
    public static boolean ifAgreeXieYiSP() {
        //先拿新版的
        boolean ifAgreeXieYi = MmkvConfigUtils.getInstance().readBoolean("IfAgreeXieYi");
        // A true value in MMKV is final; only false or missing values fall back to the old SP
        // store.
        if (ifAgreeXieYi)
            return true;
        else {
            //再从旧版缓存里拿，拿到后存到新版里（兼容）
            boolean ifAgreeXieYiOld = SPDataUtils.getInstance().readBoolean("IfAgreeXieYi");
            if (ifAgreeXieYiOld) {
                // Only true is copied into MMKV, so later calls return early. The old SP value is
                // left in place.
                MmkvConfigUtils.getInstance().writeBoolean("IfAgreeXieYi", true);
            }
            return ifAgreeXieYiOld;
        }

    }

    /**
     * 获取Cookie
     *
     * @return
     */
    public static String getCookieStr() {
        //先拿新版的
        String newCookie = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE);
        // MMKV wins when non-empty. Otherwise the old SP cookie is moved into MMKV and blanked in
        // SP, so the migration runs at most once per cookie.
        if (!TextUtils.isEmpty(newCookie))
            return newCookie;
        else {
            //再从旧版缓存里拿，拿到后存到新版里并清空旧版（兼容）
            String cookie = SPInfosUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE);
            if (!TextUtils.isEmpty(cookie)) {
                MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, cookie);
                SPInfosUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "");
            }
            // May return an empty string when neither store has a cookie.
            return cookie;
        }
    }

    /**
     * 是否上报过渠道
     *
     * @return
     */
    public static boolean getIfReportChannel() {
        //先拿新版的
        boolean ifReport = MmkvConfigUtils.getInstance().readBoolean("IfReportChannel");
        // Same one-way migration as ifAgreeXieYiSP, but the old flag is read from the SPInfos
        // store rather than SPData.
        if (ifReport) {
            return true;
        } else {
            //再从旧版缓存里拿，拿到后再存一遍（兼容）
            boolean ifOldReport = SPInfosUtils.getInstance().readBoolean("IfReportChannel");
            if (ifOldReport) {
                MmkvConfigUtils.getInstance().writeBoolean("IfReportChannel", true);
            }
            return ifOldReport;
        }
    }

    /**
     * 同步umeng的OAID
     */
    public static void synchroUmengOaid() {
        // Only fills MMKV from the old SP value when MMKV is empty; an existing MMKV OAID is never
        // overwritten. Nothing is returned.
        String oaidNew = MmkvConfigUtils.getInstance().readString(MmkvConfigKey.CONFIGKEY_APP_OAID);
        if (TextUtils.isEmpty(oaidNew)) {//读取出来是空的
            String oaidOld = SPInfosUtils.getInstance().readString(MmkvConfigKey.CONFIGKEY_APP_OAID);
            if (!TextUtils.isEmpty(oaidOld))
                MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.CONFIGKEY_APP_OAID, oaidOld);
        }
    }

    /**
     * 获取给定view对应菜单中心的Y坐标
     *
     * @param context
     * @param v
     * @return
     */
    public static int getMatchCenterY(Context context, View v) {
        // getGlobalVisibleRect gives the view's visible bounds in screen coordinates; the result
        // is its top edge plus a fixed 43dp offset.
        Rect location = new Rect();
        v.getGlobalVisibleRect(location);
        // The context parameter is unused here; dp conversion goes through DimensionUtil.
        int up = DimensionUtil.dp2px(43f);
        return up + location.top;
    }

    /**
     * 获取扇形半径
     *
     * @param context
     * @param v
     * @return
     */
    public static int getViewRadius(Context context, View v) {
        Rect location = new Rect();
        v.getGlobalVisibleRect(location);
        int screen_width = DimensionUtil.screenWidth();
        int screen_height = DimensionUtil.getRealScreenHeight();
        int top = DimensionUtil.dp2px(43f);
        // bottom is the vertical distance from 43dp below the view's top to the bottom of the real
        // screen height.
        int bottom = screen_height - location.top - top;
        // The radius is the distance from that point to a bottom corner, rounded by +0.5. For
        // example, width 1080 and bottom 1500 give sqrt(540² + 1500²) ≈ 1594.25, which becomes
        // 1594. screen_width / 2 is integer division.
        return (int) (Math.sqrt(Math.pow(screen_width / 2, 2.0) + Math.pow(bottom, 2.0)) + 0.5);
    }


    /**
     * 获取扇形的放大缩小比例
     *
     * @param context
     * @param v
     * @return
     */
    public static float getViewScalex(Context context, View v) {
        Rect location = new Rect();
        v.getGlobalVisibleRect(location);

        int screen_width = DimensionUtil.screenWidth();
        int screen_height = DimensionUtil.getRealScreenHeight();
        //全屏状态下点击点到屏幕顶部的距离
        int top = DimensionUtil.dp2px(43f);
        //自定义距离
        int biLi = DimensionUtil.dp2px(237f);
        // The space below uses a 237dp reserve instead of the 43dp used in getViewRadius.
        int bottom = screen_height - location.top - biLi;
        int top1 = location.top + top;
        int fangda_bottom;
        // The larger of the space below and the space above is used, so the scaled shape reaches
        // the farther screen edge.
        if (bottom >= top1) {
            fangda_bottom = bottom;
        } else {
            fangda_bottom = top1;
        }
        int radius = (int) (Math.sqrt(Math.pow(screen_width / 2, 2.0) + Math.pow(fangda_bottom, 2.0)) + 0.5);
        // The scale is radius over the 43dp base size in pixels, giving the factor by which a 43dp
        // shape must grow to reach that radius.
        return (float) radius / (float) top;
    }


    /**
     * 获取随机数
     *
     * @param count
     * @return
     */
    public static int getNum(int count) {
        int num = 0;

        // count <= 0 returns 0 instead of throwing; otherwise the result is in 0 to count-1.
        if (count > 0) {
            Random rand = new Random();
            num = rand.nextInt(count);
        }
        return num;
    }


    /**
     * 获取打乱的《有序》数组
     *
     * @param length
     * @return
     */
    public static Integer[] getRandomArray(int length) {
        Integer[] a = new Integer[length];
        for (int i = 0; i < length; i++) {
            a[i] = i;
        }
        // Arrays.asList is backed by the array, so shuffling the list reorders a itself, and
        // returning a returns the shuffled values 0 to length-1.
        List<Integer> mList = Arrays.asList(a);
        Collections.shuffle(mList);
        return a;
    }


    /**
     * 模拟账号登录
     *
     * @param passport --cookie
     * @param uid      --uid
     */
    public static void simulatedAccountLogin(String passport, int uid) {
        // Stores the cookie with the passport name prefix that getSocketCookieStr later removes,
        // plus the uid that reportUmeng and checkIsNewUser use.
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + passport);
        MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID, uid);
    }

    /**
     * 点击banner 跳转房间
     *
     * @param mContext
     */
    public static void onClickBannerJumpRoom(Context mContext, int typeid) {
        // Fetches room details for typeid on an IO thread with results on the main thread. Both
        // outcomes close the shared CommonDialog, which the caller is expected to have shown.
        CommonServiceFactory.getInstance().createService(CommonService.class).getItemRoomInfo(typeid, "json")
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<ItemChatRoomInfoBean>() {
                    @Override
                    public void onNext(ItemChatRoomInfoBean bean) {
                        // The super call comes first so CommonObserver's own handling runs before
                        // this code.
                        super.onNext(bean);
                        CommonDialog.cancelDialog();
                        if (bean.getData() != null) {
                            AppNewListBean.DataBean dataBean = bean.getData();
                            // The room is opened through the router with the JoinInRoomBean
                            // serialized to JSON, built from the response's typeid and channel
                            // name.
                            ARouterUtil.navigationChatRoomService()
                                    .jumpChatRoomActivity(mContext, null, GsonUtil.toJson(new JoinInRoomBean(dataBean.getTypeid(), dataBean.getChannel_name(), 0, true)));
                        } else {
                            // A response without data shows a toast instead of navigating.
                            BaseToastUtils.getInstance().showToast("聊天室详情获取失败");
                        }
                    }

                    // On failure the dialog is closed and nothing else is shown here; any user
                    // message comes from CommonObserver.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        CommonDialog.cancelDialog();
                    }
                });
    }

    /**
     * 检测是不是新用户 <br>
     * 请求成功后顺便存储uid、头像、vip等级、昵称和角色
     *
     * @param isNewUserInter
     * @param isLogin
     * @param isReport       强制执行抖音上报事件
     */
    public static void checkIsNewUser(IsNewUserInter isNewUserInter, boolean isLogin, boolean isReport) {
        // The register report runs for a login or when isReport forces it, even if isLogin is
        // false and no request follows.
        if (isLogin || isReport) {//登录|强制上报--情况下才执行上报事件
            PublicUtils.reportDouyinRegisterEvent();
        }
        // Each branch of this method ends by calling isNewUserInter.finish, either with details or
        // with an empty QuitLoginBean.
        if (isLogin) {
            CommonServiceFactory.getInstance().createService(CommonService.class).checkIsNewUser()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<IsNewUserBean>() {
                        @Override
                        public void onNext(IsNewUserBean bean) {
                            super.onNext(bean);
                            if (bean != null && bean.getError() == 0) {
                                // The uid is saved before finish is called, but avatar, VIP level,
                                // name and teacher flag are saved after, so the callback cannot
                                // read those new values from storage yet.
                                MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID, bean.getData().getUid());
                                // Ischeck 0 marks a new user. Only then is a room-join request
                                // built, and only from a positive typeId with a non-empty channel,
                                // or a positive tableId.
                                if (bean.getData().getIscheck() == 0) {//判断是否是新用户
                                    JoinInRoomBean joinInRoomBean = null;
                                    if ((bean.getData().getTypeId() > 0 && !TextUtils.isEmpty(bean.getData().getChannel())) || bean.getData().tableId > 0) {
                                        joinInRoomBean = new JoinInRoomBean(bean.getData().getTypeId(), bean.getData().getChannel(), 0, true);
                                        joinInRoomBean.tableId = bean.getData().tableId;
                                    }
                                    // The second argument is true only when isjump is 1.
                                    // joinInRoomBean stays null when neither room condition held.
                                    isNewUserInter.finish(new QuitLoginBean(true, bean.getData().getIsjump() == 1, joinInRoomBean, bean.getData().getIs_u3d()));
                                } else {
                                    isNewUserInter.finish(new QuitLoginBean());
                                }

                                //存储头像链接
                                MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_CURENT_AVATOR, bean.getData().getAvatar());
                                //存储vip等级
                                MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_VIP, bean.getData().getPlayvip());
                                //存储用户名字
                                MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_USER_NAME, bean.getData().getNickname());
                                //存储用户角色（是否是老师）
                                MmkvDataUtils.getInstance().writeBoolean(MmkvDataKey.DATAKEY_IFISTEACHER, bean.getData().getIsteacher() == 1);
                            } else {
                                // A null bean or non-zero error code gets the same empty result as
                                // a network error or a logged-out call.
                                isNewUserInter.finish(new QuitLoginBean());
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            isNewUserInter.finish(new QuitLoginBean());
                        }
                    });
        } else {
            isNewUserInter.finish(new QuitLoginBean());
        }

    }

    /**
     * Callback for checkIsNewUser; finish receives the result on the main thread for network
     * paths, or right away on the caller's thread when not logged in.
     */
    public interface IsNewUserInter {
        void finish(QuitLoginBean quitLoginBean);
    }

    /**
     * umeng数据上报
     */
    public static void reportUmeng(String key) {
        try {
            // A missing uid is sent as -1.
            int cuurent_uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, -1);
            // getCookieStr may move an old cookie into MMKV as a side effect of this report.
            String cookieStr = PublicUtils.getCookieStr();
            Map<String, Object> maps = new HashMap<>();
            maps.put("uid", cuurent_uid);
            // The raw cookie is never sent, only its MD5; an empty cookie is sent as "".
            maps.put("cookie_md5", !TextUtils.isEmpty(cookieStr) ? MD5Utils.getStringMD5(cookieStr) : "");
            // Any exception while building or sending the event is swallowed, so reporting never
            // breaks the caller.
            MobclickAgent.onEventObject(AppContext.mAppContext, key, maps);
        } catch (Exception e) {

        }
    }

    /**
     * 抖音新增注册上报
     */
    public static void reportDouyinRegisterEvent() {

        //抖音--激活事件上报
        ConvertReportHelper.onEventRegister("register", true);

        //抖音--注册事件上报到服务端
        String androidId = ReportUtils.getAndroidID();
        // Sends the Android ID, package name, the analytics OAID and a fixed type 2 to the server
        // after the local SDK register event.
        String androidName = PlatformUtil.getPacketName();
        String OAID = DeviceUtils.getUmengOaid(AppContext.mAppContext);
        // The observer has no overrides, so the server reply is left to CommonObserver's default
        // handling.
        int type = 2;
        CommonServiceFactory.getInstance().createService(CommonService.class).reportDouyinRegisterEvent(androidId, androidName, OAID, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {
                });
    }

    /**
     * 抖音充值 事件上报
     *
     * @param json
     */
    public static void reportDouyinRechargeEvent(String json) {
        // Invalid JSON, or a missing or non-integer "type", throws JSONException, which the catch
        // below only logs.
        try {
            JSONObject jsonObject = new JSONObject(json);
            int type = jsonObject.getInt("type");
            // Only type 8 is reported; every other type is ignored.
            if (8 == type) {//充钻石
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    // The purchase amount is data's "money" field, 0 when absent. The other
                    // arguments are constants.
                    ConvertReportHelper.onEventPurchase(
                            "gift",
                            "diamond",
                            "001",
                            1,
                            "wechat",
                            "¥",
                            true,
                            data.optInt("money"));
                }


                //抖音--充值上报
                CommonServiceFactory.getInstance().createService(CommonService.class).reportDouyinRechargeEvent().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<ErrorBean>() {
                        });
            }
        } catch (Exception e) {
            // Errors are printed and not rethrown, so a bad message never reaches the caller.
            e.printStackTrace();
        }
    }


}
