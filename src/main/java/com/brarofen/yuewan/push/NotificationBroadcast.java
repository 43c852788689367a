/*
 * Handles taps and dismissals of the notifications built by MyNotificationService. It parses the
 * raw message JSON from the "MSG" extra and reads its "extra" object. For a click, it picks a
 * screen by typeid; a dismissal forces typeid to -1, which matches no branch. Each click branch
 * first checks the stored login cookie and sends the user to phone login when it is empty. After
 * routing or any caught failure, the receiver stops MyNotificationService, which removes its
 * foreground notification.
 */
package com.brarofen.yuewan.push;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brarofen.android.base.AppManager;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.router.login.ModelLogin;
import com.brarofen.common.router.yuewan.ModelYue;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.yuewan.YueWanApp;
import com.brarofen.yuewan.ui.activity.BeginnerPrice99Activity;
import com.brarofen.yuewan.ui.activity.ClassesDetailsActivity;
import com.brarofen.yuewan.ui.activity.Teacher588Activity;
import com.brarofen.yuewan.ui.activity.TrendsDetailsActivity;
import com.brarofen.yuewan.ui.activity.TrendsDetailsVideoActivity;
import com.brarofen.yuewan.ui.activity.TypeFilterActivity;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 友盟通知点击处理，根据 extra 中的 typeid 跳转，未登录时先跳转登录:
1 - value 为空时进入动态(图文)详情，否则打开网页，value 是网页地址
2 - value 为空时进入动态(视频)详情，否则用外部浏览器打开 value
3 - 进入老师详情，value 是老师id
4 - 跳转分类，gtype 为 2 时 type 传 1，否则传 0，value 是分类id
5 - 进入 BeginnerPrice99Activity
6 - 进入房间，value 是房间id
7 - 进入课堂详情，value 是课堂id
8 - 进入 Teacher588Activity
9 - 进入老师详情，value 是老师id
 */
public class NotificationBroadcast extends BroadcastReceiver {


    /**
     * ACTION_CLICK and ACTION_DISMISS are the values MyNotificationService writes under
     * EXTRA_KEY_ACTION. EXTRA_ACTION_NOT_EXIST is both the default for a missing action and the
     * typeid used for dismissals, and it matches no branch.
     */
    public static final int ACTION_CLICK = 10;
    public static final int ACTION_DISMISS = 11;
    public static final int EXTRA_ACTION_NOT_EXIST = -1;
    public static final String EXTRA_KEY_ACTION = "ACTION";
    public static final String EXTRA_KEY_MSG = "MSG";
    private static final String TAG = NotificationBroadcast.class.getName();


