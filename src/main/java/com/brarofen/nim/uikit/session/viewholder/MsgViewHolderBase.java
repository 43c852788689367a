package com.brarofen.nim.uikit.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.brarofen.nim.R;
import com.brarofen.nim.uikit.cache.TeamDataCache;
import com.brarofen.nim.uikit.common.ui.imageview.HeadImageView;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.brarofen.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.brarofen.nim.uikit.common.util.sys.TimeUtil;
import com.brarofen.nim.uikit.core.BrarofenInitManager;
import com.brarofen.nim.uikit.core.NimInitManager;
import com.brarofen.nim.uikit.core.NimUIKitImpl;
import com.brarofen.nim.uikit.session.module.list.MsgAdapter;

import java.io.File;

/**
 * A message row of the chat: time, avatar, sender name, send state and a bubble whose content the
 * subclass inflates (getContentResId, inflateContentView) and fills (bindContentView).
 */
public abstract class MsgViewHolderBase extends RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, IMMessage> {

    protected View view;

    protected Context context;

    protected IMMessage message;

    protected BaseMultiItemFetchLoadAdapter adapter;

    protected TextView timeTextView;

    protected ProgressBar progressBar;

    protected View alertButton;

    protected HeadImageView avatarLeft;

    protected HeadImageView avatarRight;

    protected LinearLayout nameContainer;

    protected TextView nameTextView;

    protected FrameLayout contentContainer;

    protected TextView readReceiptTextView;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    /**
     * The layout of the bubble's content.
     */
    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    /**
     * A centred row with no avatar (tips, notices).
     */
    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    protected boolean isShowBubble() {
        return true;
    }

    /**
     * A row at its own side with no bubble (pictures, videos).
     */
    protected boolean isNotShowBubbleAndMiddle() {
        return false;
    }

    protected boolean isShowReadReceiptView() {
        return true;
    }

    protected int leftBackground() {
        return R.drawable.nim_selector_item_left;
    }

    protected int rightBackground() {
        return R.drawable.nim_selector_item_right;
    }

    protected void onItemClick() {
    }

    /**
     * A tap on the bubble, with the view tapped.
     */
    protected void onItemClickPos(View v) {
    }

