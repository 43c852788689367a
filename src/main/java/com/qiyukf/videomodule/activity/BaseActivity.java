/*
 * Base activity that sends every setContentView overload through one hook, which applies
 * fitsSystemWindows on API 35 and above. It also forwards permission results to the UnicornService
 * when one is registered.
 */
package com.qiyukf.videomodule.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.qiyukf.basemodule.ServiceHelper;
import com.qiyukf.basemodule.interfaces.UnicornService;

/**
 * 基类
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated with no parent, so the root's XML layout_* attributes are not
        // applied. It then goes through the View overload so realContentView still runs.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(realContentView(view));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(realContentView(view), params);
    }

    private View realContentView(View view) {
        // Only when both the device and the target SDK are at level 35, where edge-to-edge display
        // is enforced, is the root padded away from the system bars.
        if (Build.VERSION.SDK_INT >= 35 && getApplicationInfo().targetSdkVersion >= 35) {
            view.setFitsSystemWindows(true);
        }
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The service lookup may return null, in which case results reach only the superclass.
        UnicornService service = ServiceHelper.getService(UnicornService.class);
        if (service != null) {
            service.requestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
