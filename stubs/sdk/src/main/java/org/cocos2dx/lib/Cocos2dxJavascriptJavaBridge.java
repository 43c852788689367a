/*
 * Stand-in for Cocos Creator's org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge, used because no reachable registry
 * serves the Cocos engine. There is no script engine here: evalString keeps each script the app hands to the game
 * (so that it can be seen) and answers 1, as a script that ran.
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {

    private static final List<String> scripts = Collections.synchronizedList(new ArrayList<>());

    public static int evalString(String script) {
        scripts.add(script);
        return 1;
    }

    /** The scripts handed to the game so far, oldest first. */
    public static List<String> getEvaluatedScripts() {
        synchronized (scripts) {
            return new ArrayList<>(scripts);
        }
    }
}
