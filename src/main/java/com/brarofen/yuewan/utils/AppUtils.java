/*
 * Static helpers used by the app's screens: they style age, gender and VIP labels, toggle
 * visibility, and build a bottom share panel whose buttons share a web link through the Umeng
 * share SDK, open a report screen, or blacklist a user after a confirm dialog. Network work
 * (blacklisting, requesting a phone verification code) goes through the YueWanService built by
 * CommonServiceFactory, with RxJava running the request on the io scheduler and delivering results
 * on the Android main thread. The verification request RSA-encrypts and Base64-encodes its payload
 * before sending, and reports the outcome through VerificationCodeBack. Other helpers test for an
 * emulator, check whether any app handles the alipays scheme, and build RelativeLayout parameters
 * that place four views around a centre anchor view, which addCenterView must add first. No state
 * is kept between calls.
 */
package com.brarofen.yuewan.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.common.R;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.common.bean.GetCodeBean;
import com.brarofen.common.bean.PhoneCodeBean;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.chatroom.utils.Base64Utils;
import com.brarofen.chatroom.utils.RSAUtils;
import com.brarofen.chatroom.utils.Urls;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.DomainManager;
import com.brarofen.yuewan.YueWanApp;
import com.brarofen.chatroom.inter.OnItemListener;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.chatroom.views.BaseDialog;
import com.brarofen.yuewan.view.dialog.CustomDialogManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.PublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no fields and every member is static, so callers need no instance and no setup order. The
 * helpers that touch views must run on the main thread, as Android requires.
 */
public class AppUtils {

    /**
     * setCompoundDrawables draws a drawable using the bounds it already has, so the bounds are
     * first set to the drawable's minimum size; with zero bounds it would not show. A null
     * drawable skips that step and clears the left drawable. The top, right and bottom drawables
     * are always cleared because null is passed for them.
     */
    public static void setDrawableLeft(TextView textview, Drawable drawable) {
        if (drawable != null)
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textview.setCompoundDrawables(drawable, null, null, null);                        //关键代码
    }

    /**
     * isshoe is shown as plain text, for example 23 becomes "23". Gender 1 takes the man drawable
     * and its background, and gender 2 takes the woman drawable and its background. Any other
     * value, such as 0, hides the label with GONE, although its text has already been set.
     */
    public static void setDataAgeAndGender(int isshoe, int gender, TextView age, Drawable man, Drawable woman) {
        age.setText(isshoe + "");
        if (gender == 1) {//男
            setDrawableLeft(age, man);
            age.setBackgroundResource(R.drawable.bg_85d3ff_noline_round100);
            age.setVisibility(View.VISIBLE);
        } else if (gender == 2) {//女
            setDrawableLeft(age, woman);
            age.setBackgroundResource(R.drawable.bg_ff93ab_noline_round100);
            age.setVisibility(View.VISIBLE);
        } else {
            age.setVisibility(View.GONE);
        }
    }

