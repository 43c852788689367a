/*
 * Builds analytics event records and sends them to the report endpoint, keeping the current page,
 * parent page, entrance, room and id context in static fields. Callers set context through the
 * setters, then call reportEven. reportEven drops the event for a fixed set of channel codes,
 * fills the common fields from getCoreEvensMap and hands the map to reportEventNow. reportEventNow
 * either stores the event through ReportSpUtils or sends it on a pool thread together with every
 * stored event, and a failed send is stored again for the next attempt. statisticsEven is a
 * separate path that only forwards string tags to MobclickAgent.
 */
package com.brarofen.android.uitl.reportlog;

import android.text.TextUtils;
import android.util.Log;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.network.BaseCommonService;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.commonnet.CommonServiceFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class ReportEvenUtils {

    /**
     * Channel codes for which reportEven sends and stores nothing; an empty channel code is
     * skipped the same way.
     */
    private static final String DEFAULT_UMENG_CHANNEL = "0";
    private static final String DIAN_DIAN_UMENG_CHANNEL = "023";
    private static final String TU_WAN_JUN_UMENG_CHANNEL = "1000";
    private static final String TU_WAN_UMENG_CHANNEL = "2000";
    private static final String LOL_GAME_UMENG_CHANNEL = "3000";
    private static final String TU_WAN_MUSIC_UMENG_CHANNEL = "4000";


    /**
     * 3 core and 6 maximum threads with a queue of 100 tasks; when 6 tasks are running and 100 are
     * waiting, execute throws and reportEventNow stores the event instead.
     */
    private static ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(3, 6, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(100));
    // 当前页面名
    private static String page_name = "";
    // 父页面名
    private static String parent_page = "";
    /**
     * 只用作进入此页面的来源的上报标识
     * 如从震动游戏主页面点击游戏列表进入游戏则仅需一次page_attribute= 震动游戏主页 即可.
     **/
    private static String page_attribute = "";
    /**
     * Loaded from MmkvConfigUtils by getCoreEvensMap while it is empty, then reused as session_id.
     */
    public static String sessionId = "";
    /**
     * Sent as device_num; filled by getUnionId on the first report and reused after that.
     */
    public static String union_id = "";
    /**
     * Room channel name used once: getCoreEvensMap copies it into last_channel_name on a page
     * other than "room" or "small_room", then clears it.
     */
    public static String charRoomChannelName = "";
    /**
     * Overwritten from MMKV on each getCoreEvensMap call, and -1 when no uid is stored.
     */
    public static int userId = -1;

    public static AtomicLong increment_id = new AtomicLong(0);

    /**
     * Reads the stored union id and creates and persists one only if none exists; the class lock
     * keeps two callers from both creating it.
     */
    private static void getUnionId() {
        synchronized (ReportEvenUtils.class) {
            if (TextUtils.isEmpty(union_id)) {
                union_id = UnionSessionSpUtils.getInstance().getUnionSessionId();
                if (TextUtils.isEmpty(union_id)) {
                    union_id = UnionSessionSpUtils.getInstance().createUnionSessionId(false);
                }
            }
        }

    }

    /**
     * @param eventDetail 事件详情
     */
    public static void reportEven(Map<String, String> eventDetail) {
        // Passing null keeps the page_name already held in the static field.
        reportEven(null, eventDetail);
    }

    /**
     * @param page_name    选填 页面名
     * @param eventDetail  事件详情
     */
    public static void reportEven(String page_name, Map<String, String> eventDetail) {

        String umChannelCode = AppUtil.getUMChannelCode();
        if (TextUtils.isEmpty(umChannelCode)
                || DEFAULT_UMENG_CHANNEL.equals(umChannelCode)
                || DIAN_DIAN_UMENG_CHANNEL.equals(umChannelCode)
                || TU_WAN_JUN_UMENG_CHANNEL.equals(umChannelCode)
                || TU_WAN_UMENG_CHANNEL.equals(umChannelCode)
                || LOL_GAME_UMENG_CHANNEL.equals(umChannelCode)
                || TU_WAN_MUSIC_UMENG_CHANNEL.equals(umChannelCode)
        ) {
            return;
        }

        // The union id must be loaded before getCoreEvensMap copies it into device_num.
        getUnionId();
        Map<String, Object> mapCurrEvens = getCoreEvensMap();
        // A non-null argument overrides the current page for this event only; the static field is
        // left unchanged.
        if (page_name != null)
            mapCurrEvens.put("page_name", page_name);
        if (eventDetail != null) {
            // The entrance is consumed once: it goes into this event's detail and is cleared, so
            // later events carry none. It stays pending when eventDetail is null.
            if (!TextUtils.isEmpty(page_attribute)) {
                eventDetail.put("entrance", page_attribute);
                page_attribute = "";
            }
            mapCurrEvens.put("event_detail", eventDetail);
        }
        reportEventNow(mapCurrEvens);
    }

    /**
     * Like reportEven but without the channel check and without a page override, and the entrance
     * is written into the given map.
     */
    private static void reportEven2(Map<String, Object> mapCurrEvens) {
        getUnionId();
        Map<String, Object> coreEvensMap = getCoreEvensMap();

        if (mapCurrEvens != null) {
            if (!TextUtils.isEmpty(page_attribute)) {
                mapCurrEvens.put("entrance", page_attribute);
                page_attribute = "";
            }
            coreEvensMap.put("event_detail", mapCurrEvens);
        }

        reportEventNow(coreEvensMap);
    }

    /**
     * When device_num is empty or user_id is exactly "0", the event is only appended to local
     * storage and waits for the next event that passes this check; otherwise a pool task sends it.
     */
    private static void reportEventNow(final Map<String, Object> mapCurrEvens) {
        // 需要加上保存当前事件，然后获取缓存事件，最后一起上报
        if ("".equals(mapCurrEvens.get("device_num"))
                || "0".equals(mapCurrEvens.get("user_id"))) {
            List<Map<String, Object>> maps = new ArrayList<>();
            maps.add(mapCurrEvens);
            ReportSpUtils.getInstance().saveReports(maps);
            Log.i("上报", "oaid 为空 或 user_id 没拿到");
            return;
        }

        Runnable threadPoolTask = new Runnable() {

            @Override
            public void run() {
                // 需要加上保存当前事件，然后获取缓存事件，最后一起上报
                List<Map<String, Object>> cacheMapList = checkCacheEvents();
                // checkCacheEvents has already removed the stored list, so until the call succeeds
                // these events exist only in this list; the current event goes last.
                cacheMapList.add(mapCurrEvens);
                String jsonMapStr = GsonUtil.toJson(cacheMapList);
                BaseCommonService baseCommonService = CommonServiceFactory.getInstance().createCommonService(BaseCommonService.class);

                Call<ResponseBody> call = baseCommonService.reportEvens3(jsonMapStr);
                try {
                    Response<ResponseBody> response = call.execute();
                    // Only 200 and 204 count as success; any other code, or a null response, takes
                    // the failure branch.
                    if (response != null && (response.code() == 200 || response.code() == 204)) {
                        // 上报成功
                        Log.i("上报", " -- 成功 -- " + GsonUtil.toJson(cacheMapList));
                    } else {
                        // 上报失败
                        Log.i("上报", "失败1：" + Thread.currentThread().getName() + "--" + jsonMapStr);
                        // Index 0 is the oldest stored event, or the current one when nothing was
                        // stored; only that entry is marked before the whole list is written back.
                        Map<String, Object> localEventMap = cacheMapList.get(0);
                        localEventMap.put("last_report_fail", "1");
                        // 上报失败，需要把事件保存起来
                        ReportSpUtils.getInstance().saveReports(cacheMapList);
                    }
                } catch (Exception e) {
                    // An exception from the call is handled like a rejected response: the list is
                    // marked and stored again.
                    e.printStackTrace();
                    // 上报失败
                    Log.i("上报", "失败2：" + Thread.currentThread().getName() + "--" + jsonMapStr);
                    Map<String, Object> localEventMap = cacheMapList.get(0);
                    localEventMap.put("last_report_fail", "1");
                    // 上报失败，需要把事件保存起来
                    ReportSpUtils.getInstance().saveReports(cacheMapList);
                }
            }
        };
        try {
            // Recreated with the same limits if the field was cleared.
            if (threadPoolExecutor == null) {
                threadPoolExecutor = new ThreadPoolExecutor(3, 6, 1, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<>(100));
            }
            // When the pool refuses the task, the catch marks the event "2" instead of "1", so a
            // stored event that was never attempted can be told apart from a failed send.
            threadPoolExecutor.execute(threadPoolTask);
        } catch (Exception e) {
            // 线程池报错了，直接存储起来就行了
            List<Map<String, Object>> maps = new ArrayList<>();
            mapCurrEvens.put("last_report_fail", "2");
            maps.add(mapCurrEvens);
            ReportSpUtils.getInstance().saveReports(maps);
        }
    }

    /**
     * Reads and removes the stored events under one lock, so two tasks do not both pick up the
     * same stored list.
     */
    private static List<Map<String, Object>> checkCacheEvents() {
        return ReportSpUtils.getInstance().getReports(true);
    }

    /**
     * Builds a new map of fields shared by every event from the static context and device helpers,
     * all as strings. event_detail starts as an empty map and callers replace it when they have
     * details.
     */
    public static Map<String, Object> getCoreEvensMap() {
        if (TextUtils.isEmpty(sessionId))
            sessionId = MmkvConfigUtils.getInstance().getSessionId();
        Map<String, Object> mapEvent = new HashMap<>();
        mapEvent.put("device_num", union_id);
        userId = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, -1);
        mapEvent.put("page_name", page_name);
        mapEvent.put("parent_page", parent_page);
        mapEvent.put("device_type", "3");//3代表android
        mapEvent.put("device_model", SystemUtil.getSystemModel());
        mapEvent.put("device_version", SystemUtil.getSystemVersion());
        mapEvent.put("client_version", AppUtil.getVersionName());
        mapEvent.put("client_source", AppUtil.getUMChannelCode());
        mapEvent.put("client_id", PlatformUtil.getPlatform());
        mapEvent.put("client_mac", DeviceUtils.getNewMac());
        mapEvent.put("session_id", sessionId);
        mapEvent.put("user_id", "" + userId);
        mapEvent.put("operate_time", "" + System.currentTimeMillis());
        // Example: after setChannelName("abc"), events on the "room" page send an empty
        // last_channel_name; the first event on another page sends "abc" and clears it.
        if (!TextUtils.isEmpty(charRoomChannelName) && !"room".equals(page_name) && !"small_room".equals(page_name)) {
            // 房间号
            mapEvent.put("last_channel_name", charRoomChannelName);
            charRoomChannelName = "";
        } else {
            mapEvent.put("last_channel_name", "");
        }

        mapEvent.put("event_detail", new HashMap<String, String>());
        return mapEvent;
    }


    // 上传统计标签事件，可以有多个参数，但是参数和值的类型必须是字符串
    public static void statisticsEven(String tag, String... keyValues) {
        // Each argument is one "key,value" string split on commas, and only exactly two parts are
        // kept: "type,gift" gives type=gift, while "a,b,c" or "a" are dropped.
        Map<String, String> keyValuesMap = new HashMap<>();
        for (int i = 0; i < keyValues.length; i++) {
            String keyValue = keyValues[i];
            String[] keyValueSplit = keyValue.split(",");
            if (keyValueSplit != null && keyValueSplit.length == 2) {
                keyValuesMap.put(keyValueSplit[0], keyValueSplit[1]);
            }
        }
        MobclickAgent.onEvent(AppContext.mAppContext, tag, keyValuesMap);
    }

    /**
     * Returns false when the page is unchanged; otherwise the old page becomes parent_page.
     * pageName must not be null.
     */
    public static boolean setPageName(String pageName) {
        boolean isChanged = true;
        if (pageName.equals(ReportEvenUtils.page_name)) {
            isChanged = false;
        } else {
            String preName = ReportEvenUtils.page_name;
            if (preName != null) {
                ReportEvenUtils.parent_page = preName;
            }
            ReportEvenUtils.page_name = pageName;
        }
        return isChanged;
    }

    /**
     * 房间号
     *
     * @param channelName
     * @return
     */
    public static boolean setChannelName(String channelName) {
        // Only a non-empty stored name equal to the argument counts as unchanged; an empty or null
        // argument is stored and reported as a change.
        boolean isChanged = true;

        if (!TextUtils.isEmpty(ReportEvenUtils.charRoomChannelName) && ReportEvenUtils.charRoomChannelName.equals(channelName)) {
            isChanged = false;
        } else {
            ReportEvenUtils.charRoomChannelName = channelName;
        }
        return isChanged;
    }

    /**
     * 设置页面名并上报此页面名
     *
     * @param pageName
     */
    public static void setPageNameAndReport(String pageName) {
        // Same page move as setPageName; an unchanged page sends no event.
        if (pageName.equals(ReportEvenUtils.page_name)) {
            return;
        }

        String preName = ReportEvenUtils.page_name;
        if (preName != null) {
            ReportEvenUtils.parent_page = preName;
        }
        ReportEvenUtils.page_name = pageName;
        // This resolves to reportEven(Map) with no detail, so the event carries the common fields
        // only and a pending entrance is not consumed.
        reportEven(null);
    }

    /**
     * 对于不好找父页面名的，可手动设置父页面名
     *
     * @param parent_page
     */
    public static void setParentName(String parent_page) {
        ReportEvenUtils.parent_page = parent_page;
    }


    /**
     * 用作单次点击事件的页面来源,用于上报页面入口来源
     *
     * @param page_attribute
     */
    public static void setPageAttribute(String page_attribute) {
        // Stays pending until the next reportEven or reportEven2 call that has a non-null detail
        // map.
        ReportEvenUtils.page_attribute = page_attribute;
    }
}
