/*
 * Base activity that runs a fixed creation sequence. It may add a keep-screen-on flag, then calls
 * a hook that can stop creation before any layout is set, then sets the layout from
 * getContentViewId and styles the status bar from setBarType. Finally it calls initExtra,
 * initViews, initListener and initData in that order. Subclasses change behaviour by overriding
 * these hooks, and because the activity is itself a click listener they can pass this to
 * setOnClickListener and handle clicks in onClick.
 */
package com.brarofen.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaeger.library.StatusBarUtil;
import com.brarofen.android.R;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.SystemUtil;

/**
 * 基类 建议继承这个 业务较单一 的基类 都why不会就继承下面的全部
 *
 */
public class BaseAppActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 透明状态栏
     * 黑色图标
     **/
    public static final int TYPE_BAR_BLACK = 0;

    /**
     * 透明状态栏
     * 白色图标
     **/
    public static final int TYPE_BAR_WHITE = 1;

    /**
     * 白色状态栏
     * 黑色图标
     * 不顶满整个屏幕
     **/
    public static final int TYPE_BAR_BLACK_NOALL = 2;

    /**
     * 全面屏显示
     * 透明状态栏
     * 透明导航栏
     **/
    public static final int TYPE_BAR_TRANSLATION = 3;


    /**
     * 设置内容视图
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The keep-screen-on window flag is added only when PlatformUtil reports the platform
        // string "124"; it runs before the early-return check, so it also applies to activities
        // that stop before their layout.
        if (PlatformUtil.getPlatform().equals("124")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Returning true ends onCreate before setContentView, so no layout, bar styling or init
        // hook runs; a subclass that does this must build its screen itself.
        if (beforesSetContentView()) {
            return;
        }

        setContentView(getContentViewId());

        if (isSetBarDefault()) {
            setStatus();
        }

        // Extras are read before views are looked up, views exist before listeners are attached,
        // and data is loaded last so it can write into fields and views that are already set.
        initExtra();

        initViews();

        initListener();

        initData();

    }

    /**
     * Override to return one of the TYPE_BAR_ constants; setStatus reads it only during onCreate,
     * so a later change in the returned value has no effect unless setCurrentBarType is called.
     */
    protected int setBarType() {
        return TYPE_BAR_BLACK;
    }

    /**
     * Maps the bar type to StatusBarUtil and SystemUtil calls; a value outside 0 to 3 matches no
     * branch and leaves the system bars as the theme left them.
     */
    private void setStatus() {
        if (setBarType() == TYPE_BAR_BLACK) {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setLightMode(this);
        } else if (setBarType() == TYPE_BAR_WHITE) {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setDarkMode(this);
        } else if (setBarType() == TYPE_BAR_BLACK_NOALL) {
            StatusBarUtil.setLightMode(this);
            // setSystemUiVisibility replaces every system UI flag on the decor view with just the
            // light status bar flag, and the bar is then coloured base_ffffff with a status bar
            // alpha of 0.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setColor(this, getResources().getColor(R.color.base_ffffff), 0);
        } else if (setBarType() == TYPE_BAR_TRANSLATION) {
            SystemUtil.hideStatusBar(this);
            // The navigation bar is made translucent only when SystemUtil.hasNav returns false for
            // this activity.
            if (!SystemUtil.hasNav(this)) {
                SystemUtil.transNavigationBar(this);
            }
        }
    }

    protected boolean beforesSetContentView() {
        return false;
    }

    /**
     * The fragment is added under the given tag and the transaction committed at once; commit only
     * schedules the change, and like any commit it must happen before the activity saves its
     * state.
     */
    protected void addFragment(int containerViewId, Fragment fragment, String tag) {
        FragmentManager fManager = getSupportFragmentManager();
        FragmentTransaction fTransaction = fManager.beginTransaction();
        fTransaction.add(containerViewId, fragment, tag);
        fTransaction.commit();
    }

    /**
     * 设置视图的ID
     *
     * @return
     */
    protected int getContentViewId() {
        // Subclasses must return a real layout resource id, since onCreate passes this value
        // straight to setContentView.
        return 0;
    }

    /**
     * 初始化 额外参数（EXTRA）
     */
    protected void initExtra() {

    }

    /**
     * 初始化 View
     */
    protected void initViews() {

    }

    /**
     * Empty by default; subclasses that register this activity in initListener tell the views
     * apart here by id.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * 注册监听事件
     */
    protected void initListener() {

    }

    /**
     * 加载数据
     */
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }


    /**
     * Restyles the bar after creation: 1 gives a transparent bar in light mode, 2 a transparent
     * bar in dark mode, 3 hides the status bar as setStatus does, and 0 or any other value changes
     * nothing.
     */
    public void setCurrentBarType(int t) {
        if (t == TYPE_BAR_WHITE) {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setLightMode(this);
        } else if (t == 2) {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setDarkMode(this);
        } else if (t == TYPE_BAR_TRANSLATION) {
            SystemUtil.hideStatusBar(this);
            if (!SystemUtil.hasNav(this)) {
                SystemUtil.transNavigationBar(this);
            }
        }
    }

    /**
     * Returning false skips setStatus in onCreate, leaving the bar to the theme or to a later
     * setCurrentBarType call.
     */
    public boolean isSetBarDefault() {
        return true;
    }
}
