// Stand-in for ByteDance AlphaPlayer (com.ss.ugc.android.alpha_player), used because no reachable registry
// serves it. The player (a GL renderer that blends a video's alpha half over its colour half) is not rebuilt:
// this plain stand-in only carries the calls the app makes; the app's controller plays the video as is.
package com.ss.ugc.android.alpha_player.controller;

import android.view.View;
import android.view.ViewGroup;

import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.DataSource;

public interface IPlayerController {
    void start(DataSource dataSource);

    void attachAlphaView(ViewGroup parentView);

    void detachAlphaView(ViewGroup parentView);

    View getView();

    void release();

    void setPlayerAction(IPlayerAction playerAction);

    void setMonitor(IMonitor monitor);
}
