/*
 * Persists the device-level union id in the private "session" SharedPreferences file and reads an
 * OAID from MMKV or a preferences file. ReportEvenUtils calls getUnionSessionId and, when it is
 * empty, createUnionSessionId, which stores its result so later calls return the same value. The
 * singleton uses one editor for every write, and put and createUnionSessionId both commit
 * synchronously.
 */
package com.brarofen.android.uitl.reportlog;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvConfigKey;

import java.util.Map;
import java.util.UUID;

/**
 * 本地保存会话标识
 */
public class UnionSessionSpUtils {

    /**
     * One editor reused for every write; each write path ends with commit.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences share;

    private static UnionSessionSpUtils sInstance;

    public static final String SP_NAME_INFO = "session";// SharePreferences 名


    private UnionSessionSpUtils() {
        // AppContext.mAppContext must be set before the first getInstance call.
        share = AppContext.mAppContext.getSharedPreferences(SP_NAME_INFO, Context.MODE_PRIVATE);
        editor = share.edit();
    }

    public static UnionSessionSpUtils getInstance() {
        if (sInstance == null) {
            synchronized (UnionSessionSpUtils.class) {
                if (sInstance == null) {
                    sInstance = new UnionSessionSpUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * 保存信息
     */
    public void put(Map<String, Object> mapData) {
        if (share == null || editor == null)
            getInstance();
        // Values of types other than String, Integer, Boolean, Float and Long are skipped without
        // error.
        for (Map.Entry<String, Object> entry : mapData.entrySet()) {
            if (entry.getValue() instanceof String)
                editor.putString(entry.getKey().toString(), entry.getValue().toString());
            else if (entry.getValue() instanceof Integer)
                editor.putInt(entry.getKey().toString(),
                        Integer.parseInt(entry.getValue().toString()));
            else if (entry.getValue() instanceof Boolean)
                editor.putBoolean(entry.getKey().toString(),
                        Boolean.parseBoolean(entry.getValue().toString()));
            else if (entry.getValue() instanceof Float)
                editor.putFloat(entry.getKey().toString(),
                        Float.parseFloat(entry.getValue().toString()));
            else if (entry.getValue() instanceof Long)
                editor.putLong(entry.getKey().toString(),
                        Long.parseLong(entry.getValue().toString()));
        }
        editor.commit();
    }

    /**
     * Returns the stored id when there is one; otherwise derives one and persists it under
     * "unionSessionId". ReportEvenUtils passes false, so that path always uses
     * getDeviceUniqueValue.
     */
    public String createUnionSessionId(boolean createOfficial) {
        synchronized (UnionSessionSpUtils.class) {
            if (share == null || editor == null) {
                getInstance();
            }
            // Checked again inside the lock, so concurrent callers end up with one id.
            String unionSessionIdTemp = getInstance().getUnionSessionId();
            if (!TextUtils.isEmpty(unionSessionIdTemp)) {
                return unionSessionIdTemp;
            }
            String umengOaid = DeviceUtils.getUmengOaid(AppContext.mAppContext);
            String unionSessionId;
            // Example: an empty OAID with createOfficial true gives "uuid:" plus a random UUID; an
            // empty OAID with false still calls getDeviceUniqueValue with the empty string.
            if (TextUtils.isEmpty(umengOaid) && createOfficial) {
                unionSessionId = "uuid:" + UUID.randomUUID().toString();
            } else {
                unionSessionId = DeviceUtils.getDeviceUniqueValue(umengOaid);
            }
            editor.putString("unionSessionId", unionSessionId);
            editor.commit();
            return unionSessionId;
        }
    }

    public String getUnionSessionId() {
        if (share == null || editor == null)
            getInstance();
        // Returns an empty string when no id has been saved yet.
        return share.getString("unionSessionId", "");
    }

    /**
     * Prefers the OAID cached in MMKV; otherwise reads it from the "umeng_sp_oaid" preferences
     * file and caches it when it is non-empty. Any error while reading leaves an empty string, and
     * an empty result is not cached, so the next call looks again.
     */
    public static String getUmengOaid(Context context) {
        String oaid = MmkvConfigUtils.getInstance().readString(MmkvConfigKey.CONFIGKEY_APP_OAID);
        if (TextUtils.isEmpty(oaid)) {
            oaid = "";
            try {
                if (null != context) {
                    SharedPreferences spf = context.getSharedPreferences("umeng_sp_oaid", Context.MODE_PRIVATE);
                    if (null != spf) {
                        oaid = spf.getString("key_umeng_sp_oaid", "");
                    }
                }
            } catch (Throwable e) {
            }
            if (!TextUtils.isEmpty(oaid)) {
                MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.CONFIGKEY_APP_OAID, oaid);
            }
        }
        Log.d("test_oaid", "oaid -- >" + oaid);
        return oaid;
    }
}