    //状态控制
    public static void initVisiableWithGone(View view, boolean status) {
        // Passing false uses GONE rather than INVISIBLE, so the view also gives up its space in
        // the layout.
        if (status) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * A new listener object is built on each call. Only success and error give feedback. The error
     * toast appends the throwable's trimmed toString() after a colon. Cancel and start do nothing.
     */
    public static UMShareListener getShareListener() {
        UMShareListener mUmShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                BaseToastUtils.getInstance().showToast("分享成功了");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                BaseToastUtils.getInstance().showToast("分享失败" + ":" + throwable.toString().trim());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }
        };
        return mUmShareListener;
    }

    /**
     * This is the share-only variant of the panel. The report and blacklist entries still get the
     * shared listener, but they are made invisible, and that listener has branches only for the
     * four share ids.
     */
    public static void initTrendsMoreViewClick1(View view, final Activity mContext, final int sid, final String name, final int teacherid, final String uri, final String desc) {
        view.setOnClickListener(null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is inflated and wrapped in a new PopupWindow on every click. Its
                // height of 275dp matches the offset passed to showAtLocation below.
                View popupView = View.inflate(mContext, com.brarofen.yuewan.R.layout.dialog_share_panel, null);
                PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtil.dp2px(275));
                popupWindow.setOutsideTouchable(true);
                // Focusable together with outside-touchable lets a touch outside the popup, or the
                // back key, dismiss it.
                popupWindow.setFocusable(true);
                popupWindow.setTouchable(true);
                // 软键盘不会挡着popupwindow
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, -DimensionUtil.dp2px(275));
                // 响应点击事件
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = v.getId();
                        // Before acting on a button, this closes any dialog held by
                        // CustomDialogManager.
                        CustomDialogManager.dissmissDialog();
                        UMImage image = null;
                        // The path is appended to the fetched domain with no separator, so that
                        // domain must end with '/'. For example, sid 42 gives
                        // "<domain>yuewan/content?id=42&from=app&isappinstalled=0".
                        String url = DomainManager.fetchDomainUrl("BASE_URL_HTTPS_WX") + "yuewan/content?id=" + sid + "&from=app&isappinstalled=0";
                        ImageView uImview = new ImageView(mContext);
                        // Glide loads uri into an ImageView that is created here and never
                        // attached to a layout.
                        Glide.with(mContext).load(uri).into(uImview);
                        // In this variant the popup is dismissed before branching, whichever
                        // button was pressed.
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        // Each platform branch builds the same UMWeb: a title containing name, a
                        // thumbnail loaded from uri, and desc turned from HTML into plain text.
                        // Only the SHARE_MEDIA target differs between branches.
                        if (id == com.brarofen.yuewan.R.id.tv_dialog_share_wechat) {
                            image = new UMImage(mContext, uri);
                            UMWeb web = new UMWeb(url);
                            web.setTitle("我是" + name + "，我在【点点狼人】等你，约吗？");
                            web.setThumb(image);
                            // A null or empty desc gives an empty description. Otherwise
                            // Html.fromHtml strips the markup, so "<b>hi</b>" becomes "hi".
                            web.setDescription(TextUtils.isEmpty(desc) ? "" : Html.fromHtml(desc) == null ? "" : Html.fromHtml(desc).toString());
                            new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .withMedia(web)
                                    .setCallback(getShareListener()).share();
                        } else if (id == com.brarofen.yuewan.R.id.tv_dialog_share_circle) {
                            // Only the moments branch validates its inputs. It shares only when
                            // uri and url are non-empty and the activity is not finishing;
                            // otherwise it shows the "分享数据错误" toast instead.
                            if (!TextUtils.isEmpty(uri) && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(uri) && !mContext.isFinishing()) {
                                image = new UMImage(mContext, uri);
                                UMWeb web = new UMWeb(url);
                                web.setTitle("我是" + name + "，我在【点点狼人】等你，约吗？");
                                web.setThumb(image);
                                web.setDescription(TextUtils.isEmpty(desc) ? "" : Html.fromHtml(desc) == null ? "" : Html.fromHtml(desc).toString());
                                new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(web)
                                        .setCallback(getShareListener()).share();

                            } else {
                                BaseToastUtils.getInstance().showToast("分享数据错误");
                            }
                        } else if (id == com.brarofen.yuewan.R.id.tv_dialog_share_sina) {
                            image = new UMImage(mContext, uri);
                            UMWeb web = new UMWeb(url);
                            web.setTitle("我是" + name + "，我在【点点狼人】等你，约吗？");
                            web.setThumb(image);
                            web.setDescription(TextUtils.isEmpty(desc) ? "" : Html.fromHtml(desc) == null ? "" : Html.fromHtml(desc).toString());
                            new ShareAction(mContext).setPlatform(SHARE_MEDIA.SINA)
                                    .withMedia(web)
                                    .setCallback(getShareListener()).share();
                        } else if (id == com.brarofen.yuewan.R.id.tv_dialog_share_qq) {
                            image = new UMImage(mContext, uri);
                            UMWeb web = new UMWeb(url);
                            web.setTitle("我是" + name + "，我在【点点狼人】等你，约吗？");
                            web.setThumb(image);
                            // This branch checks desc only for null, so an empty desc goes through
                            // Html.fromHtml, which yields empty text.
                            web.setDescription(desc != null ? Html.fromHtml(desc) != null ? Html.fromHtml(desc).toString() : "" : "");
                            new ShareAction(mContext).setPlatform(SHARE_MEDIA.QQ)
                                    .withMedia(web)
                                    .setCallback(getShareListener()).share();
                        }
                    }
                };
                // INVISIBLE rather than GONE keeps the space of the hidden report and blacklist
                // entries, so the remaining buttons stay where the layout puts them.
                popupView.findViewById(com.brarofen.yuewan.R.id.tv_dialog_share_report).setOnClickListener(listener);
                popupView.findViewById(com.brarofen.yuewan.R.id.tv_dialog_share_report).setVisibility(View.INVISIBLE);
                popupView.findViewById(com.brarofen.yuewan.R.id.tv_dialog_share_addblacklist).setOnClickListener(listener);
                popupView.findViewById(com.brarofen.yuewan.R.id.tv_dialog_share_addblacklist).setVisibility(View.INVISIBLE);
                // The dismiss entry only closes the popup and does not touch CustomDialogManager.
                popupView.findViewById(com.brarofen.yuewan.R.id.tv_dialog_share_dismiss).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                popupView.findViewById(com.brarofen.yuewan.R.id.tv_dialog_share_wechat).setOnClickListener(listener);
                popupView.findViewById(com.brarofen.yuewan.R.id.tv_dialog_share_circle).setOnClickListener(listener);
                popupView.findViewById(com.brarofen.yuewan.R.id.tv_dialog_share_sina).setOnClickListener(listener);
                popupView.findViewById(com.brarofen.yuewan.R.id.tv_dialog_share_qq).setOnClickListener(listener);
            }
        });

    }

    /**
     * This is the full panel: the four share targets plus report and blacklist. Each branch
     * dismisses the popup itself rather than dismissing it before branching. All six wired ids end
     * up dismissing it, including both paths of the moments branch.
     */
    public static void initTrendsMoreViewClick(View view, final Activity mContext, final int sid, final String name, final int teacherid, final String uri, final String desc) {
        view.setOnClickListener(null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                View popupView = View.inflate(mContext, com.brarofen.yuewan.R.layout.dialog_share_panel, null);
                PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtil.dp2px(275));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setTouchable(true);
                // 软键盘不会挡着popupwindow
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, -DimensionUtil.dp2px(275));
                // 响应点击事件
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = v.getId();
                        CustomDialogManager.dissmissDialog();
                        UMImage image = null;
                        String url = DomainManager.fetchDomainUrl("BASE_URL_HTTPS_WX") + "yuewan/content?id=" + sid + "&from=app&isappinstalled=0";
                        ImageView uImview = new ImageView(mContext);
                        Glide.with(mContext).load(uri).into(uImview);
                        if (id == com.brarofen.yuewan.R.id.tv_dialog_share_wechat) {
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                            image = new UMImage(mContext, uri);
                            UMWeb web = new UMWeb(url);
                            web.setTitle("我是" + name + "，我在【点点狼人】等你，约吗？");
                            web.setThumb(image);
                            // Here a null desc gives "". An empty desc is passed to Html.fromHtml,
                            // which returns empty text.
                            web.setDescription(desc != null ? Html.fromHtml(desc).toString() : "");
                            new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .withMedia(web)
                                    .setCallback(getShareListener()).share();
                        } else if (id == com.brarofen.yuewan.R.id.tv_dialog_share_circle) {
                            // As in the other variant, the moments share needs a non-empty uri and
                            // url and an activity that is not finishing; if any check fails, the
                            // popup closes and an error toast is shown.
                            if (!TextUtils.isEmpty(uri) && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(uri) && !mContext.isFinishing()) {
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                                image = new UMImage(mContext, uri);
                                UMWeb web = new UMWeb(url);
                                web.setTitle("我是" + name + "，我在【点点狼人】等你，约吗？");
                                web.setThumb(image);
                                web.setDescription(desc != null ? Html.fromHtml(desc).toString() : "");
                                new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(web)
                                        .setCallback(getShareListener()).share();

                            } else {
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                                BaseToastUtils.getInstance().showToast("分享数据错误");
                            }
                        } else if (id == com.brarofen.yuewan.R.id.tv_dialog_share_sina) {
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                            image = new UMImage(mContext, uri);
                            UMWeb web = new UMWeb(url);
                            web.setTitle("我是" + name + "，我在【点点狼人】等你，约吗？");
                            web.setThumb(image);
                            web.setDescription(desc != null ? Html.fromHtml(desc).toString() : "");
                            new ShareAction(mContext).setPlatform(SHARE_MEDIA.SINA)
                                    .withMedia(web)
                                    .setCallback(getShareListener()).share();
                        } else if (id == com.brarofen.yuewan.R.id.tv_dialog_share_qq) {
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                            image = new UMImage(mContext, uri);
                            UMWeb web = new UMWeb(url);
                            web.setTitle("我是" + name + "，我在【点点狼人】等你，约吗？");
                            web.setThumb(image);
                            web.setDescription(desc != null ? Html.fromHtml(desc) != null ? Html.fromHtml(desc).toString() : "" : "");
                            new ShareAction(mContext).setPlatform(SHARE_MEDIA.QQ)
                                    .withMedia(web)
                                    .setCallback(getShareListener()).share();
                        } else if (id == com.brarofen.yuewan.R.id.tv_dialog_share_report) {
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                            // navigationChatRoomService() is looked up twice. If it returns null,
                            // no report screen opens and nothing else happens. The report receives
                            // teacherid, 0 and name.
                            if (ARouterUtil.navigationChatRoomService() != null) {
                                ARouterUtil.navigationChatRoomService().startReportActivity(teacherid, 0, name);
                            }
                        } else if (id == com.brarofen.yuewan.R.id.tv_dialog_share_addblacklist) {
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                            // Blacklisting is not requested directly. reQuery first asks the user
                            // to confirm.
                            reQuery(teacherid, name, mContext);
                        }
                    }
                };
                popupView.findViewById(com.brarofen.yuewan.R.id.tv_dialog_share_report).setOnClickListener(listener);
                popupView.findViewById(com.brarofen.yuewan.R.id.tv_dialog_share_addblacklist).setOnClickListener(listener);
                popupView.findViewById(com.brarofen.yuewan.R.id.tv_dialog_share_dismiss).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                popupView.findViewById(com.brarofen.yuewan.R.id.tv_dialog_share_wechat).setOnClickListener(listener);
                popupView.findViewById(com.brarofen.yuewan.R.id.tv_dialog_share_circle).setOnClickListener(listener);
                popupView.findViewById(com.brarofen.yuewan.R.id.tv_dialog_share_sina).setOnClickListener(listener);
                popupView.findViewById(com.brarofen.yuewan.R.id.tv_dialog_share_qq).setOnClickListener(listener);
            }
        });

    }

    /**
     * verificationCode reports its outcome through these methods. The error is the server's code,
     * or -1 when the failure is local, comes from the network, or the response is null. On success
     * the method receives the server's sessionid.
     */
    public interface VerificationCodeBack {
        void verificationfails(int error, String msg);

        void verificationsuccess(String sessionid);
    }

    /**
     * 二次确认
     */
    private static void reQuery(final int uid, final String name, final Activity activity) {
        final BaseDialog baseDialog = new BaseDialog(activity, com.brarofen.yuewan.R.style.base_dialog);
        baseDialog.show();
        baseDialog.setTitle("提示");
        baseDialog.setContent("确认要拉黑  " + name + "  吗?");
        baseDialog.setBtnTexts(
                new OnItemListener() {
                    @Override
                    public void onItemClick(View view, int btnindex, Object data) {

                        if (null != baseDialog)
                            baseDialog.dismiss();

                        if (btnindex == 1) {
                            setblack(uid, activity);
                        }

                    }
                }, "取消", "确认");
    }

    /**
     * Sends setBlackU with the "json" format argument, the uid and 1. The success toast appears
     * only when getError() is 0. A non-zero error returns silently after the base observer has
     * handled it. A transport failure shows "请求失败". The activity parameter is not used in the
     * request.
     */
    private static void setblack(final int uid, Activity activity) {
        CommonServiceFactory.getInstance().createService(YueWanService.class).setBlackU("json", uid, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new CommonObserver<ErrorBean>() {
                    @Override
                    public void onNext(ErrorBean errorData) {
                        super.onNext(errorData);
                        // A non-zero error code means the server refused the request, so no
                        // success toast is shown.
                        if (errorData.getError() != 0) {
                            return;
                        }
                        BaseToastUtils.getInstance().showToast("拉黑成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("请求失败");
                    }
                });
    }

    /**
     * When isvip is 0, the badge is hidden and the plain id is shown. Any non-zero isvip is itself
     * shown as the account number, and mettleType then picks the badge: 0 gives "靓"; any other
     * value gives "豪" with its own background. Example: id 1001, isvip 888, mettleType 1 shows
     * "888" with "豪". The branches for a non-zero isvip set no visibility on typeImg.
     */
    public static void initVipUid(TextView account, TextView typeImg, int id, int isvip, int mettleType) {
        if (isvip == 0) {
            typeImg.setVisibility(View.GONE);
            account.setText(id + "");
        } else if (mettleType == 0) {
            typeImg.setText("靓");
            account.setText(isvip + "");
        } else {
            typeImg.setText("豪");
            typeImg.setBackgroundResource(R.drawable.bg_e4be15_line1_e4be15_round100);
            account.setText(isvip + "");
        }

    }

    /**
     * Returns true as soon as any heuristic matches. The checks cover Build fingerprint, model,
     * manufacturer, brand, device and product strings common on emulators, a serial of "android",
     * a network operator name of "android", or no activity able to handle ACTION_DIAL.
     * canResolveIntent is computed before the chain, but the TelephonyManager lookup runs only if
     * every earlier test is false. Example: a fingerprint starting with "generic" returns true at
     * once.
     */
    public static boolean isSimulator() {

        String url = "tel:" + "123456";

        Intent intent = new Intent();

        // A tel: URI with ACTION_DIAL resolves only when the device has a dialer app, so a missing
        // dialer counts toward the emulator result.
        intent.setData(Uri.parse(url));

        intent.setAction(Intent.ACTION_DIAL);

        // 是否可以处理跳转到拨号的 Intent

        boolean canResolveIntent = intent.resolveActivity(YueWanApp.getInstance().getPackageManager()) != null;

        return Build.FINGERPRINT.startsWith("generic")

                || Build.FINGERPRINT.toLowerCase().contains("vbox")

                || Build.FINGERPRINT.toLowerCase().contains("test-keys")

                || Build.MODEL.contains("google_sdk")

                || Build.MODEL.contains("Emulator")

                || Build.MODEL.contains("MuMu")

                || Build.MODEL.contains("virtual")

                || Build.SERIAL.equalsIgnoreCase("android")

                || Build.MANUFACTURER.contains("Genymotion")

                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))

                || "google_sdk".equals(Build.PRODUCT)

                || (((TelephonyManager) YueWanApp.getInstance().getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName().toLowerCase().equals("android"))

                || !canResolveIntent;

    }

    /**
     * GetCodeBean holds "", the phone, the version and "4". Its toString() is prefixed with a
     * fixed marker, converted to bytes with the platform default charset, RSA-encrypted with the
     * public key loaded from Urls.LOGIN_KEY, and Base64-encoded. The request runs on the io
     * scheduler and calls back on the main thread. The try block catches failures in key loading,
     * encryption, or building the request. Failures raised later in the callbacks are not caught
     * there.
     */
    public static void verificationCode(final VerificationCodeBack verificationCodeBack, String phone, String version) {
        try {
            GetCodeBean bean = new GetCodeBean("", phone, version, "4");
            String content = "||brarofen|" + bean.toString();
            PublicKey publicKey = null;
            publicKey = RSAUtils.loadPublicKey(Urls.LOGIN_KEY);
            content = Base64Utils.encode(RSAUtils.encryptData(content.getBytes(), publicKey));
            CommonServiceFactory.getInstance().createService(YueWanService.class).requestCode( content, "json").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new CommonObserver<PhoneCodeBean>() {

                        @Override
                        public void onNext(PhoneCodeBean phoneCodeBean) {
                            super.onNext(phoneCodeBean);
                            // Success needs both a non-null body and error 0. Otherwise the
                            // server's error_msg is used when it is non-empty, or "验证码获取失败" when
                            // it is not. The code falls back to -1 for a null body.
                            if (phoneCodeBean != null && phoneCodeBean.getError() == 0) {
                                verificationCodeBack.verificationsuccess(phoneCodeBean.getSessionid());
                            }
                            else {
                                String msgString = "验证码获取失败";
                                if (phoneCodeBean != null && !TextUtils.isEmpty(phoneCodeBean.getError_msg())) {
                                    msgString = phoneCodeBean.getError_msg();
                                }
                                verificationCodeBack.verificationfails(phoneCodeBean != null ? phoneCodeBean.getError() : -1, msgString);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Transport failures never carry a server code, so -1 and the default
                            // message are reported.
                            verificationCodeBack.verificationfails(-1, "验证码获取失败");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // Encryption or setup failures use the same -1 and message as network errors, so the
            // callback cannot tell the two apart.
            verificationCodeBack.verificationfails(-1, "验证码获取失败");
        }
    }


    /**
     * 校验支付宝是否安装
     *
     * @return <code>true</code> if installed, otherwise
     * <code>false</code>
     */
    public static boolean checkAliPayInstalled(Context context) {

        // This only checks whether some activity resolves a VIEW intent for the alipays scheme;
        // nothing is launched. From Android 11, resolveActivity finds handlers in other apps only
        // if the manifest declares the matching queries entry.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Adds an empty square view, sized by dimen_86 and centred in rl, with the id
     * view_center_location. Every rule built in getMatchMap points at this id, and RelativeLayout
     * resolves such rules only among siblings. So this view must be in the same RelativeLayout
     * before views using those params are laid out.
     */
    public static void addCenterView(Context context, ViewGroup rl) {
        View view = new View(context);
        view.setId(R.id.view_center_location);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_86), (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_86));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(layoutParams);
        rl.addView(view);
    }


    /**
     * Returns keys 0, 1 and 2, each mapped to a list of four squares sized by dimen_52 and placed
     * around the centre anchor by relative rules and dp margins. Each list has as many entries as
     * the ids setHeaderId can assign. Each call builds new LayoutParams objects, so results from
     * earlier calls are not affected. Example: the first entry for key 0 sits above and to the
     * right of the anchor, 2dp in from the anchor's right edge and 41.5dp above its top.
     */
    public static Map<Integer, List<RelativeLayout.LayoutParams>> getMatchMap(Context context) {
        Map<Integer, List<RelativeLayout.LayoutParams>> listMap = new HashMap<>();
        List<RelativeLayout.LayoutParams> list2 = new ArrayList<>();
        RelativeLayout.LayoutParams layoutOneParams = new RelativeLayout.LayoutParams((int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_52), (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_52));
        layoutOneParams.addRule(RelativeLayout.ABOVE, R.id.view_center_location);
        layoutOneParams.addRule(RelativeLayout.RIGHT_OF, R.id.view_center_location);
        layoutOneParams.setMargins(DimensionUtil.dp2px(2), 0, 0, DimensionUtil.dp2px(41.5f));
        list2.add(layoutOneParams);
        RelativeLayout.LayoutParams layoutTwoParams = new RelativeLayout.LayoutParams((int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_52), (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_52));
        layoutTwoParams.addRule(RelativeLayout.BELOW, R.id.view_center_location);
        layoutTwoParams.addRule(RelativeLayout.RIGHT_OF, R.id.view_center_location);
        layoutTwoParams.setMargins(DimensionUtil.dp2px(4.5f), DimensionUtil.dp2px(46f), 0, 0);
        list2.add(layoutTwoParams);
        RelativeLayout.LayoutParams layoutThreeParams = new RelativeLayout.LayoutParams((int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_52), (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_52));
        layoutThreeParams.addRule(RelativeLayout.BELOW, R.id.view_center_location);
        layoutThreeParams.addRule(RelativeLayout.LEFT_OF, R.id.view_center_location);
        layoutThreeParams.setMargins(0, DimensionUtil.dp2px(43), DimensionUtil.dp2px(19.5f), 0);
        list2.add(layoutThreeParams);
        RelativeLayout.LayoutParams layoutFourParams = new RelativeLayout.LayoutParams((int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_52), (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_52));
        // With ALIGN_BOTTOM, the bottom margin lifts the view's bottom edge 40dp above the
        // anchor's bottom edge, while LEFT_OF and the 12.5dp right margin push it further left.
        layoutFourParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.view_center_location);
        layoutFourParams.addRule(RelativeLayout.LEFT_OF, R.id.view_center_location);
        layoutFourParams.setMargins(0, 0, DimensionUtil.dp2px(12.5f), DimensionUtil.dp2px(40f));
        list2.add(layoutFourParams);
        listMap.put(0, list2);
        List<RelativeLayout.LayoutParams> list3 = new ArrayList<>();
        RelativeLayout.LayoutParams layoutFiveParams = new RelativeLayout.LayoutParams((int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_52), (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_52));
        layoutFiveParams.addRule(RelativeLayout.ABOVE, R.id.view_center_location);
        layoutFiveParams.addRule(RelativeLayout.LEFT_OF, R.id.view_center_location);
        layoutFiveParams.setMargins(0, 0, DimensionUtil.dp2px(27), DimensionUtil.dp2px(57.5f));
        list3.add(layoutFiveParams);
        RelativeLayout.LayoutParams layoutSixParams = new RelativeLayout.LayoutParams((int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_52), (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_52));
        layoutSixParams.addRule(RelativeLayout.ABOVE, R.id.view_center_location);
        layoutSixParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.view_center_location);
        layoutSixParams.setMargins(0, 0, DimensionUtil.dp2px(16), DimensionUtil.dp2px(24f));
        list3.add(layoutSixParams);
        RelativeLayout.LayoutParams layoutSevenParams = new RelativeLayout.LayoutParams((int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_52), (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_52));
        layoutSevenParams.addRule(RelativeLayout.ALIGN_TOP, R.id.view_center_location);
        layoutSevenParams.addRule(RelativeLayout.RIGHT_OF, R.id.view_center_location);
        layoutSevenParams.setMargins(DimensionUtil.dp2px(8.5f), DimensionUtil.dp2px(45), 0, 0);
        list3.add(layoutSevenParams);
        RelativeLayout.LayoutParams layoutEightParams = new RelativeLayout.LayoutParams((int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_52), (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_52));
        layoutEightParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.view_center_location);
        layoutEightParams.addRule(RelativeLayout.BELOW, R.id.view_center_location);
        layoutEightParams.setMargins(0, DimensionUtil.dp2px(38.5f), DimensionUtil.dp2px(51.5f), 0);
        list3.add(layoutEightParams);

        listMap.put(1, list3);
        List<RelativeLayout.LayoutParams> list4 = new ArrayList<>();
        RelativeLayout.LayoutParams layoutNineParams = new RelativeLayout.LayoutParams((int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_52), (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_52));
        layoutNineParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.view_center_location);
        layoutNineParams.addRule(RelativeLayout.ABOVE, R.id.view_center_location);
        layoutNineParams.setMargins(DimensionUtil.dp2px(73.5f), 0, 0, DimensionUtil.dp2px(39f));
        list4.add(layoutNineParams);
        RelativeLayout.LayoutParams layoutTenParams = new RelativeLayout.LayoutParams((int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_52), (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_52));
        layoutTenParams.addRule(RelativeLayout.ALIGN_TOP, R.id.view_center_location);
        layoutTenParams.addRule(RelativeLayout.RIGHT_OF, R.id.view_center_location);
        layoutTenParams.setMargins(DimensionUtil.dp2px(9.5f), DimensionUtil.dp2px(61), 0, 0);
        list4.add(layoutTenParams);
        RelativeLayout.LayoutParams layoutTenOneParams = new RelativeLayout.LayoutParams((int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_52), (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_52));
        layoutTenOneParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.view_center_location);
        layoutTenOneParams.addRule(RelativeLayout.BELOW, R.id.view_center_location);
        layoutTenOneParams.setMargins(0, DimensionUtil.dp2px(57), DimensionUtil.dp2px(5), 0);
        list4.add(layoutTenOneParams);
        RelativeLayout.LayoutParams layoutElevenParams = new RelativeLayout.LayoutParams((int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_52), (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_52));
        layoutElevenParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.view_center_location);
        layoutElevenParams.addRule(RelativeLayout.LEFT_OF, R.id.view_center_location);
        // A negative bottom margin under ALIGN_BOTTOM puts this view's bottom edge 1dp below the
        // anchor's bottom edge rather than above it.
        layoutElevenParams.setMargins(0, 0, DimensionUtil.dp2px(63), DimensionUtil.dp2px(-1));
        list4.add(layoutElevenParams);

        listMap.put(2, list4);

        return listMap;
    }

    /**
     * Indexes 0 to 3 map to the four match view ids, matching the four params in each list from
     * getMatchMap. Any other index leaves the view's current id unchanged.
     */
    public static void setHeaderId(View view, int i) {
        if (i == 0) {
            view.setId(com.brarofen.yuewan.R.id.view_match_one);
        } else if (i == 1) {
            view.setId(com.brarofen.yuewan.R.id.view_match_two);
        } else if (i == 2) {
            view.setId(com.brarofen.yuewan.R.id.view_match_three);
        } else if (i == 3) {
            view.setId(com.brarofen.yuewan.R.id.view_match_four);
        }
    }

    /**
     * Builds a new mutable set on each call, so a caller that changes it does not affect later
     * calls. It holds exactly three keys, "ssid", "bssid" and "wifiip", which name Wi-Fi network
     * identifiers and the Wi-Fi IP address.
     */
    public static Set<String> getShuMeiNotCollectSet() {
        Set<String> notCollect = new HashSet<>();
        notCollect.add("ssid");
        notCollect.add("bssid");
        notCollect.add("wifiip");
        return notCollect;
    }
}
