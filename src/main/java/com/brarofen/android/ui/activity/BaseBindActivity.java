/*
 * Runs the same creation sequence as the layout-id base activity, but the content comes from a
 * ViewBinding that the subclass builds in onCreateViewBinding. The binding is stored and exposed
 * through getBinding, so the init hooks can reach views without findViewById. After the optional
 * keep-screen-on flag and the early-exit hook, the binding root becomes the content and the bar is
 * styled from setBarType. Then initExtra, initViews, initListener and initData run in order.
 * Unlike the other base it does not implement a click listener.
 */
package com.brarofen.android.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.jaeger.library.StatusBarUtil;
import com.brarofen.android.R;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.SystemUtil;

/**
 * 基类 建议继承这个 业务较单一 的基类 都why不会就继承下面的全部
 *
 */
public abstract class BaseBindActivity<VB extends ViewBinding> extends AppCompatActivity {

    /**
     * Assigned once in onCreate; it stays null when beforesSetContentView returns true.
     */
    private VB binding;

    public boolean notSetBar=false;

    /**
     * These bar types are instance fields rather than static constants, so they are reachable only
     * through an instance; setBarType must return one of these values for setStatus to apply a
     * style.
     */
    public int TYPE_BAR_BLACK = 0; //黑色图标
    public int TYPE_BAR_WHITE = 1;  //白色图标
    public int TYPE_BAR_BLACK_NOALL = 2;  //白色状态栏黑色图标不顶满整个屏幕
    public int TYPE_BAR_TRANSLATION = 3; //透明状态栏
    /**
     * 设置内容视图
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PlatformUtil.getPlatform().equals("124")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Returning true skips building the binding, so binding stays null and none of the later
        // hooks run.
        if (beforesSetContentView()) {
            return;
        }
        // The binding is built before setContentView, so the root it returns must not already be
        // attached to a parent.
        binding = onCreateViewBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        if (isSetBarDefault()) {
            setStatus();
        }
        // By the time these hooks run, getBinding already returns the inflated binding, so
        // initViews can read views from it directly.
        initExtra();
        initViews();
        initListener();
        initData();
    }

    /**
     * Read by setStatus only during onCreate; override it to choose another TYPE_BAR_ value.
     */
    protected int setBarType() {
        return TYPE_BAR_BLACK;
    }

    /**
     * Each value from 0 to 3 has its own branch; any other value leaves the bars untouched.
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
            // The light status bar flag replaces all other system UI flags on the decor view
            // before the bar is coloured white.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setColor(this, getResources().getColor(R.color.base_ffffff), 0);
        } else if (setBarType() == TYPE_BAR_TRANSLATION) {
            SystemUtil.hideStatusBar(this);
            if (!SystemUtil.hasNav(this)) {
                SystemUtil.transNavigationBar(this);
            }
        }
    }

    protected boolean beforesSetContentView() {
        return false;
    }

    /**
     * The commit is scheduled rather than run at once, and it must come before the activity saves
     * its state.
     */
    protected void addFragment(int containerViewId, Fragment fragment, String tag) {
        FragmentManager fManager = getSupportFragmentManager();
        FragmentTransaction fTransaction = fManager.beginTransaction();
        fTransaction.add(containerViewId, fragment, tag);
        fTransaction.commit();
    }

    /**
     * onCreate calls this with the activity's own inflater, and the root of the returned binding
     * becomes the content view.
     */
    protected abstract VB onCreateViewBinding(LayoutInflater layoutInflater);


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
     * After creation, 1 sets a transparent light-mode bar, 2 a transparent dark-mode bar and 3
     * hides the status bar; 0 and other values do nothing.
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
     * Returning false skips setStatus during onCreate.
     */
    public boolean isSetBarDefault() {
        return true;
    }

    /**
     * Returns null before onCreate has built the binding, or when creation stopped early.
     */
    public VB getBinding() {
        return binding;
    }
}
