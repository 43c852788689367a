package com.brarofen.nim.uikit.session.module.list;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.brarofen.nim.R;
import com.brarofen.nim.uikit.common.ui.dialog.CustomMsgPopupWindow;
import com.brarofen.nim.uikit.common.ui.dialog.Operation;
import com.brarofen.nim.uikit.core.BrarofenInitManager;
import com.brarofen.nim.uikit.core.NimInitManager;
import com.brarofen.nim.uikit.session.module.Container;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list of a chat: loads the history (around an anchor when one is given), pages older
 * messages in when the list reaches its top, adds sent and received messages and follows their send
 * state. A long press opens the message menu (copy, delete, resend).
 */
public class MessageListPanelEx {

    private static final int LOAD_MESSAGE_COUNT = 20;

    private Container container;

    private final View rootView;

    private final RecyclerView messageListView;

    private final List<IMMessage> items = new ArrayList<>();

    private final MsgAdapter adapter;

    private final boolean recordOnly;

    private boolean loadingOlder;

    private boolean noMoreOlder;

    private int loadGeneration;

    private final Observer<IMMessage> messageStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            if (isMyMessage(message)) {
                onMessageStatusChange(message);
            }
        }
    };

    public MessageListPanelEx(Container container, View rootView, IMMessage anchor, boolean recordOnly, boolean remote,
                              boolean isSearchAction, String searchKey, boolean useNimRemoteModule) {
        this.container = container;
        this.rootView = rootView;
        this.recordOnly = recordOnly;
        messageListView = rootView.findViewById(R.id.messageListView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(container.activity);
        messageListView.setLayoutManager(layoutManager);
        adapter = new MsgAdapter(messageListView, items, container);
        adapter.setEventListener(new MsgItemEventListener());
        messageListView.setAdapter(adapter);
        messageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
                    loadOlder();
                }
            }
        });
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageStatusObserver, true);
        load(anchor);
    }

    public void reload(Container container, IMMessage anchor) {
        this.container = container;
        load(anchor);
    }

    /**
     * The newest messages, or with an anchor the messages just before and after it.
     */
    private void load(IMMessage anchor) {
        items.clear();
        noMoreOlder = false;
        loadGeneration++;
        MsgService service = NIMClient.getService(MsgService.class);
        if (anchor == null) {
            IMMessage now = MessageBuilder.createEmptyMessage(container.account, container.sessionType, 0);
            items.addAll(filter(service.queryMessageListExBlock(now, QueryDirectionEnum.QUERY_OLD, LOAD_MESSAGE_COUNT, true)));
        } else {
            items.addAll(filter(service.queryMessageListExBlock(anchor, QueryDirectionEnum.QUERY_OLD, LOAD_MESSAGE_COUNT, true)));
            items.add(anchor);
            items.addAll(filter(service.queryMessageListExBlock(anchor, QueryDirectionEnum.QUERY_NEW, LOAD_MESSAGE_COUNT, true)));
        }
        adapter.updateShowTimeItem(items, true);
        updateReceipt();
        adapter.notifyDataSetChanged();
        if (anchor == null) {
            scrollToBottom();
            sendReceipt();
        } else {
            messageListView.scrollToPosition(items.indexOf(anchor));
        }
    }

    private void loadOlder() {
        if (loadingOlder || noMoreOlder || items.isEmpty()) {
            return;
        }
        loadOlderFrom(items.get(0));
    }

    private void loadOlderFrom(IMMessage from) {
        loadingOlder = true;
        final int generation = loadGeneration;
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(from, QueryDirectionEnum.QUERY_OLD, LOAD_MESSAGE_COUNT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        loadingOlder = false;
                        if (generation != loadGeneration) {
                            return;
                        }
                        if (code != 200 || result == null || result.isEmpty()) {
                            noMoreOlder = true;
                            return;
                        }
                        List<IMMessage> older = filter(result);
                        if (older.isEmpty()) {
                            loadOlderFrom(result.get(0));
                            return;
                        }
                        items.addAll(0, older);
                        adapter.updateShowTimeItem(items, true);
                        adapter.notifyDataSetChanged();
                        messageListView.scrollToPosition(older.size());
                    }
                });
    }

    private List<IMMessage> filter(List<IMMessage> messages) {
        List<IMMessage> out = new ArrayList<>();
        BrarofenInitManager manager = NimInitManager.getInstance().getManager();
        for (IMMessage m : messages) {
            if (m.getMsgType() != MsgTypeEnum.undef && (manager == null || !manager.shouldMsgIgnore(m))) {
                out.add(m);
            }
        }
        return out;
    }

    private boolean isMyMessage(IMMessage message) {
        return message.getSessionType() == container.sessionType && message.getSessionId() != null
                && message.getSessionId().equals(container.account);
    }

    public boolean isSessionMode() {
        return !recordOnly;
    }

    public void onIncomingMessage(List<IMMessage> messages) {
        List<IMMessage> added = new ArrayList<>();
        for (IMMessage m : messages) {
            if (isMyMessage(m) && indexOf(m) < 0) {
                added.add(m);
            }
        }
        added = filter(added);
        if (added.isEmpty()) {
            return;
        }
        items.addAll(added);
        adapter.updateShowTimeItem(added, false);
        adapter.notifyDataSetChanged();
        scrollToBottom();
    }

    public void onMsgSend(IMMessage message) {
        if (!isMyMessage(message) || indexOf(message) >= 0) {
            return;
        }
        List<IMMessage> added = new ArrayList<>();
        added.add(message);
        items.addAll(added);
        adapter.updateShowTimeItem(added, false);
        adapter.notifyDataSetChanged();
        scrollToBottom();
    }

    private int indexOf(IMMessage message) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isTheSame(message)) {
                return i;
            }
        }
        return -1;
    }

    private void onMessageStatusChange(IMMessage message) {
        int index = indexOf(message);
        if (index >= 0) {
            items.set(index, message);
            adapter.notifyItemChanged(index);
        }
    }

    public void refreshMessageList() {
        adapter.notifyDataSetChanged();
    }

    public void scrollToBottom() {
        if (!items.isEmpty()) {
            messageListView.scrollToPosition(items.size() - 1);
        }
    }

    public void scrollToBottomForSearchState() {
        scrollToBottom();
    }

    /**
     * Tells the service this chat has been read up to now, and a one-to-one chat's other side that its last message
     * was read (发送已读回执).
     */
    public void sendReceipt() {
        NIMClient.getService(MsgService.class).clearUnreadCount(container.account, container.sessionType);
        if (container.sessionType != SessionTypeEnum.P2P) {
            return;
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getDirect() == MsgDirectionEnum.In) {
                NIMClient.getService(MsgService.class).sendMessageReceipt(container.account, items.get(i));
                return;
            }
        }
    }

    /**
     * The other side read this chat: the read mark moves to the last of my messages it read.
     */
    public void receiveReceipt() {
        updateReceipt();
        adapter.notifyDataSetChanged();
    }

    private void updateReceipt() {
        for (int i = items.size() - 1; i >= 0; i--) {
            IMMessage m = items.get(i);
            if (m.getSessionType() == SessionTypeEnum.P2P && m.getDirect() == MsgDirectionEnum.Out
                    && m.getMsgType() != MsgTypeEnum.tip && m.getMsgType() != MsgTypeEnum.notification && m.isRemoteRead()) {
                adapter.setReadUuid(m.getUuid());
                return;
            }
        }
    }

    public void onResume() {
        adapter.notifyDataSetChanged();
    }

    public void onPause() {
    }

    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageStatusObserver, false);
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private class MsgItemEventListener implements MsgAdapter.ViewHolderEventListener {

        @Override
        public void onFailedBtnClick(IMMessage message) {
            resend(message);
        }

        @Override
        public void onViewHolderLongClick(View clickView, View viewHolderView, IMMessage item) {
            if (!container.proxy.isLongClickEnabled()) {
                return;
            }
            CustomMsgPopupWindow menu = new CustomMsgPopupWindow(container.activity);
            if (item.getMsgType() == MsgTypeEnum.text) {
                menu.addItem(new Operation(1, "复制"), () -> {
                    ClipboardManager cm = (ClipboardManager) container.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText(null, item.getContent()));
                });
            }
            menu.addItem(new Operation(2, "删除"), () -> {
                NIMClient.getService(MsgService.class).deleteChattingHistory(item);
                adapter.deleteItem(item);
            });
            if (item.getStatus() == MsgStatusEnum.fail) {
                menu.addItem(new Operation(3, "重发"), () -> resend(item));
            }
            menu.notifyDataSetChanged();
            menu.showAsDropDown(clickView, 0, 0, Gravity.CENTER);
        }

        private void resend(IMMessage message) {
            adapter.deleteItem(message);
            container.proxy.sendMessage(message);
        }
    }
}
