package com.brarofen.nim.uikit.recent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.nim.R;
import com.brarofen.nim.activity.NimArticleActivity;
import com.brarofen.nim.activity.NimLyArticleActivity;
import com.brarofen.nim.constant.ImConstants;
import com.brarofen.nim.demo.main.reminder.ReminderManager;
import com.brarofen.nim.ui.data.ConversationRepo;
import com.brarofen.nim.ui.data.model.ConversationInfo;
import com.brarofen.nim.ui.sysmsg.SystemMsgActivity;
import com.brarofen.nim.uikit.NimUIKit;
import com.brarofen.nim.uikit.cache.FriendDataCache;
import com.brarofen.nim.uikit.cache.TeamDataCache;
import com.brarofen.nim.uikit.common.badger.Badger;
import com.brarofen.nim.uikit.common.fragment.TFragment;
import com.brarofen.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.brarofen.nim.uikit.common.ui.drop.DropCover;
import com.brarofen.nim.uikit.common.ui.drop.DropManager;
import com.brarofen.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.brarofen.nim.uikit.core.NimUIKitImpl;
import com.brarofen.nim.uikit.plugin.OnlineStateChangeListener;
import com.brarofen.nim.uikit.recent.adapter.RecentContactAdapter;
import com.brarofen.nim.uikit.session.helper.MessageHelper;
import com.brarofen.nim.uikit.uinfo.UserInfoHelper;
import com.brarofen.nim.uikit.uinfo.UserInfoObservable;
import com.brarofen.nim.uikit.utils.ScreenShotListenManager;
import com.brarofen.nim.utils.ARouterUtil;
import com.brarofen.nim.utils.ConversationUtils;
import com.brarofen.nim.utils.MessageObserverProvider;
import com.brarofen.nim.utils.ModelImUtils;
import com.brarofen.nim.view.SmoothScrollLayoutManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public abstract class RecentContactsFragment extends TFragment implements ScreenShotListenManager.OnScreenShotListener {

    public Activity activity;
    public View rootView;

    // view
    protected RecyclerView recyclerView;

    protected RecentContactAdapter adapter;

    protected List<ConversationInfo> items;

    // data
    protected List<ConversationInfo> loadedRecents;
    protected boolean msgLoaded = false;

    // callback
    protected RecentContactsCallback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = this.activity;
        if (activity != null && activity.getApplication() != null) {
            ScreenShotListenManager.newInstance(this.activity.getApplication()).startListen();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation, so initViews and initData run once per fragment
        // instance. Their registrations are undone in onDestroy, not onDestroyView.
        if (rootView == null) {
            rootView = inflater.inflate(getContentViewId(), container, false);
            initViews();
            initData();
        }
        return rootView;
    }

    private int getContentViewId() {
        return R.layout.nim_recent_contacts;
    }


    protected TextView tvDisconnectTips;

    protected int imUseRetryLogin;

    protected void initViews() {
        // Defaults to 1 when the key has never been stored.
        imUseRetryLogin = MmkvInfoUtils.getInstance().readInt("imUseRetryLogin", 1);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyStatusView = rootView.findViewById(R.id.empty_status_view);
        tvDisconnectTips = rootView.findViewById(R.id.tv_disconnect_tips);
        View rootBgView = rootView.findViewById(R.id.root);
        // Styling branches are exclusive, and the first matching platform check wins.
        if ("124".equals(PlatformUtil.getPlatform())) {
            recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            int bgColor = ResUtil.getColor(R.color.nim_color_ebebe6);
            rootBgView.setBackgroundColor(bgColor);
            recyclerView.setBackgroundColor(bgColor);
            tvDisconnectTips.setBackgroundColor(ColorUtils.parseColor("#40E49C39"));
            tvDisconnectTips.setTextColor(ColorUtils.parseColor("#E49C39"));
            tvDisconnectTips.setTypeface(ResUtil.getResFont(com.twaun.commonres.R.font.pingfang_bold));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            if (null != params) {
                // The 10dp top margin applies only on this branch.
                params.topMargin = DimensionUtil.dp2px(10.0F);
            }
            recyclerView.setLayoutParams(params);
        } else if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            int bgColor = ResUtil.getColor(R.color.nim_color_fffdf7);
            rootBgView.setBackgroundColor(bgColor);
            recyclerView.setBackgroundColor(bgColor);
            tvDisconnectTips.setBackgroundColor(ColorUtils.parseColor("#F1F1F1"));
            tvDisconnectTips.setTextColor(ColorUtils.parseColor("#CB6964"));
            tvDisconnectTips.setTypeface(ResUtil.getResFont(com.twaun.commonres.R.font.pingfang_bold));
        } else if (PlatformUtil.isUseTxcUI()) {
            int bgColor = ResUtil.getColor(R.color.nim_white);
            rootBgView.setBackgroundColor(bgColor);
            recyclerView.setBackgroundColor(bgColor);
            tvDisconnectTips.setBackgroundColor(ColorUtils.parseColor("#D1F1F7"));
            tvDisconnectTips.setTextColor(ColorUtils.parseColor("#3CB9D4"));
        } else {
            int bgColor = ResUtil.getColor(com.brarofen.android.R.color.base_white);
            rootBgView.setBackgroundColor(bgColor);
            recyclerView.setBackgroundColor(bgColor);
        }

        // Retry reruns the full data setup.
        emptyStatusView.setRetryLoadListener(() -> {
            initData();
            return null;
        });
        tvDisconnectTips.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (null != ARouterUtil.navigationImService()) {
                    ARouterUtil.navigationImService().moduleImLogin(null);
                }
            }
        });
    }


    /**
     * Also runs from the empty-view retry. Each call replaces items, cached, the adapter setup and
     * the weak observers. The weak observers must be built before registerObservers, because that
     * method passes them to the SDK.
     */
    protected void initData() {
        weakMessageObserver = new WeakMessageObserver(this);
        weakDeleteMessageObserver = new WeakDeleteContractObserver(this);
        initMessageList();
        registerObservers(true);
        registerDropCompletedListener(true);
        registerOnlineStateChangeListener(true);
        ScreenShotListenManager listenManager = ScreenShotListenManager.newInstance(AppContext.mAppContext);
        listenManager.addListener(this);
    }

    /**
     * The adapter refresh is posted to the handler, but the empty-view update runs immediately.
     * With imUseRetryLogin == 1, the empty view is updated only while logged in.
     */
    public void notifyDataSetChanged() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
        if (imUseRetryLogin == 1) {
            if (NIMClient.getStatus() == StatusCode.LOGINED) {
                initEmptyStatus();
            }
        } else {
            initEmptyStatus();
        }
    }

    protected EmptyStatusView emptyStatusView;

    /**
     * The empty view appears only when the list is empty and msgLoaded is true, so an empty list
     * before loading never shows it.
     */
    private void initEmptyStatus() {
        if (items.isEmpty() && msgLoaded) {
            emptyStatusView.showEmptyDataView();
        } else {
            emptyStatusView.hideEmptyDataView();
            emptyStatusView.hideNetErrorView();
        }
    }

    /**
     * Undoes everything initData registered and clears the global drop listener, so DropManager no
     * longer calls into this fragment.
     */
    @Override
    public void onDestroy() {
        registerObservers(false);
        registerDropCompletedListener(false);
        registerOnlineStateChangeListener(false);
        DropManager.getInstance().setDropListener(null);
        ScreenShotListenManager.newInstance(AppContext.mAppContext).removeListener(this);
        ScreenShotListenManager.newInstance(AppContext.mAppContext).stopListen();
        super.onDestroy();
    }

    // 初始化消息列表
    protected void initMessageList() {
        items = new ArrayList<>();
        cached = new HashMap<>(3);
        initAdapter();

        // initCallBack keeps a callback already supplied through setCallback and builds the
        // default one only when none is set.
        initCallBack();
        adapter.setCallback(callback);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new SmoothScrollLayoutManager(getActivity()));
        recyclerView.addOnItemTouchListener(touchListener);
        // Gesture detection is turned off while a badge is being dragged, so the drag does not
        // also fire an item click or long click.
        DropManager.getInstance().setDropListener(new DropManager.IDropListener() {
            @Override
            public void onDropBegin() {
                touchListener.setShouldDetectGesture(false);
            }

            @Override
            public void onDropEnd() {
                touchListener.setShouldDetectGesture(true);
            }
        });
    }

    protected void initCallBack() {
        if (callback != null) return;
        callback = new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {

            }

            @Override
            public void onUnreadCountChange(int unreadCount, int unreadCountOnlyPerson) {
                ReminderManager.getInstance().updateContactUnreadNum(unreadCount, unreadCountOnlyPerson);
            }

            @Override
            public void onItemClick(ConversationInfo recent) {
                if (recent != null) {
                    if (recent.getSessionType() == SessionTypeEnum.Team) {
                        NimUIKit.startTeamSession(getActivity(), recent.getContactId(), recent.getTeamInfo());
                    } else if (recent.getSessionType() == SessionTypeEnum.P2P) {
                        String fromAccount = recent.getFromAccount();
                        if (ImConstants.SYSTEM_PUSH_HONGBAO.equals(fromAccount)) {
                            startActivity(new Intent(getActivity(), SystemMsgActivity.class));
                            if (ModelImUtils.isLeYuan()) {
                                addReport("click", "system_message");
                            }
                        } else if (ImConstants.SYSTEM_NOTICE_ACCOUNT.equals(recent.getFromAccount()) || ImConstants.SYSTEM_NOTICE_ACCOUNT.equals(recent.getContactId())) {
                            if (ModelImUtils.isLeYuan()) {
                                startActivity(new Intent(getActivity(), NimLyArticleActivity.class));
                            } else {
                                startActivity(new Intent(getActivity(), NimArticleActivity.class));
                            }
                        } else if (ImConstants.SYSTEM_NOTICE_IM_GROUP.equals(recent.getFromAccount()) || ImConstants.SYSTEM_NOTICE_IM_GROUP.equals(recent.getContactId())
                                || (ImConstants.SYSTEM_NOTICE_IM_GROUP_TXC.equals(recent.getFromAccount()) || ImConstants.SYSTEM_NOTICE_IM_GROUP_TXC.equals(recent.getContactId()))) {//群组申请通知；
                            // Both the navigation and the unread clear happen only when the group
                            // service is available.
                            if (null != ARouterUtil.navigationCommonGroupService()) {
                                ARouterUtil.navigationCommonGroupService().startGroupNoticePageActivity(RecentContactsFragment.this.getContext());
                                // The account whose unread count is cleared is chosen by
                                // isUseTxcUI, not by which of the two ids matched.
                                NIMClient.getService(MsgService.class).clearUnreadCount(PlatformUtil.isUseTxcUI() ? ImConstants.SYSTEM_NOTICE_IM_GROUP_TXC : ImConstants.SYSTEM_NOTICE_IM_GROUP, SessionTypeEnum.P2P);
                            }
                        } else {
                            NimUIKit.startP2PSession(getActivity(), recent.getContactId());
                            if (ModelImUtils.isLeYuan()) {
                                addReport("click", "person_message");
                            }
                        }
                    }
                }
            }

            // Type 4 yields the "content" field and type 24 yields the "title" field. Any other
            // type, a missing field, or a parse failure returns null.
            @Override
            public String getDigestOfAttachment(ConversationInfo recentContact, MsgAttachment attachment) {
                JSONObject jsonObject;
                String content = null;
                try {
                    jsonObject = new JSONObject(attachment.toJson(true));
                    if (jsonObject.optInt("type") == 4) {
                        content = jsonObject.getString("content");
                    } else if (jsonObject.optInt("type") == 24) {
                        content = jsonObject.getString("title");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                return content;
            }

            @Override
            public String getDigestOfTipMsg(ConversationInfo recent) {
                return null;
            }
        };
    }

    protected abstract void initAdapter();

    protected void registerOnlineStateChangeListener(boolean register) {
        // Both register and unregister are gated by the same check, so they stay paired.
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }

        if (register) {
            NimUIKitImpl.addOnlineStateChangeListeners(onlineStateChangeListener);
        } else {
            NimUIKitImpl.removeOnlineStateChangeListeners(onlineStateChangeListener);
        }
    }

    /**
     * An item click is forwarded only when a callback is set. A long click always opens the menu.
     */
    protected SimpleClickListener<RecentContactAdapter> touchListener = new SimpleClickListener<RecentContactAdapter>() {
        @Override
        public void onItemClick(RecentContactAdapter adapter, View view, int position) {
            if (callback != null) {
                ConversationInfo item = adapter.getItem(position);
                callback.onItemClick(item);
            }
        }

        @Override
        public void onItemLongClick(RecentContactAdapter adapter, View view, int position) {
            showLongClickMenu(adapter.getItem(position), view, position);
        }

        @Override
        public void onItemChildClick(RecentContactAdapter adapter, View view, int position) {

        }

        @Override
        public void onItemChildLongClick(RecentContactAdapter adapter, View view, int position) {
        }
    };


    /**
     * Any online-state change redraws the whole list.
     */
    protected OnlineStateChangeListener onlineStateChangeListener = new OnlineStateChangeListener() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            notifyDataSetChanged();
        }
    };

    /**
     * 长按菜单项响应函数
     */
    protected void showLongClickMenu(ConversationInfo recent, View view, int position) {
        final MsgService msgService = NIMClient.getService(MsgService.class);
        String contactId = recent != null ? recent.getContactId() : null;
        SessionTypeEnum sessionType = recent != null ? recent.getSessionType() : null;
        CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
        alertDialog.setTitle(UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType()));
        final String sessionId = contactId;
        alertDialog.addItem(getString(R.string.main_msg_list_delete_chatting), new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                // The local delete removes the row by its adapter position at once. The posted
                // refresh then re-sorts and recounts unread.
                msgService.deleteRecentContact(recent);
                msgService.clearChattingHistory(sessionId, sessionType);
                adapter.remove(position);
                postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        refreshMessages(true);
                    }
                });
            }
        });

        String title;
        // The label is fixed when the menu is built. The click handler re-checks the state, so the
        // action matches the current sticky state.
        if (msgService.isStickTopSession(contactId, sessionType)) {
            title = getString(R.string.main_msg_list_clear_sticky_on_top);
        } else {
            title = getString(R.string.main_msg_list_sticky_on_top);
        }

        alertDialog.addItem(title, new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                if (msgService.isStickTopSession(sessionId, sessionType)) {
                    msgService.removeStickTopSession(sessionId, sessionType, "").setCallback(new RequestCallbackWrapper<Void>() {
                        @Override
                        public void onResult(int code, Void result, Throwable exception) {
                            // The list is re-sorted only when the SDK reports 200. Any other code
                            // leaves the order unchanged.
                            if (200 == code) {
                                refreshMessages(false);
                            }
                        }
                    });
                } else {
                    msgService.addStickTopSession(sessionId, sessionType, "").setCallback(new RequestCallbackWrapper<StickTopSessionInfo>() {
                        @Override
                        public void onResult(int code, StickTopSessionInfo result, Throwable exception) {
                            if (200 == code) {
                                refreshMessages(false);
                            }
                        }
                    });
                }
            }
        });
        // Deletes only the roaming copy on the server. The local list and history are not touched
        // here.
        alertDialog.addItem(getString(R.string.delete_chat_only_server), new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                NIMClient.getService(MsgService.class).deleteRoamingRecentContact(recent.getContactId(), recent.getSessionType()).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        Toast.makeText(getActivity(), "delete success", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailed(int code) {
                        Toast.makeText(getActivity(), "delete failed, code:" + code, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
            }
        });


        alertDialog.show();
    }


    /**
     * loadedRecents is consumed once and then set to null. The list is rebuilt from it, and unread
     * is recounted.
     */
    protected void onRecentContactsLoaded() {
        items.clear();
        if (loadedRecents != null) {
            items.addAll(loadedRecents);
            loadedRecents = null;
        }
        refreshMessages(true);
        if (callback != null) {
            callback.onRecentContactsLoaded();
        }
    }

    /**
     * Always re-sorts and redraws. Unread totals are recounted only when unreadChanged is true.
     * P2P sessions flagged do-not-disturb add nothing. Contacts whose id contains "brarofen_" count
     * only toward the overall total. A team counts toward both totals, but only if its notify type
     * is All. For example, user 3 + "brarofen_x" 2 + All-team 4 + muted team 5 gives 9 overall and 7
     * person-only.
     */
    private void refreshMessages(boolean unreadChanged) {
        sortRecentContacts(items);
        notifyDataSetChanged();
        if (unreadChanged) {
            // 累加每个最近联系人的未读
            int unreadNum = 0;
            // This is a field, not a local, so it is reset before every recount and keeps the last
            // totals between refreshes.
            unreadNumOnlyPerson = 0;
            for (ConversationInfo r : items) {
                if (r == null) continue;
                if (r.getSessionType() == SessionTypeEnum.P2P) {
                    boolean isDoNotDisturb = false;
                    if (null != r.getExtension()) {
                        // A value stored under this key must be a Boolean, because it is cast
                        // directly. A missing key or a null value counts as "notify".
                        Boolean disturb = (Boolean) r.getExtension().get("message_dont_disturb_key");
                        if (null != disturb) {
                            isDoNotDisturb = disturb;
                        }
                    }
                    if (!isDoNotDisturb) {
                        unreadNum += r.getUnreadCount();
                        if (!r.getContactId().contains("brarofen_")) {//代表是用户之间的聊天；
                            unreadNumOnlyPerson += r.getUnreadCount();
                        }
                    }
                } else if (r.getSessionType() == SessionTypeEnum.Team) {
                    Team team = r.getTeamInfo();
                    if (null != team) {
                        if (team.getMessageNotifyType() == TeamMessageNotifyTypeEnum.All) {
                            unreadNum += r.getUnreadCount();
                            unreadNumOnlyPerson += r.getUnreadCount();
                        }
                    }
                }
            }

            // 设置未读数变化
            if (callback != null) {
                callback.onUnreadCountChange(unreadNum, unreadNumOnlyPerson);
            }

            // 既然刷新了会话列表，就刷新一下icon
            Badger.updateBadgerCount(unreadNum);
        }
    }

    protected int unreadNumOnlyPerson = 0;

    // 置顶会话在前，其余按时间倒序
    private static Comparator<ConversationInfo> comp = (o1, o2) -> {
        boolean s1 = NIMClient.getService(MsgService.class).isStickTopSession(o1.getContactId(), o1.getSessionType());
        boolean s2 = NIMClient.getService(MsgService.class).isStickTopSession(o2.getContactId(), o2.getSessionType());
        // This is true only when exactly one of the two sessions is sticky. When both or neither
        // are sticky, the order falls through to the time comparison.
        if (s1 ^ s2) {
            return s1 ? -1 : 1;
        }

        long time = o1.getTime() - o2.getTime();
        return time == 0 ? 0 : (time > 0 ? -1 : 1);
    };

    // 排序
    protected void sortRecentContacts(List<ConversationInfo> list) {
        // Empty lists are left untouched.
        if (list.size() <= 0) {
            return;
        }
        Collections.sort(list, comp);
    }

    // ******************************** 观察者 ********************************
    private Map<String, ConversationInfo> cached;
    private WeakMessageObserver weakMessageObserver;
    private WeakDeleteContractObserver weakDeleteMessageObserver;

    private UserInfoObservable.UserInfoObserver userInfoObserver;

    /**
     * Holds the fragment only weakly, so its registration does not keep the fragment alive. Events
     * arriving after the fragment is gone are ignored.
     */
    private static class WeakMessageObserver implements Observer<List<ConversationInfo>> {
        private WeakReference<RecentContactsFragment> weakReference;

        public WeakMessageObserver(RecentContactsFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onEvent(List<ConversationInfo> messages) {
            if (null == weakReference || null == weakReference.get()) {
                return;
            }
            List<ConversationInfo> list = ConversationUtils.convertConversationInfo(messages);
            // While a red dot is being dragged the list must not change under the finger. Updates
            // are parked in cached, keyed by contact id, and a later update for the same id
            // replaces the earlier one.
            if (!DropManager.getInstance().isTouchable()) {
                // 正在拖拽红点，缓存数据
                for (ConversationInfo message : list) {
                    weakReference.get().cached.put(message.getContactId(), message);
                }
            } else {
                weakReference.get().onRecentContactChanged(list);
            }
        }
    }

    /**
     * A null result means all recent contacts were deleted, so the list is cleared. Otherwise only
     * the first entry matching both contact id and session type is removed.
     */
    private static class WeakDeleteContractObserver implements Observer<ConversationInfo> {
        private WeakReference<RecentContactsFragment> weakReference;

        public WeakDeleteContractObserver(RecentContactsFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onEvent(ConversationInfo result) {
            if (null == weakReference || null == weakReference.get()) {
                return;
            }
            RecentContactsFragment recentContactsFragment = weakReference.get();
            if (result != null) {
                for (ConversationInfo item : recentContactsFragment.items) {
                    if (item != null && TextUtils.equals(item.getContactId(), result.getContactId()) && item.getSessionType() == result.getSessionType()) {
                        // The loop breaks right after remove, so the iterator is never advanced
                        // past a modified list.
                        recentContactsFragment.items.remove(item);
                        recentContactsFragment.refreshMessages(true);
                        break;
                    }
                }
            } else {
                recentContactsFragment.items.clear();
                recentContactsFragment.refreshMessages(true);
            }
        }
    }

    /**
     * Collects @ messages per session id until the matching recent-contact update arrives and
     * onRecentContactChanged attaches them.
     */
    private Observer<List<IMMessage>> messageReceiverObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            if (imMessages != null) {
                for (IMMessage im : imMessages) {
                    if (TeamMemberAitHelper.isAitMessage(im)) {
                        Set<IMMessage> set = cacheMessages.get(im.getSessionId());
                        if (set == null) {
                            set = new HashSet<>();
                            cacheMessages.put(im.getSessionId(), set);
                        }
                        set.add(im);
                    }
                }
            }
        }
    };

    // 缓存暂未加入到列表的@消息
    protected Map<String, Set<IMMessage>> cacheMessages = new HashMap<>();

    Observer<MuteListChangedNotify> muteListChangedNotifyObserver = new Observer<MuteListChangedNotify>() {
        @Override
        public void onEvent(MuteListChangedNotify muteListChangedNotify) {
            String account = muteListChangedNotify.getAccount();
            // An empty account or an empty list returns early.
            if (TextUtils.isEmpty(account) || items == null || items.size() <= 0) return;
            // Only the first matching contact is updated and persisted with updateRecent. The list
            // is redrawn even when nothing matched.
            for (ConversationInfo recentContact : items) {
                if (recentContact != null && recentContact.getContactId().equals(account)) {
                    Map<String, Object> extension = recentContact.getExtension();
                    if (null == extension) {
                        extension = new HashMap<>();
                    }
                    if (muteListChangedNotify.isMute()) {
                        extension.put("message_dont_disturb_key", true);
                    } else {
                        extension.put("message_dont_disturb_key", false);
                    }
                    recentContact.setExtension(extension);
                    NIMClient.getService(MsgService.class).updateRecent(recentContact);
                    break;
                }
            }
            notifyDataSetChanged();
        }
    };


    // 收到消息，处理完后的回调，加载最近联系人列表数据
    Observer<List<ConversationInfo>> messageObserver = new Observer<List<ConversationInfo>>() {
        @Override
        public void onEvent(List<ConversationInfo> messages) {
            List<ConversationInfo> list = ConversationUtils.convertConversationInfo(messages);
            if (!DropManager.getInstance().isTouchable()) {
                // 正在拖拽红点，缓存数据
                for (ConversationInfo message : list) {
                    cached.put(message.getContactId(), message);
                }
            } else {
                onRecentContactChanged(list);
            }
        }
    };


    /**
     * Runs when a drag ends. An explosive drop on one item discards that contact's parked update,
     * and the id "0" discards all of them. Whatever remains is applied as one batch.
     */
    DropCover.IDropCompletedListener dropCompletedListener = new DropCover.IDropCompletedListener() {
        @Override
        public void onCompleted(Object id, boolean explosive) {
            if (cached == null || cached.isEmpty()) {
                return;
            }
            if (explosive) {
                if (id instanceof ConversationInfo) {
                    ConversationInfo recent = (ConversationInfo) id;
                    cached.remove(recent.getContactId());
                } else if (id instanceof String && "0".contentEquals((String) id)) {
                    cached.clear();
                }
            }

            if (!cached.isEmpty()) {
                List<ConversationInfo> list = new ArrayList<>(cached.size());
                list.addAll(cached.values());
                // The cache is emptied before the batch is applied, so nothing is applied twice if
                // onRecentContactChanged triggers more events.
                cached.clear();
                onRecentContactChanged(list);
            }
        }
    };

    /**
     * Replaces only the row for the message's session with a fresh copy from ConversationRepo and
     * redraws just that row. Sessions not in the list are ignored.
     */
    final Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            int index = -1;
            if (message == null) {
                return;
            }
            int size = items.size();

            String sessionId = message.getSessionId();
            SessionTypeEnum sessionType = message.getSessionType();
            index = getItemIndex(sessionId, sessionType);

            // The index is checked against the size captured before the lookup. A session that is
            // not found yields -1 and is skipped.
            if (!(index >= 0 && index < size)) {
                return;
            }
            ConversationInfo item = ConversationRepo.queryRecentContact(sessionId, sessionType);
            if (item != null) {
                items.set(index, item);
                refreshViewHolderByIndex(index);
            }
        }
    };

    Observer<ConversationInfo> deleteObserver = new Observer<ConversationInfo>() {
        @Override
        public void onEvent(ConversationInfo recentContact) {
            if (recentContact != null) {
                for (ConversationInfo item : items) {
                    if (item != null && TextUtils.equals(item.getContactId(), recentContact.getContactId()) && item.getSessionType() == recentContact.getSessionType()) {
                        items.remove(item);
                        refreshMessages(true);
                        break;
                    }
                }
            } else {
                items.clear();
                refreshMessages(true);
            }
        }
    };


    /**
     * 群信息、群成员更新监听
     */
    TeamDataCache.TeamDataChangedObserver teamDataChangedObserver = new TeamDataCache.TeamDataChangedObserver() {
        // Entries are matched on contact id only. A Mute team gets the flag set to true, and any
        // other notify type gets it set to false.
        @Override
        public void onUpdateTeams(List<Team> teams) {
            Log.e("austenYang", "teamDataChangedObserver + onUpdateTeams" + teams.size());
            if (!(items == null || items.size() <= 0)) {
                for (Team team : teams) {
                    String teamId = team.getId();
                    for (ConversationInfo recentContact : items) {
                        if (recentContact != null && recentContact.getContactId().equals(teamId)) {
                            Map<String, Object> extension = recentContact.getExtension();
                            if (null == extension) {
                                extension = new HashMap<>();
                            }
                            if (team.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute) {
                                extension.put("message_dont_disturb_key", true);
                            } else {
                                extension.put("message_dont_disturb_key", false);
                            }
                            recentContact.setExtension(extension);
                            NIMClient.getService(MsgService.class).updateRecent(recentContact);
                            break;
                        }
                    }
                }
            }
            // This redraw is not posted through the handler, unlike notifyDataSetChanged.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onRemoveTeam(Team team) {
            Log.e("austenYang", "teamDataChangedObserver + onRemoveTeam" + team.isMyTeam());
        }

    };
    TeamDataCache.TeamMemberDataChangedObserver teamMemberDataChangedObserver = new TeamDataCache.TeamMemberDataChangedObserver() {

        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            adapter.notifyDataSetChanged();
            Log.e("austenYang", "teamMemberDataChangedObserver + onUpdateTeamMember" + members.size());
        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> members) {
            Log.e("austenYang", "teamMemberDataChangedObserver + onRemoveTeamMember" + members.size());
        }
    };

    FriendDataCache.FriendDataChangedObserver friendDataChangedObserver = new FriendDataCache.FriendDataChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            refreshMessages(false);
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            refreshMessages(false);
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> accounts) {
            refreshMessages(false);
        }

        @Override
        public void onAddUserToBlackList(List<String> accounts) {
        }
    };


    /**
     * One method both registers and unregisters, driven by the flag. Anything added here must
     * honor the flag so onDestroy undoes it.
     */
    protected void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(messageReceiverObserver, register);

        MessageObserverProvider.observeRecentContact(weakMessageObserver, register);

        service.observeMsgStatus(statusObserver, register);
        MessageObserverProvider.observeRecentContactDeleted(weakDeleteMessageObserver, register);

        registerTeamUpdateObserver(register);
        registerTeamMemberUpdateObserver(register);
        registerStickTopObserver(register);

        FriendDataCache.getInstance().registerFriendDataChangedObserver(friendDataChangedObserver, register);
        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }
        NIMClient.getService(FriendServiceObserve.class).observeMuteListChangedNotify(muteListChangedNotifyObserver, register);
    }

    private void registerTeamUpdateObserver(boolean register) {
        if (register) {
            TeamDataCache.getInstance().addTeamDataChangedListener(teamDataChangedObserver);
        } else {
            TeamDataCache.getInstance().removeTeamDataChangedListener(teamDataChangedObserver);
        }
    }

    private void registerTeamMemberUpdateObserver(boolean register) {
        if (register) {
            TeamDataCache.getInstance().addTeamMemberDataChangedListener(teamMemberDataChangedObserver);
        } else {
            TeamDataCache.getInstance().removeTeamMemberDataChangedListener(teamMemberDataChangedObserver);
        }
    }

    /**
     * Add, remove and update share one observer. Each change only re-sorts, because sticky state
     * affects order but not unread.
     */
    private void registerStickTopObserver(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeAddStickTopSession(stickTopSessionChangeObserve, register);
        service.observeRemoveStickTopSession(stickTopSessionChangeObserve, register);
        service.observeUpdateStickTopSession(stickTopSessionChangeObserve, register);
        service.observeSyncStickTopSession(syncStickTopSessionObserve, register);

    }

    private void registerDropCompletedListener(boolean register) {
        if (register) {
            DropManager.getInstance().addDropCompletedListener(dropCompletedListener);
        } else {
            DropManager.getInstance().removeDropCompletedListener(dropCompletedListener);
        }
    }

    /**
     * 监听会话列表置顶会话同步事件
     */
    private Observer<List<StickTopSessionInfo>> syncStickTopSessionObserve = new Observer<List<StickTopSessionInfo>>() {
        @Override
        public void onEvent(List<StickTopSessionInfo> stickTopSessionInfos) {
            refreshMessages(false);
        }
    };

    /**
     * 监听会话列表的置顶会话变化事件
     */
    private Observer<StickTopSessionInfo> stickTopSessionChangeObserve = new Observer<StickTopSessionInfo>() {
        @Override
        public void onEvent(StickTopSessionInfo stickTopSessionInfo) {
            refreshMessages(false);
        }
    };

    /**
     * Merges a batch into items, keyed by contact id plus session type. An existing entry is
     * removed and the new object appended at the end. The final order comes only from the sort
     * inside refreshMessages.
     */
    protected void onRecentContactChanged(List<ConversationInfo> recentContacts) {
        int index;
        for (ConversationInfo r : recentContacts) {
            index = -1;
            for (int i = 0; i < items.size(); i++) {
                // Assumes every incoming entry and every list entry has a non-null contact id.
                if (r.getContactId().equals(items.get(i).getContactId()) && r.getSessionType() == (items.get(i).getSessionType())) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                items.remove(index);
            }

            // An entry with an empty contact id skips the disturb and team-info handling but is
            // still appended.
            if (!TextUtils.isEmpty(r.getContactId())) {
                if (r.getSessionType() == SessionTypeEnum.P2P) {
                    if (MmkvConfigUtils.getInstance().readBoolean("useNimNewMsgDisturb", true)) {
                        // For a contact new to the list, the do-not-disturb flag is always re-read
                        // from the friend service, overwriting any value the incoming object
                        // carries.
                        if (index == -1) {
                            boolean isDoNotDisturb = !NIMClient.getService(FriendService.class).isNeedMessageNotify(r.getContactId());
                            Map<String, Object> extension = r.getExtension();
                            if (null == extension) {
                                extension = new HashMap<>();
                            }
                            extension.put("message_dont_disturb_key", isDoNotDisturb);
                            r.setExtension(extension);
                        } else {
                            // 只有当不存在免打扰数据时，才去读取NIM库内的免打扰设置
                            if (r.getExtension() == null) {
                                boolean isDoNotDisturb = !NIMClient.getService(FriendService.class).isNeedMessageNotify(r.getContactId());
                                Map<String, Object> extension = new HashMap<>();
                                extension.put("message_dont_disturb_key", isDoNotDisturb);
                                r.setExtension(extension);
                            }
                        }
                    } else {
                        // When useNimNewMsgDisturb is off, the flag is only ever set to true here
                        // and is never cleared.
                        boolean isNotify = NIMClient.getService(FriendService.class).isNeedMessageNotify(r.getContactId());
                        if (!isNotify) {
                            Map<String, Object> extension = r.getExtension();
                            if (null == extension) {
                                extension = new HashMap<>();
                            }
                            extension.put("message_dont_disturb_key", true);
                            r.setExtension(extension);
                        }
                    }
                } else if (r.getSessionType() == SessionTypeEnum.Team) {
                    if (null != r.getTeamInfo()) {
                        if (r.getTeamInfo().getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute) {
                            Map<String, Object> extension = r.getExtension();
                            if (null == extension) {
                                extension = new HashMap<>();
                            }
                            extension.put("message_dont_disturb_key", true);
                            r.setExtension(extension);
                        }
                    }
                }
                // Team info is filled in with a blocking query when the incoming entry lacks it,
                // so the Team unread count in refreshMessages can see it.
                if (r.getSessionType() == SessionTypeEnum.Team && r.getTeamInfo() == null) {
                    r.setTeamInfo(NIMSDK.getTeamService().queryTeamBlock(r.getContactId()));
                }
            }

            items.add(r);

            // Pending @ messages collected by messageReceiverObserver are attached only to team
            // sessions that appear in this batch.
            if (r.getSessionType() == SessionTypeEnum.Team && cacheMessages.get(r.getContactId()) != null) {
                // 处理在@我的群
                TeamMemberAitHelper.setRecentContactAited(r, cacheMessages.get(r.getContactId()));
            }

        }

        // The pending @ cache is emptied after every batch, so @ messages for teams not in this
        // batch are dropped.
        cacheMessages.clear();
        refreshMessages(true);
    }

    private int getItemIndex(String uuid) {
        for (int i = 0; i < items.size(); i++) {
            ConversationInfo item = items.get(i);
            if (TextUtils.equals(item.getRecentMessageId(), uuid)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Null entries are skipped. The match needs both the contact id and the session type.
     */
    private int getItemIndex(String contactId, SessionTypeEnum sessionType) {
        for (int i = 0; i < items.size(); i++) {
            ConversationInfo item = items.get(i);
            if (item == null) continue;
            if (TextUtils.equals(item.getContactId(), contactId) && item.getSessionType() == sessionType) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Nothing is done once the activity is gone or finishing. The row update is posted to the
     * RecyclerView.
     */
    protected void refreshViewHolderByIndex(final int index) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        recyclerView.post(() -> adapter.notifyItemChanged(index));
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    /**
     * The observer is created once and reused for later registrations. A single account redraws
     * only its P2P row, while several accounts trigger a full re-sort without an unread recount.
     */
    protected void registerUserInfoObserver() {
        if (userInfoObserver == null) {
            userInfoObserver = new UserInfoObservable.UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    // Null or empty account lists are ignored.
                    if (accounts == null || accounts.isEmpty()) {
                        return;
                    }

                    if (accounts.size() == 1) {
                        int index = getItemIndex(accounts.get(0), SessionTypeEnum.P2P);
                        if (index >= 0 && index < items.size()) {
                            refreshViewHolderByIndex(index);
                        }
                    } else {
                        refreshMessages(false);
                    }
                }
            };
        }

        UserInfoHelper.registerObserver(userInfoObserver);
    }

    private void unregisterUserInfoObserver() {
        if (userInfoObserver != null) {
            UserInfoHelper.unregisterObserver(userInfoObserver);
        }
    }

    /**
     * 更新离线期间的@消息
     */
    protected void updateOfflineContactAited(ConversationInfo recentContact) {
        if (recentContact == null || recentContact.getSessionType() != SessionTypeEnum.Team
                || recentContact.getUnreadCount() <= 0) {
            return;
        }

        List<String> uuids = new ArrayList<>(1);
        uuids.add(recentContact.getRecentMessageId());
        List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
        if (msgs == null || msgs.size() < 1) {
            return;
        }

        final IMMessage anchor = msgs.get(0);
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD,
                recentContact.getUnreadCount() - 1, false)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                        if (code != 200 || messages == null) {
                            return;
                        }

                        // The anchor is put in front so it is checked for @ as well.
                        messages.add(0, anchor);
                        Set<IMMessage> set = null;
                        for (IMMessage msg : messages) {
                            // 过滤@账号
                            if (TeamMemberAitHelper.isAitMessage(msg)) {
                                if (set == null) {
                                    set = new HashSet<>();
                                }
                                set.add(msg);
                            }
                        }

                        // The row is marked and redrawn only if at least one @ message was found.
                        if (set != null) {
                            TeamMemberAitHelper.setRecentContactAited(recentContact, set);
                            notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * A screenshot is recorded only when the file exists and the IM camera is not open. A later
     * shot overwrites the earlier path and time.
     */
    @Override
    public void onShot(String imagePath) {
        if (new File(imagePath).exists() && !MessageHelper.isOpenImCamera) {
            MessageHelper.screenShotImgPath = imagePath;
            MessageHelper.screenShotImgTime = System.currentTimeMillis();
        }
    }

    protected void addReport(String action, String title) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action", action);
        hashMap.put("title", title);
        ReportEvenUtils.reportEven(hashMap);
    }
}
