/*
 * Builds a room seat panel with four host seats above an embedded web page. initView inflates both
 * layouts, sends each seat's clicks to seatClickListener, registers the seats in viewMap under
 * positions 2 to 5, and then sets up the WebView. initSeat reads the page address from the room
 * details and loads it; when that data is missing it hides the WebView and records an error state,
 * which addErrorState reports even to a listener added later. setData matches mic users to seats
 * by position and redraws each seat, keeping the occupant's uid in the seat's tag. The WebView
 * pushes a stored cookie to matching hosts, forwards page messages to androidJsCallback, and can
 * be rebuilt after its renderer process dies.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.utils.DataSetUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;
import com.brarofen.chatroom.utils.webview.AndroidNewJs;
import com.brarofen.chatroom.views.addcommon.AddViewByWebView;
import com.brarofen.chatroom.views.seat.AvatarImageView;
import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Seat view with four host seats and an H5 page loaded into a WebView.
 */
public class Type47SeatView extends BaseSeatView {

    /**
     * The leading dot serves two checks in isCookieHost: with the dot removed it matches the bare
     * host exactly, and with the dot kept it matches any subdomain by suffix.
     */
    private static final String COOKIE_DOMAIN = ".app.example";

    private LayoutInflater inflaterMain;

    private WebView mWebView;

    private Context mContext;

    private CookieManager cookieManager;

    private EmptyStatusView errorView;

    private String webUrl;

    private AddViewByWebView.AndroidJsCallback androidJsCallback;

    private ErrorStateInter errorStateInter;

    /**
     * Set to 1 when initSeat gets incomplete room data; while it is nonzero, addErrorState calls
     * the new listener at once.
     */
    private int rooomStates = 0;//0 成功 1 错误

    public Type47SeatView(Context context) {
        super(context);
        mContext = context;
    }

    public Type47SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void initView() {
        inflaterMain = LayoutInflater.from(getContext());
        inflaterMain.inflate(R.layout.layout_type_common_top_4_dd_new, this, true);
        // Both layouts are attached to this view; the second holds the WebView and error view,
        // which are looked up after inflation at the end of this method.
        inflaterMain.inflate(R.layout.layout_type47_group, this, true);

        RelativeLayout rlHostOne = findViewById(R.id.rl_host_one);
        RelativeLayout rlHostTwo = findViewById(R.id.rl_host_two);
        RelativeLayout rlHostThree = findViewById(R.id.rl_host_three);
        RelativeLayout rlHostFour = findViewById(R.id.rl_host_four);


        rlHostOne.setOnClickListener(view -> {
            if (seatClickListener == null) {
                return;
            }
            // The tag holds the occupant's uid set by setData, or null for an empty seat, so an
            // empty seat reports -1. Only the first seat passes true as the fourth constructor
            // argument; the other three pass false.
            SeatClickBean seatClickBean = new SeatClickBean(view, -1, rlHostOne.getTag() == null ? -1 : Integer.parseInt(rlHostOne.getTag().toString()), true, false, false);
            seatClickListener.seatClick(seatClickBean);
        });
        rlHostTwo.setOnClickListener(view -> {
            if (seatClickListener == null) {
                return;
            }
            SeatClickBean seatClickBean = new SeatClickBean(view, -1, rlHostTwo.getTag() == null ? -1 : Integer.parseInt(rlHostTwo.getTag().toString()), false, false, false);
            seatClickListener.seatClick(seatClickBean);
        });
        rlHostThree.setOnClickListener(view -> {
            if (seatClickListener == null) {
                return;
            }
            SeatClickBean seatClickBean = new SeatClickBean(view, -1, rlHostThree.getTag() == null ? -1 : Integer.parseInt(rlHostThree.getTag().toString()), false, false, false);
            seatClickListener.seatClick(seatClickBean);
        });

        rlHostFour.setOnClickListener(view -> {
            if (seatClickListener == null) {
                return;
            }
            SeatClickBean seatClickBean = new SeatClickBean(view, -1, rlHostFour.getTag() == null ? -1 : Integer.parseInt(rlHostFour.getTag().toString()), false, false, false);
            seatClickListener.seatClick(seatClickBean);
        });

        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        // The keys are mic positions that setData matches against DataBean.getPosition; a user
        // whose position is not 2 to 5 is not drawn on any seat.
        viewMap.put(2, rlHostOne);
        viewMap.put(3, rlHostTwo);
        viewMap.put(4, rlHostThree);
        viewMap.put(5, rlHostFour);


        mWebView = findViewById(R.id.wv_webview_room);
        errorView = findViewById(R.id.errorView);
        // initWebView dereferences mWebView without a null check, so the lookup above must come
        // first.
        initWebView();
    }

