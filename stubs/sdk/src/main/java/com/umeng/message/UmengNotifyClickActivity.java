/*
 * Stand-in for the Umeng push SDK's UmengNotifyClickActivity (com.umeng.message), used because no
 * reachable registry serves it. In the SDK it is the screen a vendor push channel opens when a
 * notification is tapped, and it hands the message to onMessage. Push is a cloud service not
 * rebuilt here: the screen passes the Intent it was started with to onMessage once, after onCreate.
 */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState == null) {
            onMessage(getIntent());
        }
    }

    /** The tapped notification's message, as the Intent that opened this screen. */
    public void onMessage(Intent intent) {
    }
}
