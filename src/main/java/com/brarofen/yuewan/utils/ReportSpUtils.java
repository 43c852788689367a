/*
 * Keeps pending report entries, each a string map, as one JSON list under the MMKV key
 * "report_log", behind a lazily created singleton; both methods lock on the class so an append's
 * read-modify-write cannot interleave with a read or clear.
 */
package com.brarofen.yuewan.utils;

import com.google.gson.reflect.TypeToken;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReportSpUtils {

    private ReportSpUtils() {}

    private static ReportSpUtils sInstance;

    public static ReportSpUtils getInstance(){
        if(sInstance==null){
            synchronized (ReportSpUtils.class){
                if(sInstance==null){
                    sInstance = new ReportSpUtils();
                }
            }
        }
        return sInstance;
    }

    public void saveReports(List<Map<String, String>> reports) {
        synchronized (ReportSpUtils.class) {
            if (reports == null || reports.size() == 0)
                return;
            List<Map<String, String>> preReports = getReports(false);
            if (preReports == null)
                return;
            //最多缓存100
            if (preReports.size() > 100) {
                return;
            }

            preReports.addAll(reports);
            String json = GsonUtil.toJson(preReports);
            MmkvConfigUtils.getInstance().writeString("report_log", json);
        }
    }

    public List<Map<String, String>> getReports(boolean remove) {
        synchronized (ReportSpUtils.class) {
            String json = MmkvConfigUtils.getInstance().readString("report_log");
            List<Map<String, String>> reports = new ArrayList<>();
            try {
                if ("".equals(json)) {
                    return reports;
                }
                reports = GsonUtil.fromJson(json, new TypeToken<List<Map<String, String>>>() {
                }.getType());
                // With remove true the key is cleared after a successful parse, so the caller
                // takes over the returned entries; if parsing throws, the key stays and an empty
                // list is returned.
                if (remove) {
                    try {
                        MmkvConfigUtils.getInstance().removeValueForKey("report_log");
                    } catch (Exception e) {
                        // ignored
                    }
                }
            } catch (Exception e) {
                // unparsable cache: return what we have
            }
            return reports;
        }
    }
}
