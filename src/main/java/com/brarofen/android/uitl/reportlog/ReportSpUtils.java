/*
 * Keeps unsent report events as one JSON array string under the "report_log" key in
 * MmkvConfigUtils, for ReportEvenUtils to append to and drain. Reads and writes run under the
 * class lock, so a read-and-clear and an append never interleave.
 */
package com.brarofen.android.uitl.reportlog;

import com.google.gson.reflect.TypeToken;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 本地保存事件信息
 */
public class ReportSpUtils {

    private static ReportSpUtils sInstance;

    private ReportSpUtils() {

    }

    public static ReportSpUtils getInstance() {
        if (sInstance == null) {
            synchronized (ReportSpUtils.class) {
                if (sInstance == null) {
                    sInstance = new ReportSpUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * 保存当前数据
     */
    public void saveReports(List<Map<String, Object>> dataList) {
        synchronized (ReportSpUtils.class) {
            // Example: with 101 events stored nothing more is appended; with 100 stored, the new
            // list is added in full even if it holds several events.
            if (dataList == null || dataList.size() == 0)
                return;
            // Reads without deleting, then rewrites the whole array with the new events appended.
            List<Map<String, Object>> reports = getReports(false);
            if (reports != null
                    && reports.size() <= 100) {
                reports.addAll(dataList);
                String jsonMapStr = GsonUtil.toJson(reports);
                MmkvConfigUtils.getInstance().writeString("report_log", jsonMapStr);
            }
        }
    }

    /**
     * 读取本地数据
     */
    public List<Map<String, Object>> getReports(boolean isDelet) {
        synchronized (ReportSpUtils.class) {
            String reportEvents = MmkvConfigUtils.getInstance().readString("report_log");
            List<Map<String, Object>> reports = new ArrayList<>();
            try {
                // An empty stored string gives an empty list, and a parse that throws also returns
                // the empty list, because reports is replaced only when fromJson returns.
                if ("".equals(reportEvents))
                    return reports;
                reports = GsonUtil.fromJson(reportEvents, new TypeToken<List<Map<String, Object>>>() {
                }.getType());
                // The key is removed only after a parse that did not throw, so unparsable data
                // stays stored.
                if (isDelet) {
                    try {
                        MmkvConfigUtils.getInstance().removeValueForKey("report_log");
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
            return reports;
        }
    }
}
