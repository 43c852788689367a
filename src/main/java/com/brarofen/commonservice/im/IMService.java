/*
 * Declares the messaging contract that other modules reach through ARouter's IProvider lookup, so
 * callers can depend on this interface instead of on implementation classes. It groups several
 * kinds of calls: SDK setup, fragment factories for session and contact screens, and chat-page
 * launchers. It also covers contact-list popups, unread counts, notification switches, block-list
 * calls, QiYu customer-service login and pages, and gift announcements. Results come back mostly
 * through the nested callback interfaces rather than return values. The interface holds no state
 * and fixes no call order itself, so any ordering between setup and use rests with the
 * implementation.
 */
package com.brarofen.commonservice.im;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;
import com.brarofen.commonservice.im.callback.BaseChatContactListPopDissInter;

import java.util.List;

public interface IMService extends IProvider {
    /**
     * 删除MMKV本地缓存数据，下次重启打开APP时使用
     */
    void clearMmkvData();

    /**
     * Takes only the debug flag, while initNim below receives a debug flag together with the
     * Application.
     */
    void initSdkDebug(boolean isDebug);

    /**************** im 初始化 */
    void initNim(Application applat, boolean isDebug);

    /**
     * 获取好友列表
     */
    void flushImList();

    /******************** imFragment start */
    Fragment obtainTXCNimSessionFragment();

    Fragment obtainWolfNimSessionFragment();

    Fragment obtainLYNimSessionFragment();

    Fragment obtainHomeNimSessionFragment();

    void startTxcImChatPage();

    Fragment obtainWolfNimSessionFragmentDelay();

    Fragment obtainRecentContactsFragment();

    Fragment recentFriendFragment(int fromType);

    /******************** imFragment end */

    void removeImHandler();

    /**
     * twim
     * 新IM 入口
     */
    void startP2PMessageActivity(boolean isClearStack, String uid);

    /**
     * Its leading int is drawMyYy, unlike startP2PMessageActivity, whose leading boolean is a
     * stack-clearing flag.
     */
    void startTeamMessageActivity(int drawMyYy, String uid);

    void startSearchChatContentPage();

    void meetingJoin(String nimRoomId);

    /**
     * Has no room id argument, unlike meetingJoin, so which meeting ends is not chosen by the
     * caller.
     */
    void closeMeeting();

    /**
     * 跳转私聊
     *
     * @param friend_uid
     * @param friendType 0 表示是个人  1：表示雇主
     */
    void startP2PMessageActivity(boolean isClearStack, int friendType, String friend_uid);

    /**
     * 更新IM用户姓名
     */
    void updateImUserInfo(String account, String userName);

    /**
     * IM 会话列表
     * 仅展示关注和粉丝列表接口
     *
     * @param type 0表示关注列表  1表示为粉丝列表
     */
    void showBaseChatContactListPop(Activity activity, int type, BaseChatContactListPopDissInter dissInter);

    /**
     * Takes no arguments, so it depends on popup state the implementation kept from an earlier
     * showBaseChatContactListPop call.
     */
    void onBaseChatContactListPopDismiss();

    void showRecentContactChatPop(Activity activity, String uid, int userIsMatch);

    /**************************** 网易IM 聊天页面 start */
    //IM配置联系人
    void initBaseChatContactListPop(Activity activity, OnChatContactListCallBack callBack);

    /**
     * 展示所有联系人页面
     */
    void showBaseChatContactListPop(Activity activity, OnChatContactListCallBack callBack);

    /**
     * IM配置联系人 动态页面
     */
    void initBaseChatContactListPop(Activity activity, int type, OnChatContactListCallBack callBack);

    /**
     * 展示所有联系人页面
     */
    void showBaseChatContactListPop(Activity activity, int type, OnChatContactListCallBack callBack);

    /**
     * 代练下单成功时可以发送消息给接单者
     */
    void initBaseChatContactListPop(Activity activity, OnChatContactListCallBack callBack, OnSendMsgListener onSendMsgListener);

    /**
     * Each initBaseChatContactListPop overload has a showBaseChatContactListPop twin with the same
     * parameters. This pair adds an OnSendMsgListener that receives the sent content and the
     * target account.
     */
    void showBaseChatContactListPop(Activity activity, OnChatContactListCallBack callBack, OnSendMsgListener onSendMsgListener);