    @Override
    public void onReceive(Context c, Intent intent) {
        // A missing message extra or malformed JSON is caught at the end. Nothing opens, but the
        // service is still stopped.
        String msgStr = intent.getStringExtra(EXTRA_KEY_MSG);
        try {
            JSONObject jsonObject = new JSONObject(msgStr);
            // Both "extra" and "value" are required, even for dismissals. If either is absent, the
            // JSONException skips all routing.
            JSONObject dexObj = jsonObject.getJSONObject("extra");
            // A missing action extra defaults to -1, which is not ACTION_DISMISS, so it is treated
            // as a click.
            boolean dismissed = intent.getIntExtra(EXTRA_KEY_ACTION, EXTRA_ACTION_NOT_EXIST) == ACTION_DISMISS;
            int typeID = dismissed ? EXTRA_ACTION_NOT_EXIST : dexObj.getInt("typeid");
            String str = dexObj.getString("value");
            // An empty cookie means no login session. In every branch that case goes to phone
            // login before anything else is read.
            String cookie = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE);
            // typeid 1 with an empty value opens the picture trend detail, using the "dyid" and
            // "teacherid" fields. Otherwise value is a URL opened in the in-app web page, which is
            // skipped when the chat-room service is unavailable.
            if (typeID == 1) {
                if (cookie.isEmpty()) {
                    // 登录
                    ModelLogin.routerToPhoneLoginNewTask();
                } else {
                    if (TextUtils.isEmpty(str)) {
                        int infoId = dexObj.getInt("dyid");
                        int infoTeacherId = dexObj.getInt("teacherid");
                        Intent intentTrendDesc = new Intent(c, TrendsDetailsActivity.class);
                        intentTrendDesc.putExtra("teacherId", infoTeacherId);
                        intentTrendDesc.putExtra("id", infoId);
                        // NEW_TASK is required because a receiver's Context is not an Activity.
                        intentTrendDesc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        c.startActivity(intentTrendDesc);
                    } else {
                        if (ARouterUtil.navigationChatRoomService() != null) {
                            ARouterUtil.navigationChatRoomService().startWebActivity(str, false);
                        }
                    }
                }
            } else if (typeID == 2) {
                if (cookie.isEmpty()) {
                    // 登录
                    ModelLogin.routerToPhoneLoginNewTask();
                } else {
                    // typeid 2 mirrors typeid 1 but opens the video trend detail. A non-empty
                    // value is sent as ACTION_VIEW on the parsed URI, which leaves the app.
                    if (TextUtils.isEmpty(str)) {
                        int infoId = dexObj.getInt("dyid");
                        int infoTeacherId = dexObj.getInt("teacherid");
                        Intent intentTrendDesc = new Intent(c, TrendsDetailsVideoActivity.class);
                        intentTrendDesc.putExtra("teacherId", infoTeacherId);
                        intentTrendDesc.putExtra("id", infoId);
                        intentTrendDesc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        c.startActivity(intentTrendDesc);
                    }else {
                        Intent intentUrl = new Intent();
                        intentUrl.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(str);
                        intentUrl.setData(content_url);
                        intentUrl.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        //跳出
                        c.startActivity(intentUrl);
                    }
                }
            } else if (typeID == 3) {
                if (cookie.isEmpty()) {
                    // 登录
                    ModelLogin.routerToPhoneLoginNewTask();
                } else {
                    // The value is trimmed and then parsed: " 42 " gives teacher 42. A non-numeric
                    // value throws NumberFormatException, which the outer catch absorbs.
                    String teacherId = str.trim();
                    ModelYue.routerToTeacherPager(Integer.parseInt(teacherId));
                }
            } else if (typeID == 4) {
                if (cookie.isEmpty()) {
                    // 登录
                    ModelLogin.routerToPhoneLoginNewTask();
                } else {
                    // A gtype of 2 maps to type 1, and every other gtype maps to 0 (gtype 3 gives
                    // 0). The trimmed value becomes the integer itemDtid.
                    int intGTYPE = dexObj.getInt("gtype") == 2 ? 1 : 0;
                    Intent intentFilterActivity = new Intent(c, TypeFilterActivity.class);
                    intentFilterActivity.putExtra("type", intGTYPE);
                    intentFilterActivity.putExtra("itemTital", "");
                    intentFilterActivity.putExtra("itemDtid", Integer.parseInt(str.trim()));
                    intentFilterActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    c.startActivity(intentFilterActivity);
                }
            } else if (typeID == 5) {

                if (cookie.isEmpty()) {
                    // 登录
                    ModelLogin.routerToPhoneLoginNewTask();
                } else {
                    Intent intentBeginnerPrice99Activity = new Intent(c, BeginnerPrice99Activity.class);
                    intentBeginnerPrice99Activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    c.startActivity(intentBeginnerPrice99Activity);
                }

            } else if (typeID == 6) {
                if (cookie.isEmpty()) {
                    // 登录
                    ModelLogin.routerToPhoneLoginNewTask();
                } else {
                    try {
                        String roomId = str.trim();
                        Activity t = AppManager.getAppManager().findActivity(HomeActivity.class);
                        // A home screen started here is not there yet, so it gets the push and opens the room itself.
                        ModelYue.routerToHomeActivityWithFlag(Intent.FLAG_ACTIVITY_NEW_TASK, t == null ? msgStr : "");
                        // When a HomeActivity is already alive, it is brought forward with an
                        // empty payload and asked directly to open the room: a value of "15" calls
                        // jumpToChatRoom(15). Failures here are printed and stay inside this
                        // branch.
                        if (t != null) {
                            HomeActivity OneKeyTopUtils = (HomeActivity) t;
                            OneKeyTopUtils.jumpToChatRoom(Integer.parseInt(roomId));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            } else if (typeID == 7) {
                if (cookie.isEmpty()) {
                    // 登录
                    ModelLogin.routerToPhoneLoginNewTask();
                } else {
                    Intent intentOne = new Intent(c, ClassesDetailsActivity.class);
                    // Unlike the teacher and category branches, the class id is passed as the
                    // trimmed string rather than parsed to an int.
                    intentOne.putExtra("id", str.trim());
                    intentOne.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    c.startActivity(intentOne);
                }
            } else if (typeID == 8) {
                if (cookie.isEmpty()) {
                    // 登录
                    ModelLogin.routerToPhoneLoginNewTask();
                } else {
                    Intent intentBeginnerPrice588 = new Intent(c, Teacher588Activity.class);
                    intentBeginnerPrice588.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    c.startActivity(intentBeginnerPrice588);
                }
            } else if (typeID == 9) {
                if (cookie.isEmpty()) {
                    // 登录
                    ModelLogin.routerToPhoneLoginNewTask();
                } else {
                    // typeid 9 routes exactly like typeid 3. Any typeid outside 1 to 9, including
                    // the dismissal's -1, does nothing.
                    String teacherId = str.trim();
                    ModelYue.routerToTeacherPager(Integer.parseInt(teacherId));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Stopping the service after every broadcast removes its foreground notification.
            // Failures to stop it are ignored.
            Intent t = new Intent(YueWanApp.getInstance(), MyNotificationService.class);
            YueWanApp.getInstance().stopService(t);
        } catch (Exception e) {
        }

    }

}