    @Override
    public void initSeat(WebRoomDetailsBean webRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean);
        // A missing bean, data or game_custom block counts as a load failure: the page is hidden,
        // any registered listener is told, and the state is kept for listeners added later.
        if (webRoomDetailsBean == null || webRoomDetailsBean.getData() == null || webRoomDetailsBean.getData().getGame_custom() == null) {
            if (null != mWebView) {
                mWebView.setVisibility(GONE);
            }
            if (null != errorStateInter) {
                errorStateInter.error();
            }
            rooomStates = 1;
            return;
        }
        String gameCustom = webRoomDetailsBean.getData().getGame_custom().getH5_url();
        // Stored even when empty so the error view's retry can reload the same address.
        this.webUrl = gameCustom;
        if (null != mWebView && !TextUtils.isEmpty(gameCustom)) {
            mWebView.loadUrl(gameCustom);
        }
    }

    private void initWebView() {
        if (null != errorView) {
            // Retry reloads the last webUrl and does nothing before initSeat has set one; it
            // returns null because a Java Function0<Unit> has to return something.
            errorView.setRetryLoadListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    if (null != mWebView && null != webUrl) {
                        mWebView.loadUrl(webUrl);
                    }
                    return null;
                }
            });
        }
        mWebView.setBackgroundColor(ResUtil.getColor(R.color.room_80ffffff));
        mWebView.setDrawingCacheEnabled(true);
        WebSettings webSettings = mWebView.getSettings();
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        //为图片添加放大缩小功能,使屏幕适应手机屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        //设置utf-8编码
        webSettings.setDefaultTextEncodingName("utf-8");
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccess(true);
        //设置允许自主播放视频
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);

        // Page scripts reach this bridge under the name "AndroidJs". After the base handling, each
        // interaction is forwarded to whatever callback addAndroidJsCallback last stored, so the
        // callback can be set after setup.
        mWebView.addJavascriptInterface(new AndroidNewJs(getContext(), false, new OtherInteractionInter() {
            @Override
            public void publicInteraction(int type, String value) {
                super.publicInteraction(type, value);
                if (null != androidJsCallback) {
                    androidJsCallback.onTypeCallback(type, value);
                }
            }
        }), "AndroidJs");

        // A color of 0 is fully transparent and replaces the color set above, so the layout behind
        // the page shows through.
        mWebView.setBackgroundColor(0);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (isCookieHost(url)) {
                    syncCookie(url);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // When AppUtil.isWebCrashHandle is true, the dead view is cleared and replaced and
                // the error view is shown. Returning true tells the WebView that the app handled
                // the lost renderer; otherwise the platform default applies.
                if (AppUtil.isWebCrashHandle()) {
                    if (view != null) {
                        view.clearCache(false);
                        view.clearHistory();
                        recreateWebView(view);
                    }
                    if (null != errorView) {
                        errorView.setVisibility(VISIBLE);
                    }
                    return true;
                }
                return super.onRenderProcessGone(view, detail);
            }
        });


        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                if (!TextUtils.isEmpty(message)) {
                    BaseToastUtils.getInstance().showToast(message);
                }
                result.confirm();
                return true;
            }
        });

        // Sets the cookie for the domain at setup time, before any request has been intercepted.
        syncCookie(COOKIE_DOMAIN);
    }

    private void recreateWebView(WebView deadView) {
        // Only the current WebView, and only while it sits in a ViewGroup, is replaced; a callback
        // from an older, already replaced view returns here.
        if (deadView != mWebView || !(deadView.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) deadView.getParent();
        // Index, layout params, id and visibility are copied so the new view takes the dead one's
        // exact place in the layout.
        int index = parent.indexOfChild(deadView);
        ViewGroup.LayoutParams params = deadView.getLayoutParams();
        WebView newView = new WebView(getContext());
        newView.setId(deadView.getId());
        newView.setVisibility(deadView.getVisibility());
        // The view is detached before destroy() so the parent never holds a destroyed child.
        parent.removeView(deadView);
        deadView.destroy();
        parent.addView(newView, index, params);
        mWebView = newView;
        // Reapplies settings, the JS bridge, both clients and the retry listener to the new view;
        // the page is not reloaded here, and the error view's retry reloads webUrl.
        initWebView();
    }

    private boolean isCookieHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        // Lower-casing first lets "X.APP.EXAMPLE" match. "app.example" equals the trimmed domain
        // and "a.app.example" ends with ".app.example", while "otherapp.example" fails both checks
        // because the suffix must include the dot.
        return host.equals(COOKIE_DOMAIN.substring(1)) || host.endsWith(COOKIE_DOMAIN);
    }


    @Override
    public void setData(MikePersonsBean mike) {
        super.setData(mike);
        if (null == mike || null == mike.getData()) {
            return;
        }
        // Keyed by position; if two users report the same position, the later one in the list
        // wins.
        Map<Integer, MikePersonsBean.DataBean> usersMap = new HashMap<>();
        usersMap.clear();
        if (!DataSetUtils.isNullOrEmpty(mike.getData())) {
            for (int i = 0; i < mike.getData().size(); i++) {
                usersMap.put(mike.getData().get(i).getPosition(), mike.getData().get(i));
            }
        }

        for (Map.Entry<Integer, RelativeLayout> map : viewMap.entrySet()) {
            int position = map.getKey();
            // Each registered seat is redrawn, whether or not any user holds its position.
            RelativeLayout rlHost = viewMap.get(position);
            MikePersonsBean.DataBean seatUser = usersMap.get(position);
            TextView name = rlHost.findViewWithTag("name");
            TextView numVale = rlHost.findViewById(R.id.tv_item_num);
            ImageView avatar_img = (ImageView) ViewUtil.findChildViewByType(rlHost, AvatarImageView.class);
            SVGAImageView seatHeadView = rlHost.findViewById(R.id.siv_item_image);
            SVGAImageView svgAImageView = rlHost.findViewById(R.id.svga);
            ImageView image_line = rlHost.findViewById(R.id.image_line);
            if (seatUser == null) {
                // 当用户在里这个位置我再次刷新
                if (rlHost.getTag() != null) {
                    // The seat had an occupant who is gone, so that occupant's uid is passed to
                    // checkUserPendantData with 1 before the tag is cleared.
                    checkUserPendantData((Integer) rlHost.getTag(), 1);

                }
                // A null tag makes the click listeners report -1 and marks the seat as empty for
                // the next refresh.
                rlHost.setTag(null);
                if (null != image_line) {
                    image_line.setVisibility(INVISIBLE);
                }
                if (null != name) {
                    name.setText("虚位以待");
                    name.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                }
                if (null != avatar_img) {
                    // An empty image address makes Glide show the join drawable, which is passed
                    // as the placeholder, error and fallback image.
                    GlideTools.loadImageCenterCrop(getContext(), "", avatar_img, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                }
                if (null != numVale) {
                    numVale.setText("");
                }
                if (null != seatHeadView) {
                    seatHeadView.setVisibility(GONE);
                }
                if (null != svgAImageView) {
                    svgAImageView.setVisibility(GONE);
                }
            } else {
                // The uid kept here is what the click listeners parse and what the empty-seat
                // branch reads on a later refresh.
                rlHost.setTag(seatUser.getUid());
                if (null != name) {
                    name.setText(seatUser.getNickname());
                    name.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                }
                if (null != avatar_img) {

                    GlideTools.loadImageCenterCrop(getContext(), seatUser.getAvatar(), avatar_img, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                }

                if (null != seatHeadView) {
                    // The animated head frame is shown only when the user has a non-empty SVGA
                    // address, and it is hidden otherwise.
                    if (TextUtils.isEmpty(seatUser.getAvatarSvga())) {
                        seatHeadView.setVisibility(GONE);
                    } else {
                        seatHeadView.setVisibility(VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), seatHeadView, seatUser.getAvatarSvga(), seatUser.getWheat_attr());
                    }
                }
                // Users missing from the joined-users map, keyed by uid as a string, are handed to
                // RoomUtils.saveUsersInfo.
                ChatUserInfo chatUserInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(seatUser.getUid() + "");
                if (chatUserInfo == null) {
                    RoomUtils.saveUsersInfo(seatUser.getUid() + "");
                }
            }
        }
    }


    /**
     * Only one callback is held; a later call replaces the earlier one.
     */
    public void addAndroidJsCallback(AddViewByWebView.AndroidJsCallback callback) {
        this.androidJsCallback = callback;
    }


    public interface ErrorStateInter {
        void error();
    }

    public void addErrorState(ErrorStateInter errorStateInter) {
        this.errorStateInter = errorStateInter;
        // If initSeat has already failed, the new listener is called at once so a late
        // registration still learns of the error; it is also kept for later failures.
        if (rooomStates != 0) {
            errorStateInter.error();
        }
    }

    private void syncCookie(String url) {
        try {
            // The sync manager instance is created before getInstance() is called on it. The
            // cookie string read from MMKV under INFOKEY_COOKIE is set for the given URL or
            // domain, and any exception is printed and ignored so the request goes ahead.
            CookieSyncManager.createInstance(getContext());
            cookieManager = CookieManager.getInstance();
            // 设置是否允许WebView使用Cookie
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(url, MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE));
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The instance can change after recreateWebView and is null after onDestroyView, so callers
     * should fetch it again rather than keep it.
     */
    public WebView getmWebView() {
        return mWebView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After teardown mWebView is null, so the null checks in initSeat and in the retry
        // listener skip loading; exceptions during destroy are ignored.
        try {
            if (null != mWebView) {
                mWebView.clearHistory();
                mWebView.destroy();
                mWebView = null;
            }
        } catch (Exception e) {
        }
    }
}
