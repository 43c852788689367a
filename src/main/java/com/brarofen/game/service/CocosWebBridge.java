/*
 * Receives messages that a Cocos web page sends through a JavaScript interface and handles them on
 * the UI thread. cocosWebCallNative parses a JSON envelope into type, subType, params and
 * backType. It picks a handler by type: WebRTC helpers, toast, recharge screen, EventBus post, log
 * writes or event reporting. It then passes the same values to the CocosWebBridgeInteractionInter
 * given at construction. json2Map turns a flat JSON object into a string map for reporting.
 */
package com.brarofen.game.service;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.reflect.TypeToken;
import com.brarofen.android.entity.bus.cocos.BaseCocosTagBean;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.log.CommonGameLogUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.chatroom.componentservice.ARouterUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * java端桥梁(获取cocos发来的消息)
 */
public class CocosWebBridge {

    private static final String TAG = "CocosWebBridge";

    private Context mContext;
    /**
     * Set only when the given context is an Activity; while it stays null, cocosWebCallNative
     * ignores every message.
     */
    private Activity mActivity;
    /**
     * Passed through to the WebRTC helpers; type 1 messages reach the single-channel helper only
     * while this is below 100.
     */
    private int gameType;
    /**
     * May be null; when set, it receives each dispatched message after the built-in handling.
     */
    private CocosWebBridgeInteractionInter mInteractionInter;


    public CocosWebBridge(Context context, int gameType, CocosWebBridgeInteractionInter interactionInter) {
        try {
            this.mContext = context;
            this.gameType = gameType;
            this.mInteractionInter = interactionInter;
            if (context instanceof Activity) {
                mActivity = (Activity) context;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 网页代码中的native方法：cocosWebCallNative
     *
     * @param message 包含type、subType、params、backType的json
     */
    @JavascriptInterface
    public void cocosWebCallNative(String message) {
        // Drops the message once the host activity is gone, since the handlers below show UI and
        // need a live Activity.
        if (mContext == null || mActivity == null || mActivity.isDestroyed()) {
            return;
        }
        int type = -1;
        int sub_type = -1;
        String backType;
        String params = "";
        // If the string is not valid JSON, the constructor throws before any field is read, so
        // type and subType stay -1 and params and backType are empty. No handler matches -1, but
        // the interaction callback still gets these defaults.
        try {
            JSONObject jsonObject = new JSONObject(message);
            type = jsonObject.optInt("type", -1);
            sub_type = jsonObject.optInt("subType", -1);
            params = jsonObject.optString("params", "");
            backType = jsonObject.optString("backType", "");
        } catch (JSONException e) {
            backType = "";
            e.printStackTrace();
        }
        // Effectively final copies, so the lambda posted to the UI thread can capture them.
        int finalType = type;
        int finalSub_type = sub_type;
        String finalParams = params;
        String finalBackType = backType;

        // WebView calls JavascriptInterface methods on a background thread, so the dispatch
        // (toasts, starting activities, posting events) is moved to the main thread.
        mActivity.runOnUiThread(() -> {
            // A type 1 message with gameType 100 or more matches no branch and goes only to the
            // interaction callback.
            if (finalType == 1 && gameType < 100) {
                GameWebRtcHelper.dispatchCocosWebCallNative(mActivity, finalSub_type, finalParams, finalBackType, gameType);
            } else if (finalType == 3) {//弹出toast提示
                try {
                    if (!TextUtils.isEmpty(finalParams))
                        BaseToastUtils.getInstance().showToast(finalParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (finalType == 5) {//去充值
                ARouterUtil.startDiamondActivity();
            } else if (finalType == 58) {
                // The event carries subType, params and backType, is marked with extend
                // "cocosWeb", and is posted to the default EventBus.
                BaseCocosTagBean baseCocosTagBeanEntityRtc1 = new BaseCocosTagBean(finalSub_type, finalParams, finalBackType);
                baseCocosTagBeanEntityRtc1.setExtend("cocosWeb");
                EventBus.getDefault().post(baseCocosTagBeanEntityRtc1);
            } else if (finalType == 59) {//日志上报
                try {
                    // params must be a JSON object; its "info" field goes to the game log with an
                    // empty tag, and a parse failure only prints the stack trace.
                    JSONObject jsonObject = new JSONObject(finalParams);
                    String str = jsonObject.optString("info");
                    CommonGameLogUtils.getInstance().writeLog("", str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (finalType == 99) {//埋点数据上报
                try {
                    JSONObject jsonObject = new JSONObject(finalParams);
                    String mPageName = jsonObject.optString("page_name");
                    String mEventDetail = jsonObject.optString("event_detail");

                    // Without event_detail, only the page name is reported. With it, the page name
                    // is set first and the detail object, converted by json2Map, is sent as one
                    // event when it yields at least one entry.
                    if (TextUtils.isEmpty(mEventDetail)) {
                        ReportEvenUtils.setPageNameAndReport(mPageName);
                    } else {
                        ReportEvenUtils.setPageName(mPageName);
                    }
                    Map<String, String> stringMap = json2Map(mEventDetail);
                    if (stringMap != null && stringMap.size() > 0) {
                        ReportEvenUtils.reportEven(stringMap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (finalType == 100) {
                //处理H5的日志信息
                if (!TextUtils.isEmpty(finalParams)) {
                    try {
                        JSONObject jsonObject = new JSONObject(finalParams);
                        // optInt gives 0 when level is missing; only levels 1, 2 and 3 map to
                        // Timber info, debug and error, and any other level is dropped.
                        int level = jsonObject.optInt("level");
                        String msg = jsonObject.optString("msg");
                        if (level == 1) {
                            Timber.i(msg);
                        } else if (level == 2) {
                            Timber.d(msg);
                        } else if (level == 3) {
                            Timber.e(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (finalType == 1003) {
                GameWebRtcHelper.dispatchMultipleChannelCocosWebCallNative(mActivity, finalSub_type, finalParams, finalBackType, gameType);
            }
            // Runs after the type-specific branch for each message that passed the activity check,
            // unknown types included; exceptions from the callback are printed and swallowed.
            try {
                if (mInteractionInter != null) {
                    mInteractionInter.publicInteraction(finalType, finalSub_type, finalParams, finalBackType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public interface CocosWebBridgeInteractionInter {
        void loadUrl(String url);

        /**
         * Receives the parsed type, subType, params and backType of each message, with -1 and
         * empty strings for fields that could not be read.
         */
        void publicInteraction(int type, int sub_type, String params, String backType);
    }


    /**
     * Parses a JSON object into a String-to-String map with the shared Gson. Returns null when
     * GsonUtil has no Gson instance or parsing throws, so callers must null-check the result.
     */
    public static Map<String, String> json2Map(String json) {
        try {
            if (null != GsonUtil.getGson()) {
                return GsonUtil.getGson().fromJson(json, new TypeToken<Map<String, String>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
