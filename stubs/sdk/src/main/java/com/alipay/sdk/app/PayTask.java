// Stand-in for Alipay's SDK (com.alipay.sdk.app.PayTask), used because no reachable registry serves it.
// Billing cannot happen here: every order answers unpaid (resultStatus 6001, not paid) unless a test
// has set the next answer itself with setNextResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String nextResultStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the resultStatus the next payV2 answers (e.g. "9000"); it is used once. */
    public static void setNextResultStatus(String status) {
        nextResultStatus = status;
    }

    /** Answers as Alipay does: resultStatus, result and memo. Must not run on the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = nextResultStatus;
        nextResultStatus = null;
        Map<String, String> result = new HashMap<>();
        if (status == null) {
            status = "6001";
        }
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}" : "");
        result.put("memo", "9000".equals(status) ? "" : "未支付");
        return result;
    }
}
