package com.brarofen.nim.pop;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.brarofen.nim.uikit.uinfo.UserInfoHelper;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * The chats list that a chat room opens over itself (private messages without leaving the room):
 * the signed-in account's recent contacts, each row opening {@link RecentContactChatPopup} for
 * that chat. It reports the total unread count as the recent contacts change.
 */
public class BaseChatContactListPop extends BasePopupWindow {

    public interface OnUnreadCountListener {
        void getUnreadCount(int unreadCount);
    }

    private final Activity activity;
    private final int source;
    private LinearLayout listLayout;
    private OnUnreadCountListener onUnreadCountListener;
    private RecentContactChatPopup.OnSendMsgListener onSendMsgListener;

    private final Observer<List<RecentContact>> recentObserver = recents -> refresh();

    public BaseChatContactListPop(Activity activity) {
        this(activity, 0);
    }

    public BaseChatContactListPop(Activity activity, int source) {
        super(activity);
        this.activity = activity;
        this.source = source;
        setPopupGravity(Gravity.BOTTOM);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
    }

    @Override
    public View onCreateContentView() {
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.setBackgroundColor(Color.WHITE);
        listLayout = new LinearLayout(getContext());
        listLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(listLayout);
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getContext().getResources().getDisplayMetrics().heightPixels / 2));
        return scrollView;
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        refresh();
    }

    public void setOnUnreadCountListener(OnUnreadCountListener listener) {
        this.onUnreadCountListener = listener;
        reportUnread();
    }

    public void setOnSendMsgListener(RecentContactChatPopup.OnSendMsgListener listener) {
        this.onSendMsgListener = listener;
    }

    /** Stops following the recent contacts; the pop is not used again. */
    public void onDestory() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        if (isShowing()) {
            dismiss();
        }
    }

    private void refresh() {
        reportUnread();
        if (listLayout == null) {
            return;
        }
        listLayout.removeAllViews();
        List<RecentContact> recents = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        if (recents == null) {
            return;
        }
        for (RecentContact recent : recents) {
            listLayout.addView(row(recent));
        }
    }

    private View row(RecentContact recent) {
        TextView row = new TextView(getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getContext().getResources().getDisplayMetrics());
        row.setPadding(pad, pad, pad, pad);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setTextColor(Color.parseColor("#333333"));
        String name = UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType());
        String text = (TextUtils.isEmpty(name) ? recent.getContactId() : name)
                + "  " + (recent.getContent() == null ? "" : recent.getContent())
                + (recent.getUnreadCount() > 0 ? "  (" + recent.getUnreadCount() + ")" : "");
        row.setText(text);
        row.setOnClickListener(v -> {
            RecentContactChatPopup chat = new RecentContactChatPopup(activity, source, recent.getContactId(), recent.getSessionType());
            chat.setOnSendMsgListener(onSendMsgListener);
            chat.showPopupWindow();
        });
        return row;
    }

    private void reportUnread() {
        if (onUnreadCountListener != null) {
            onUnreadCountListener.getUnreadCount(NIMClient.getService(MsgService.class).getTotalUnreadCount(true));
        }
    }
}
