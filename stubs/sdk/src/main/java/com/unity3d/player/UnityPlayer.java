/*
 * Stand-in for Unity's com.unity3d.player.UnityPlayer (the engine's view), used because no reachable registry
 * serves the Unity engine. The engine is not rebuilt: this is a plain view that the activity shows, and
 * UnitySendMessage keeps the messages the app sends to the game so that they can be seen.
 */
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {

    private static final List<String> sentMessages = Collections.synchronizedList(new ArrayList<>());

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d("UnityPlayer", gameObject + "." + method + ": " + message);
        sentMessages.add(message);
    }

    /** The messages sent to the game so far, oldest first. */
    public static List<String> getSentMessages() {
        synchronized (sentMessages) {
            return new ArrayList<>(sentMessages);
        }
    }
}