    /**
     * Push-style counterpart to getImUnReadMsgCount: the registered callback receives each new
     * unread total instead of the caller polling.
     */
    void addOnNimUnreadNumChangedCallBack(OnNimUnreadNumChangedCallBack onNimUnreadNumChangedCallBack);

    int getImUnReadMsgCount();

    /**
     * The contact-list popup overloads report an unread count back to their caller through this
     * callback.
     */
    interface OnChatContactListCallBack {
        void getUnreadCount(int count);
    }

    interface OnNimUnreadNumChangedCallBack {
        void getUnreadCount(int count);
    }

    /**
     * Receives the message text and the recipient account after a send succeeds.
     */
    interface OnSendMsgListener {
        void onSendSuccess(String content, String account);
    }


    /**************************** 网易IM 聊天页面 end */
    interface UnreadCountChangeListener {
        /**
         * This is the listener type taken by addQiYuUnreadCountChangeListener, and its argument is
         * the new unread total.
         */
        void onUnreadCountChange(int count);
    }

    void enableMsgNotification(boolean isEnable);

    void changeMessageNotification(boolean useIMNoticeSetting);

    /**
     * 判断是否是通知消息，是的话重新打开应用程序
     */
    void checkNotifyMsg(Context context, Intent intent);

    /**
     * Returns block-list accounts as strings; addToBlackList reports its outcome through
     * AddToBlackListInter rather than a return value.
     */
    List<String> getBlackList();

    void addToBlackList(String account, AddToBlackListInter addToBlackListInter);


    /********************************* 青鱼客服 start ***********************************************/
    void preInitQiYuKfSdk(Application application, Class<? extends Activity> activity);

    /**
     * Has no parameters; the Application and Activity class are supplied only through
     * preInitQiYuKfSdk above.
     */
    void initQiYuKfSdk();

    void loginQiYuKf(String uid);

    void loginQiYuKf();

    void logOutQiYuKf();

    void launchQiYuKfPage(Context context, String title);

    void launchQiYuKfPage(Context context, String title, boolean other);

    void addQiYuUnreadCountChangeListener(UnreadCountChangeListener listener);

    /**
     * Takes no listener, unlike the add method, so the caller cannot pick which registration is
     * removed.
     */
    void removeQiYuUnreadCountChangeListener();

    int getQiYuUnReadCount();

    /********************************* 青鱼客服 end ***********************************************/

    /**
     * 主动和接单方建立会话
     */
    void showCaptainNewcomerTaskRemindPop(Activity activity, String uid);

    /**
     * 剑接单--》提示升级
     * type:0 剑  1王者
     */
    void showKnightUpgradePop(String type);

    /**
     * Outcome callback for addToBlackList, with separate paths for success, for failure, and for
     * an exception that carries the thrown cause.
     */
    interface AddToBlackListInter {
        void onAddToBlackListSuccess();

        void onAddToBlackListFailed();

        void onException(Throwable exception);
    }

    void openHomeH5Pop(Context mActivity, String url, H5OtherOperateBean mBean);

    void loginOutAccont();

    /**
     * 送礼物飘屏
     * targetId 如果本地无数据可以传-1 服务将根据userId  nickname avatar 获取用户信息
     */
    void successSendGift(Context context,
                         int girlId,
                         int buyNum,
                         String nickname,
                         int targetId,
                         String avatar,
                         String Name,
                         String picUrl,
                         List<Integer> userId,
                         int roomId,
                         int bagId,
                         String type,
                         int isWeek,
                         int receiveCount,
                         String endTime
    );

    void sendMsgToMultiProgress(int i, String key);

    void syncDistubAndAnnounceData();

    /**
     * 格式化聊天时间
     *
     * @param time
     */
    String getImShowTime(long time);

    void unRegisterObserver();

    void onDestory();

    /**
     * The login result returns only through OnImLoginCallBack: loginSuccess, or loginError with an
     * integer code and a message.
     */
    void moduleImLogin(OnImLoginCallBack callBack);
    interface OnImLoginCallBack{
        void loginSuccess();
        void loginError(int code,String message);
    }
}
