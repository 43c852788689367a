/*
 * Turns one streamed speech-recognition JSON response at a time into text and keeps the running
 * transcript across calls. parse checks the response code, reads the final-frame flag, joins the
 * first candidate word of each segment and then either replaces or commits the pending partial
 * text. getText and getCurTextText read that shared state, and clear resets it between sessions.
 */
package com.brarofen.aiAudio.aicloud;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IatResultParser {
    private final static String TAG = "IatResultParser";

    /**
     * Text already committed from earlier frames; it grows only when a non-"rpl" frame arrives.
     */
    private final StringBuilder mOldTextSb = new StringBuilder();
    /**
     * Latest frame's text, which a following "rpl" frame may still overwrite.
     */
    private String mCurText = "";

    /**
     * Returns true when data.status is 2, marking the final frame, including frames that have no
     * result object. Returns false when data is absent. A missing required field such as status or
     * sn makes getInt throw JSONException, which is rethrown as AiException.
     */
    public boolean parse(String result) throws AiException {
        try {
            JSONObject jo = new JSONObject(result);
            int code = jo.getInt("code");
            if (code != 0)
                throw new AiException(code, "IatResultParser.parse");
            JSONObject dataJo = jo.optJSONObject("data");
            if (dataJo == null) {
                Log.w(TAG, "parse | dataJo: null, result: " + result);
                return false;
            }
			boolean isLast = 2 == dataJo.getInt("status");
            JSONObject resultJo = dataJo.optJSONObject("result");
            if (resultJo == null) {
                Log.w(TAG, "parse | resultJo: null, result: " + result);
                return isLast;
            }

            StringBuilder tempText = new StringBuilder();
			int sn;
			sn = resultJo.getInt("sn");
            String pgs = resultJo.optString("pgs", null);
			JSONArray rgJa;
			if ("rpl".equals(pgs))
				rgJa = resultJo.optJSONArray("rg");
            JSONArray wsJa = resultJo.optJSONArray("ws");
            if (wsJa == null) {
                Log.w(TAG, "parse | wsJa: null, result: " + result);
            } else for (int i = 0; wsJa.length() > i; i++) {
                JSONObject wsJaItemJo = wsJa.optJSONObject(i);
                if (wsJaItemJo == null) {
                    Log.w(TAG, "parse | wsJaItemJo: null i: " + i + ", result: " + result);
                    continue;
                }
                JSONArray cwJa = wsJaItemJo.optJSONArray("cw");
                if (cwJa == null) {
                    Log.w(TAG, "parse | cwJa: null i: " + i + ", result: " + result);
                    continue;
                }
                JSONObject cwJaItem0Jo = cwJa.optJSONObject(0);
                if (cwJaItem0Jo == null) {
                    Log.w(TAG, "parse | cwJaItem0Jo: null i: " + i + ", result: " + result);
                    continue;
                }
                String w = cwJaItem0Jo.optString("w", null);
                if (!TextUtils.isEmpty(w))
                    tempText.append(w);
            }

            String text = tempText.toString();

			// "rpl" replaces the current partial text; otherwise the previous text is committed first
			if (!"rpl".equals(pgs))
				mOldTextSb.append(mCurText);
			// Example: "he", then "hello" with "rpl", then "world" gives mOldTextSb "hello",
			// mCurText "world" and getText "helloworld".
			mCurText = text;
			return isLast;
        } catch (JSONException e) {
			throw new AiException(-102, "IatResultParser.parse | fail", e);
        }
    }

    /**
     * Full transcript so far, which is the committed text plus the pending partial.
     */
    public String getText() {
        return mOldTextSb.toString() + mCurText;
    }

	public String getCurTextText() {
		return mCurText;
	}

	/**
	 * Clears both buffers so the next session does not prepend old text.
	 */
	public void clear() {
		mOldTextSb.setLength(0);
		mCurText = "";
	}
}
