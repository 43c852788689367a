/*
 * Lifecycle contract for gift playback: init with an activity and a container ViewGroup, query
 * isInit, then reset.
 */
package com.brarofen.commonservice.chartroom.utils;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public interface BaseGiftPlayManager {

    void init(AppCompatActivity activity, ViewGroup containerLayout);

    void reset();

    boolean isInit();


}
