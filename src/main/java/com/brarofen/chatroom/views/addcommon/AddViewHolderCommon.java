package com.brarofen.chatroom.views.addcommon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A view that a room adds into its layout: it is inflated (getAddView), bound (initView,
 * initEvent), filled (initData, setViewData), read back (getViewData) and released (onDestory).
 */
public abstract class AddViewHolderCommon {

    public abstract View getAddView(Context rootContext, ViewGroup parent, AddViewByWebView.AndroidJsCallback jsCallback);

    public abstract void initView(View views);

    public abstract WebView getWebView();

    public abstract void setMargin(View views, int left, int top, int right, int bottom);

    public abstract void initEvent();

    public abstract void initData(String data);

    public abstract void setViewData(int type, Object data);

    public abstract Object getViewData(int type);

    public abstract void onDestory();
}