    /**
     * Long press on the bubble: the list's event listener shows the message menu.
     */
    protected final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (getMsgAdapter() != null && getMsgAdapter().getEventListener() != null) {
                getMsgAdapter().getEventListener().onViewHolderLongClick(contentContainer, view, message);
                return true;
            }
            return false;
        }
    };

    public MsgAdapter getMsgAdapter() {
        return adapter instanceof MsgAdapter ? (MsgAdapter) adapter : null;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    @SuppressWarnings("unchecked")
    protected final <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    /**
     * The colour of the "立刻前去查看" link in summary rows.
     */
    /** Lays the view out at the gravity within its parent (a LinearLayout or FrameLayout). */
    protected void setGravity(View view, int gravity) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = gravity;
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
        }
        view.setLayoutParams(params);
    }

    protected String getSourceTextColor() {
        return "#FF6691";
    }

    /** The colour of a gift's name and count in the one-line summaries of gift messages. */
    protected String getGiftTextColor() {
        return "#FFB020";
    }

    protected void setLayoutParams(int width, int height, View... views) {
        for (View v : views) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.width = width;
            params.height = height;
            v.setLayoutParams(params);
        }
    }

    /**
     * Fetches a file attachment that is not on this device. The IM service here hands attachments
     * over as files on the sender's device, so a file is there or it is lost.
     */
    protected void downloadAttachment(RequestCallback<Void> callback) {
        if (message.getAttachment() instanceof FileAttachment) {
            String path = ((FileAttachment) message.getAttachment()).getPath();
            if (path != null && new File(path).exists()) {
                callback.onSuccess(null);
                return;
            }
        }
        callback.onFailed(404);
    }

    @Override
    public void convert(BaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        view = holder.getConvertView();
        context = view.getContext();
        message = data;
        // The views are looked up on the row view being bound: the list binds a message to whichever
        // recycled row it hands out, so a holder meets more than one row view.
        inflate();
        refresh();
    }

    private void inflate() {
        timeTextView = (TextView) findViewById(R.id.message_item_time);
        avatarLeft = (HeadImageView) findViewById(R.id.message_item_portrait_left);
        avatarRight = (HeadImageView) findViewById(R.id.message_item_portrait_right);
        alertButton = findViewById(R.id.message_item_alert);
        progressBar = (ProgressBar) findViewById(R.id.message_item_progress);
        nameTextView = (TextView) findViewById(R.id.message_item_nickname);
        nameContainer = (LinearLayout) findViewById(R.id.message_item_name_layout);
        contentContainer = (FrameLayout) findViewById(R.id.message_item_content);
        readReceiptTextView = (TextView) findViewById(R.id.textViewAlreadyRead);
        // A row view gets its content layout once; a recycled row of this type already holds it.
        if (getContentResId() != 0 && contentContainer.getChildCount() == 0) {
            LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        }
        inflateContentView();
    }

    private void refresh() {
        setHeadImageView();
        setNameTextView();
        setTimeTextView();
        setStatus();
        setContent();
        setReadReceipt();
        bindContentView();
    }

    private void setHeadImageView() {
        HeadImageView show = isReceivedMessage() ? avatarLeft : avatarRight;
        HeadImageView hide = isReceivedMessage() ? avatarRight : avatarLeft;
        hide.setVisibility(View.GONE);
        if (!isShowHeadImage() || isMiddleItem() || MsgViewHolderFactory.mSource > 0) {
            show.setVisibility(View.GONE);
            return;
        }
        show.setVisibility(View.VISIBLE);
        BrarofenInitManager manager = NimInitManager.getInstance().getManager();
        if (manager == null || !manager.loadMsgAvator(message, show)) {
            show.loadBuddyAvatar(message);
        }
        show.setOnClickListener(v -> {
            if (NimUIKitImpl.getSessionListener() != null) {
                NimUIKitImpl.getSessionListener().onAvatarClicked(context, message);
            }
        });
        show.setOnLongClickListener(v -> {
            if (NimUIKitImpl.getSessionListener() != null) {
                NimUIKitImpl.getSessionListener().onAvatarLongClicked(context, message);
                return true;
            }
            return false;
        });
    }

    /**
     * Team chats show the sender's name over incoming messages.
     */
    private void setNameTextView() {
        if (message.getSessionType() == SessionTypeEnum.Team && isReceivedMessage() && !isMiddleItem()) {
            nameContainer.setVisibility(View.VISIBLE);
            nameTextView.setText(TeamDataCache.getInstance().getDisplayNameWithoutMe(message.getSessionId(), message.getFromAccount()));
        } else {
            nameContainer.setVisibility(View.GONE);
        }
    }

    private void setTimeTextView() {
        if (getMsgAdapter() != null && getMsgAdapter().needShowTime(message)) {
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.setText(TimeUtil.getTimeShowString(message.getTime(), false));
        } else {
            timeTextView.setVisibility(View.GONE);
        }
    }

    private void setStatus() {
        MsgStatusEnum status = message.getStatus();
        if (status == MsgStatusEnum.fail && !isReceivedMessage()) {
            progressBar.setVisibility(View.GONE);
            alertButton.setVisibility(View.VISIBLE);
        } else if (status == MsgStatusEnum.sending && !isReceivedMessage()) {
            progressBar.setVisibility(View.VISIBLE);
            alertButton.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            alertButton.setVisibility(View.GONE);
        }
        alertButton.setOnClickListener(v -> {
            if (getMsgAdapter() != null && getMsgAdapter().getEventListener() != null) {
                getMsgAdapter().getEventListener().onFailedBtnClick(message);
            }
        });
    }

    /** 已读 under the last of my messages the other side has read. */
    private void setReadReceipt() {
        boolean read = isShowReadReceiptView() && !isMiddleItem() && getMsgAdapter() != null
                && message.getUuid().equals(getMsgAdapter().getReadUuid());
        readReceiptTextView.setVisibility(read ? View.VISIBLE : View.GONE);
    }

    private void setContent() {
        LinearLayout bodyContainer = (LinearLayout) findViewById(R.id.message_item_body);
        if (isMiddleItem()) {
            bodyContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            bodyContainer.setGravity(isReceivedMessage() ? Gravity.START : Gravity.END);
        }
        if (isMiddleItem() || !isShowBubble() || isNotShowBubbleAndMiddle() || MsgViewHolderFactory.mSource > 0) {
            contentContainer.setBackgroundResource(0);
        } else {
            contentContainer.setBackgroundResource(isReceivedMessage() ? leftBackground() : rightBackground());
        }
        contentContainer.setOnClickListener(v -> {
            onItemClick();
            onItemClickPos(v);
        });
        contentContainer.setOnLongClickListener(longClickListener);
    }
}
