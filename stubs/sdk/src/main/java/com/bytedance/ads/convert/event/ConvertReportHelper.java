/*
 * Stand-in for the Bytedance (Douyin / Ocean Engine) ads conversion SDK's event reporter, used
 * because no reachable registry serves it. The ads cloud is not rebuilt: conversion events are
 * written to the device log (tag "ConvertReportHelper") instead of being uploaded.
 */
package com.bytedance.ads.convert.event;

import android.util.Log;

public final class ConvertReportHelper {
    private static final String TAG = "ConvertReportHelper";

    private ConvertReportHelper() {
    }

    public static void onEventRegister(String method, boolean isSuccess) {
        Log.i(TAG, "register method=" + method + " success=" + isSuccess);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean isSuccess, int amount) {
        Log.i(TAG, "purchase type=" + type + " name=" + name + " id=" + id + " num=" + num + " channel=" + channel
                + " amount=" + currency + amount + " success=" + isSuccess);
    }
}
