/*
 * Stand-in for the Tencent QQ open SDK's AssistActivity (com.tencent.connect.common), used because no
 * reachable registry serves it. In the SDK it is the screen that hands a QQ sign-in/share result back;
 * QQ sign-in is a cloud service not rebuilt here, so it only closes itself. The app names the class to
 * keep it open when it closes all other screens.
 */
package com.tencent.connect.common;

import android.app.Activity;
import android.os.Bundle;

public class AssistActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
