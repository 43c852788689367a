/*
 * Holds the 16000 Hz audio sample rate and the app id, API secret and API key for the ai cloud
 * account.
 */
package com.brarofen.aiAudio.aicloud;

/**
 * aiCloud账号
 */

public final class Constant {

    private Constant() {}

    public static final int SAMPLE_RATE = 16000;
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String API_SECRET = "YOUR_API_SECRET";
    public static final String API_KEY = "YOUR_API_KEY";
}
